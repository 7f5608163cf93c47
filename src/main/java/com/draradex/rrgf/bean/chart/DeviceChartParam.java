/*
 * Device chart settings: an item and a data key on top of the shared display settings, plus a
 * requested date and an appointed-date flag.
 */
package com.draradex.rrgf.bean.chart;

import com.draradex.rrgf.constant.Type;

import java.util.Date;
import java.util.Map;

public class DeviceChartParam extends BaseChartParam {

	private String item, dataKey;
	
	private Date requestDate;
	
	/**
	 * The only mutable setting: it starts false and changes only through setAppointedDate after
	 * construction.
	 */
	private boolean isAppointedDate = false;

	public DeviceChartParam(int unitKey, Map<String, String> showNames,
			Type.PlantChartDate dateKey, int chartType, int colorRes,
			boolean enableFill, boolean enableCircle, int xAxisType, String item,
			String dataKey, boolean enableUnitConver, Date requestDate) {
		super(unitKey, showNames, dateKey, chartType, colorRes, enableFill,
				enableCircle, xAxisType, enableUnitConver);
		this.item = item;
		this.dataKey = dataKey;
		// Stored as given, not copied, unlike the date kept by BaseChartReqParam.
		this.requestDate = requestDate;
	}



	public String getDataKey() {
		return dataKey;
	}

	public String getItem() {
		return item;
	}

	public Date getRequestDate() {
		return requestDate;
	}

	public boolean isAppointedDate() {
		return isAppointedDate;
	}

	public void setAppointedDate(boolean isAppointedDate) {
		this.isAppointedDate = isAppointedDate;
	}
}
