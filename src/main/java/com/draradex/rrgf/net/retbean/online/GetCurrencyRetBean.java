package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The currencies a plant's prices can be in.
 */
public class GetCurrencyRetBean extends BaseResponseBean {

    private List<CurrenciesEntity> currencies;

    public List<CurrenciesEntity> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(List<CurrenciesEntity> currencies) {
        this.currencies = currencies;
    }

    /**
     * A currency, by its ISO code.
     */
    public static class CurrenciesEntity implements Serializable  {
        private int id;
        private String currencyCode;
        private String displayName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

    }

}
