/*
 * Wraps the device endpoints of ServiceFactory.instanceDeviceService() as Observables for an
 * RxFragmentActivity. They cover inverter detail, a monthly graph between two date strings, and
 * inverter open and close commands. Each method builds its request and then composes
 * Transformer.apiTransformer with the stored activity, so callers only need to subscribe.
 */
package com.draradex.rrgf.net.http.serviceimpl;

import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.net.http.ServiceFactory;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailDataMonth2RetBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailNewRetBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;
import com.draradex.rrgf.util.AppUtil;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import rx.Observable;

public class DeviceServiceImpl {

    /**
     * Activity handed to every apiTransformer call. The boolean passed beside it is false for the
     * detail query and true for the other three methods.
     */
    private RxFragmentActivity ctx;

    public DeviceServiceImpl(RxFragmentActivity ctx) {
        super();
        this.ctx = ctx;
    }

    public Observable<GetInverterDetailNewRetBean> getInvertDetailNew(long id, String sn) {

        // Sends 1L as the first argument and the language code that AppUtil derives from the
        // application context, not from ctx.
        return ServiceFactory.instanceDeviceService()
                .getInvertDetailNew(1L , AppUtil.getLanInt(MyApplication.getAppContext()), id, sn)
                .compose(Transformer.<GetInverterDetailNewRetBean>apiTransformer(ctx, false));
    }

    public Observable<GetInverterDetailDataMonth2RetBean> getInvertDetailNewMonth2(long id, String sn,String date1 , String date2) {

        // The fixed 2 and both date strings go to doDeviceGraphMonth unchanged, after the id and
        // serial.
        return ServiceFactory.instanceDeviceService().doDeviceGraphMonth(id, sn, 2,date1,date2)
                .compose(Transformer.<GetInverterDetailDataMonth2RetBean>apiTransformer(ctx, true));
    }

    public Observable<BaseResponseBean> doInvOpen(String deviceSN, long plantId) {
        return ServiceFactory.instanceDeviceService().doInvOpen(deviceSN, plantId)
                .compose(Transformer.<BaseResponseBean>apiTransformer(ctx, true));
    }

    public Observable<BaseResponseBean> doInvClose(String deviceSN, long plantId) {
        return ServiceFactory.instanceDeviceService().doInvClose(deviceSN, plantId)
                .compose(Transformer.<BaseResponseBean>apiTransformer(ctx, true));
    }
}
