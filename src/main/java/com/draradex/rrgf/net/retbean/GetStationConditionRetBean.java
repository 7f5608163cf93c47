/*
 * Holds the weather for a plant as a response that extends the shared base with three values: an
 * icon path, the weather field and a nested object of conditions. Each value is exposed through
 * plain getters and setters that add no checks or conversion.
 */
package com.draradex.rrgf.net.retbean;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

/**
 * The weather at a plant: when it was read (weather), and what it was; the icon's url is path followed by its name.
 */
public class GetStationConditionRetBean extends BaseResponseBean {

    private String path;
    private String weather;
    /**
     * Stays null until set, and the getter returns it as it is, so readers of the conditions must
     * check for null first.
     */
    private WeatherDataEntity weather_data;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public WeatherDataEntity getWeather_data() {
        return weather_data;
    }

    /**
     * Keeps the given object itself rather than a copy, so later changes to that object show
     * through this bean.
     */
    public void setWeather_data(WeatherDataEntity weather_data) {
        this.weather_data = weather_data;
    }

    /**
     * Temperatures are in degrees Celsius.
     */
    public static class WeatherDataEntity {
        private String main;
        private String desc;
        private String icon;
        /**
         * Kept as text like every other condition, so any arithmetic on it needs parsing first.
         */
        private String temp;
        private String sunrise;
        private String sunset;

        public String getMain() {
            return main;
        }

        public void setMain(String main) {
            this.main = main;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getSunrise() {
            return sunrise;
        }

        public void setSunrise(String sunrise) {
            this.sunrise = sunrise;
        }

        public String getSunset() {
            return sunset;
        }

        public void setSunset(String sunset) {
            this.sunset = sunset;
        }

    }

}
