/*
 * Device chart request: settings and requested date plus the device id, which getInverterId
 * returns.
 */
package com.draradex.rrgf.bean.chart;

import java.util.Date;

public class DeviceChartReqParam extends BaseChartReqParam<DeviceChartParam> {

	private String deviceId;
	
	public DeviceChartReqParam(DeviceChartParam chartParam, Date requestDate,
			String deviceId) {
		super(requestDate, chartParam);
		this.deviceId = deviceId;
	}

	public String getInverterId() {
		return deviceId;
	}
}
