/*
 * Turns failures into user-facing messages, mostly localized strings read through the application
 * context. parseServerError maps a numeric code returned by the server to text, and
 * parseApiException maps an exception thrown during a request by testing its type in a fixed
 * order. Callers get a displayable String, except that parseApiException returns null for
 * ReLoginFailedException.
 */
package com.draradex.rrgf.util;

import android.accounts.NetworkErrorException;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.exception.ReLoginFailedException;
import com.draradex.rrgf.exception.TokenInvalideException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

public class ServerErrorUtil {

    /**
     * Each code is matched exactly and the case order carries no meaning; e.g. 13 returns the
     * abshttpresponselistener_14 text, while unlisted codes such as 20, 26 or 29 keep the generic
     * text set first.
     */
    public static String parseServerError(int errorCode){
        // Generic fallback kept for any code without its own case, including those reaching the
        // empty default branch.
        String error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_1);
        switch (errorCode){
            case -1:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_2);
                break;
            case 203:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_36);
                //第三方用户已存在
                break;
            case 999:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_28);
                //未知的错误
                break;
            case 3:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_4);
                //手机号格式无效
                break;
            case 4:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_5);
                //手机验证码无效
                break;
            case 5:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_6);
                //发送验证码失败
                break;
            case 6:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_7);
                //邮箱验证码无效
                break;
            case 7:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_8);
                //邮箱格式无效
                break;
            case 8:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_9);
                //邮箱已被注册
                break;
            case 9:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_10);
                //验证码过期,包含传入空验证码
                break;
            case 10:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_11);
                //密码为空
                break;
            case 11:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_12);
                //频繁操作禁止登陆
                break;
            case 12:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_13);
                //账号不存在
                break;
            case 13:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_14);
                //账号密码错误
                break;
            case 14:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_15);
                //手机格式有误
                break;
            case 15:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_16);
                //未输入验证码
                break;
            case 16:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_17);
                //未输入密码
                break;
            case 17:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_18);
                //年份无效
                break;
            case 18:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_19);
                //月份无效
                break;
            case 19:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_20);
                //日无效
                break;
            case 21:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_21);
                //未输入用户代码
                break;
            case 22:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_22);
                //未输入用户类型
                break;
            case 23:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_23);
                //未输入用户国家
                break;
            case 24:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_24);
                //设备型号无效
                break;
            case 25:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_25);
                //时区无效
                break;
            case 27:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_26);
                //token过期
                break;
            case 28:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_27);
                //token无效
                break;
            // Shares the resource of code 28, so 28 and 30 read the same to the user.
            case 30://无效token，一般首次登录返回
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_27);
                break;
            // Codes 36 to 42 draw on commonsubscriber_ resources rather than
            // abshttpresponselistener_ ones.
            case 36:
                error = MyApplication.getAppContext().getString(R.string.commonsubscriber_44);
                //传入的语言不合理
                break;
            case 37:
                error = MyApplication.getAppContext().getString(R.string.commonsubscriber_45);
                //传入获取时区code不存在
                break;
            case 38:
                error = MyApplication.getAppContext().getString(R.string.commonsubscriber_46);
                //传入的电话号码不存在
                break;
            case 39:
                error = MyApplication.getAppContext().getString(R.string.commonsubscriber_47);
                //传入的设备Id不存在
                break;
            case 40:
                error = MyApplication.getAppContext().getString(R.string.commonsubscriber_48);
                //传入的设备时区不存在
                break;
            case 41:
                error = MyApplication.getAppContext().getString(R.string.commonsubscriber_49);
                //传入的电站Id不存在
                break;
            case 42:
                error = MyApplication.getAppContext().getString(R.string.commonsubscriber_50);
                //请传入正确的天气查询类型。
                break;
            case 50:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_29);
                //搜索验证码无效
                break;
            case 51:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_30);
                //无效用户代码
                break;
            case 52:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_31);
                //用户已存在
                break;
            case 53:
                // The only case returning a fixed literal instead of a resource, so this text
                // stays in Chinese whatever the app language.
                error = "采集器已绑定存在";
                break;
            case 54:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_35);
                //采集器已被他人绑定
                break;
            case 300:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_39);
                //无效密码
                break;
            case 301:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_38);
                //无效手机
                break;
            case 302:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_37);
                //绑定已失效
                break;
            case 303:
                error = MyApplication.getAppContext().getString(R.string.servererrorutil_40);
                //第三方ID已存在
                break;
            case 304:
                error = MyApplication.getAppContext().getString(R.string.servererrorutil_41);
                //第三方ID已被绑定
                break;
            case 1001:
                // In codes 1001 to 1003 the resource numbers do not follow the codes: 1002 uses
                // _42 and 1003 uses _41; the inline notes give each meaning.
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_40);
                //数据库异常
                break;
            case 1002:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_42);
                //网络请求超时
                break;
            case 1003:
                error = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_41);
                //网络请求异常
                break;
            default:
                //未知错误
        }
        return error;
    }

    /**
     * Order matters because instanceof also matches subclasses: SocketTimeoutException,
     * ConnectTimeoutException, ConnectException and UnknownHostException are all IOExceptions, so
     * they must be tested before the generic IOException branch or they would all get its message.
     */
    public static String parseApiException(Throwable e) {
        // Prints the stack trace on every call, including the case that returns null.
        e.printStackTrace();
        String msg;
        if (e instanceof SocketTimeoutException) {
            msg = MyApplication.getAppContext().getString(R.string.commonsubscriber_37);
        } else if (e instanceof HttpException) {
            // String.format fills the resource's placeholder with the HttpException's message, the
            // reason phrase of the HTTP response.
            msg = String.format(MyApplication.getAppContext().getString(R.string.abshttpresponselistener_32), ((HttpException) e).message());
        } else if (e instanceof ConnectTimeoutException) {
            // The Apache client's connect timeout gets its own message, distinct from the read
            // timeout above.
            msg = MyApplication.getAppContext().getString(R.string.commonsubscriber_38);
        } else if (e instanceof ConnectException) {
            // ConnectException is a SocketException, so it is caught here first; both branches
            // give the same connection message as the NetworkErrorException and
            // UnknownHostException branches.
            msg = MyApplication.getAppContext().getString(R.string.commonsubscriber_39);
        } else if (e instanceof SocketException) {
            msg = MyApplication.getAppContext().getString(R.string.commonsubscriber_39);
        } else if (e instanceof NetworkErrorException) {
            msg = MyApplication.getAppContext().getString(R.string.commonsubscriber_39);
        } else if (e instanceof UnknownHostException) {
            msg = MyApplication.getAppContext().getString(R.string.commonsubscriber_39);
        } else if (e instanceof TokenInvalideException) {
            msg = MyApplication.getAppContext().getString(R.string.abshttpresponselistener_3);
        } else if (e instanceof IOException) {
            // Catch-all for other I/O failures; the timeout, connection and host failures have
            // already been handled above.
            msg = MyApplication.getAppContext().getString(R.string.commonsubscriber_40);
        } else if (e instanceof HttpException) {
            msg = String.format(MyApplication.getAppContext().getString(R.string.commonsubscriber_41), ((HttpException) e).message());
        } else if (e instanceof ReLoginFailedException) {
            // Returns null rather than text, so callers must check for null before showing the
            // result.
            return null;
        } else {
            // Any other throwable, runtime errors included, gets the generic message.
            msg = MyApplication.getAppContext().getString(R.string.commonsubscriber_42);
        }
        return msg;
    }


}
