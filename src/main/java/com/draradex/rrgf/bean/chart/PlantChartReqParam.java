/*
 * Plant chart request: the settings and requested date from the base class plus a numeric plant
 * id.
 */
package com.draradex.rrgf.bean.chart;

import java.util.Date;

public class PlantChartReqParam extends BaseChartReqParam<PlantChartParam> {
	
	private long plantId;

	public PlantChartReqParam(PlantChartParam chartParam, Date requestDate, long plantId) {
		super(requestDate, chartParam);
		this.plantId = plantId;
	}

	public long getPlantId() {
		return plantId;
	}

}
