/*
 * Holds one loaded page of chart data: the point list, the start and end dates it covers, and the
 * request that produced it. Pages order themselves by that request's date, so sorting a collection
 * of pages puts them from earliest to latest request.
 */
package com.draradex.rrgf.bean.chart;

import com.draradex.rrgf.chart.ChartModelImpl;

import java.util.Date;
import java.util.List;

public abstract class BaseChartPageData<T extends BaseChartReqParam<? extends BaseChartParam>> implements Comparable<BaseChartPageData<T>> {
	
	private List<? extends ChartModelImpl> pointerDatas;
	
	private T reqParam;
	
	private Date startDate, endDate;

	public BaseChartPageData(T reqParam, List<? extends ChartModelImpl> pointerDatas,  Date startDate, Date endDate) {
		super();
		this.reqParam = reqParam;
		this.pointerDatas = pointerDatas;
		this.startDate = startDate;
		this.endDate = endDate;
	}
	
	public List<? extends ChartModelImpl> getPointerDatas() {
		return pointerDatas;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}
	
	public T getReqParam() {
		return reqParam;
	}

	/**
	 * 比较的是请求的日期
	 */
	@Override
	public int compareTo(BaseChartPageData<T> another) {
		// Delegates to Date.compareTo on the two request dates, so two pages with equal dates
		// compare as 0 even when their point lists differ.
		return this.getReqParam().getRequestDate().compareTo(another.getReqParam().getRequestDate());
	}

}
