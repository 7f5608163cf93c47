/*
 * Fetches chart statistics for one plant from the server and hands each reply to a listener as a
 * PlantChartPageData. reqData picks one HttpApi call from two things: the chart's date key (DAY,
 * MONTH, YEAR, TOTAL) and its chart item. The date key names the span shown, and the call names
 * the bucket size: a MONTH chart uses the weekly calls, YEAR the monthly ones and TOTAL the yearly
 * ones. Each success callback passes the reply to a handle*Ret overload, which sorts the reply's
 * entry list, settles a start and end date and calls handleReturn. Failure and completion
 * callbacks go to the listener's onError and onFinish, and every forward first checks that a
 * listener is set.
 */
package com.draradex.rrgf.help;

import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.chart.PlantChartPageData;
import com.draradex.rrgf.bean.chart.PlantChartParam;
import com.draradex.rrgf.bean.chart.PlantChartReqParam;
import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.BasePlantIdReqBean;
import com.draradex.rrgf.net.reqbean.online.GetPlantStaticsReqBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIncomeMonthRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIncomeWeeklyRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIncomeYearRetBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticDayRetBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticMonthRetBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticWeeklyRetBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticYearRetBean;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.NumStrParseUtil;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PlantChartDataHelper {

	/**
	 * Receives one onSuccess for each successful reply, plus onError and onFinish; it may be null,
	 * and each forwarding method checks it before calling.
	 */
	private OnPageDataReceiveListener<PlantChartPageData> listener;
	/**
	 * Passed to every HttpApi call and to every AbsHttpResponseListener constructor, so all
	 * requests and their callbacks are tied to this activity.
	 */
	private AbstractActivity mPActivity;

	/**
	 * Only stores its arguments; no request is made until reqData is called, and one instance can
	 * be reused for many requests.
	 */
	public PlantChartDataHelper(AbstractActivity mPActivity, OnPageDataReceiveListener<PlantChartPageData> listener) {
		this.mPActivity = mPActivity;
		this.listener = listener;
	}

	/**
	 * Starts at most one asynchronous request and returns at once; results arrive later through
	 * the anonymous callbacks. If the chart param is not a PlantChartParam, or the item has no
	 * case under the chosen date key, nothing is sent and the listener gets no callback at all,
	 * not even onFinish.
	 */
	public void reqData(final PlantChartReqParam reqParam) {

		// The request date is formatted once as a year-month-day string and carried by the DAY,
		// MONTH and YEAR requests; the TOTAL branch mostly sends the plant id alone.
		final String date = DateTimeUtil.getStringFromDate(reqParam.getRequestDate(), "yyyy-MM-dd");
		// instanceof is false for null as well, so a missing chart param also ends the method
		// silently.
		if (reqParam.getChartParam() instanceof PlantChartParam) {
			PlantChartParam chartParam = (PlantChartParam) reqParam.getChartParam();
			// Built before the switch because nearly every branch reuses it, either whole or by
			// reading its plant id and date back out.
			final GetPlantStaticsReqBean bean = new GetPlantStaticsReqBean(reqParam.getPlantId(), date);
			switch (chartParam.getDateKey()) {
				case DAY:
					// The DAY switch has no INCOME case, so a daily income chart falls to default
					// and sends no request.
					switch (chartParam.getPlantChartItem()) {
						case PRODUCT:
							// Every callback below has this same shape: the reply goes to a
							// handle*Ret overload, while onFailed and onFinish first call super so
							// the base listener keeps its own handling, then forward to this
							// helper's listener.
							HttpApi.getPlantPowerDay(bean, mPActivity, new AbsHttpResponseListener<GetStationPowerStaticDayRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticDayRetBean retBean) {
									handleDayRet(reqParam, retBean.getEnergy(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case IN_GRID:
							// IN_GRID and FROM_GRID share one endpoint, and only the int argument
							// differs: 0 here, 1 in the FROM_GRID case.
							HttpApi.getPlantPowerNetDay(bean.getPlant_id(), 0, bean.getDate(), mPActivity, new AbsHttpResponseListener<GetStationPowerStaticDayRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticDayRetBean retBean) {
									handleDayRet(reqParam, retBean.getEnergy(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case FROM_GRID:
							HttpApi.getPlantPowerNetDay(bean.getPlant_id(), 1, bean.getDate(), mPActivity, new AbsHttpResponseListener<GetStationPowerStaticDayRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticDayRetBean retBean) {
									handleDayRet(reqParam, retBean.getEnergy(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case CONSUME:
							// Consumption uses its own endpoint, but the reply type and the
							// headline value (getEnergy) match PRODUCT.
							HttpApi.getPlantPowerInDay(bean, mPActivity, new AbsHttpResponseListener<GetStationPowerStaticDayRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticDayRetBean retBean) {
									handleDayRet(reqParam, retBean.getEnergy(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case CHARGE_BATTERY:
							// The battery endpoint also takes a 0/1 selector (0 for charge, 1 for
							// discharge). For daily battery data the headline value is getCurrent
							// rather than getEnergy.
							HttpApi.getPlantBatteryDay(bean.getPlant_id(), 0, bean.getDate(), mPActivity, new AbsHttpResponseListener<GetStationPowerStaticDayRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticDayRetBean retBean) {
									handleDayRet(reqParam, retBean.getCurrent(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case DISCHARGE_BATTERY:
							HttpApi.getPlantBatteryDay(bean.getPlant_id(), 1, bean.getDate(), mPActivity, new AbsHttpResponseListener<GetStationPowerStaticDayRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticDayRetBean retBean) {
									handleDayRet(reqParam, retBean.getCurrent(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						// The self-consumption ratio comes back as a fraction, so each point is
						// scaled to a percentage before it is charted.
						case SELF_CONSUME_PERCENT:
							HttpApi.getPlantUseSelfDay(bean, mPActivity, new AbsHttpResponseListener<GetStationPowerStaticDayRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticDayRetBean retBean) {
									// Scaling happens in place on the reply's own entries and
									// before handleDayRet sorts them, so a point of 0.42 is
									// charted as 42. The headline getCurrent is passed on as
									// returned, without this scaling.
									for (GetStationPowerStaticDayRetBean.ListEntity listEntity : retBean.getList()) {
										listEntity.setValue(listEntity.getValue() * 100);
									}
									handleDayRet(reqParam, retBean.getCurrent(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						default:
							break;
					}
					break;
				// A month chart is filled from the weekly endpoints, and each reply goes through
				// one of the handleWeeklyRet overloads.
				case MONTH:
					switch (chartParam.getPlantChartItem()) {
						case PRODUCT:
							// Same callback shape as the daily branch, with the weekly reply type.
							HttpApi.getPlantPowerWeekly(bean, mPActivity, new AbsHttpResponseListener<GetStationPowerStaticWeeklyRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticWeeklyRetBean retBean) {
									handleWeeklyRet(reqParam, retBean.getEnergy(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case IN_GRID:
							// Selector 0 here and 1 in FROM_GRID choose the direction on the
							// shared weekly net endpoint.
							HttpApi.getPlantPowerNetWeekly(bean.getPlant_id(), 0, bean.getDate(), mPActivity, new AbsHttpResponseListener<GetStationPowerStaticWeeklyRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticWeeklyRetBean retBean) {
									handleWeeklyRet(reqParam, retBean.getEnergy(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case FROM_GRID:
							HttpApi.getPlantPowerNetWeekly(bean.getPlant_id(), 1, bean.getDate(), mPActivity, new AbsHttpResponseListener<GetStationPowerStaticWeeklyRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticWeeklyRetBean retBean) {
									handleWeeklyRet(reqParam, retBean.getEnergy(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case CONSUME:
							HttpApi.getPlantPowerInWeekly(bean, mPActivity, new AbsHttpResponseListener<GetStationPowerStaticWeeklyRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticWeeklyRetBean retBean) {
									handleWeeklyRet(reqParam, retBean.getEnergy(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case CHARGE_BATTERY:
							// For weekly battery data the headline value is getEnergy, unlike the
							// daily battery case, which uses getCurrent.
							HttpApi.getPlantBatteryWeekly(bean.getPlant_id(), 0, bean.getDate(), mPActivity, new AbsHttpResponseListener<GetStationPowerStaticWeeklyRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticWeeklyRetBean retBean) {
									handleWeeklyRet(reqParam, retBean.getEnergy(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case DISCHARGE_BATTERY:
							HttpApi.getPlantBatteryWeekly(bean.getPlant_id(), 1, bean.getDate(), mPActivity, new AbsHttpResponseListener<GetStationPowerStaticWeeklyRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticWeeklyRetBean retBean) {
									handleWeeklyRet(reqParam, retBean.getEnergy(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case SELF_CONSUME_PERCENT:
							// Weekly self-consumption entries keep the ratio in their energy
							// field, so that is the field scaled.
							HttpApi.getPlantUseSelfWeekly(bean, mPActivity, new AbsHttpResponseListener<GetStationPowerStaticWeeklyRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticWeeklyRetBean retBean) {
									// Each entry's energy is multiplied by 100 in place, turning
									// 0.5 into 50. The headline is getCurrentPercent, which is
									// passed on without this scaling.
									for (GetStationPowerStaticWeeklyRetBean.ListEntity listEntity : retBean.getList()) {
										listEntity.setEnergy(listEntity.getEnergy() * 100);
									}
									handleWeeklyRet(reqParam, retBean.getCurrentPercent(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case INCOME:
							// Income uses a different reply type, so the compiler binds the
							// GetPlantIncomeWeeklyRetBean overload of handleWeeklyRet, which has
							// its own comparator.
							HttpApi.getPlantIncomeWeekly(bean, mPActivity, new AbsHttpResponseListener<GetPlantIncomeWeeklyRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetPlantIncomeWeeklyRetBean retBean) {
									handleWeeklyRet(reqParam, retBean.getCurrent(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						default:
							break;
					}
					break;
				// A year chart is filled from the monthly endpoints, and each reply goes through
				// one of the handleYearlyRet overloads.
				case YEAR:
					switch (chartParam.getPlantChartItem()) {
						case PRODUCT:
							HttpApi.getPlantPowerMonth(bean, mPActivity, new AbsHttpResponseListener<GetStationPowerStaticMonthRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticMonthRetBean retBean) {
									handleYearlyRet(reqParam, retBean.getEnergy(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case IN_GRID:
							// Selector 0 here and 1 in FROM_GRID, on the shared monthly net
							// endpoint.
							HttpApi.getPlantPowerNetMonth(bean.getPlant_id(), 0, bean.getDate(), mPActivity, new AbsHttpResponseListener<GetStationPowerStaticMonthRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticMonthRetBean retBean) {
									handleYearlyRet(reqParam, retBean.getEnergy(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case FROM_GRID:
							HttpApi.getPlantPowerNetMonth(bean.getPlant_id(), 1, bean.getDate(), mPActivity, new AbsHttpResponseListener<GetStationPowerStaticMonthRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticMonthRetBean retBean) {
									handleYearlyRet(reqParam, retBean.getEnergy(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case CONSUME:
							HttpApi.getPlantPowerInMonth(bean, mPActivity, new AbsHttpResponseListener<GetStationPowerStaticMonthRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticMonthRetBean retBean) {
									handleYearlyRet(reqParam, retBean.getEnergy(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case CHARGE_BATTERY:
							// Selector 0 for charge here and 1 in DISCHARGE_BATTERY, on the shared
							// monthly battery endpoint.
							HttpApi.getPlantBatteryMonth(bean.getPlant_id(), 0, bean.getDate(), mPActivity, new AbsHttpResponseListener<GetStationPowerStaticMonthRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticMonthRetBean retBean) {
									handleYearlyRet(reqParam, retBean.getEnergy(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case DISCHARGE_BATTERY:
							HttpApi.getPlantBatteryMonth(bean.getPlant_id(), 1, bean.getDate(), mPActivity, new AbsHttpResponseListener<GetStationPowerStaticMonthRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticMonthRetBean retBean) {
									handleYearlyRet(reqParam, retBean.getEnergy(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case SELF_CONSUME_PERCENT:
							HttpApi.getPlantUseSelfMonth(bean, mPActivity, new AbsHttpResponseListener<GetStationPowerStaticMonthRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticMonthRetBean retBean) {
									// Same in-place percent scaling as the weekly case, on the
									// monthly ArrayEntity list, before handleYearlyRet sorts it.
									for (GetStationPowerStaticMonthRetBean.ArrayEntity listEntity : retBean.getList()) {
										listEntity.setEnergy(listEntity.getEnergy() * 100);
									}
									handleYearlyRet(reqParam, retBean.getCurrentPercent(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case INCOME:
							// Monthly income binds the GetPlantIncomeMonthRetBean overload of
							// handleYearlyRet.
							HttpApi.getPlantIncomeMonth(bean, mPActivity, new AbsHttpResponseListener<GetPlantIncomeMonthRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetPlantIncomeMonthRetBean retBean) {
									handleYearlyRet(reqParam, retBean.getCurrent(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						default:
							break;
					}
					break;
				// The TOTAL switch is the last case in the outer switch, so leaving out its break
				// changes nothing.
				case TOTAL:
					// Carries only the plant id; the lifetime requests below send no date, except
					// the INCOME case.
					final BasePlantIdReqBean bean1 = new BasePlantIdReqBean(reqParam.getPlantId());
					switch (chartParam.getPlantChartItem()) {
						case PRODUCT:
							// Lifetime replies go to handleTotalRet, which takes its start and end
							// dates from the returned years instead of the request date.
							HttpApi.getPlantPowerYear(bean1, mPActivity, new AbsHttpResponseListener<GetStationPowerStaticYearRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticYearRetBean retBean) {
									handleTotalRet(reqParam, retBean.getTotal(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case IN_GRID:
							// The yearly net endpoint takes the plant id and the 0/1 selector,
							// with no date argument.
							HttpApi.getPlantPowerNetYear(bean1.getPlant_id(), 0, mPActivity, new AbsHttpResponseListener<GetStationPowerStaticYearRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticYearRetBean retBean) {
									handleTotalRet(reqParam, retBean.getTotal(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case FROM_GRID:
							HttpApi.getPlantPowerNetYear(bean1.getPlant_id(), 1, mPActivity, new AbsHttpResponseListener<GetStationPowerStaticYearRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticYearRetBean retBean) {
									handleTotalRet(reqParam, retBean.getTotal(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case CONSUME:
							HttpApi.getPlantPowerInYear(bean1, mPActivity, new AbsHttpResponseListener<GetStationPowerStaticYearRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticYearRetBean retBean) {
									handleTotalRet(reqParam, retBean.getTotal(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case CHARGE_BATTERY:
							// The yearly battery endpoint likewise takes only the plant id and the
							// 0/1 selector.
							HttpApi.getPlantBatteryYear(bean1.getPlant_id(), 0, mPActivity, new AbsHttpResponseListener<GetStationPowerStaticYearRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticYearRetBean retBean) {
									handleTotalRet(reqParam, retBean.getTotal(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case DISCHARGE_BATTERY:
							HttpApi.getPlantBatteryYear(bean1.getPlant_id(), 1, mPActivity, new AbsHttpResponseListener<GetStationPowerStaticYearRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticYearRetBean retBean) {
									handleTotalRet(reqParam, retBean.getTotal(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case SELF_CONSUME_PERCENT:
							HttpApi.getPlantUseSelfYear(bean1, mPActivity, new AbsHttpResponseListener<GetStationPowerStaticYearRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetStationPowerStaticYearRetBean retBean) {
									// Same in-place times-100 scaling on the yearly entries, so a
									// stored ratio of 0.3 is charted as 30.
									for (GetStationPowerStaticYearRetBean.ArrayEntity listEntity : retBean.getList()) {
										listEntity.setEnergy(listEntity.getEnergy() * 100);
									}
									handleTotalRet(reqParam, retBean.getCurrentPercent(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						case INCOME:
							// This call sends bean, which carries the formatted request date,
							// rather than bean1, and its reply binds the GetPlantIncomeYearRetBean
							// overload of handleTotalRet.
							HttpApi.getPlantIncomeYear(bean, mPActivity, new AbsHttpResponseListener<GetPlantIncomeYearRetBean>(mPActivity) {
								@Override
								protected void onSuccessResultCode(GetPlantIncomeYearRetBean retBean) {
									handleTotalRet(reqParam, retBean.getCurrent(), retBean);
								}

								@Override
								protected void onFailed() {
									super.onFailed();
									handleError();
								}

								@Override
								protected void onFinish() {
									super.onFinish();
									handleFinish();
								}
							});
							break;
						default:
							break;
					}
			}
		}

	}

	/**
	 * Sorts the reply's own list in place, so the list stored in the page data is the sorted one.
	 * getList() must not be null here, since Collections.sort dereferences it. A day chart spans
	 * just the requested date, so start and end are the same.
	 */
	public void handleDayRet(PlantChartReqParam param, NumStrParseUtil.FloatV v, GetStationPowerStaticDayRetBean retBean) {
		Collections.sort(retBean.getList(), new GetStationPowerStaticDayRetBean.PowerStaticDayBeanComparator());
		Date start = param.getRequestDate();
		Date end = param.getRequestDate();
		handleReturn(param, v, retBean.getList(), start, end);
	}

	/**
	 * For the weekly reply type: the list is sorted with its own comparator, and start and end are
	 * both the request date, the same as in the daily case.
	 */
	public void handleWeeklyRet(PlantChartReqParam param, NumStrParseUtil.FloatV v, GetStationPowerStaticWeeklyRetBean retBean) {
		Collections.sort(retBean.getList(), new GetStationPowerStaticWeeklyRetBean.PowerStaticWeeklyBeanComparator());
		Date start = param.getRequestDate();
		Date end = param.getRequestDate();
		handleReturn(param, v, retBean.getList(), start, end);
	}

	/**
	 * An overload with the same steps for income replies. Java picks it at compile time from the
	 * static type of retBean, so the income callback lands here without any cast.
	 */
	public void handleWeeklyRet(PlantChartReqParam param, NumStrParseUtil.FloatV v, GetPlantIncomeWeeklyRetBean retBean) {
		Collections.sort(retBean.getList(), new GetPlantIncomeWeeklyRetBean.IncomeStaticWeeklyBeanComparator());
		Date start = param.getRequestDate();
		Date end = param.getRequestDate();
		handleReturn(param, v, retBean.getList(), start, end);
	}

	/**
	 * For the monthly reply type: sorted in place, with start and end left at the request date.
	 */
	public void handleYearlyRet(PlantChartReqParam param, NumStrParseUtil.FloatV v, GetStationPowerStaticMonthRetBean retBean) {
		Collections.sort(retBean.getList(), new GetStationPowerStaticMonthRetBean.PowerStaticMonthBeanComparator());
		Date start = param.getRequestDate();
		Date end = param.getRequestDate();
		handleReturn(param, v, retBean.getList(), start, end);
	}

	/**
	 * The income counterpart of the monthly overload; only the comparator differs.
	 */
	public void handleYearlyRet(PlantChartReqParam param, NumStrParseUtil.FloatV v, GetPlantIncomeMonthRetBean retBean) {
		Collections.sort(retBean.getList(), new GetPlantIncomeMonthRetBean.IncomeStaticMonthBeanComparator());
		Date start = param.getRequestDate();
		Date end = param.getRequestDate();
		handleReturn(param, v, retBean.getList(), start, end);
	}

	/**
	 * Unlike the other handlers, this one takes the chart range from the data: after sorting, the
	 * first entry's year string sets start and the last one's sets end, each parsed with the
	 * pattern yyyy.
	 */
	public void handleTotalRet(PlantChartReqParam param, NumStrParseUtil.FloatV v, GetStationPowerStaticYearRetBean retBean) {
		Collections.sort(retBean.getList(), new GetStationPowerStaticYearRetBean.PowerStaticYearBeanComparator());
		Date start = param.getRequestDate();
		Date end = param.getRequestDate();
		// With two or more entries, for example three, start is parsed from entry 0 and end from
		// entry 2, in the comparator's order.
		if (retBean.getList() != null && retBean.getList().size() > 1) {
			start = DateTimeUtil.getDateFromTimeStr(retBean.getList().get(0).getYear(), "yyyy");
			end = DateTimeUtil.getDateFromTimeStr(retBean.getList().get(retBean.getList().size() - 1).getYear(), "yyyy");
		} else {
			// With exactly one entry, start comes from that entry's year and end is the current
			// date, so the range still runs up to now. With no entries, both stay at the request
			// date.
			if (retBean.getList() != null && retBean.getList().size() > 0) {
				start = DateTimeUtil.getDateFromTimeStr(retBean.getList().get(0).getYear(), "yyyy");
				end = DateTimeUtil.getCurrentDate();
			}
		}
		handleReturn(param, v, retBean.getList(), start, end);
	}

	/**
	 * Same range rules as the other handleTotalRet, applied to income entries with the income
	 * comparator.
	 */
	public void handleTotalRet(PlantChartReqParam param, NumStrParseUtil.FloatV v, GetPlantIncomeYearRetBean retBean) {
		Collections.sort(retBean.getList(), new GetPlantIncomeYearRetBean.IncomeStaticYearBeanComparator());
		Date start = param.getRequestDate();
		Date end = param.getRequestDate();
		// Two or more entries: the years of the first and last sorted entries bound the range.
		if (retBean.getList() != null && retBean.getList().size() > 1) {
			start = DateTimeUtil.getDateFromTimeStr(retBean.getList().get(0).getYear(), "yyyy");
			end = DateTimeUtil.getDateFromTimeStr(retBean.getList().get(retBean.getList().size() - 1).getYear(), "yyyy");
		} else {
			// One entry: that entry's year up to the current date. Otherwise both stay at the
			// request date.
			if (retBean.getList() != null && retBean.getList().size() > 0) {
				start = DateTimeUtil.getDateFromTimeStr(retBean.getList().get(0).getYear(), "yyyy");
				end = DateTimeUtil.getCurrentDate();
			}
		}
		handleReturn(param, v, retBean.getList(), start, end);
	}


	/**
	 * Every reply type ends here. The wildcard list type lets each bean's entry list be passed,
	 * provided its entries extend ChartModelImpl. The page data is built even when no listener is
	 * set, and it is then simply dropped.
	 */
	private void handleReturn(PlantChartReqParam param, NumStrParseUtil.FloatV v, List<? extends ChartModelImpl> list, Date start, Date end) {
		PlantChartPageData pageData = new PlantChartPageData(param, list, start, end, v);
		if (listener != null) {
			listener.onSuccess(pageData);
		}
	}

	/**
	 * Reached from every onFinish override after super.onFinish(); since it follows each success
	 * or failure callback, this is the listener's cue that the request is over.
	 */
	private void handleFinish() {
		if (listener != null) {
			listener.onFinish();
		}
	}

	/**
	 * Reached from every onFailed override after super.onFailed(). On this path no page data is
	 * built for the request.
	 */
	private void handleError() {
		if (listener != null) {
			listener.onError();
		}
	}
}
