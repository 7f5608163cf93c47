/*
 * Maps inverter status codes and Type.InverterStatus values to the labels, colors and drawables
 * the UI shows. parseStatus turns an API flag into the enum, and the other static methods take
 * that enum. The labels and icons are the same resources CollectorHelper uses for NORMAL, OFF_LINE
 * and ALARM. Switching on a null status throws NullPointerException.
 */
package com.draradex.rrgf.help;

import android.graphics.Color;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.Type;

public class InverterHelper {

    /**
     * Flags 1, 2 and 3 map to NORMAL, OFF_LINE and ALARM. Any other flag, such as 0 or 99, also
     * maps to NORMAL instead of failing.
     */
    public static Type.InverterStatus parseStatus(int apiFlag) {
        switch (apiFlag) {
            case 1:
                return Type.InverterStatus.NORMAL;
            case 2:
                return Type.InverterStatus.OFF_LINE;
            case 3:
                return Type.InverterStatus.ALARM;
            default:
                return Type.InverterStatus.NORMAL;
        }
    }

    /**
     * Returns null only for an enum constant that none of the three cases covers.
     */
    public static String parseDeviceStatus(Type.InverterStatus status) {

        switch (status) {
            case NORMAL:
                return MyApplication.getAppContext().getString(R.string.deviceutil_3);
            case OFF_LINE:
                return MyApplication.getAppContext().getString(R.string.deviceutil_4);
            case ALARM:
                return MyApplication.getAppContext().getString(R.string.deviceutil_5);

        }
        return null;
    }

    public static int parseDeviceStatusDrawableRes(Type.InverterStatus status) {

        switch (status) {
            case NORMAL:
                return R.drawable.ic_station_status_ok;
            case OFF_LINE:
                return R.drawable.ic_station_status_offline;
            case ALARM:
                return R.drawable.ic_station_status_warning;
        }
        return 0;
    }

    /**
     * NORMAL has no tip and returns null. Only OFF_LINE and ALARM produce text.
     */
    public static String parseInverterStatusTips(Type.InverterStatus status) {
        switch (status) {
            case OFF_LINE:
                return MyApplication.getAppContext().getString(R.string.inverterhelper_7);
            case ALARM:
                return MyApplication.getAppContext().getString(R.string.inverterhelper_6);
        }
        return null;
    }

    /**
     * The tip colors use a 0xaa alpha. The ALARM tip uses a different RGB from the opaque ALARM
     * color in parseDeviceStatusColor.
     */
    public static int parseInverterStatusColorForTip(Type.InverterStatus status) {
        switch (status) {
            case NORMAL:
                return Color.parseColor("#aa000000");
            case OFF_LINE:
                return Color.parseColor("#aa888888");
            case ALARM:
                return Color.parseColor("#aafa1b30");
        }
        return 0;
    }

    /**
     * Gives the same mapping as parseDeviceStatusDrawableRes, so a change to one should be made to
     * both.
     */
    public static int parseInverterStatusDrawableRes(Type.InverterStatus status) {
        switch (status) {
            case NORMAL:
                return R.drawable.ic_station_status_ok;
            case OFF_LINE:
                return R.drawable.ic_station_status_offline;
            case ALARM:
                return R.drawable.ic_station_status_warning;
        }
        return 0;
    }

    public static int parseDeviceStatusColor(Type.InverterStatus status) {
        switch (status) {
            case NORMAL:
                return Color.parseColor("#ff000000");
            case OFF_LINE:
                return Color.parseColor("#ff888888");
            case ALARM:
                return Color.parseColor("#fff66f61");
        }
        return 0;
    }
}
