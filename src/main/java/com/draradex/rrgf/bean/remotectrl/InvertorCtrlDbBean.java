/*
 * Maps one row of the ORMLite table invertor_ctrl_his, recording a remote control action for a
 * device together with its time, used time and device id.
 */
package com.draradex.rrgf.bean.remotectrl;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "invertor_ctrl_his")
public class InvertorCtrlDbBean {
    /**
     * ORMLite fills the generated id on insert, and useGetSet on every field makes it read and
     * write through the matching getters and setters, so those must keep names that match the
     * fields.
     */
    @DatabaseField(useGetSet = true, canBeNull = false, generatedId = true)
    private int id;
    /**
     * 控制时间
     */
    @DatabaseField(useGetSet = true, canBeNull = true)
    private long timestamp;
    /**
     * 已使用时间
     */
    @DatabaseField(useGetSet = true, canBeNull = true)
    private long uesdSec;
    /**
     * 设备号
     */
    @DatabaseField(useGetSet = true, canBeNull = true)
    private String deviceId;
    /**
     * 动作
     */
    @DatabaseField(useGetSet = true, canBeNull = true)
    private RemoteCtrlAction action;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getUesdSec() {
        return uesdSec;
    }

    public void setUesdSec(long uesdSec) {
        this.uesdSec = uesdSec;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The action column holds a RemoteCtrlAction value; all columns except id may be null.
     */
    public RemoteCtrlAction getAction() {
        return action;
    }

    public void setAction(RemoteCtrlAction action) {
        this.action = action;
    }

}
