/*
 * Turns a raw value into sized text. toDecimal parses it or returns null, and tier counts how many
 * factors of 1000 fit the absolute value without passing the end of the unit array. scale divides
 * by that power and rounds half up to two decimals, and convert formats with "#0.00" and looks up
 * the unit string by tier. Each unit family is four string resources ordered from the base unit
 * upward; CurrencyUtils reuses toDecimal, tier, scale and INVALID.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.draradex.commonutil.R;
import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.commonutil.formatutil.FormatUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Shows a measured value in the largest unit of its kind that keeps it at or above 1, e.g. 1500 W
 * as "1.50 kW", with the value and unit at their own text sizes. The base units are W, kWh, Wp,
 * kg, VA and var; a value that is no number shows as "--".
 */
public class UnitUtils {

    /**
     * Package-visible, so CurrencyUtils shows the same placeholder.
     */
    static final String INVALID = "--";

    /**
     * The index is the tier, from 0 for the base unit to 3 for three factors of 1000. Every array
     * needs four entries, since the tier can reach units.length - 1.
     */
    private static final int[] POWER = {R.string.commonutil_unitutil_1, R.string.commonutil_unitutil_2,
            R.string.commonutil_unitutil_3, R.string.commonutil_unitutil_4};
    private static final int[] ENERGY = {R.string.commonutil_unitutil_5, R.string.commonutil_unitutil_6,
            R.string.commonutil_unitutil_7, R.string.commonutil_unitutil_8};
    private static final int[] CAPACITY = {R.string.commonutil_unitutil_11, R.string.commonutil_unitutil_12,
            R.string.commonutil_unitutil_13, R.string.commonutil_unitutil_14};
    private static final int[] WEIGHT = {R.string.commonutil_unitutil_20, R.string.commonutil_unitutil_21,
            R.string.commonutil_unitutil_22, R.string.commonutil_unitutil_23};
    private static final int[] APPARENT_POWER = {R.string.commonutil_unitutil_24, R.string.commonutil_unitutil_25,
            R.string.commonutil_unitutil_26, R.string.commonutil_unitutil_27};
    private static final int[] USELESS_POWER = {R.string.commonutil_unitutil_28, R.string.commonutil_unitutil_29,
            R.string.commonutil_unitutil_30, R.string.commonutil_unitutil_31};

    private static final BigDecimal THOUSAND = BigDecimal.valueOf(1000);

    /**
     * The value as a number, or null when it is none.
     */
    static BigDecimal toDecimal(Object value) {
        if (value instanceof BigDecimal) {
            // A BigDecimal is used as it is, keeping its scale.
            return (BigDecimal) value;
        }
        if (value == null) {
            return null;
        }
        try {
            // Any other type is parsed from its text. For example, " 12.5 " becomes 12.5, while a
            // Double NaN prints "NaN" and yields null.
            return new BigDecimal(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * How many times the value is divided by 1000 to fit the units, at most units - 1.
     */
    static int tier(BigDecimal value, int units) {
        int tier = 0;
        // The absolute value decides, so -1500 also reaches tier 1 and shows as "-1.50".
        BigDecimal abs = value.abs();
        // With four units, 2500000 becomes 2500 (tier 1), then 2.5 (tier 2), then stops. 10^15
        // stops at tier 3, with 1000000 left over.
        while (tier < units - 1 && abs.compareTo(THOUSAND) >= 0) {
            // Division by 1000 always terminates, so divide without a scale cannot throw here.
            abs = abs.divide(THOUSAND);
            tier++;
        }
        return tier;
    }

    static BigDecimal scale(BigDecimal value, int tier) {
        // Rounds HALF_UP to two places: 1505 at tier 1 is 1.505, giving 1.51, and 999 at tier 0
        // becomes 999.00.
        return value.divide(THOUSAND.pow(tier), 2, RoundingMode.HALF_UP);
    }

    private static SpannableStringBuilder convert(Context context, Object value, int[] units, int textSize, int unitSize) {
        BigDecimal decimal = toDecimal(value);
        // A non-number gets the placeholder with no unit, and unitSize goes unused.
        if (decimal == null) {
            return TextSpanUtils.getValueWithUnit(INVALID, null, textSize, unitSize);
        }
        int tier = tier(decimal, units.length);
        // For example, 1500 through convertPower gives tier 1 and 1.50, so the text is "1.50"
        // followed by the POWER[1] string.
        return TextSpanUtils.getValueWithUnit(FormatUtils.format(scale(decimal, tier), "#0.00"),
                context.getString(units[tier]), textSize, unitSize);
    }

    public static SpannableStringBuilder convertPower(Context context, Object value, int textSize, int unitSize) {
        return convert(context, value, POWER, textSize, unitSize);
    }

    public static SpannableStringBuilder convertEnergy(Context context, Object value, int textSize, int unitSize) {
        return convert(context, value, ENERGY, textSize, unitSize);
    }

    public static SpannableStringBuilder convertCapacity(Context context, Object value, int textSize, int unitSize) {
        return convert(context, value, CAPACITY, textSize, unitSize);
    }

    /**
     * A capacity given in kWp.
     */
    public static SpannableStringBuilder convertCapacityBaseOnKwp(Context context, Object value, int textSize, int unitSize) {
        BigDecimal decimal = toDecimal(value);
        // Multiplied into the base unit first: 2.5 becomes 2500 and shows as "2.50" with
        // CAPACITY[1], while 0.8 becomes 800 and stays at tier 0.
        return convert(context, decimal == null ? null : decimal.multiply(THOUSAND), CAPACITY, textSize, unitSize);
    }

    public static SpannableStringBuilder convertWeight(Context context, Object value, int textSize, int unitSize) {
        return convert(context, value, WEIGHT, textSize, unitSize);
    }

    public static SpannableStringBuilder convertApparentPower(Context context, Object value, int textSize, int unitSize) {
        return convert(context, value, APPARENT_POWER, textSize, unitSize);
    }

    public static SpannableStringBuilder convertUselessPower(Context context, Object value, int textSize, int unitSize) {
        return convert(context, value, USELESS_POWER, textSize, unitSize);
    }

    public static SpannableStringBuilder convertHour(Context context, Object value, int textSize, int unitSize) {
        // Hours have no tiers and always use one unit string; for example, 36 prints "36.00".
        BigDecimal decimal = toDecimal(value);
        if (decimal == null) {
            return TextSpanUtils.getValueWithUnit(INVALID, null, textSize, unitSize);
        }
        // FormatUtils rounds half up, so 1.005 prints "1.01".
        return TextSpanUtils.getValueWithUnit(FormatUtils.format(decimal, "#0.00"),
                context.getString(R.string.commonutil_unitutil_15), textSize, unitSize);
    }
}
