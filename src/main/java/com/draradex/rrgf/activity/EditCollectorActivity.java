/*
 * Shows a collector name passed in as an extra and lets the user rename it in the single-line edit
 * screen, started with type 4 and request code 4. A successful edit marks the stored collector
 * list as dirty, shows the new name and returns it to this activity's caller under "ret".
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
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

@EActivity(R.layout.activity_edit_collector)
public class EditCollectorActivity extends AbstractActivity {

    @ViewById(R.id.inverter_device_name)
    TextView tvName;

    @Extra
    String collectorName;
    @Extra("gsn")
    String gsn;

    @AfterViews
    void afterView() {
        tvName.setText(collectorName);
    }

    @Click(R.id.inverter_device_name_lay)
    void onDeviceName() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        bundle.putString("title", mAppContext.getString(R.string.editcollectoractivity_1));
        bundle.putString("initStr", collectorName);
        bundle.putString("gsn", gsn);
        // Request code 4 must match the value in @OnActivityResult(4) below, or the new name is
        // never received.
        AppUtil.startActivityForResult_(mPActivity, SingleEditTextActivity_.class, bundle, 4);
    }

    @OnActivityResult(4)
    void onNameEditResult(int resultCode, @OnActivityResult.Extra("ret") String deviceName) {
        if (resultCode == RESULT_OK) {
            // Only a RESULT_OK edit sets COLLECTOR_LIST_DIRTY; a canceled edit changes neither the
            // flag, the label nor this activity's result.
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY, true);
            tvName.setText(deviceName);
            Intent retintent = new Intent();
            retintent.putExtra("ret", deviceName);
            setResult(RESULT_OK, retintent);
        }
    }
}
