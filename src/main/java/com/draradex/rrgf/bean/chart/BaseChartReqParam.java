/*
 * Pairs a chart's display settings with the requested date, which page ordering relies on.
 */
package com.draradex.rrgf.bean.chart;

import java.util.Date;

public abstract class BaseChartReqParam<T extends BaseChartParam> {
	
	private Date reqDate;
	
	private T chartParam;

	public BaseChartReqParam(Date requestDate, T chartParam) {
		super();
		// The date is copied, so later changes to the caller's Date do not move this request; a
		// null date throws NullPointerException.
		this.reqDate = new Date(requestDate.getTime());
		this.chartParam = chartParam;
	}

	public Date getRequestDate() {
		return reqDate;
	}

	public T getChartParam() {
		return chartParam;
	}
}
