/*
 * Runs the second step of a plant setup form. It takes a partly filled CompleteIntentionReqBean
 * from the Intent, lets the user adjust plant type, grid mode, capacity, tilt, azimuth, prices,
 * subsidies, build cost and loan terms, and shows financial figures returned by a remote
 * computation. Nearly every control change ends in mValidator.validate(). The shared flag
 * isValidForNext then decides what a successful validation does: when false it sends a compute
 * request, and when true (set only by onRightClick) it copies the form into the bean through
 * handleNext and moves on. The flags isSubsidyFromCompute and isModifyCapacity decide which fields
 * a compute response may overwrite, and that response resets them. onCreate reads the extras, then
 * afterview wires the listeners, fills the form via init, creates the validator and either
 * computes (create actions) or shows the stored detail figures (edit actions).
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appaholics.circularseekbar.CircularSeekBar;
import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.formatutil.FormatUtils;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.unitutil.CurrencyUtils;
import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.Constant;
import com.draradex.rrgf.constant.FormatPatternConstant;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.ComputeFinaceReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyIntentionReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.CompleteFinceRetBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.PlantMathUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.validate.AbsValidationListener;
import com.draradex.rrgf.view.StationDipIndicatorView;
import com.draradex.rrgf.widget.ExpandCollapseToggleButton;
import com.draradex.rrgf.widget.RadioGroupLinear;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubToolbar;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Digits;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.sevenheaven.iosswitch.ShSwitchView;

import java.math.BigDecimal;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_create_station_sec_step)
public class CreateStationSecStepActivity extends AbstractActivity implements View.OnKeyListener,
                                                                              TextView.OnEditorActionListener {

  @ViewById
  SubToolbar toolbar;
  @ViewById
  TextView tvReduction;
  @ViewById
  TextView tvTotalYield;
  @ViewById
  TextView tvAverageYearlyElc;
  @ViewById
  TextView tvTotalElc;
  @ViewById
  TextView tvAverageAnnualEarning;
  @ViewById
  TextView tvTotalEarning;
  @ViewById
  TextView tvCompare;
  @ViewById
  TextView tvTotalCost;
  @ViewById
  TextView tvArea;
  @ViewById
  TextView tvCapcity;
  /**
   * The three radio groups each carry a listener in afterview that writes the chosen enum number
   * into completeReqBean and revalidates.
   */
  @ViewById
  RadioGroupLinear rgPlantType;
  @ViewById
  RadioGroupLinear rgInstallation;
  @ViewById
  RadioGroupLinear rgRepay;
  @ViewById
  LinearLayout lyMore;
  @ViewById
  ExpandCollapseToggleButton expandCollapseToggleButton;
  /**
   * When switched on, capacity is derived from the area text and seekbarCapacity is disabled so
   * the two cannot disagree.
   */
  @ViewById
  ShSwitchView swCaculateCapacity;
  /**
   * Dial for the azimuth; getAngle is read when building the compute request and in handleNext.
   */
  @ViewById
  CircularSeekBar circularSeekbar;
  @ViewById
  DiscreteSeekBar seekbarDip;
  /**
   * Progress is capacity divided by 1000: progress 24 corresponds to the string "24000" stored in
   * completeReqBean.
   */
  @ViewById
  DiscreteSeekBar seekbarCapacity;
  /**
   * Progress is a percentage; it is sent divided by 100 with two decimals, so 70 becomes 0.70. It
   * is tied to seekbarYear, and year 0 forces it to 0.
   */
  @ViewById
  DiscreteSeekBar seekbarPercent;
  /**
   * Self-use share in percent, sent as spontaneousRate divided by 100; the installation mode
   * presets it to 0, 90 or 100.
   */
  @ViewById
  DiscreteSeekBar seekbarSelfUsePercent;
  /**
   * Loan years. 0 means no loan: it zeroes seekbarPercent and suppresses the automatic interest
   * fill in onValidationSucceeded.
   */
  @ViewById
  DiscreteSeekBar seekbarYear;
  @ViewById
  DiscreteSeekBar seekbarSubsidyCityYear;
  @ViewById
  DiscreteSeekBar seekbarSubsidyLocalYear;
  @ViewById
  DiscreteSeekBar seekbarSubsidyCountryYear;
  /**
   * Kept in step with seekbarDip in both directions: user moves on the bar update it, and its
   * choice sets the bar.
   */
  @ViewById
  StationDipIndicatorView dipIndicatorView;
  @ViewById
  LinearLayout lySelfUsePercent;
  @ViewById
  LinearLayout lyOnlinePrice;
  @ViewById
  LinearLayout lyConsumePrice;
  @ViewById
  LinearLayout lyScrollviewRoot;
  /**
   * Row for the monthly fee bar; updateCapacityAndFeeRange hides it for the GROUND type.
   */
  @ViewById
  LinearLayout lyFeeElcM;
  @ViewById
  DiscreteSeekBar seekbarFeeElcM;
  @ViewById
  DiscreteSeekBar seekbarSubsidyCountyYear;
  /**
   * Shown only for the STORAGE installation mode, alongside "--" result values.
   */
  @ViewById
  TextView tvStatus;


  /**
   * Text size handed to the unit and currency formatting helpers for the value part of each
   * figure.
   */
  private final int textSizeForm = 20;
  /**
   * The bean received from the previous step; this screen mutates it and then passes it on in a
   * Bundle or wraps it in a modify request.
   */
  private CompleteIntentionReqBean completeReqBean;
  /**
   * Present only when started for editing; afterview dereferences it for every action that is not
   * a create or implement action.
   */
  private GetIntentionDetailRetBean intentionDetail;
  
  /**
   * Selects the initial type logic in init, whether the first validation computes, the toolbar
   * right text and the branch taken in handleNext.
   */
  private Type.PlantAction plantAction;
  /**
   * True only between onRightClick and the resulting validation callback; every other trigger sets
   * it false first, so validation then means "recompute" rather than "submit".
   */
  private boolean isValidForNext = false;
  /**
   * Only onEditorAction reads this flag, and it ignores editor actions while the flag is true.
   */
  private boolean isBlockEditTextWatcher = false;//是否阻止editText事件变化判断,当数据更新的时候可以设为true，最后记得设置为false
  /**
   * When true, the compute request carries isCompute "true" and the response overwrites the
   * subsidy fields; the response sets it back to false. Edit actions start with it false, so
   * stored subsidies are kept.
   */
  private boolean isSubsidyFromCompute = true;
  /**
   * Stays -1 when the extra is absent; it is used only to build the EDIT_INTENTION modify request.
   */
  private long intentionId;
  /**
   * Set when the capacity bar is released, so that the next response may replace build cost and
   * build subsidy; reset by that response.
   */
  private boolean isModifyCapacity = false;
  /**
   * irradiance and light are forwarded unchanged into every compute request.
   */
  private String irradiance;
  private String light;

  /**
   * Saripaar checks NotEmpty first and then Digits (at most 8 integer and 4 fraction digits),
   * following the sequence values. onValidationSucceeded parses these texts with new BigDecimal,
   * which throws on non-numeric text.
   */
  @ViewById
  @NotEmpty(trim = false, messageResId = R.string.createstationsecstepactivity_3, sequence = 1)
  @Digits(integer = 8, fraction = 4, messageResId = R.string.createstationsecstepactivity_25, sequence = 2)
  SubEditText etPrice;
  @ViewById
  @NotEmpty(trim = false, messageResId = R.string.createstationsecstepactivity_4, sequence = 1)
  @Digits(integer = 8, fraction = 4, messageResId = R.string.createstationsecstepactivity_26, sequence = 2)
  SubEditText etNetPrice;
  @ViewById
  @NotEmpty(trim = false, messageResId = R.string.createstationsecstepactivity_5, sequence = 1)
  @Digits(integer = 8, fraction = 4, messageResId = R.string.createstationsecstepactivity_27, sequence = 2)
  SubEditText etSubsidyCountry;
  @ViewById
  @NotEmpty(trim = false, messageResId = R.string.createstationsecstepactivity_6, sequence = 1)
  @Digits(integer = 8, fraction = 4, messageResId = R.string.createstationsecstepactivity_28, sequence = 2)
  SubEditText etSubsidyState;
  @ViewById
  @NotEmpty(trim = false, messageResId = R.string.createstationsecstepactivity_7, sequence = 1)
  @Digits(integer = 8, fraction = 4, messageResId = R.string.createstationsecstepactivity_29, sequence = 2)
  SubEditText etSubsidyCity;
  @ViewById
  @NotEmpty(trim = false, messageResId = R.string.createstationsecstepactivity_8, sequence = 1)
  @Digits(integer = 8, fraction = 4, messageResId = R.string.createstationsecstepactivity_30, sequence = 2)
  SubEditText etSubsidyCounty;
  /**
   * Money fields use Digits with up to 10 integer and 2 fraction digits, unlike the 4-fraction
   * price and subsidy fields.
   */
  @ViewById
  @NotEmpty(trim = false, messageResId = R.string.createstationsecstepactivity_9, sequence = 1)
  @Digits(integer = 10, fraction = 2, messageResId = R.string.createstationsecstepactivity_31, sequence = 2)
  SubEditText etBuildCost;
  @ViewById
  @NotEmpty(trim = false, messageResId = R.string.createstationsecstepactivity_10, sequence = 1)
  @Digits(integer = 10, fraction = 2, messageResId = R.string.createstationsecstepactivity_32, sequence = 2)
  SubEditText etSubsidyBuild;
  @ViewById
  @NotEmpty(trim = false, messageResId = R.string.createstationsecstepactivity_11, sequence = 1)
  @Digits(integer = 10, fraction = 2, messageResId = R.string.createstationsecstepactivity_33, sequence = 2)
  SubEditText etInterest;

  /**
   * Created near the end of afterview, after init. The radio listeners null-check it because they
   * can run while init selects buttons; the seekbar listeners call it directly.
   */
  private Validator mValidator;

  /**
   * Packs the extras under the keys onCreate reads. No intentionId or intentionDetail is put, so
   * onCreate gets -1 and null for them.
   */
  public static void startByCreateIntentionAction(Activity activity, CompleteIntentionReqBean completeReqBean,
                                                  final Type.PlantAction plantAction, String irradiance,
                                                  String light) {
    final Bundle bundle = new Bundle();
    bundle.putParcelable("completeIntentionReqBean", completeReqBean);
    bundle.putSerializable("plantAction", plantAction);
    bundle.putString("irradiance", irradiance);
    bundle.putString("light", light);
    AppUtil.startActivity_(activity, CreateStationSecStepActivity_.class, bundle);
  }

  /**
   * Always tags the launch as EDIT_INTENTION and supplies intentionDetail, which afterview and
   * init read for edit actions.
   */
  public static void startByEditIntentionAction(Activity activity, long intentionId,
                                                CompleteIntentionReqBean completeReqBean,
                                                GetIntentionDetailRetBean intentionDetail, String irradiance,
                                                String light) {
    final Bundle bundle = new Bundle();
    bundle.putLong("intentionId", intentionId);
    bundle.putParcelable("completeIntentionReqBean", completeReqBean);
    bundle.putSerializable("plantAction", Type.PlantAction.EDIT_INTENTION);
    bundle.putString("irradiance", irradiance);
    bundle.putString("light", light);
    bundle.putParcelable("intentionDetail", intentionDetail);
    AppUtil.startActivity_(activity, CreateStationSecStepActivity_.class, bundle);
  }

  /**
   * Reads all extras here so that afterview and init, which run later, can rely on the fields.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registers this screen on the app's activity stack manager.
    ActivityManager.getStackManager().pushActivity(this);
    Intent intent = getIntent();
    plantAction = (Type.PlantAction) intent.getSerializableExtra("plantAction");
    completeReqBean = intent.getParcelableExtra("completeIntentionReqBean");
    intentionId = intent.getLongExtra("intentionId", -1);
    irradiance = intent.getStringExtra("irradiance");
    light = intent.getStringExtra("light");
    intentionDetail = intent.getParcelableExtra("intentionDetail");
  }

  /**
   * Listener wiring must precede init so that the selections made by init update the bean. The
   * validator is created after init, and the final branch either triggers the first computation or
   * shows stored results.
   */
  @AfterViews
  void afterview() {
    // Each plant type resets capacity to a fixed default progress (1, 24, 600 or 1800) and stores
    // progress times 1000 in the bean, for example 24 becomes "24000". It then rebuilds build cost
    // and build subsidy from that capacity.
    rgPlantType.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroupLinear radioGroup, int checkedId) {
        switch (checkedId) {
          case R.id.rdBtn_1://家用
            completeReqBean.setType(Type.StationType.DOMESTIC.toNum());
            // Ranges are set before setProgress so the default falls inside the new type's bounds.
            updateCapacityAndFeeRange(Type.StationType.DOMESTIC);
            tvCapcity.setText(UnitUtils.convertCapacity(mAppContext, 1 * 1000, textSizeForm, 15));
            seekbarCapacity.setProgress(1);
            completeReqBean.setCapacity(1 * 1000 + "");
            break;
          case R.id.rdBtn_2://商用
            completeReqBean.setType(Type.StationType.COMMERCIAL.toNum());
            updateCapacityAndFeeRange(Type.StationType.COMMERCIAL);
            tvCapcity.setText(UnitUtils.convertCapacity(mAppContext, 24 * 1000, textSizeForm, 15));
            seekbarCapacity.setProgress(24);
            completeReqBean.setCapacity(24 * 1000 + "");
            break;
          case R.id.rdBtn_3://工业
            completeReqBean.setType(Type.StationType.INDUSTRIAL.toNum());
            updateCapacityAndFeeRange(Type.StationType.INDUSTRIAL);
            tvCapcity.setText(UnitUtils.convertCapacity(mAppContext, 600 * 1000, textSizeForm, 15));
            seekbarCapacity.setProgress(600);
            completeReqBean.setCapacity(600 * 1000 + "");
            break;
          case R.id.rdBtn_4://地面
            completeReqBean.setType(Type.StationType.GROUND.toNum());
            updateCapacityAndFeeRange(Type.StationType.GROUND);
            tvCapcity.setText(UnitUtils.convertCapacity(mAppContext, 1800 * 1000, textSizeForm, 15));
            seekbarCapacity.setProgress(1800);
            completeReqBean.setCapacity(1800 * 1000 + "");
            break;
        }
        // The watcher block brackets the programmatic setText calls below and is lifted before
        // validating.
        isBlockEditTextWatcher = true;
        // Build cost is derived from capacity progress through PlantMathUtil and formatted with
        // the build cost pattern.
        etBuildCost.setText(FormatUtils.format(PlantMathUtil.calculateBuildCost(seekbarCapacity.getProgress()),
                                               FormatPatternConstant.PLANT_BUILD_COST_P));
        //补贴绑定建设成本(储能时补贴为0)
        if (StationUtil.parseInstallationByCheckedId(rgInstallation.getCheckedRadioButtonId()) ==
            Type.InstallationType.STORAGE) {
          etSubsidyBuild.setText("0");
        } else {
          // For non-storage modes the build subsidy is set one below the cost, for example a cost
          // of 50000 gives 49999, so the cost-greater-than-subsidy check in validation still
          // passes.
          etSubsidyBuild.setText(FormatUtils.format(
              PlantMathUtil.calculateBuildCost(seekbarCapacity.getProgress()).subtract(new BigDecimal("1")),
              FormatPatternConstant.PLANT_BUILD_COST_P));
        }


        isBlockEditTextWatcher = false;
        if (mValidator != null) {
          // A type change asks the server for fresh subsidies, so their fields will be overwritten
          // by the response.
          isSubsidyFromCompute = true;
          isValidForNext = false;
          mValidator.validate();
        }
      }
    });
    // Each installation mode shows or hides the consume price, self-use and online price rows,
    // presets the self-use share and stores the mode number in the bean.
    rgInstallation.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroupLinear radioGroup, int checkedId) {
        switch (checkedId) {
          case R.id.rdBtn_21://全额上网-所有点位
            lyConsumePrice.setVisibility(View.GONE);
            lySelfUsePercent.setVisibility(View.GONE);
            lyConsumePrice.setVisibility(View.GONE);
            lyOnlinePrice.setVisibility(View.VISIBLE);
            // With full export, none of the output is self-used, so the share is forced to 0.
            seekbarSelfUsePercent.setProgress(0);
            completeReqBean.setInstallation(Type.InstallationType.ALL_IN_DISTRIBUTED.toNum());
            tvStatus.setVisibility(View.GONE);
            break;
          case R.id.rdBtn_22://余电上网-户用
            lyConsumePrice.setVisibility(View.VISIBLE);
            lySelfUsePercent.setVisibility(View.VISIBLE);
            lyConsumePrice.setVisibility(View.VISIBLE);
            lyOnlinePrice.setVisibility(View.VISIBLE);
            // Surplus export defaults to 90 percent self-use; the user can change it because its
            // row becomes visible.
            seekbarSelfUsePercent.setProgress(90);
            completeReqBean.setInstallation(Type.InstallationType.REMAIN_IN.toNum());
            tvStatus.setVisibility(View.GONE);
            break;
          case R.id.rdBtn_23://所有自发自用-户用
            lyConsumePrice.setVisibility(View.VISIBLE);
            lySelfUsePercent.setVisibility(View.GONE);
            lyConsumePrice.setVisibility(View.VISIBLE);
            lyOnlinePrice.setVisibility(View.GONE);
            // Full self-use fixes the share at 100 and hides the online price row.
            seekbarSelfUsePercent.setProgress(100);
            completeReqBean.setInstallation(Type.InstallationType.NO_IN.toNum());
            tvStatus.setVisibility(View.GONE);
            break;
          case R.id.rdBtn_24:
            lyConsumePrice.setVisibility(View.VISIBLE);
            lySelfUsePercent.setVisibility(View.GONE);
            lyConsumePrice.setVisibility(View.VISIBLE);
            lyOnlinePrice.setVisibility(View.VISIBLE);
            // 0.9f * 100 evaluates to 90, the same default as surplus export.
            seekbarSelfUsePercent.setProgress(0.9f * 100);
            completeReqBean.setInstallation(Type.InstallationType.STORAGE.toNum());
            //---统一设置为0
            etSubsidyCountry.setText("0");
            etSubsidyState.setText("0");
            etSubsidyCity.setText("0");
            etSubsidyCounty.setText("0");
            etSubsidyBuild.setText("0");
            updateWithNoFinance();
            tvStatus.setVisibility(View.VISIBLE);
            break;
          case R.id.rdBtn_25:
            lyConsumePrice.setVisibility(View.GONE);
            lySelfUsePercent.setVisibility(View.GONE);
            lyConsumePrice.setVisibility(View.GONE);
            lyOnlinePrice.setVisibility(View.VISIBLE);
            seekbarSelfUsePercent.setProgress(0);
            completeReqBean.setInstallation(Type.InstallationType.ALL_IN_GROUND.toNum());
            tvStatus.setVisibility(View.GONE);
            break;
        }
        // The mode change requests server subsidies again and revalidates in compute mode.
        if (mValidator != null) {
          isValidForNext = false;
          isSubsidyFromCompute = true;
          mValidator.validate();
        }
      }
    });
    // Maps the two repay buttons to Repay numbers; any other id leaves the bean's repay unchanged
    // but still revalidates.
    rgRepay.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroupLinear radioGroup, int checkedId) {
        switch (checkedId) {
          case R.id.rdBtn_31:
            completeReqBean.setRepay(Type.Repay.FixedPaymentMortgage.toNum());
            break;
          case R.id.rdBtn_32:
            completeReqBean.setRepay(Type.Repay.AverageCapital.toNum());
            break;
        }
        if (mValidator != null) {
          isValidForNext = false;
          mValidator.validate();
        }
      }
    });
    // Expanding shows the extra section and sets the dial to completeReqBean's azimuth, which only
    // handleNext updates.
    expandCollapseToggleButton.setOnStatusChangedListener(new ExpandCollapseToggleButton.OnStatusChangedListener() {
      @Override
      public void onExpanded() {
        lyMore.setVisibility(View.VISIBLE);
        onSetAngle();

      }

      @Override
      public void onCollapsed() {
        lyMore.setVisibility(View.GONE);
      }
    });
    // On switch-on, capacity = StationUtil.caculateCapacity(area). The bar gets that value divided
    // by 1000 with two decimals, so a result of 24500 gives progress 24.5. On a parse failure,
    // capacity stays unchanged. No revalidation happens here.
    swCaculateCapacity.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
      @Override
      public void onSwitchStateChange(boolean isOn) {
        if (isOn) {
          try {
            final BigDecimal result =
                StationUtil.caculateCapacity(BigDecimalUtils.valueOfString(tvArea.getText().toString()));
            tvCapcity.setText(UnitUtils.convertCapacity(mAppContext, result, textSizeForm, 15));
            seekbarCapacity.setProgress(BigDecimalUtils.divide(result, BigDecimal.valueOf(1000), 2).floatValue());
            completeReqBean.setCapacity(result.toPlainString());
          } catch (NumberFormatIncorrectException e) {
            ExceptionUtil.handleException(e);
          }

        }
        seekbarCapacity.setEnabled(!isOn);

      }
    });
    // Starts off, leaving seekbarCapacity enabled for manual input.
    swCaculateCapacity.setOn(false);

    // Revalidates only when the user lets go, not on every progress tick; the same pattern is used
    // by the other bars below.
    seekbarFeeElcM.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
      @Override
      public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        isValidForNext = false;
        mValidator.validate();
      }
    });
    // On release, capacity is written as progress times 1000 and build cost is recalculated. Both
    // flags are then set so that the response may replace subsidies, build cost and build subsidy.
    seekbarCapacity.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {

      @Override
      public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        tvCapcity.setText(
            UnitUtils.convertCapacity(mAppContext, BigDecimalUtils.multiply(seekBar.getProgress(), 1000, 2), textSizeForm, 15));
        completeReqBean.setCapacity(BigDecimalUtils.toPlantString(seekBar.getProgress() * 1000, 2));

        etBuildCost.setText(FormatUtils.format(PlantMathUtil.calculateBuildCost(seekBar.getProgress()),
                                               FormatPatternConstant.PLANT_BUILD_COST_P));

        isModifyCapacity = true;//置容量改变标志
        isSubsidyFromCompute = true;
        isValidForNext = false;
        mValidator.validate();
      }
    });
    // Only the release of the dial triggers recomputation; intermediate angle changes are ignored.
    circularSeekbar.setSeekBarChangeListener(new CircularSeekBar.OnSeekChangeListener() {
      @Override
      public void onStopTrackingTouch() {
        isValidForNext = false;
        mValidator.validate();

      }

      @Override
      public void onProgressChange(CircularSeekBar view, int newProgress, int maxProgress) {
      }
    });
    // Any change clears the hint tag that init put on the bar. Only user moves are pushed to the
    // indicator, because onValueChoosed sets the bar programmatically, which avoids a feedback
    // loop.
    seekbarDip.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
      @Override
      public void onProgressChanged(DiscreteSeekBar seekBar, float value, boolean fromTouch, boolean fromUser) {
        seekbarDip.setTag(null);
        if (fromUser) {
          dipIndicatorView.setDip((int) value);
        }
      }

      @Override
      public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        isValidForNext = false;
        mValidator.validate();
      }
    });

    // Choosing a loan percentage while years is 0 defaults years to 20, so the loan has a term.
    seekbarPercent.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
      @Override
      public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        if (seekbarYear.getProgress() == 0) {
          seekbarYear.setProgress(20);
        }
        isValidForNext = false;
        mValidator.validate();
      }
    });
    seekbarSelfUsePercent.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
      @Override
      public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        isValidForNext = false;
        mValidator.validate();
      }
    });

    // Setting years to 0 clears the loan percentage, the reverse of the rule on seekbarPercent.
    seekbarYear.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
      @Override
      public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        if (seekbarYear.getProgress() == 0) {
          seekbarPercent.setProgress(0);
        }
        isValidForNext = false;
        mValidator.validate();
      }
    });

    // The four subsidy-year bars only revalidate; their values are read directly when the request
    // is built.
    seekbarSubsidyCountryYear.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
      @Override
      public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        isValidForNext = false;
        mValidator.validate();
      }
    });
    seekbarSubsidyCityYear.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
      @Override
      public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        isValidForNext = false;
        mValidator.validate();
      }
    });

    seekbarSubsidyLocalYear.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
      @Override
      public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        isValidForNext = false;
        mValidator.validate();
      }
    });
    seekbarSubsidyCountyYear.setOnProgressChangeListener(new DiscreteSeekBar.SimpleProgressChangeListener() {
      @Override
      public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        isValidForNext = false;
        mValidator.validate();
      }
    });
    //edittext change listener:
    etPrice.setOnKeyListener(this);
    // Each field gets the shared key listener, which hides the keyboard on Enter, and the editor
    // listener, which triggers recomputation.
    etPrice.setOnEditorActionListener(this);
    etInterest.setOnKeyListener(this);
    etInterest.setOnEditorActionListener(this);
    etNetPrice.setOnKeyListener(this);
    etNetPrice.setOnEditorActionListener(this);
    etSubsidyBuild.setOnKeyListener(this);
    etSubsidyBuild.setOnEditorActionListener(this);
    etSubsidyCountry.setOnKeyListener(this);
    etSubsidyCountry.setOnEditorActionListener(this);
    etSubsidyState.setOnKeyListener(this);
    etSubsidyState.setOnEditorActionListener(this);
    etSubsidyCity.setOnKeyListener(this);
    etSubsidyCity.setOnEditorActionListener(this);
    // etSubsidyCounty gets only the key listener here; its value reaches a computation when
    // another control triggers validation.
    etSubsidyCounty.setOnKeyListener(this);
    etBuildCost.setOnKeyListener(this);
    etBuildCost.setOnEditorActionListener(this);

    // A value picked on the indicator moves the tilt bar and recomputes.
    dipIndicatorView.setOnValueChoosedListener(new StationDipIndicatorView.OnValueChoosedListener() {
      @Override
      public void onValueChoosed(int value) {
        seekbarDip.setProgress(value);
        isValidForNext = false;
        mValidator.validate();
      }
    });

    // init runs before mValidator exists, so selections made while filling the form cannot start a
    // computation.
    init();
    // Edit actions get a right-hand toolbar text, whose click is handled by onRightClick.
    if (plantAction == Type.PlantAction.EDIT_INTENTION || plantAction == Type.PlantAction.EDIT_STATION) {
      toolbar.setRightText(mAppContext.getString(R.string.createstationsecstepactivity_1));
    }

    mValidator = new Validator(this);
    mValidator.setValidationListener(new AbsValidationListener() {
      // Called only when every annotated field passes; both paths below rebuild totals from the
      // current texts.
      @Override
      public void onValidationSucceeded() {
        // Compute path: anything other than the toolbar submit lands here.
        if (!isValidForNext) {
          final Type.InstallationType installationType =
              StationUtil.parseInstallationByCheckedId(rgInstallation.getCheckedRadioButtonId());
          // Storage mode never computes; its results stay "--" as set by the installation
          // listener.
          if (installationType == Type.InstallationType.STORAGE) {
            return;
          }
          final BigDecimal price;
          // Both full-export modes send a fixed 0.79 instead of the etPrice value.
          if (installationType == Type.InstallationType.ALL_IN_DISTRIBUTED ||
              installationType == Type.InstallationType.ALL_IN_GROUND) {
            price = new BigDecimal("0.79");
          } else {
            price = new BigDecimal(etPrice.getText().toString());
          }
          final BigDecimal netPrice = new BigDecimal(etNetPrice.getText().toString());
          final int stationType =
              StationUtil.parseStationTypeFromCheckId(rgPlantType.getCheckedRadioButtonId()).toNum();
          int gridType = installationType.toNum();
          String cityCode = completeReqBean.getCity_code();

          // GROUND hides the fee row, so 0 is sent in place of whatever the fee bar still holds.
          int feeElcM = (int) seekbarFeeElcM.getProgress();
          if (StationUtil.parseStationTypeFromCheckId(rgPlantType.getCheckedRadioButtonId()) ==
              Type.StationType.GROUND) {
            feeElcM = 0;
          }
          String mapType = completeReqBean.getMap_type();
          // Self-use percent to a fraction, for example 90 becomes 0.90.
          String power_consumption =
              BigDecimalUtils.divide(seekbarSelfUsePercent.getProgress(), 100.0, 2).toPlainString();
          int angle = (int) seekbarDip.getProgress();
          int azimuth = circularSeekbar.getAngle();
          BigDecimal subsidy = new BigDecimal(etSubsidyCountry.getText().toString());
          int subsidyYear = (int) seekbarSubsidyCountryYear.getProgress();

          BigDecimal citySubsidy = new BigDecimal(etSubsidyCity.getText().toString());
          int citySubsidyYear = (int) seekbarSubsidyCityYear.getProgress();

          BigDecimal countySubsidy = new BigDecimal(etSubsidyCounty.getText().toString());
          int countySubsidyYear = (int) seekbarSubsidyCountyYear.getProgress();

          BigDecimal localSubsidy = new BigDecimal(etSubsidyState.getText().toString());
          int localSubsidyYear = (int) seekbarSubsidyLocalYear.getProgress();

          BigDecimal buildSubsidy = new BigDecimal(etSubsidyBuild.getText().toString());
          BigDecimal buildCost = new BigDecimal(etBuildCost.getText().toString());

          // Total cost shown is build cost minus build subsidy, for example 50000 - 49999 = 1, set
          // before the request returns.
          tvTotalCost.setText(CurrencyUtils.convertCurrency(mAppContext, buildCost.subtract(buildSubsidy), 25,
              13));
          // compareTo returns 1 only when cost is greater than subsidy, so equal or higher subsidy
          // shows a toast, clears results and sends nothing.
          if (buildCost.compareTo(buildSubsidy) != 1) {// <=
            ToastUtil.showViewToastShort(mAppContext,
                                         mAppContext.getString(R.string.createstationsecstepactivity_21), -1);
            updateWithNoFinance();
            return;
          }

          String percent = BigDecimalUtils.divide(seekbarPercent.getProgress(), 100.0, 2).toPlainString();
          BigDecimal interest = new BigDecimal(etInterest.getText().toString());
          int years = (int) seekbarYear.getProgress();
          int repay = StationUtil.reverseRepayResToValue(rgRepay.getCheckedRadioButtonId());

          // A loan with a term but zero interest gets 6 filled in and a toast. With years 0, zero
          // interest is sent as is.
          if (interest.compareTo(new BigDecimal("0")) == 0) {
            if (years != 0) {
              interest = new BigDecimal("6");
              // The block flag surrounds the programmatic text change, matching the rule on
              // isBlockEditTextWatcher.
              isBlockEditTextWatcher = true;
              etInterest.setText("6");
              isBlockEditTextWatcher = false;
              ToastUtil.showViewToastShort(mAppContext,
                                           mAppContext.getString(R.string.createstationsecstepactivity_23), -1);
            }
          }

          // Clears focus so that no field keeps the cursor while results update.
          lyScrollviewRoot.clearFocus();

          final ComputeFinaceReqBean bean = new ComputeFinaceReqBean();
          bean.setArea(tvArea.getText().toString());
          bean.setGiType(stationType);
          try {
            // Capacity is sent in thousands with two decimals, so "24000" becomes "24.00". An
            // unparseable value is sent as "5".
            bean.setCapacity(BigDecimalUtils.divide(completeReqBean.getCapacity(),"1000",2).toPlainString());
          } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            bean.setCapacity("5");
          }
          bean.setCity_code(cityCode);
          bean.setFee_elc(feeElcM +"");
          bean.setGrid_type(gridType);
          bean.setMap_type(mapType);
          bean.setPrice(price.toPlainString());
          bean.setPrice_net(netPrice.toPlainString());
          bean.setSubsidy(subsidy.toPlainString());
          bean.setSubsidy_years(subsidyYear);
          bean.setSubsidy_build(buildSubsidy.toPlainString());
          bean.setSubsidy_city(citySubsidy.toPlainString());
          bean.setSubsidy_city_years(citySubsidyYear);
          bean.setSubsidy_local(localSubsidy.toPlainString());
          bean.setSubsidy_local_years(localSubsidyYear);
          bean.setSubsidy_county(countySubsidy.toPlainString());
          bean.setSubsidy_county_years(countySubsidyYear);
          bean.setYear_effect_irradiance(irradiance);
          bean.setYear_effect_light(light);
          bean.setAzimuth(azimuth);
          bean.setAngle(angle);
          bean.setPercent(percent);
          bean.setSpontaneousRate(power_consumption);
          // Interest is entered in percent and sent as a fraction: "6" becomes "0.06". Division by
          // 100 always terminates, so BigDecimal.divide cannot throw here.
          bean.setInterest(interest.divide(new BigDecimal("100")).toPlainString());
          bean.setRepay(repay);
          bean.setYears(years);
          bean.setBuildCost(buildCost.toPlainString());
          // Tells the server whether it should supply subsidies (true) or use those sent (false).
          bean.setIsCompute(isSubsidyFromCompute ? "true" : "false");

          // The response handler fills the result views and then, depending on the flags,
          // overwrites inputs with server values.
          new PlantServiceImpl(mPActivity).computeFinace(bean).subscribe(
              new CommonSubscriber<CompleteFinceRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(CompleteFinceRetBean rb) {
                  updateFince(rb.getEnergy_save(), rb.getIncome_annual_rate(), rb.getEnergy_annual(),
                              rb.getEnergy_total(), rb.getIncome_annual(), rb.getIncome_all(),
                              rb.getCover_cost_years());
                  //后台的各项补贴
                  if (isSubsidyFromCompute) {
                    // Subsidy amounts and years come back from the server only on a
                    // compute-subsidy round, so manual edits survive other recomputations.
                    etSubsidyCounty.setText(
                        FormatUtils.format(rb.getSubsidy_county(), FormatPatternConstant.PLANT_COUNTRY_SUBSIDY_P));
                    seekbarSubsidyCountyYear.setProgress(rb.getSubsidy_county_years());

                    etSubsidyCity.setText(
                        FormatUtils.format(rb.getCitySubsidy(), FormatPatternConstant.PLANT_CITY_SUBSIDY_P));
                    seekbarSubsidyCityYear.setProgress(rb.getCitySubsidyYear());

                    etSubsidyState.setText(
                        FormatUtils.format(rb.getStateSubsidy(), FormatPatternConstant.PLANT_LOCAL_SUBSIDY_P));
                    seekbarSubsidyLocalYear.setProgress(rb.getStateSubsidyYear());
                    etSubsidyCountry.setText(
                        FormatUtils.format(rb.getCountrySubsidy(), FormatPatternConstant.PLANT_COUNTRY_SUBSIDY_P));

                    seekbarSubsidyCountryYear.setProgress(rb.getCountrySubsidyYear());
                  }


                  //容量变化 或者后台的各项补贴变化
                  if (isModifyCapacity || isSubsidyFromCompute) {
                    // After a capacity change or a subsidy round, build cost and build subsidy are
                    // taken from the server and the total is recomputed with two decimals.
                    etSubsidyBuild.setText(
                        FormatUtils.format(rb.getBuildSubsidy(), FormatPatternConstant.PLANT_BUILD_SUBSIDY_P));
                    etBuildCost.setText(FormatUtils.format(rb.getBuildCost(), FormatPatternConstant.PLANT_BUILD_COST_P));
                    try {
                      tvTotalCost.setText(CurrencyUtils.convertCurrency(mAppContext,
                                                                        BigDecimalUtils.subtract(rb.getBuildCost(), rb.getBuildSubsidy(),
                                                                                                 2), 25, 13));
                    } catch (NumberFormatIncorrectException e) {
                      e.printStackTrace();
                    }
                    // The flags are reset only here, after a successful response used them; if a
                    // request fails they stay set, so the next computation asks again.
                    if (isModifyCapacity) {//还原
                      isModifyCapacity = false;
                    }
                    if (isSubsidyFromCompute) {//还原
                      isSubsidyFromCompute = false;
                    }
                  }
                }
              });
        } else {
          // Submit path: the cost must still exceed the build subsidy before handleNext runs.
          // STORAGE is not excluded on this path.
          final BigDecimal buildSubsidy = new BigDecimal(etSubsidyBuild.getText().toString());
          final BigDecimal buildCost = new BigDecimal(etBuildCost.getText().toString());
          tvTotalCost
              .setText(CurrencyUtils.convertCurrency(mAppContext, buildCost.subtract(buildSubsidy), 25,
                                                     13));
          if (buildCost.compareTo(buildSubsidy) != 1) {
            ToastUtil.showViewToastShort(mAppContext,
                                         mAppContext.getString(R.string.createstationsecstepactivity_21), -1);
            updateWithNoFinance();
            return;
          }
          handleNext();
        }
      }


    });
    // Create and implement actions compute at once, with isSubsidyFromCompute still true from its
    // initial value, so the server fills the subsidies.
    if (plantAction == Type.PlantAction.CREATE_INTENTION ||
        plantAction == Type.PlantAction.CREATE_STATION ||
        plantAction == Type.PlantAction.IMPLEMENT_INTENTION) {
      mValidator.validate();
    } else {
      // Edit actions keep the stored subsidies and show the stored results from intentionDetail
      // without a request; intentionDetail must be non-null here.
      isSubsidyFromCompute = false;
      etBuildCost.setText(BigDecimalUtils.toPlantString(intentionDetail.getCost(),2));
      updateFince(intentionDetail.getEnergy_save(), intentionDetail.getIncome_annual_rate(),
                  intentionDetail.getEnergy_annual(), intentionDetail.getEnergy_total(), intentionDetail.getIncome_annual(),
                  intentionDetail.getIncome_all(), intentionDetail.getCover_cost_years());
    }
  }

  /**
   * Shows "--" in every result view, total cost included; used when no valid computation is
   * possible.
   */
  private void updateWithNoFinance() {
    tvReduction.setText("--");
    tvTotalYield.setText("--");
    tvAverageYearlyElc.setText("--");
    tvTotalElc.setText("--");
    tvAverageAnnualEarning.setText("--");
    tvTotalEarning.setText("--");
    tvCompare.setText("--");
    tvTotalCost.setText("--");
  }

  /**
   * Copies completeReqBean (and intentionDetail for the fee) into the controls. It must run after
   * the listeners are wired and before the validator is created.
   */
  private void init() {
    tvArea.setText(FormatUtils.format(completeReqBean.getArea(), FormatPatternConstant.PLANT_AREA_P));
    tvCapcity.setText(
        UnitUtils.convertCapacity(mAppContext, completeReqBean.getCapacity(), textSizeForm, 13));
    Type.StationType stationType;
    //区分首页申请跟进来的类型
    if (plantAction == Type.PlantAction.IMPLEMENT_INTENTION ||
        plantAction == Type.PlantAction.EDIT_INTENTION || plantAction == Type.PlantAction.EDIT_STATION) {
      // Implement and edit actions keep the stored type.
      stationType = StationUtil.parseStationType(completeReqBean.getType());
    } else {
      try {
        // A non-negative area picks the type and overwrites the bean's type, so an area of 0 still
        // goes through parseStationTypeByArea. A negative or unparseable area falls back to the
        // stored type.
        final BigDecimal area = BigDecimalUtils.valueOfString(completeReqBean.getArea());
        if(area.compareTo(BigDecimal.valueOf(0)) == -1){
          stationType = StationUtil.parseStationType(completeReqBean.getType());
        }else {
          stationType = StationUtil.parseStationTypeByArea(area.doubleValue());
          completeReqBean.setType(stationType.toNum());
        }
      } catch (NumberFormatIncorrectException e) {
        e.printStackTrace();
        stationType = StationUtil.parseStationType(completeReqBean.getType());
      }
    }
    // Selects the button for the resolved type.
    rgPlantType.checkBySet(StationUtil.parseStationResidByType(stationType));
    // Normalises the bean's type by parsing it and converting back to its number.
    completeReqBean.setType(StationUtil.parseStationType(completeReqBean.getType()).toNum());

    rgInstallation.checkBySet(StationUtil.parseInstalltionResByInstallation(completeReqBean.getInstallation()));

    try {
      // Stored fraction to percent, for example "0.85" gives 85; a parse failure defaults to 90,
      // matching the surplus-export preset.
      seekbarSelfUsePercent
          .setProgress(BigDecimalUtils.multiply(completeReqBean.getSpontaneousRate(), 100, 2).intValue());
    } catch (NumberFormatIncorrectException e) {
      e.printStackTrace();
      seekbarSelfUsePercent.setProgress(90);
    }
    // Ranges for the type are applied before capacity progress is set, so the value is placed
    // within that type's bounds.
    updateCapacityAndFeeRange(stationType);
    try {
      // Capacity divided by 1000, for example "600000" gives 600; an unparseable value falls back
      // to 0.
      seekbarCapacity.setProgress(BigDecimalUtils.divide(completeReqBean.getCapacity(), "1000", 2).floatValue());
    } catch (NumberFormatIncorrectException e) {
      e.printStackTrace();
      seekbarCapacity.setProgress(0);
    }
    seekbarDip.setProgress(completeReqBean.getDip());
    // The hint tag is set for every action except EDIT_INTENTION and is cleared by the first
    // progress change on the bar.
    if (plantAction != Type.PlantAction.EDIT_INTENTION) {
      seekbarDip.setTag("  " + mAppContext.getString(R.string.createstationsecstepactivity_24));
    }

    dipIndicatorView.setDip(completeReqBean.getDip());

    // Prices and subsidies are shown with four decimals, matching the Digits fraction limit of 4.
    etPrice.setText(BigDecimalUtils.toPlantString(completeReqBean.getPrice(),4));
    etNetPrice.setText(BigDecimalUtils.toPlantString(completeReqBean.getPrice_net(),4));

    etSubsidyCountry.setText(BigDecimalUtils.toPlantString(completeReqBean.getSubsidy(),4));
    seekbarSubsidyCountryYear.setProgress(completeReqBean.getSubsidy_years());

    etSubsidyState.setText(BigDecimalUtils.toPlantString(completeReqBean.getSubsidy_local(),4));
    seekbarSubsidyLocalYear.setProgress(completeReqBean.getSubsidy_local_years());

    etSubsidyCity.setText(BigDecimalUtils.toPlantString(completeReqBean.getSubsidy_city(),4));
    seekbarSubsidyCityYear.setProgress(completeReqBean.getSubsidy_city_years());

    // County subsidy is only set when the bean has one; otherwise the field keeps the text it
    // already has.
    if (!TextUtils.isEmpty(completeReqBean.getSubsidy_county())) {
      etSubsidyCounty.setText(BigDecimalUtils.toPlantString(completeReqBean.getSubsidy_county(),4));
    }
    seekbarSubsidyCountyYear.setProgress(completeReqBean.getSubsidy_county_years());

    //建设成本
    etBuildCost.setText(BigDecimalUtils.toPlantString(completeReqBean.getCost(),2));
    // Total cost = cost - build subsidy with two decimals; "--" if either value fails to parse.
    try {
      BigDecimal bigDecimal = BigDecimalUtils.subtract(completeReqBean.getCost(),completeReqBean.getSubsidy_build(),2);
      tvTotalCost.setText(CurrencyUtils.convertCurrency(mAppContext,bigDecimal,25,13));
    } catch (NumberFormatIncorrectException e) {
      e.printStackTrace();
      tvTotalCost.setText("--");
    }
    etSubsidyBuild.setText(BigDecimalUtils.toPlantString(completeReqBean.getSubsidy_build(),2));
    try {
      seekbarPercent.setProgress(BigDecimalUtils.multiply(completeReqBean.getPercent(), 100, 2).intValue());
    } catch (NumberFormatIncorrectException e) {
      e.printStackTrace();
      seekbarPercent.setProgress(0);
    }

    try {
      // Stored interest fraction to percent, for example "0.06" gives "6.00"; handleNext divides
      // it back.
      etInterest.setText(BigDecimalUtils.toPlantString(BigDecimalUtils.multiply(completeReqBean.getInterest(),100,2),2));
    } catch (NumberFormatIncorrectException e) {
      e.printStackTrace();
      etInterest.setText("--");
    }
    seekbarYear.setProgress(completeReqBean.getYears());
    rgRepay.check(StationUtil.convertRepayToRes(completeReqBean.getRepay()));


    // The dial is set from the bean here as well as on each expand.
    onSetAngle();
    //重新编辑电站，设置电费
    if (intentionDetail != null) {
      try {
        // Runs after updateCapacityAndFeeRange set the type's default fee, so the stored fee
        // replaces that default.
        seekbarFeeElcM.setProgress(BigDecimalUtils.intValue(intentionDetail.getFee_m_elc()));
      } catch (NumberFormatIncorrectException e) {
        e.printStackTrace();
        seekbarFeeElcM.setProgress(0);
      }
    }
  }

  /**
   * Each Constant array holds the lower bound at index 0 and the upper at index 1. A type change
   * resets the fee bar to its type default. GROUND hides the fee row and leaves the fee bar
   * settings untouched, since 0 is sent for it.
   */
  private void updateCapacityAndFeeRange(Type.StationType type) {
    switch (type) {
      case DOMESTIC://家用
        lyFeeElcM.setVisibility(View.VISIBLE);
        seekbarFeeElcM.setEnabled(true);
        seekbarFeeElcM.setMin(Constant.DOMESTIC_FEE_ElCM[0]);
        seekbarFeeElcM.setMax(Constant.DOMESTIC_FEE_ElCM[1]);
        seekbarFeeElcM.setProgress(Constant.DOMESTIC_FEE_ElCM_DEFAULT);

        seekbarCapacity.setMin(Constant.DOMESTIC_CAPACITY[0]);
        seekbarCapacity.setMax(Constant.DOMESTIC_CAPACITY[1]);
        break;
      case COMMERCIAL://商用
        lyFeeElcM.setVisibility(View.VISIBLE);
        seekbarFeeElcM.setEnabled(true);
        seekbarFeeElcM.setMin(Constant.COMMERCIAL_FEE_ElCM[0]);
        seekbarFeeElcM.setMax(Constant.COMMERCIAL_FEE_ElCM[1]);
        seekbarFeeElcM.setProgress(Constant.COMMERCIAL_FEE_ElCM_DEFAULT);

        seekbarCapacity.setMin(Constant.COMMERCIAL_CAPACITY[0]);
        seekbarCapacity.setMax(Constant.COMMERCIAL_CAPACITY[1]);
        break;
      case INDUSTRIAL://工业
        lyFeeElcM.setVisibility(View.VISIBLE);
        seekbarFeeElcM.setEnabled(true);
        seekbarFeeElcM.setMin(Constant.INDUSTRIAL_FEE_ElCM[0]);
        seekbarFeeElcM.setMax(Constant.INDUSTRIAL_FEE_ElCM[1]);
        seekbarFeeElcM.setProgress(Constant.INDUSTRIAL_FEE_ElCM_DEFAULT);

        seekbarCapacity.setMin(Constant.INDUSTRIAL_CAPACITY[0]);
        seekbarCapacity.setMax(Constant.INDUSTRIAL_CAPACITY[1]);
        break;
      case GROUND://地面
        lyFeeElcM.setVisibility(View.GONE);

        seekbarCapacity.setMin(Constant.GROUND_CAPACITY[0]);
        seekbarCapacity.setMax(Constant.GROUND_CAPACITY[1]);
        break;
    }
  }

  /**
   * Sets the dial from the bean's azimuth, or 180 when the bean is null.
   */
  void onSetAngle() {
    if (completeReqBean == null) {
      circularSeekbar.setAngleByUser(180);
    } else {
      circularSeekbar.setAngleByUser(completeReqBean.getAzimuth());
    }
  }

  /**
   * Fills the result views from string values, taken either from a compute response or from
   * intentionDetail. STORAGE then overrides all of them with "--".
   */
  private void updateFince(String energy_save, String income_annual_rate, String energy_annual, String energy_total,
                           String income_annual, String income_all, String cover_cost_years) {
    tvReduction.setText(UnitUtils.convertWeight(mAppContext, energy_save, 25, 13));
    try {
      // The annual rate is shown as a percentage with one decimal, for example "0.125" gives
      // "12.5"; unparseable input gives "--".
      tvTotalYield.setText(BigDecimalUtils.multiply(income_annual_rate, 100, 1).toPlainString());
    } catch (NumberFormatIncorrectException e) {
      e.printStackTrace();
      tvTotalYield.setText("--");
    }
    tvAverageYearlyElc.setText(UnitUtils.convertEnergy(mAppContext, energy_annual, textSizeForm, 13));
    tvTotalElc.setText(UnitUtils.convertEnergy(mAppContext, energy_total, textSizeForm, 13));
    tvAverageAnnualEarning
        .setText(CurrencyUtils.convertCurrencyWithDefaultValue(mAppContext, income_annual, textSizeForm, 13));
    tvTotalEarning.setText(
        CurrencyUtils.convertCurrencyWithDefaultValue(mAppContext, income_all, textSizeForm, 13));
    tvCompare.setText(TextSpanUtils.getValueWithUnit(cover_cost_years + "", mAppContext.getString(R.string.createstationsecstepactivity_2), textSizeForm, 15));

    // The raw rate is kept in the bean so it travels on to the next screen.
    completeReqBean.setAnnual_yield(income_annual_rate);

        if (StationUtil.parseInstallationByCheckedId(rgInstallation.getCheckedRadioButtonId()) ==
            Type.InstallationType.STORAGE){
          tvReduction.setText("--");
          tvTotalYield.setText("--");
          tvAverageYearlyElc.setText("--");
          tvTotalElc.setText("--");
          tvAverageAnnualEarning.setText("--");
          tvTotalEarning.setText("--");
          tvCompare.setText("--");
          tvTotalCost.setText("--");
          tvStatus.setVisibility(View.VISIBLE);
        }
  }

  /**
   * The only place isValidForNext becomes true, so the next successful validation submits rather
   * than recomputes.
   */
  @Override
  public void onRightClick() {
    isValidForNext = true;
    mValidator.validate();
  }

  /**
   * Writes the current controls back into completeReqBean, then routes according to plantAction.
   */
  private void handleNext() {
    //用户手动赋值的
    completeReqBean.setArea(tvArea.getText().toString());
    // Area is taken from the formatted tvArea text.
    completeReqBean.setFee_elc((int) seekbarFeeElcM.getProgress() + "");

    completeReqBean.setDip((int) seekbarDip.getProgress());
    completeReqBean.setAzimuth(circularSeekbar.getAngle());
    completeReqBean.setPrice(etPrice.getText().toString().trim());
    completeReqBean.setPrice_net(etNetPrice.getText().toString().trim());

    completeReqBean.setSubsidy(etSubsidyCountry.getText().toString().trim());
    completeReqBean.setSubsidy_years((int) seekbarSubsidyCountryYear.getProgress());
    completeReqBean.setSubsidy_local(etSubsidyState.getText().toString().trim());
    completeReqBean.setSubsidy_local_years((int) seekbarSubsidyLocalYear.getProgress());
    completeReqBean.setSubsidy_city(etSubsidyCity.getText().toString().trim());
    completeReqBean.setSubsidy_city_years((int) seekbarSubsidyCityYear.getProgress());
    completeReqBean.setSubsidy_county(etSubsidyCounty.getText().toString().trim());
    completeReqBean.setSubsidy_county_years((int) seekbarSubsidyCountyYear.getProgress());
    completeReqBean.setSubsidy_build(etSubsidyBuild.getText().toString().trim());
    // Percentages return to fractions, for example 70 gives 0.70.
    completeReqBean.setPercent(BigDecimalUtils.divide(seekbarPercent.getProgress(),100.0,2).toPlainString());
    try {
      // Interest percent to a fraction with four decimals, so "6" gives 0.0600; unparseable text
      // stores "0".
      completeReqBean
          .setInterest(BigDecimalUtils.divide(etInterest.getText().toString(), "100", 4).toPlainString());
    } catch (NumberFormatIncorrectException e) {
      e.printStackTrace();
      completeReqBean.setInterest("0");
    }
    completeReqBean.setYears((int) seekbarYear.getProgress());
    completeReqBean
        .setSpontaneousRate(BigDecimalUtils.divide(seekbarSelfUsePercent.getProgress(), 100.0, 2).toPlainString());

    // EDIT_STATION matches no case, so for it handleNext only updates the bean.
    final Bundle bundle = new Bundle();
    switch (plantAction) {
      case CREATE_INTENTION:
        completeReqBean.setCost(etBuildCost.getText().toString().trim());
        bundle.putSerializable("type", StationIntroActivity.Type.COMPLETE_INTENTION);
        bundle.putParcelable("completeIntentionReqBean", completeReqBean);
        // A uid of 0 means no signed-in user: CREATE_INTENTION goes to login with the same bundle,
        // otherwise to the intro screen.
        if (UserDao.getInStance().getUid() == 0) {
          AppUtil.startActivity_(mPActivity, LoginActivity_.class, bundle);
        } else {
          AppUtil.startActivity_(mPActivity, StationIntroActivity_.class, bundle);
        }
        break;
      case CREATE_STATION:
      case IMPLEMENT_INTENTION:
        completeReqBean.setCost(etBuildCost.getText().toString().trim());
        // Both actions share this branch; only the type tag differs, and without a user they go to
        // registration instead of login.
        bundle.putSerializable("type", plantAction == Type.PlantAction.CREATE_STATION ?
                                       StationIntroActivity.Type.COMPLETE_STATION :
                                       StationIntroActivity.Type.IMPLEMENT_INTENTION);
        bundle.putParcelable("completeIntentionReqBean", completeReqBean);
        if (UserDao.getInStance().getUid() == 0) {
          AppUtil.startActivity_(mPActivity, RegisterActivity_.class, bundle);
        } else {
          AppUtil.startActivity_(mPActivity, StationIntroActivity_.class, bundle);
        }

        break;
      case EDIT_INTENTION:
        completeReqBean.setCost(etBuildCost.getText().toString().trim());
        // Editing sends the updated bean with the intention id and closes this screen only on a
        // success result code.
        ModifyIntentionReqBean reqBean = new ModifyIntentionReqBean(completeReqBean);
        reqBean.setIntention_id(intentionId);
        HttpApi.modifyIntention(reqBean, mPActivity,
                                new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {

                                  @Override
                                  protected void onSuccessResultCode(BaseResponseBean bean) {
                                    CreateStationSecStepActivity.this.finish();

                                  }
                                });
        break;
    }
  }


  /**
   * Ignored while programmatic updates are blocked. Empty text returns false so the default action
   * runs; otherwise the action is consumed after a compute-mode revalidation.
   */
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (!isBlockEditTextWatcher) {
      final String text = v.getText().toString();
      if (TextUtils.isEmpty(text)) {
        return false;
      }
      isValidForNext = false;
      mValidator.validate();
      return true;
    }
    return false;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Enter hides the soft keyboard and is consumed, for both key down and key up; it does not
    // revalidate, as that is left to onEditorAction.
    if (keyCode == KeyEvent.KEYCODE_ENTER) {
      InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm.isActive()) {
        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
      }//活动状态判断
      return true;
    }
    return false;
  }
}
