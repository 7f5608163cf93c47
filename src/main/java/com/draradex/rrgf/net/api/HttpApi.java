/*
 * Static entry points that turn app-level arguments into backend requests, one method per
 * endpoint, spread over the user, intention, plant, device, logger, event and settings services
 * that ServiceFactory hands out. Every method builds its request the same way. It gathers the
 * parameters, often stamping the stored uid from UserDao and, for bean-based calls, flattening the
 * bean into a string map with ReflectUtil. It then gets the observable from the service, composes
 * it with Transformer.apiTransformer using the listener's context and whether an activity was
 * passed, and subscribes a CommonSubscriberWrapper around the listener. Results and failures reach
 * the caller only through that listener; no method returns a value or keeps state of its own. The
 * shared state read is the logged-in uid in UserDao and the application context that AppUtil uses
 * for push serial, timezone, language and country.
 */
package com.draradex.rrgf.net.api;

import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.javautil.ReflectUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.CommonSubscriberWrapper;
import com.draradex.rrgf.net.http.ServiceFactory;
import com.draradex.rrgf.net.reqbean.online.BasePlantIdReqBean;
import com.draradex.rrgf.net.reqbean.online.BasePlantIdUidReqBean;
import com.draradex.rrgf.net.reqbean.online.BaseUidReqBean;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.EditCollectorReqBean;
import com.draradex.rrgf.net.reqbean.online.EditDeviceInfoReqBean;
import com.draradex.rrgf.net.reqbean.online.GetCollectorDetailReqBean;
import com.draradex.rrgf.net.reqbean.online.GetDelPlantPicReqBean;
import com.draradex.rrgf.net.reqbean.online.GetIntentionDetailReqbean;
import com.draradex.rrgf.net.reqbean.online.GetIntentionlistReqBean;
import com.draradex.rrgf.net.reqbean.online.GetInvertDataDetailReqBean;
import com.draradex.rrgf.net.reqbean.online.GetInvertersOfCollectorReqBean;
import com.draradex.rrgf.net.reqbean.online.GetPlantListReqbean;
import com.draradex.rrgf.net.reqbean.online.GetPlantStaticsReqBean;
import com.draradex.rrgf.net.reqbean.online.GetResidenceReqbean;
import com.draradex.rrgf.net.reqbean.online.ModifyIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantNameReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyUserInfoReqbean;
import com.draradex.rrgf.net.reqbean.online.UploadReplacePlantPicReqBean;
import com.draradex.rrgf.net.retbean.BindThirdPartyRetBean;
import com.draradex.rrgf.net.retbean.EmailLoginConfirmRetBean;
import com.draradex.rrgf.net.retbean.GetDeviceListRetBean;
import com.draradex.rrgf.net.retbean.GetMaintenanceRetBean;
import com.draradex.rrgf.net.retbean.GetStationConditionRetBean;
import com.draradex.rrgf.net.retbean.GetStationsRetBean;
import com.draradex.rrgf.net.retbean.GetUserInfoRetBean;
import com.draradex.rrgf.net.retbean.ModifyEmailConfirmRetBean;
import com.draradex.rrgf.net.retbean.RegEmailRetBean;
import com.draradex.rrgf.net.retbean.SmsLoginConfirmRetBean;
import com.draradex.rrgf.net.retbean.SmsRegConfirmRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.CompleteIntentionPlantRetBean;
import com.draradex.rrgf.net.retbean.online.FindTimezoneListRetBean;
import com.draradex.rrgf.net.retbean.online.GetCollectorDetailRetBean;
import com.draradex.rrgf.net.retbean.online.GetCompanyRetBean;
import com.draradex.rrgf.net.retbean.online.GetEventDetailRetBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionListRetBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailDataDayRetBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailDataMonthRetBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailDataTotalRetBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailDataWeekRetBean;
import com.draradex.rrgf.net.retbean.online.GetInvertersOfCollectorRetBean;
import com.draradex.rrgf.net.retbean.online.GetMyMindProfileRetBean;
import com.draradex.rrgf.net.retbean.online.GetPicsListRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIncomeMonthRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIncomeWeeklyRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIncomeYearRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantPicsRetBean;
import com.draradex.rrgf.net.retbean.online.GetResidenceRetBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticDayRetBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticMonthRetBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticWeeklyRetBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticYearRetBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;
import com.draradex.rrgf.util.AppUtil;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.Map;

/**
 * Holds no fields and no instance state; every member is a static method, so calls from different
 * screens share nothing here beyond what UserDao and MyApplication hold.
 */
public class HttpApi {

    /**
     * 注册 邮箱
     *
     * @param email
     * @param password
     * @param code
     * @param avty
     * @param listener
     */
    public static void regEmail(String email, String password, String code, AbstractActivity avty, AbsHttpResponseListener<RegEmailRetBean> listener) {

        // Sends the platform label "android" plus four values read from AppUtil with the
        // application context, in the order push serial, timezone, language, country; this order
        // has to stay in step with the user service's parameters. The avty argument is used only
        // as avty != null, the flag handed to the transformer with the listener's context, so
        // passing null changes that flag but the request is still sent.
        ServiceFactory.instanceUserService().regEmail(email, password, code, "android", AppUtil.getPushSn(MyApplication.getAppContext()), AppUtil.getTimezone(MyApplication.getAppContext()), AppUtil.getLan(MyApplication.getAppContext()), AppUtil.getCountry(MyApplication.getAppContext()))
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 手机注册-信息提交
     *
     * @param telphone
     * @param password
     * @param code
     * @param avty
     * @param listener
     */
    public static void smsReg(String telphone, String password, String code, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {

        // Only the three given values are sent, with no uid and none of the device values that
        // regEmail and smsRegConfirm add.
        ServiceFactory.instanceUserService().smsReg(telphone, password, code)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 手机注册-验证码检验
     *
     * @param telphone
     * @param code
     * @param avty
     * @param listener
     */
    public static void smsRegConfirm(String telphone, String code, AbstractActivity avty, AbsHttpResponseListener<SmsRegConfirmRetBean> listener) {

        // Same device-value tail as regEmail after the phone number and code; the typed result
        // arrives as SmsRegConfirmRetBean through the listener, never as a return value.
        ServiceFactory.instanceUserService().smsRegConfirm(telphone, code, "android", AppUtil.getPushSn(MyApplication.getAppContext()), AppUtil.getTimezone(MyApplication.getAppContext()), AppUtil.getLan(MyApplication.getAppContext()), AppUtil.getCountry(MyApplication.getAppContext()))
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 手机登录
     *
     * @param telphone
     * @param avty
     * @param listener
     */
    public static void smsLogin(String telphone, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // Only the phone number goes out; the listener is typed to the plain BaseResponseBean, so
        // no payload beyond the base fields is expected.
        ServiceFactory.instanceUserService().smsLogin(telphone)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 手机登录-验证码校验
     *
     * @param telphone
     * @param verifyCode
     * @param avty
     * @param listener
     */
    public static void smsLoginConfirm(String telphone, String verifyCode, AbstractActivity avty, AbsHttpResponseListener<SmsLoginConfirmRetBean> listener) {

        // The verification code goes with the phone number, followed by the same "android" label
        // and four AppUtil values as the other confirm calls, read fresh from the application
        // context on each call.
        ServiceFactory.instanceUserService().smsLoginConfirm(telphone, verifyCode, "android", AppUtil.getPushSn(MyApplication.getAppContext()), AppUtil.getTimezone(MyApplication.getAppContext()), AppUtil.getLan(MyApplication.getAppContext()), AppUtil.getCountry(MyApplication.getAppContext()))
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 邮箱登录
     *
     * @param email
     * @param avty
     * @param listener
     */
    public static void emailLogin(String email, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // Sends the address plus only the app language from AppUtil, not the push serial, timezone
        // or country that emailLoginConfirm adds.
        ServiceFactory.instanceUserService().emailLogin(email, AppUtil.getLan(MyApplication.getAppContext()))
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 邮箱登录-链接检验
     *
     * @param email
     * @param token
     * @param avty
     * @param listener
     */
    public static void emailLoginConfirm(String email, String token, AbstractActivity avty, AbsHttpResponseListener<EmailLoginConfirmRetBean> listener) {

        // The token goes second, between the email and the platform label; keep this order in step
        // with the service method, because all of these are plain strings and a swap would not be
        // caught at compile time.
        ServiceFactory.instanceUserService().emailLoginConfirm(email, token, "android", AppUtil.getPushSn(MyApplication.getAppContext()), AppUtil.getTimezone(MyApplication.getAppContext()), AppUtil.getLan(MyApplication.getAppContext()), AppUtil.getCountry(MyApplication.getAppContext()))
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 重置密码
     *
     * @param email
     * @param userId
     * @param password
     * @param avty
     * @param listener
     */
    public static void resetPwd(String email, long userId, String password, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // The userId comes from the caller, not from UserDao, so this request uses whatever id the
        // caller supplies rather than the stored session's uid.
        ServiceFactory.instanceUserService().resetPwd(email, userId, password)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 退出
     *
     * @param avty
     * @param listener
     */
    public static void loginOut(AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // Reads the uid from UserDao at call time and sends it; nothing here clears the stored
        // user, so any local cleanup after logout has to happen in the caller or the listener.
        ServiceFactory.instanceUserService().logout(UserDao.getInStance().getUid())
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 修改密码
     *
     * @param newPassword
     * @param avty
     * @param listener
     */
    public static void modifyUserPwd(String newPassword, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // The new password goes first and the uid second, the reverse of most calls in this class,
        // which lead with the uid.
        ServiceFactory.instanceUserService().modifyUserPwd(newPassword, UserDao.getInStance().getUid())
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 修改邮箱
     *
     * @param newEmail
     * @param avty
     * @param listener
     */
    public static void modifyUserEmail(String newEmail, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // Sends the stored uid, the new address and the app language in that order; the language
        // comes from AppUtil on each call.
        ServiceFactory.instanceUserService().modifyUserEmail(UserDao.getInStance().getUid(), newEmail, AppUtil.getLan(MyApplication.getAppContext()))
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 邮箱换绑-链接校验
     *
     * @param newEmail
     * @param token
     * @param avty
     * @param listener
     */
    public static void modifyEmailConfirm(String newEmail, String token, AbstractActivity avty, AbsHttpResponseListener<ModifyEmailConfirmRetBean> listener) {
        // The service receives uid, token and then the new address, while this method takes the
        // address before the token; any change to either signature has to keep that swap, since
        // both are strings.
        ServiceFactory.instanceUserService().modifyEmailConfirm(UserDao.getInStance().getUid(), token, newEmail)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 修改绑定的手机号 step1、1.1 输入码
     *
     * @param telphone
     * @param avty
     * @param listener
     */
    public static void smsModify(String telphone, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // Sends the stored uid and the new phone number; the code the user then enters is checked
        // by smsModifyConfirm, which repeats the same number.
        ServiceFactory.instanceUserService().smsModify(UserDao.getInStance().getUid(), telphone)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 修改绑定的手机号 step1、 1.2 新手机验证码校验
     *
     * @param telphone
     * @param verifyCode
     * @param avty
     * @param listener
     */
    public static void smsModifyConfirm(String telphone, String verifyCode, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // Forwards uid, phone number and code in that order, all as given, with the uid read from
        // UserDao when the call is made.
        ServiceFactory.instanceUserService().smsModifyConfirm(UserDao.getInStance().getUid(), telphone, verifyCode)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 第三方绑定
     *
     * @param type
     * @param openId
     * @param nickname
     * @param accessToken
     * @param avty
     * @param listener
     */
    public static void bindThirdParty(int type, String openId, String nickname, String accessToken, AbstractActivity avty, AbsHttpResponseListener<BindThirdPartyRetBean> listener) {
        // The int type is forwarded unchanged after the uid and gets no meaning here; openId,
        // nickname and accessToken follow in that order, and the BindThirdPartyRetBean reaches the
        // caller only through the listener.
        ServiceFactory.instanceUserService().bindThirdParty(UserDao.getInStance().getUid(), type, openId, nickname, accessToken)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }


    /**
     * 创建新提交,返回电站信息
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void completeIntention(CompleteIntentionReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<CompleteIntentionPlantRetBean> listener) {
        // Works on a copy so the capacity rewrite below does not touch the caller's bean; a caller
        // that keeps its bean and calls again sends a value divided once, not one that shrinks on
        // every call. Which fields carry over is decided by the copy constructor.
        CompleteIntentionReqBean copyBean = new CompleteIntentionReqBean(reqBean);
        //capacity divided by 1000, falls back to "5" on a bad number
        try {
            // The helper gets the capacity text, the divisor "1000" and the argument 2, and
            // toPlainString turns the result into plain digits without exponent notation; for
            // example "2500" goes out as a value equal to 2.5.
            copyBean.setCapacity(BigDecimalUtils.divide(copyBean.getCapacity(), "1000", 2).toPlainString());
        } catch (NumberFormatIncorrectException e) {
            // Only NumberFormatIncorrectException is handled; the trace is printed and the request
            // still goes out with the fallback value instead of being dropped.
            e.printStackTrace();
            copyBean.setCapacity("5");
        }
        // The uid goes onto the copy, not the caller's bean, so the caller's object is left as it
        // was.
        copyBean.setUid(UserDao.getInStance().getUid());
        // Flattening comes after both the capacity rewrite and the uid are set; moving it earlier
        // would build the map from the unadjusted bean.
        Map<String, String> map = ReflectUtil.toMap(copyBean);
        ServiceFactory.instanceIntentionService().completeIntention(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 新提交列表
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void getIntentionList(GetIntentionlistReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetIntentionListRetBean> listener) {
        // The uid is written into the caller's own bean and stays there after the call; the same
        // pattern repeats in the bean-based methods below, unlike completeIntention and
        // modifyIntention, which work on copies.
        reqBean.setUid(UserDao.getInStance().getUid());
        // The map is built only after the uid is set, so it is taken from a bean that already
        // carries the stored uid.
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instanceIntentionService().getIntentionList(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取新提交详情
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void getIntentionDetail(GetIntentionDetailReqbean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetIntentionDetailRetBean> listener) {
        // Takes a GetIntentionDetailReqbean, stamps the uid into it, then flattens it; only the
        // service method and the response type differ from deleteIntention.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instanceIntentionService().getIntentionDetail(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 删除新提交
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void deleteIntention(GetIntentionDetailReqbean reqBean, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // Uses the same request bean type as getIntentionDetail, so a bean prepared for the detail
        // call can be passed here as it is; the uid is overwritten with the stored one either way.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instanceIntentionService().deleteIntention(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 修改新提交的信息
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void modifyIntention(ModifyIntentionReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // Same copy-then-convert steps as completeIntention, so the caller's
        // ModifyIntentionReqBean keeps its original capacity text and uid.
        ModifyIntentionReqBean copyBean = new ModifyIntentionReqBean(reqBean);
        //capacity divided by 1000, falls back to "5" on a bad number
        try {
            // With the same helper, "12000" becomes a value equal to 12; any text the helper
            // rejects falls to the catch below.
            copyBean.setCapacity(BigDecimalUtils.divide(copyBean.getCapacity(), "1000", 2).toPlainString());
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            // The fallback "5" is written as already-converted text and skips the division, so an
            // unparsable input is sent as 5, not as 5 divided by 1000.
            copyBean.setCapacity("5");
        }
        // The uid and the converted capacity are both set before ReflectUtil reads the copy on the
        // next line.
        copyBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(copyBean);
        ServiceFactory.instanceIntentionService().modifyIntention(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }


    /**
     * 获取电站列表
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void getPlantList(GetPlantListReqbean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetStationsRetBean> listener) {
        // Every field that GetPlantListReqbean carries goes into the map together with the uid set
        // here; nothing on the bean is checked or defaulted in this method.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().getPlantList(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取plant overview
     *
     * @param plantId
     * @param avty
     * @param listener
     */
    public static void getPlantOverview(long plantId, AbstractActivity avty, AbsHttpResponseListener<GetPlantOverviewRetBean> listener) {
        // Sends the stored uid and plantId as plain values, without a request bean.
        ServiceFactory.instancePlantService().getPlantOverview(UserDao.getInStance().getUid(), plantId)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 删除电站
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void deletePlant(BasePlantIdUidReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // The uid set here overwrites any uid the caller already put into the
        // BasePlantIdUidReqBean, so the request always carries the stored session's uid.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().deletePlant(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 修改电站名
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void modifyPlantName(ModifyPlantNameReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // Stamps the uid before flattening; the new name travels in whatever field
        // ModifyPlantNameReqBean defines.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().modifyPlantName(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取时区列表
     *
     * @param avty
     * @param listener
     */
    public static void findTimezoneList(AbstractActivity avty, AbsHttpResponseListener<FindTimezoneListRetBean> listener) {
        // Needs nothing from the caller but the activity and listener; only the stored uid is
        // sent.
        ServiceFactory.instancePlantService().findTimezoneList(UserDao.getInStance().getUid())
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 上传电站图片
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void uploadPlantPic(UploadReplacePlantPicReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // Stamps the uid on the caller's UploadReplacePlantPicReqBean and sends its flattened
        // fields to the plant service's uploadPlantPic.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().uploadPlantPic(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * Sends a default picture choice without a request bean: the stored uid, type, defaultId and
     * url go to uploadPlantDefaultPic in that order, and the listener gets only a
     * BaseResponseBean.
     */
    public static void uploadPlantDefaultPic(int type, long defaultId, String url, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        ServiceFactory.instancePlantService().uploadPlantDefaultPic(UserDao.getInStance().getUid(), type, defaultId, url)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 删除电站图片
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void deletePlantPic(GetDelPlantPicReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // The same GetDelPlantPicReqBean pattern as the other bean calls: the stored uid is set
        // first, then every field is flattened into the map.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().deletePlantPic(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取电站图片
     *
     * @param plantId
     * @param avty
     * @param listener
     */
    public static void getPlantPics(long plantId, AbstractActivity avty, AbsHttpResponseListener<GetPlantPicsRetBean> listener) {
        // Only plantId is sent; unlike the neighbouring picture calls, no uid is attached.
        ServiceFactory.instancePlantService().getPlantPics(plantId)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 替换电站图片
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void replacePlantPic(UploadReplacePlantPicReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // Takes the same UploadReplacePlantPicReqBean as uploadPlantPic and builds the map the
        // same way, stamping the stored uid first and then calling the plant service's
        // uploadPlantPic.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().uploadPlantPic(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 天数据
     *
     * @param avty
     * @param listener
     */
    public static void getPlantPowerDay(GetPlantStaticsReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticDayRetBean> listener) {
        // Shares GetPlantStaticsReqBean with the week, month and income calls below; because the
        // uid is set on the caller's bean before flattening, one bean can be reused across these
        // calls.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().getPlantPowerDay(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 周数据
     *
     * @param avty
     * @param listener
     */
    public static void getPlantPowerWeekly(GetPlantStaticsReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticWeeklyRetBean> listener) {
        // Same bean handling as getPlantPowerDay; only the service method and the weekly response
        // type differ.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().getPlantPowerWeekly(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 本周发电额,不统计同网供电数据
     *
     * @param avty
     * @param listener
     */
    public static void getPlantPowerInWeekly(GetPlantStaticsReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticWeeklyRetBean> listener) {
        // Same request bean and response type as getPlantPowerWeekly; only the service method
        // called differs.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().getPlantPowerInWeekly(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant tou电价模式 周 用电量、买电、卖电
     *
     * @param avty
     * @param listener
     */
    public static void getPlantPowerNetWeekly(long stationId, int queryType, String date, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticWeeklyRetBean> listener) {
        // Takes stationId, queryType and date as plain values and forwards them in that order with
        // no uid, unlike the bean-based weekly calls around it.
        ServiceFactory.instancePlantService().getPlantPowerNetWeekly(stationId, queryType, date)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 电池 周 充电、放电数据
     *
     * @param avty
     * @param listener
     */
    public static void getPlantBatteryWeekly(long stationId, int queryType, String date, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticWeeklyRetBean> listener) {
        // The battery weekly call has the same shape as getPlantPowerNetWeekly: three plain
        // values, no uid, and a GetStationPowerStaticWeeklyRetBean for the listener.
        ServiceFactory.instancePlantService().getPlantBatteryWeekly(stationId, queryType, date)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 本周自用电、自发电数据
     *
     * @param avty
     * @param listener
     */
    public static void getPlantUseSelfWeekly(GetPlantStaticsReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticWeeklyRetBean> listener) {
        // The uid is stamped on the caller's GetPlantStaticsReqBean, so the same bean can be
        // handed on to the other weekly calls without setting it again.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().getPlantUseSelfWeekly(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 收入
     *
     * @param avty
     * @param listener
     */
    public static void getPlantIncomeWeekly(GetPlantStaticsReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetPlantIncomeWeeklyRetBean> listener) {
        // The same request bean as the power calls, but the listener receives a
        // GetPlantIncomeWeeklyRetBean.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().getPlantIncomeWeekly(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 本月发电量
     *
     * @param avty
     * @param listener
     */
    public static void getPlantPowerMonth(GetPlantStaticsReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticMonthRetBean> listener) {
        // Month power uses the same bean type as the day and week calls; the listener gets a
        // GetStationPowerStaticMonthRetBean.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().getPlantPowerMonth(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 年发电量
     *
     * @param avty
     * @param listener
     */
    public static void getPlantPowerYear(BasePlantIdReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticYearRetBean> listener) {
        // Year queries take BasePlantIdReqBean rather than the GetPlantStaticsReqBean used by the
        // day, week and month calls, but the uid is still stamped before flattening.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().getPlantPowerYear(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 天发电量
     *
     * @param avty
     * @param listener
     */
    public static void getPlantPowerInDay(GetPlantStaticsReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticDayRetBean> listener) {
        // Same request bean and response type as getPlantPowerDay; only the plant service method
        // differs.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().getPlantPowerInDay(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 月发电量
     *
     * @param avty
     * @param listener
     */
    public static void getPlantPowerInMonth(GetPlantStaticsReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticMonthRetBean> listener) {
        // Same pattern as getPlantPowerMonth, sent to getPlantPowerInMonth.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().getPlantPowerInMonth(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 年发电量
     *
     * @param avty
     * @param listener
     */
    public static void getPlantPowerInYear(BasePlantIdReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticYearRetBean> listener) {
        // Takes BasePlantIdReqBean like getPlantPowerYear and returns the same year response type
        // through the listener.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().getPlantPowerInYear(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 同网供电天
     *
     * @param avty
     * @param listener
     */
    public static void getPlantPowerNetDay(long stationId, int queryType, String month, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticDayRetBean> listener) {
        // The day view is keyed by a month string, while getPlantPowerNetMonth takes a year string
        // and getPlantPowerNetYear takes neither; none of the three sends a uid.
        ServiceFactory.instancePlantService().getPlantPowerNetDay(stationId, queryType, month)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant tou电价月
     *
     * @param avty
     * @param listener
     */
    public static void getPlantPowerNetMonth(long stationId, int queryType, String year, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticMonthRetBean> listener) {
        // Forwards stationId, queryType and the year string in that order.
        ServiceFactory.instancePlantService().getPlantPowerNetMonth(stationId, queryType, year)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant tou电价年
     *
     * @param avty
     * @param listener
     */
    public static void getPlantPowerNetYear(long stationId, int queryType, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticYearRetBean> listener) {
        // Only stationId and queryType are sent; no date or year narrows the request from this
        // side.
        ServiceFactory.instancePlantService().getPlantPowerNetYear(stationId, queryType)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }


    /**
     * 获取 plant 电池天
     *
     * @param avty
     * @param listener
     */
    public static void getPlantBatteryDay(long stationId, int queryType, String month, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticDayRetBean> listener) {
        // The battery day view mirrors getPlantPowerNetDay: stationId, queryType and a month
        // string, no uid.
        ServiceFactory.instancePlantService().getPlantBatteryDay(stationId, queryType, month)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 电池月
     *
     * @param avty
     * @param listener
     */
    public static void getPlantBatteryMonth(long stationId, int queryType, String year, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticMonthRetBean> listener) {
        // Forwards stationId, queryType and year, and the listener gets a
        // GetStationPowerStaticMonthRetBean.
        ServiceFactory.instancePlantService().getPlantBatteryMonth(stationId, queryType, year)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 电池年
     *
     * @param avty
     * @param listener
     */
    public static void getPlantBatteryYear(long stationId, int queryType, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticYearRetBean> listener) {
        // Like getPlantPowerNetYear, only stationId and queryType are forwarded.
        ServiceFactory.instancePlantService().getPlantBatteryYear(stationId, queryType)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 自用电天
     *
     * @param avty
     * @param listener
     */
    public static void getPlantUseSelfDay(GetPlantStaticsReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticDayRetBean> listener) {
        // Self-use day data goes through the bean path: the uid is set on the caller's
        // GetPlantStaticsReqBean, then the bean is flattened.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().getPlantUseSelfDay(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 自用电月
     *
     * @param avty
     * @param listener
     */
    public static void getPlantUseSelfMonth(GetPlantStaticsReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticMonthRetBean> listener) {
        // Same bean handling as getPlantUseSelfDay, with the monthly response type.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().getPlantUseSelfMonth(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 自用电年
     *
     * @param avty
     * @param listener
     */
    public static void getPlantUseSelfYear(BasePlantIdReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetStationPowerStaticYearRetBean> listener) {
        // Takes BasePlantIdReqBean, matching the other year-level bean calls.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().getPlantUseSelfYear(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 月收入
     *
     * @param avty
     * @param listener
     */
    public static void getPlantIncomeMonth(GetPlantStaticsReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetPlantIncomeMonthRetBean> listener) {
        // Monthly income reuses GetPlantStaticsReqBean; the listener receives
        // GetPlantIncomeMonthRetBean.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().getPlantIncomeMonth(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 年收入
     *
     * @param avty
     * @param listener
     */
    public static void getPlantIncomeYear(BasePlantIdReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetPlantIncomeYearRetBean> listener) {
        // Yearly income takes BasePlantIdReqBean, like the other year calls, and stamps the stored
        // uid first.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().getPlantIncomeYear(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 plant 日视图
     *
     * @param avty
     * @param listener
     */
    public static void getPlantCondition(long plantId, String date, AbstractActivity avty, AbsHttpResponseListener<GetStationConditionRetBean> listener) {
        // The first argument is the fixed value 1L, not the stored uid; plantId, date and the app
        // language from AppUtil follow in that order.
        ServiceFactory.instancePlantService().getPlantCondition(1L, plantId, date, AppUtil.getLan(MyApplication.getAppContext()))
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取 residence 小区
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void getResidenceList(GetResidenceReqbean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetResidenceRetBean> listener) {
        // The residence query sends the caller's GetResidenceReqbean fields plus the stored uid
        // stamped just before flattening.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instancePlantService().getResidenceList(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 默认图片列表
     *
     * @param avty
     * @param listener
     */
    public static void getPicsList(AbstractActivity avty, AbsHttpResponseListener<GetPicsListRetBean> listener) {
        // Sends the stored uid and the fixed value -1 as the second argument; the caller supplies
        // nothing but the activity and listener.
        ServiceFactory.instancePlantService().getPicsList(UserDao.getInStance().getUid(), -1)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 通过公司id获取公司信息
     *
     * @param companyId
     * @param avty
     * @param listener
     */
    public static void getCompany(int companyId, AbstractActivity avty, AbsHttpResponseListener<GetCompanyRetBean> listener) {
        // companyId is an int here, while plant and station ids elsewhere in this class are long;
        // no uid is sent.
        ServiceFactory.instancePlantService().getCompany(companyId)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 删除app关联用户和第三方的关系
     *
     * @param associationId
     * @param avty
     * @param listener
     */
    public static void deleteAssociation(long associationId, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // Only associationId is sent; no uid is attached.
        ServiceFactory.instancePlantService().deleteAssociation(associationId)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }


    /**
     * 增加app关联用户和第三方的关系
     *
     * @param platformAccountId
     * @param type
     * @param avty
     * @param listener
     */
    public static void addAssociation(int type, long platformAccountId, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // The service receives platformAccountId before type, the reverse of this method's
        // parameter order; callers pass type first.
        ServiceFactory.instancePlantService().addAssociation(platformAccountId, type)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * Lists the devices of one station, sending the stored uid and stationId without a request
     * bean.
     */
    public static void getPlantDeviceList(long stationId, AbstractActivity avty, AbsHttpResponseListener<GetDeviceListRetBean> listener) {
        // The uid comes first and stationId second in the service call.
        ServiceFactory.instancePlantService().getPlantDeviceList(UserDao.getInStance().getUid(), stationId)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 修改设备信息
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void editDeviceInfo(EditDeviceInfoReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // Device edits go to the device service; the uid stamped here replaces any uid already in
        // the caller's EditDeviceInfoReqBean.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instanceDeviceService().editDeviceInfo(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取设备 图表 天数据
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void getDeviceChartDataDay(GetInvertDataDetailReqBean reqBean, RxFragmentActivity avty, AbsHttpResponseListener<GetInverterDetailDataDayRetBean> listener) {
        // Device chart calls take an RxFragmentActivity and do not stamp a uid, so the map holds
        // only what the caller put into the GetInvertDataDetailReqBean.
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instanceDeviceService().getDeviceChartDataDay(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 设备 图表 周数 据
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void getDeviceChartDataWeek(GetInvertDataDetailReqBean reqBean, RxFragmentActivity avty, AbsHttpResponseListener<GetInverterDetailDataWeekRetBean> listener) {
        // The same bean and the same uid-free map as the day chart; only the service method and
        // the weekly response type change.
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instanceDeviceService().getDeviceChartDataWeek(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 设备 图表 月数 据
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void getDeviceChartDataMonth(GetInvertDataDetailReqBean reqBean, RxFragmentActivity avty, AbsHttpResponseListener<GetInverterDetailDataMonthRetBean> listener) {
        // Monthly chart data, built the same way as the day and week charts.
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instanceDeviceService().getDeviceChartDataMonth(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 设备 图表 总数 据
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void getDeviceChartDataTotal(GetInvertDataDetailReqBean reqBean, RxFragmentActivity avty, AbsHttpResponseListener<GetInverterDetailDataTotalRetBean> listener) {
        // Total chart data, built the same way as the day, week and month charts; the listener
        // gets GetInverterDetailDataTotalRetBean.
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instanceDeviceService().getDeviceChartDataTotal(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 储能设备 图表详情 日数据
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void getStorageInvertDataDetailDay(GetInvertDataDetailReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetInverterDetailDataDayRetBean> listener) {
        // The storage day and week variants take AbstractActivity instead of RxFragmentActivity
        // but otherwise build the same uid-free map from GetInvertDataDetailReqBean.
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instanceDeviceService().getStorageInvertDataDetailDay(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 储能设备 图表详情 周数据
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void getStorageInvertDataDetailWeek(GetInvertDataDetailReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetInverterDetailDataWeekRetBean> listener) {
        // Sent to the device service's getStorageInvertDataDetailWeek, and the listener receives
        // the same weekly response type as getDeviceChartDataWeek.
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instanceDeviceService().getStorageInvertDataDetailWeek(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }


    /**
     * 获取dataloger 详情
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void getCollectorDetail(GetCollectorDetailReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetCollectorDetailRetBean> listener) {
        // The method is named for a collector but calls the logger service's getDataloggerDetail;
        // the bean gets the stored uid before it is flattened.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instanceLoggerService().getDataloggerDetail(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 编辑collector
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void editCollector(EditCollectorReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // Collector edits also go through the logger service, with the stored uid stamped on the
        // caller's EditCollectorReqBean first.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instanceLoggerService().editCollector(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取collector 下所有逆变器
     *
     * @param reqBean
     * @param avty
     * @param listener
     */
    public static void getInvertersOfCollector(GetInvertersOfCollectorReqBean reqBean, AbstractActivity avty, AbsHttpResponseListener<GetInvertersOfCollectorRetBean> listener) {
        // Lists the inverters under one collector; the uid is stamped on the caller's bean and the
        // flattened map goes to the logger service.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instanceLoggerService().getInvertersOfCollector(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 删除设备
     *
     * @param plantId
     * @param deviceSn
     * @param type
     * @param index
     * @param avty
     * @param listener
     */
    public static void deleteDevice(long plantId, String deviceSn, int type, int index, RxFragmentActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // After the stored uid, plantId and deviceSn, the service receives index before type, the
        // reverse of this method's parameter order.
        ServiceFactory.instanceDeviceService().deleteDevice(UserDao.getInStance().getUid(), plantId, deviceSn, index, type)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 删除采集器
     *
     * @param plantId
     * @param logSn
     * @param type
     * @param avty
     * @param listener
     */
    public static void deleteLogger(long plantId, String logSn, int type, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // Logger deletion sends uid, plantId, logSn and type, with no index, and goes through the
        // logger service rather than the device service.
        ServiceFactory.instanceLoggerService().deleteLogger(UserDao.getInStance().getUid(), plantId, logSn, type)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取事件 列表
     *
     * @param plantId
     * @param type
     * @param level
     * @param status
     * @param startRow     开始条数
     * @param pageSize     条数
     * @param eventOrderBy
     * @param avty
     * @param listener
     */
    public static void getEventList(long plantId, int type, int level, int status, int startRow, int pageSize, int eventOrderBy, AbstractActivity avty, AbsHttpResponseListener<GetMaintenanceRetBean> listener) {
        // eventOrderBy moves ahead of startRow and pageSize when forwarded, so the service order
        // is uid, plantId, type, level, status, eventOrderBy, startRow, pageSize. For example,
        // startRow 20 with pageSize 10 asks for up to ten events beginning at row 20.
        ServiceFactory.instanceEventService().getEventList(UserDao.getInStance().getUid(), plantId, type, level, status, eventOrderBy, startRow, pageSize)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 获取事件详情
     *
     * @param plantId
     * @param eventId
     * @param avty
     * @param listener
     */
    public static void getEventDetail(long plantId, long eventId, AbstractActivity avty, AbsHttpResponseListener<GetEventDetailRetBean> listener) {
        {
            // Sends the stored uid, plantId and eventId in that order through the event service.
            ServiceFactory.instanceEventService().getEventDetail(UserDao.getInStance().getUid(), plantId, eventId)
                    .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                    .subscribe(new CommonSubscriberWrapper(listener));
        }
    }

    /**
     * 删除事件
     *
     * @param eId
     * @param avty
     * @param listener
     */
    public static void deleteEvent(long eId, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        {
            // Only the stored uid and the event id eId are sent; no plant id is needed for
            // deletion.
            ServiceFactory.instanceEventService().deleteEvent(UserDao.getInStance().getUid(), eId)
                    .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                    .subscribe(new CommonSubscriberWrapper(listener));
        }
    }

    /**
     * 获取用户信息
     *
     * @param avty
     * @param listener
     */
    public static void getUserInfo(AbstractActivity avty, AbsHttpResponseListener<GetUserInfoRetBean> listener) {
        // A fresh bean is built here, so callers pass nothing but the activity and listener.
        BaseUidReqBean reqBean = new BaseUidReqBean();
        // The uid is the only field this method sets on the new bean before it is flattened.
        reqBean.setUid(UserDao.getInStance().getUid());
        // The user service takes this map rather than a plain uid argument, so the uid still
        // travels through ReflectUtil like the other bean-based calls.
        Map<String, String> map = ReflectUtil.toMap(reqBean);
        ServiceFactory.instanceUserService().getUserInfo(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 修改用户信息
     *
     * @param modifyUserInfoReqbean
     * @param avty
     * @param listener
     */
    public static void modifyUserInfo(ModifyUserInfoReqbean modifyUserInfoReqbean, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // The caller's ModifyUserInfoReqbean is changed in place: the stored uid replaces any uid
        // already in it, and the caller's object keeps it after the call.
        modifyUserInfoReqbean.setUid(UserDao.getInStance().getUid());
        Map<String, String> map = ReflectUtil.toMap(modifyUserInfoReqbean);
        ServiceFactory.instanceUserService().modifyUserInfo(map)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 第三方解除绑定
     *
     * @param type
     * @param openId
     * @param avty
     * @param listener
     */
    public static void UnbindThirdparty(int type, String openId, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {
        // Forwards the stored uid, the int type and openId; unlike bindThirdParty, no nickname or
        // token is sent.
        ServiceFactory.instanceUserService().UnbindThirdparty(UserDao.getInStance().getUid(), type, openId)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 提醒设置信息
     *
     * @param avty
     * @param listener
     */
    public static void getMyMindProfile(AbstractActivity avty, AbsHttpResponseListener<GetMyMindProfileRetBean> listener) {
        // Only the stored uid is sent; the listener receives the current settings as
        // GetMyMindProfileRetBean.
        ServiceFactory.instanceSetService().getMyMindProfile(UserDao.getInStance().getUid())
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

    /**
     * 提醒设置信息
     *
     * @param avty
     * @param listener
     */
    public static void setMyMindProfile(boolean b1, boolean b2, boolean b3, boolean b4, boolean b5, boolean b6, boolean b7, AbstractActivity avty, AbsHttpResponseListener<BaseResponseBean> listener) {

        // Each boolean becomes 1 for true and 0 for false and keeps its position, so b1 true with
        // the rest false goes out as 1,0,0,0,0,0,0 after the uid. The meaning of each position is
        // set by the service, not here, so callers must keep the argument order.
        ServiceFactory.instanceSetService().setMyMindProfile(UserDao.getInStance().getUid(), b1 ? 1 : 0, b2 ? 1 : 0, b3 ? 1 : 0, b4 ? 1 : 0, b5 ? 1 : 0, b6 ? 1 : 0, b7 ? 1 : 0)
                .compose(Transformer.apiTransformer(listener.getCtx(), avty != null))
                .subscribe(new CommonSubscriberWrapper(listener));
    }

}
