/*
 * Turns raw inverter readings, sent as strings, into display text. Numbers get a unit, a power in
 * watts is scaled through UnitUtils, a reading time is reformatted, and the on/off code is mapped
 * to InvertorStatusEnum. Unusable input gives "--" or null rather than an exception.
 */
package com.draradex.rrgf.util;

import android.content.Context;
import android.text.TextUtils;

import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.rrgf.bean.remotectrl.InvertorStatusEnum;

import java.text.ParseException;
import java.util.TimeZone;

/**
 * Shows an inverter's readings and states.
 */
public class DeviceUtil {

    private static final String INVALID = "--";

    /**
     * A reading with its unit: the unit of the app's parameter table when it has one, else the
     * server's. A number is trimmed of needless decimals; any other text is shown as it is.
     */
    public static String getInverterParamsDescribeByKey(String key, String value, String unit, String serverUnit) {
        if (!StringUtil.isStringValueValid(value)) {
            return INVALID;
        }
        // An empty app unit falls back to the server unit, and a null server unit falls back to no
        // unit at all.
        String shownUnit = TextUtils.isEmpty(unit) ? (serverUnit == null ? "" : serverUnit) : unit;
        try {
            // stripTrailingZeros then toPlainString turns "12.500" into "12.5" and "100.0" into
            // "100", not the "1E+2" that toString would show.
            return new java.math.BigDecimal(value.trim()).stripTrailingZeros().toPlainString() + shownUnit;
        } catch (NumberFormatException e) {
            // Here the untrimmed value is kept, surrounding spaces included.
            return value + shownUnit;
        }
    }

    /**
     * A power in the largest unit that keeps it at or above 1, e.g. "1500" W as "1.50kW".
     */
    public static String getValueWithUnit(String value, String unit, Context context) {
        // Only a unit of exactly "W" goes through UnitUtils; any other unit is appended to the
        // value unchanged.
        if ("W".equals(unit)) {
            return UnitUtils.convertPower(context, value, 14, 14).toString();
        }
        return StringUtil.isStringValueValid(value) ? value + unit : INVALID;
    }

    /**
     * The time of the last reading ("yyyy-MM-dd HH:mm:ss", in the given zone) as "yyyy-MM-dd
     * HH:mm", or null when there is none to read.
     */
    public static String calculateUpdateTime(String updateDate, TimeZone timeZone) {
        if (TextUtils.isEmpty(updateDate)) {
            return null;
        }
        try {
            // The same zone is used on both sides, so the clock time is not shifted and only the
            // seconds are dropped.
            return DateTimeUtil.changeStringFormat(updateDate, "yyyy-MM-dd HH:mm:ss", timeZone, "yyyy-MM-dd HH:mm", timeZone);
        } catch (ParseException e) {
            // Text that doesn't match the input pattern gives null, the same result as an empty
            // date.
            return null;
        }
    }

    /**
     * The on/off state that an inverter reports under key 1ez: 1 on, 0 off.
     */
    public static InvertorStatusEnum parseInvertorStatus(String status) {
        // Only the exact strings "1" and "0" match, and comparing on the literal keeps a null
        // status from throwing; null, " 1" or any other code gives UNKNOW_API_ERROR.
        if ("1".equals(status)) {
            return InvertorStatusEnum.OPENED;
        }
        if ("0".equals(status)) {
            return InvertorStatusEnum.CLOSED;
        }
        return InvertorStatusEnum.UNKNOW_API_ERROR;
    }
}
