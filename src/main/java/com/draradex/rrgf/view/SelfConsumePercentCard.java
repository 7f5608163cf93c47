/*
 * Shows three self-consumption rates (current, today and this month) as percentages, and offers an
 * explanatory dialog that can send the user to switch plant type. updateDate takes the usage-self
 * entity from a plant overview result and passes its three rate strings to updateUi. The
 * SelfConsumePercentCard_ subclass fills in the text views after inflating its layout, so updates
 * must come after that.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.commonutil.formatutil.FormatUtils;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.IPlantCard;
import com.draradex.rrgf.dialog.CustomTipsDialog;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;

public class SelfConsumePercentCard extends AbsFrameLayout<StationMainActivity>
        implements IPlantCard<GetPlantOverviewRetBean> {

    /**
     * These stay null until view binding assigns them, so updateUi throws a NullPointerException
     * if it runs first.
     */
    TextView tvCurPower, tvTodayPercent, tvMonthPercent;

    public SelfConsumePercentCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Each rate goes through FormatUtils.toPercent and has its % sign stripped. The sign is then
     * passed as a separate unit so that TextSpanUtils can style the number and the unit apart. The
     * current rate gets the size arguments 40 and 15; the day and month rates get 27 and 12.
     */
    private void updateUi(String rate, String rate_day, String rate_month) {

        tvCurPower.setText(TextSpanUtils.getValueWithUnit(FormatUtils.toPercent(rate).replace("%", ""),
                "%", 40, 15));

        tvTodayPercent.setText(TextSpanUtils.getValueWithUnit(
                "" + FormatUtils.toPercent(rate_day).replace("%", ""),
                "%", 27, 12));

        tvMonthPercent.setText(TextSpanUtils.getValueWithUnit(
                "" + FormatUtils.toPercent(rate_month).replace("%", ""), "%", 27, 12));

    }


    @Override
    public void updateDate(GetPlantOverviewRetBean getPlantComunityBeans) {
        GetPlantOverviewRetBean.UsageSelfEntity usageSelfEntity = getPlantComunityBeans.getUsage_self();
        // A result without usage-self data leaves the previous readouts unchanged.
        if (usageSelfEntity == null)
            return;
        updateUi(usageSelfEntity.getRate(),usageSelfEntity.getRate_day(),usageSelfEntity.getRate_month());
    }

    void showDialog() {
        new CustomTipsDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_percent_view_7))
                .setMessage(getResources().getString(R.string.plant_percent_view_8))
                .setPositiveButton(getResources().getString(R.string.plant_percent_view_9), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // If the card has no host activity, the positive button does nothing.
                        if (mPActivity != null) {
                            mPActivity.gotoSwitchPlantType();
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.plant_percent_view_10), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }


}
