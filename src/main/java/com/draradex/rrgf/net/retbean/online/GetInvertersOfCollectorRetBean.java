/*
 * Models the response that lists a data logger's devices, and turns two raw fields into typed
 * values on each read. getSensor parses the stored hex text and getStatus maps the stored status
 * code through InverterHelper. The setters keep the raw forms, so the stored type and the returned
 * type differ for both fields.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.help.InverterHelper;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.ExceptionUtil;

import java.util.List;

/**
 * The devices connected to a data logger.
 */
public class GetInvertersOfCollectorRetBean extends BaseResponseBean {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * A device: its serial number, its sensor type (hex) and its name in its profile.
     */
    public static class ListEntity {
        private int id;
        private String sn;
        private String sensor;
        private int status;
        private DevicePofileEntity device_pofile;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        /**
         * The sensor type, sent as hex; 0x42 where it is no hex number.
         */
        public int getSensor() {
            // Parses with radix 16 on every call, so "1F" gives 31. "0x1F", an empty string, null,
            // or "FFFFFFFF" (which exceeds int range) throws NumberFormatException; the exception
            // goes to ExceptionUtil and the method returns 0x42.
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

        public Type.InverterStatus getStatus() {
            // Converted on every read, so the raw code is never returned. A bean mapper that goes
            // by getters sees the enum, not the int.
            return InverterHelper.parseStatus(status);
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public DevicePofileEntity getDevice_pofile() {
            return device_pofile;
        }

        public void setDevice_pofile(DevicePofileEntity device_pofile) {
            this.device_pofile = device_pofile;
        }

    }

    /**
     * What a device's profile says of it.
     */
    public static class DevicePofileEntity {
        private InfoEntity info;

        public InfoEntity getInfo() {
            return info;
        }

        public void setInfo(InfoEntity info) {
            this.info = info;
        }

    }

}
