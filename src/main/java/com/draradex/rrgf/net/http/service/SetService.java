/*
 * Reads and writes the user's notification settings under the "setting/" path. Each switch is sent
 * to the server as its own int query parameter.
 */
package com.draradex.rrgf.net.http.service;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetMyMindProfileRetBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Both calls key on uid. The setter always sends all seven flags, because primitive ints are never
 * omitted from the query.
 */
public interface SetService {
    /**
     * There is no leading slash, so this resolves relative to the base URL's path, like the other
     * service paths.
     */
    String SET_PATH = "setting/";

    /**
     * 获取个人设置中的消息提醒
     */
    @GET(SET_PATH + "get_my_mind_profile")
    Observable<GetMyMindProfileRetBean> getMyMindProfile(@Query("uid") long userId);

    /**
     * 推送设置接口
     */
    @GET(SET_PATH + "set_my_mind_profile")
    Observable<BaseResponseBean> setMyMindProfile(@Query("uid") long userId,
                                                  @Query("is_mind") int isMind,
                                                  @Query("is_msg") int isMsg,
                                                  @Query("is_email") int isEmail,
                                                  @Query("is_sms") int isSms,
                                                  @Query("is_hidden") int isHidden,
                                                  @Query("is_manage_msg") int isManageMsg,
                                                  @Query("is_offline_msg") int isOfflineMsg);
}
