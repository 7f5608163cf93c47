/*
 * Holds one message that fastjson fills from JSON and ORMLite stores in the "msg" table, keyed by
 * a locally generated id. Every column uses useGetSet, so ORMLite reads and writes each value
 * through these getters and setters. The type code chooses the localized title and body in the two
 * toNotice methods. createTime is kept as a GMT string and is converted to the device time zone on
 * request.
 */
package com.draradex.rrgf.message.msgbean;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.Feature;
import com.dorvovel.home.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.TimeZone;

@DatabaseTable(tableName = "msg")
public class BaseMsgBean {
    /**
     * Starts at -1, which matches no case in either toNotice method, so a bean with no type gives
     * a null title and null content.
     */
    @JSONField(parseFeatures = Feature.IgnoreNotMatch)
    @DatabaseField(canBeNull = true, useGetSet = true)
    private int type = -1;

    /**
     * Kept as received, in the "yyyy-MM-dd HH:mm:ss" pattern that getCreateTimeCurrentTimezone
     * reads as GMT.
     */
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String createTime;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private int errorcode;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String deviceSn;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String dataloggerSn;

    /**
     * Types 7, 8, 10, 11 and 12 pass this name to String.format without a null check, unlike type
     * 2, which puts an empty string in its place.
     */
    @DatabaseField(canBeNull = true, defaultValue = "", useGetSet = true)
    private String plantName;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String errorMsg;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private long deviceId;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private long plantId;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private long messageId;

    /**
     * This column may not be null, unlike most of the others.
     */
    @DatabaseField(canBeNull = false, useGetSet = true)
    private long uid;

    /**
     * The local primary key, which ORMLite fills in on insert. It is separate from messageId, an
     * ordinary column set through setMessageId.
     */
    @DatabaseField(canBeNull = false, generatedId = true, useGetSet = true)
    private long mid;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private int userType;

    /**
     * 是否被选中
     */
    @DatabaseField(canBeNull = false, useGetSet = true)
    private boolean isChecked = false;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }


    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long id) {
        this.messageId = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Converts createTime from GMT to the device's default zone and keeps the same pattern. For
     * example, with the device at GMT+8, 10:00:00 becomes 18:00:00. It returns null when
     * createTime is null or the conversion throws; the exception goes to ExceptionUtil rather than
     * to the caller.
     */
    public String getCreateTimeCurrentTimezone() {
        if (createTime == null) {
            return null;
        }
        try {
            return DateTimeUtil.changeStringFormat(createTime, "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault());
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
        return null;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDataloggerSn() {
        return dataloggerSn;
    }

    public void setDataloggerSn(String dataloggerSn) {
        this.dataloggerSn = dataloggerSn;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public long getPlantId() {
        return plantId;
    }

    public void setPlantId(long plantId) {
        this.plantId = plantId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    //获取消息内容
    public String toNoticeContentString() {
        // Fills a localized format string chosen by type. Only types 2, 7, 8, 10, 11 and 12
        // produce text; any other type returns null.
        String content = null;
        switch (type) {
            case 2:
                // Each serial number carries its own localized suffix only when the number is
                // present. For example, a null dataloggerSn drops both the number and its suffix,
                // and a null plantName becomes an empty string.
                content = String.format(MyApplication.getAppContext().getString(R.string.basemsgbean_9), plantName != null ? plantName : "", dataloggerSn != null ? dataloggerSn + MyApplication.getAppContext().getString(R.string.basemsgbean_10) : "", deviceSn != null ? deviceSn + MyApplication.getAppContext().getString(R.string.basemsgbean_11) : "");
                break;
            case 7:
                content = String.format(MyApplication.getAppContext().getString(R.string.basemsgbean_12), plantName, dataloggerSn != null ? dataloggerSn : "");
                break;
            case 8:
                content = String.format(MyApplication.getAppContext().getString(R.string.basemsgbean_13), plantName, dataloggerSn != null ? dataloggerSn : "");
                break;
            case 10:
                content = String.format(MyApplication.getAppContext().getString(R.string.basemsgbean_14), plantName, deviceSn != null ? deviceSn : "");
                break;
            case 11:
                content = String.format(MyApplication.getAppContext().getString(R.string.basemsgbean_15), plantName, dataloggerSn != null ? dataloggerSn : "");
                break;
            case 12:
                // Type 12 uses only the plant name and no serial number.
                content = String.format(MyApplication.getAppContext().getString(R.string.basemsgbean_16), plantName);
                break;
        }
        return content;
    }

    //获取消息标题
    public String toNoticeTitleString() {
        // Covers the same types as toNoticeContentString, so a type gives either both strings or
        // neither. Notify.notifcation posts nothing if either one is null. Types 7 and 8 share one
        // title, and 10, 11 and 12 share another.
        String title = null;
        switch (type) {
            case 2:
                title = MyApplication.getAppContext().getString(R.string.basemsgbean_6);
                break;
            case 7:
                title = MyApplication.getAppContext().getString(R.string.basemsgbean_7);
                break;
            case 8:
                title = MyApplication.getAppContext().getString(R.string.basemsgbean_7);
                break;
            case 10:
                title = MyApplication.getAppContext().getString(R.string.basemsgbean_8);
                break;
            case 11:
                title = MyApplication.getAppContext().getString(R.string.basemsgbean_8);
                break;
            case 12:
                title = MyApplication.getAppContext().getString(R.string.basemsgbean_8);
                break;
        }
        return title;
    }
}
