/*
 * Shows one stored station intention: each onResume fetches it by intentionId, caches the response
 * in getIntentionDetailRetBean, adds a city code derived from its coordinates and fills every text
 * view through update. The cached response is shared with the edit handlers and with the pop
 * menu's listener set in afterView. Those handlers do nothing, or build request beans from it,
 * until the first fetch succeeds. The pop menu, opened from the toolbar's right button, dispatches
 * on action type: 0 starts inverter completion, 1 opens the edit screen and 2 deletes the
 * intention and closes this screen.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.formatutil.FormatUtils;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.unitutil.CurrencyUtils;
import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.FormatPatternConstant;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.GetIntentionDetailReqbean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;
import com.draradex.rrgf.pop.AbsPop;
import com.draradex.rrgf.pop.IntentionEditPop;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.PlantGeoUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.widget.SubToolbar;

import java.math.BigDecimal;

public class IntentionDetailActivity extends AbstractActivity {

	/**
	 * Views filled by update, which dereferences each of them without a null check, so all must be
	 * assigned before the first fetch succeeds.
	 */
	LinearLayout root;
	SubToolbar toolbar;
	TextView tvType;
	TextView tvBingwangType;
	TextView tvArea1;
	TextView tvelcFee;
	TextView tvCapcity;
	/**
	 * Second capacity view: it passes 13 for both size arguments, while tvCapcity enlarges the
	 * number part to textSizeForm.
	 */
	TextView tvCapcity_;
	TextView tvAzimuth;
	TextView tvDip;
	TextView tvPrice;
	TextView tvNetPrice;
	TextView tvSubsidy;
	TextView tvSubsidyYear;
	TextView tvSubsidyLocal;
	TextView tvSubsidyLocalYear;
	TextView tvSubsidyCity;
	TextView tvSubsidyCityYear;
	TextView tvSubsidyCounty;
	TextView tvSubsidyCountyYear;
	TextView tvCost;
	TextView tvSubsidyAll;
	TextView tvPercent;
	TextView tvInterest;
	TextView tvYear;
	TextView tvRepay;
	TextView tvTotalYield;
	TextView tvTotalCost;
	TextView tvTotalElc;
	TextView tvCompare;
	TextView tvAverageYearlyElc;
	TextView tvAverageAnnualEarning;
	TextView tvReduction;
	TextView tvTotalEarning;

	TextView tvAddr;

	IntentionEditPop pop;
	private final int textSizeForm=20;//textview整数部分的字体大小


	/**
	 * Identifies the intention in the fetch and delete requests and is passed to every edit screen
	 * opened from here.
	 */
	long intentionId;

	/**
	 * Last successful fetch result; it stays null until the first response arrives, which is why
	 * the edit paths return early on null.
	 */
	private GetIntentionDetailRetBean getIntentionDetailRetBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers with the shared stack manager so stack-wide operations such as popAllActivitys
		// also close this screen.
		ActivityManager.getStackManager().pushActivity(this);
	}

	void afterView() {
		// Dereferences pop, so afterView must run after pop is assigned; the listener reads the
		// cached detail at click time rather than capturing it here.
		pop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
			@Override
			public void onActionToggled(AbsPop.PopAction action) {
				switch (action.getActionType()) {
					case 0: {//补全逆变器信息
						CompleteIntentionReqBean completeIntentionReqBean = new CompleteIntentionReqBean(getIntentionDetailRetBean);

						// The preference defaults to true, so the tip screen is shown until the
						// flag is stored as false, after which the scanner opens directly.
						boolean isShow = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_SHOW_PLANT_BUILD_TIP, true);
						if(!isShow){
							ScanDataLoggerActivity.startFrom(mPActivity);

						}else {
							PlantBuildTipActivity.startFrom(mPActivity);
						}

						break;
					}
					case 1: {//编辑
						// The menu can be opened before the first fetch returns; without this
						// guard the edit screen would get a null detail.
						if (getIntentionDetailRetBean == null) {
					return;
				}
						Bundle args=new Bundle();
						// The edit screen receives the same detail under both "extra" and
						// "intentionDetail", plus the id under "intentionId".
						args.putParcelable("extra",getIntentionDetailRetBean);
						args.putLong("intentionId",intentionId);
						args.putParcelable("intentionDetail",getIntentionDetailRetBean);

						AppUtil.startActivity_(mPActivity,EditStationIntentionActivity_.class,args);
						break;
					}
					case 2: {//删除
						// Only the success callback is overridden, so on a failed delete this
						// screen stays open and the listener's own handling applies.
						HttpApi.deleteIntention(new GetIntentionDetailReqbean(intentionId), mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
							@Override
							protected void onSuccessResultCode(BaseResponseBean result) {
								// Marks the intention list as changed so a list screen can reload
								// it after this screen finishes.
								SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_INTENTIONS_RECENTLY, true);

								AppUtil.finish_(mPActivity);
							}
						});
						break;
					}
				}
			}
		});


	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetching on every resume makes changes saved in the edit screens show up when the user
		// comes back here.
		doGetIntentDetail();
	}

	@Override
	public void onRightClick() {
		super.onRightClick();
		// Anchored to the root layout at the top with no offset.
		pop.showAtLocation(root, Gravity.TOP, 0, 0);
	}

	private void doGetIntentDetail() {
		HttpApi.getIntentionDetail(new GetIntentionDetailReqbean(intentionId), mPActivity, new AbsHttpResponseListener<GetIntentionDetailRetBean>(mPActivity) {
			@Override
			protected void onSuccessResultCode(GetIntentionDetailRetBean result) {
				getIntentionDetailRetBean = result;
				// The city code is computed from the response's latitude and longitude and stored
				// in the cached bean, so later edit actions carry it.
				getIntentionDetailRetBean.setCity_code(PlantGeoUtil.formCityCode(result.getLatitude(),result.getLongitude()));
				update(result);
			}
		});
	}

	private void update(GetIntentionDetailRetBean result) {
		toolbar.setMidText(result.getName());
		tvAddr.setText(result.getAddr());
		//容量
		tvCapcity.setText(UnitUtils.convertCapacity(mAppContext,result.getCapacity(),textSizeForm,13));

		// Storage installations show "--" for all eight yield, energy and earning views; the
		// remaining fields below are filled for every installation type.
		if (StationUtil.parseInstallation(result.getInstallation()) == Type.InstallationType.STORAGE) {
			tvReduction.setText("--");
			tvTotalYield.setText("--");
			tvTotalCost.setText("--");
			tvAverageYearlyElc.setText("--");
			tvTotalElc.setText("--");
			tvAverageAnnualEarning.setText("--");
			tvTotalEarning.setText("--");
			tvCompare.setText("--");
		} else {
			//年碳减排
			tvReduction.setText(UnitUtils.convertWeight(mAppContext,result.getEnergy_save(),25,13));
			//年收益率
			try {
				// Turns the annual rate into a percentage by multiplying by 100, e.g. 0.125
				// becomes 12.5; any exception, such as an unparsable value, shows "--".
				String total_yield = BigDecimalUtils.multiply(result.getIncome_annual_rate(), 100, 1).toPlainString();
				tvTotalYield.setText(total_yield);
			} catch (Exception e) {
				e.printStackTrace();
				tvTotalYield.setText("--");
			}
			//总造价
			try {
				// Net cost is build cost minus build subsidy, e.g. 50000 - 8000 gives 42000; only
				// NumberFormatIncorrectException is caught here.
				BigDecimal cost_subsidyBd = BigDecimalUtils.subtract(result.getCost(), result.getSubsidy_build(), 2);
				tvTotalCost.setText(CurrencyUtils.convertCurrency(mAppContext,cost_subsidyBd.toPlainString(),25,13));

			} catch (NumberFormatIncorrectException e) {
				ExceptionUtil.handleException(e);
				tvTotalCost.setText("--");

			}
			//年均发电量
			tvAverageYearlyElc.setText(UnitUtils.convertEnergy(mAppContext,result.getEnergy_annual(),textSizeForm,13));
			//累计发电量
			tvTotalElc.setText(UnitUtils.convertEnergy(mAppContext,result.getEnergy_total(),textSizeForm,13));
			//年均收益
			tvAverageAnnualEarning.setText(CurrencyUtils.convertCurrencyWithDefaultValue(mAppContext,result.getIncome_annual(),textSizeForm,13));
			//累计收益
			tvTotalEarning.setText(CurrencyUtils.convertCurrencyWithDefaultValue(mAppContext,result.getIncome_all(),textSizeForm,13));
			//与市电对比
			tvCompare.setText(TextSpanUtils.getValueWithUnit(result.getCover_cost_years()+"",mAppContext.getString(R.string.intentiondetailactivity_17),textSizeForm,15));
		}
		// The raw type and installation codes are parsed first, then mapped to display strings.
		tvType.setText(StationUtil.parseStationTypeStr(StationUtil.parseStationType(result.getType())));
		tvBingwangType.setText(StationUtil.parseInstallationStr(StationUtil.parseInstallation(result.getInstallation())));
		// Each of these values is formatted with its own pattern constant, and a unit string
		// resource is appended.
		tvArea1.setText(FormatUtils.format(result.getArea(), FormatPatternConstant.PLANT_AREA_P) + mAppContext.getString(R.string.intentiondetailactivity_2));
		tvelcFee.setText(FormatUtils.format(result.getFee_m_elc(), FormatPatternConstant.PLANT_ELC_FEE_P) + mAppContext.getString(R.string.intentiondetailactivity_3));

		tvCapcity_.setText(UnitUtils.convertCapacity(mAppContext,result.getCapacity(),13,13));
		tvAzimuth.setText(result.getAzimuth() + mAppContext.getString(R.string.intentiondetailactivity_4));
		tvDip.setText(result.getDip() + mAppContext.getString(R.string.intentiondetailactivity_5));

		tvPrice.setText(FormatUtils.format(result.getPrice(), FormatPatternConstant.PLANT_PRICE_P) + mAppContext.getString(R.string.intentiondetailactivity_6));
		tvNetPrice.setText(FormatUtils.format(result.getPrice_net(), FormatPatternConstant.PLANT_PRICE_ONLINE_P) + mAppContext.getString(R.string.intentiondetailactivity_7));
		tvSubsidy.setText(FormatUtils.format(result.getSubsidyCountry(), FormatPatternConstant.PLANT_COUNTRY_SUBSIDY_P) + mAppContext.getString(R.string.intentiondetailactivity_8));
		tvSubsidyYear.setText(result.getSubsidy_years() + mAppContext.getString(R.string.intentiondetailactivity_9));
		tvSubsidyLocal.setText(FormatUtils.format(result.getSubsidy_local(), FormatPatternConstant.PLANT_LOCAL_SUBSIDY_P) + mAppContext.getString(R.string.intentiondetailactivity_10));
		tvSubsidyLocalYear.setText(result.getSubsidy_local_years() + mAppContext.getString(R.string.intentiondetailactivity_11));
		tvSubsidyCity.setText(FormatUtils.format(result.getSubsidy_city(), FormatPatternConstant.PLANT_CITY_SUBSIDY_P) + mAppContext.getString(R.string.intentiondetailactivity_12));
		tvSubsidyCityYear.setText(result.getSubsidy_city_years() + mAppContext.getString(R.string.intentiondetailactivity_13));
		tvSubsidyCounty.setText(FormatUtils.format(result.getSubsidy_county(), FormatPatternConstant.PLANT_COUNTY_SUBSIDY_P) + mAppContext.getString(R.string.intentiondetailactivity_12));
		tvSubsidyCountyYear.setText(result.getSubsidy_county_years() + mAppContext.getString(R.string.intentiondetailactivity_13));
		tvCost.setText(FormatUtils.format(result.getCost(), FormatPatternConstant.PLANT_BUILD_COST_P) + mAppContext.getString(R.string.intentiondetailactivity_14));
		tvSubsidyAll.setText(FormatUtils.format(result.getSubsidy_build(), FormatPatternConstant.PLANT_BUILD_SUBSIDY_P) + mAppContext.getString(R.string.intentiondetailactivity_15));
		// Percent and interest are rendered with toPercent; the lines without a pattern append the
		// raw value directly.
		tvPercent.setText(FormatUtils.toPercent(result.getPercent()));
		tvInterest.setText(FormatUtils.toPercent(result.getInterest()));
		tvYear.setText(result.getYears() + mAppContext.getString(R.string.intentiondetailactivity_16));
		tvRepay.setText(StationUtil.parseRepay(result.getRepay()));


	}


	/**
	 * Opens the location screen in intention-modify mode with a request bean built from the cached
	 * detail; does nothing before the first fetch succeeds.
	 */
	public void onEditArea(View view) {
		if (getIntentionDetailRetBean == null) {
			return;
		}
		CompleteIntentionReqBean completeIntentionReqBean = new CompleteIntentionReqBean(getIntentionDetailRetBean);
		PlantLocationActivity.startByModifyIntention(IntentionDetailActivity.this, intentionId, completeIntentionReqBean);
	}


	/**
	 * Opens the second creation step in edit mode, passing the request bean, the detail itself and
	 * its yearly irradiance and light values.
	 */
	public void onEdit(View view) {
		if (getIntentionDetailRetBean == null) {
			return;
		}
		CompleteIntentionReqBean completeIntentionReqBean = new CompleteIntentionReqBean(getIntentionDetailRetBean);
		CreateStationSecStepActivity.startByEditIntentionAction(IntentionDetailActivity.this, intentionId, completeIntentionReqBean, getIntentionDetailRetBean,getIntentionDetailRetBean.getYear_effect_irradiance(),getIntentionDetailRetBean.getYear_effect_light());
	}


}
