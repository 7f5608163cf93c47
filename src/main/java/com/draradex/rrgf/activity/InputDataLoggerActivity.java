/*
 * Accepts a data-logger serial number and routes it according to the intent extras plantId
 * (default -1), isScanToConfig and completeIntentionReqBean. onCreate reads the extras, registers
 * the activity with the ActivityManager stack and binds views through ButterKnife. It then clears
 * the stored DATAlOGGER_SN and installs a saripaar Validator. The confirm button only calls
 * validate. The routing runs in onValidationSucceeded, after the @NotEmpty check on etSn passes:
 * config screen, server check for a new plant, or binding to an existing plant.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.LoggerServiceImpl;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DataLoggerUtil;
import com.draradex.rrgf.validate.AbsValidationListener;
import com.draradex.rrgf.widget.SubToolbar;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

/**
 * 输入datalogger界面
 * 需要2个参数
 * 1. 是否是从wifi配置页面跳转过来的 {@link #isScanToConfig}
 * 2. 电站id 没有传-1 {@link #plantId}
 * <p>
 * plantId&&isScanToConfig==-1,false 新增电站流程
 * plantId!=-1&&isScanToConfig==false 从电站进行新增收集器界面
 * isScanToConfig==true  跳转到配置信息
 */
public class InputDataLoggerActivity extends AbstractActivity {
    /**
     * Both view fields are assigned by InputDataLoggerActivity_ViewBinding during
     * ButterKnife.bind. They are null before that call and after unbind.
     */
    SubToolbar toolbar;
    /**
     * With trim set, input made only of spaces fails validation and shows the configutil_2
     * message.
     */
    @NotEmpty(trim = true, messageResId = R.string
            .configutil_2)
    EditText etSn;

    private boolean isScanToConfig;
    private long plantId;
    private Validator mvalidator;
    private LoggerServiceImpl loggerService;
    private CompleteIntentionReqBean reqBean;

    /**
     * Leaves plantId at -1 and isScanToConfig false, which selects the new-plant branch. Because
     * reqBean is non-null in that branch, success only stores the serial and does not open
     * PlantLocParamActivity.
     */
    public static void startFrom(Activity activity, CompleteIntentionReqBean reqBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("completeIntentionReqBean", reqBean);
        AppUtil.startActivity_(activity, InputDataLoggerActivity.class, bundle);
    }

    /**
     * @param activity 需要返回的界面
     * @param plantId  电站id
     */
    public static void startFrom(Activity activity, long plantId) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        AppUtil.startActivity_(activity, InputDataLoggerActivity.class, bundle);
    }

    /**
     * @param activity 需要返回的页面
     * @param plantId  电站id,新增电站流程没有则为-1
     */
    public static void startFromConfig(Activity activity, long plantId) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putBoolean("isScanToConfig", true);
        AppUtil.startActivity_(activity, InputDataLoggerActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // -1 marks "no plant". Every branch below compares against it.
        plantId = intent.getLongExtra("plantId", -1);
        isScanToConfig = intent.getBooleanExtra("isScanToConfig", false);
        reqBean = intent.getParcelableExtra("completeIntentionReqBean");
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.input_datalogger_activity);
        ButterKnife.bind(this);

        // The stored serial is cleared on each creation. It is written again only after
        // checkDatalogger succeeds in the new-plant branch.
        SharedPrefUtil.putString(mAppContext, SharedPreKey
                .DATAlOGGER_SN, null);
        // With plantId -1, the toolbar keeps the layout's title and right text, and that right
        // text leads to onRightClick.
        if (plantId != -1 && !isScanToConfig) {//从电站管理进行跳转
            toolbar.setMidText(mAppContext.getString(R.string.scandataloggeractivity_13));
            toolbar.setRightText("");

        } else if (plantId != -1 && isScanToConfig) {
            toolbar.setMidText(mAppContext.getString(R.string.wifi_config_logger_list_activity_2));
            toolbar.setRightText("");

        }
        loggerService = new LoggerServiceImpl(this);
        mvalidator = new Validator(this);
        mvalidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // The serial is taken from the raw field text through DataLoggerUtil, which
                // receives the scanned or typed string.
                String sn = DataLoggerUtil.getDataLoggerSnFromScanResult(etSn.getText()
                        .toString());
                // The config path is checked first, so it takes priority over both plantId cases.
                if (isScanToConfig) {
                    ConfigInputParamActivity.startFrom(mPActivity, plantId, sn);
                } else if (plantId == -1) {   //plantId==-1 没有选中电站新建电站流程
                    loggerService.checkDatalogger(sn)
                            .subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {
                                @Override
                                protected void onRightReturn(BaseResponseBean data) {
                                    SharedPrefUtil.putString(mAppContext, SharedPreKey
                                            .DATAlOGGER_SN, sn);
                                    // When a reqBean was passed in, success only saves the serial
                                    // and this screen stays open.
                                    if (reqBean == null) {
                                        PlantLocParamActivity.startByCreatePlantAction(mPActivity, Type.PlantAction.CREATE_STATION);
                                    }

                                }

                                @Override
                                protected void onFailed() {
                                    super.onFailed();
                                    // A failed server check empties the field so that a new serial
                                    // must be entered.
                                    etSn.setText("");
                                }
                            });
                } else {

                    //绑定收集器到电站
                    PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
                    // The binding uses the current user's uid from UserDao. On success it marks
                    // the collector list dirty and then calls popTopActivitys with
                    // StationMainActivity_.
                    plantService.bindPlantDevice(plantId, sn, UserDao.getInStance().getUid()).subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(BaseResponseBean data) {
                            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY, true);
                            ActivityManager.getStackManager().popTopActivitys(StationMainActivity_.class);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // In the flow without a reqBean, the right action opens plant creation directly, skipping
        // serial entry and validation.
        if (reqBean == null) {
            PlantLocParamActivity.startByCreatePlantAction(mPActivity, Type.PlantAction
                    .CREATE_STATION);
        }
    }

    void confirm() {
        mvalidator.validate();
    }

    /**
     * Wired to the R.id.tvTip_ click by the view binding.
     */
    void onHelp() {
        AppUtil.startActivity_(mPActivity, FindBarcodeActivity_.class);
    }
}
