/*
 * Shows an inverter's name, brand and model from intent extras and lets each one be edited in the
 * single-line edit screen. Each field starts that screen with a type and request code of 0, 1 or
 * 2. It passes the value being edited as initStr, plus the other two values, invert_id and
 * plantId. The matching result handler stores the new value in its field, updates the label and
 * sets RESULT_OK for the caller. Because the field is stored, later launches carry current values.
 * Only a name change marks the inverter list dirty.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.util.AppUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_edit_device)
public class EditDeviceActivity extends AbstractActivity {

    @ViewById(R.id.inverter_device_name)
    TextView mTvName;

    @ViewById(R.id.inverter_device_brand)
    TextView mTvBrand;

    @ViewById(R.id.inverter_device_model)
    TextView mTvModel;

    @Extra("invert_id")
    String invert_id;
    @Extra("inverter_model")
    String deviceModel;
    @Extra("inverter_brand")
    String deviceBrand;
    @Extra("deviceName")
    String deviceName;
    @Extra("plantId")
    long plantId;
    @AfterViews
    void afterView() {
        mTvName.setText(deviceName);
        mTvBrand.setText(deviceBrand);
        mTvModel.setText(deviceModel);
    }

    @Click(R.id.inverter_device_name_lay)
    void onDeviceName() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putString("title", mAppContext.getString(R.string.editdeviceactivity_1));
        bundle.putString("initStr", deviceName);

        bundle.putString("invert_id", invert_id);
        bundle.putString("inverter_model", deviceModel);
        bundle.putString("inverter_brand", deviceBrand);
        bundle.putLong("plantId", plantId);
        // Type and request code are both 0 here, so the result arrives at onNameEditResult.
        AppUtil.startActivityForResult_(mPActivity, SingleEditTextActivity_.class, bundle, 0);
    }

    @Click(R.id.inverter_device_brand_lay)
    void onDeviceBrand() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("title", mAppContext.getString(R.string.editdeviceactivity_2));
        bundle.putString("initStr", deviceBrand);

        bundle.putString("invert_id", invert_id);
        bundle.putString("inverter_model", deviceModel);
        // Each launch omits only the value being edited. The name goes under "inverter_name" here
        // and in the model launch, while the name launch itself sends no name key.
        bundle.putString("inverter_name", deviceName);
        bundle.putLong("plantId", plantId);
        AppUtil.startActivityForResult_(mPActivity, SingleEditTextActivity_.class, bundle, 1);
    }

    @Click(R.id.inverter_device_model_lay)
    void onDeviceModel() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("title", mAppContext.getString(R.string.editdeviceactivity_3));
        bundle.putString("initStr", deviceModel);

        bundle.putString("invert_id", invert_id);
        bundle.putString("inverter_name", deviceName);
        bundle.putString("inverter_brand", deviceBrand);
        bundle.putLong("plantId", plantId);
        AppUtil.startActivityForResult_(mPActivity, SingleEditTextActivity_.class, bundle, 2);
    }

    @OnActivityResult(0)
    void onNameEditResult(int resultCode, @OnActivityResult.Extra("ret") String deviceName) {
        if (resultCode == RESULT_OK) {
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.INVERTER_LIST_DIRTY, true);
            mTvName.setText(deviceName);
            // Keeping the field in step matters, because the brand and model launches read
            // deviceName when they build their bundles.
            this.deviceName = deviceName;
            // No data is attached; the caller only learns that something changed, not the new
            // values.
            setResult(RESULT_OK);
        }
    }

    @OnActivityResult(1)
    void onBrandEditResult(int resultCode, @OnActivityResult.Extra("ret") String deviceBrand) {
        // Unlike the name handler, brand and model changes do not set INVERTER_LIST_DIRTY.
        if (resultCode == RESULT_OK) {
            mTvBrand.setText(deviceBrand);
            this.deviceBrand = deviceBrand;
            setResult(RESULT_OK);
        }
    }

    @OnActivityResult(2)
    void onModelEditResult(int resultCode, @OnActivityResult.Extra("ret") String deviceModel) {
        if (resultCode == RESULT_OK) {
            mTvModel.setText(deviceModel);
            this.deviceModel = deviceModel;
            setResult(RESULT_OK);
        }
    }
}
