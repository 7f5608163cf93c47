/*
 * Reaches the data logger endpoints in two ways. Most methods return
 * ServiceFactory.instanceLoggerService() calls composed with Transformer.apiTransformer, while
 * getLoggerDetail wraps the callback-based HttpApi.getCollectorDetail in Observable.create.
 * getDataLoggerStatus reuses the detail endpoint and reduces its answer to a Type.CollectorStatus.
 * Neither static method reads the stored activity.
 */
package com.draradex.rrgf.net.http.serviceimpl;

import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.ServiceFactory;
import com.draradex.rrgf.net.reqbean.online.GetCollectorDetailReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetCollectorDetailRetBean;
import com.draradex.rrgf.net.retbean.online.GetLastFrameRetBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 采集器
 */
public class LoggerServiceImpl {

	private AbstractActivity ctx;

	public LoggerServiceImpl(AbstractActivity ctx) {
		super();
		this.ctx = ctx;
	}

	public Observable<BaseResponseBean> checkDatalogger(String logger_sn) {
		return ServiceFactory.instanceLoggerService().checkDatalogger(logger_sn).compose(Transformer.<BaseResponseBean> apiTransformer(ctx, true));
	}

	/**
	 * 获取该用户该采集器详情信息
	 * 
	 * @param reqBean
	 */
	public static Observable<GetCollectorDetailRetBean> getLoggerDetail(final GetCollectorDetailReqBean reqBean) {
		// Nothing is requested until subscription, and each subscriber triggers its own HttpApi
		// request. No apiTransformer is composed here, unlike the other methods.
		return Observable.create(new Observable.OnSubscribe<GetCollectorDetailRetBean>() {
			@Override
			public void call(final Subscriber<? super GetCollectorDetailRetBean> subscriber) {
				HttpApi.getCollectorDetail(reqBean, null, new AbsHttpResponseListener<GetCollectorDetailRetBean>(null) {
					@Override
					protected void onSuccessResultCode(GetCollectorDetailRetBean object) {
						super.onSuccessResultCode(object);
						// The isUnsubscribed checks keep a late response from reaching a
						// subscriber that has already unsubscribed.
						if (!subscriber.isUnsubscribed()) {
							subscriber.onNext(object);
							subscriber.onCompleted();
						}
					}

					@Override
					protected void onFinish() {
						super.onFinish();
						// If onFinish runs without a prior success callback, the subscriber
						// receives completion with no item, so it must handle an empty stream.
						if (!subscriber.isUnsubscribed()) {
							subscriber.onCompleted();
						}
					}
				});
			}
		});
	}

	/**
	 * Uses the ctx parameter, not the field, for apiTransformer, because the parameter shadows the
	 * field inside this method.
	 */
	public Observable<GetCollectorDetailRetBean> getDataLoggerDetail(String logger_sn, AbstractActivity ctx) {
		long uid = UserDao.getInStance().getUid();
		return ServiceFactory.instanceLoggerService().getDataloggerDetail(logger_sn, uid).compose(Transformer.<GetCollectorDetailRetBean> apiTransformer(ctx, true));
	}
	
	/**
	 * 获取采集器状态
	 */
	public Observable<Type.CollectorStatus> getDataLoggerStatus(String logger_sn) {
		long uid = UserDao.getInStance().getUid();
		return ServiceFactory.instanceLoggerService().getDataloggerDetail(logger_sn, uid)
				.map(new Func1<GetCollectorDetailRetBean, Type.CollectorStatus>() {
					@Override
					public Type.CollectorStatus call(GetCollectorDetailRetBean getCollectorDetailRetBean) {
						// A null response or null logger info maps to UNKNOW instead of failing,
						// so each response that arrives yields a status value. The mapping runs
						// before apiTransformer.
						if (getCollectorDetailRetBean == null || getCollectorDetailRetBean.getLogger_info() == null){
							return Type.CollectorStatus.UNKNOW;
						}
						else {
							return getCollectorDetailRetBean.getLogger_info().getStatus();
						}
					}
				})
				.compose(Transformer.<Type.CollectorStatus> apiTransformer(ctx, false));
	}
	
	
	

    /**
     * 获取采集器的最新一帧数据
     * @param logger_sn
     * @param showLoading
     * @param ctx
     * @return
     */
    public static Observable<GetLastFrameRetBean> getLastFrame(String logger_sn, boolean showLoading,
            com.draradex.basecomponent.activity.AbstractActivity ctx){
        // Static, and bound to the basecomponent AbstractActivity passed in, with the loading flag
        // supplied by the caller.
        return ServiceFactory.instanceLoggerService().getLastFrame(logger_sn)
                .compose(Transformer.<GetLastFrameRetBean> apiTransformer(ctx, showLoading));
    }
}
