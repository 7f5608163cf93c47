/*
 * Builds one chart page for each item in a sorted list of chart page data for a ViewPager.
 * instantiateItem reads the page's request and chart parameters, inflates a line chart when the
 * chart type is 1 and a bar chart otherwise, sets offsets and the x axis from the date key and
 * x-axis type, loads the pointer data and adds the chart to the pager. Chart selections are
 * forwarded to an optional ChartGuestListener. Adding or clearing pages re-sorts the list and
 * forces the pager to rebuild every page.
 */
package com.draradex.rrgf.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovel.home.R;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.draradex.rrgf.bean.chart.BaseChartPageData;
import com.draradex.rrgf.bean.chart.BaseChartParam;
import com.draradex.rrgf.bean.chart.BaseChartReqParam;
import com.draradex.rrgf.chart.ChartUtil;
import com.draradex.rrgf.view.chart.ChartGuestListener;
import com.draradex.rrgf.view.chart.UltraBarChart;
import com.draradex.rrgf.view.chart.UltraLineChart;

import java.util.Collections;
import java.util.List;

/**
 * 图形ViewPager适配器类
 * 
 * @param <T> 图形页面数据
 */
public abstract class BaseChartViewPagerAdapter<T extends BaseChartPageData<? extends BaseChartReqParam<? extends BaseChartParam>>> extends PagerAdapter {

	private List<T> chartPageDataList;
	private ChartGuestListener chartGuestListener;
	protected Context context;
	
	/**
	 * The list is kept by reference and changed by addChartPageData and clear, so the caller's
	 * list must be modifiable.
	 */
	public BaseChartViewPagerAdapter(Context context, List<T> chartPageDataList, ChartGuestListener chartGuestListener) {
		this.context = context;
		this.chartPageDataList = chartPageDataList;
		this.chartGuestListener = chartGuestListener;
	}
	
	public void addChartPageData(T chartPageData) {
		chartPageDataList.add(chartPageData);
		update();
	}
	
	public void clear() {
		chartPageDataList.clear();
		update();
	}
	
	public T getItem(int pos) {
		// A pos past the end yields null instead of throwing, but a negative pos still reaches
		// List.get.
		return chartPageDataList.size() > pos ? chartPageDataList.get(pos) : null;
	}
	
	@Override
	public int getCount() {
		return chartPageDataList == null ? 0 : chartPageDataList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and re-create
		// all live pages, so the re-sorted order shows at once.
		return POSITION_NONE;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		T chartPageData = chartPageDataList.get(position);
		BaseChartReqParam<? extends BaseChartParam> reqParam = chartPageData.getReqParam();
		BaseChartParam chartParam = reqParam.getChartParam();
		List pointerDatas = chartPageData.getPointerDatas();
		// Stays 0 unless unit conversion is enabled; otherwise ChartUtil derives a scale from the
		// pointer data, and updateDatas uses it.
		int yAxisScale = 0;
		if(chartParam.isEnableUnitConver()) {
			yAxisScale = ChartUtil.parseValueScale(pointerDatas);
		}
		
		// Only chart type 1 gives a line chart; every other value, including 0, falls through to
		// the bar chart.
		if(chartParam.getChartType() == 1) {
			//折线图
			UltraLineChart lineChart = (UltraLineChart) LayoutInflater.from(context).inflate(R.layout.line_chart_layout, null, false);
			// The listener is checked on each event, so with no guest listener, selections are
			// simply dropped.
			lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
				
				@Override
				public void onValueSelected(Entry e, int dataSetIndex, Highlight highlight) {
					if(chartGuestListener != null) {
						chartGuestListener.onValueSelected(e, dataSetIndex, highlight);
					}
				}
				
				@Override
				public void onNothingSelected() {
					if(chartGuestListener != null) {
						chartGuestListener.onNothingSelected();
					}
				}
			});
			lineChart.setDateKey(chartParam.getDateKey());
			lineChart.setUnitKey(chartParam.getUnitKey());
			lineChart.setCircleSize(3);
			lineChart.setTouchEnabled(true);
			lineChart.setDataLineColorRes(chartParam.getColorRes());
			lineChart.setFillColorRes(chartParam.getColorRes());
			lineChart.setEnableCircle(chartParam.isEnableCircle());
			lineChart.setEnableFill(chartParam.isEnableFill());
			// WEEK gets a bottom offset of 20 and the other listed date keys 10; any other key
			// keeps the chart's default.
			switch (chartParam.getDateKey()) {
			case DAY:
				lineChart.setExtraBottomOffset(10);
				break;
			case WEEK:
				lineChart.setExtraBottomOffset(20);
				break;
			case YEAR:
				lineChart.setExtraBottomOffset(10);
				break;
			case TOTAL:
				lineChart.setExtraBottomOffset(10);
				break;
			case MONTH:
				lineChart.setExtraBottomOffset(10);
				break;
			default:
				break;
			}
			List<XEntry> xEntries = null;
			// Types 1 and 2 use an x range of 86400 and seven times that, 604800, with a compare
			// skip of 180 and several lines allowed; types 3 and 4 use 7 and 12 points with one
			// line; any type not listed sets nothing and leaves xEntries null.
			switch (chartParam.getxAxisType()) {
			case 1:
				lineChart.setxIndexCompareSkip(180);
				xEntries = ChartUtil.createDayXEntrys();
				lineChart.setXAxisMax(86400);
				lineChart.setMutilLineAble(true);
				break;
			case 2:
				lineChart.setxIndexCompareSkip(180);
				xEntries = ChartUtil.createWeekXEntrysInSecUnit(reqParam.getRequestDate());
				lineChart.setXAxisMax(604800);
				lineChart.setMutilLineAble(true);
				break;
			case 3:
				lineChart.setxIndexCompareSkip(0);
				xEntries = ChartUtil.createWeekXEntrysInDayUnit(reqParam.getRequestDate());
				lineChart.setXAxisMax(7);
				lineChart.setMutilLineAble(false);
				break;
			case 4:
				lineChart.setxIndexCompareSkip(0);
				xEntries = ChartUtil.createMonthXEntrys();
				lineChart.setXAxisMax(12);
				lineChart.setMutilLineAble(false);
				break;
			// Type 0 builds no x labels, so updateDatas receives null for xEntries and no x
			// maximum is set.
			case 0:
				lineChart.setxIndexCompareSkip(0);
				lineChart.setMutilLineAble(false);
				break;
			}
			lineChart.updateDatas(pointerDatas, xEntries, yAxisScale);
			// The chart view is itself the page key: isViewFromObject matches it by identity and
			// destroyItem removes the same view.
			container.addView(lineChart, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return lineChart;
		} else {
			//柱状图
			UltraBarChart barChart =  (UltraBarChart) LayoutInflater.from(context).inflate(R.layout.bar_chart_layout, null, false);
			barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
				
				@Override
				public void onValueSelected(Entry e, int dataSetIndex, Highlight highlight) {
					if(chartGuestListener != null) {
						chartGuestListener.onValueSelected(e, dataSetIndex, highlight);
					}
				}
				
				@Override
				public void onNothingSelected() {
					if(chartGuestListener != null) {
						chartGuestListener.onNothingSelected();
					}
				}
			});
			// Unlike the line chart, the bar chart also gets the guest listener directly, on top
			// of the forwarding listener above.
			barChart.setOnChartGuestListener(chartGuestListener);
			barChart.setDateKey(chartParam.getDateKey());
			barChart.setUnitKey(chartParam.getUnitKey());
			barChart.setTouchEnabled(true);
			barChart.setBarColorRes(chartParam.getColorRes());
			switch (chartParam.getDateKey()) {
			case DAY:
				barChart.setExtraBottomOffset(10);
				break;
			case WEEK:
				barChart.setExtraBottomOffset(20);
				break;
			case YEAR:
				barChart.setExtraBottomOffset(10);
				break;
			case TOTAL:
				barChart.setExtraBottomOffset(10);
				break;
			case MONTH:
				barChart.setExtraBottomOffset(10);
				break;
			default:
				break;
			}
			List<XEntry> xEntries = null;
			// The bar chart handles type 5 with spaced month labels; type 0 and any type not
			// listed leave xEntries null.
			switch (chartParam.getxAxisType()) {
			case 1:
				xEntries = ChartUtil.createDayXEntrys();
				break;
			case 5:
				xEntries = ChartUtil.createMonthXEntrysInSpace(reqParam.getRequestDate());
				break;
			case 4:
				xEntries = ChartUtil.createMonthXEntrys();
				break;
			case 3:
				xEntries = ChartUtil.createWeekXEntrysInDayUnit(reqParam.getRequestDate());
				break;
			case 2:
				xEntries = ChartUtil.createWeekXEntrysInSecUnit(reqParam.getRequestDate());
				break;
			}
			barChart.updateDatas(pointerDatas, xEntries, yAxisScale);
			container.addView(barChart, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return barChart;
		}
	}
	
	/**
	 * Collections.sort needs the page data to be Comparable, so after each add or clear, the pages
	 * follow their natural order before the pager rebuilds them.
	 */
	private void update() {
		Collections.sort(chartPageDataList);
		this.notifyDataSetChanged();
	}
}
