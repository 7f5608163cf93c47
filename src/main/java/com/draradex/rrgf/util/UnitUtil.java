/*
 * Turns a numeric reading and its unit into display text. The unit comes either as a unit string
 * or as one of the integer keys below. A string is first mapped to a key by parseUnitKeyByStr, and
 * the key selects a method for that quantity. That method picks a magnitude tier from the absolute
 * value, divides by the tier's factor and appends the matching localized label. Float and double
 * overloads run side by side with the same tiers, temperature output follows a stored preference,
 * and the convert methods return styled spans from TextSpanUtils instead of plain strings.
 */
package com.draradex.rrgf.util;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;

import java.text.DecimalFormat;

/**
 * All members are static. The class keeps no state; the only outside inputs read at call time are
 * the temperature-unit preference and, in convertWeight, the app language.
 */
public class UnitUtil {

    //PV
    public static final int UNIT_POWER=1;
    /**
     * Integer unit keys shared by the parse and dispatch methods; callers may pass a key directly
     * instead of a unit string.
     */
    public static final int UNIT_ENERGY=2;
    public static final int UNIT_CAPACITY=3;
    public static final int UNIT_A=4;
    public static final int UNIT_V=5;
    public static final int UNIT_HZ=6;
    public static final int UNIT_TEMP=7;
    /**
     * No string maps to UNIT_WEIGHT in parseUnitKeyByStr, so weight formatting through the
     * dispatchers is reached only by passing this key directly.
     */
    public static final int UNIT_WEIGHT=8;
    public static final int UNIT_MONEY=9;
    public static final int UNIT_VA=10;
    public static final int UNIT_REACTIVE=11;
    public static final int UNIT_PERCENT=12;
    public static final int UNIT_H=13;
    public static final int UNIT_M_S=14;
    public static final int UNIT_AH=15;
    public static final int UNIT_wbar=16;
    public static final int UNIT_S=17;
    public static final int UNIT_MIN=18;
    /**
     * UNIT_g, UNIT_kg, UNIT_t and UNIT_KVarh can be produced from a string but have no case in the
     * dispatchers: label methods return an empty string for them, and value methods fall to their
     * default and print the bare number.
     */
    public static final int UNIT_g=19;
    public static final int UNIT_kg=20;
    public static final int UNIT_t=21;
    public static final int UNIT_KVarh=22;
    /**
     * Returned for null, the empty string, the literal text "null" and every unrecognized unit
     * string; the dispatchers handle it like any other key without a case.
     */
    public static final int UNIT_NULL=99;

    /**
     * Matching is exact and case-sensitive, so "kwh" does not match "kWh" and yields UNIT_NULL. A
     * few keys accept two spellings: "V"/"volt", "T"/"t" and "℃"/"℉".
     */
    public static int parseUnitKeyByStr(String unitStr, Context context) {
        if (unitStr != null && !unitStr.equals("") && !unitStr.equals("null")) {
            switch (unitStr) {
                case "W":
                    return UNIT_POWER;
                case "kWh":
                    return UNIT_ENERGY;
                case "kWp":
                    return UNIT_CAPACITY;
                case "A":
                    return UNIT_A;
                case "V":
                case "volt":
                    return UNIT_V;
                case "Hz":
                    return UNIT_HZ;
                // Both temperature symbols give the same key, so the label shown later follows the
                // stored preference, not the symbol that came in.
                case "℃":
                case "℉":
                    return UNIT_TEMP;
                case "RMB":
                    return UNIT_MONEY;
                case "VA":
                    return UNIT_VA;
                case "Var":
                    return UNIT_REACTIVE;
                case "%":
                    return UNIT_PERCENT;
                case "h":
                    return UNIT_H;
                case "m/s":
                    return UNIT_M_S;
                case "AH":
                    return UNIT_AH;
                case "W/m2":
                    return UNIT_wbar;
                case "s":
                    return UNIT_S;
                case "min":
                    return UNIT_MIN;
                case "g":
                    return UNIT_g;
                case "kg":
                    return UNIT_kg;
                case "T":
                case "t":
                    return UNIT_t;
                case "KVarh":
                    return UNIT_KVarh;
            }
        }
        return UNIT_NULL;
    }

    /**
     * 单位转换，根据单位字符串返回对应的单位
     */
    public static String parseUnitFromUnitKey(float value, String unitStr, Context context) {
        // Resolves the string to a key first, so an unknown string ends in the empty result of the
        // key overload.
        return parseUnitFromUnitKey(value, parseUnitKeyByStr(unitStr, context), context);
    }

    /**
     * Returns only the label. For scaled quantities it uses the same tiers as the matching value
     * method, so a number printed beside it must be scaled the same way to agree.
     */
    public static String parseUnitFromUnitKey(float value, int unit, Context context) {
        switch (unit) {
            case UNIT_POWER:
                return parseUnitFromPower(value, context);
            case UNIT_ENERGY:
                return parseUnitFromEnergy(value, context);
            case UNIT_CAPACITY:
                return parseUnitFromCapacity(value, context);
            case UNIT_A:
                // Fixed-unit keys return their label regardless of the value.
                return context.getString(R.string.devicechartutil_32);
            case UNIT_V:
                return context.getString(R.string.devicechartutil_33);
            case UNIT_HZ:
                return context.getString(R.string.devicechartutil_34);
            case UNIT_TEMP:
                // A stored 0 selects the chartutil_30 label and any other value selects
                // chartutil_31; both the preference and the label are read through the application
                // context, not the passed one.
                if (SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0) == 0) {
                    return MyApplication.getAppContext().getString(R.string.chartutil_30);
                } else {
                    return MyApplication.getAppContext().getString(R.string.chartutil_31);
                }
            case UNIT_WEIGHT:
                return parseUnitFromWeight(value, context);
            case UNIT_MONEY:
                return parseUnitFromMoney(value, context);
            case UNIT_VA:
                return parseUnitFromApparentPower(value, context);
            case UNIT_REACTIVE:
                return parseUnitFromUselessPower(value, context);
            case UNIT_PERCENT:
                // From here down the labels are literal text, not localized resources.
                return "%";
            case UNIT_H:
                return "h";
            case UNIT_M_S:
                return "m/s";
            case UNIT_AH:
                return "AH";
            case UNIT_wbar:
                return "W/m2";
            case UNIT_S:
                return "s";
            case UNIT_MIN:
                return "min";
        }
        // Reached for UNIT_NULL, UNIT_g, UNIT_kg, UNIT_t, UNIT_KVarh and any other key without a
        // case.
        return "";
    }

    /**
     * Tiers are checked from largest to smallest with strict greater-than on the absolute value.
     * Exactly 1000 therefore stays in the base tier, and -1500 gets the same unitutil_2 label as
     * 1500.
     */
    public static String parseUnitFromPower(float value, Context context) {
        if (Math.abs(value) > 1000000000) {
            return context.getString(R.string.unitutil_28);
        }
        if (Math.abs(value) > 1000000) {
            return context.getString(R.string.unitutil_1);
        }

        if (Math.abs(value) > 1000) {
            return context.getString(R.string.unitutil_2);
        } else {
            return context.getString(R.string.unitutil_3);
        }
    }

    /**
     * Same strict tiers as power but with energy labels. The million tier's unitutil_4 label is
     * also used by capacity.
     */
    public static String parseUnitFromEnergy(float value, Context context) {
        if (Math.abs(value) > 1000000000) {
            return context.getString(R.string.unitutil_100);
        }
        if (Math.abs(value) > 1000000) {
            return context.getString(R.string.unitutil_4);
        }
        if (Math.abs(value) > 1000) {
            return context.getString(R.string.unitutil_5);
        } else {
            return context.getString(R.string.unitutil_6);
        }
    }

    /**
     * Only three tiers: anything above 1000000, including values beyond 1E9, stays in the
     * unitutil_4 tier.
     */
    public static String parseUnitFromCapacity(float value, Context context) {
        if (Math.abs(value) > 1000000) {
            return context.getString(R.string.unitutil_4);
        }
        if (Math.abs(value) > 1000) {
            return context.getString(R.string.unitutil_5);
        } else {
            return context.getString(R.string.unitutil_6);
        }
    }

    //按 1000、1000000、1000000000 分档取重量单位
    public static String parseUnitFromWeight(float value, Context context) {
        // Unlike power, the lower bounds are inclusive, so exactly 1000 moves to stationutil_25.
        // NaN fails every comparison and lands in the last branch.
        if (Math.abs(value) < 1000) {
            return context.getString(R.string.stationutil_24);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return context.getString(R.string.stationutil_25);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return context.getString(R.string.stationutil_26);
        } else {
            return context.getString(R.string.stationutil_27);
        }
    }

    /**
     * Ignores both the value and the passed context; the label always comes from the application
     * context's resources.
     */
    public static String parseUnitFromMoney(float value, Context context) {
        return MyApplication.getAppContext().getResources().getString(R.string.unit_money_1);
    }

    public static String parseUnitFromApparentPower(float value, Context context) {
        // Same inclusive bounds as weight: 999.9 picks unitutil_43, and 1000 picks unitutil_44.
        if (Math.abs(value) < 1000) {
            return context.getString(R.string.unitutil_43);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return context.getString(R.string.unitutil_44);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return context.getString(R.string.unitutil_45);
        } else {
            return context.getString(R.string.unitutil_46);
        }
    }

    public static String parseUnitFromUselessPower(float value, Context context) {
        // Reactive-power labels, tiered exactly like apparent power.
        if (Math.abs(value) < 1000) {
            return context.getString(R.string.unitutil_39);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return context.getString(R.string.unitutil_40);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return context.getString(R.string.unitutil_41);
        } else {
            return context.getString(R.string.unitutil_42);
        }
    }

    /**
     * 单位转换，根据单位字符串返回数值与对应单位拼接的结果
     */

    public static String parseValueWithUnitFromUnitKey(float value, String unitStr, Context context) {
        // Unrecognized strings reach the key overload's default, which prints the number with no
        // unit.
        return parseValueWithUnitFromUnitKey(value, parseUnitKeyByStr(unitStr, context), context);
    }

    /**
     * Scaled quantities go to their own formatters. Fixed-unit cases append the label to Java's
     * default float text, so 12.5f gives "12.5V" and values from 1E7 up print in exponent form
     * such as "1.0E7".
     */
    public static String parseValueWithUnitFromUnitKey(float value, int unit, Context context) {
        switch (unit) {
            case UNIT_POWER:
                return parseValueWithUnitFromPower(value, context);
            case UNIT_ENERGY:
                return parseValueWithUnitFromEnergy(value, context);
            case UNIT_CAPACITY:
                return parseValueWithUnitFromCapacity(value, context);
            case UNIT_A:
                return value + context.getString(R.string.devicechartutil_32);
            case UNIT_V:
                return value + context.getString(R.string.devicechartutil_33);
            case UNIT_HZ:
                return value + context.getString(R.string.devicechartutil_34);
            case UNIT_TEMP:
                if (SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0) == 0) {
                    return value + MyApplication.getAppContext().getString(R.string.chartutil_30);
                } else {
                    // Only this branch converts the value. The input is treated as Celsius and
                    // passed through TempChangeUtil.degreeCtoF before the second label is
                    // appended; the other branch prints the value unchanged.
                    return TempChangeUtil.degreeCtoF(value) + MyApplication.getAppContext().getString(R.string.chartutil_31);
                }
            case UNIT_WEIGHT:
                return parseValueWithUnitFromWeight(value, context);
            case UNIT_MONEY:
                return parseValueWithUnitFromMoney(value, context);
            case UNIT_VA:
                return parseValueWithUnitFromApparentPower(value, context);
            case UNIT_REACTIVE:
                return parseValueWithUnitFromUselessPower(value, context);
            case UNIT_PERCENT:
                return value + "%";
            case UNIT_H:
                return value + "h";
            case UNIT_M_S:
                return value + "m/s";
            case UNIT_AH:
                return value + "AH";
            case UNIT_wbar:
                return value + "W/m2";
            case UNIT_S:
                return value + "s";
            case UNIT_MIN:
                return value + "min";
            default:
                // Covers UNIT_NULL and every key without a case; the number is returned with
                // nothing appended.
                return value + "";
        }
    }


    /**
     * Example: 2500000 exceeds 1000000 but not 1E9, so it is divided by 1E06 to 2.5 and formatted
     * with pattern #0.00 before unitutil_1 is appended. At 1000 or below the raw value is
     * formatted with no division.
     */
    public static String parseValueWithUnitFromPower(float value, Context context) {
        if (Math.abs(value) > 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E09), "#0.00") + context.getString(R.string.unitutil_28);
        }
        if (Math.abs(value) > 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E06), "#0.00") + context.getString(R.string.unitutil_1);
        }

        if (Math.abs(value) > 1000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000.0), "#0.00") + context.getString(R.string.unitutil_2);
        } else {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_3);
        }
    }

    /**
     * Energy counterpart of the power formatter with the same strict bounds; exactly 1000 is
     * printed unscaled with unitutil_6.
     */
    public static String parseValueWithUnitFromEnergy(float value, Context context) {
        if (Math.abs(value) > 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E09), "#0.00") + context.getString(R.string.unitutil_100);
        }
        if (Math.abs(value) > 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E06), "#0.00") + context.getString(R.string.unitutil_4);
        }
        if (Math.abs(value) > 1000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000.0), "#0.00") + context.getString(R.string.unitutil_5);
        } else {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_6);
        }

    }

    /**
     * With no tier above a million, 3E09 is divided by 1E06 to 3000 and labelled unitutil_4.
     */
    public static String parseValueWithUnitFromCapacity(float value, Context context) {
        if (Math.abs(value) > 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E06), "#0.00") + context.getString(R.string.unitutil_4);
        }
        if (Math.abs(value) > 1000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000.0), "#0.00") + context.getString(R.string.unitutil_5);
        } else {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_6);
        }
    }

    /**
     * Example: 1000 meets the inclusive bound and is divided by 1000.0 to 1 with stationutil_25,
     * while 999 is formatted as is with stationutil_24.
     */
    public static String parseValueWithUnitFromWeight(float value, Context context) {
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.stationutil_24);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000.0), "#0.00") + context.getString(R.string.stationutil_25);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E06), "#0.00") + context.getString(R.string.stationutil_26);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E09), "#0.00") + context.getString(R.string.stationutil_27);
        }
    }

    public static String parseValueWithUnitFromMoney(float value, Context context) {
        // No scaling: the whole amount is formatted with #0.00, so 1234567 keeps all seven integer
        // digits before the money label.
        return FormatUtil.format(value, "#0.00") + MyApplication.getAppContext().getResources().getString(R.string.unit_money_1);

    }

    /**
     * Bounds and divisors match parseUnitFromApparentPower, so the label chosen here agrees with
     * the one the label method gives for the same value.
     */
    public static String parseValueWithUnitFromApparentPower(float value, Context context) {
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_43);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000.0), "#0.00") + context.getString(R.string.unitutil_44);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E06), "#0.00") + context.getString(R.string.unitutil_45);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E09), "#0.00") + context.getString(R.string.unitutil_46);
        }
    }


    /**
     * Same scheme with reactive-power labels; values at or above 1E9, and NaN, are divided by
     * 1E09.
     */
    public static String parseValueWithUnitFromUselessPower(float value, Context context) {
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_39);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000.0), "#0.00") + context.getString(R.string.unitutil_40);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E06), "#0.00") + context.getString(R.string.unitutil_41);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E09), "#0.00") + context.getString(R.string.unitutil_42);
        }
    }

    /**
     * 单位转换，根据单位ID返回对应的单位
     */
    public static String parseUnitFromUnitKey(double value, int unit, Context context) {
        // Same cases and tiers as the float label dispatcher; the double is passed to the double
        // tier methods below without narrowing, so 1500.0 and 1500f give the same label.
        switch (unit) {
            case UNIT_POWER:
                return parseUnitFromPower(value, context);
            case UNIT_ENERGY:
                return parseUnitFromEnergy(value, context);
            case UNIT_CAPACITY:
                return parseUnitFromCapacity(value, context);
            case UNIT_A:
                return context.getString(R.string.devicechartutil_32);
            case UNIT_V:
                return context.getString(R.string.devicechartutil_33);
            case UNIT_HZ:
                return context.getString(R.string.devicechartutil_34);
            case UNIT_TEMP:
                // Same preference check as the float overload; the value plays no part in the
                // temperature label.
                if (SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0) == 0) {
                    return MyApplication.getAppContext().getString(R.string.chartutil_30);
                } else {
                    return MyApplication.getAppContext().getString(R.string.chartutil_31);
                }
            case UNIT_WEIGHT:
                return parseUnitFromWeight(value, context);
            case UNIT_MONEY:
                return parseUnitFromMoney(value, context);
            case UNIT_VA:
                return parseUnitFromApparentPower(value, context);
            case UNIT_REACTIVE:
                return parseUnitFromUselessPower(value, context);
            case UNIT_PERCENT:
                return "%";
            case UNIT_H:
                return "h";
            case UNIT_M_S:
                return "m/s";
            case UNIT_AH:
                return "AH";
            case UNIT_wbar:
                return "W/m2";
            case UNIT_S:
                return "s";
            case UNIT_MIN:
                return "min";
        }
        // Same fallthrough set as the float overload: UNIT_NULL, the four keys without a case and
        // any other key get an empty label.
        return "";
    }

    /**
     * Double twin of the float power-label tiers. Callers reach one or the other by argument type,
     * so the two sets of bounds must change together.
     */
    public static String parseUnitFromPower(double value, Context context) {
        if (Math.abs(value) > 1000000000) {
            return context.getString(R.string.unitutil_28);
        }
        if (Math.abs(value) > 1000000) {
            return context.getString(R.string.unitutil_1);
        }

        if (Math.abs(value) > 1000) {
            return context.getString(R.string.unitutil_2);
        } else {
            return context.getString(R.string.unitutil_3);
        }
    }

    /**
     * Double twin of the energy labels, with strict bounds: 1000.0 stays in the unitutil_6 tier.
     */
    public static String parseUnitFromEnergy(double value, Context context) {
        if (Math.abs(value) > 1000000000) {
            return context.getString(R.string.unitutil_100);
        }
        if (Math.abs(value) > 1000000) {
            return context.getString(R.string.unitutil_4);
        }
        if (Math.abs(value) > 1000) {
            return context.getString(R.string.unitutil_5);
        } else {
            return context.getString(R.string.unitutil_6);
        }
    }

    /**
     * Double twin of the three capacity tiers; there is no tier above a million.
     */
    public static String parseUnitFromCapacity(double value, Context context) {
        if (Math.abs(value) > 1000000) {
            return context.getString(R.string.unitutil_4);
        }
        if (Math.abs(value) > 1000) {
            return context.getString(R.string.unitutil_5);
        } else {
            return context.getString(R.string.unitutil_6);
        }
    }

    //按 1000、1000000、1000000000 分档取重量单位
    public static String parseUnitFromWeight(double value, Context context) {
        // Inclusive lower bounds as in the float weight labels: 1000.0 already picks
        // stationutil_25.
        if (Math.abs(value) < 1000) {
            return context.getString(R.string.stationutil_24);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return context.getString(R.string.stationutil_25);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return context.getString(R.string.stationutil_26);
        } else {
            return context.getString(R.string.stationutil_27);
        }
    }

    public static String parseUnitFromMoney(double value, Context context) {
        // Value and passed context are unused; the money label comes from the application context.
        return MyApplication.getAppContext().getResources().getString(R.string.unit_money_1);
    }

    public static String parseUnitFromApparentPower(double value, Context context) {
        // Double twin of the apparent-power labels; 1E9 exactly falls into the last branch with
        // unitutil_46.
        if (Math.abs(value) < 1000) {
            return context.getString(R.string.unitutil_43);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return context.getString(R.string.unitutil_44);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return context.getString(R.string.unitutil_45);
        } else {
            return context.getString(R.string.unitutil_46);
        }
    }

    public static String parseUnitFromUselessPower(double value, Context context) {
        // Double twin of the reactive-power labels, bounds identical to apparent power.
        if (Math.abs(value) < 1000) {
            return context.getString(R.string.unitutil_39);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return context.getString(R.string.unitutil_40);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return context.getString(R.string.unitutil_41);
        } else {
            return context.getString(R.string.unitutil_42);
        }
    }


    public static String parseValueWithUnitFromUnitKey(double value, String unitStr, Context context) {
        // The string is resolved to a key first; unknown strings reach the default branch, which
        // prints the number with two decimals and no unit.
        return parseValueWithUnitFromUnitKey(value, parseUnitKeyByStr(unitStr, context), context);
    }

    public static String parseValueWithUnitFromUnitKey(double value, int unit, Context context) {
        // A new DecimalFormat is built on each call, since instances are not thread-safe. Pattern
        // ##0.00 always prints two decimals, so 12.5 gives 12.50 and 3.14159 gives 3.14. It uses
        // the default locale's symbols, so the decimal separator can be a comma.
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        switch (unit) {
            case UNIT_POWER:
                return parseValueWithUnitFromPower(value, context);
            case UNIT_ENERGY:
                return parseValueWithUnitFromEnergy(value, context);
            case UNIT_CAPACITY:
                return parseValueWithUnitFromCapacity(value, context);
            case UNIT_A:
                return decimalFormat.format(value) + context.getString(R.string.devicechartutil_32);
            case UNIT_V:
                return decimalFormat.format(value) + context.getString(R.string.devicechartutil_33);
            case UNIT_HZ:
                return decimalFormat.format(value) + context.getString(R.string.devicechartutil_34);
            case UNIT_TEMP:
                if (SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0) == 0) {
                    return decimalFormat.format(value) + MyApplication.getAppContext().getString(R.string.chartutil_30);
                } else {
                    // The value is cast to float for degreeCtoF, and the converted result is then
                    // formatted with two decimals like the Celsius branch.
                    return decimalFormat.format(TempChangeUtil.degreeCtoF((float) value)) + MyApplication.getAppContext().getString(R.string.chartutil_31);
                }
            case UNIT_WEIGHT:
                return parseValueWithUnitFromWeight(value, context);
            case UNIT_MONEY:
                return parseValueWithUnitFromMoney(value, context);
            case UNIT_VA:
                return parseValueWithUnitFromApparentPower(value, context);
            case UNIT_REACTIVE:
                return parseValueWithUnitFromUselessPower(value, context);
            case UNIT_PERCENT:
                return decimalFormat.format(value) + "%";
            case UNIT_H:
                return decimalFormat.format(value) + "h";
            case UNIT_M_S:
                return decimalFormat.format(value) + "m/s";
            case UNIT_AH:
                return decimalFormat.format(value) + "AH";
            case UNIT_wbar:
                return decimalFormat.format(value) + "W/m2";
            case UNIT_S:
                return decimalFormat.format(value) + "s";
            case UNIT_MIN:
                return decimalFormat.format(value) + "min";
            default:
                // Unlike the float overload, the default still applies the two-decimal pattern, so
                // 7 becomes "7.00" with no unit.
                return "" + decimalFormat.format(value);
        }
    }


    public static String parseValueWithUnitFromPower(double value, Context context) {
        if (Math.abs(value) > 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E09), "#0.00") + context.getString(R.string.unitutil_28);
        }
        if (Math.abs(value) > 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E06), "#0.00") + context.getString(R.string.unitutil_1);
        }

        if (Math.abs(value) > 1000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000.0), "#0.00") + context.getString(R.string.unitutil_2);
        } else {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_3);
        }
    }

    /**
     * Double twin of the energy formatter; above 1E9 the value is divided by 1E09 and paired with
     * unitutil_100.
     */
    public static String parseValueWithUnitFromEnergy(double value, Context context) {
        if (Math.abs(value) > 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E09), "#0.00") + context.getString(R.string.unitutil_100);
        }
        if (Math.abs(value) > 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E06), "#0.00") + context.getString(R.string.unitutil_4);
        }
        if (Math.abs(value) > 1000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000.0), "#0.00") + context.getString(R.string.unitutil_5);
        } else {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_6);
        }

    }

    /**
     * Double twin of the capacity formatter; the largest divisor is 1E06.
     */
    public static String parseValueWithUnitFromCapacity(double value, Context context) {
        if (Math.abs(value) > 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E06), "#0.00") + context.getString(R.string.unitutil_4);
        }
        if (Math.abs(value) > 1000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000.0), "#0.00") + context.getString(R.string.unitutil_5);
        } else {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_6);
        }
    }

    /**
     * Double twin of the weight formatter with inclusive lower bounds, so 1000000.0 is divided by
     * 1E06 to 1 with stationutil_26.
     */
    public static String parseValueWithUnitFromWeight(double value, Context context) {
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.stationutil_24);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000.0), "#0.00") + context.getString(R.string.stationutil_25);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E06), "#0.00") + context.getString(R.string.stationutil_26);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E09), "#0.00") + context.getString(R.string.stationutil_27);
        }
    }

    public static String parseValueWithUnitFromMoney(double value, Context context) {
        return FormatUtil.format(value, "#0.00") + MyApplication.getAppContext().getResources().getString(R.string.unit_money_1);

    }

    /**
     * Double twin of the apparent-power formatter; the tiers match
     * parseUnitFromApparentPower(double), so value and label stay consistent.
     */
    public static String parseValueWithUnitFromApparentPower(double value, Context context) {
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_43);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000.0), "#0.00") + context.getString(R.string.unitutil_44);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E06), "#0.00") + context.getString(R.string.unitutil_45);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E09), "#0.00") + context.getString(R.string.unitutil_46);
        }
    }


    /**
     * Double twin of the reactive-power formatter with the same inclusive bounds.
     */
    public static String parseValueWithUnitFromUselessPower(double value, Context context) {
        if (Math.abs(value) < 1000) {
            return FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_39);
        } else if (Math.abs(value) >= 1000 && Math.abs(value) < 1000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1000.0), "#0.00") + context.getString(R.string.unitutil_40);
        } else if (Math.abs(value) >= 1000000 && Math.abs(value) < 1000000000) {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E06), "#0.00") + context.getString(R.string.unitutil_41);
        } else {
            return FormatUtil.format(BigDecimalUtil.divide(value, 1E09), "#0.00") + context.getString(R.string.unitutil_42);
        }
    }

    /**
     * Plain concatenation of the double with no rounding or scaling, so 5 prints as "5.0min".
     */
    public static String parseValueWithUnitFromMinute(double value, Context context) {
        return value + "min";
    }

    public static String parseValueWithUnitFromSecond(double value, Context context) {
        // Passes the double's default string form, such as "30.0", to
        // BigDecimalUtils.toPlantString and appends "s".
        return BigDecimalUtils.toPlantString(value + "") + "s";
    }

    public static String parseRunTimeWithFormat(double value) {
        // Dividing by 1.0 keeps the magnitude. The result is printed with toPlainString, which
        // never uses exponent notation, and "h" is appended.
        return BigDecimalUtils.divide(value, 1.0, 1).toPlainString() + "h";
    }

    /**
     * 计算能量单位
     * @param energy 能量
     */
    public static SpannableStringBuilder convertEnergy(float energy, int valueStyle, int unitStyle) {
        // The tier comes from the absolute value, but the sign is kept in the number, and every
        // label is read through the application context. Example: 2500 is divided by 1000f to 2.5
        // with stationutil_15, while 999.99 stays unscaled with stationutil_14.
        if (Math.abs(energy) < 1000) {
            return TextSpanUtils.getValueWithUnit(FormatUtil.format(energy, "#0.00"), MyApplication.getAppContext().getString(R.string.stationutil_14),valueStyle,unitStyle);

        } else if (Math.abs(energy) >= 1000 && Math.abs(energy) < 1000000) {
            return TextSpanUtils.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(energy, 1000f, 2), "#0.00"), MyApplication.getAppContext().getString(R.string.stationutil_15),valueStyle,unitStyle);

        } else if (Math.abs(energy) >= 1000000 && Math.abs(energy) < 1000000000) {
            return TextSpanUtils.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(energy, 1000000f, 2), "#0.00"), MyApplication.getAppContext().getString(R.string.stationutil_16),valueStyle,unitStyle);

        } else {
            // Values at or above 1E9 reach this branch, and so does NaN because it fails every
            // comparison; the label here is unitutil_100, not a stationutil string.
            return TextSpanUtils.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(energy, 1000000000f, 2), "#0.00"), MyApplication.getAppContext().getString(R.string.unitutil_100),valueStyle,unitStyle);

        }
    }

    /**
     * 计算重量单位
     * @param weight 重量
     */
    public static SpannableStringBuilder convertWeight(float weight, int valueStyle, int unitStyle) {
        // 中文环境按 10000、1000000、100000000 分档
        if (AppUtil.getLan(MyApplication.getAppContext()).equals("zh")) {
            // These branches compare the raw value with no absolute value, so any negative weight
            // lands in this first, unscaled tier. Example: 25000 is divided by 10000f to 2.5 with
            // stationutil_25.
            if (weight < 10000) {
                return TextSpanUtils.getValueWithUnit(FormatUtil.format(weight, "#0.00"), MyApplication.getAppContext().getString(R.string.stationutil_24),valueStyle,unitStyle);

            } else if (weight >= 10000 && weight < 1000000) {
                return TextSpanUtils.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(weight, 10000f, 2), "#0.00"), MyApplication.getAppContext().getString(R.string.stationutil_25),valueStyle,unitStyle);

            } else if (weight >= 1000000 && weight < 100000000) {
                // The third zh tier divides by 1000000f, so 5000000 shows as 5 with
                // stationutil_26; the top tier starts at 100000000.
                return TextSpanUtils.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(weight, 1000000f, 2), "#0.00"), MyApplication.getAppContext().getString(R.string.stationutil_26),valueStyle,unitStyle);

            } else {
                return TextSpanUtils.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(weight, 100000000f, 2), "#0.00"), MyApplication.getAppContext().getString(R.string.stationutil_27),valueStyle,unitStyle);

            }
        } else {
            // Outside zh the tiers step by 1000, so the same 25000 gives 25 with stationutil_25.
            // As in the zh branch, negatives are not folded to their magnitude.
            if (weight < 1000) {
                return TextSpanUtils.getValueWithUnit(FormatUtil.format(weight, "#0.00"), MyApplication.getAppContext().getString(R.string.stationutil_24),valueStyle,unitStyle);

            } else if (weight >= 1000 && weight < 1000000) {
                return TextSpanUtils.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(weight, 1000f, 2), "#0.00"), MyApplication.getAppContext().getString(R.string.stationutil_25),valueStyle,unitStyle);

            } else if (weight >= 1000000 && weight < 1000000000) {
                return TextSpanUtils.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(weight, 1000000f, 2), "#0.00"), MyApplication.getAppContext().getString(R.string.stationutil_26),valueStyle,unitStyle);

            } else {
                return TextSpanUtils.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(weight, 1000000000f, 2), "#0.00"), MyApplication.getAppContext().getString(R.string.stationutil_27),valueStyle,unitStyle);

            }
        }
    }

    /**
     * 计算重量单位（T、kT、MT、GT）
     * @param weight 重量
     */
    public static SpannableStringBuilder convertWeightT(float weight, int valueStyle, int unitStyle) {
            // Labels are literal strings rather than resources, so they read the same in every
            // language. Tiers step by 1000, and negative values stay in the T tier.
            if (weight < 1000) {
                return TextSpanUtils.getValueWithUnit(FormatUtil.format(weight, "#0.00"),"T",valueStyle,unitStyle);

            } else if (weight >= 1000 && weight < 1000000) {
                return TextSpanUtils.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(weight, 1000f, 2), "#0.00"), "kT",valueStyle,unitStyle);

            } else if (weight >= 1000000 && weight < 1000000000) {
                return TextSpanUtils.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(weight, 1000000f, 2), "#0.00"), "MT",valueStyle,unitStyle);

            } else {
                // Values at or above 1E9, and NaN, reach this branch; for example, 2E9 is divided
                // by 1000000000f to 2 and labelled GT.
                return TextSpanUtils.getValueWithUnit(FormatUtil.format(BigDecimalUtil.divide(weight, 1000000000f, 2), "#0.00"), "GT",valueStyle,unitStyle);

            }
    }
}
