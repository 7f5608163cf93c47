/*
 * Declares Retrofit GET calls for data collector endpoints under logger/: edit, delete, detail
 * lookup, connected-device list, a check call and the latest data frame. Each returns an RxJava
 * Observable. Most calls name the collector by sn, but the fixed-key detail lookup uses gsn.
 */
package com.draradex.rrgf.net.http.service;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetCollectorDetailRetBean;
import com.draradex.rrgf.net.retbean.online.GetInvertersOfCollectorRetBean;
import com.draradex.rrgf.net.retbean.online.GetLastFrameRetBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface LoggerService {
    //数据收集器接口路径
    public static final String LOGGER_PATH = "logger/";

    //编辑收集器
    @GET(LOGGER_PATH + "edit_logger")
    public Observable<BaseResponseBean> editCollector(
            @QueryMap Map<String, String> fields);

    //删除收集器
    @GET(LOGGER_PATH + "delete_logger")
    public Observable<BaseResponseBean> deleteLogger(@Query("uid") long uid,
                                                @Query("plant_id") long plantId,
                                                @Query("sn") String sn,
                                                @Query("method") int method);

    /**
     * Shares its path with the QueryMap overload below; this one fixes the keys to gsn and uid and
     * leaves gsn out when it is null, while the map form sends exactly the caller's entries.
     */
    @GET(LOGGER_PATH + "get_logger_detail")
    public Observable<GetCollectorDetailRetBean> getDataloggerDetail(@Query("gsn")String gsn,@Query("uid")long uid);


    /*
     * 查询收集器下连接的设备
     * */
    @GET(LOGGER_PATH+"get_connected_device_list")
    public Observable<GetInvertersOfCollectorRetBean> getInvertersOfCollector(@QueryMap Map<String ,String> map);

    /**
     * 查询收集器信息
     */
    @GET(LOGGER_PATH + "get_logger_detail")
    public Observable<GetCollectorDetailRetBean> getDataloggerDetail(@QueryMap Map<String, String> fields);


    //校验收集器
    @GET(LOGGER_PATH + "checkDatalogger")
    public Observable<BaseResponseBean> checkDatalogger(@Query("sn") String sn);

    //获取收集器最新数据
    @GET(LOGGER_PATH + "getLastData")
    public Observable<GetLastFrameRetBean> getLastFrame(@Query("sn")String sn);

}
