/*
 * Robolectric tests that pin exact output strings of the shared utilities: the ActivityManager
 * stack, unit scaling in UnitUtils, currency scaling in CurrencyUtils, and the rounding and
 * division of FormatUtils and BigDecimalUtils.
 */
package com.draradex.commonutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.formatutil.FormatUtils;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.unitutil.CurrencyUtils;
import com.draradex.commonutil.unitutil.CurrencykConvertOperator;
import com.draradex.commonutil.unitutil.UnitUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    public static class First extends Activity {
    }

    public static class Second extends Activity {
    }

    @Test
    public void stackPopsToTheNewestScreenOfAClassOrEmptiesWhenNoneIsOpen() {
        Activity first = Robolectric.buildActivity(First.class).setup().get();
        Activity second = Robolectric.buildActivity(Second.class).setup().get();
        Activity third = Robolectric.buildActivity(Second.class).setup().get();
        ActivityManager stack = ActivityManager.getStackManager();
        // The manager is a shared singleton, so entries left by other tests are cleared first.
        stack.popAllActivitys();
        stack.pushActivity(first);
        stack.pushActivity(second);
        stack.pushActivity(third);

        // Finishes everything above the newest First and leaves that one open.
        stack.popTopActivitys(First.class);
        assertFalse(first.isFinishing());
        assertTrue(second.isFinishing());
        assertTrue(third.isFinishing());

        // No Second is left in the stack, so the whole stack is popped and First finishes too.
        stack.popTopActivitys(Second.class);
        assertTrue(first.isFinishing());
    }

    @Test
    public void valuesMoveUpAUnitEveryThousandAndNonNumbersShowDashes() {
        Context context = RuntimeEnvironment.getApplication();
        // 1500 W becomes 1.50kW and 5500 kWp becomes 5.50MWp. 5e12 gives 5000.00TWh, which shows
        // the energy scale starts from kWh and stops at TWh.
        assertEquals("1.50kW", UnitUtils.convertPower(context, "1500", 20, 10).toString());
        assertEquals("5000.00TWh", UnitUtils.convertEnergy(context, 5e12, 20, 10).toString());
        assertEquals("5.50MWp", UnitUtils.convertCapacityBaseOnKwp(context, "5500", 20, 10).toString());
        assertEquals("--", UnitUtils.convertPower(context, "n/a", 20, 10).toString());
    }

    @Test
    public void moneyShowsInThousandsOfItsCurrency() {
        Context context = RuntimeEnvironment.getApplication();
        // The expected strings use a dot as the decimal mark.
        Locale.setDefault(Locale.US);
        CurrencykConvertOperator euro = new CurrencykConvertOperator();
        euro.setCurrency("EUR");
        assertEquals("1.23M€", CurrencyUtils.convertCurrency(context, 1234567, 20, 10, euro).toString());
        // With no operator given, a non-number becomes 0.00 in the default currency, while the
        // WithDefaultValue variant shows dashes. parseCurrency returns only the unit for 2500.
        assertEquals("0.00CN¥", CurrencyUtils.convertCurrency(context, "oops", 20, 10).toString());
        assertEquals("--", CurrencyUtils.convertCurrencyWithDefaultValue(context, "oops", 20, 10).toString());
        assertEquals("k€", CurrencyUtils.parseCurrency(context, 2500f, euro));
    }

    @Test
    public void numbersRoundHalfUpAndDivisionByZeroGivesZero() {
        assertEquals("1.01", FormatUtils.format("1.005", "0.00"));
        assertEquals("abc", FormatUtils.format("abc", "0.00"));
        assertEquals(new BigDecimal("0.33"), BigDecimalUtils.divide(1, "3", 2));
        // BigDecimal.equals compares scale too, so these also pin two decimals; dividing by zero
        // yields 0.00 instead of throwing.
        assertEquals(new BigDecimal("0.00"), BigDecimalUtils.divide(1, 0, 2));
        assertEquals("1.5", BigDecimalUtils.toPlantString(new BigDecimal("1.50")));
    }
}
