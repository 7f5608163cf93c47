/*
 * Extends PlantParamActivity, reusing its form fields, and adds the location row. onCreate shows
 * that row and asks for the phone's position at once; afterwards the map screen (code 29) or the
 * latitude and longitude pickers can overwrite the position through updateLoc. onRightClick checks
 * capacity and position, then builds a CompletePlantReqBean from the intention bean passed in by
 * startByCreatePlantAction plus every form field. It sends that bean together with the stored
 * logger serial.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.help.LocationHelper;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.CompletePlantReqBean;
import com.draradex.rrgf.net.retbean.online.PlantCreateAndAddLoggerRetBean;
import com.draradex.rrgf.rxjava.transformer.LocationTransformer;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.PlantGeoUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.widget.LocationPicker;

import rx.functions.Action1;

/**
 * Creates a plant with the data logger whose serial number was checked before (pref
 * DATAlOGGER_SN): the plant parameters of PlantParamActivity, plus where the plant stands, by
 * locating the phone, the map or typed coordinates. The new plant's main screen opens after.
 */
public class PlantLocParamActivity extends PlantParamActivity implements LocationPicker.ValueChoosedListener {

    /**
     * Show lat and lon in sexagesimal form; only updateLoc writes them.
     */
    TextView tvLat;
    TextView tvLon;

    /**
     * Decimal degrees, 0 until a location arrives; onRightClick treats the pair 0,0 as having no
     * location.
     */
    private double lat;
    private double lon;

    static public void startByCreatePlantAction(Activity activity, Type.PlantAction createPlantAction) {
        // Besides its constructor values, the starting request gets domestic type,
        // all-in-distributed installation, azimuth 180 and dip 30; onRightClick reads it back
        // under the same key "completeIntentionReqBean".
        CompleteIntentionReqBean reqBean = new CompleteIntentionReqBean(0, 0, "", "google", "", "", "5000");
        reqBean.setType(Type.StationType.DOMESTIC.toNum());
        reqBean.setInstallation(Type.InstallationType.ALL_IN_DISTRIBUTED.toNum());
        reqBean.setAzimuth(180);
        reqBean.setDip(30);
        Bundle bundle = new Bundle();
        bundle.putParcelable("completeIntentionReqBean", reqBean);
        bundle.putSerializable("plantAction", createPlantAction);
        AppUtil.startActivity_(activity, PlantLocParamActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.lyLocation).setVisibility(View.VISIBLE);
        // Locating starts right away, so the coordinates fill in without a tap once a fix arrives.
        onLocClicked();
    }

    /**
     * Only place that writes lat and lon, so the text views always match the stored values. A null
     * or empty address leaves whatever is in etAddr untouched; the pickers always pass null.
     */
    private void updateLoc(double lat, double lon, String address) {
        this.lat = lat;
        this.lon = lon;
        tvLat.setText(PlantGeoUtil.convertToSexagesimal(lat));
        tvLon.setText(PlantGeoUtil.convertToSexagesimal(lon));
        if (!TextUtils.isEmpty(address)) {
            etAddr.setText(address);
        }
    }

    void onLocClicked() {
        // The location passes through LocationTransformer bound to this activity before the
        // subscription. A null location shows the failure toast and leaves lat and lon unchanged.
        LocationHelper.locObservale(this)
                .compose(new LocationTransformer<>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        if (aMapLocation != null) {
                            updateLoc(aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getAddress());
                        } else {
                            ToastUtil.showViewToastShort(mAppContext, getString(R.string.locate_failure_msg), -1);
                        }
                    }
                });
    }

    void onMapClicked() {
        // Opens the map screen at the current point; its answer arrives in onActivityResult under
        // code 29.
        PlantMapActivity.startFrom(mPActivity, lat, lon);
    }

    void onLatClicked() {
        // The picker starts at the current value and reports back through onValueChooseed.
        new LocationPicker(this, LocationPicker.Type.LAT, lat, this).show();
    }

    void onLonClicked() {
        new LocationPicker(this, LocationPicker.Type.LON, lon, this).show();
    }

    @Override
    public void onValueChooseed(LocationPicker.Type type, String value) {
        if (type == LocationPicker.Type.LAT) {
            updateLoc(PlantGeoUtil.convertToDecimalByString(value), lon, null);
        } else {
            updateLoc(lat, PlantGeoUtil.convertToDecimalByString(value), null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 29 is PlantMapActivity's request. It returns lat and lon as strings, hence the
        // parsing, plus an address that replaces etAddr when it is not empty.
        if (requestCode == 29 && resultCode == RESULT_OK) {
            updateLoc(Double.parseDouble(data.getStringExtra("lat")), Double.parseDouble(data.getStringExtra("lon")),
                    data.getStringExtra("address"));
        }
    }

    @Override
    public void onRightClick() {
        // Capacity must be present and above zero; for example, "" or "0" stops here with a toast.
        if (TextUtils.isEmpty(etCapacity.getText().toString()) || Double.parseDouble(etCapacity.getText().toString()) <= 0) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantparamactivity_25), -1);
            return;
        }
        // Only the exact pair 0,0 is rejected, which is the value before any location arrives; a
        // point with just one zero coordinate passes.
        if (lat == 0 && lon == 0) {
            ToastUtil.showViewToastShort(mAppContext, getString(R.string.locate_failure_msg), -1);
            return;
        }
        // Starts from the intention bean put in by startByCreatePlantAction; the form values below
        // then overwrite its fields.
        CompletePlantReqBean reqBean = new CompletePlantReqBean((CompleteIntentionReqBean) getIntent().getParcelableExtra("completeIntentionReqBean"));
        reqBean.setLatitude(lat);
        reqBean.setLongitude(lon);
        // The city code is derived from the chosen coordinates rather than typed.
        reqBean.setCity_code(PlantGeoUtil.formCityCode(lat, lon));
        reqBean.setAddr(etAddr.getText().toString().trim());
        reqBean.setType(StationUtil.parseStationTypeFromCheckId(rgPlantType.getCheckedRadioButtonId()).toNum());
        reqBean.setInstallation(StationUtil.parseInstallationByCheckedId(rgInstallation.getCheckedRadioButtonId()).toNum());
        reqBean.setCapacity(etCapacity.getText().toString().trim());
        // Dip and azimuth are set only when typed; otherwise they stay as the CompletePlantReqBean
        // constructor set them.
        if (!TextUtils.isEmpty(etDip.getText().toString())) {
            reqBean.setDip(Integer.parseInt(etDip.getText().toString()));
        }
        if (!TextUtils.isEmpty(etAzimuth.getText().toString())) {
            reqBean.setAzimuth(Integer.parseInt(etAzimuth.getText().toString()));
        }
        reqBean.setPrice(etPrice.getText().toString().trim());
        reqBean.setPrice_net(etNetPrice.getText().toString().trim());
        reqBean.setBenchmark_price(etStandardPrice.getText().toString().trim());
        reqBean.setSubsidy(etSubsidyCountry.getText().toString().trim());
        reqBean.setSubsidy_years((int) seekbarSubsidyCountryYear.getProgress());
        reqBean.setSubsidy_local(etSubsidyState.getText().toString().trim());
        reqBean.setSubsidy_local_years((int) seekbarSubsidyLocalYear.getProgress());
        reqBean.setSubsidy_city(etSubsidyCity.getText().toString().trim());
        reqBean.setSubsidy_city_years((int) seekbarSubsidyCityYear.getProgress());
        reqBean.setSubsidy_county(etSubsidyCounty.getText().toString().trim());
        reqBean.setSubsidy_county_years((int) seekbarSubsidyCountyYear.getProgress());
        reqBean.setSubsidy_build(etSubsidyBuild.getText().toString().trim());
        reqBean.setCost(etBuildCost.getText().toString().trim());
        // Seek bar progress becomes a fraction rounded to 2 decimals (progress 35 gives 0.35). The
        // interest, typed as a percent, is divided at 4-decimal scale (4.9 gives 0.049).
        reqBean.setPercent(BigDecimalUtils.divide(seekbarPercent.getProgress(), 100.0, 2).toPlainString());
        reqBean.setInterest(BigDecimalUtils.divide(etInterest.getText().toString(), 100.0, 4).toPlainString());
        reqBean.setYears((int) seekbarYear.getProgress());
        reqBean.setRepay(StationUtil.reverseRepayResToValue(rgRepay.getCheckedRadioButtonId()));
        reqBean.setCurrencyId(currencyId);
        // The plant name is taken from the address text.
        reqBean.setName(etAddr.getText().toString().trim());

        // Serial number saved earlier under DATAlOGGER_SN; it is null if none was stored and is
        // passed on as is.
        String loggerSn = SharedPrefUtil.getString(mAppContext, SharedPreKey.DATAlOGGER_SN, null);
        new PlantServiceImpl(mPActivity).completePlantAndAddDataLogger(reqBean, loggerSn)
                .subscribe(new CommonSubscriber<PlantCreateAndAddLoggerRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(PlantCreateAndAddLoggerRetBean ret) {
                        // Flags the plant list as changed, opens the new plant's main screen by
                        // the id from the response, then finishes this screen.
                        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_PLANTS_RECENTLY, true);
                        Bundle bundle = new Bundle();
                        bundle.putLong("stationId", ret.getPlantCreateRetBean().getPlantId());
                        AppUtil.startActivity_(mPActivity, StationMainActivity_.class, bundle);
                        AppUtil.finish_(mPActivity);
                    }
                });
    }
}
