/*
 * Draws a station's energy flow diagram from a GetPlantOverviewRetBean. It pairs lyDianWang with
 * power_net, lyFadian with power_out, lyYongdian with power_in, lyDianchi with battery and
 * lyPanglu with bypass. updateDate resets the nodes, shows the battery percent, parses the four
 * power strings and writes their texts. It then derives a FlowStatus for each node from reported
 * states, power signs and the installation type, and hands all five to energyFlowWidget in one
 * call. The installation type also hides some nodes and repositions others with new layout params.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.formatutil.FormatUtils;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.IPlantCard;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.widget.BatteryQuantityImageView;
import com.draradex.rrgf.widget.PlantEnergyFlowWidget;

import java.math.BigDecimal;

public class PlantEnergyFlowCard extends AbsFrameLayout<MainActivity> implements
        IPlantCard<GetPlantOverviewRetBean> {
    public PlantEnergyFlowCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    LinearLayout lyDianWang;

    LinearLayout lyFadian;

    LinearLayout lyDianchi;

    LinearLayout lyYongdian;

    LinearLayout lyPanglu;

    TextView tvDianwangPower;

    TextView tvFadianPower;

    TextView tvDianchiPower;

    TextView tvYongdianPower;

    TextView tvPanglu;

    PlantEnergyFlowWidget energyFlowWidget;

    BatteryQuantityImageView ivBatteryQuantity;

    TextView tvBatteryPercent;

    /**
     * With a percent, the image uses the flow-card selector and is filled to it, and the text
     * shows it through FormatUtils.toPercent. With null, the image falls back to the plain
     * drawable and the percent text is hidden.
     */
    private void updateBatteryPercent(BigDecimal percent) {
        if (percent != null) {
            ivBatteryQuantity.setVisibility(VISIBLE);
            ivBatteryQuantity.setImageResource(R.drawable.selector_battery_quantity_flow_card);
            ivBatteryQuantity.setElectricQuantity(percent);
            tvBatteryPercent.setText(FormatUtils.toPercent(percent));
        } else {
            ivBatteryQuantity.setImageResource(R.drawable.ic_battery_quantity_flow);
            tvBatteryPercent.setVisibility(GONE);
        }
    }

    @Override
    public void updateDate(GetPlantOverviewRetBean bean) {
        // Enabled and visible flags are reset on every call because the REMAIN_IN and NO_IN
        // branches below disable and hide nodes. Without the reset, a node hidden for one
        // installation type would stay hidden for the next. lyPanglu starts hidden, and only the
        // bypass branch shows it.
        lyDianchi.setEnabled(true);
        lyDianWang.setEnabled(true);
        lyFadian.setEnabled(true);
        lyYongdian.setEnabled(true);
        lyDianWang.setVisibility(VISIBLE);
        lyDianchi.setVisibility(VISIBLE);
        lyPanglu.setVisibility(GONE);

        // A missing battery entity is treated like a missing state of charge.
        if (bean.getBattery() != null && StringUtil.isStringValueValid(bean.getBattery().getSoc())) {
            // This is the same conversion as the battery card: "60" divided by 100 with 2 as the
            // last argument gives the fraction 0.6 for the image and text.
            BigDecimal soc = BigDecimalUtils.divide(new BigDecimal(bean.getBattery().getSoc()), new BigDecimal("100"), 2);
            updateBatteryPercent(soc);
        } else {
            updateBatteryPercent(null);
        }

        // -1 marks a power value that is missing or could not be parsed
        double powerDianwang = -1;
        double powerFadian = -1;
        double powerYongdian = -1;
        double powerDianchi = -1;
        // Each parse is guarded separately. One malformed string, say "abc" for power_out, leaves
        // only powerFadian at -1, and the other three values are still used.
        if (bean.getPower_net() != null) {
            try {
                if (StringUtil.isStringValueValid(bean.getPower_net().getPower()))
                    powerDianwang = Double.parseDouble(bean.getPower_net().getPower());
            } catch (Exception e) {
                ExceptionUtil.handleException(e);
            }
        }
        if (bean.getPower_out() != null) {
            try {
                if (StringUtil.isStringValueValid(bean.getPower_out().getPower()))
                    powerFadian = Double.parseDouble(bean.getPower_out().getPower());
            } catch (Exception e) {
                ExceptionUtil.handleException(e);
            }
        }
        if (bean.getPower_in() != null) {
            try {
                if (StringUtil.isStringValueValid(bean.getPower_in().getPower()))
                    powerYongdian = Double.parseDouble(bean.getPower_in().getPower());
            } catch (Exception e) {
                ExceptionUtil.handleException(e);
            }
        }
        if (bean.getBattery() != null) {
            try {
                if (StringUtil.isStringValueValid(bean.getBattery().getPower()))
                    powerDianchi = Double.parseDouble(bean.getBattery().getPower());
            } catch (Exception e) {
                ExceptionUtil.handleException(e);
            }
        }
        // A value still at -1 leaves that text showing whatever it showed before. Grid and battery
        // powers are shown as magnitudes because their direction is carried by the flow status.
        // Generation and consumption keep their sign.
        if (powerDianwang != -1) {
            tvDianwangPower.setText(UnitUtils.convertPower(mAppContext, BigDecimal.valueOf(powerDianwang).abs(), 13, 10));
        }

        if (powerFadian != -1) {
            tvFadianPower.setText(UnitUtils.convertPower(mAppContext, BigDecimal.valueOf(powerFadian), 13, 10));
        }

        if (powerYongdian != -1) {
            tvYongdianPower.setText(UnitUtils.convertPower(mAppContext, BigDecimal.valueOf(powerYongdian), 13, 10));
        }

        if (powerDianchi != -1) {
            tvDianchiPower.setText(UnitUtils.convertPower(mAppContext, BigDecimal.valueOf(powerDianchi).abs(), 13, 10));
        }

        PlantEnergyFlowWidget.FlowStatus bypassStatus = null;

        // The bypass node only appears for STORAGE installations that report a non-empty bypass
        // power. compareTo returns 1 only for a positive value, so "250" gives OUT while "0" or
        // "-3" gives STATIC. If the power fails to parse, bypassStatus stays null and lyPanglu
        // stays hidden from the reset above.
        if (bean.getInstallation() == Type.InstallationType.STORAGE.toNum()
                && bean.getBypass() != null
                && !TextUtils.isEmpty(bean.getBypass().getPower())) {
            try {
                BigDecimal bigDecimalPower = BigDecimalUtils.valueOfString(bean.getBypass().getPower());
                int compareResult = bigDecimalPower.compareTo(new BigDecimal(0));
                if (compareResult == 1) {
                    bypassStatus = PlantEnergyFlowWidget.FlowStatus.OUT;
                } else {
                    bypassStatus = PlantEnergyFlowWidget.FlowStatus.STATIC;
                }
                lyPanglu.setVisibility(VISIBLE);
                tvPanglu.setText(UnitUtils.convertPower(mAppContext, bean.getBypass().getPower(), 13, 10));
            } catch (NumberFormatIncorrectException e) {
                e.printStackTrace();
            }
        } else {
            // Any other installation type, or a missing bypass power, hides the bypass both in the
            // widget and as a view.
            bypassStatus = PlantEnergyFlowWidget.FlowStatus.HIDE;
            lyPanglu.setVisibility(GONE);
        }

        PlantEnergyFlowWidget.FlowStatus statusDianwang = null;
        // A null power_net leaves the grid state null, as the parsing above allowed it to be null.
        if (bean.getPower_net() != null) switch (bean.getPower_net().getState()) {
            case IN:
                //出售
                statusDianwang = PlantEnergyFlowWidget.FlowStatus.OUT;
                break;
            case BUY_FROM:
                //购买
                statusDianwang = PlantEnergyFlowWidget.FlowStatus.IN;
                break;
            case STATAIC:
                //静止
                statusDianwang = PlantEnergyFlowWidget.FlowStatus.STATIC;
                break;
            case ERROR:
                statusDianwang = PlantEnergyFlowWidget.FlowStatus.DISABLE;
                //无效
                break;
        }

        // Generation and consumption statuses are set only in the installation switch below, so
        // for a type that no case handles they stay null.
        PlantEnergyFlowWidget.FlowStatus statusFadian = null;

        PlantEnergyFlowWidget.FlowStatus statusYongdian = null;

        PlantEnergyFlowWidget.FlowStatus statusDianchi = null;
        // Battery states are swapped the same way: CHARGING becomes OUT and DISCHARGING becomes
        // IN. A null battery leaves the status null.
        if (bean.getBattery() != null) switch (bean.getBattery().getState()) {
            case CHARGING:
                //充电
                statusDianchi = PlantEnergyFlowWidget.FlowStatus.OUT;
                break;
            case DISCHARGING:
                //放电
                statusDianchi = PlantEnergyFlowWidget.FlowStatus.IN;
                break;
            case STATIC:
                //静止
                statusDianchi = PlantEnergyFlowWidget.FlowStatus.STATIC;
                break;
            case ERROR:
                statusDianchi = PlantEnergyFlowWidget.FlowStatus.DISABLE;
                //无效
                break;
        }

        // The switch works on the enum parsed from the numeric installation field, whereas the
        // bypass check above compares the raw number with STORAGE.toNum().
        Type.InstallationType installationType = StationUtil.parseInstallation(bean.getInstallation());
        switch (installationType) {
            // These two types return before the widget is updated, so the diagram keeps its
            // previous flows while the power texts and battery percent above have already been
            // refreshed.
            case ALL_IN_DISTRIBUTED:
            case ALL_IN_GROUND:
                return;
            case REMAIN_IN:
                // REMAIN_IN has no battery node: it is disabled, hidden and given HIDE. lyYongdian
                // is then moved to the bottom centre with a 5dp top margin.
                lyDianchi.setEnabled(false);
                statusDianchi = PlantEnergyFlowWidget.FlowStatus.HIDE;
                lyDianchi.setVisibility(GONE);
                FrameLayout.LayoutParams lpFadian = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lpFadian.setMargins(0, SizeUtils.dip2px(mAppContext, 5), 0, 0);
                lpFadian.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                lyYongdian.setLayoutParams(lpFadian);

                // Generation and consumption use the same sign rule in all three handled types.
                // Above zero gives IN for lyFadian and OUT for lyYongdian, zero gives STATIC, and
                // anything else gives DISABLE. A missing value is still -1 here, so it also ends
                // as DISABLE.
                if (powerFadian > 0) {
                    statusFadian = PlantEnergyFlowWidget.FlowStatus.IN;
                } else if (powerFadian == 0) {
                    statusFadian = PlantEnergyFlowWidget.FlowStatus.STATIC;
                } else {
                    statusFadian = PlantEnergyFlowWidget.FlowStatus.DISABLE;
                }

                if (powerYongdian > 0) {
                    statusYongdian = PlantEnergyFlowWidget.FlowStatus.OUT;
                } else if (powerYongdian == 0) {
                    statusYongdian = PlantEnergyFlowWidget.FlowStatus.STATIC;
                } else {
                    statusYongdian = PlantEnergyFlowWidget.FlowStatus.DISABLE;
                }

                break;
            case STORAGE:
                // STORAGE keeps every node in place and only derives the generation and
                // consumption statuses.
                if (powerFadian > 0) {
                    statusFadian = PlantEnergyFlowWidget.FlowStatus.IN;
                } else if (powerFadian == 0) {
                    statusFadian = PlantEnergyFlowWidget.FlowStatus.STATIC;
                } else {
                    statusFadian = PlantEnergyFlowWidget.FlowStatus.DISABLE;
                }

                if (powerYongdian > 0) {
                    statusYongdian = PlantEnergyFlowWidget.FlowStatus.OUT;
                } else if (powerYongdian == 0) {
                    statusYongdian = PlantEnergyFlowWidget.FlowStatus.STATIC;
                } else {
                    statusYongdian = PlantEnergyFlowWidget.FlowStatus.DISABLE;
                }

                break;
            case NO_IN:
                // NO_IN has no grid node: it is disabled, hidden and given HIDE. lyFadian is then
                // centred horizontally with RelativeLayout params, lyDianchi goes bottom-left with
                // a 25dp left margin, and lyYongdian goes bottom-right.
                lyDianWang.setEnabled(false);
                statusDianwang = PlantEnergyFlowWidget.FlowStatus.HIDE;
                lyDianWang.setVisibility(GONE);
                // 发电负荷
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                lyFadian.setLayoutParams(lp);
                // 电池
                FrameLayout.LayoutParams lpDianchi = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lpDianchi.setMargins(SizeUtils.dip2px(mAppContext, 25), 0, 0, 0);
                lpDianchi.gravity = Gravity.BOTTOM | Gravity.LEFT;
                lyDianchi.setLayoutParams(lpDianchi);
                // 用电
                FrameLayout.LayoutParams lpYongdian = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lpYongdian.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                lyYongdian.setLayoutParams(lpYongdian);

                if (powerFadian > 0) {
                    statusFadian = PlantEnergyFlowWidget.FlowStatus.IN;
                } else if (powerFadian == 0) {
                    statusFadian = PlantEnergyFlowWidget.FlowStatus.STATIC;
                } else {
                    statusFadian = PlantEnergyFlowWidget.FlowStatus.DISABLE;
                }

                if (powerYongdian > 0) {
                    statusYongdian = PlantEnergyFlowWidget.FlowStatus.OUT;
                } else if (powerYongdian == 0) {
                    statusYongdian = PlantEnergyFlowWidget.FlowStatus.STATIC;
                } else {
                    statusYongdian = PlantEnergyFlowWidget.FlowStatus.DISABLE;
                }
                break;
            // Other installation types leave generation and consumption null and change no layout.
            default:
                break;
        }

        // The widget takes the statuses in the order generation, grid, battery, consumption,
        // bypass, which differs from the order they are computed in. Any of them may be null at
        // this point.
        energyFlowWidget.updateFlowStatus(statusFadian, statusDianwang, statusDianchi, statusYongdian, bypassStatus);
    }
}
