/*
 * Shows a tip about building a plant as styled text with a clickable link that opens a share
 * pop-up, and handles the tip's buttons. onCreate builds the text with SpanUtils and creates the
 * pop-up. When the pop-up reports action type 2, the code asks for storage permission, saves the
 * pop-up's view as an image and shares that file to QQ through doShareToQQ, and qqShareListener
 * reports the outcome as toasts. The checkbox and two buttons are bound by the view binding: the
 * checkbox saves whether to show the tip again, one button saves a flag and closes, and the other
 * closes and opens the data logger scan screen.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.newpop.AbsPop;
import com.draradex.rrgf.newpop.BuildPlantSharePop;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.BitmapUtil;
import com.draradex.rrgf.view.MyTextClickSpan;
import com.draradex.ultrapermission.transformer.PermissionTransformer;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PlantBuildTipActivity extends AbstractActivity {
    private final int LINE_HEIGHT = 20;
    LinearLayout lyroot;
    private BuildPlantSharePop mPop;
    public Tencent mTencent;
    /**
     * Receives the QQ share result: cancel, success and error each show a short toast; error code
     * -6 gets its own message, and any other error shows the generic message with the error text
     * on a new line.
     */
    IUiListener qqShareListener = new IUiListener() {
        public void onCancel() {
            ToastUtil.showViewToastShort(PlantBuildTipActivity.this.mAppContext, PlantBuildTipActivity.this.mAppContext.getString(R.string.stationmainactivity_3), -1);
        }

        public void onComplete(Object response) {
            ToastUtil.showViewToastShort(PlantBuildTipActivity.this.mAppContext, PlantBuildTipActivity.this.mAppContext.getString(R.string.stationmainactivity_1), -1);
        }

        public void onError(UiError e) {
            if (e.errorCode == -6) {
                ToastUtil.showViewToastShort(PlantBuildTipActivity.this.mAppContext, PlantBuildTipActivity.this.mAppContext.getString(R.string.thirdweixinloginapi_2), -1);
            } else {
                ToastUtil.showViewToastShort(PlantBuildTipActivity.this.mAppContext, PlantBuildTipActivity.this.mAppContext.getString(R.string.stationmainactivity_2) + "\n" + e.errorMessage, -1);
            }
        }
    };
    private SpanUtils spanUtils;
    TextView tvTip;

    public static void startFrom(Activity activity) {
        AppUtil.startActivity_(activity, PlantBuildTipActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_build_tip_activity);
        ButterKnife.bind(this);
        // Every segment is 15sp with a 20dp line height; bold black segments stand out from the
        // light-black text, and the blue segment carries a click span that shows the share pop-up
        // at the top of lyroot. The two appendLine calls leave a blank line between the two
        // paragraphs.
        this.spanUtils = new SpanUtils(this.mAppContext).appendLine(getResources().getString(R.string.plant_build_tip_activity_2)).setForegroundColor(ContextCompat.getColor(this.mAppContext, R.color.text_light_black)).setFontSize(15, true).setLineHeight(SizeUtils.dip2px(this.mAppContext, 20)).append(getResources().getString(R.string.plant_build_tip_activity_3)).setForegroundColor(ContextCompat.getColor(this.mAppContext, R.color.text_light_black)).setFontSize(15, true).setLineHeight(SizeUtils.dip2px(this.mAppContext, 20)).append(getResources().getString(R.string.plant_build_tip_activity_4)).setForegroundColor(ContextCompat.getColor(this.mAppContext, R.color.black)).setFontSize(15, true).setBold().setLineHeight(SizeUtils.dip2px(this.mAppContext, 20)).append(getResources().getString(R.string.plant_build_tip_activity_5)).setForegroundColor(ContextCompat.getColor(this.mAppContext, R.color.text_light_black)).setFontSize(15, true).setLineHeight(SizeUtils.dip2px(this.mAppContext, 20)).append(getResources().getString(R.string.plant_build_tip_activity_6)).setForegroundColor(ContextCompat.getColor(this.mAppContext, R.color.text_blue)).setFontSize(15, true).setLineHeight(SizeUtils.dip2px(this.mAppContext, 20)).setClickSpan(new MyTextClickSpan(ContextCompat.getColor(this.mAppContext, R.color.text_blue), false, new View.OnClickListener() {
            public void onClick(View view) {
                PlantBuildTipActivity.this.mPop.showAtLocation(PlantBuildTipActivity.this.lyroot, Gravity.TOP, 0, 0);
            }
        })).append(getResources().getString(R.string.plant_build_tip_activity_7)).setForegroundColor(ContextCompat.getColor(this.mAppContext, R.color.text_light_black)).setFontSize(15, true).setLineHeight(SizeUtils.dip2px(this.mAppContext, 20)).appendLine().appendLine().append(getResources().getString(R.string.plant_build_tip_activity_8)).setForegroundColor(ContextCompat.getColor(this.mAppContext, R.color.text_light_black)).setFontSize(15, true).setLineHeight(SizeUtils.dip2px(this.mAppContext, 20)).append(getResources().getString(R.string.plant_build_tip_activity_9)).setForegroundColor(ContextCompat.getColor(this.mAppContext, R.color.black)).setFontSize(15, true).setBold().setLineHeight(SizeUtils.dip2px(this.mAppContext, 20)).append(getResources().getString(R.string.plant_build_tip_activity_10)).setForegroundColor(ContextCompat.getColor(this.mAppContext, R.color.text_light_black)).setFontSize(15, true).setLineHeight(SizeUtils.dip2px(this.mAppContext, 20)).append(getResources().getString(R.string.plant_build_tip_activity_11)).setForegroundColor(ContextCompat.getColor(this.mAppContext, R.color.black)).setFontSize(15, true).setBold().setLineHeight(SizeUtils.dip2px(this.mAppContext, 20)).append(getResources().getString(R.string.plant_build_tip_activity_12)).setForegroundColor(ContextCompat.getColor(this.mAppContext, R.color.text_light_black)).setFontSize(15, true).setLineHeight(SizeUtils.dip2px(this.mAppContext, 20)).append(getResources().getString(R.string.plant_build_tip_activity_16)).setForegroundColor(ContextCompat.getColor(this.mAppContext, R.color.black)).setFontSize(15, true).setBold().setLineHeight(SizeUtils.dip2px(this.mAppContext, 20)).append(getResources().getString(R.string.plant_build_tip_activity_17)).setForegroundColor(ContextCompat.getColor(this.mAppContext, R.color.text_light_black)).setFontSize(15, true).setLineHeight(SizeUtils.dip2px(this.mAppContext, 20));
        // Click spans react to taps only when LinkMovementMethod is set; a highlight colour of 0
        // keeps the tapped link from being shaded.
        this.tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        this.tvTip.setHighlightColor(0);
        this.tvTip.setText(this.spanUtils.create());

        // Created after the text, but the click span reads mPop only when tapped, so it is set by
        // then.
        this.mPop = new BuildPlantSharePop(this.mPActivity, R.style.sharepopuStyle);
        this.mPop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            public void onActionToggled(final AbsPop.PopAction popAction) {
                // Only action type 2 is handled; every other action does nothing.
                switch (popAction.getActionType()) {
                    case 2:
                        // Asks for write-storage permission, with the retry transformer showing
                        // the given explanation and dialog strings; each result is handled on the
                        // main thread.
                        new RxPermissions(PlantBuildTipActivity.this.mPActivity).requestEach("android.permission.WRITE_EXTERNAL_STORAGE").compose(PermissionTransformer.retryTransformer(PlantBuildTipActivity.this.mPActivity, PlantBuildTipActivity.this.mPActivity.getString(R.string.plantlocationactivity_1), PlantBuildTipActivity.this.mPActivity.getString(R.string.share_1), PlantBuildTipActivity.this.mPActivity.getString(R.string.plantlocationactivity_3), PlantBuildTipActivity.this.mPActivity.getString(R.string.plantlocationactivity_4), PlantBuildTipActivity.this.mPActivity.getString(R.string.plantlocationactivity_1), PlantBuildTipActivity.this.mPActivity.getString(R.string.plantlocationactivity_6), PlantBuildTipActivity.this.mPActivity.getString(R.string.customalertdialog_3), PlantBuildTipActivity.this.mPActivity.getString(R.string.customalertdialog_4), R.class.getPackage().getName())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Permission>() {
                            public void call(Permission permission) {
                                // The pop-up's view is drawn to a bitmap and saved under the file
                                // name "1.png", and the returned path goes to QQ as a local image.
                                String path = BitmapUtil.saveBitmap(BitmapUtil.convertViewToBitmap(popAction.getmParam().toViewValue()), "1.png");
                                // A new Tencent instance is created for each share and kept in
                                // mTencent for doShareToQQ.
                                PlantBuildTipActivity.this.mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", PlantBuildTipActivity.this.mPActivity);
                                Bundle params = new Bundle();
                                params.putString("imageLocalUrl", path);
                                params.putString("appName", PlantBuildTipActivity.this.getString(com.draradex.gis.R.string.app_name));
                                params.putInt("req_type", 5);
                                PlantBuildTipActivity.this.doShareToQQ(params);
                            }
                        }, new Action1<Throwable>() {
                            // Errors from the permission request are dropped.
                            public void call(Throwable throwable) {
                            }
                        });
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Posts to the main handler so the share call runs on the UI thread; nothing is shared while
     * mTencent is null.
     */
    private void doShareToQQ(final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
            public void run() {
                if (PlantBuildTipActivity.this.mTencent != null) {
                    PlantBuildTipActivity.this.mTencent.shareToQQ(PlantBuildTipActivity.this.mPActivity, params, PlantBuildTipActivity.this.qqShareListener);
                }
            }
        });
    }

    @Override
    public void onBackKey() {
        // Back first closes an open share pop-up; only the next press leaves through the
        // superclass.
        if (this.mPop.isShowing()) {
            this.mPop.dismiss();
        } else {
            super.onBackKey();
        }
    }

    void onChecked(boolean b) {
        // Stores the inverse of the toggle: checking it saves false, so the tip is not shown
        // again.
        SharedPrefUtil.putBoolean(this.mAppContext, SharedPreKey.IS_SHOW_PLANT_BUILD_TIP, !b);
    }

    void onBtn1() {
        // Saves IS_SHOW_SOLARMAN_ID as true before closing.
        SharedPrefUtil.putBoolean(this.mAppContext, SharedPreKey.IS_SHOW_SOLARMAN_ID, true);
        finish();
    }

    void onBtn2() {
        // Finishes before starting the scan screen, so going back from the scan screen skips this
        // tip.
        finish();
        ScanDataLoggerActivity.startFrom(this.mPActivity);
    }
}
