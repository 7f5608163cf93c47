/*
 * Turns intention request beans into string maps with ReflectUtil.toMap and sends them to the
 * intention service, first setting the current uid from UserDao on the bean. Most methods send one
 * request each. modifyIntention chains two: it creates a plant through
 * PlantServiceImpl.createPlant, then uses the returned time zone to build and send the modify
 * request. Every result passes through Transformer.apiTransformer bound to the stored activity.
 */
package com.draradex.rrgf.net.http.serviceimpl;

import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.javautil.ReflectUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.http.ServiceFactory;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.CreateIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.GetIntentionDetailReqbean;
import com.draradex.rrgf.net.reqbean.online.GetIntentionlistReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyIntentionReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.CompleteIntentionPlantRetBean;
import com.draradex.rrgf.net.retbean.online.CreateIntentionRetBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionListRetBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class IntentionServiceImpl {

	private AbstractActivity ctx;

	public IntentionServiceImpl(AbstractActivity ctx) {
		super();
		this.ctx = ctx;
	}

	/**
	 * Both bean arguments are read, and completeIntentionReqBean is also written: it receives the
	 * location fields and the time zone, so a caller that reuses it sees those values afterwards.
	 * An error from createPlant ends the chain before any modify request is sent.
	 */
	public Observable<BaseResponseBean> modifyIntention(final long planId, final String polyPath, final CreateIntentionReqBean reqBean,
			final CompleteIntentionReqBean completeIntentionReqBean) {
		return new PlantServiceImpl(ctx).createPlant(reqBean)
				.flatMap(new Func1<CreateIntentionRetBean, Observable<BaseResponseBean>>() {
					@Override
					public Observable<BaseResponseBean> call(CreateIntentionRetBean createIntentionRetBean) {
						completeIntentionReqBean.setTime_zone(createIntentionRetBean.getTime_zone());
						completeIntentionReqBean.setArea(reqBean.getArea());
						completeIntentionReqBean.setRectangle(polyPath);
						completeIntentionReqBean.setAddr(reqBean.getAddr());
						completeIntentionReqBean.setLongitude(reqBean.getLongitude());
						completeIntentionReqBean.setLatitude(reqBean.getLatitude());
						completeIntentionReqBean.setCity_code(reqBean.getCity_code());

						// The capacity setter below acts on this new instance, not on
						// completeIntentionReqBean.
						CompleteIntentionReqBean completeIntentionReqBeanNew = new CompleteIntentionReqBean(completeIntentionReqBean);
						try {
							// Divides the capacity string by "1000" through BigDecimalUtils, with
							// 2 as the third argument, and stores the plain, non-exponent form. If
							// the helper throws NumberFormatIncorrectException, the capacity is
							// set to "5" instead.
							completeIntentionReqBeanNew.setCapacity(BigDecimalUtils.divide(completeIntentionReqBeanNew.getCapacity(), "1000", 2).toPlainString());
						} catch (NumberFormatIncorrectException e) {
							e.printStackTrace();
							completeIntentionReqBeanNew.setCapacity("5");
						}

						ModifyIntentionReqBean modifyIntentionReqBean = new ModifyIntentionReqBean(completeIntentionReqBeanNew);
						modifyIntentionReqBean.setIntention_id(planId);
						modifyIntentionReqBean.setUid(UserDao.getInStance().getUid());
						// The map is built only after intention_id and uid are set, because toMap
						// reads the bean's fields as they are at that moment.
						Map<String, String> params = ReflectUtil.toMap(modifyIntentionReqBean);
						// This inner request has its own apiTransformer with false, while the
						// outer chain adds another one with true around the whole sequence.
						return ServiceFactory.instanceIntentionService().modifyIntention(params)
								.compose(Transformer.<BaseResponseBean>apiTransformer(ctx, false));
					}
				}).compose(Transformer.<BaseResponseBean>apiTransformer(ctx, true));
	}

	/**
	 * This method and the next three set uid on the bean passed in, so the caller's object is
	 * modified before it is converted.
	 */
	public Observable<GetIntentionListRetBean> getIntentionList(GetIntentionlistReqBean reqbean) {
		reqbean.setUid(UserDao.getInStance().getUid());
		Map<String, String> params = ReflectUtil.toMap(reqbean);
		return ServiceFactory.instanceIntentionService().getIntentionList(params)
				.compose(Transformer.<GetIntentionListRetBean>apiTransformer(ctx, false));
	}

	public Observable<GetIntentionDetailRetBean> getIntentionDetail(GetIntentionDetailReqbean reqbean) {
		reqbean.setUid(UserDao.getInStance().getUid());
		Map<String, String> params = ReflectUtil.toMap(reqbean);
		return ServiceFactory.instanceIntentionService().getIntentionDetail(params)
				.compose(Transformer.<GetIntentionDetailRetBean>apiTransformer(ctx, false));
	}

	public Observable<BaseResponseBean> deleteIntention(GetIntentionDetailReqbean reqbean) {
		reqbean.setUid(UserDao.getInStance().getUid());
		Map<String, String> params = ReflectUtil.toMap(reqbean);
		return ServiceFactory.instanceIntentionService().deleteIntention(params)
				.compose(Transformer.<BaseResponseBean>apiTransformer(ctx, false));
	}

	/**
	 * Unlike the list, detail and delete calls, this one passes true to apiTransformer.
	 */
	public Observable<CompleteIntentionPlantRetBean> completeIntention(CompleteIntentionReqBean reqbean) {
		reqbean.setUid(UserDao.getInStance().getUid());
		Map<String, String> params = ReflectUtil.toMap(reqbean);
		return ServiceFactory.instanceIntentionService().completeIntention(params)
				.compose(Transformer.<CompleteIntentionPlantRetBean>apiTransformer(ctx, true));
	}

}
