/*
 * Shows a station's battery as a card: the current charge or discharge power, the state of charge
 * as an image and a percent, a state label with an icon, and today's energy in and out. All of it
 * comes from the battery entity of a GetPlantOverviewRetBean. updateDate unpacks the bean and
 * turns the soc string into a fraction, then updateUi writes every view. Both depend on the view
 * fields having been bound by PlantBatteryCard_ after inflation. showDialog opens an explanation
 * dialog whose positive button asks the host StationMainActivity to switch plant type.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.formatutil.FormatUtils;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.IPlantCard;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.dialog.CustomTipsDialog;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.widget.BatteryQuantityImageView;

import java.math.BigDecimal;

public class PlantBatteryCard extends AbsFrameLayout<StationMainActivity> implements
        IPlantCard<GetPlantOverviewRetBean> {
    public PlantBatteryCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each view field stays null until PlantBatteryCard_.onViewChanged binds it by id, so
     * updateDate must only run after the card has been inflated.
     */
    TextView tvCurBatteryPower;

    TextView tvBatteryQuantity;

    TextView tvBatterState;

    TextView tvTodayOut;

    TextView tvTodayIn;

    BatteryQuantityImageView ivBatteryQuantity;

    @Override
    public void updateDate(GetPlantOverviewRetBean bean) {
        GetPlantOverviewRetBean.BatteryEntity batteryEntity = bean.getBattery();
        // When the bean has no battery entity the method returns early, and every view keeps what
        // the previous update showed.
        if (batteryEntity == null) {
            return;
        }

        // Only a soc string that StringUtil.isStringValueValid accepts is parsed. It is divided by
        // 100 with 2 as the last argument, so "85" becomes the fraction 0.85 that the battery
        // image and FormatUtils.toPercent receive. Otherwise null is passed, which switches the
        // card to its no-percent look.
        if (StringUtil.isStringValueValid(bean.getBattery().getSoc())) {
            BigDecimal soc = BigDecimalUtils.divide(new BigDecimal(bean.getBattery().getSoc()), new BigDecimal("100"), 2);
            updateUi(batteryEntity.getPower(), soc, batteryEntity.getState(), batteryEntity.getBattery_in(), batteryEntity.getBattery_out());
        } else {
            updateUi(batteryEntity.getPower(), null, batteryEntity.getState(), batteryEntity.getBattery_in(), batteryEntity.getBattery_out());
        }
    }

    private void updateUi(String power, BigDecimal soc, Type.BatteryStatus state,
                          String energy_in, String energy_out) {
        // A power that cannot be parsed shows "--" instead of aborting the update, and the
        // remaining views are still written.
        try {
            BigDecimal powerVal = BigDecimalUtils.valueOfString(power);
            // Only the magnitude is shown, so a power of -1500 and one of 1500 display the same;
            // the state label below gives the direction.
            tvCurBatteryPower.setText(UnitUtils.convertPower(mAppContext, powerVal.abs(), 40, 15));
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            tvCurBatteryPower.setText("--");
        }
        // With a soc, the image switches to the selector drawable and is filled to the fraction.
        // The percent text is made visible again because the branch below hides it.
        if (soc != null) {
            ivBatteryQuantity.setVisibility(VISIBLE);
            tvBatteryQuantity.setVisibility(VISIBLE);
            ivBatteryQuantity.setImageResource(R.drawable.selector_battery_quantity);
            ivBatteryQuantity.setElectricQuantity(soc);
            tvBatteryQuantity.setText(FormatUtils.toPercent(soc));
        } else {
            ivBatteryQuantity.setImageResource(R.drawable.ic_battery_quantity);
            // Hidden here; a later update with a soc makes the percent text visible again.
            tvBatteryQuantity.setVisibility(GONE);
        }


        // The label is made visible first because the ERROR case hides it. Each of the other three
        // states sets its own text and top icon, and STATIC clears the icon.
        tvBatterState.setVisibility(VISIBLE);
        switch (state) {
            case CHARGING:
                tvBatterState.setText(mAppContext.getString(R.string.plantbatterycard_1));
                tvBatterState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_chongdian, 0, 0);
                break;
            case DISCHARGING:
                tvBatterState.setText(mAppContext.getString(R.string.plantbatterycard_2));
                tvBatterState.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_fangdian, 0, 0);
                break;
            case STATIC:
                tvBatterState.setText(mAppContext.getString(R.string.plantbatterycard_3));
                tvBatterState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case ERROR:
                // Hidden here; a later update with another state makes the state text visible again.
                tvBatterState.setVisibility(GONE);
                break;

        }

        // Energy strings are handed to UnitUtils.convertEnergy exactly as they arrive, with no
        // parsing here.
        tvTodayIn.setText(UnitUtils.convertEnergy(mAppContext, energy_in, 27, 12));
        tvTodayOut.setText(UnitUtils.convertEnergy(mAppContext, energy_out, 27, 12));
    }

    /**
     * Reached from the click listener that PlantBatteryCard_ attaches to ivDoubtBar.
     */
    void showDialog() {
        new CustomTipsDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_battery_view_12))
                .setMessage(getResources().getString(R.string.plant_battery_view_13))
                .setPositiveButton(getResources().getString(R.string.plant_battery_view_14), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The null check skips navigation when no host activity is held. The
                        // negative button's listener does nothing of its own.
                        if (mPActivity != null) {
                            ((StationMainActivity) mPActivity).gotoSwitchPlantType();
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.plant_battery_view_15), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }
}
