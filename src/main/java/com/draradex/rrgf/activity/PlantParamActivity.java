/*
 * Shows and edits a power plant's parameters (layout, tilt and azimuth, capacity, prices,
 * subsidies, build cost and loan terms) and submits them as a plant modification. The static
 * starters put an action, a request bean or a plant intro, and a plant id into the intent.
 * getIntentData turns an intro into the shared completeReqBean, and init fills every view from
 * that bean, wires the listeners and builds the Saripaar validator. Capacity edits and layout
 * changes call the finance computation service and write the returned prices and subsidies back
 * into the fields. The toolbar's right button validates up to a cut-off field chosen by
 * installation type, and only a successful validation reaches handleNext, which checks cost
 * against build subsidy and sends the modify request.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appaholics.circularseekbar.CircularSeekBar;
import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.formatutil.FormatUtils;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.FormatPatternConstant;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.ComputeFinaceReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.CompleteFinceRetBean;
import com.draradex.rrgf.net.retbean.online.GetCurrencyRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.PlantMathUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.validate.AbsValidationListener;
import com.draradex.rrgf.widget.RadioGroupLinear;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubTextView;
import com.draradex.rrgf.widget.SubToolbar;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Digits;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.Max;
import com.mobsandgeeks.saripaar.annotation.Min;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 电站参数
 */
public class PlantParamActivity extends AbstractActivity implements View.OnKeyListener {
    @Order(1)
    @NotEmpty(sequence = 1, messageResId = R.string.createstationsecstepactivity_38,trim = false)
    @Min(value = 0, sequence = 2, messageResId = R.string.createstationsecstepactivity_34)
    @Max(value = 90, sequence = 3, messageResId = R.string.createstationsecstepactivity_35)
    SubEditText etDip;

    /**
     * The 0 to 360 range mirrors the azimuth text filter in init, which replaces out-of-range
     * input with 180 before it can reach the circular seek bar.
     */
    @Order(2)
    @NotEmpty(sequence = 1, messageResId = R.string.createstationsecstepactivity_39,trim = false)
    @Min(value = 0, sequence = 2, messageResId = R.string.createstationsecstepactivity_36)
    @Max(value = 360, sequence = 3, messageResId = R.string.createstationsecstepactivity_37)
    SubEditText etAzimuth;

    /**
     * Per-kWh amounts allow 8 integer and 4 fraction digits, matching the four decimals the second
     * updateView writes into these fields.
     */
    @Order(6)
    @NotEmpty(sequence = 1, messageResId = R.string.createstationsecstepactivity_6,trim = false)
    @Digits(sequence = 2, integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_15)
    SubEditText etSubsidyState;

    @Order(7)
    @NotEmpty(sequence = 1, messageResId = R.string.createstationsecstepactivity_7,trim = false)
    @Digits(sequence = 2, integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_16)
    SubEditText etSubsidyCity;

    @Order(8)
    @NotEmpty(sequence = 1, messageResId = R.string.createstationsecstepactivity_8,trim = false)
    @Digits(sequence = 2, integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_17)
    SubEditText etSubsidyCounty;

    /**
     * Money totals allow 10 integer and 2 fraction digits. The capacity subscriber in init clamps
     * the computed build cost to 9999999999.99, the largest value this rule accepts.
     */
    @Order(9)
    @NotEmpty(sequence = 1, messageResId = R.string.createstationsecstepactivity_9,trim = false)
    @Digits(sequence = 2, integer = 10, fraction = 2, messageResId = R.string.plantparamactivity_18)
    SubEditText etBuildCost;

    @Order(10)
    @NotEmpty(sequence = 1,
            messageResId = R.string.createstationsecstepactivity_10,trim = false)
    @Digits(sequence = 2, integer = 10, fraction = 2, messageResId = R.string.plantparamactivity_19)
    SubEditText etSubsidyBuild;

    @Order(11)
    @NotEmpty(sequence = 1, messageResId = R.string.createstationsecstepactivity_11,trim = false)
    @Digits(sequence = 2, integer = 10, fraction = 2, messageResId = R.string.plantparamactivity_20)
    SubEditText etInterest;

    /**
     * The address uses a length rule instead of NotEmpty, so it must hold 1 to 256 characters.
     */
    @Order(12)
    @Length(min = 1, max = 256, sequence = 1, messageResId = R.string.plantparamactivity_21)
    SubEditText etAddr;

    @Order(13)
    @NotEmpty(sequence = 1, messageResId = R.string.plantparamactivity_23,trim = false)
    @Digits(sequence = 2, integer = 10, fraction = 2, messageResId = R.string.plantparamactivity_22)
    SubEditText etCapacity;

    /**
     * This is the only field here whose empty check trims first; it is filled from the currency
     * field at startup or from the picker result.
     */
    @Order(14)
    @NotEmpty(messageResId = R.string.plant_param_1, trim = true)
    SubTextView tvCurrency;

    /**
     * Order 15 is the cut-off onRightClick uses for the distributed and ground layouts, so the
     * three fields ordered after it are checked only for other layouts.
     */
    @Order(15)
    @NotEmpty(sequence = 1, messageResId = R.string.plantparamactivity_27,trim = false)
    @Digits(sequence = 2, integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_26)
    SubEditText etStandardPrice;

    @Order(16)
    @NotEmpty(sequence = 1, messageResId = R.string.createstationsecstepactivity_4,trim = false)
    @Digits(sequence = 2, integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_13)
    SubEditText etNetPrice;

    @Order(17)
    @NotEmpty(sequence = 1, messageResId = R.string.createstationsecstepactivity_5,trim = false)
    @Digits(sequence = 2, integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_14)
    SubEditText etSubsidyCountry;

    /**
     * Order 18 is the highest, so the cut-off at this field used for non-distributed layouts
     * checks every annotated field.
     */
    @Order(18)
    @NotEmpty(sequence = 1, messageResId = R.string.createstationsecstepactivity_3,trim = false)
    @Digits(sequence = 2, integer = 8, fraction = 4, messageResId = R.string.plantparamactivity_12)
    SubEditText etPrice;

    @BindView(R.id.toolbar)
    SubToolbar toolbar;

    @BindView(R.id.ly_plant_type)
    RadioGroupLinear rgPlantType;

    @BindView(R.id.ly_installation)
    RadioGroupLinear rgInstallation;

    @BindView(R.id.ly_repay)
    RadioGroupLinear rgRepay;

    @BindView(R.id.tv_buid_cost)
    SubTextView tvBuidCost;

    @BindView(R.id.tv_buid_subsidy)
    SubTextView tvBuidSubsidy;

    @BindView(R.id.tv_country_subsidy)
    SubTextView tvCountrySubsidy;

    @BindView(R.id.tv_state_subsidy)
    SubTextView tvStateSubsidy;

    @BindView(R.id.tv_city_subsidy)
    SubTextView tvCitySubsidy;

    @BindView(R.id.tv_county_subsidy)
    SubTextView tvCountySubsidy;

    @BindView(R.id.ly_scrollview_root)
    LinearLayout lyScrollviewRoot;

    @BindView(R.id.ly_addr)
    LinearLayout lyAddr;

    @BindView(R.id.myscrollView)
    ScrollView myscrollView;

    @BindView(R.id.ly_online_price)
    LinearLayout lyOnlinePrice;

    @BindView(R.id.ly_consume_price)
    LinearLayout lyConsumePrice;

    @BindView(R.id.ly_standard_price)
    LinearLayout lyStandardPrice;

    @BindView(R.id.tv_price)
    SubTextView tvPrice;

    @BindView(R.id.tv_net_price)
    SubTextView tvNetPrice;

    @BindView(R.id.ly_subsidy_county)
    LinearLayout lySubsidyCountry;

    @BindView(R.id.tv_standard_price)
    SubTextView tvStandardPrice;

    @BindView(R.id.circularSeekbar)
    CircularSeekBar circularSeekbar;

    @BindView(R.id.seekbar_percent)
    DiscreteSeekBar seekbarPercent;

    @BindView(R.id.seekbar_year)
    DiscreteSeekBar seekbarYear;

    @BindView(R.id.seekbar_subsidy_country_year)
    DiscreteSeekBar seekbarSubsidyCountryYear;

    @BindView(R.id.seekbar_subsidy_local_year)
    DiscreteSeekBar seekbarSubsidyLocalYear;

    @BindView(R.id.seekbar_subsidy_city_year)
    DiscreteSeekBar seekbarSubsidyCityYear;

    @BindView(R.id.seekbar_subsidy_county_year)
    DiscreteSeekBar seekbarSubsidyCountyYear;

    @BindView(R.id.tbtn_azimuth)
    ToggleButton tbtnAzimuth;

    @BindView(R.id.tbtn_dip)
    ToggleButton tbtnDip;

    private Validator mValidator;

    /**
     * Read from the intent; init shows the toolbar right text and hides the address row only for
     * EDIT_STATION, and handleNext builds its request in the EDIT_STATION case.
     */
    private Type.PlantAction plantAction;// 创建电站或修改电站
    /**
     * Source of the initial view values, either built from plantIntro or taken from the intent.
     * init reads it directly, so one of the two extras must be present.
     */
    private CompleteIntentionReqBean completeReqBean;// 计算模型
    private GetPlantIntroRetBean plantIntro;// 修改电站
    private long plantId;// 修改电站
    /**
     * Set true around code-driven changes of the tilt and azimuth toggles, so their listeners do
     * not reset the text to 26 or 180; only user taps see it false.
     */
    private boolean isBlockTogglebtn = false;//屏蔽ToggleBtn回调。
    /**
     * Last capacity text handled by the debounced capacity subscriber. An event with the same text
     * is filtered out, so setting identical text triggers no new build cost or service call.
     */
    private String subsidyBuildTmp;
    /**
     * Sent with the modify request. It is replaced together with currency from the intro when the
     * intro carries a non-empty code, and replaced on its own when the currency picker returns.
     */
    int currencyId = 19;//货币id
    private String currency = "CNY";

    /**
     * @param activity         启动该activity的父activity
     * @param reqBean          从前面收集来的信息封装的bean在下一个activity通过同名参数获得
     * @param createPlantAction 新建电站
     */
    @Deprecated
    static public void startByCreatePlantAction(Activity activity, CompleteIntentionReqBean reqBean, Type.PlantAction createPlantAction) {
        // Keys here must match those read in getIntentData. This path passes a request bean and no
        // intro, so plantIntro stays null and the layout listeners never call updateFinace.
        Bundle bundle = new Bundle();
        bundle.putParcelable("completeIntentionReqBean", reqBean);
        bundle.putSerializable("plantAction", createPlantAction);
        AppUtil.startActivity_(activity, PlantParamActivity.class, bundle);
    }

    /**
     * @param plantId          电站id
     * @param modifyPlantAction 修改电站
     */
    static public void startByModifyPlantAction(Activity activity, long plantId, GetPlantIntroRetBean plantIntroRetBean, Type.PlantAction modifyPlantAction) {
        // Passes an intro instead of a request bean; getIntentData builds completeReqBean from it,
        // and a non-null intro is what enables the live finance updates in init.
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putParcelable("plantIntroRetBean", plantIntroRetBean);
        bundle.putSerializable("plantAction", modifyPlantAction);
        AppUtil.startActivity_(activity, PlantParamActivity.class, bundle);
    }

    static public void startByModifyPlantActionForresult(Activity activity, long plantId, GetPlantIntroRetBean plantIntroRetBean, Type.PlantAction modifyPlantAction) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putParcelable("plantIntroRetBean", plantIntroRetBean);
        bundle.putSerializable("plantAction", modifyPlantAction);
        // Same extras as the modify starter, but started for a result with request code 27; the
        // caller receives RESULT_OK after a successful modify in handleNext.
        AppUtil.startActivityForResult_(activity, PlantParamActivity.class, bundle, 27);
    }

    /**
     * @param activity 启动该activity的父activity
     * @param reqBean  从前面收集来的信息封装的bean在下一个activity通过同名参数获得
     */
    @Deprecated
    static public void startByImplementPlantAction(Activity activity, CompleteIntentionReqBean reqBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("completeIntentionReqBean", reqBean);
        // Fixes the action to IMPLEMENT_INTENTION instead of taking it as a parameter; like the
        // create starter it passes no intro, so plantIntro stays null.
        bundle.putSerializable("plantAction", Type.PlantAction.IMPLEMENT_INTENTION);
        AppUtil.startActivity_(activity, PlantParamActivity.class, bundle);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_param_activity);
        // Views must be bound before init, which registers listeners on them and writes their
        // text.
        ButterKnife.bind(this);

        // 管理该Activity的生命周期
        ActivityManager.getStackManager().pushActivity(this);

        // Must run before init, since init reads completeReqBean, plantIntro and currency as set
        // here.
        getIntentData();

        init();

    }

    private void getIntentData() {
        Intent intent = getIntent();
        plantAction = (Type.PlantAction) intent.getSerializableExtra("plantAction");
        completeReqBean = intent.getParcelableExtra("completeIntentionReqBean");
        plantIntro = intent.getParcelableExtra("plantIntroRetBean");
        // Falls back to -1 when the extra is absent, as in the create and implement launches,
        // which pass no id.
        plantId = intent.getLongExtra("plantId", -1);
        if (plantIntro != null) {
            try {
                // Capacity is multiplied by 1000 here and divided by 1000 in init before display.
                // The 5000 fallback pairs with the 5 fallback used there.
                plantIntro.setCapacity(BigDecimalUtils.multiply(plantIntro.getCapacity(), 1000, 2).toPlainString());
            } catch (NumberFormatIncorrectException e) {
                e.printStackTrace();
                //正常不会出现此异常
                plantIntro.setCapacity("5000");
            }
            // Built after the scaling, so the bean carries the scaled capacity.
            completeReqBean = new CompleteIntentionReqBean(plantIntro);
            // The code and id are taken only when the intro's currency is present with a non-empty
            // code; otherwise the defaults 19 and CNY stay.
            if (plantIntro.getCurrency() != null && !TextUtils.isEmpty(plantIntro.getCurrency().getCurrencyCode())) {
                currency = plantIntro.getCurrency().getCurrencyCode();
                currencyId = plantIntro.getCurrency().getId();
            }
        }
    }

    void init() {

        rgPlantType.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                // Reads both groups each time, because the finance request needs station type and
                // grid type together.
                int type = StationUtil.parseStationTypeFromCheckId(rgPlantType.getCheckedRadioButtonId()).toNum();
                int installtion = StationUtil.parseInstallationByCheckedId(rgInstallation.getCheckedRadioButtonId()).toNum();
                // Only a launch with an intro fetches fresh finance figures; other launches keep
                // the values already shown.
                if (plantIntro != null)
                    updateFinace(etCapacity.getText().toString(), type, installtion);
            }
        });
        // 该radiogroup控制上网价和底价、补贴的显隐
        rgInstallation.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                int type = StationUtil.parseStationTypeFromCheckId(rgPlantType.getCheckedRadioButtonId()).toNum();
                int installtion = StationUtil.parseInstallationByCheckedId(rgInstallation.getCheckedRadioButtonId()).toNum();
                // Row visibility changes on every check with or without an intro, while the
                // finance refetch still needs one.
                updateByInstall(StationUtil.parseInstallationByCheckedId(rgInstallation.getCheckedRadioButtonId()));
                if (plantIntro != null)
                    updateFinace(etCapacity.getText().toString(), type, installtion);
            }
        });

        seekbarPercent.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                // Setting the percentage while the loan term is 0 bumps the term to 20. This runs
                // only when a drag ends, not on programmatic setProgress.
                if (seekbarYear.getProgress() == 0) {
                    seekbarYear.setProgress(20);
                }
            }
        });

        seekbarYear.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                super.onStopTrackingTouch(seekBar);
                // The reverse rule: ending a drag of the term at 0 clears the percentage.
                if (seekbarYear.getProgress() == 0) {
                    seekbarPercent.setProgress(0);
                }
            }
        });

        String capacity;
        try {
            // Divides the bean capacity by 1000 to two places for display, so an intro capacity of
            // 5 becomes 5000 in getIntentData and shows as 5 here again.
            capacity = BigDecimalUtils.divide(completeReqBean.getCapacity(), "1000", 2).toPlainString();
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            //这里捕获，理论上不会出现，是将(正常情况下的容量单位：kW)转换为(MW级)
            capacity = "5";
        }

        // Ground-grid and no-grid layouts are rewritten to the distributed layout before the views
        // are filled; the other layouts stay as they are.
        if (completeReqBean.getInstallation() == Type.InstallationType.ALL_IN_GROUND.toNum()
                || completeReqBean.getInstallation() == Type.InstallationType.NO_IN.toNum()) {
            completeReqBean.setInstallation(Type.InstallationType.ALL_IN_DISTRIBUTED.toNum());
        }

        updateView(completeReqBean.getAddr(),
                completeReqBean.getType(), completeReqBean.getInstallation(), capacity,
                completeReqBean.getAzimuth(), completeReqBean.getDip(),
                completeReqBean.getPercent() + "", completeReqBean.getInterest(),
                completeReqBean.getYears(), completeReqBean.getRepay(), currency);

        // The benchmark price comes only from an intro; without one, the standard price field
        // starts empty.
        String standard = plantIntro != null && !TextUtils.isEmpty(plantIntro.getBenchmark_price()) ? plantIntro.getBenchmark_price() : "";

        updateView(completeReqBean.getPrice(), completeReqBean.getPrice_net(), standard,
                completeReqBean.getSubsidy(), completeReqBean.getSubsidy_years(),
                completeReqBean.getSubsidy_local(), completeReqBean.getSubsidy_local_years(),
                completeReqBean.getSubsidy_city(), completeReqBean.getSubsidy_city_years(),
                completeReqBean.getSubsidy_county(), completeReqBean.getSubsidy_county_years(),
                completeReqBean.getSubsidy_build(),
                completeReqBean.getCost());

        // Applies the unit labels with the starting currency code; the picker result calls this
        // again with the new code.
        updateCurrency(currency);
        // Visibility is derived from the group's checked button after updateView has checked it,
        // not read from the bean.
        updateByInstall(StationUtil.parseInstallationByCheckedId(rgInstallation.getCheckedRadioButtonId()));

        // debounce passes only the latest event after one quiet second and emits on a background
        // scheduler, hence the observeOn before any view is touched.
        RxTextView.textChangeEvents(etCapacity).debounce(1, TimeUnit.SECONDS).filter(new Func1<TextViewTextChangeEvent, Boolean>() {
            @Override
            public Boolean call(TextViewTextChangeEvent textViewTextChangeEvent) {
                // Empty text, for example after clearing the field, skips the computation, so no
                // request is made for a blank capacity.
                if (TextUtils.isEmpty(textViewTextChangeEvent.text().toString())) {
                    return false;
                }

                // RxBinding emits the current text once on subscribe with start, before and count
                // all 0. Dropping it keeps the opening of the screen from overwriting the loaded
                // build cost.
                if (textViewTextChangeEvent.before() == 0
                        && textViewTextChangeEvent.start() == 0
                        && textViewTextChangeEvent.count() == 0) {
                    //Startup
                    return false;
                } else {
                    // Text equal to the last handled capacity is skipped, for example when a digit
                    // is deleted and typed again within the debounce window.
                    if (textViewTextChangeEvent.text().toString().equals(subsidyBuildTmp)) {
                        return false;
                    } else {
                        return true;
                    }

                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                subsidyBuildTmp = textViewTextChangeEvent.text().toString();
                // Build cost is computed locally from the capacity, while the build subsidy comes
                // from the service through updateSubsidyBuild.
                BigDecimal buildCost = PlantMathUtil.calculateBuildCost(etCapacity.getText().toString().trim());
                // compareTo returns 1 only when buildCost is larger, so 12000000000 becomes
                // 9999999999.99 while 9999999999.99 itself passes unchanged.
                if (buildCost.compareTo(BigDecimal.valueOf(9999999999.99)) == 1) {
                    buildCost = BigDecimal.valueOf(9999999999.99);
                }
                etBuildCost.setText(FormatUtils.format(buildCost, FormatPatternConstant.PLANT_BUILD_COST_P));
                int type = StationUtil.parseStationTypeFromCheckId(rgPlantType.getCheckedRadioButtonId()).toNum();
                int installtion = StationUtil.parseInstallationByCheckedId(rgInstallation.getCheckedRadioButtonId()).toNum();
                // Passes station type first and installation second; updateSubsidyBuild places
                // them in giType and grid_type.
                updateSubsidyBuild(etCapacity.getText().toString(), type, installtion);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ExceptionUtil.handleException(throwable);
            }
        });

        circularSeekbar.setSeekBarChangeListener(new CircularSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChange(CircularSeekBar view, int newProgress, int fromUser) {

            }

            @Override
            public void onStopTrackingTouch() {
                // Only the end of a drag writes the angle into the text. The text subscriber then
                // sets the dial to the same angle and updates the toggle.
                etAzimuth.setText(circularSeekbar.getAngle() + "");
                isBlockTogglebtn = true;
                // The toggle stands for the default 180: at 180 it is checked and disabled,
                // elsewhere unchecked and tappable. The block flag keeps these setChecked calls
                // from firing the reset.
                if (circularSeekbar.getAngle() == 180) {
                    tbtnAzimuth.setChecked(true);
                    tbtnAzimuth.setEnabled(false);
                } else {
                    tbtnAzimuth.setChecked(false);
                    tbtnAzimuth.setEnabled(true);
                }
                isBlockTogglebtn = false;
            }
        });

        RxTextView.textChangeEvents(etAzimuth).filter(new Func1<TextViewTextChangeEvent, Boolean>() {
            @Override
            public Boolean call(TextViewTextChangeEvent textViewTextChangeEvent) {
                if (TextUtils.isEmpty(textViewTextChangeEvent.text().toString())) {
                    return false;
                } else {
                    // With no debounce, this runs on each keystroke. An out-of-range value is
                    // replaced with 180 and dropped, and the replacement comes back as a new event
                    // that passes.
                    if (Integer.parseInt(textViewTextChangeEvent.text().toString()) > 360
                            || Integer.parseInt(textViewTextChangeEvent.text().toString()) < 0) {
                        etAzimuth.setText("180");
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                // The block must wrap both branches: any checked change fires the toggle listener,
                // which would snap the text back to 180.
                isBlockTogglebtn = true;
                if (textViewTextChangeEvent.text().toString().equals("180")) {
                    tbtnAzimuth.setChecked(true);
                    tbtnAzimuth.setEnabled(false);
                } else {
                    tbtnAzimuth.setChecked(false);
                    tbtnAzimuth.setEnabled(true);
                }
                isBlockTogglebtn = false;
                // Keeps the circular dial in step with typed text.
                circularSeekbar.setAngleByUser(Integer.parseInt(textViewTextChangeEvent.text().toString().trim()));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ExceptionUtil.handleException(throwable);
            }
        });

        tbtnAzimuth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A user tap, possible only while the value is not 180, resets both text and dial
                // to 180; the text subscriber then checks and disables the toggle again.
                if (!isBlockTogglebtn) {
                    etAzimuth.setText("180");
                    circularSeekbar.setAngleByUser(180);
                }
            }
        });

        RxTextView.textChangeEvents(etDip).filter(new Func1<TextViewTextChangeEvent, Boolean>() {
            @Override
            public Boolean call(TextViewTextChangeEvent textViewTextChangeEvent) {
                if (TextUtils.isEmpty(textViewTextChangeEvent.text().toString())) {
                    return false;
                } else {
                    // Same pattern as azimuth, with range 0 to 90 and default 26.
                    if (Integer.parseInt(textViewTextChangeEvent.text().toString()) > 90
                            || Integer.parseInt(textViewTextChangeEvent.text().toString()) < 0) {
                        etDip.setText("26");
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                isBlockTogglebtn = true;
                // The tilt toggle stands for 26; unlike azimuth, there is no dial to move.
                if (textViewTextChangeEvent.text().toString().equals("26")) {
                    tbtnDip.setChecked(true);
                    tbtnDip.setEnabled(false);
                } else {
                    tbtnDip.setChecked(false);
                    tbtnDip.setEnabled(true);
                }
                isBlockTogglebtn = false;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ExceptionUtil.handleException(throwable);
            }
        });

        tbtnDip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A user tap resets the tilt to 26, and the tilt subscriber then locks the toggle.
                if (!isBlockTogglebtn) {
                    etDip.setText("26");
                }
            }
        });

        // Edit launches show a right toolbar text, which onRightClick handles, and hide the
        // address row.
        if (plantAction == Type.PlantAction.EDIT_STATION) {
            toolbar.setRightText(mAppContext.getString(R.string.createstationsecstepactivity_1));
            lyAddr.setVisibility(View.GONE);
        }

        mValidator = new Validator(this);
        // IMMEDIATE mode stops at the first failing rule, so each attempt reports one error;
        // success goes straight to handleNext.
        mValidator.setValidationMode(Validator.Mode.IMMEDIATE);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                handleNext();
            }
        });

        // Scrolls 20 pixels down once setup is done.
        myscrollView.smoothScrollTo(0, 20);
    }

    /**
     * 进行实时计费
     */
    public void updateFinace(String capacity, final int type, final int installtion) {
        // The request carries station type, grid type, capacity and city code, with isCompute set
        // to the string true.
        final ComputeFinaceReqBean reqBean = new ComputeFinaceReqBean();
        reqBean.setGiType(type);
        reqBean.setGrid_type(installtion);
        reqBean.setCapacity(capacity);
        // Uses the bean's city code, with 0510 as the fallback when the bean is null.
        reqBean.setCity_code(completeReqBean == null ? "0510" : completeReqBean.getCity_code());
        reqBean.setIsCompute("true");

        // A new service is built on each call, and the reply is handled in onRightReturn.
        PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
        plantService.computeFinace(reqBean).subscribe(new CommonSubscriber<CompleteFinceRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CompleteFinceRetBean returnBean) {
                // Starts from the standard price already shown and recomputes it only for
                // distributed and ground layouts as net price plus country subsidy, e.g. 0.3 plus
                // 0.1 gives 0.4. If either value fails to parse, the shown value is kept.
                String standard = etStandardPrice.getText().toString();
                if (installtion == Type.InstallationType.ALL_IN_DISTRIBUTED.toNum()
                        || installtion == Type.InstallationType.ALL_IN_GROUND.toNum()) {
                    try {
                        BigDecimal netPrice = BigDecimalUtils.valueOfString(returnBean.getPrice_net());
                        BigDecimal subsidy = BigDecimalUtils.valueOfString(returnBean.getCountrySubsidy());
                        standard = netPrice.add(subsidy).toPlainString();
                    } catch (NumberFormatIncorrectException e) {
                        e.printStackTrace();

                    }
                }
                // The service's build cost replaces the locally computed one, and every price
                // field, subsidy field and year seek bar is overwritten.
                PlantParamActivity.this.updateView(
                        returnBean.getPrice(), returnBean.getPrice_net(), standard,
                        returnBean.getCountrySubsidy(), returnBean.getCountrySubsidyYear(),
                        returnBean.getStateSubsidy(), returnBean.getStateSubsidyYear(),
                        returnBean.getCitySubsidy(), returnBean.getCitySubsidyYear(),
                        returnBean.getSubsidy_county(), returnBean.getSubsidy_county_years(),
                        returnBean.getBuildSubsidy(), returnBean.getBuildCost());
            }
        });
    }

    /**
     * Sends the same request as updateFinace, but the reply fills only the build subsidy at two
     * decimals, leaving prices and build cost unchanged.
     */
    public void updateSubsidyBuild(String capacity, final int installReq, int installRet) {
        final ComputeFinaceReqBean reqBean = new ComputeFinaceReqBean();
        reqBean.setGiType(installReq);
        reqBean.setGrid_type(installRet);
        reqBean.setCapacity(capacity);
        reqBean.setCity_code(completeReqBean == null ? "0510" : completeReqBean.getCity_code());
        reqBean.setIsCompute("true");

        PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
        plantService.computeFinace(reqBean).subscribe(new CommonSubscriber<CompleteFinceRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CompleteFinceRetBean returnBean) {
                etSubsidyBuild.setText(BigDecimalUtils.toPlantString(returnBean.getBuildSubsidy(), 2));
            }
        });

    }


    /**
     * 由CompleteIntentionReqBean更新界面
     */
    private void updateView(String addr,
                            int type, int installtion, String capacity,
                            int azimuth, int dip,
                            String ratio, String interest, int year, int repay, String currency) {
        /*
         * 电站信息
         */
        // 电站地址
        etAddr.setText(addr);
        // 电站类型
        rgPlantType.checkBySet(StationUtil.parseStationResidByType(StationUtil.parseStationType(type)));
        // 安装方式
        rgInstallation.checkBySet(StationUtil.parseInstalltionResByInstallation(installtion));

        // 工程装机规模
        etCapacity.setText(capacity);
        //倾角
        etDip.setText(dip + "");
        // 方位角
        etAzimuth.setText(azimuth + "");
        // 自有资金占比
        try {
            // The ratio is a fraction scaled to a percentage for the seek bar, e.g. 0.35 gives
            // progress 35; an unparsable ratio falls back to 0.
            seekbarPercent.setProgress(BigDecimalUtils.multiply(ratio, 100, 2).intValue());
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            seekbarPercent.setProgress(0);
        }
        // 平均贷款利率
        try {
            //显示为百分比
            etInterest.setText(BigDecimalUtils.multiply(interest, 100, 2).toPlainString());
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            // An unparsable interest shows --, which the Digits rule on this field rejects, so the
            // user must replace it before submitting.
            etInterest.setText("--");
        }
        // 还款年限
        seekbarYear.setProgress(year);
        // 还款方式
        rgRepay.check(StationUtil.convertRepayToRes(repay));
        //币种
        tvCurrency.setText(currency);
        // Refreshes row visibility from the installation button just checked above.
        updateByInstall(StationUtil.parseInstallationByCheckedId(rgInstallation.getCheckedRadioButtonId()));
    }

    /**
     * 由GetPlantIntroRetBean更新界面
     */
    private void updateView(
            String cerP, String onP, String stanP,
            String subCon, int subConYear,
            String subState, int subStateYear,
            String subCity, int subCityYear,
            String subCounty, int subCountyYear,
            String subBuild, String allBuild
    ) {
        // 首年上网电价,小数点后4位这里显示到小数点后4位
        etPrice.setText(BigDecimalUtils.toPlantString(cerP, 4));
        // 首年消纳电价,小数点后4位这里显示到小数点后4位
        etNetPrice.setText(BigDecimalUtils.toPlantString(onP, 4));
        // 标杆电价
        etStandardPrice.setText(BigDecimalUtils.toPlantString(stanP, 4));


        // 工程总造价
        etBuildCost.setText(BigDecimalUtils.toPlantString(allBuild, 2));
        //国家补贴
        etSubsidyCountry.setText(BigDecimalUtils.toPlantString(subCon, 4));
        // Each subsidy amount is paired with a year seek bar. Prices and subsidies show four
        // decimals and build totals two, matching the Digits rules on those fields.
        seekbarSubsidyCountryYear.setProgress(subConYear);
        //省补贴
        etSubsidyState.setText(BigDecimalUtils.toPlantString(subState, 4));
        seekbarSubsidyLocalYear.setProgress(subStateYear);
        //市补贴
        etSubsidyCity.setText(BigDecimalUtils.toPlantString(subCity, 4));
        seekbarSubsidyCityYear.setProgress(subCityYear);
        //县补贴
        etSubsidyCounty.setText(BigDecimalUtils.toPlantString(subCounty, 4));
        seekbarSubsidyCountyYear.setProgress(subCountyYear);

        // 建设补贴
        etSubsidyBuild.setText(BigDecimalUtils.toPlantString(subBuild, 2));
    }

    @Override
    public void onRightClick() {
        // Capacity must be non-empty and positive before any validation runs. A non-numeric text
        // is treated as an invalid capacity.
        if (isCapacityInvalid(etCapacity.getText().toString())) {
            // The capacity error is shown as a toast, and the validator is not run at all.
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantparamactivity_25), -1);
        } else {
            // Distributed and ground layouts validate up to the standard price (order 15), leaving
            // net price, country subsidy and price unchecked. Other layouts validate through price
            // (order 18), which also covers the standard price field.
            Type.InstallationType type = StationUtil.parseInstallationByCheckedId(rgInstallation.getCheckedRadioButtonId());
            if (type == Type.InstallationType.ALL_IN_DISTRIBUTED || type == Type.InstallationType.ALL_IN_GROUND) {
                mValidator.validateTill(etStandardPrice);
            } else {
                mValidator.validateTill(etPrice);
            }
        }
    }


    /**
     * Double.parseDouble also accepts forms such as 1e3, so such text passes this check and is
     * left to the Digits rule.
     */
    private boolean isCapacityInvalid(String capacity) {
        try {
            return TextUtils.isEmpty(capacity) || Double.parseDouble(capacity) <= 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * 校验通过后提交电站参数修改
     */
    private void handleNext() {
        // Both texts have already passed NotEmpty and Digits, since they are ordered 9 and 10,
        // below either cut-off.
        BigDecimal buildSubsidy = new BigDecimal(etSubsidyBuild.getText().toString());
        BigDecimal buildCost = new BigDecimal(etBuildCost.getText().toString());
        // Continues only when cost is strictly greater than build subsidy; equal values such as
        // 50000.00 and 50000.00 show the toast and stop.
        if (buildCost.compareTo(buildSubsidy) == 1) {
            //建设补贴总额不能大于工程总造价
        } else {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantparamactivity_24), -1);
            return;
        }
        switch (plantAction) {
            case EDIT_STATION:
                //提交数据，直接通知父activity，让其拉取电站信息

                ModifyPlantReqBean modifyPlantReqBean = new ModifyPlantReqBean();
                //初始化uid
                modifyPlantReqBean.setUid(UserDao.getInStance().getUid());
                // 电站id
                modifyPlantReqBean.setPlant_id(plantId);
                // Type and installation come from the checked buttons rather than from
                // completeReqBean, so changes made in the groups are sent.
                modifyPlantReqBean.setType(StationUtil.parseStationTypeFromCheckId(rgPlantType.getCheckedRadioButtonId()).toNum());
                modifyPlantReqBean.setInstallation(StationUtil.parseInstallationByCheckedId(rgInstallation.getCheckedRadioButtonId()).toNum());
                modifyPlantReqBean.setCapacity(etCapacity.getText().toString());
                //倾角
                int dip = Integer.parseInt(etDip.getText().toString());
                // Tilt and azimuth are sent as integers parsed from text that the filters in init
                // keep within range.
                int azimuth = Integer.parseInt(etAzimuth.getText().toString());

                modifyPlantReqBean.setDip(dip);
                modifyPlantReqBean.setAzimuth(azimuth);

                modifyPlantReqBean.setPrice(etPrice.getText().toString().trim());
                modifyPlantReqBean.setPrice_net(etNetPrice.getText().toString().trim());

                modifyPlantReqBean.setSubsidy(etSubsidyCountry.getText().toString().trim());
                // Each year seek bar's progress is sent as whole years for its subsidy level.
                modifyPlantReqBean.setSubsidy_years((int) seekbarSubsidyCountryYear.getProgress());
                modifyPlantReqBean.setSubsidy_local(etSubsidyState.getText().toString().trim());
                modifyPlantReqBean.setSubsidy_local_years((int) seekbarSubsidyLocalYear.getProgress());
                modifyPlantReqBean.setSubsidy_city(etSubsidyCity.getText().toString().trim());
                modifyPlantReqBean.setSubsidy_city_years((int) seekbarSubsidyCityYear.getProgress());
                modifyPlantReqBean.setSubsidy_county(etSubsidyCounty.getText().toString().trim());
                modifyPlantReqBean.setSubsidy_county_years((int) seekbarSubsidyCountyYear.getProgress());

                modifyPlantReqBean.setSubsidy_build(etSubsidyBuild.getText().toString().trim());
                modifyPlantReqBean.setCost(etBuildCost.getText().toString().trim());
                modifyPlantReqBean.setBenchmark_price(etStandardPrice.getText().toString().trim());

                //自有资金占比
                modifyPlantReqBean.setPercent(BigDecimalUtils.divide(seekbarPercent.getProgress(), 100.0, 2).toPlainString());
                //贷款利息
                try {
                    // Interest is shown as a percentage and sent as a fraction to four places,
                    // e.g. 4.90 becomes 0.0490. The percentage seek bar above is likewise sent to
                    // two places, e.g. 35 becomes 0.35.
                    modifyPlantReqBean.setInterest(BigDecimalUtils.divide(etInterest.getText().toString(), "100", 4).toPlainString());
                } catch (NumberFormatIncorrectException e) {
                    e.printStackTrace();
                    //理论上这里一直会进行转换，除非etInterest本身有问题
                    modifyPlantReqBean.setInterest("0");

                }
                // 贷款期限
                modifyPlantReqBean.setYears((int) seekbarYear.getProgress());
                // 还款方式
                modifyPlantReqBean.setRepay(StationUtil.reverseRepayResToValue(rgRepay.getCheckedRadioButtonId()));
                // 时区
                modifyPlantReqBean.setTime_zone(completeReqBean.getTime_zone());
                //货币
                modifyPlantReqBean.setCurrencyId(currencyId);
                //标杆电价
                modifyPlantReqBean.setBenchmark_price(etStandardPrice.getText().toString().trim());

                PlantServiceImpl modifyPlantService = new PlantServiceImpl(this);
                modifyPlantService.modifyPlant(modifyPlantReqBean).subscribe(new CommonSubscriber<BaseResponseBean>(this) {
                    @Override
                    protected void onRightReturn(BaseResponseBean bean) {

                        // 修改了电站信息，标记相关缓存需要刷新

                        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_PLANTINTRO_DIRTY, true);
                        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_PLANTOVERVIEW_DIRTY, true);
                        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.HAVE_UPDATE_PLANTS_RECENTLY, true);
                        // RESULT_OK reaches a caller that used the for-result starter, and finish_
                        // then closes this screen.
                        setResult(RESULT_OK);
                        AppUtil.finish_(mPActivity);
                    }
                });

                break;

        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter hides the soft keyboard and is consumed, so no further handling of that key
        // follows; other keys fall through to normal handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                //隐藏软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                return true;

            default:
                return false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 32 with RESULT_OK carries the picked currency as a parcelable; its code
        // goes to the label text and unit labels, and its id to currencyId.
        if (requestCode == 32) {
            if (resultCode == RESULT_OK) {
                GetCurrencyRetBean.CurrenciesEntity currencyEntity = data.getParcelableExtra("currency");
                tvCurrency.setText(currencyEntity.getCurrencyCode());
                currencyId = currencyEntity.getId();
                updateCurrency(currencyEntity.getCurrencyCode());

            }
        }
    }

    @OnClick(R.id.tv_currency)
    void onCurrency() {
        // Opens the currency picker with the current currency id.
        CurrencyActivity.startFrom(this, currencyId);
    }

    /**
     * @param type 安装方式，控制电价和补贴栏的显隐
     */
    private void updateByInstall(Type.InstallationType type) {
        // Distributed and ground layouts show only the standard price row. The other three listed
        // layouts show the online, consume and country subsidy rows instead, and a type not listed
        // leaves visibility unchanged.
        switch (type) {
            case ALL_IN_DISTRIBUTED:
            case ALL_IN_GROUND:
                lyStandardPrice.setVisibility(View.VISIBLE);
                lyOnlinePrice.setVisibility(View.GONE);
                lySubsidyCountry.setVisibility(View.GONE);
                lyConsumePrice.setVisibility(View.GONE);

                break;
            case NO_IN:
            case STORAGE:
            case REMAIN_IN:
                lyStandardPrice.setVisibility(View.GONE);
                lyOnlinePrice.setVisibility(View.VISIBLE);
                lySubsidyCountry.setVisibility(View.VISIBLE);
                lyConsumePrice.setVisibility(View.VISIBLE);


                break;

        }

    }

    private void updateCurrency(String currency) {
        // Per-kWh labels take the form label(CODE/kWh), so with CNY they end in (CNY/kWh); the two
        // build labels show only the code.
        tvStandardPrice.setText(String.format("%s(%s/%s)", getString(R.string.plant_param_2), currency, "kWh"));
        tvPrice.setText(String.format("%s(%s/%s)", getString(R.string.create_station_sec_step_activity_26), currency, "kWh"));
        tvNetPrice.setText(String.format("%s(%s/%s)", getString(R.string.create_station_sec_step_activity_27), currency, "kWh"));
        tvCountrySubsidy.setText(String.format("%s(%s/%s)", getString(R.string.create_station_sec_step_activity_28), currency, "kWh"));
        tvStateSubsidy.setText(String.format("%s(%s/%s)", getString(R.string.create_station_sec_step_activity_30), currency, "kWh"));
        tvCitySubsidy.setText(String.format("%s(%s/%s)", getString(R.string.create_station_sec_step_activity_32), currency, "kWh"));
        tvCountySubsidy.setText(String.format("%s(%s/%s)", getString(R.string.create_station_sec_step_activity_49), currency, "kWh"));
        tvBuidCost.setText(String.format("%s(%s)", getString(R.string.create_station_sec_step_activity_34), currency));
        tvBuidSubsidy.setText(String.format("%s(%s)", getString(R.string.create_station_sec_step_activity_35), currency));
    }
}
