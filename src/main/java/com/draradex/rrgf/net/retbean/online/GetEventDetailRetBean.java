/*
 * Holds one device event as the server sends it, as plain fields with getters and setters and no
 * logic of its own.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

/**
 * One warning of a device, with what it means and what to do.
 */
public class GetEventDetailRetBean extends BaseResponseBean {

    /**
     * The getters and setters keep the underscored names, so a bean-based JSON mapper reads and
     * writes the keys as plant_id, device_sn and create_time. Renaming one changes the key.
     */
    private long id;
    private long plant_id;
    private String plant_name;
    private String device_sn;
    /**
     * type and code stay raw numbers, and nothing in this class maps them to meanings.
     */
    private int type;
    private int code;
    private String message;
    private String advice;
    /**
     * Kept as the text sent, not parsed into a date.
     */
    private String create_time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPlant_id() {
        return plant_id;
    }

    public void setPlant_id(long plant_id) {
        this.plant_id = plant_id;
    }

    public String getPlant_name() {
        return plant_name;
    }

    public void setPlant_name(String plant_name) {
        this.plant_name = plant_name;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

}
