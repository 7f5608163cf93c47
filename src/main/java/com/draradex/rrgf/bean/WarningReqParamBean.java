/*
 * Holds three int filters for a warning request: maintanType, deviceType and timeScope. The -1
 * field defaults never show, because the only constructor sets all three.
 */
package com.draradex.rrgf.bean;

public class WarningReqParamBean{

	private int maintanType = -1;
	private int deviceType = -1;
	private int timeScope = -1;
	
	public WarningReqParamBean(int maintanType, int deviceType, int timeScope) {
		this.maintanType = maintanType;
		this.deviceType = deviceType;
		this.timeScope = timeScope;
	}

	public int getMaintanType() {
		return maintanType;
	}

	public void setMaintanType(int maintanType) {
		this.maintanType = maintanType;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public int getTimeScope() {
		return timeScope;
	}

	public void setTimeScope(int timeScope) {
		this.timeScope = timeScope;
	}
}
