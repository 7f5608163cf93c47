/*
 * Shows the plant's grid exchange: current grid power as an absolute value, the energy fed in and
 * bought today and this month, and a grid status label with an icon. updateDate reads these values
 * from the bean's power_net block and passes them to updateUi. updateUi makes the status views
 * visible again before the status switch may hide them. showDialog offers to switch plant type
 * through the hosting StationMainActivity. The fields are bound by PowerGridCard_.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.rrgf.activity.StationMainActivity;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.IPlantCard;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.dialog.CustomTipsDialog;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;

public class PowerGridCard extends AbsFrameLayout<StationMainActivity> implements IPlantCard<GetPlantOverviewRetBean> {

    /**
     * Hidden together with tvGridStatus when the grid status is ERROR.
     */
    ImageView iv;
    TextView tvCurGridPower, tvETodayInGrid, tvETodayFromGrid, tvEMonthInGird, tvEMonthFromGrid, tvGridStatus;

    @Override
    public void updateDate(GetPlantOverviewRetBean retBean) {
        // retBean must be non-null; a missing power_net returns early and leaves the card as it
        // was.
        GetPlantOverviewRetBean.PowerNetEntity powerNet = retBean.getPower_net();
        if (powerNet == null) {
            return;
        }

        String currentGridPower = powerNet.getPower();
        Type.PowerGridStatus gridStatus = powerNet.getState();
        String eTodayInGrid = powerNet.getEnergy_sal_day();
        String eTodayFromGrid = powerNet.getEnergy_buy_day();
        String eMonthInGrid = powerNet.getEnergy_sal_month();
        String eMonthFromGrid = powerNet.getEnergy_buy_month();

        updateUi(currentGridPower, gridStatus, eTodayInGrid, eTodayFromGrid, eMonthInGrid, eMonthFromGrid);
    }

    /**
     * 刷新 power_net　的 UI，当前电网功率取绝对值显示
     */
    public void updateUi(String currentGridPower, Type.PowerGridStatus gridStatus, String eTodayInGrid, String eTodayFromGrid, String eMonthInGrid, String eMonthFromGrid) {
        // Reset to visible on every update; otherwise a previous ERROR status would keep these
        // views hidden.
        iv.setVisibility(View.VISIBLE);
        tvGridStatus.setVisibility(View.VISIBLE);
        try {
            // The sign is dropped, so "-1500" and "1500" are both converted as 1500. A string that
            // does not parse leaves the old text and only prints the stack trace.
            tvCurGridPower.setText(
                    UnitUtils.convertPower(mAppContext, BigDecimalUtils.valueOfString(currentGridPower).abs(), 40, 15)
            );
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
        }
        tvETodayInGrid.setText(
                UnitUtils.convertEnergy(mAppContext, eTodayInGrid, 27, 12)
        );
        tvEMonthInGird.setText(
                UnitUtils.convertEnergy(mAppContext, eMonthInGrid, 27, 12)
        );
        tvETodayFromGrid.setText(
                UnitUtils.convertEnergy(mAppContext, eTodayFromGrid, 27, 12)
        );
        tvEMonthFromGrid.setText(
                UnitUtils.convertEnergy(mAppContext, eMonthFromGrid, 27, 12)
        );
        // 电网状态
        switch (gridStatus) {
            case IN:
                tvGridStatus.setText(mAppContext.getString(R.string.powergridcard_1));
                tvGridStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_chongdian, 0, 0);
                break;
            case BUY_FROM:
                tvGridStatus.setText(mAppContext.getString(R.string.powergridcard_2));
                tvGridStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_fangdian, 0, 0);
                break;
            case STATAIC:
                tvGridStatus.setText(mAppContext.getString(R.string.powergridcard_3));
                tvGridStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case ERROR:
                iv.setVisibility(GONE);
                tvGridStatus.setVisibility(GONE);
                break;
            // Any other status keeps the label and icon from the previous update.
            default:
                break;
        }
    }

    public PowerGridCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void showDialog() {
        new CustomTipsDialog.Builder(mPActivity).setTitle(getResources().getString(R.string.plant_grid_view_12))
                .setMessage(getResources().getString(R.string.plant_grid_view_13))
                .setPositiveButton(getResources().getString(R.string.plant_grid_view_14),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The cast assumes the host is a StationMainActivity; nothing
                                // happens when no activity is attached.
                                if (mPActivity != null) {
                                    ((StationMainActivity) mPActivity).gotoSwitchPlantType();
                                }
                            }
                        }).setNegativeButton(getResources().getString(R.string.plant_grid_view_15),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).create().show();
    }
}
