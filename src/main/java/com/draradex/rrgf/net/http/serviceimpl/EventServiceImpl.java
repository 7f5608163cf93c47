/*
 * Fetches a paged event list for one device of a plant, adding the current user's uid and the app
 * language code before composing apiTransformer with the activity and false.
 */
package com.draradex.rrgf.net.http.serviceimpl;

import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.http.ServiceFactory;
import com.draradex.rrgf.net.retbean.GetMaintenanceRetBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;
import com.draradex.rrgf.util.AppUtil;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import rx.Observable;

public class EventServiceImpl {

    private RxFragmentActivity ctx;

    public EventServiceImpl(RxFragmentActivity ctx) {
        super();
        this.ctx = ctx;
    }



    public Observable<GetMaintenanceRetBean> getEventListInDevice(long plantID, String deviceSN ,
                                                                  int pageIndex , int pageSize,
                                                                  int deviceType , int eventLevel,
                                                                  int eventStatus , int isSummation){

        // The service takes its arguments in a different order than this method: uid, plant,
        // serial, language, then the four filters, with pageIndex and pageSize last. A change to
        // either signature must keep the two aligned.
        return ServiceFactory.instanceEventService()
                .getEventListInDevice(UserDao.getInStance().getUid(),plantID,deviceSN,AppUtil.getLanInt(
                                MyApplication.getAppContext()),
                        deviceType, eventLevel, eventStatus, isSummation, pageIndex, pageSize)
                .compose(Transformer.<GetMaintenanceRetBean>apiTransformer(ctx, false));
    }



}
