/*
 * Asks the server for update information by posting a form field named terminate.
 */
package com.draradex.rrgf.net.http.service;

import com.draradex.rrgf.net.retbean.online.GetUpdateNoticeRetBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 升级的Http接口
 */
public interface UpdateService {

    /**
     * The leading slash makes Retrofit resolve this from the host root, ignoring any path in the
     * base URL, unlike "plant/" or "user/".
     */
    String UPDATE_PATH = "/upd/";

    /**
     * 获取升级信息
     */
    @FormUrlEncoded
    @POST(UPDATE_PATH + "getUpdInfo001")
    Observable<GetUpdateNoticeRetBean> getUpdateNotice(@Field("terminate")int terminate);
}
