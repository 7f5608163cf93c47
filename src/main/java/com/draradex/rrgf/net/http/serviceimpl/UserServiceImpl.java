/*
 * Exposes the user calls of the server's user service as Rx Observables. Each method builds its
 * call on ServiceFactory.instanceUserService() and adds the fields the server needs. It then
 * composes Transformer.apiTransformer with the activity held since construction.
 */
package com.draradex.rrgf.net.http.serviceimpl;

import com.draradex.commonutil.javautil.ReflectUtil;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.http.ServiceFactory;
import com.draradex.rrgf.net.reqbean.online.GetMyPlantReqBean;
import com.draradex.rrgf.net.retbean.GetMyStationRetBean;
import com.draradex.rrgf.net.retbean.LoginRetBean;
import com.draradex.rrgf.net.retbean.RegisterThirdRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;
import com.draradex.rrgf.util.AppUtil;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import android.content.Context;

import rx.Observable;

/**
 * 用户：登录、第三方登录、签名、用户的电站
 */
public class UserServiceImpl {

    /**
     * The activity handed to every apiTransformer; one instance serves all four calls.
     */
    private RxFragmentActivity ctx;

    public UserServiceImpl(RxFragmentActivity ctx) {
        super();
        this.ctx = ctx;
    }

    /**
     * Logs in with the account and password, telling the server this device's push serial,
     * timezone, language and country. Not retried: a failed login is final.
     */
    public Observable<LoginRetBean> login(String account, String password) {
        // The application context, not ctx, supplies the device details sent with the login.
        Context context = MyApplication.getAppContext();
        return ServiceFactory.instanceUserService()
                .login(account, password, "android", AppUtil.getPushSn(context), AppUtil.getTimezone(context),
                        AppUtil.getLan(context), AppUtil.getCountry(context))
                .compose(Transformer.<LoginRetBean>apiTransformer(ctx, false, null));
    }

    /**
     * Logs in with a third-party account (user type 1 QQ, 2 WeChat, 3 Weibo), registering it when
     * new.
     */
    public Observable<RegisterThirdRetBean> regThird(String userType, String userCode, String nikeName, String photo) {
        // Sends the same device details as login, after the third-party identity.
        Context context = MyApplication.getAppContext();
        return ServiceFactory.instanceUserService()
                .regThird(userType, userCode, nikeName, photo, "android", AppUtil.getPushSn(context),
                        AppUtil.getTimezone(context), AppUtil.getLan(context), AppUtil.getCountry(context))
                .compose(Transformer.<RegisterThirdRetBean>apiTransformer(ctx, true));
    }

    /**
     * Changes the signature of the user whose uid UserDao holds.
     */
    public Observable<BaseResponseBean> modifySignature(String signature) {
        return ServiceFactory.instanceUserService().modifyUserSignature(UserDao.getInStance().getUid(), signature)
                .compose(Transformer.<BaseResponseBean>apiTransformer(ctx, true));
    }

    /**
     * 获取已绑定电站列表(get_my_plant)
     */
    public Observable<GetMyStationRetBean> searchPlantList(GetMyPlantReqBean reqBean) {
        // Overwrites the caller's uid with the stored user's, so the bean passed in is changed. It
        // is then turned into a map by ReflectUtil.toMap for getMyPlants.
        reqBean.setUid(UserDao.getInStance().getUid());
        return ServiceFactory.instanceUserService().getMyPlants(ReflectUtil.toMap(reqBean))
                .compose(Transformer.<GetMyStationRetBean>apiTransformer(ctx, false));
    }
}
