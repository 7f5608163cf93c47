/*
 * Declares the Retrofit endpoints for plant data. It covers listing and searching plants, reading
 * a plant's condition, overview, profile, pictures and devices, and fetching energy and income
 * statistics by day, month, "month2" and year. It also covers editing, creating, binding and
 * deleting plants and linking them to companies. Retrofit generates the implementation, and each
 * method returns an RxJava 1 Observable that sends its request only when subscribed. Every path is
 * PLANT_PATH plus an endpoint name. Parameters go in the query string, as named @Query arguments
 * or a caller-built map, except for picture upload, which posts a form body.
 */
package com.draradex.rrgf.net.http.service;

import com.draradex.rrgf.net.retbean.GetDeviceListRetBean;
import com.draradex.rrgf.net.retbean.GetStationConditionRetBean;
import com.draradex.rrgf.net.retbean.GetStationsRetBean;
import com.draradex.rrgf.net.retbean.SearchStationsRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.CompleteFinceRetBean;
import com.draradex.rrgf.net.retbean.online.CompleteIntentionPlantRetBean;
import com.draradex.rrgf.net.retbean.online.CreateIntentionRetBean;
import com.draradex.rrgf.net.retbean.online.FindTimezoneListRetBean;
import com.draradex.rrgf.net.retbean.online.GetCompanyListRetBean;
import com.draradex.rrgf.net.retbean.online.GetCompanyRetBean;
import com.draradex.rrgf.net.retbean.online.GetCurrencyRetBean;
import com.draradex.rrgf.net.retbean.online.GetPicsListRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIncomeMonthRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIncomeWeeklyRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIncomeYearRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantPicsRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantProfileRetBean;
import com.draradex.rrgf.net.retbean.online.GetResidenceRetBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticDayRetBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticMonthRetBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticWeeklyRetBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticYearRetBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 电站的Http接口
 */
public interface PlantService {

    String PLANT_PATH = "plant/";

    /**
     * 按条件过滤获取电站列表(find_plant_list)
     */
    @GET(PLANT_PATH + "find_plant_list")
    Observable<GetStationsRetBean> getPlantList(@QueryMap Map<String, String> map);

    /**
     * 找到电站列表（search_plant_list）
     */
    @GET(PLANT_PATH + "search_plant_list")
    Observable<SearchStationsRetBean> searchPlantList(@Query("uid") long uid,
                                                      @Query("page_num") int page,
                                                      @Query("city_code") String cityCode,
                                                      @Query("map_type") String mapType,
                                                      @Query("sort_type") int sortType,
                                                      @Query("longitude") double longitude,
                                                      @Query("latitude") double latitude,
                                                      @Query("name") String stationName,
                                                      @Query("type") int stationPlace,
                                                      @Query("state") int stationCondition,
                                                      @Query("capacity_upper") int maxSize,
                                                      @Query("capacity_lower") int minSize,
                                                      @Query("grid_type") int gridType);

    /**
     * 获取指定电站的天气，气温信息（get_plant_condition）
     */
    @GET(PLANT_PATH + "get_plant_condition")
    Observable<GetStationConditionRetBean> getPlantCondition(@Query("uid") long userId,
                                                             @Query("plant_id") long plantId,
                                                             @Query("cityCode") String cityCode,
                                                             @Query("lan") String language);

    /**
     * 获取电站用电信息
     */
    @GET(PLANT_PATH + "get_plant_powerin_statics_day")
    Observable<GetStationPowerStaticDayRetBean> getPlantPowerInDay(@QueryMap Map<String, String> map);

    @GET(PLANT_PATH + "get_plant_powerin_statics_month")
    Observable<GetStationPowerStaticMonthRetBean> getPlantPowerInMonth(@QueryMap Map<String, String> map);

    /**
     * The path ends in "month2", but the response is parsed into the Weekly bean, and the method
     * name follows the bean. When adding or changing a period, keep each path paired with its
     * return type.
     */
    @GET(PLANT_PATH + "get_plant_powerin_statics_month2")
    Observable<GetStationPowerStaticWeeklyRetBean> getPlantPowerInWeekly(@QueryMap Map<String, String> map);

    /**
     * Year variant of the power-in family, with the same map convention; it is parsed into the
     * Year bean.
     */
    @GET(PLANT_PATH + "get_plant_powerin_statics_year")
    Observable<GetStationPowerStaticYearRetBean> getPlantPowerInYear(@QueryMap Map<String, String> map);

    /**
     * 获取电站用量信息
     */
    @GET(PLANT_PATH + "get_plant_powerout_statics_day")
    Observable<GetStationPowerStaticDayRetBean> getPlantPowerDay(@QueryMap Map<String, String> map);

    /**
     * The power-out family returns the same bean types as the power-in family for each period, so
     * only the path tells the two responses apart on the client side.
     */
    @GET(PLANT_PATH + "get_plant_powerout_statics_month")
    Observable<GetStationPowerStaticMonthRetBean> getPlantPowerMonth(@QueryMap Map<String, String> map);

    /**
     * As with power-in, the "month2" power-out path is read into the Weekly bean.
     */
    @GET(PLANT_PATH + "get_plant_powerout_statics_month2")
    Observable<GetStationPowerStaticWeeklyRetBean> getPlantPowerWeekly(@QueryMap Map<String, String> map);

    /**
     * Year variant of the power-out family, read into the Year bean.
     */
    @GET(PLANT_PATH + "get_plant_powerout_statics_year")
    Observable<GetStationPowerStaticYearRetBean> getPlantPowerYear(@QueryMap Map<String, String> map);

    //电网电量

    @GET(PLANT_PATH + "get_plant_powernet_statics_day")
    Observable<GetStationPowerStaticDayRetBean> getPlantPowerNetDay(@Query("plant_id") long plantId,
                                                             @Query("item") int item,
                                                             @Query("date") String date);

    /**
     * The power-net calls take fixed arguments instead of a map: plant_id and item are primitives,
     * so they are always sent. A null date String is left out of the query by Retrofit.
     */
    @GET(PLANT_PATH + "get_plant_powernet_statics_month")
    Observable<GetStationPowerStaticMonthRetBean> getPlantPowerNetMonth(@Query("plant_id") long plantId,
                                                                 @Query("item") int item,
                                                                 @Query("date") String date);

    /**
     * "month2" again maps to the Weekly bean, with the same plant_id, item and date arguments as
     * the month call.
     */
    @GET(PLANT_PATH + "get_plant_powernet_statics_month2")
    Observable<GetStationPowerStaticWeeklyRetBean> getPlantPowerNetWeekly(@Query("plant_id") long plantId,
                                                                   @Query("item") int item,
                                                                   @Query("date") String date);

    /**
     * The year variant takes no date, so the request carries only plant_id and item.
     */
    @GET(PLANT_PATH + "get_plant_powernet_statics_year")
    Observable<GetStationPowerStaticYearRetBean> getPlantPowerNetYear(@Query("plant_id") long plantId,
                                                               @Query("item") int item);

    //电池

    @GET(PLANT_PATH + "get_plant_battery_statics_day")
    Observable<GetStationPowerStaticDayRetBean> getPlantBatteryDay(@Query("plant_id") long plantId,
                                                                @Query("item") int item,
                                                                @Query("date") String date);

    /**
     * The battery family mirrors the power-net signatures exactly: plant_id, item and date, with
     * the same bean for each period.
     */
    @GET(PLANT_PATH + "get_plant_battery_statics_month")
    Observable<GetStationPowerStaticMonthRetBean> getPlantBatteryMonth(@Query("plant_id") long plantId,
                                                                       @Query("item") int item,
                                                                       @Query("date") String date);

    /**
     * Battery "month2" path, read into the Weekly bean.
     */
    @GET(PLANT_PATH + "get_plant_battery_statics_month2")
    Observable<GetStationPowerStaticWeeklyRetBean> getPlantBatteryWeekly(@Query("plant_id") long plantId,
                                                                         @Query("item") int item,
                                                                         @Query("date") String date);

    /**
     * Like the power-net year call, the battery year call sends no date parameter.
     */
    @GET(PLANT_PATH + "get_plant_battery_statics_year")
    Observable<GetStationPowerStaticYearRetBean> getPlantBatteryYear(@Query("plant_id") long plantId,
                                                                     @Query("item") int item);


    /**
     * 获取电站自用电信息
     */
    @GET(PLANT_PATH + "get_plant_usageself_statics_day")
    Observable<GetStationPowerStaticDayRetBean> getPlantUseSelfDay(@QueryMap Map<String, String> map);

    /**
     * Self-use statistics return to the map convention, so their keys are whatever the caller puts
     * in the map.
     */
    @GET(PLANT_PATH + "get_plant_usageself_statics_month")
    Observable<GetStationPowerStaticMonthRetBean> getPlantUseSelfMonth(@QueryMap Map<String, String> map);

    /**
     * Self-use "month2" path, read into the Weekly bean.
     */
    @GET(PLANT_PATH + "get_plant_usageself_statics_month2")
    Observable<GetStationPowerStaticWeeklyRetBean> getPlantUseSelfWeekly(@QueryMap Map<String, String> map);

    /**
     * Self-use year path, read into the Year bean.
     */
    @GET(PLANT_PATH + "get_plant_usageself_statics_year")
    Observable<GetStationPowerStaticYearRetBean> getPlantUseSelfYear(@QueryMap Map<String, String> map);

    /**
     * 获取电站收入
     */
    @GET(PLANT_PATH + "get_plant_income_statics_month")
    Observable<GetPlantIncomeMonthRetBean> getPlantIncomeMonth(@QueryMap Map<String, String> map);

    /**
     * Income uses its own Income beans rather than the power-static ones, and this interface
     * declares no day variant for income. "month2" maps to the weekly income bean.
     */
    @GET(PLANT_PATH + "get_plant_income_statics_month2")
    Observable<GetPlantIncomeWeeklyRetBean> getPlantIncomeWeekly(@QueryMap Map<String, String> map);

    /**
     * Yearly income, built from the caller's map.
     */
    @GET(PLANT_PATH + "get_plant_income_statics_year")
    Observable<GetPlantIncomeYearRetBean> getPlantIncomeYear(@QueryMap Map<String, String> map);

    /**
     * 获取电站图片列表
     */
    @GET(PLANT_PATH + "get_plant_pics")
    Observable<GetPlantPicsRetBean> getPlantPics(@Query("plant_id") long stationId);

    /**
     * 获取电站总览信息
     */
    @GET(PLANT_PATH + "get_plant_overview")
    Observable<GetPlantOverviewRetBean> getPlantOverview(@Query("uid") long userId, @Query("plant_id") long stationId);

    /**
     * 获取电站介绍信息
     */
    @GET(PLANT_PATH + "get_plant_intro")
    Observable<GetPlantIntroRetBean> getPlantIntro(@Query("uid") long userId, @Query("plant_id") long stationId);

    /**
     * 获取电站资料信息
     */
    @GET(PLANT_PATH + "get_plant_profile")
    Observable<GetPlantProfileRetBean> getPlantInfo(@Query("uid") long userId, @Query("plant_id") long stationId);

    /**
     * 更新电站介绍信息
     */
    @GET(PLANT_PATH + "modify_plant_about")
    Observable<BaseResponseBean> modifyPlantAbout(@QueryMap Map<String, String> map);

    /**
     * 更新电站地址信息
     */
    @GET(PLANT_PATH + "modify_plant_location")
    Observable<BaseResponseBean> modifyPlantLocation(@QueryMap Map<String, String> map);

    /**
     * 更新电站电价信息
     */
    @GET(PLANT_PATH + "modify_plant_cost")
    Observable<BaseResponseBean> modifyPlantCost(@QueryMap Map<String, String> map);

    /**
     * 更新电站名称信息
     */
    @GET(PLANT_PATH + "modify_plant_name")
    Observable<BaseResponseBean> modifyPlantName(@QueryMap Map<String, String> map);

    /**
     * 更新电站财务信息
     */
    @GET(PLANT_PATH + "modify_plant_finace_profile")
    Observable<BaseResponseBean> modifyPlantFinaceProfile(@QueryMap Map<String, String> map);

    /**
     * 更新电站设置信息
     */
    @GET(PLANT_PATH + "modify_plant_setting_profile")
    Observable<BaseResponseBean> modifyPlantSettingProfile(@QueryMap Map<String, String> map);

    /**
     * 删除电站
     */
    @GET(PLANT_PATH + "delete_plant")
    Observable<BaseResponseBean> deletePlant(@QueryMap Map<String, String> map);

    /**
     * 删除电站图片列表
     */
    @GET(PLANT_PATH + "delete_plant_pic")
    Observable<BaseResponseBean> deletePlantPic(@QueryMap Map<String, String> map);

    /**
     * 获取业主公司列表
     */
    @GET(PLANT_PATH + "get_company_list")
    Observable<GetCompanyListRetBean> getCompanyList(@Query("name") String input, @Query("company_type") int type);

    /**
     * 获取电站业主公司信息
     */
    @GET(PLANT_PATH + "get_company")
    Observable<GetCompanyRetBean> getCompany(@Query("company_id") int companyId);

    /**
     * 添加电站业主公司
     */
    @GET(PLANT_PATH + "add_association")
    Observable<BaseResponseBean> addAssociation(@Query("plant_id") long plantId, @Query("company_id") int companyId);

    /**
     * 删除电站业主公司
     */
    @GET(PLANT_PATH + "delete_association")
    Observable<BaseResponseBean> deleteAssociation(@Query("plant_id") long plantId);

    /**
     * Unlike add_association, this path and its parameter names are camelCase (plantId,
     * companyId). The names are sent exactly as written, so they must not be normalised to the
     * snake_case used elsewhere.
     */
    @GET(PLANT_PATH + "addEpcAssociation")
    Observable<BaseResponseBean> addEpc(@Query("plantId") long plantId, @Query("companyId") int companyId);

    /**
     * Removal sends companyId as well as plantId, whereas delete_association sends only plant_id.
     */
    @GET(PLANT_PATH + "delEpcAssociation")
    Observable<BaseResponseBean> delEpc(@Query("plantId") long plantId, @Query("companyId") int companyId);

    /**
     * 获取系统时区列表
     */
    @GET(PLANT_PATH + "find_timezone_list")
    Observable<FindTimezoneListRetBean> findTimezoneList(@Query("uid") long userId);

    /**
     * Both uid and plant_id are primitives, so both are always present in the query.
     */
    @GET(PLANT_PATH + "get_plant_device_list")
    Observable<GetDeviceListRetBean> getPlantDeviceList(@Query("uid") long userId, @Query("plant_id") long stationId);

    /**
     * 获取图片库列表
     */
    @GET(PLANT_PATH + "get_pics_list")
    Observable<GetPicsListRetBean> getPicsList(@Query("uid") long userId, @Query("type") int type);

    /**
     * 上传电站图片
     */
    @FormUrlEncoded
    @POST(PLANT_PATH + "upload_plant_pic")
    Observable<BaseResponseBean> uploadPlantPic(@FieldMap Map<String, String> map);

    /**
     * 选用默认图片
     */
    @GET(PLANT_PATH + "upload_plant_default_pic")
    Observable<BaseResponseBean> uploadPlantDefaultPic(@Query("uid") long userId,
                                                       @Query("num") int num,
                                                       @Query("plant_id") long stationId,
                                                       @Query("url") String url);

    /**
     * The area list is filtered by whatever map entries the caller supplies and is parsed into the
     * residence bean.
     */
    @GET(PLANT_PATH + "find_area_list")
    Observable<GetResidenceRetBean> getResidenceList(@QueryMap Map<String, String> map);

    /**
     * The response is parsed into the same CompleteFinceRetBean used by doChangeEnergyType and
     * computeFinace. A null phone is omitted from the query.
     */
    @GET(PLANT_PATH + "modifyPlantPhone")
    Observable<CompleteFinceRetBean> modifyPlantPhone(@Query("uid") long userId,
                                                      @Query("plant_id") long stationId,
                                                      @Query("phone") String phone);

    /**
     * Takes no parameters, so the request is only the path.
     */
    @GET(PLANT_PATH + "allCurrency")
    Observable<GetCurrencyRetBean> getCurrency();

    /**
     * A general plant edit; every field to change travels as a map entry in the query string.
     */
    @GET(PLANT_PATH + "modifyPlant")
    Observable<BaseResponseBean> modifyPlant(@QueryMap Map<String, String> map);

    /**
     * Plant type changes go through their own path, with map parameters like the other modify
     * calls.
     */
    @GET(PLANT_PATH + "modify_plant_type")
    Observable<BaseResponseBean> modifyPlantType(@QueryMap Map<String, String> map);

    /**
     * This call mixes snake_case uid with camelCase plantId and energyType; the server receives
     * exactly these names.
     */
    @GET(PLANT_PATH + "doChangeEnergyType")
    Observable<CompleteFinceRetBean> doChangeEnergyType(@Query("uid") long userId,
                                                        @Query("plantId") long stationId,
                                                        @Query("energyType") int enrgyType);

    /**
     * Financial computation returns CompleteFinceRetBean, built from the caller's map.
     */
    @GET(PLANT_PATH + "compute_finace")
    Observable<CompleteFinceRetBean> computeFinace(@QueryMap Map<String, String> map);

    /**
     * Completing a plant returns CompleteIntentionPlantRetBean, while createPlant below returns
     * CreateIntentionRetBean.
     */
    @GET(PLANT_PATH + "complete_plant")
    Observable<CompleteIntentionPlantRetBean> completePlant(@QueryMap Map<String, String> map);

    /**
     * 创建电站
     */
    @GET(PLANT_PATH + "create_plant")
    Observable<CreateIntentionRetBean> createPlant(@QueryMap Map<String, String> map);

    /**
     * 绑定电站设备
     */
    @GET(PLANT_PATH + "bind_plant_device")
    Observable<BaseResponseBean> bindPlantDevice(@Query("uid") long userId,
                                                 @Query("plant_id") long stationId,
                                                 @Query("gsn") String gsn);

}
