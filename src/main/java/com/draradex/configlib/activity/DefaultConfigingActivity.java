/*
 * Runs and displays one configuration pass for a logger device, handing the logger and router
 * values from the launching intent's ConfigParam to the base class's startConfig. The base class
 * then drives the screen through the overridden hooks. Progress ticks move the wave view, and
 * auto-connect failures show a Wi-Fi panel and return a throttled click stream from its settings
 * button. Success or failure switches to the result panel. The Next button only dispatches to
 * onSuccess or onFailed based on isSucceed, so subclasses decide where the flow goes after the
 * result.
 */
package com.draradex.configlib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.util.AppUtil;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.rrgf.widget.SubToolbar;
import com.draradex.configlib.R;
import com.draradex.configlib.baseactivity.BaseConfigingActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.bean.LogMesBean;
import com.draradex.configlib.dialog.ConfigFailedTipDialog;
import com.draradex.configlib.dialog.NormalTipDialog;
import com.draradex.configlib.rxjava.transformer.ConfigingShowStatusTf;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.draradex.waveprogress.WaveLoadingView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class DefaultConfigingActivity extends BaseConfigingActivity {

    SubToolbar toolbar;

    WaveLoadingView waveLoadingView;
    TextView tvProcess;

    /**
     * WiFi 自动连接失败提示
     */
    LinearLayout lyWiFiIncorrect;

    /**
     * 配置结果
     */
    LinearLayout lyResult;
    ImageView ivResult;
    TextView tvResultTip1;
    TextView tvResultTip2;

    Button btnLogger;

    TextView tvCancel;

    Button btnNext;

    TextView tvIncorrectDialogTitle;
    TextView tvIncorrectDialogTip;
    TextView tvTargetSSID;
    TextView tvLoggerWiFiHelp;
    Button btnSettingWifi;

    /**
     * Read from the "configParam" extra in onCreate; startFrom is the shown way to supply it.
     */
    protected ConfigParam configParam;
    /**
     * Set only by onConfigSucceed and never cleared in this class; the Next button uses it to
     * choose between onSuccess and onFailed.
     */
    private boolean isSucceed = false;

    /**
     * Stores the parameter under the same "configParam" key that onCreate reads back, and starts
     * the screen normally, not for a result.
     */
    public static void startFrom(Activity activity, ConfigParam configParam) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("configParam", configParam);
        AppUtil.startActivity_(activity, DefaultConfigingActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view setup. If the extra is absent this is null, and the startConfig
        // call below throws when it reads the logger SSID.
        configParam = getIntent().getParcelableExtra("configParam");
        setContentView(R.layout.configing_activity);
        waveLoadingView = findViewById(R.id.waveLoadingView);
        lyWiFiIncorrect = findViewById(R.id.lyWiFiIncorrect);
        lyResult = findViewById(R.id.lyResult);
        ivResult = findViewById(R.id.ivResult);
        tvProcess = findViewById(R.id.tvProcess);
        tvResultTip1 = findViewById(R.id.tvResultTip1);
        tvResultTip2 = findViewById(R.id.tvResultTip2);
        tvIncorrectDialogTitle = findViewById(R.id.tvIncorrectDialogTitle);
        tvIncorrectDialogTip = findViewById(R.id.tvIncorrectDialogTip);
        tvTargetSSID = findViewById(R.id.tvTargetSSID);
        tvLoggerWiFiHelp = findViewById(R.id.tvLoggerWiFiHelp);
        tvCancel = findViewById(R.id.tvCancel);

        btnNext = findViewById(R.id.btnNext);
        btnSettingWifi = findViewById(R.id.btnSettingWifi);
        btnLogger = findViewById(R.id.btnLogger);
        toolbar = findViewById(R.id.toolbar);
        btnLogger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the log screen with the text form of what onLoggerLoad returns at tap
                // time, so it shows a snapshot, not a live view.
                LoggerActivity.startFrom(mPActivity, onLoggerLoad().toString());
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a result arrives, isSucceed is still false, so an early tap goes to
                // onFailed.
                if (isSucceed) {
                    onSuccess();
                } else {
                    // 配置失败：
                    onFailed();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCancel();
                AppUtil.finish_(mPActivity);
            }
        });
        // The logger side is passed with two nulls and WiFiSecureType.OPEN. The router side
        // carries the SSID, a null, the auth, encryption, password and secure type from
        // configParam. Each progress message from the base class is shown as-is in tvProcess.
        startConfig(configParam.getLoggerSSID(), null, null, WiFiSecureType.OPEN,
                configParam.getRouterSSID(), null, configParam.getRouterAuth(), configParam.getRouterEncry(),
                configParam.getRouterPwd(), configParam.getRouterSecureType(),
                new ConfigingShowStatusTf.ConfigProgressListener() {
                    @Override
                    public void onProgressListener(String msg) {
                        tvProcess.setText(msg);
                    }
                });

        // The title is "SN:" followed directly by the logger serial, with no space between.
        toolbar.setMidText("SN:" + configParam.getLoggerSn());
    }

    /**
     * 成功和失败后的处理由子类实现
     */
    protected void onSuccess() {
    }

    protected void onFailed() {
    }

    @Override
    protected Observable<Boolean> onVerfyByNetObservable() {
        // This screen supplies no network verification result: the returned stream never emits,
        // errors or completes.
        return Observable.never();
    }

    @Override
    protected Observable<Void> onAutoConnectLoggerFailed(String ssid) {
        // Builds an underlined help link at font size 12. Tapping it opens a NormalTipDialog with
        // four tip paragraphs, each followed by two line breaks.
        SpanUtils spanUtils = new SpanUtils(this)
                .append(getString(R.string.configlib_configinputrouterparamactivity_9))
                .setFontSize(12, true)
                .setUnderline()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        String title = getString(R.string.configlib_config_dialog_23);
                        SpanUtils spanCompat = new SpanUtils(mPActivity)
                                .append(getString(R.string.configlib_config_dialog_27)).appendLine().appendLine()
                                .append(getString(R.string.configlib_config_dialog_24)).appendLine().appendLine()
                                .append(getString(R.string.configlib_config_dialog_25)).appendLine().appendLine()
                                .append(getString(R.string.configlib_config_dialog_28)).appendLine().appendLine();
                        NormalTipDialog dialog = new NormalTipDialog(title, R.color.text_blue, spanCompat.create());
                        // Shown with the "FragmentDialog" tag, the same tag the failure dialog in
                        // onConfigFailed uses.
                        dialog.singletonShow(mPActivity.getSupportFragmentManager(), "FragmentDialog");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        try {
                            // A transparent highlight keeps the TextView from tinting the link
                            // when it is pressed. Any exception while reading the colors is only
                            // printed, which leaves the default paint.
                            tvLoggerWiFiHelp.setHighlightColor(getResources().getColor(android.R.color.transparent));
                            ds.setColor(getResources().getColor(R.color.white));
                            ds.setUnderlineText(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        btnSettingWifi.setText(getString(R.string.configlib_configinputrouterparamactivity_8));
        tvIncorrectDialogTitle.setText(getString(R.string.configlib_config_dialog_50));
        tvIncorrectDialogTip.setText(getString(R.string.configlib_config_dialog_51));
        tvLoggerWiFiHelp.setText(spanUtils.create());
        // Without LinkMovementMethod the ClickableSpan would not respond to taps in the TextView.
        tvLoggerWiFiHelp.setMovementMethod(new LinkMovementMethod());
        tvLoggerWiFiHelp.setVisibility(View.VISIBLE);
        lyWiFiIncorrect.setVisibility(View.VISIBLE);

        tvTargetSSID.setText(ssid);
        // Each click on the settings button is emitted, and further clicks within one second of an
        // emitted one are dropped. The base class decides what a click triggers.
        return RxView.clicks(btnSettingWifi)
                .throttleFirst(1, TimeUnit.SECONDS);
    }

    @Override
    protected Observable<Void> onAutoConnectRouterFailed(String ssid) {
        // Uses the same panel as the logger case, but with router texts and with the logger help
        // link hidden.
        btnSettingWifi.setText(getString(R.string.configlib_configinputrouterparamactivity_15));

        tvIncorrectDialogTitle.setText(getString(R.string.configlib_config_dialog_48));
        tvIncorrectDialogTip.setText(getString(R.string.configlib_config_dialog_49));
        tvLoggerWiFiHelp.setVisibility(View.GONE);
        tvTargetSSID.setText(ssid);
        lyWiFiIncorrect.setVisibility(View.VISIBLE);
        return RxView.clicks(btnSettingWifi)
                .throttleFirst(1, TimeUnit.SECONDS);
    }

    @Override
    protected void onConnectWiFiBySysSetSucceed() {
        // Hides the panel once the base class reports that connecting through system settings
        // worked.
        lyWiFiIncorrect.setVisibility(View.GONE);
    }

    @Override
    protected void onConnectWiFiBySysSetFailed(String title, String detail) {

    }

    @Override
    protected void onConfigSucceed(LogMesBean logMesBean) {
        super.onConfigSucceed(logMesBean);
        // Recorded so that the Next button later routes to onSuccess.
        isSucceed = true;
        lyWiFiIncorrect.setVisibility(View.GONE);
        lyResult.setVisibility(View.VISIBLE);
        ivResult.setImageResource(R.drawable.ic_config_success);
        tvResultTip1.setText(getString(R.string.configlib_configingactivity_20));
        tvResultTip2.setText(getString(R.string.configlib_configingactivity_21));
        btnNext.setText(getString(R.string.configlib_configingactivity_22));
        // Value 0 with the title "100%" fits the inverted mapping in onProgressing, where 100
        // percent gives 0.
        waveLoadingView.setCenterTitle("100%");
        waveLoadingView.setProgressValue(0);
    }

    @Override
    protected void onConfigFailed(Throwable throwable, LogMesBean logMesBean) {
        // Failure leaves isSucceed false, so Next routes to onFailed.
        super.onConfigFailed(throwable, logMesBean);
        lyWiFiIncorrect.setVisibility(View.GONE);
        lyResult.setVisibility(View.VISIBLE);
        ivResult.setImageResource(R.drawable.ic_config_failed);
        tvResultTip1.setText(getString(R.string.configlib_configingactivity_23));
        // Follows the same link pattern as the logger help, but is drawn gray and opens a
        // ConfigFailedTipDialog.
        SpanUtils spanUtils = new SpanUtils(this)
                .append(getString(R.string.configlib_configingactivity_24))
                .setFontSize(12, true)
                .setUnderline()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ConfigFailedTipDialog dialog = new ConfigFailedTipDialog();
                        dialog.singletonShow(mPActivity.getSupportFragmentManager(), "FragmentDialog");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        try {
                            tvResultTip2.setHighlightColor(getResources().getColor(android.R.color.transparent));
                            ds.setColor(getResources().getColor(R.color.text_gray));
                            ds.setUnderlineText(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        tvResultTip2.setText(spanUtils.create());
        tvResultTip2.setMovementMethod(new LinkMovementMethod());
        btnNext.setText(getString(R.string.configlib_configingactivity_25));
        waveLoadingView.setCenterTitle("100%");
        waveLoadingView.setProgressValue(0);
    }

    @Override
    protected void onProgressTimeout(Throwable throwable, LogMesBean logMesBean) {
        // Only delegates to the base class, so the wave view keeps its last progress.
        super.onProgressTimeout(throwable, logMesBean);
    }

    @Override
    protected void onProgressing(Long progress) {
        super.onProgressing(progress);
        // The wave value runs opposite to the shown percent: progress 30 gives the title "30%" and
        // value 70, and 100 gives 0. intValue truncates the Long, and values outside 0..100 pass
        // through unchecked, so 120 gives -20.
        waveLoadingView.setCenterTitle(progress + "%");
        waveLoadingView.setProgressValue(100 - progress.intValue());
    }
}
