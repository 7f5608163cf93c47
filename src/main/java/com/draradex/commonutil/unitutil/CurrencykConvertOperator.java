/*
 * Holds a currency code, ignoring null or empty input, and turns it into a display symbol for the
 * default locale through java.util.Currency.
 */
package com.draradex.commonutil.unitutil;

import java.util.Currency;
import java.util.Locale;

/**
 * The currency that money is shown in, by its ISO code; CNY unless set.
 */
public class CurrencykConvertOperator {

    private String currency = "CNY";

    public void setCurrency(String currency) {
        if (currency != null && !currency.isEmpty()) {
            this.currency = currency;
        }
    }

    /**
     * The currency's symbol, or its code where it is no known currency.
     */
    public String getSymbol() {
        try {
            // The symbol depends on the device's default locale, so the same code can display
            // differently on different devices.
            return Currency.getInstance(currency).getSymbol(Locale.getDefault());
        } catch (IllegalArgumentException e) {
            // Currency.getInstance throws IllegalArgumentException for an unknown code, which is
            // then shown as stored.
            return currency;
        }
    }
}
