/*
 * Declares Retrofit calls for device endpoints, each returning an RxJava Observable that issues
 * the GET when subscribed. Paths start with device/ and resolve against the Retrofit base URL.
 * Several methods share one path and differ only in return type, so picking the method picks which
 * bean the same reply is parsed into, while the query map decides what is asked for. Even power
 * on, power off and delete actions go out as GET with query parameters.
 */
package com.draradex.rrgf.net.http.service;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailDataDayRetBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailDataMonth2RetBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailDataMonthRetBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailDataTotalRetBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailDataWeekRetBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailNewRetBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface DeviceService {
    /**
     * Has no leading slash, so it is appended to the base URL's path instead of replacing it; a
     * base path of api/ gives api/device/edit_device_info.
     */
    public static final String DEVICE_PATH = "device/";

    //设备编辑
    @GET(DEVICE_PATH + "edit_device_info")
    public Observable<BaseResponseBean> editDeviceInfo(
            @QueryMap Map<String, String> fields);


    /**
    *根据Map 进行获取光伏/储能 详细数据 的网络请求
    */
    @GET(DEVICE_PATH + "get_invert_data_detail4App")
    public Observable<GetInverterDetailDataDayRetBean> getDeviceChartDataDay(
            @QueryMap Map<String, String> fields);

    /**
     * 根据Map 进行获取光伏/储能 详细数据 的网络请求
     */
    @GET(DEVICE_PATH + "get_invert_data_detail4App")
    public Observable<GetInverterDetailDataMonthRetBean> getDeviceChartDataMonth(
            @QueryMap Map<String, String> fields);

    /**
     * 根据Map 进行获取光伏/储能 详细数据 的网络请求
     */
    @GET(DEVICE_PATH + "get_invert_data_detail4App")
    public Observable<GetInverterDetailDataWeekRetBean> getDeviceChartDataWeek(
            @QueryMap Map<String, String> fields);

    /**
     * 获取光伏储能总数据
     * @param fields 请求参数
     * @return 光伏储能总数据
     */
    @GET(DEVICE_PATH + "get_invert_data_detail4App")
    public Observable<GetInverterDetailDataTotalRetBean> getDeviceChartDataTotal(
            @QueryMap Map<String, String> fields);

    //新获取逆变器详细的网络请求
    @GET(DEVICE_PATH + "doInverterDetail")
    public Observable<GetInverterDetailNewRetBean> getInvertDetailNew(@Query("uid") long uid, @Query("lan") int lan, @Query("plantId") long plantId, @Query("deviceId") String deviceId);

     //获取储能机的一天的chart
    @GET(DEVICE_PATH + "get_invert_storage_data_detail")
    public Observable<GetInverterDetailDataDayRetBean> getStorageInvertDataDetailDay(@QueryMap Map<String, String> fields);

    //获取储能机一周的数据
    @GET(DEVICE_PATH + "get_invert_storage_data_detail")
    public Observable<GetInverterDetailDataWeekRetBean> getStorageInvertDataDetailWeek(@QueryMap Map<String, String> fields);

    //逆变器开机
    @GET(DEVICE_PATH + "doInvOpen")
    public Observable<BaseResponseBean> doInvOpen(@Query("deviceId") String deviceId, @Query("uid") long uid);

    //逆变器关机
    @GET(DEVICE_PATH + "doInvClose")
    public Observable<BaseResponseBean> doInvClose(@Query("deviceId") String deviceId, @Query("uid") long uid);

    // 获取月展示图图标数据
    @GET(DEVICE_PATH + "doGraph")
    public Observable<GetInverterDetailDataMonth2RetBean> doDeviceGraphMonth(@Query("plantId") long plantId, @Query("deviceId") String deviceId, @Query("dateType") int dateType, @Query("date") String date, @Query("item") String item);

    //删除设备
    @GET(DEVICE_PATH + "delete_device")
    public Observable<BaseResponseBean> deleteDevice(@Query("uid") long uid,
                                                     @Query("plant_id") long plantId,
                                                     @Query("device_id") String deviceId,
                                                     @Query("type") int deviceType,
                                                     @Query("method") int method);
}
