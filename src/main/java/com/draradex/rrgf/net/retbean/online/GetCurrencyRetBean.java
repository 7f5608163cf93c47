/*
 * Models the response that lists currencies, and carries one chosen currency between screens
 * through an Android Parcel. The outer bean holds only the list. Each CurrenciesEntity writes its
 * id, code and display name to the Parcel, and CREATOR rebuilds it by reading them back in that
 * same order, so the two methods must always change together.
 */
package com.draradex.rrgf.net.retbean.online;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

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
     * A currency, by its ISO code; the currency screen hands the chosen one back as a Parcelable.
     */
    public static class CurrenciesEntity implements Parcelable {
        /**
         * Rebuilds an entity field by field. The reads follow writeToParcel's order of int,
         * string, string, because a Parcel has no keys.
         */
        public static final Creator<CurrenciesEntity> CREATOR = new Creator<CurrenciesEntity>() {
            @Override
            public CurrenciesEntity createFromParcel(Parcel in) {
                CurrenciesEntity entity = new CurrenciesEntity();
                entity.id = in.readInt();
                entity.currencyCode = in.readString();
                entity.displayName = in.readString();
                return entity;
            }

            @Override
            public CurrenciesEntity[] newArray(int size) {
                return new CurrenciesEntity[size];
            }
        };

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

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any field added here needs a matching read at the same position in createFromParcel.
            dest.writeInt(id);
            dest.writeString(currencyCode);
            dest.writeString(displayName);
        }
    }

}
