/*
 * Bundle of chart display settings shared by plant and device charts: unit key, display names,
 * date key, chart type, color resource, x-axis type and three feature flags. The only way to set
 * them is the constructor, since there are no setters. Subclasses add what to plot and pass
 * everything else up through it.
 */
package com.draradex.rrgf.bean.chart;

import com.draradex.rrgf.constant.Type;

import java.util.Map;

public class BaseChartParam {
	
	private int unitKey;
	
	private Map<String, String> showNames;
	
	private Type.PlantChartDate dateKey;
	
	private int chartType, colorRes, xAxisType;
	
	/**
	 * The true initializer on enableUnitConver is always replaced, because the only constructor
	 * assigns it from its argument.
	 */
	private boolean enableFill, enableCircle, enableUnitConver = true;

	public BaseChartParam(int unitKey, Map<String, String> showNames,
			Type.PlantChartDate dateKey, int chartType, int colorRes,
			boolean enableFill, boolean enableCircle, int xAxisType, boolean enableUnitConver) {
		super();
		this.unitKey = unitKey;
		this.showNames = showNames;
		this.dateKey = dateKey;
		this.chartType = chartType;
		this.colorRes = colorRes;
		this.enableFill = enableFill;
		this.enableCircle = enableCircle;
		this.xAxisType = xAxisType;
		this.enableUnitConver = enableUnitConver;
	}

	public int getUnitKey() {
		return unitKey;
	}

	public Map<String, String> getShowNames() {
		return showNames;
	}

	public Type.PlantChartDate getDateKey() {
		return dateKey;
	}

	public int getChartType() {
		return chartType;
	}

	public int getColorRes() {
		return colorRes;
	}

	public boolean isEnableFill() {
		return enableFill;
	}

	public boolean isEnableCircle() {
		return enableCircle;
	}
	
	public int getxAxisType() {
		return xAxisType;
	}

	public boolean isEnableUnitConver() {
		return enableUnitConver;
	}
}
