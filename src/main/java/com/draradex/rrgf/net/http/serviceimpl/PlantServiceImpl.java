/*
 * Builds plant requests and sends them through ServiceFactory.instancePlantService(). Bean-based
 * calls flatten the bean into a string map with ReflectUtil.toMap, usually after setting the uid
 * from UserDao; the rest pass scalar arguments. Each request ends in Transformer.apiTransformer
 * with the stored activity and a per-method flag. modifyPlantLocation and
 * completePlantAndAddDataLogger chain several requests with flatMap, and each step reads the
 * previous response.
 */
package com.draradex.rrgf.net.http.serviceimpl;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.javautil.ReflectUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.http.ServiceFactory;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.CompletePlantReqBean;
import com.draradex.rrgf.net.reqbean.online.ComputeFinaceReqBean;
import com.draradex.rrgf.net.reqbean.online.CreateIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantLocationReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantReqBean;
import com.draradex.rrgf.net.retbean.GetDeviceListRetBean;
import com.draradex.rrgf.net.retbean.SearchStationsRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.CompleteFinceRetBean;
import com.draradex.rrgf.net.retbean.online.CompleteIntentionPlantRetBean;
import com.draradex.rrgf.net.retbean.online.CreateIntentionRetBean;
import com.draradex.rrgf.net.retbean.online.GetCompanyListRetBean;
import com.draradex.rrgf.net.retbean.online.GetCurrencyRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.net.retbean.online.PlantCreateAndAddLoggerRetBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * 电站类
 */
public class PlantServiceImpl {

	/**
	 * Activity passed to apiTransformer. In completePlantAndAddDataLogger it is also the context
	 * given to SharedPrefUtil.
	 */
	private AbstractActivity ctx;

	public PlantServiceImpl(AbstractActivity ctx) {
		super();
		this.ctx = ctx;
	}

	/**
	 * 查找电站列表
	 * @param isExpansion 扩展类型
	 * @param pageIndex  当前页码
	 * @param status 状态
	 * @param address
	 * @param latitude
	 * @param longitude
	 * @param name
	 * @param pageSize 页码大小
	 * @param sortType 排序方式
	 * @param sortOrder 排序顺序
	 * @param isRetOnlyStatus
	 */
    public Observable<SearchStationsRetBean> searchPlantList(int isExpansion,int pageIndex, String status,
            String address, double latitude, double longitude, String name, int pageSize, int sortType,
            int sortOrder, int isRetOnlyStatus) {
		// The service's argument order differs from this method's: pageIndex comes after address,
		// and a fixed 0 is inserted before sortType. Both signatures must be changed together.
		long uid = UserDao.getInStance().getUid();
        return ServiceFactory.instancePlantService()
                .searchPlantList(uid, isExpansion, status, address, pageIndex, latitude, longitude, name, pageSize, 0,
                        sortType, sortOrder, isRetOnlyStatus)
                .compose(Transformer.<SearchStationsRetBean> apiTransformer(ctx, false));
	}

	/**
	 * 新增电站信息
	 * 
	 * @param reqBean
	 * @return
	 */
	public Observable<CreateIntentionRetBean> createPlant(CreateIntentionReqBean reqBean) {
		// Defaults the loading flag to true. modifyPlantLocation and
		// IntentionServiceImpl.modifyIntention call this overload.
		return createPlant(reqBean, true);
	}

	/**
	 * 新增电站信息
	 * 
	 * @param reqBean
	 * @return
	 */
	public Observable<CreateIntentionRetBean> createPlant(CreateIntentionReqBean reqBean, boolean showLoading) {
		// No uid is set here, unlike modifyPlant, so the map holds only what the caller put in
		// reqBean.
		Map<String, String> params = ReflectUtil.toMap(reqBean);
		return ServiceFactory.instancePlantService().createPlant(params)
				.compose(Transformer.<CreateIntentionRetBean> apiTransformer(ctx, showLoading));
	}

	/**
	 * 从意向电站转电站界面修改地址
	 * 
	 * @param plantId
	 * @param polyPath
	 * @param reqBean
	 * @param completeIntentionReqBean
	 * @return
	 */
	public Observable<BaseResponseBean> modifyPlantLocation(final long plantId, final String polyPath, final CreateIntentionReqBean reqBean,
			final CompleteIntentionReqBean completeIntentionReqBean) {
		// Of the create response, only getTime_zone is read, and it is written into
		// completeIntentionReqBean. The location request itself is built for plantId, and the
		// caller's completeIntentionReqBean is modified along the way.
		return createPlant(reqBean).flatMap(new Func1<CreateIntentionRetBean, Observable<BaseResponseBean>>() {
			@Override
			public Observable<BaseResponseBean> call(CreateIntentionRetBean createIntentionRetBean) {
				completeIntentionReqBean.setTime_zone(createIntentionRetBean.getTime_zone());
				completeIntentionReqBean.setArea(reqBean.getArea());
				completeIntentionReqBean.setRectangle(polyPath);
				completeIntentionReqBean.setAddr(reqBean.getAddr());
				completeIntentionReqBean.setLongitude(reqBean.getLongitude());
				completeIntentionReqBean.setLatitude(reqBean.getLatitude());
				completeIntentionReqBean.setCity_code(reqBean.getCity_code());

				// The map type comes from completeIntentionReqBean, while the other overload fixes
				// it to "google". The address comes straight from reqBean.
				ModifyPlantLocationReqBean modifyplantLocationReqBean = new ModifyPlantLocationReqBean(plantId, completeIntentionReqBean.getLatitude(),
						completeIntentionReqBean.getLongitude(), completeIntentionReqBean.getCity_code(), completeIntentionReqBean.getMap_type(),
						completeIntentionReqBean.getRectangle(), reqBean.getAddr());
				modifyplantLocationReqBean.setUid(UserDao.getInStance().getUid());
				Map<String, String> params = ReflectUtil.toMap(modifyplantLocationReqBean);
				// This inner request and the whole chain both compose apiTransformer with true.
				return ServiceFactory.instancePlantService().modifyPlantLocation(params)
						.compose(Transformer.<BaseResponseBean> apiTransformer(ctx, true));
			}
		}).compose(Transformer.<BaseResponseBean> apiTransformer(ctx, true));
	}

	/**
	 * 修改电站信息:修改地址
	 * 
	 * @return
	 */
	public Observable<BaseResponseBean> modifyPlantLocation(long plantId, double latitude, double longitude, String city_code, String rectangle, String addr) {

		// Every call through this overload sends "google" as the map type.
		ModifyPlantLocationReqBean reqBean = new ModifyPlantLocationReqBean(plantId, latitude, longitude, city_code, "google", rectangle, addr);
		reqBean.setUid(UserDao.getInStance().getUid());

		Map<String, String> params = ReflectUtil.toMap(reqBean);
		return ServiceFactory.instancePlantService().modifyPlantLocation(params).compose(Transformer.<BaseResponseBean> apiTransformer(ctx, true));
	}

	/**
	 * 修改电站信息:修改汇总所有字段
	 * 
	 * @param modifyPlantReqBean
	 * @return
	 */
	public Observable<BaseResponseBean> modifyPlant(ModifyPlantReqBean modifyPlantReqBean) {
		// Sets uid before toMap so that it lands in the request map. modifyPlantInfo repeats these
		// exact steps.
		modifyPlantReqBean.setUid(UserDao.getInStance().getUid());
		Map<String, String> params = ReflectUtil.toMap(modifyPlantReqBean);
		return ServiceFactory.instancePlantService().modifyPlant(params).compose(Transformer.<BaseResponseBean> apiTransformer(ctx, true));
	}

	/**
	 * 绑定电站的设备
	 * @param plantId
	 * @param deviceSn
	 * @param uid
	 * @return
	 */
	public Observable<BaseResponseBean> bindPlantDevice(long plantId, String deviceSn, long uid) {
		// Takes uid from the caller rather than from UserDao. The service expects uid first, then
		// plantId, then the serial.
		return ServiceFactory.instancePlantService().bindPlantDevice(uid, plantId, deviceSn)
				.compose(Transformer.<BaseResponseBean> apiTransformer(ctx, true));
	}

	/**
	 * 意向电站完成安装
	 * 
	 * @return
	 */
	public Observable<CompleteIntentionPlantRetBean> completePlant(CompletePlantReqBean reqBean) {
		// Every parameter comes from the caller's bean, and no uid is set.
		Map<String, String> params = ReflectUtil.toMap(reqBean);
		return ServiceFactory.instancePlantService().completePlant(params).compose(Transformer.<CompleteIntentionPlantRetBean> apiTransformer(ctx, true));
	}

	/**
	 * 完成安装、绑定采集器并获取设备列表
     *
	 * @param reqBean
	 * @param collectorSn
	 * @return
	 */
	public Observable<PlantCreateAndAddLoggerRetBean> completePlantAndAddDataLogger(final CompletePlantReqBean reqBean, final String collectorSn) {

        // Three requests run in sequence: completion, then binding collectorSn to the returned
        // plant id, then fetching that plant's device list. Each step runs only when the previous
        // result is 1. Otherwise the chain stops with a PlantCreateAndAddLoggerRetBean carrying
        // that result, where -1 is replaced by a code specific to the step. Only the outer chain
        // gets apiTransformer.
        Map<String, String> params = ReflectUtil.toMap(reqBean);
		return ServiceFactory.instancePlantService().completePlant(params)
				.flatMap(new Func1<CompleteIntentionPlantRetBean, Observable<PlantCreateAndAddLoggerRetBean>>() {
					@Override
					public Observable<PlantCreateAndAddLoggerRetBean> call(final CompleteIntentionPlantRetBean retBean1) {
						// On failure the returned bean holds neither completion nor device data.
						// For example, a result of 0 stays 0 and a result of -1 becomes 1002.
						if (retBean1.getResult() == 1) {

							// The dirty flag is written as soon as completion succeeds and before
							// binding, so it stays set even when binding or the list fetch fails
							// afterwards.
							SharedPrefUtil.putBoolean(ctx, SharedPreKey.COLLECTOR_LIST_DIRTY, true);

							final long uid = UserDao.getInStance().getUid();

							// The plant id from retBean1 ties both the binding and the later
							// device list fetch to the plant just completed.
							return ServiceFactory.instancePlantService().bindPlantDevice(uid, retBean1.getPlantId(), collectorSn)
									.flatMap(new Func1<BaseResponseBean, Observable<PlantCreateAndAddLoggerRetBean>>() {
										@Override
										public Observable<PlantCreateAndAddLoggerRetBean> call(BaseResponseBean baseResponseBean) {
											if (baseResponseBean.getResult() == 1) {
												return ServiceFactory.instancePlantService().getPlantDeviceList(uid, retBean1.getPlantId())
														.map(new Func1<GetDeviceListRetBean, PlantCreateAndAddLoggerRetBean>() {
															@Override
															public PlantCreateAndAddLoggerRetBean call(GetDeviceListRetBean getDeviceListRetBean) {
																if (getDeviceListRetBean.getResult() == 1) {
																	return new PlantCreateAndAddLoggerRetBean(getDeviceListRetBean.getResult(),
																			retBean1, getDeviceListRetBean);
																} else {
																	// Keeps the completion response but no device list.
																	// For example, a list result of -1 becomes 1003, and
																	// a result of 5 is passed on as 5.
																	return new PlantCreateAndAddLoggerRetBean(
																			(getDeviceListRetBean.getResult() == -1 ? 1003 : getDeviceListRetBean.getResult()),
																			retBean1, null);
																}
															}
														});
											} else {

												// Trace: completion returns 1 and binding returns
												// -1, so the caller gets result 1001 with retBean1
												// and a null device list.
												if (baseResponseBean.getResult() == -1) {
													return Observable.just(new PlantCreateAndAddLoggerRetBean(1001, retBean1, null));
												} else {
													return Observable.just(new PlantCreateAndAddLoggerRetBean(baseResponseBean.getResult(), retBean1, null));
												}
											}
										}
									});
						} else {

							if (retBean1.getResult() == -1) {
								return Observable.just(new PlantCreateAndAddLoggerRetBean(1002, null, null));
							} else {
								return Observable.just(new PlantCreateAndAddLoggerRetBean(retBean1.getResult(), null, null));
							}
						}
					}
				}).compose(Transformer.<PlantCreateAndAddLoggerRetBean> apiTransformer(ctx, true));
	}

	/**
	 * 获取电站的详情
	 * 
	 * @param plantId
	 * @return
	 */
	public Observable<GetPlantIntroRetBean> getPlantIntro(long plantId) {
		// Passes false to apiTransformer, like searchPlantList and getCompanyList.
		long uid = UserDao.getInStance().getUid();
		return ServiceFactory.instancePlantService().getPlantIntro(uid, plantId).compose(Transformer.<GetPlantIntroRetBean> apiTransformer(ctx, false));
    }

    /**
     * 修改电站电话
     * @param plantId
     * @param phone
     * @return
     */
    public Observable<BaseResponseBean> modifyPlantPhone(long plantId,String phone){
        long uid = UserDao.getInStance().getUid();
        // uid is read from UserDao at call time and sent first, before plantId and the phone.
        return ServiceFactory.instancePlantService().modifyPlantPhone(uid, plantId, phone).compose(Transformer
                .<BaseResponseBean>apiTransformer(ctx, true));
    }

	/**
	 * 修改电站的类型
	 * @param plantId
	 * @param energyType
	 * @return
	 */
	public Observable<BaseResponseBean> doChangeEnergyType(long plantId, int energyType) {
		long uid = UserDao.getInStance().getUid();
		return ServiceFactory.instancePlantService().doChangeEnergyType(uid, plantId, energyType)
				.compose(Transformer.<BaseResponseBean> apiTransformer(ctx, true));
	}

	/**
	 * 修改电站信息
	 * @param modifyPlantReqBean
	 * @return
	 */
	public Observable<BaseResponseBean> modifyPlantInfo(ModifyPlantReqBean modifyPlantReqBean) {
		// Sends the same request as modifyPlant: it sets uid, converts the bean and calls the
		// modifyPlant endpoint.
		modifyPlantReqBean.setUid(UserDao.getInStance().getUid());
		Map<String, String> params = ReflectUtil.toMap(modifyPlantReqBean);
		return ServiceFactory.instancePlantService().modifyPlant(params).compose(Transformer.<BaseResponseBean> apiTransformer(ctx, true));
	}

	/**
	 * 获取币种
	 * @return
	 */
	public Observable<GetCurrencyRetBean> getCurrency() {
		return ServiceFactory.instancePlantService().getCurrency().compose(Transformer.<GetCurrencyRetBean> apiTransformer(ctx, true));
	}

	public Observable<CompleteFinceRetBean> computeFinace(ComputeFinaceReqBean reqBean) {
		// Delegates with the loading flag set to true.
		return computeFinace(reqBean, true);
	}
	public Observable<CompleteFinceRetBean> computeFinace(ComputeFinaceReqBean reqBean, boolean showLoading) {
		// The bean is converted as given, with no uid set.
		Map<String, String> params = ReflectUtil.toMap(reqBean);
		return ServiceFactory.instancePlantService().computeFinace(params).compose(Transformer.<CompleteFinceRetBean> apiTransformer(ctx, showLoading));
	}
	
	public Observable<BaseResponseBean> addEpc(long plantId, int epc) {
		// addEpc and delEpc send only the plant id and the epc number, with no uid.
		return ServiceFactory.instancePlantService().addEpc(plantId, epc).compose(Transformer.<BaseResponseBean> apiTransformer(ctx, true));
	}

	public Observable<BaseResponseBean> delEpc(long plantId, int epc) {
		return ServiceFactory.instancePlantService().delEpc(plantId, epc).compose(Transformer.<BaseResponseBean> apiTransformer(ctx, true));
	}

	public Observable<GetCompanyListRetBean> getCompanyList(String name, int size) {
		// Name and size are passed straight through, with the flag false.
		return ServiceFactory.instancePlantService().getCompanyList(name, size).compose(Transformer.<GetCompanyListRetBean> apiTransformer(ctx, false));
	}
}
