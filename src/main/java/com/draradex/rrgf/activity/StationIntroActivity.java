/*
 * Shows a plan's address and capacity from the passed request bean and acts on confirm according
 * to type. The intention type saves through the network and, on success, opens the main screen and
 * closes this one. Every other type goes straight on to the data logger screen.
 */
package com.draradex.rrgf.activity;

import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.online.CompleteIntentionPlantRetBean;
import com.draradex.rrgf.util.AppUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The last step of planning a plant, reached once the user is logged in: shows the plan and, on
 * confirm, saves an intention, or goes on to the data logger of a plant to build.
 */
@EActivity(R.layout.station_intro_activity)
public class StationIntroActivity extends AbstractActivity {

    /**
     * Only COMPLETE_INTENTION is tested in onConfirm; the other two values, and a null type, share
     * the else branch.
     */
    public enum Type {
        COMPLETE_INTENTION, COMPLETE_STATION, IMPLEMENT_INTENTION
    }

    @ViewById
    TextView tvName;
    @ViewById
    TextView tvCapacity;
    @Extra
    Type type;
    /**
     * This explicit key must equal REQ_BEAN_EXTRA in the binding classes for the bean to be
     * injected.
     */
    @Extra("completeIntentionReqBean")
    CompleteIntentionReqBean reqBean;

    @AfterViews
    void afterView() {
        // Without a bean both views keep their layout text.
        if (reqBean != null) {
            tvName.setText(reqBean.getAddr());
            tvCapacity.setText(UnitUtils.convertCapacity(mAppContext, reqBean.getCapacity(), 15, 12));
        }
    }

    @Click(R.id.btnConfirm)
    void onConfirm() {
        if (reqBean == null) {
            return;
        }
        if (type == Type.COMPLETE_INTENTION) {
            // This screen is finished only in the success callback, so on any other outcome the
            // user stays here.
            HttpApi.completeIntention(reqBean, this, new AbsHttpResponseListener<CompleteIntentionPlantRetBean>(mPActivity) {
                @Override
                protected void onSuccessResultCode(CompleteIntentionPlantRetBean bean) {
                    super.onSuccessResultCode(bean);
                    AppUtil.startActivity_(mPActivity, MainActivity_.class);
                    AppUtil.finish_(mPActivity);
                }
            });
        } else {
            // Finishes at once, without waiting for a result from the next screen.
            InputDataLoggerActivity.startFrom(mPActivity, reqBean);
            AppUtil.finish_(this);
        }
    }
}
