/*
 * Device chart page that keeps, besides the points and date range, the data string passed in as
 * originalData and returned by getData.
 */
package com.draradex.rrgf.bean.chart;

import com.draradex.rrgf.chart.ChartModelImpl;

import java.util.Date;
import java.util.List;

public class DeviceChartPageData extends BaseChartPageData<DeviceChartReqParam> {

	private String data;
	
	public DeviceChartPageData(DeviceChartReqParam reqParam, String originalData,
			List<? extends ChartModelImpl> pointerDatas,
			Date startDate, Date endDate) {
		super(reqParam, pointerDatas, startDate, endDate);
		this.data = originalData;
	}

	public String getData() {
		return data;
	}
}
