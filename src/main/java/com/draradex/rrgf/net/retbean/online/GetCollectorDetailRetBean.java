/*
 * Response bean for a collector's detail: a model string, a profile entity, and an info entity
 * carrying versions, identifiers and raw status codes, alongside the inherited result. The info
 * entity turns its two integer codes into CollectorStatus values, letting configuration progress
 * override the working status until configuration reports success. Its extend string holds a
 * second JSON document that is parsed on demand into the extend entity, whose fields are bound to
 * one-letter keys.
 */
package com.draradex.rrgf.net.retbean.online;

import com.alibaba.fastjson.annotation.JSONField;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.JsonUtil;

public class GetCollectorDetailRetBean extends BaseResponseBean {

    private String logger_model;
    /**
     * The accessors spell this logger_pofile too, so renaming the field or its accessors changes
     * the bean's property name.
     */
    private LoggerProfileEntity logger_pofile;
    private LoggerInfoEntity logger_info;

    public String getLogger_model() {
        return logger_model;
    }

    public void setLogger_model(String logger_model) {
        this.logger_model = logger_model;
    }

    public LoggerProfileEntity getLogger_pofile() {
        return logger_pofile;
    }

    public void setLogger_pofile(LoggerProfileEntity logger_pofile) {
        this.logger_pofile = logger_pofile;
    }

    public LoggerInfoEntity getLogger_info() {
        return logger_info;
    }

    public void setLogger_info(LoggerInfoEntity logger_info) {
        this.logger_info = logger_info;
    }

    /**
     * Plain holder of the collector's name, provider and info strings, with no logic.
     */
    public static class LoggerProfileEntity {

        private String name;
        private String provider;
        private String info;

        public String getName() {
            return name;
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
    }

    /**
     * Holds the collector's firmware versions, identifiers and two raw status codes; status and
     * config_status are set as ints but read back only as CollectorStatus values through the
     * methods below.
     */
    public static class LoggerInfoEntity {

        private String hardwareVersion;
        private String wifiVersion;
        private String mcuMajorVersion;
        private String gsn;
        private String commandType;
        /**
         * Raw JSON text kept as a String; getLoggerExtendEntity decodes it each time it is called.
         */
        private String extend;
        private String url;
        private int dataloggerVersion;  // 镜像版本号
        private int type;  // 采集器下挂设备类型
        private String updateDate;  // 设备更新日期
        private int status;  // 设备工作状态
        // {pending:1 verify:2, fail:3, success:4}
        private int config_status;

        public int getDataloggerVersion() {
            return dataloggerVersion;
        }

        public void setDataloggerVersion(int dataloggerVersion) {
            this.dataloggerVersion = dataloggerVersion;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        /**
         * Derives one state from both codes. When config_status is 4 the working status decides: 1
         * gives NORMAL, 2 OFF_LINE, 3 ALARM, anything else NORMAL. Otherwise config_status alone
         * decides and status is ignored: 1 gives CONFIG_WAIT_TO_NET, 2 CONFIG_WAIT_FOR_RESULT, 3
         * CONFIG_FAILED, and any other value, including the unset 0, CONFIG_WAIT_TO_NET. For
         * example, config_status 2 with status 3 yields CONFIG_WAIT_FOR_RESULT, not ALARM.
         */
        public Type.CollectorStatus getStatus() {
            if (config_status == 4) {
                switch (status) {
                    case 1:
                        return Type.CollectorStatus.NORMAL;
                    case 2:
                        return Type.CollectorStatus.OFF_LINE;
                    case 3:
                        return Type.CollectorStatus.ALARM;
                    default:
                        return Type.CollectorStatus.NORMAL;
                }
            } else {
                // Same mapping as getConfig_status except that 4 never reaches here, so getStatus
                // never returns CONFIG_SUCCESS.
                switch (config_status) {
                    case 1:
                        return Type.CollectorStatus.CONFIG_WAIT_TO_NET;
                    case 2:
                        return Type.CollectorStatus.CONFIG_WAIT_FOR_RESULT;
                    case 3:
                        return Type.CollectorStatus.CONFIG_FAILED;
                    default:
                        return Type.CollectorStatus.CONFIG_WAIT_TO_NET;
                }

            }
        }

        /**
         * Maps config_status alone: 1 to 4 give CONFIG_WAIT_TO_NET, CONFIG_WAIT_FOR_RESULT,
         * CONFIG_FAILED and CONFIG_SUCCESS, and any other value, such as an unset 0, falls back to
         * CONFIG_WAIT_TO_NET.
         */
        public Type.CollectorStatus getConfig_status() {
            switch (config_status) {
                case 1:
                    return Type.CollectorStatus.CONFIG_WAIT_TO_NET;
                case 2:
                    return Type.CollectorStatus.CONFIG_WAIT_FOR_RESULT;
                case 3:
                    return Type.CollectorStatus.CONFIG_FAILED;
                case 4:
                    return Type.CollectorStatus.CONFIG_SUCCESS;
                default:
                    return Type.CollectorStatus.CONFIG_WAIT_TO_NET;
            }
        }

        /**
         * Stores the raw code that both getStatus and getConfig_status switch on.
         */
        public void setConfig_status(int config_status) {
            this.config_status = config_status;
        }

        /**
         * Stores the raw code; there is no matching int getter, because getStatus returns the
         * derived CollectorStatus instead.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * 扩展信息, JSON字符串, 见 LoggerExtendEntity
         */
        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        /**
         * Marked not to be deserialized, so the JSON parser does not treat this derived getter as
         * a property to fill.
         */
        @JSONField(deserialize = false)
        public LoggerExtendEntity getLoggerExtendEntity() {
            // A null or empty extend yields null without calling the parser, so callers must
            // null-check the result.
            if (extend == null || extend.equals("")) {
                return null;
            }
            // Parses on every call and returns a fresh object, so edits to the returned entity
            // never reach the extend string.
            return JsonUtil.parseObject(extend, LoggerExtendEntity.class, false, false);
        }

        public String getHardwareVersion() {
            return hardwareVersion;
        }

        public void setHardwareVersion(String hardwareVersion) {
            this.hardwareVersion = hardwareVersion;
        }

        public String getWifiVersion() {
            return wifiVersion;
        }

        public void setWifiVersion(String wifiVersion) {
            this.wifiVersion = wifiVersion;
        }

        public String getMcuMajorVersion() {
            return mcuMajorVersion;
        }

        public void setMcuMajorVersion(String mcuMajorVersion) {
            this.mcuMajorVersion = mcuMajorVersion;
        }


        public String getGsn() {
            return gsn;
        }

        public void setGsn(String gsn) {
            this.gsn = gsn;
        }


        public String getCommandType() {
            return commandType;
        }

        public void setCommandType(String commandType) {
            this.commandType = commandType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Decoded form of the info entity's extend JSON; each field reads a one-letter key, so the
     * letters, not the Java names, must match the keys in the extend string.
     */
    public static class LoggerExtendEntity {

        @JSONField(name = "j")
        private String communicationOperator;

        @JSONField(name = "h")
        private String wifikitVersion;

        @JSONField(name = "h")
        private String deviceVersion;

        /**
         * Integer mode code read from key p; this class does not interpret its values.
         */
        @JSONField(name = "p")
        private int wifikitMode;

        @JSONField(name = "l")  // 信号强度
        private int signalStrength;

        @JSONField(name = "x")  // WiFi MAC地址
        private String wifiMac;

        @JSONField(name = "t")  // 心跳频率
        private int headBeatFreq;

        @JSONField(name = "e")  // 上传频率
        private int uploadFreq;

        @JSONField(name = "f")  // 采集频率
        private int sample;

        /**
         * The three counters from keys m, u and v are longs, unlike the int frequencies above,
         * leaving room for totals beyond the int range.
         */
        @JSONField(name = "m")  // 短时断线次数
        private long breakFrame;

        @JSONField(name = "u")  // 发送字节数
        private long sendFrame;

        @JSONField(name = "v")  // 未发送条数
        private long recvFrame;

        @JSONField(name = "g")  // 最大并行数
        private int maxLinedNum;

        @JSONField(name = "k")  // 基站ID,运营商ID
        private int baseStationId;

        @JSONField(name = "y")  // IP地址
        private String ip;

        @JSONField(name = "i")  // 卡号
        private String ccidEsn;

        public String getWifikitVersion() {
            return wifikitVersion;
        }

        public void setWifikitVersion(String wifikitVersion) {
            this.wifikitVersion = wifikitVersion;
        }

        public int getWifikitMode() {
            return wifikitMode;
        }

        public void setWifikitMode(int wifikitMode) {
            this.wifikitMode = wifikitMode;
        }

        public String getWifiMac() {
            return wifiMac;
        }

        public void setWifiMac(String wifiMac) {
            this.wifiMac = wifiMac;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public int getBaseStationId() {
            return baseStationId;
        }

        public void setBaseStationId(int baseStationId) {
            this.baseStationId = baseStationId;
        }

        public long getSendFrame() {
            return sendFrame;
        }

        public void setSendFrame(long sendFrame) {
            this.sendFrame = sendFrame;
        }

        public long getRecvFrame() {
            return recvFrame;
        }

        public void setRecvFrame(long recvFrame) {
            this.recvFrame = recvFrame;
        }

        public long getBreakFrame() {
            return breakFrame;
        }

        public void setBreakFrame(long breakFrame) {
            this.breakFrame = breakFrame;
        }

        public int getSignalStrength() {
            return signalStrength;
        }

        public void setSignalStrength(int signalStrength) {
            this.signalStrength = signalStrength;
        }

        public int getMaxLinedNum() {
            return maxLinedNum;
        }

        public void setMaxLinedNum(int maxLinedNum) {
            this.maxLinedNum = maxLinedNum;
        }

        public String getDeviceVersion() {
            return deviceVersion;
        }

        public void setDeviceVersion(String deviceVersion) {
            this.deviceVersion = deviceVersion;
        }

        public int getUploadFreq() {
            return uploadFreq;
        }

        public void setUploadFreq(int uploadFreq) {
            this.uploadFreq = uploadFreq;
        }

        public int getSample() {
            return sample;
        }

        public void setSample(int sample) {
            this.sample = sample;
        }

        public int getHeadBeatFreq() {
            return headBeatFreq;
        }

        public void setHeadBeatFreq(int headBeatFreq) {
            this.headBeatFreq = headBeatFreq;
        }

        public String getCcidEsn() {
            return ccidEsn;
        }

        public void setCcidEsn(String ccidEsn) {
            this.ccidEsn = ccidEsn;
        }

        public String getCommunicationOperator() {
            return communicationOperator;
        }

        public void setCommunicationOperator(String communicationOperator) {
            this.communicationOperator = communicationOperator;
        }
    }


}
