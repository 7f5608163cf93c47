/*
 * Wraps numeric text from elsewhere in the app into small value objects that remember whether the
 * text was usable, then renders it as plain strings or as SpannableStringBuilder text with a unit
 * at separate text and unit sizes. parseFloat and parseInt are the entry points: they check the
 * input with StringUtil.isStringValueValid and either keep the value or return an invalid default.
 * Every FloatV renderer tests the flag first, so an invalid value prints as "--" whatever text it
 * holds. Number patterns and unit conversion are handed to FormatUtils, UnitUtils, CurrencyUtils
 * and TextSpanUtils, using the application context from MyApplication.
 */
package com.draradex.rrgf.util;

import android.text.SpannableStringBuilder;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.formatutil.FormatUtils;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.unitutil.CurrencyUtils;
import com.draradex.commonutil.unitutil.UnitUtils;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;

import java.math.BigDecimal;

public class NumStrParseUtil {
    /**
     * Placeholder for any invalid value; some FloatV methods spell the same "--" inline instead of
     * using this constant.
     */
    private static final String INVALID_VALUE_STR = "--";
    /**
     * Values held by the invalid defaults; the FloatV renderers never show the default "0" because
     * they test the flag before touching the value.
     */
    private static final String DEFALUE_FLOAT_VALUE = "0";
    private static final int DEFALUE_INT_VALUE = 0;

    /**
     * Shared validity check so callers can test either wrapper kind the same way.
     */
    public interface ValidV {
        boolean isValid();
    }


    /**
     * Keeps the number as its original string and does not parse it on construction, so a valid
     * FloatV can still fail later in toInt, toFloat or compareTo if its text is not numeric.
     */
    public static class FloatV implements ValidV {
        public final String value;
        public final boolean isValid;

        public FloatV(String value, boolean isValid) {
            this.value = value;
            this.isValid = isValid;
        }

        /**
         * 将数据保留两位有效小数后以字符串返回
         */
        public String to2DecimalString() {
            if (isValid) {
                return FormatUtils.format(value, "0.##");
            } else {
                return "--";
            }
        }

        /**
         * Drops the percent sign from the FormatUtils result so the caller can place or style the
         * unit itself; toPercentSpanStr adds it back as a separate unit span.
         */
        public String toPercentString(){
            if (isValid) {
                return FormatUtils.toPercent(value).replace("%","");
            } else {
                return "--";
            }
        }

        public String toPercentString(String pattern){
            if (isValid) {
                return FormatUtils.toPercent(value,pattern).replace("%","");
            } else {
                return "--";
            }
        }

        @Override
        public String toString() {
            return isValid ? value : INVALID_VALUE_STR;
        }

        /**
         * Two fixed decimals with a null unit, so only the number is shown.
         */
        public SpannableStringBuilder toDefault(int textSize, int unitSize) {
            if (isValid) {
                return TextSpanUtils.getValueWithUnit(FormatUtils.format(value, "0.00"), null, textSize, unitSize);
            } else {
                return TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, textSize, unitSize);
            }
        }

        public SpannableStringBuilder toCapacityBaseOnKwp(int textSize, int unitSize) {
            if (isValid){
                return UnitUtils.convertCapacityBaseOnKwp(MyApplication.getAppContext(), value, textSize, unitSize);
            }
            return TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, textSize, unitSize);
        }

        public SpannableStringBuilder toCapacity(int textSize, int unitSize) {
            if (isValid){
                return UnitUtils.convertCapacity(MyApplication.getAppContext(), value, textSize, unitSize);
            }
            return TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, textSize, unitSize);
        }

        /**
         * Gives the same result as toMoneySpanStr; both call the same CurrencyUtils method with
         * the same arguments.
         */
        public SpannableStringBuilder toMoney(int textSize, int unitSize) {
            if (isValid){
                return CurrencyUtils.convertCurrencyWithDefaultValue(MyApplication.getAppContext(), value, textSize, unitSize);
            }
            return TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, textSize, unitSize);
        }

        public SpannableStringBuilder toPowerSpanStr(int textSize, int unitSize){
            if (isValid){
                return UnitUtils.convertPower(MyApplication.getAppContext(), value, textSize, unitSize);
            }
            return TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, textSize, unitSize);
        }

        public SpannableStringBuilder toMoneySpanStr(int textSize, int unitSize){
            if (isValid){
                return CurrencyUtils.convertCurrencyWithDefaultValue(MyApplication.getAppContext(), value, textSize, unitSize);
            }
            return TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, textSize, unitSize);
        }

        public SpannableStringBuilder toPercentSpanStr(int textSize, int unitSize){
            if (isValid){
                return TextSpanUtils.getValueWithUnit(FormatUtils.toPercent(value).replace("%",""), "%", textSize, unitSize);
            }
            return TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, textSize, unitSize);
        }

        public SpannableStringBuilder toHourSpanStr(int textSize, int unitSize){
            if (isValid){
                return UnitUtils.convertHour(MyApplication.getAppContext(), value, textSize, unitSize);
            }
            return TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, textSize, unitSize);
        }

        public SpannableStringBuilder toMinSpanStr(int textSize, int unitSize){
            if (isValid){
                // Pattern "0" leaves no decimals, and the unit text comes from a string resource
                // rather than a literal.
                return TextSpanUtils.getValueWithUnit(FormatUtils.format(value, "0"), MyApplication.getAppContext().getResources().getString(R.string.datetimeutil_4), textSize, unitSize);
            }
            return TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, textSize, unitSize);
        }

        /**
         * Span overload of toInt: whole-number text with an empty unit, while the invalid branch
         * passes a null unit.
         */
        public SpannableStringBuilder toInt(int textSize, int unitSize){
            if (isValid){
                return TextSpanUtils.getValueWithUnit(FormatUtils.format(value, "0"), "", textSize, unitSize);
            }
            return TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, textSize, unitSize);
        }

        public SpannableStringBuilder toUselessPowerSpanStr(int textSize, int unitSize){
            if (isValid){
                return UnitUtils.convertUselessPower(MyApplication.getAppContext(), value, textSize, unitSize);
            }
            return TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, textSize, unitSize);
        }

        public SpannableStringBuilder toApparentPowerSpanStr(int textSize, int unitSize){
            if (isValid){
                return UnitUtils.convertApparentPower(MyApplication.getAppContext(), value, textSize, unitSize);
            }
            return TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, textSize, unitSize);
        }

        public SpannableStringBuilder toEnergySpanStr(int textSize, int unitSize){
            if (isValid){
                return UnitUtils.convertEnergy(MyApplication.getAppContext(), value, textSize, unitSize);
            }
            return TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, textSize, unitSize);
        }

        public SpannableStringBuilder toUSpanStr(int textSize, int unitSize){
            if (isValid){
                // Pattern "#0.00" keeps two decimals and at least one integer digit; toISpanStr
                // and toHzSpanStr follow the same shape with their own unit resources.
                return TextSpanUtils.getValueWithUnit(FormatUtils.format(value, "#0.00"), MyApplication.getAppContext().getString(R.string.numstrparseutil_6), textSize, unitSize);
            }
            return TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, textSize, unitSize);
        }

        public SpannableStringBuilder toISpanStr(int textSize, int unitSize){
            if (isValid){
                return TextSpanUtils.getValueWithUnit(FormatUtils.format(value, "#0.00"), MyApplication.getAppContext().getString(R.string.numstrparseutil_7), textSize, unitSize);
            }
            return TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, textSize, unitSize);
        }

        public SpannableStringBuilder toHzSpanStr(int textSize, int unitSize){
            if (isValid){
                return TextSpanUtils.getValueWithUnit(FormatUtils.format(value, "#0.00"), MyApplication.getAppContext().getString(R.string.numstrparseutil_8), textSize, unitSize);
            }
            return TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, textSize, unitSize);
        }

        public SpannableStringBuilder toTempSpanStr(int textSize, int unitSize){
            if (isValid){
                // The stored value is taken as Celsius; this shared preference decides whether it
                // is converted before formatting.
                if (SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0) != 0) {//华氏，0是摄氏
                    try {
                        // Only this branch parses the string, so non-numeric text raises
                        // NumberFormatException here; the catch passes it to ExceptionUtil and
                        // control falls through to the "--" span at the end.
                        return TextSpanUtils.getValueWithUnit(FormatUtils.format(MathUtil.tempConverterCToF(Double.parseDouble(value))+"", "#0.00"), "℉", textSize, unitSize);
                    } catch (NumberFormatException e) {
                        ExceptionUtil.handleException(e);
                    }
                }else {
                    return TextSpanUtils.getValueWithUnit(FormatUtils.format(value, "#0.00"), "℃", textSize, unitSize);
                }
            }
            return TextSpanUtils.getValueWithUnit(INVALID_VALUE_STR, null, textSize, unitSize);
        }

        @Override
        public boolean isValid() {
            return isValid;
        }

        /**
         * Compares the stored text with compareNum as BigDecimal values, so "10.0" against 10
         * gives 0 whatever the scale. If the text cannot be parsed the exception is printed and
         * 999 is returned, which any sign test reads as greater than.
         */
        public int compareTo(int compareNum) {
            try {
                return BigDecimalUtils.valueOfString(this.value).compareTo(BigDecimal.valueOf(compareNum));
            } catch (NumberFormatIncorrectException e) {
                e.printStackTrace();
            }
            return 999;//code error
        }

        /**
         * Returns a fresh invalid instance holding "0" on each call; parseFloat hands it out for
         * rejected input.
         */
        public static FloatV getDefalue() {
            return new FloatV(DEFALUE_FLOAT_VALUE, false);
        }

        /**
         * Converts through BigDecimal, which truncates, e.g. "3.9" gives 3; it ignores the flag,
         * so the invalid default still yields 0.
         */
        public int toInt() throws NumberFormatIncorrectException{
            return BigDecimalUtils.valueOfString(this.value).intValue();
        }

        public float toFloat() throws NumberFormatIncorrectException{
            return BigDecimalUtils.valueOfString(this.value).floatValue();
        }
    }

    /**
     * Keeps the string untouched when StringUtil accepts it; no numeric check happens here.
     */
    public static FloatV parseFloat(String str) {
        if (StringUtil.isStringValueValid(str)) {
            return new FloatV(str, true);
        } else {
            return FloatV.getDefalue();
        }
    }

    /**
     * Integer counterpart of FloatV: it stores an already parsed int and has no rendering helpers.
     */
    public static class IntV implements ValidV {
        public final int value;
        public final boolean isValid;

        public IntV(int value, boolean isValid) {
            this.value = value;
            this.isValid = isValid;
        }

        @Override
        public boolean isValid() {
            return isValid;
        }

        public static IntV getDefalue() {
            return new IntV(DEFALUE_INT_VALUE, false);
        }
    }

    /**
     * Unlike parseFloat, this parses at once: text StringUtil accepts but Integer.parseInt
     * rejects, such as "1.5" or "3000000000" (beyond int range), is passed to ExceptionUtil and
     * becomes the invalid default with value 0.
     */
    public static IntV parseInt(String str) {
        if (StringUtil.isStringValueValid(str)) {
            try {
                return new IntV(Integer.parseInt(str), true);
            } catch (Exception e) {
                ExceptionUtil.handleException(e);
                return IntV.getDefalue();
            }
        } else {
            return IntV.getDefalue();
        }
    }
}
