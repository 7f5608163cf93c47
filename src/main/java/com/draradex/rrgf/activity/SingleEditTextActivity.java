/*
 * Shows one text field filled from the launching intent and saves the typed text when the
 * toolbar's right action is pressed. The type extra picks which server request is sent. The device
 * name, brand and model edits resend all three device fields, with only the edited one replaced by
 * the input. Collector, nickname, signature, plant name, plant contact and project name each use
 * their own request. On success most branches put the text under the "ret" result key and finish;
 * the project-name branch instead asks the stack manager to pop screens, and back reports a
 * cancelled result.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.http.serviceimpl.UserServiceImpl;
import com.draradex.rrgf.net.reqbean.online.EditCollectorReqBean;
import com.draradex.rrgf.net.reqbean.online.EditDeviceInfoReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantNameReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyUserInfoReqbean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubToolbar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.regex.Pattern;

@EActivity(R.layout.single_edittext_activity)
public class SingleEditTextActivity extends AbstractActivity {
	/**
	 * Values of the type extra, matched in onRightClick; a value not listed here reaches the
	 * default branch, which sends nothing.
	 */
	public static final int EDIT_DEVICE_NAME = 0;
	public static final int EDIT_DEVICE_BRAND = 1;
	public static final int EDIT_DEVICE_MODEL = 2;
	public static final int EDIT_DEVICE_SERIAL = 3;
	public static final int EDIT_COLLECTOR_NAME = 4;
	public static final int EDIT_SELF_INFO_NIKENAME = 8;
	public static final int EDIT_SELF_INFO_DESC = 9;
	public static final int EDIT_STATION_NAME =10;
	public static final int EDIT_INTENTION_NAME = 11;
	public static final int EDIT_PLANT_CONTACT = 12;
	@ViewById(R.id.et_1)
	SubEditText mEt_1;
	@ViewById(R.id.subtoolbar)
	SubToolbar mSubToolbar;
	@Extra
	String initStr;
	@Extra
	int type;
	@Extra
	String title;
	@Extra
	String hintTextStr;
	/**
	 * Used only by the plant name and plant contact branches.
	 */
	@Extra
	long stationId;
	@Extra
	String invert_id;
	@Extra
	String inverterModel;
	@Extra
	String inverterName;
	@Extra
	String inverterBrand;
	@Extra
	String gsn;
	@Extra
	long intentionId;//修改项目，记录其id
	/**
	 * Boxed, so it stays null when the intent carries no plantId; it goes into every device edit
	 * request.
	 */
	@Extra
	Long plantId;
	/**
	 * Must be supplied when type is EDIT_INTENTION_NAME, since that branch reads every project
	 * field from it before sending.
	 */
	@Extra
	GetIntentionDetailRetBean extra;
	
	/**
	 * Runs after the generated subclass has bound mEt_1 and mSubToolbar, so both views are usable
	 * here.
	 */
	@AfterViews
	void afterView(){
		// Only the starting text is capped: a 60-character initStr keeps characters 0 to 49, but
		// the user can still type more.
		if (initStr!=null&&initStr.length()>50){
			initStr = initStr.substring(0, 50);
		}
		// A null starting text becomes an empty field.
		mEt_1.setText(initStr==null?"":initStr);
		mSubToolbar.setMidText(title);
		if (hintTextStr!=null){//可能需要提示文字
			mEt_1.setHint(hintTextStr);
		}
	}
	
	/**
	 * The text is read once into a final local so each success callback reports exactly what was
	 * sent. Each branch either shows a toast and sends nothing, or starts one request.
	 */
	@Override
	public void onRightClick() {
		super.onRightClick();
		final String value = mEt_1.getText().toString();
		switch (type) {
		case EDIT_DEVICE_NAME:
			HttpApi.editDeviceInfo(new EditDeviceInfoReqBean(invert_id, plantId, value, inverterBrand, inverterModel), mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
				@Override
				protected void onSuccessResultCode(BaseResponseBean response) {
					handRet(value);
				}
			});
			break;
		case EDIT_DEVICE_BRAND:
			HttpApi.editDeviceInfo(new EditDeviceInfoReqBean(invert_id, plantId, inverterName, value, inverterModel), mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
				@Override
				protected void onSuccessResultCode(BaseResponseBean response) {
					handRet(value);
				}
			});
			break;
		case EDIT_DEVICE_MODEL:
			HttpApi.editDeviceInfo(new EditDeviceInfoReqBean(invert_id, plantId, inverterName, inverterBrand, value), mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
				@Override
				protected void onSuccessResultCode(BaseResponseBean response) {
					handRet(value);
				}
			});
			break;
		// No request is made and the screen stays open.
		case EDIT_DEVICE_SERIAL:
			//不支持修改序列号
			break;
		case EDIT_COLLECTOR_NAME:
			HttpApi.editCollector(new EditCollectorReqBean(gsn, value), mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
				@Override
				protected void onSuccessResultCode(BaseResponseBean response) {
					handRet(value);
				}
			});
			break;
		case EDIT_SELF_INFO_NIKENAME:
			if (TextUtils.isEmpty(value)){
				ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.singleedittextactivity_1), -1);
				break;
			}
			// A nickname must be 1 to 32 characters, so a 33-character name is rejected with a
			// toast.
			if (value.length()>32){
				ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.singleedittextactivity_5), -1);
				break;
			}
			ModifyUserInfoReqbean reqbean = new ModifyUserInfoReqbean();
			// The other profile fields go out as empty strings next to the new nickname.
			reqbean.setExt("");
			reqbean.setPhoto("");
			reqbean.setNick_name(value);
			reqbean.setSignature("");
			
			HttpApi.modifyUserInfo(reqbean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
				@Override
				protected void onSuccessResultCode(BaseResponseBean response) {
					handRet(value);
				}
			});
			break;
		case EDIT_SELF_INFO_DESC:
			// The signature has no length or empty check, so an empty signature is sent as is.
			new UserServiceImpl(this).modifySignature(value).subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {

				@Override
				protected void onRightReturn(BaseResponseBean response) {
					handRet(value);
				}
			});


			break;
		case EDIT_STATION_NAME:
			if (TextUtils.isEmpty(value)){
				ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.singleedittextactivity_2), -1);
				break;
			}
			HttpApi.modifyPlantName(new ModifyPlantNameReqBean(stationId, value), null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
				
				@Override
				protected void onSuccessResultCode(BaseResponseBean response) {
					handRet(value);
				}
			});
			break;
		case EDIT_PLANT_CONTACT:
			//以+,数字,-组成的
			Pattern pattern = Pattern.compile("[0-9+-]{1,32}");
			if (TextUtils.isEmpty(value)){
				ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.singleedittextactivity_3), -1);
				break;
			}
			if (!pattern.matcher(value).matches()){
				ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.singleedittextactivity_4), -1);
				break;
			}
			new PlantServiceImpl(this).modifyPlantPhone(stationId, value)
			.subscribe(new CommonSubscriber<BaseResponseBean>(this) {
				@Override
				protected void onRightReturn(BaseResponseBean response) {
					handRet(value);
				}
			});
			break;
		case EDIT_INTENTION_NAME:
			if (TextUtils.isEmpty(value)){
				ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.singleedittextactivity_6), -1);
				break;
			}
			// Registers this screen with the stack manager before sending; on success the callback
			// calls popTopActivitys with the intention detail class instead of handRet, so this
			// branch sets no result.
			ActivityManager.getStackManager().pushActivity(this);
			// Every other project field is copied from extra, so the update carries the existing
			// values with only the name replaced by the input. Capacity is turned into a string by
			// concatenation, and the map type is always "google".
			ModifyIntentionReqBean reqBean = new ModifyIntentionReqBean(intentionId);
			reqBean.setAddr(extra.getAddr());
			reqBean.setArea(extra.getArea());
			reqBean.setAzimuth(extra.getAzimuth());
			reqBean.setCapacity(extra.getCapacity()+"");
			reqBean.setCity_code(extra.getCity_code());
			reqBean.setCost(extra.getCost());
			reqBean.setDip(extra.getDip());
			reqBean.setFee_elc(extra.getFee_m_elc());
			reqBean.setInstallation(extra.getInstallation());
			reqBean.setInterest(extra.getInterest());
			reqBean.setLatitude(extra.getLatitude());
			reqBean.setLongitude(extra.getLongitude());
			reqBean.setMap_type("google");
			reqBean.setPercent(extra.getPercent());
			reqBean.setPrice(extra.getPrice());
			reqBean.setPrice_net(extra.getPrice_net());
			reqBean.setRepay(extra.getRepay());
			reqBean.setSubsidy_build(extra.getSubsidy_build());
			reqBean.setSubsidy(extra.getSubsidyCountry());
			reqBean.setSubsidy_years(extra.getSubsidy_years());
			reqBean.setSubsidy_city(extra.getSubsidy_city());
			reqBean.setSubsidy_city_years(extra.getSubsidy_city_years());
			reqBean.setSubsidy_local(extra.getSubsidy_local());
			reqBean.setSubsidy_local_years(extra.getSubsidy_local_years());
			reqBean.setSubsidy_county(extra.getSubsidy_county());
			reqBean.setSubsidy_county_years(extra.getSubsidy_county_years());
			reqBean.setSpontaneousRate(extra.getSpontaneousRate());
			reqBean.setTime_zone(extra.getTime_zone());
			reqBean.setType(extra.getType());
			reqBean.setYears(extra.getYears());
			reqBean.setRectangle(extra.getRectAngle());
			reqBean.setIntention_id(intentionId);
			reqBean.setName(value);
			reqBean.setAnnual_yield(extra.getIncome_annual_rate());
			HttpApi.modifyIntention(reqBean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
				
				@Override
				protected void onSuccessResultCode(BaseResponseBean response) {
					ActivityManager.getStackManager().popTopActivitys(IntentionDetailActivity_.class);
				}
			});
			break;
		default:
			break;
		}
	}

	/**
	 * The result is set before finishing, so the caller's activity result receives the saved text.
	 */
	private void handRet(String value) {
		setOkResult(value);
		AppUtil.finish_(mPActivity);
	}
	
	private void setOkResult(String str) {
		Intent data = new Intent();
		data.putExtra("ret", str);
		setResult(RESULT_OK, data);
	}

	/**
	 * Sets a cancelled result with no data before the base class handles the back key.
	 */
	@Override
	public void onBackKey() {
		setResult(RESULT_CANCELED,null);
		super.onBackKey();
	}
}
