/*
 * Lets the user set a plant's latitude, longitude and address, then sends them to the server.
 * startByModifyPlantLocation packs the plant id and a request bean into extras, and onCreate
 * unpacks them before init seeds the screen from the bean. Coordinates can come from four sources:
 * the device location, the map screen's result, the two picker dialogs, or the bean. All of them
 * end up in the lat and lon fields. updateLoc uses the isModifyAddressByUserInput flag to decide
 * whether an incoming address may replace the text in etAddr. A right-toolbar click runs the
 * validator, and only a valid address reaches handleFinish, which posts the values and closes the
 * screen on success.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.help.LocationHelper;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.rxjava.transformer.LocationTransformer;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.KeyboardUtil;
import com.draradex.rrgf.util.MapUtil;
import com.draradex.rrgf.util.PlantGeoUtil;
import com.draradex.rrgf.validate.AbsValidationListener;
import com.draradex.rrgf.widget.LocationPicker;
import com.draradex.rrgf.widget.SubEditText;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;

import rx.functions.Action1;

public class PlantLocEditActivity extends AbstractActivity implements LocationPicker.ValueChoosedListener {


    /**
     * Saripaar checks this field when validate runs. Text outside 1 to 255 characters shows the
     * message resource, and onValidationSucceeded is not reached.
     */
    @Length(min = 1, max = 255, messageResId = R.string.plantparamactivity_21, sequence = 9)
    SubEditText etAddr;
    /**
     * tvLat and tvLon show lat and lon in sexagesimal form and are assigned by the generated view
     * binding.
     */
    TextView tvLat;
    TextView tvLon;

    private Validator mValidator;
    /**
     * Becomes true once the user edits etAddr, or when the incoming bean already carries an
     * address. While it is true and etAddr is non-empty, updateLoc leaves the address text alone.
     */
    private boolean isModifyAddressByUserInput = false;
    private Type.PlantAction plantAction;
    private CompleteIntentionReqBean completeIntentionReqBean;
    /**
     * Current coordinates in decimal degrees, which are the exact values handleFinish sends. They
     * stay 0 until one of the sources sets them.
     */
    private double lat = 0;
    private double lon = 0;
    /**
     * Set to -1 when the launching intent has no plantId extra.
     */
    private long plantId;

    public static void startByModifyPlantLocation(Activity context, Fragment fragment, long plantId,
                                                  CompleteIntentionReqBean completeIntentionReqBean) {
        // These keys and value types must match the reads in onCreate, or the extras come back
        // null or -1.
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putSerializable("plantAction", Type.PlantAction.EDIT_STATION);
        bundle.putParcelable("completeIntentionReqBean", completeIntentionReqBean);
        AppUtil.startActivityForResult_(context, fragment, PlantLocEditActivity.class, bundle,
                16);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_loc_edit_activity);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        plantAction = (Type.PlantAction) intent.getSerializableExtra("plantAction");
        completeIntentionReqBean = intent.getParcelableExtra("completeIntentionReqBean");
        plantId = intent.getLongExtra("plantId", -1);
        // init must run after ButterKnife.bind, because it registers a listener on etAddr.
        init();
    }

    private void init() {
        // The validator inspects this activity's annotated fields, so the @Length rule on etAddr
        // is what gates handleFinish.
        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                handleFinish();
            }
        });

        etAddr.setSubEditTextChangedByUser(new SubEditText.SubEditTextChangedByUser() {
            @Override
            public void onTextChanged(String s) {
                isModifyAddressByUserInput = true;
            }
        });

        // Without a bean the labels stay unset and lat and lon stay 0 until a location, map or
        // picker result arrives.
        if (completeIntentionReqBean == null) {
            return;
        }
        // The flag is still false at this point, so a non-empty bean address fills etAddr and an
        // empty one shows the locate-failure toast.
        updateLoc(completeIntentionReqBean.getLatitude(), completeIntentionReqBean.getLongitude(), completeIntentionReqBean.getAddr());

        // The flag is set after the seeding call, so later location or map results keep a
        // prefilled address unless the user clears the field.
        if (!TextUtils.isEmpty(completeIntentionReqBean.getAddr()))
            isModifyAddressByUserInput = true;
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        mValidator.validate();
    }

    private void handleFinish() {
        PlantServiceImpl plantServiceImpl = new PlantServiceImpl(mPActivity);
        // The city code and rect string are derived from the current lat and lon. A picker choice
        // updates those fields without going through updateLoc, and it is still sent here.
        plantServiceImpl.modifyPlantLocation(plantId, lat, lon, PlantGeoUtil.formCityCode(lat, lon),
                MapUtil.createRectString(lat, lon), etAddr.getText().toString())
                .subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseResponseBean baseResponseBean) {
                        // Runs only on a successful response. It records the changed flag in
                        // shared preferences before closing the screen.
                        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_PLANTINTRO_DIRTY, true);
                        AppUtil.finish_(mPActivity);
                    }
                });
    }


    /**
     * Stores and displays the coordinates, then chooses the address outcome. If the flag is false
     * and the field is empty, a non-empty address fills the field and an empty one shows a toast.
     * If the flag is false and the field is non-empty, only a non-empty address replaces it. If
     * the flag is true and the field is empty, the result is the same as the first case. If the
     * flag is true and the field is non-empty, nothing changes.
     */
    private void updateLoc(double lat, double lon, String address) {
        this.lat = lat;
        this.lon = lon;
        tvLat.setText(PlantGeoUtil.convertToSexagesimal(lat));
        tvLon.setText(PlantGeoUtil.convertToSexagesimal(lon));

        if (!isModifyAddressByUserInput && TextUtils.isEmpty(etAddr.getText().toString())) {
            if (!TextUtils.isEmpty(address)) {
                etAddr.setText(address);
            } else {
                ToastUtil.showViewToastShort(mAppContext, getString(R.string.locate_failure_msg), -1);
            }
        } else if (!isModifyAddressByUserInput && !TextUtils.isEmpty(etAddr.getText().toString())) {
            if (!TextUtils.isEmpty(address)) {
                etAddr.setText(address);
            }
        } else if (isModifyAddressByUserInput && TextUtils.isEmpty(etAddr.getText().toString())) {
            if (!TextUtils.isEmpty(address)) {
                etAddr.setText(address);
            } else {
                ToastUtil.showViewToastShort(mAppContext, getString(R.string.locate_failure_msg), -1);
            }
        }
    }

    void onLocClicked() {
        // A null location falls back to fixed coordinates chosen by the app language. They come
        // with an empty address, so an empty etAddr shows the failure toast instead of being
        // filled.
        LocationHelper.locObservale(this)
                .compose(new LocationTransformer<>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        if (aMapLocation != null) {
                            updateLoc(aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getAddress());
                        } else {
                            //定位失败  启用默认值
                            if (AppUtil.getLan(mAppContext).equals("zh")) {
                                updateLoc(31.508301, 120.362177, "");
                            } else {
                                updateLoc(52.5200066, 13.404954, "");
                            }
                        }
                    }
                });

    }


    void onMapClicked() {

        // Opens the map centered on the current coordinates. A picked point returns through
        // onActivityResult.
        PlantMapActivity.startFrom(mPActivity, lat, lon);
    }


    void onLatClicked() {
        // Hides the soft keyboard from etAddr first. The picker starts at the current value and
        // reports back through onValueChooseed.
        KeyboardUtil.hideKeyboardAnyWay(PlantLocEditActivity.this, etAddr);
        LocationPicker picker = new LocationPicker(PlantLocEditActivity.this, LocationPicker.Type.LAT, lat, PlantLocEditActivity.this);
        picker.show();
    }

    void onLonClicked() {
        KeyboardUtil.hideKeyboardAnyWay(PlantLocEditActivity.this, etAddr);
        LocationPicker picker = new LocationPicker(PlantLocEditActivity.this, LocationPicker.Type.LON, lon, PlantLocEditActivity.this);
        picker.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 29 with RESULT_OK. The lat and lon extras are strings:
        // Double.parseDouble throws NullPointerException when one is missing and
        // NumberFormatException when it is not numeric.
        if (requestCode == 29 && resultCode == Activity.RESULT_OK) {

            lat = Double.parseDouble(data.getStringExtra("lat"));
            lon = Double.parseDouble(data.getStringExtra("lon"));
            String address = data.getStringExtra("address");
            // updateLoc assigns lat and lon again, then applies the address rules to the returned
            // address.
            updateLoc(lat, lon, address);
        }
    }

    @Override
    public void onValueChooseed(LocationPicker.Type type, String value) {

        // The picker's text is shown as-is and converted back to decimal degrees. Unlike
        // updateLoc, this leaves the address untouched.
        switch (type) {
            case LAT:
                tvLat.setText(value);
                lat = PlantGeoUtil.convertToDecimalByString(value);
                break;
            case LON:
                tvLon.setText(value);
                lon = PlantGeoUtil.convertToDecimalByString(value);
                break;
        }
    }

}
