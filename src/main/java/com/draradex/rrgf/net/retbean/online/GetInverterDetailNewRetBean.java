/*
 * Models the response behind one inverter's detail view: a single DeviceWapperBean with identity
 * fields, a raw JSON string of latest data, raw JSON chart-parameter strings per period, and
 * eleven groups of real-time values. Every group is a list of a RealTimeValue subclass that adds
 * nothing, so all groups share the key, name, value and unit getters and differ only in the field
 * that holds them. Nothing here parses, checks or computes; the bean only carries what the
 * response held.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

import java.util.List;

/**
 * An inverter's details and real-time data.
 */
public class GetInverterDetailNewRetBean extends BaseResponseBean {

    /**
     * The whole payload sits under this one field, and it stays null if the response lacks that
     * key.
     */
    private DeviceWapperBean deviceWapper;

    public DeviceWapperBean getDeviceWapper() {
        return deviceWapper;
    }

    public void setDeviceWapper(DeviceWapperBean deviceWapper) {
        this.deviceWapper = deviceWapper;
    }

    /**
     * The inverter: what it is, its latest data (data, a JSON of key and value as
     * InverterDataEntityForAll reads it, sent at updateDate), its real-time values by group, and
     * the parameters (JSON arrays of key, name, unit) its history charts offer per period.
     */
    public static class DeviceWapperBean {
        /**
         * Two separate serials, sn for the device and dataloggerSn for its data logger. Both stay
         * strings, so leading zeros and letters survive.
         */
        private String sn;
        private String dataloggerSn;
        private String deviceName;
        private String modelName;
        /**
         * The brand comes in two fields, brandCn and brandEn, and nothing here chooses between
         * them.
         */
        private String brandCn;
        private String brandEn;
        /**
         * A string here, while GetEventDetailRetBean carries its plant id as a long, so comparing
         * the two needs a conversion.
         */
        private String plantId;
        /**
         * The time the values in data were sent, kept as text with no format checked here.
         */
        private String updateDate;
        /**
         * Stored unparsed. getData returns the same string on every call, so each reader parses it
         * again and must handle null or invalid JSON itself.
         */
        private String data;
        /**
         * Four selector strings, one per chart period (day, month, year, all). Each is stored as
         * sent and is parsed by whatever builds that period's chart.
         */
        private String paramDaySelectors;
        private String paramMonthSelectors;
        private String paramYearSelectors;
        private String paramAllSelectors;
        /**
         * Each real-time group stays null when the response omits it, so a missing group (null)
         * and an empty group (empty list) arrive differently.
         */
        private List<RealTimeDataPowerBean> realTimeDataPower;
        private List<RealTimeDataElectBean> realTimeDataElect;
        private List<RealTimeDataUseElectBean> realTimeDataUseElect;
        private List<RealTimeDataBatteryBean> realTimeDataBattery;
        private List<RealTimeDataTempBean> realTimeDataTemp;
        /**
         * Types ending in Entity and types ending in Bean behave the same; the suffix carries no
         * meaning in the code.
         */
        private List<RealTimeDataUPSEntity> realTimeDataUPS;
        private List<RealTimeDataElectricMeterEntity> realTimeDataElectricMeter;
        private List<RealTimeDataBypassEntity> realTimeDataBypass;
        private List<RealTimeDataBMSEntity> realTimeDataBMS;
        private List<RealTimeDataEPMManageEntity> realTimeDataEPMManage;
        /**
         * The only group whose field and accessors leave out "Data", realTimeGenerator, although
         * its element type is RealTimeGeneratorDataBean.
         */
        private List<RealTimeGeneratorDataBean> realTimeGenerator;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getDataloggerSn() {
            return dataloggerSn;
        }

        public void setDataloggerSn(String dataloggerSn) {
            this.dataloggerSn = dataloggerSn;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getBrandCn() {
            return brandCn;
        }

        public void setBrandCn(String brandCn) {
            this.brandCn = brandCn;
        }

        public String getBrandEn() {
            return brandEn;
        }

        public void setBrandEn(String brandEn) {
            this.brandEn = brandEn;
        }

        public String getPlantId() {
            return plantId;
        }

        public void setPlantId(String plantId) {
            this.plantId = plantId;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        /**
         * Returns the raw JSON text, not a parsed map.
         */
        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getParamDaySelectors() {
            return paramDaySelectors;
        }

        public void setParamDaySelectors(String paramDaySelectors) {
            this.paramDaySelectors = paramDaySelectors;
        }

        public String getParamMonthSelectors() {
            return paramMonthSelectors;
        }

        public void setParamMonthSelectors(String paramMonthSelectors) {
            this.paramMonthSelectors = paramMonthSelectors;
        }

        public String getParamYearSelectors() {
            return paramYearSelectors;
        }

        public void setParamYearSelectors(String paramYearSelectors) {
            this.paramYearSelectors = paramYearSelectors;
        }

        public String getParamAllSelectors() {
            return paramAllSelectors;
        }

        public void setParamAllSelectors(String paramAllSelectors) {
            this.paramAllSelectors = paramAllSelectors;
        }

        /**
         * Returns the stored list itself, so changes made through it change this bean, and the
         * same holds for every group getter below.
         */
        public List<RealTimeDataPowerBean> getRealTimeDataPower() {
            return realTimeDataPower;
        }

        public void setRealTimeDataPower(List<RealTimeDataPowerBean> realTimeDataPower) {
            this.realTimeDataPower = realTimeDataPower;
        }

        public List<RealTimeDataElectBean> getRealTimeDataElect() {
            return realTimeDataElect;
        }

        public void setRealTimeDataElect(List<RealTimeDataElectBean> realTimeDataElect) {
            this.realTimeDataElect = realTimeDataElect;
        }

        public List<RealTimeDataUseElectBean> getRealTimeDataUseElect() {
            return realTimeDataUseElect;
        }

        public void setRealTimeDataUseElect(List<RealTimeDataUseElectBean> realTimeDataUseElect) {
            this.realTimeDataUseElect = realTimeDataUseElect;
        }

        public List<RealTimeDataBatteryBean> getRealTimeDataBattery() {
            return realTimeDataBattery;
        }

        public void setRealTimeDataBattery(List<RealTimeDataBatteryBean> realTimeDataBattery) {
            this.realTimeDataBattery = realTimeDataBattery;
        }

        public List<RealTimeDataTempBean> getRealTimeDataTemp() {
            return realTimeDataTemp;
        }

        public void setRealTimeDataTemp(List<RealTimeDataTempBean> realTimeDataTemp) {
            this.realTimeDataTemp = realTimeDataTemp;
        }

        public List<RealTimeDataUPSEntity> getRealTimeDataUPS() {
            return realTimeDataUPS;
        }

        public void setRealTimeDataUPS(List<RealTimeDataUPSEntity> realTimeDataUPS) {
            this.realTimeDataUPS = realTimeDataUPS;
        }

        public List<RealTimeDataElectricMeterEntity> getRealTimeDataElectricMeter() {
            return realTimeDataElectricMeter;
        }

        public void setRealTimeDataElectricMeter(List<RealTimeDataElectricMeterEntity> realTimeDataElectricMeter) {
            this.realTimeDataElectricMeter = realTimeDataElectricMeter;
        }

        public List<RealTimeDataBypassEntity> getRealTimeDataBypass() {
            return realTimeDataBypass;
        }

        public void setRealTimeDataBypass(List<RealTimeDataBypassEntity> realTimeDataBypass) {
            this.realTimeDataBypass = realTimeDataBypass;
        }

        public List<RealTimeDataBMSEntity> getRealTimeDataBMS() {
            return realTimeDataBMS;
        }

        public void setRealTimeDataBMS(List<RealTimeDataBMSEntity> realTimeDataBMS) {
            this.realTimeDataBMS = realTimeDataBMS;
        }

        public List<RealTimeDataEPMManageEntity> getRealTimeDataEPMManage() {
            return realTimeDataEPMManage;
        }

        public void setRealTimeDataEPMManage(List<RealTimeDataEPMManageEntity> realTimeDataEPMManage) {
            this.realTimeDataEPMManage = realTimeDataEPMManage;
        }

        public List<RealTimeGeneratorDataBean> getRealTimeGenerator() {
            return realTimeGenerator;
        }

        public void setRealTimeGenerator(List<RealTimeGeneratorDataBean> realTimeGenerator) {
            this.realTimeGenerator = realTimeGenerator;
        }

        /**
         * One real-time value: its data key, name, value and unit.
         */
        public static class RealTimeValue {
            /**
             * All four parts are strings. value stays exactly as sent, so a number's digits or any
             * non-numeric text pass through untouched, and unit is never applied to it here.
             */
            private String key;
            private String name;
            private String value;
            private String unit;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * Adds no members. A separate type per group only makes each list's element type name its
         * group, and code that handles any group can take a List<? extends RealTimeValue>.
         */
        public static class RealTimeDataPowerBean extends RealTimeValue {
        }

        public static class RealTimeDataElectBean extends RealTimeValue {
        }

        public static class RealTimeDataUseElectBean extends RealTimeValue {
        }

        public static class RealTimeDataBatteryBean extends RealTimeValue {
        }

        public static class RealTimeDataTempBean extends RealTimeValue {
        }

        public static class RealTimeDataUPSEntity extends RealTimeValue {
        }

        public static class RealTimeDataElectricMeterEntity extends RealTimeValue {
        }

        public static class RealTimeDataBypassEntity extends RealTimeValue {
        }

        /**
         * Like every group type here, it inherits everything from RealTimeValue. A field added to
         * one group's type would appear in that group only.
         */
        public static class RealTimeDataBMSEntity extends RealTimeValue {
        }

        public static class RealTimeDataEPMManageEntity extends RealTimeValue {
        }

        /**
         * Element type of realTimeGenerator, and like the other groups it only inherits.
         */
        public static class RealTimeGeneratorDataBean extends RealTimeValue {
        }
    }
}
