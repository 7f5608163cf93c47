/*
 * Declares the user-account HTTP endpoints as a Retrofit interface, and each method returns an
 * RxJava Observable of a response bean. Retrofit builds the implementation, which needs an RxJava
 * call adapter, and a request is sent only once a caller subscribes. POST methods marked
 * FormUrlEncoded send passwords or the FieldMap entries in the form body, while every other
 * argument goes into the URL query string. Several flows take two calls in order: reg_by_phone and
 * then sms_reg_confirm, modify_by_email and then email_modify_confirm, and modify_by_phone and
 * then sms_modify_confirm. The login, confirm and registration calls all send the same terminate,
 * push_sn, timezone, lan and country values.
 */
package com.draradex.rrgf.net.http.service;

import com.draradex.rrgf.net.retbean.BindThirdPartyRetBean;
import com.draradex.rrgf.net.retbean.EmailLoginConfirmRetBean;
import com.draradex.rrgf.net.retbean.GetMyStationRetBean;
import com.draradex.rrgf.net.retbean.GetUserInfoRetBean;
import com.draradex.rrgf.net.retbean.LoginRetBean;
import com.draradex.rrgf.net.retbean.ModifyEmailConfirmRetBean;
import com.draradex.rrgf.net.retbean.RegEmailRetBean;
import com.draradex.rrgf.net.retbean.RegisterThirdRetBean;
import com.draradex.rrgf.net.retbean.SmsLoginConfirmRetBean;
import com.draradex.rrgf.net.retbean.SmsRegConfirmRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 用户的Http接口
 */
public interface UserService {

    /**
     * An interface field is implicitly public, static and final, so this is a compile-time
     * constant, which the GET and POST annotations require. It is joined to each endpoint name, so
     * "user/" plus "login" gives "user/login". The path has no leading slash, so Retrofit resolves
     * it relative to the configured base URL. If that base URL has a path ending in a slash,
     * "user/login" is added after it. Changing this value moves every endpoint in the interface at
     * once, and replacing it with a value built at runtime would not compile inside the
     * annotations.
     */
    String USER_PATH = "user/";

    /**
     * 用户登录接口
     */
    @FormUrlEncoded
    @POST(USER_PATH + "login")
    Observable<LoginRetBean> login(@Query("user_id") String account,
                                   @Field("user_pass") String password,
                                   @Query("terminate") String terminate,
                                   @Query("push_sn") String pushId,
                                   @Query("timezone") int timeZoneId,
                                   @Query("lan") String language,
                                   @Query("country") String country);


    /**
     * 获取已绑定电站列表(get_my_plant)
     */
    @GET(USER_PATH + "get_my_plant")
    Observable<GetMyStationRetBean> getMyPlants(@QueryMap Map<String, String> map);

    /**
     * 第三方绑定
     */
    @GET(USER_PATH + "bind_thirdparty")
    Observable<BindThirdPartyRetBean> bindThirdParty(@Query("uid") long userId,
                                                     @Query("user_type") int userType,
                                                     @Query("user_code") String userCode,
                                                     @Query("nike_name") String userName,
                                                     @Query("photo") String photo);

    /**
     * 获取用户个人信息接口
     */
    @GET(USER_PATH + "get_user_info")
    Observable<GetUserInfoRetBean> getUserInfo(@QueryMap Map<String, String> map);

    /**
     * 用户修改个性签名
     */
    @GET(USER_PATH + "modify_user_signature")
    Observable<BaseResponseBean> modifyUserSignature(@Query("uid") long userId,
                                                     @Query("signature") String signature);

    /**
     * 通过邮箱找回密码
     */
    @GET(USER_PATH + "find_pwd_by_email")
    Observable<BaseResponseBean> emailLogin(@Query("email") String email,
                                                   @Query("lan") String language);

    /**
     * 通过手机号找回密码
     */
    @GET(USER_PATH + "find_pwd_by_phone")
    Observable<BaseResponseBean> smsLogin(@Query("phone") String phone);

    /**
     * 用户通过短信认证
     */
    @GET(USER_PATH + "sms_login_confirm")
    Observable<SmsLoginConfirmRetBean> smsLoginConfirm(@Query("mobile") String phone,
                                                   @Query("sms_code") String smsCode,
                                                   @Query("terminate") String terminate,
                                                   @Query("push_sn") String pushId,
                                                   @Query("timezone") int timeZoneId,
                                                   @Query("lan") String language,
                                                   @Query("country") String country);

    /**
     * 邮箱认证
     */
    @GET(USER_PATH + "email_login_confirm")
    Observable<EmailLoginConfirmRetBean> emailLoginConfirm(@Query("email") String email,
                                                      @Query("code") String smsCode,
                                                      @Query("terminate") String terminate,
                                                      @Query("push_sn") String pushId,
                                                      @Query("timezone") int timeZoneId,
                                                      @Query("lan") String language,
                                                      @Query("country") String country);

    /**
     * 退出登录
     */
    @GET(USER_PATH + "logout")
    Observable<BaseResponseBean> logout(@Query("uid") long uid);

    /**
     * 手机号注册第一步
     */
    @FormUrlEncoded
    @POST(USER_PATH + "reg_by_phone")
    Observable<BaseResponseBean> smsReg(@Query("phone") String phone,
                                        @Query("nike") String nike,
                                        @Field("pwd") String pwd);
    /**
     * 手机号注册短信验证
     */
    @GET(USER_PATH + "sms_reg_confirm")
    Observable<SmsRegConfirmRetBean> smsRegConfirm(@Query("mobile") String id,
                                                          @Query("sms_code") String code,
                                                          @Query("terminate") String terminate,
                                                          @Query("push_sn") String pushId,
                                                          @Query("timezone") int timeZoneId,
                                                          @Query("lan") String language,
                                                          @Query("country") String country);

    /**
     * 邮箱注册
     */
    @FormUrlEncoded
    @POST(USER_PATH + "reg_by_email")
    Observable<RegEmailRetBean> regEmail(@Query("email") String email,
                                         @Query("nike") String nike,
                                         @Field("pwd") String pwd,
                                         @Query("terminate") String terminate,
                                         @Query("push_sn") String pushId,
                                         @Query("timezone") int timeZoneId,
                                         @Query("lan") String language,
                                         @Query("country") String country);
    /**
     * 修改密码
     * password : 新密码
     */
    @FormUrlEncoded
    @POST(USER_PATH + "modify_user_password")
    Observable<BaseResponseBean> modifyUserPwd(@Field("password") String nawPwd,
                                               @Query("uid") long uid);

    /**
     * 邮箱修改第一步
     * email : 需要修改成的邮箱
     */
    @GET(USER_PATH + "modify_by_email")
    Observable<BaseResponseBean> modifyUserEmail(@Query("uid") long uid,
                                                          @Query("email") String email,
                                                          @Query("lan") String language);

    /**
     * 邮箱修改第二步
     */
    @GET(USER_PATH + "email_modify_confirm")
    Observable<ModifyEmailConfirmRetBean> modifyEmailConfirm(@Query("uid") long uid,
                                                        @Query("code") String code,
                                                        @Query("email") String email);

    /**
     * 直接修改手机号
     */
    @GET(USER_PATH + "sms_modify_confirm")
    Observable<BaseResponseBean> smsModifyConfirm(@Query("uid") long uid,
                                                  @Query("mobile") String phone,
                                                  @Query("sms_code") String code);
    /**
     * 获取短信验证码
     */
    @GET(USER_PATH + "modify_by_phone")
    Observable<BaseResponseBean> smsModify(@Query("uid") long uid,
                                           @Query("phone") String phone);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST(USER_PATH + "modify_user_info")
    Observable<BaseResponseBean> modifyUserInfo(@FieldMap Map<String, String> map);

    /**
     * 找回密码
     */
    @FormUrlEncoded
    @POST(USER_PATH + "reset_user_password")
    Observable<BaseResponseBean> resetPwd(@Field("password") String pwd,
                                          @Query("uid") long uid,
                                          @Header("token") String token);

    /**
     * 第三方注册
     */
    @GET(USER_PATH + "reg_thirdparty")
    Observable<RegisterThirdRetBean> regThird(@Query("user_type") String userType,
                                             @Query("user_code") String userCode,
                                             @Query("nike_name") String nikeName,
                                             @Query("photo") String photoUrl,
                                             @Query("terminate") String terminate,
                                             @Query("push_sn") String pushId,
                                             @Query("timezone") int timeZoneId,
                                             @Query("lan") String language,
                                             @Query("country") String country);

    /**
     * 第三方解绑
     */
    @GET(USER_PATH + "ubind_thirdparty")
    Observable<BaseResponseBean> UnbindThirdparty(@Query("uid") long userId,
                                                  @Query("user_type") int userType,
                                                  @Query("user_code") String userCode);

}
