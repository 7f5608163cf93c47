/*
 * Describes the device list response for a plant: a PlantInfo with time zone and state, plus a
 * list of loggers and a list of inverters. Both list entry types extend AdapterMultiTypeDataBean
 * and set their lv type in the constructor, 0 for loggers and 1 for inverters, so one adapter can
 * show both kinds in one list. Several getters convert raw server values when read. Status codes
 * become enum values, hex and decimal strings become ints with a fallback, and a logger's JSON
 * info string is parsed into an InfoEntity on first use and cached.
 */
package com.draradex.rrgf.net.retbean;

import com.alibaba.fastjson.annotation.JSONField;
import com.dorvovel.home.R;
import com.draradex.rrgf.adapter.AdapterMultiTypeDataBean;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.help.InverterHelper;
import com.draradex.rrgf.help.PlantStatusHelper;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.InfoEntity;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.JsonUtil;

import java.util.List;

public class GetDeviceListRetBean extends BaseResponseBean {

    private PlantInfo plant_info;
    private List<LoggerListEntity> logger_list;
    private List<InvertListEntity> invert_list;

    public List<LoggerListEntity> getLogger_list() {
        return logger_list;
    }

    public void setLogger_list(List<LoggerListEntity> logger_list) {
        this.logger_list = logger_list;
    }

    public List<InvertListEntity> getInvert_list() {
        return invert_list;
    }

    public void setInvert_list(List<InvertListEntity> invert_list) {
        this.invert_list = invert_list;
    }

    public PlantInfo getPlant_info() {
        return plant_info;
    }

    public void setPlant_info(PlantInfo plant_info) {
        this.plant_info = plant_info;
    }

    /**
     * One inverter row; its constructor marks it with lv type 1.
     */
    public static class InvertListEntity extends AdapterMultiTypeDataBean {

        private int id;
        private int type;
        private String name;
        private String gsn;
        private String sn;
        /**
         * Kept as the raw int from the server; getStatus returns it mapped through
         * InverterHelper.parseStatus, and no getter returns the raw code.
         */
        private int status;
        private String url;
        private String sensor;// hex string
        private String data;

        public Type.InverterStatus getStatus() {
            return InverterHelper.parseStatus(status);
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public InvertListEntity() {
            setLvType(1);
        }

        public String getData() {
            return data;
        }

        public String getGsn() {
            return gsn;
        }

        public void setGsn(String gsn) {
            this.gsn = gsn;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Parses sensor as hexadecimal, so "1F" gives 31. A null or malformed value makes
         * Integer.parseInt throw; the exception goes to ExceptionUtil.handleException and 0x42 is
         * returned instead.
         */
        public int getSensor() {
            try {
                return Integer.parseInt(sensor, 16);
            } catch (Exception e) {
                ExceptionUtil.handleException(e);
            }
            return 0x42;
        }

        public void setSensor(String sensor) {
            this.sensor = sensor;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    /**
     * One logger row; its constructor marks it with lv type 0, and its status is derived from two
     * raw codes, config_status and status.
     */
    public static class LoggerListEntity extends AdapterMultiTypeDataBean {
        private int alarm;
        private int all;

        public int getAlarm() {
            return alarm;
        }

        public void setAlarm(int alarm) {
            this.alarm = alarm;
        }

        public int getAll() {
            return all;
        }

        public void setAll(int all) {
            this.all = all;
        }

        /**
         * Fastjson is told not to fill this from JSON, so only getInfoEntity builds it.
         */
        @JSONField(deserialize = false)
        private InfoEntity infoEntity;

        /**
         * Parses info into an InfoEntity on the first call where info is non-empty and keeps the
         * result, so later calls return the cached object even if setInfo has changed info since.
         * Returns null while info is null or empty, and tries again on each call as long as the
         * parse yields null.
         */
        public InfoEntity getInfoEntity() {
            if (infoEntity == null && info != null && !info.equals("")) {
                infoEntity = JsonUtil.parseObject(info, InfoEntity.class, false, false);
            }
            return infoEntity;
        }

        private String info;
        private int off_line;
        private String commandType;
        private int config_status;
        private String url;
        private int online;
        private String logger_type;
        private int status;
        private String gsn;
        @Deprecated
        private String logger_model;
        private String extend;
        private String name;
        private String provider;
        public LoggerListEntity() {
            setLvType(0);
        }

        /**
         * When config_status is 4, status decides the result: 1 gives NORMAL, 2 OFF_LINE, 3 ALARM,
         * and anything else NORMAL. Otherwise status is ignored: config_status 1, 2 and 3 give
         * CONFIG_WAIT_TO_NET, CONFIG_WAIT_FOR_RESULT and CONFIG_FAILED, and any other value,
         * including the default 0, gives CONFIG_WAIT_TO_NET. For example, config_status 4 with
         * status 2 gives OFF_LINE, while config_status 3 with status 1 gives CONFIG_FAILED.
         */
        public Type.CollectorStatus getStatus() {
            if (config_status == 4) {
                if (status == 1) {
                    return Type.CollectorStatus.NORMAL;
                } else if (status == 2) {
                    return Type.CollectorStatus.OFF_LINE;
                } else if (status == 3) {
                    return Type.CollectorStatus.ALARM;
                } else {
                    return Type.CollectorStatus.NORMAL;
                }

            } else {

                if (config_status == 1) {
                    return Type.CollectorStatus.CONFIG_WAIT_TO_NET;
                } else if (config_status == 2) {
                    return Type.CollectorStatus.CONFIG_WAIT_FOR_RESULT;
                } else if (config_status == 3) {
                    return Type.CollectorStatus.CONFIG_FAILED;
                } else {
                    return Type.CollectorStatus.CONFIG_WAIT_TO_NET;
                }

            }
        }

        public void setConfig_status(int config_status) {
            this.config_status = config_status;
        }

        /**
         * Unlike getStatus, this maps config_status 4 to CONFIG_SUCCESS; 1, 2, 3 and unknown
         * values map the same way as there. It returns an enum even though the setter takes the
         * raw int.
         */
        public Type.CollectorStatus getConfig_status() {
            if (config_status == 1) {
                return Type.CollectorStatus.CONFIG_WAIT_TO_NET;
            } else if (config_status == 2) {
                return Type.CollectorStatus.CONFIG_WAIT_FOR_RESULT;
            } else if (config_status == 4) {
                return Type.CollectorStatus.CONFIG_SUCCESS;
            } else if (config_status == 3) {
                return Type.CollectorStatus.CONFIG_FAILED;
            } else {
                return Type.CollectorStatus.CONFIG_WAIT_TO_NET;
            }
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Parses logger_type as a decimal int, so "3" gives 3. Null or non-numeric text goes to
         * ExceptionUtil.handleException and yields 0, the same value a real "0" gives.
         */
        public int getLogger_type() {
            try {
                return Integer.parseInt(logger_type);
            } catch (Exception e) {
                ExceptionUtil.handleException(e);
            }
            return 0;
        }

        public void setLogger_type(String logger_type) {
            this.logger_type = logger_type;
        }

        public String getName() {
            if (name != null && !name.equals("")) {
                return name;
            }
            // placeholder name for unnamed loggers
            return MyApplication.getAppContext().getString(R.string.getdevicelistretbean_1);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProvider() {
            return provider;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public int getOff_line() {
            return off_line;
        }

        public void setOff_line(int off_line) {
            this.off_line = off_line;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public String getCommandType() {
            return commandType;
        }

        public void setCommandType(String commandType) {
            this.commandType = commandType;
        }

        public String getGsn() {
            return gsn;
        }

        public void setGsn(String gsn) {
            this.gsn = gsn;
        }
    }

    /**
     * Plant-level part of the response; its deprecated fields have no accessors here, so only
     * time_zone and state can be read.
     */
    public static class PlantInfo {

        @Deprecated
        private String name;

        public String getTime_zone() {
            return time_zone;
        }

        public void setTime_zone(String time_zone) {
            this.time_zone = time_zone;
        }

        private String time_zone;

        @Deprecated
        private int plant_id;
        @Deprecated
        private String type;
        private int state;

        @Deprecated
        private String time_zone_display;

        /**
         * Maps the raw state int to a StationStatus through PlantStatusHelper; no getter returns
         * the int itself.
         */
        public Type.StationStatus getState() {
            return PlantStatusHelper.parsePlantStatus(state);
        }

        public void setState(int state) {
            this.state = state;
        }
    }

}
