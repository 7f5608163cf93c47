/*
 * Formats amounts as money. UnitUtils.toDecimal parses the value, UnitUtils.tier picks how many
 * times to divide by 1000 (at most three), and UnitUtils.scale rounds to two decimals. The unit is
 * the tier's suffix string followed by the operator's currency symbol, and
 * TextSpanUtils.getValueWithUnit sizes both parts.
 */
package com.draradex.commonutil.unitutil;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.draradex.commonutil.R;
import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.commonutil.formatutil.FormatUtils;

import java.math.BigDecimal;

/**
 * Shows money in thousands, millions or billions of its currency (k, M, B) as the amount grows,
 * with the amount and unit at their own text sizes.
 */
public class CurrencyUtils {

    /**
     * Index 0 is a placeholder that is never looked up, since tier 0 has no suffix; the array's
     * length of 4 caps the tier at 3.
     */
    private static final int[] TIERS = {0, R.string.commonutil_unitutil_32, R.string.commonutil_unitutil_33,
            R.string.commonutil_unitutil_34};

    public static SpannableStringBuilder convertCurrency(Context context, Object value, int textSize, int unitSize) {
        // Uses a new operator, so the default currency applies.
        return convertCurrency(context, value, textSize, unitSize, new CurrencykConvertOperator());
    }

    /**
     * An amount that is no number counts as 0.
     */
    public static SpannableStringBuilder convertCurrency(Context context, Object value, int textSize, int unitSize,
                                                         CurrencykConvertOperator operator) {
        BigDecimal decimal = UnitUtils.toDecimal(value);
        // For example, "abc" becomes 0, which prints "0.00" followed by only the symbol.
        return convert(context, decimal == null ? BigDecimal.ZERO : decimal, textSize, unitSize, operator);
    }

    public static SpannableStringBuilder convertCurrencyWithDefaultValue(Context context, Object value, int textSize, int unitSize) {
        return convertCurrencyWithDefaultValue(context, value, textSize, unitSize, new CurrencykConvertOperator());
    }

    /**
     * An amount that is no number shows as "--".
     */
    public static SpannableStringBuilder convertCurrencyWithDefaultValue(Context context, Object value, int textSize,
                                                                         int unitSize, CurrencykConvertOperator operator) {
        BigDecimal decimal = UnitUtils.toDecimal(value);
        if (decimal == null) {
            // Shows the placeholder alone, with no suffix or symbol.
            return TextSpanUtils.getValueWithUnit(UnitUtils.INVALID, null, textSize, unitSize);
        }
        return convert(context, decimal, textSize, unitSize, operator);
    }

    /**
     * The unit that an amount of this size is shown in.
     */
    public static String parseCurrency(Context context, float value, CurrencykConvertOperator operator) {
        return unit(context, UnitUtils.tier(BigDecimal.valueOf(value), TIERS.length), operator);
    }

    private static SpannableStringBuilder convert(Context context, BigDecimal value, int textSize, int unitSize,
                                                  CurrencykConvertOperator operator) {
        // For example, 1234567 gives tier 2 and 1.23, printed as "1.23"; 5e12 stays at tier 3 and
        // prints "5000.00".
        int tier = UnitUtils.tier(value, TIERS.length);
        // The tier is chosen before rounding, so 999999 gives tier 1 and 999.999 rounds to
        // "1000.00".
        return TextSpanUtils.getValueWithUnit(FormatUtils.format(UnitUtils.scale(value, tier), "#0.00"),
                unit(context, tier, operator), textSize, unitSize);
    }

    private static String unit(Context context, int tier, CurrencykConvertOperator operator) {
        // Tier 0 shows the symbol alone; for example, 950 prints "950.00" followed by the symbol.
        return (tier == 0 ? "" : context.getString(TIERS[tier])) + operator.getSymbol();
    }
}
