/*
 * Holds one device's switch request: its device id, polling progress and interval, and the last
 * reported InvertorStatusEnum, with no logic of its own.
 */
package com.draradex.rrgf.bean.remotectrl;

/**
 * 逆变器开关
 */
public class InvertorSwitchBean extends RemoteCtrlBaseBean {

    private String deviceId;
    /**
     * Set only by callers; this class keeps no relation between used and total polling seconds or
     * the query interval.
     */
    private long pollingUsedSec;
    private long pollingTotalSec;
    private long intervalBetweenQuery;

    private InvertorStatusEnum invertorStatus;

    public InvertorStatusEnum getInvertorStatus() {
        return invertorStatus;
    }

    public void setInvertorStatus(InvertorStatusEnum invertorStatus) {
        this.invertorStatus = invertorStatus;
    }

    public InvertorSwitchBean(String deviceId) {
        // Passes a null action to the base class, so getAction returns null until setAction is
        // called.
        super(null);
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getPollingUsedSec() {
        return pollingUsedSec;
    }

    public void setPollingUsedSec(long pollingUsedSec) {
        this.pollingUsedSec = pollingUsedSec;
    }

    public long getPollingTotalSec() {
        return pollingTotalSec;
    }

    public void setPollingTotalSec(long pollingTotalSec) {
        this.pollingTotalSec = pollingTotalSec;
    }

    public long getIntervalBetweenQuery() {
        return intervalBetweenQuery;
    }

    public void setIntervalBetweenQuery(long intervalBetweenQuery) {
        this.intervalBetweenQuery = intervalBetweenQuery;
    }
}
