/*
 * Plant chart page: the points and date range for a plant request, plus a NumStrParseUtil.FloatV
 * current value that is stored as given and returned by getCurrentValue.
 */
package com.draradex.rrgf.bean.chart;

import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.util.NumStrParseUtil;

import java.util.Date;
import java.util.List;

public class PlantChartPageData extends BaseChartPageData<PlantChartReqParam> {
	
	private NumStrParseUtil.FloatV currentValue;

	public PlantChartPageData(PlantChartReqParam reqParam, List<? extends ChartModelImpl> pointerDatas, 
			Date startDate, Date endDate, NumStrParseUtil.FloatV currentValue) {
		super(reqParam, pointerDatas, startDate, endDate);
		this.currentValue = currentValue;
	}
	
	public NumStrParseUtil.FloatV getCurrentValue() {
		return currentValue;
	}
}
