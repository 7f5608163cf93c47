/*
 * Offers three edit entry points for a station intention described by the iDetailBean extra: its
 * name, its parameters and its location. Each click does nothing when that extra is missing. The
 * name edit opens the single-line edit screen and keeps this screen open. The parameter and
 * location edits build a CompleteIntentionReqBean from the detail, start the next screen and
 * finish this one.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;
import com.draradex.rrgf.util.AppUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_station_intention_edit)
public class EditStationIntentionActivity extends AbstractActivity {

    @Extra
    long intentionId;

    @Extra("intentionDetailExtra")
    GetIntentionDetailRetBean iDetailBean;

    @Extra("getIntentionDetailRetBean")
    GetIntentionDetailRetBean getIntentionDetailRetBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity on the app-wide stack kept by ActivityManager.
        ActivityManager.getStackManager().pushActivity(this);
    }

    @Click(R.id.primary_station_name_lay)
    void onEditName() {
        if (iDetailBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", 11);
        bundle.putString("title", mAppContext.getString(R.string.editstationintentionactivity_1));
        bundle.putString("initStr", iDetailBean.getName());
        bundle.putParcelable("intentionDetailExtra", iDetailBean);
        bundle.putLong("intentionId", intentionId);
        // Started without a request code, so no result comes back here. Type 11, the intention id
        // and the detail travel in the bundle.
        AppUtil.startActivity_(mPActivity, SingleEditTextActivity_.class, bundle);
    }

    @Click(R.id.primary_station_param_lay)
    void onEditParam() {
        if (iDetailBean == null) {
            return;
        }
        CompleteIntentionReqBean completeIntentionReqBean = new CompleteIntentionReqBean(iDetailBean);
        // Besides the request bean, the yearly irradiance and light values are read from the
        // detail and passed separately, together with the second detail extra.
        CreateStationSecStepActivity.startByEditIntentionAction(this, intentionId, completeIntentionReqBean, getIntentionDetailRetBean, iDetailBean.getYear_effect_irradiance(), iDetailBean.getYear_effect_light());
        finish();
    }

    @Click(R.id.primary_station_legional_lay)
    void onEditLocationArea() {
        if (iDetailBean == null) {
            return;
        }
        CompleteIntentionReqBean completeIntentionReqBean = new CompleteIntentionReqBean(iDetailBean);
        PlantLocationActivity.startByModifyIntention(this, intentionId, completeIntentionReqBean);
        finish();
    }

}
