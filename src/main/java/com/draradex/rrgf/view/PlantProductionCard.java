/*
 * Fills the production card from a GetPlantOverviewRetBean: an efficiency dial, current power,
 * daily hours, today's energy, total energy and capacity text. updateDate scales the capacity by
 * 1000 into a string and passes it, with the current power, to StationUtil.caculateEfficiency. The
 * result is shown both as text and as the dial ratio, and missing power data yields "--" and a
 * zero ratio. showTip opens a radio dialog and forwards the chosen energy mode to the hosting
 * StationMainActivity. The fields are bound by PlantProductionCard_.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.text.TextUtils;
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
import com.draradex.rrgf.dialog.CustomRadioDialog;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.widget.EfficiencyInstrument;

public class PlantProductionCard extends AbsFrameLayout<StationMainActivity> implements IPlantCard<GetPlantOverviewRetBean> {

    /**
     * Dial that shows efficiency in text1 and capacity in text2.
     */
    EfficiencyInstrument panel;
    TextView tvDailyHour, tvEToday, tvETotal, tvCurPower;

    @Override
    public void updateDate(GetPlantOverviewRetBean retBean) {
        // A null bean changes nothing, so the previous values stay shown.
        if (retBean == null) {
            return;
        }
        GetPlantOverviewRetBean.PowerOutEntity powerOut = retBean.getPower_out();
        if (powerOut != null) {
            // 生产
            if (!TextUtils.isEmpty(powerOut.getPower())) {
                // Both stay null if the try block throws, and the check below then treats that
                // like "--".
                String capacity = null;
                String efficiencyRate = null;
                try {
                    // Capacity is scaled by 1000 before the efficiency call, so a capacity of 5 is
                    // passed on as 5000. toPlainString keeps that string free of exponent
                    // notation.
                    capacity = BigDecimalUtils.multiply(retBean.getCapacity(),
                            1000, 2).toPlainString();
                    efficiencyRate = StationUtil.caculateEfficiency(powerOut.getPower(), capacity);
                } catch (NumberFormatIncorrectException e) {
                    e.printStackTrace();
                }
                // A null, empty or "--" efficiency resets the dial to "--" with ratio 0. Otherwise
                // the same string is formatted with the "0%" pattern for display and parsed as a
                // float for the dial, so it must be numeric.
                if (TextUtils.isEmpty(efficiencyRate) || efficiencyRate.equals("--")) {
                    panel.setText1("--");
                    panel.setRatio(0);
                } else {
                    String efficiencyText = FormatUtils.format(efficiencyRate, "0%");
                    panel.setText1(efficiencyText);
                    panel.setRatio(Float.parseFloat(efficiencyRate));
                }
                
                tvCurPower.setText(
                        UnitUtils.convertPower(mAppContext, powerOut.getPower(), 40, 15)
                );
            } else {
                panel.setText1("--");
                panel.setText2("");
                panel.setRatio(0);
                tvCurPower.setText("--");
            }
            // This follows the if/else, so it applies in both branches.
            panel.setTextSize2(10);

            // The converted hours are inserted into the plantproductioncard_5 format string.
            String dailyHour = String.format(
                    mAppContext.getString(R.string.plantproductioncard_5),
                    UnitUtils.convertHour(mAppContext, powerOut.getAverage_hours(), 13, 13).toString()
            );

            tvDailyHour.setText(dailyHour);
            tvEToday.setText(
                    UnitUtils.convertEnergy(mAppContext, powerOut.getEnergy_day(), 27, 12)
            );
            // Energy type 1 shows energy_accu and every other type shows energy_accu_real, the
            // same choice the income card makes.
            if (retBean.getEnergy_type() == 1) {
                tvETotal.setText(
                        UnitUtils.convertEnergy(mAppContext, powerOut.getEnergy_accu(), 27, 12)
                );
            } else {
                tvETotal.setText(
                        UnitUtils.convertEnergy(mAppContext, powerOut.getEnergy_accu_real(), 27, 12)
                );
            }
        } else {
            panel.setText1("--");
            panel.setText2("");
            panel.setRatio(0);
            tvCurPower.setText("--");
            // Without power_out, the daily-hours line uses the stationoverviewfragment_5 string
            // instead of the format.
            tvDailyHour.setText(mAppContext.getString(R.string.stationoverviewfragment_5));
            tvEToday.setText("--");
            tvETotal.setText("--");
        }

        // Runs after every branch, so this capacity text replaces any empty text2 set above.
        // Capacity is shown even when power data is absent.
        panel.setText2(
                UnitUtils.convertCapacityBaseOnKwp(mAppContext, retBean.getCapacity(), 13, 7)
        );
    }

    public PlantProductionCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void showTip() {
        // The dialog starts on the activity's current energyType. mPActivity is cast to
        // StationMainActivity, so the card must be hosted by one.
        new CustomRadioDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_rt_generate_power_view_8))
                .setMessage1(getResources().getString(R.string.plant_rt_generate_power_view_9))
                .setMessage2(getResources().getString(R.string.plant_rt_generate_power_view_10))
                .setMode(((StationMainActivity) mPActivity).energyType)
                .setNegativeButton(getResources().getString(R.string.plant_rt_generate_power_view_11)
                        , new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialogInterface, int i) {

                    }
                }).setPositiveButton(getResources().getString(R.string.plant_rt_generate_power_view_12)
                , new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialogInterface, int i) {
                    }
                }, new CustomRadioDialog.OnCheckTypeListener() {
                    @Override
                    public void onInPutStringCompleted(int mode) {
                        // The chosen mode reaches handleEnergyModeAction only while a host
                        // activity is attached.
                        if (mPActivity != null) {
                            ((StationMainActivity) mPActivity).handleEnergyModeAction(mode);
                        }
                    }
                }).create().show();

    }
}
