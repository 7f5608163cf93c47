/*
 * Declares Retrofit GET calls for plant events: a paged list for a whole plant, a paged list
 * narrowed to one device, the detail of one event and its deletion. Each call returns an RxJava
 * Observable, and every argument is a named query parameter. Paging is driven by the pagenum and
 * pagecount values the caller passes.
 */
package com.draradex.rrgf.net.http.service;

import com.draradex.rrgf.net.retbean.GetMaintenanceRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetEventDetailRetBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface EventService {
    /**
     * A relative prefix with no leading slash, joined onto the path of the Retrofit base URL.
     */
    public static final String EVENT_PATH = "event/";

    // event/get_event_list
    @GET(EVENT_PATH + "get_event_list")
    public Observable<GetMaintenanceRetBean> getEventList(@Query("uid")          long uid,
                                                          @Query("plant_id")    long plantId,
                                                          @Query("type")        int type,
                                                          @Query("from_type")   int fromType,
                                                          @Query("status")      int eventStatus,
                                                          @Query("time_type")   int timeType,
                                                          @Query("pagenum")     int pageNum,
                                                          @Query("pagecount")   int pageCount);

    /**
     * Takes the same filters as getEventList plus device_id and lan, and parses into the same
     * GetMaintenanceRetBean, so both list calls yield one bean type.
     */
    @GET(EVENT_PATH + "get_device_event_list")
    public Observable<GetMaintenanceRetBean> getEventListInDevice(@Query("uid")          long uid,
                                                          @Query("plant_id")    long plantId,
                                                          @Query("device_id")   String deviceId,
                                                          @Query("lan")         int lan,
                                                          @Query("type")        int type,
                                                          @Query("from_type")   int fromType,
                                                          @Query("status")      int eventStatus,
                                                          @Query("time_type")   int timeType,
                                                          @Query("pagenum")     int pageNum,
                                                          @Query("pagecount")   int pageCount);

    /**
     * Needs plant_id alongside event_id; all three ids are primitives and are always sent, so an
     * unset id goes out as 0.
     */
    @GET(EVENT_PATH + "get_event_detail")
    public Observable<GetEventDetailRetBean> getEventDetail(@Query("uid")           long uid,
                                                            @Query("plant_id")      long plantId,
                                                            @Query("event_id")      long eventId);


    /**
     * Deletion sends only uid and event_id, with no plant_id, and its reply is read only as
     * BaseResponseBean.
     */
    @GET(EVENT_PATH + "delete_event")
    public Observable<BaseResponseBean> deleteEvent(@Query("uid")           long uid,
                                                    @Query("event_id")      long eventId);

}
