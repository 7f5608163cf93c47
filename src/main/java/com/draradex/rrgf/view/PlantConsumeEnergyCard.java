/*
 * Shows a station's consumption: the current consumption power and the energy used today and this
 * month. All three come from the power_in entity of a GetPlantOverviewRetBean. An explanation
 * dialog's positive button asks the host StationMainActivity to switch plant type. The view fields
 * are bound by PlantConsumeEnergyCard_ after inflation, so updateDate must only run after that.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.IPlantCard;
import com.draradex.rrgf.dialog.CustomTipsDialog;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;

public class PlantConsumeEnergyCard extends AbsFrameLayout<StationMainActivity> implements
        IPlantCard<GetPlantOverviewRetBean> {

    public PlantConsumeEnergyCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    TextView tvCurConsumePower;

    TextView tvTodayEConsume;

    TextView tvEMonthConsume;

    @Override
    public void updateDate(GetPlantOverviewRetBean bean) {
        GetPlantOverviewRetBean.PowerInEntity powerInEntity = bean.getPower_in();
        // Without power_in the method returns early, and the three texts keep their earlier
        // values.
        if (powerInEntity == null) {
            return;
        }
        // The power string goes straight to UnitUtils.convertPower. Unlike the battery card, there
        // is no parsing or magnitude step here, so the sign is left to that call.
        tvCurConsumePower.setText(UnitUtils.convertPower(mAppContext, powerInEntity.getPower(), 40, 15));
        tvTodayEConsume.setText(UnitUtils.convertEnergy(mAppContext, powerInEntity.getEnergy_useage_day(), 27, 12));
        tvEMonthConsume.setText(UnitUtils.convertEnergy(mAppContext, powerInEntity.getEnergy_useage_month(), 27, 12));

    }

    /**
     * Opened by the ivDoubtEric click listener set in PlantConsumeEnergyCard_. Navigation happens
     * only when a host activity is held, and the negative button's listener does nothing itself.
     */
    void showDialog() {
        new CustomTipsDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_consume_view_7))
                .setMessage(getResources().getString(R.string.plant_consume_view_8))
                .setPositiveButton(getResources().getString(R.string.plant_consume_view_9), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mPActivity != null) {
                            ((StationMainActivity) mPActivity).gotoSwitchPlantType();
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.plant_consume_view_10), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }
}
