/*
 * Wraps the user's plant list, one ListEntity per plant. Several getters here convert on every
 * read. getState maps the stored int through PlantStatusHelper.parsePlantStatus into a
 * Type.StationStatus. The number getters pass the stored text through NumStrParseUtil.parseFloat
 * into a FloatV. The raw values are kept and parsed again on each call, so a value from a setter
 * shows in the next get.
 */
package com.draradex.rrgf.net.retbean;

import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.help.PlantStatusHelper;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantPicsRetBean;
import com.draradex.rrgf.util.NumStrParseUtil;

import java.util.List;

/**
 * The user's plants.
 */
public class GetStationsRetBean extends BaseResponseBean {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * A plant as the list shows it: power in W, capacity in kWp, today's energy in kWh and
     * income in the plant's currency, and the share of its capacity it produces now (rate).
     */
    public static class ListEntity {
        private long plant_id;
        private String name;
        /**
         * Raw status code; getState returns only the mapped StationStatus, so no getter exposes
         * this int itself.
         */
        private int state;
        private int installation;
        private float latitude;
        /**
         * Like latitude it is a float, so coordinates carry only about seven significant digits.
         */
        private float longtitude;
        private String path;
        private GetPlantPicsRetBean.Pics url;
        /**
         * Reuses GetPlantOverviewRetBean's currency type rather than a type of its own.
         */
        private GetPlantOverviewRetBean.CurrencyEntity currency;
        /**
         * The five number fields from here down are held as the text received; how empty or bad
         * text is handled is left to NumStrParseUtil.parseFloat.
         */
        private String power;
        private String rate;
        private String capacity;
        private String energy_day;
        private String income_day;

        public long getPlant_id() {
            return plant_id;
        }

        public void setPlant_id(long plant_id) {
            this.plant_id = plant_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Maps on each call, so after setState with a new code the next call returns the new
         * status.
         */
        public Type.StationStatus getState() {
            return PlantStatusHelper.parsePlantStatus(state);
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getInstallation() {
            return installation;
        }

        public void setInstallation(int installation) {
            this.installation = installation;
        }

        public float getLatitude() {
            return latitude;
        }

        public void setLatitude(float latitude) {
            this.latitude = latitude;
        }

        public float getLongtitude() {
            return longtitude;
        }

        public void setLongtitude(float longtitude) {
            this.longtitude = longtitude;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public GetPlantPicsRetBean.Pics getUrl() {
            return url;
        }

        public void setUrl(GetPlantPicsRetBean.Pics url) {
            this.url = url;
        }

        public GetPlantOverviewRetBean.CurrencyEntity getCurrency() {
            return currency;
        }

        public void setCurrency(GetPlantOverviewRetBean.CurrencyEntity currency) {
            this.currency = currency;
        }

        /**
         * Parses power again on every call; reading it repeatedly in a loop parses it repeatedly.
         */
        public NumStrParseUtil.FloatV getPower() {
            return NumStrParseUtil.parseFloat(power);
        }

        public void setPower(String power) {
            this.power = power;
        }

        /**
         * rate is parsed the same way as power; no value here is derived from power and capacity.
         */
        public NumStrParseUtil.FloatV getRate() {
            return NumStrParseUtil.parseFloat(rate);
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public NumStrParseUtil.FloatV getCapacity() {
            return NumStrParseUtil.parseFloat(capacity);
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public NumStrParseUtil.FloatV getEnergy_day() {
            return NumStrParseUtil.parseFloat(energy_day);
        }

        public void setEnergy_day(String energy_day) {
            this.energy_day = energy_day;
        }

        /**
         * Parsed like the others; the result carries no currency, which stays in currency.
         */
        public NumStrParseUtil.FloatV getIncome_day() {
            return NumStrParseUtil.parseFloat(income_day);
        }

        public void setIncome_day(String income_day) {
            this.income_day = income_day;
        }
    }
}
