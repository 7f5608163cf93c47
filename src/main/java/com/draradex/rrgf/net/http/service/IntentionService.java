/*
 * Declares Retrofit GET calls for intention records: list, detail, delete, modify and complete,
 * each returning an RxJava Observable. Every call takes its parameters as one query map, so the
 * parameter names are chosen by the caller and not declared here.
 */
package com.draradex.rrgf.net.http.service;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.CompleteIntentionPlantRetBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionListRetBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface IntentionService {
    public static final String INTENTION_PATH = "intention/";

    @GET(INTENTION_PATH + "get_intention_list")
    public Observable<GetIntentionListRetBean> getIntentionList(@QueryMap Map<String, String> fields);

    @GET(INTENTION_PATH + "get_intention_detail")
    public Observable<GetIntentionDetailRetBean> getIntentionDetail(@QueryMap Map<String, String> fields);

    /**
     * Deletion and modification report back only through BaseResponseBean.
     */
    @GET(INTENTION_PATH + "delete_intention")
    public Observable<BaseResponseBean> deleteIntention(@QueryMap Map<String, String> fields);

    @GET(INTENTION_PATH + "modify_intention")
    public Observable<BaseResponseBean> modifyIntention(@QueryMap Map<String, String> fields);

    /**
     * Completion parses into a bean of its own.
     */
    @GET(INTENTION_PATH+"complete_intention")
    public Observable<CompleteIntentionPlantRetBean> completeIntention(@QueryMap Map<String, String> fields);
}
