/*
 * Plant chart settings: the shared display settings plus the Type.PlantChartItem to chart. The
 * constructor takes enableUnitConver before the item, a different argument order from
 * DeviceChartParam.
 */
package com.draradex.rrgf.bean.chart;

import com.draradex.rrgf.constant.Type;

import java.util.Map;

public class PlantChartParam extends BaseChartParam {
	
	private Type.PlantChartItem plantChartItem;

	public PlantChartParam(int unitKey, Map<String, String> showNames,
			Type.PlantChartDate dateKey, int chartType, int colorRes,
			boolean enableFill, boolean enableCircle, int xAxisType, boolean enableUnitConver,
			Type.PlantChartItem plantChartItem) {
		super(unitKey, showNames, dateKey, chartType, colorRes, enableFill,
				enableCircle, xAxisType, enableUnitConver);
		this.plantChartItem = plantChartItem;
	}

	public Type.PlantChartItem getPlantChartItem() {
		return plantChartItem;
	}
}
