/*
 * Extends the retry logic so that an invalid-token error first triggers a fresh login with the
 * stored account and password, and then the request is retried. Code -1 fails the stream, code 1
 * runs the login, and any other code waits retryInterval seconds. A successful login writes the
 * new token into the stored user and emits at once, so retryWhen resubscribes the original request
 * with no delay. A failed login ends the stream with ReLoginFailedException.
 */
package com.draradex.rrgf.rxjava.retryfun;

import android.text.TextUtils;

import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.exception.ReLoginFailedException;
import com.draradex.rrgf.net.http.serviceimpl.UserServiceImpl;
import com.draradex.rrgf.net.retbean.LoginRetBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * token失效时先重新登录再重试
 */
public class TokenInvalidRetryFun extends ApiFailedRetryFun {

    public TokenInvalidRetryFun(long retryInterval, int retryCount, AbstractActivity ctx) {
        super(retryInterval, retryCount, ctx);
    }

    public TokenInvalidRetryFun(RxFragmentActivity ctx) {
        super(ctx);


    }

    @Override
    protected Observable<? extends Long> onException(final Observable<? extends Throwable> observable, long tryCount) {

        //-1 不重试
        if (tryCount == -1) {
            return observable.flatMap(new Func1<Throwable, Observable<Long>>() {
                @Override
                public Observable<Long> call(Throwable throwable) {
                    return Observable.error(throwable);//不重试了
                }
            });
        } else if (tryCount == 1) {
            //token失效，重新登录
            UserBean userBean = UserDao.getInStance().getUserBean();
            // Without a stored user or password there is nothing to log in with, so the original
            // error ends the stream.
            if (userBean == null || TextUtils.isEmpty(userBean.getPassword())) {
                //无用户或者无密码
                return observable.flatMap(new Func1<Throwable, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Throwable throwable) {
                        return Observable.error(throwable);//不重试了
                    }
                });

            } else {
                String pwd = userBean.getPassword();
                return new UserServiceImpl(ctx).login(userBean.getAccount(), pwd)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                        .compose(Transformer.<LoginRetBean>apiTransformer(ctx, false, new ApiFailedRetryFun(1, 1, ctx)))
                        .flatMap(new Func1<LoginRetBean, Observable<Long>>() {
                            @Override
                            public Observable<Long> call(LoginRetBean loginRetBean) {
                                // Login counts as successful only when the result is 1 and the
                                // token is non-empty.
                                if (loginRetBean != null && loginRetBean.getResult() == 1 && !TextUtils.isEmpty(loginRetBean.getToken())) {
                                    //登录成功
                                    String token = loginRetBean.getToken();
                                    //存入数据库
                                    UserBean user = UserDao.getInStance().getUserBean();
                                    user.setToken(token);
                                    UserDao.getInStance().createOrUpdate(user);
                                    // Emitting 1L right away makes retryWhen resubscribe the
                                    // original request immediately, now carrying the stored new
                                    // token.
                                    return Observable.just(1L);


                                } else {
                                    //登录失败

                                    return Observable.error(new ReLoginFailedException());

                                }

                            }
                        });

            }
        }

        // Reached for every code other than -1 and 1, for example 100 from a timeout.
        return Observable.timer(retryInterval, TimeUnit.SECONDS);
    }


}
