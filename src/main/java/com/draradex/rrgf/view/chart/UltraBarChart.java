/*
 * A bar chart view built on the charting library's BarChart. The constructor configures it once:
 * gestures off, legend hidden, only the left Y axis shown, X labels at the bottom. After that,
 * each updateDatas call clears and rebuilds the whole chart from ChartModelImpl items. unitKey,
 * barColorRes and an optional fixed Y maximum are read inside updateDatas, so they must be set
 * before it is called. Each update also recomputes unitStr from unitKey and the largest value.
 * When the chart reports a long press on a bar, the bar's value and label are forwarded to the
 * ChartGuestListener.
 */
package com.draradex.rrgf.view.chart;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dorvovel.home.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.MyYAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnDrawListener;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.chart.ChartUtil;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.util.DeviceChartUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class UltraBarChart extends BarChart{

    private Context mContext;
    /**
     * -1 is the sentinel for "derive the axis maximum from the data" (125% of the tallest bar);
     * any other value set through setYAxisMax is used unchanged on every later update.
     */
    private float yMax = -1f;
    /**
     * Optional; while null, long presses are ignored.
     */
    private ChartGuestListener chartGuestListener;


    private Type.PlantChartDate dateKey;
    /**
     * Passed with the data maximum to DeviceChartUtil.parseUnit in updateDatas to produce unitStr.
     */
    private int unitKey;
    /**
     * Null until the first updateDatas call that passes the empty-input check; recomputed on each
     * such call.
     */
    private String unitStr;
    public String getUnitStr() {
        return unitStr;
    }

    public int getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(int unitKey) {
        this.unitKey = unitKey;
    }

    public Type.PlantChartDate getDateKey() {
        return dateKey;
    }

    public void setDateKey(Type.PlantChartDate dateKey) {
        this.dateKey = dateKey;
    }

    /**
     * Runs the four setup steps in order: general chart behaviour, bar/line base settings, bar
     * styling, then axes.
     */
    public UltraBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = getContext();
        setChartBaseProperty();
        setBarLineChartBaseProperty();
        setBarChartProperty();
        setBarLineChartAxis();
    }

    private void setChartBaseProperty(){

        setDescription("");
        setExtraBottomOffset(10f);
        //设置空标题
        setNoDataText("");
        // The no-data description comes from the application context's resources rather than this
        // view's context.
        setNoDataTextDescription(MyApplication.getAppContext().getResources().getString(R.string.ultrabarchart_1));
        //启动触摸事件--禁止一切手势
        setTouchEnabled(false);

        //设置惯性滑动
        setDragDecelerationEnabled(false);//若设置为true,则让拖拽之后有继续减速滑动
        setDragDecelerationFrictionCoef(0.5f);//若设置为true,则持续滑动的减速系数，0-1,数值越小，滑动越长
        // Popup shown over the highlighted bar, inflated from line_chart_marker.
        setMarkerView(new ChartMarkerView(getContext(), R.layout.line_chart_marker, this));
        setDrawMarkerViews(true);

        setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                // Maps the press position to a bar; the result is null when the press hits no bar,
                // and mData is null before any data is set.
                Highlight highlight = getHighlightByTouchPoint(me.getX(),me.getY());
                if(highlight == null || mData == null) {
                    return;
                }

                // mData holds the BarData that updateDatas passes to setData, so the cast matches
                // what this class stores.
                Entry e = ((BarData) mData).getEntryForHighlight(highlight);
                if(e == null) {
                    return;
                }
                if(chartGuestListener != null) {
                    // getData returns the object given as the third BarEntry argument in
                    // updateDatas (the item's X value), cast to String here.
                    chartGuestListener.onLongPressed(e.getVal(),(String) e.getData());
                }
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });

        // Starts a 600 ms horizontal reveal animation when the view is constructed.
        animateX(600);

        Legend legend = getLegend();
        if(legend != null) {
            legend.setEnabled(false);
        }

        setHighlightFullBarEnabled(false);
        setHighlightPerTapEnabled(true);

    }

    /**
     * Turns off dragging and every form of scaling, so the full X range set in updateDatas stays
     * in view; the draw listener only logs.
     */
    private void setBarLineChartBaseProperty() {
        //设置不绘制边框
        setDrawBorders(false);

        setDragEnabled(false);
        setScaleEnabled(false);
        setScaleXEnabled(false);
        setScaleYEnabled(false);
        setPinchZoom(false);

        setAutoScaleMinMaxEnabled(false);
        setDoubleTapToZoomEnabled(true);
        setHighlightPerDragEnabled(true);//若设置为false，则拖拽不会调用高亮点的显示

        setOnDrawListener(new OnDrawListener() {
            @Override
            public void onEntryAdded(Entry e) {
                Logger.d(e.toString());
            }

            @Override
            public void onEntryMoved(Entry e) {
                Logger.d(e.toString());
            }

            @Override
            public void onDrawFinished(DataSet<?> dataSet) {
                Logger.d(dataSet.getLabel());
            }
        });
    }

    /**
     * Bars are drawn without shadows or a highlight arrow, and value text is not placed above
     * bars.
     */
    private void setBarChartProperty(){
        setDrawBarShadow(false);
        setDrawHighlightArrow(false);
        setDrawValueAboveBar(false);
    }

    private void setBarLineChartAxis() {

        // Loads the axis font from assets on each construction; Typeface.createFromAsset throws a
        // RuntimeException if the file is missing.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
        //barchart set
        //设置X轴的属性包括样式和显示效果
        XAxis xAxis = getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(5);
        xAxis.setAvoidFirstLastClipping(false);
        // Zero skipped labels means every X label is drawn.
        xAxis.setLabelsToSkip(0);
        xAxis.setAxisLineColor(mContext.getResources().getColor(R.color.chart_xaixs_line));
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.chart_x_lable_text));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);//底部SX轴
        xAxis.setTypeface(typeface);
        xAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));

        //YA轴的属性-左边
        YAxis axisLeft = getAxisLeft();
        // Bars grow from a Y axis fixed at 0; only the maximum is adjusted in updateDatas.
        axisLeft.setAxisMinValue(0f);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setValueFormatter(new MyYAxisValueFormatter());
        axisLeft.setAxisLineWidth(1f);
        axisLeft.setDrawAxisLine(false);//左边YZ轴
        axisLeft.setDrawLabels(true);
        axisLeft.setDrawLimitLinesBehindData(false);

        //网格
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(mContext.getResources().getColor(R.color.chart_x_grid_line));
        axisLeft.setGridLineWidth(1f);
        // Dashed grid lines: 2 px drawn, 2 px gap, phase 0.
        axisLeft.enableGridDashedLine(2, 2, 0);
        //lable
        axisLeft.setTextColor(mContext.getResources().getColor(R.color.chart_x_lable_text));
        axisLeft.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));
        axisLeft.setTypeface(typeface);

        // Only the left axis is shown, matching the LEFT dependency given to the data set.
        getAxisRight().setEnabled(false);
    }


    private BarData createBarData(List<XEntry> dataXVals) {
        BarData data = new BarData(dataXVals);
        data.setDrawValues(false);
        data.setHighlightEnabled(true);
        return data;
    }

    /**
     * XValsCount picks the gap between bars through ChartUtil.getSpacePercent. The colour set here
     * is replaced by barColorRes in updateDatas.
     */
    private BarDataSet createBarDataSet(List<BarEntry> dataYVals,int XValsCount){
        BarDataSet set = new BarDataSet(dataYVals,"");
        set.setColor(mContext.getResources().getColor(R.color.station_barchart_fill_color));
        set.setDrawValues(false);//不绘制值
        set.setHighlightEnabled(true);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setLabel("label");
        set.setVisible(true);
        set.setBarSpacePercent(ChartUtil.getSpacePercent(XValsCount));//bar的间距，百分比[0,100]
        set.setHighLightAlpha(100);
        set.setHighLightColor(mContext.getResources().getColor(R.color.device_chart_marker));
        return set;
    }

    /**
     * Colour resource id for the bars; it defaults to 0, which getColor rejects, so it must be set
     * before updateDatas.
     */
    private int barColorRes;

    public void setBarColorRes(int barColorRes) {
        this.barColorRes = barColorRes;
    }

    public int getBarColorRes() {
        return barColorRes;
    }

    /**
     * A divisor of 0 means values are drawn unscaled.
     */
    public void updateDatas(List<? extends ChartModelImpl> datas,List<XEntry> xVals) {
        updateDatas(datas,xVals,0);

    }

    public void updateDatas(List<? extends ChartModelImpl> datas,List<XEntry> xVals,int divisor) {

        // The previous data is cleared first, so an early return below leaves the chart empty
        // rather than stale.
        clear();
        // Returns when there is no list, or when the list is empty and no labels were given; an
        // empty list with labels still draws the labelled axis with no bars.
        if (datas == null || (datas.size() == 0 && xVals == null)) {
            return;
        }

        // The unit is chosen from the raw maximum, before any divisor scaling.
        unitStr = DeviceChartUtil.parseUnit(unitKey,ChartUtil.getMaxValue(datas),getContext());

        BarData data;

        // With no labels supplied, one label is generated per item at index i. For example, 3
        // items give labels 0, 1, 2 and an X axis maximum of 3.
        if(xVals == null) {
            //没有X轴数据,则自动生成
            List<XEntry> newXEntryList = new ArrayList<>();
            for(int i = 0;i < datas.size();i++) {
                XEntry xEntry = new XEntry(datas.get(i).getXValue(),i);
                newXEntryList.add(xEntry);
            }
            data = createBarData(newXEntryList);
            setXAxisMax(newXEntryList.size());
        }else {
            //获得BarData-XVals
            data = createBarData(xVals);
            setXAxisMax(xVals.size());
        }

        //获得BarDataSet-YVals
        List<BarEntry> dataYVals = new ArrayList<>();
        for(int i = 0; i < datas.size(); i++){
            // Scaled values are divided and kept to 2 decimal places; for example, 1500 with
            // divisor 1000 becomes 1.5.
            if (divisor != 0) {
                float val = BigDecimalUtils.divide(datas.get(i).getYValue(),divisor,2).floatValue();
                // An X index of -1 places the bar by its list position; any other value places it
                // at that label index. For example, the third item with X index 5 is drawn at
                // label 5.
                if(datas.get(i).getXIndex() == -1){
                    dataYVals.add(new BarEntry(val, i,datas.get(i).getXValue()));
                }else{
                    dataYVals.add(new BarEntry(val, datas.get(i).getXIndex(),datas.get(i).getXValue()));
                }
            }else {
                if(datas.get(i).getXIndex() == -1){
                    dataYVals.add(new BarEntry(datas.get(i).getYValue(), i,datas.get(i).getXValue()));
                }else{
                    dataYVals.add(new BarEntry(datas.get(i).getYValue(), datas.get(i).getXIndex(),datas.get(i).getXValue()));
                }
            }
        }

        //获得SetData
        BarDataSet set = createBarDataSet(dataYVals,data.getXValCount());
        // Replaces the default colour from createBarDataSet with the caller's barColorRes.
        set.setColor(mContext.getResources().getColor(barColorRes));

        data.addDataSet(set);
        setData(data);
        // With the sentinel, the axis top is 5/4 of the tallest bar. For example, a tallest bar of
        // 80 gives an axis maximum of 100, leaving headroom above it.
        if (yMax == -1) {
            getAxisLeft().setAxisMaxValue(data.getYMax() * 5f / 4f);
        } else {
            getAxisLeft().setAxisMaxValue(yMax);
        }
        // Recomputes axis ranges from the new data before the redraw is requested.
        notifyDataSetChanged();
        invalidate();
        // Allowing the visible range to equal the axis maximum keeps every bar on screen at once.
        setVisibleXRangeMaximum(mXAxis.getAxisMaximum());
    }

    public void setXAxisMax(int value){
        mXAxis.setAxisMaxValue(value);
    }

    /**
     * Takes effect on the next updateDatas call; passing -1 restores the automatic maximum.
     */
    public void setYAxisMax(float value){
        yMax = value;
    }

    public void setOnChartGuestListener(ChartGuestListener chartGuestListener) {
        this.chartGuestListener = chartGuestListener;
    }
}
