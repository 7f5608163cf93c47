/*
 * A line chart view built on XFixedLineChart. The constructor configures it once, and each
 * updateDatas call clears it and rebuilds a single data set from ChartModelImpl items. The
 * caller's style settings (line and fill colour resources, fill and circle flags, circle size) are
 * applied through updateLineDateSet, and xIndexCompareSkip is passed into the data set's
 * constructor. All of these are read inside updateDatas, so they must be set before it is called.
 * When unitKey is 7 and the stored TEMP_UNIT preference is 1, values go through
 * MathUtil.tempConverterCToF before any divisor scaling. The Y axis is widened by a quarter on
 * each side where the data extends past zero.
 */
package com.draradex.rrgf.view.chart;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dorvovel.home.R;
import com.github.mikephil.charting.charts.XFixedLineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.XFixedLineDataSet;
import com.github.mikephil.charting.formatter.MyYAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnDrawListener;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.chart.ChartUtil;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.util.DeviceChartUtil;
import com.orhanobut.logger.Logger;
import com.draradex.rrgf.util.MathUtil;

import java.util.List;

public class UltraLineChart extends XFixedLineChart {

    private Context mContext;
    private Type.PlantChartDate dateKey;
    private int unitKey;
    private String unitStr;
    /**
     * Default is true; copied onto each new data set in updateLineDateSet.
     */
    private boolean enableFill = true;
    /**
     * Default is true; it controls both whether points are drawn and whether they are hollow.
     */
    private boolean enableCircle = true;
    /**
     * Point size applied to each new data set, replacing the 1f set in createLineDataSet.
     */
    private float circleSize = 5f;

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

    private boolean mutilLineAble = false;
    public void setMutilLineAble(boolean enable) {
        mutilLineAble = enable;
    }

    /**
     * Runs the general, base and axis setup steps in order; style and data are applied later
     * through updateDatas.
     */
    public UltraLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = getContext();
        setChartBaseProperty();
        setBarLineChartBaseProperty();
        setBarLineChartAxisProperty();
    }

    /**
     * Sets an empty description, no-data text from a string resource, disabled touch, a marker
     * popup and a hidden legend; every gesture callback only logs.
     */
    private void setChartBaseProperty(){
        setDescription("");
        setExtraBottomOffset(10f);
        //设置空标题
        setNoDataText(MyApplication.getAppContext().getResources().getString(R.string.ultralinechart_1));
        //启动触摸事件--禁止一切手势
        setTouchEnabled(false);
        //设置惯性滑动
        setDragDecelerationEnabled(false);//若设置为true,则让拖拽之后有继续减速滑动
        setDragDecelerationFrictionCoef(0.5f);//若设置为true,则持续滑动的减速系数，0-1,数值越小，滑动越长
        setMarkerView(new ChartMarkerView(mContext, R.layout.line_chart_marker, this));
        setDrawMarkerViews(true);
        setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Logger.d("");
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Logger.d("");
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                Logger.d("");
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                Logger.d("");
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                Logger.d("");
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                Logger.d("");
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                Logger.d("");
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                Logger.d("");
            }
        });

        Legend legend = getLegend();
        if(legend != null) {
            legend.setEnabled(false);
        }
        setHighlightFullBarEnabled(false);
        setHighlightPerTapEnabled(true);
    }

    /**
     * Dragging, all scaling and double-tap zoom are off, so the X range set in updateDatas always
     * stays fully visible.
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
        setDoubleTapToZoomEnabled(false);
        setHighlightPerDragEnabled(true);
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

    private void setBarLineChartAxisProperty() {

        // Loads the axis font from assets; Typeface.createFromAsset throws a RuntimeException if
        // the file is missing.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
        //linechart set
        //设置X轴的属性包括样式和显示效果
        XAxis xAxis = getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(1);
        // Keeps the first and last X labels inside the chart bounds instead of letting them clip
        // at the edges.
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisLineColor(mContext.getResources().getColor(R.color.chart_xaixs_line));
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.chart_x_lable_text));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);//底部SX轴
        xAxis.setTypeface(typeface);
        xAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));

        //YA轴的属性-左边
        YAxis axisLeft = getAxisLeft();
        axisLeft.setValueFormatter(new MyYAxisValueFormatter());
        // Starts at 0 but is reset in updateDatas once the data range is known.
        axisLeft.setAxisMinValue(0f);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setAxisLineWidth(1f);
        axisLeft.setDrawAxisLine(false);//左边YZ轴
        axisLeft.setDrawLabels(true);
        axisLeft.setDrawLimitLinesBehindData(false);
        //网格
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(mContext.getResources().getColor(R.color.chart_x_grid_line));
        axisLeft.setGridLineWidth(1f);
        axisLeft.enableGridDashedLine(2, 2, 0);
        //lable
        axisLeft.setTextColor(mContext.getResources().getColor(R.color.chart_x_lable_text));
        axisLeft.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));
        axisLeft.setTypeface(typeface);

        getAxisRight().setEnabled(false);
    }

    /**
     * Starts with no X values; updateDatas adds them after setData.
     */
    private LineData createLineData() {
        LineData data = new LineData();
        data.setDrawValues(false);
        return data;
    }

    private XFixedLineDataSet createLineDataSet(String label){
        // The entry list starts as null and is filled through addEntry; xIndexCompareSkip is read
        // at this moment, so it must be set before updateDatas.
        XFixedLineDataSet fixedLineDataSet = new XFixedLineDataSet(null,label,xIndexCompareSkip);
        fixedLineDataSet.setColor(mContext.getResources().getColor(R.color.station_linechart_line_color));
        fixedLineDataSet.setDrawValues(false);//不绘制值
        fixedLineDataSet.setHighlightEnabled(true);
        fixedLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);//设置该数据跟随哪个YZ轴
        fixedLineDataSet.setVisible(true);
        fixedLineDataSet.setDrawVerticalHighlightIndicator(true);
        fixedLineDataSet.setDrawHorizontalHighlightIndicator(false);
        fixedLineDataSet.setHighlightLineWidth(1f);
        fixedLineDataSet.setHighLightColor(mContext.getResources().getColor(R.color.device_chart_marker));
        // These fill and circle defaults are overwritten by updateLineDateSet straight after
        // creation.
        fixedLineDataSet.setDrawFilled(true);
        fixedLineDataSet.setFillAlpha(20);//透明度
        fixedLineDataSet.setFillColor(mContext.getResources().getColor(R.color.station_linechart_fill_color));
        //线
        fixedLineDataSet.setLineWidth(1f);
        //点
        fixedLineDataSet.setCircleColor(mContext.getResources().getColor(R.color.station_linechart_line_color));
        fixedLineDataSet.setCircleSize(1f);
        fixedLineDataSet.setDrawCircles(true);
        fixedLineDataSet.setDrawCircleHole(false);

        fixedLineDataSet.setCubicIntensity(0.05f);
        // With cubic drawing off, points are joined by straight segments and the cubic intensity
        // has no visible effect.
        fixedLineDataSet.setDrawCubic(false);

        return fixedLineDataSet;
    }

    /**
     * Colour resource ids default to 0, which getColor rejects, so both must be set before
     * updateDatas.
     */
    private int dataLineColorRes;
    private int fillColorRes;
    /**
     * Passed unchanged into each new XFixedLineDataSet.
     */
    private int xIndexCompareSkip;

    public void setEnableFill(boolean enableFill) {
        this.enableFill = enableFill;
    }

    public void setEnableCircle(boolean enableCircle) {
        this.enableCircle = enableCircle;
    }

    public void setCircleSize(float circleSize) {
        this.circleSize = circleSize;
    }

    public void setDataLineColorRes(int dataLineColorRes) {
        this.dataLineColorRes = dataLineColorRes;
    }

    public void setFillColorRes(int fillColorRes) {
        this.fillColorRes = fillColorRes;
    }

    public int getFillColorRes() {
        return fillColorRes;
    }

    public void setxIndexCompareSkip(int indexCompareSkip) {
        xIndexCompareSkip = indexCompareSkip;
    }

    /**
     * Applies the caller's colours, fill flag, circle flag and circle size over the defaults from
     * createLineDataSet.
     */
    private void updateLineDateSet(XFixedLineDataSet fixedLineDataSet){

        fixedLineDataSet.setColor(mContext.getResources().getColor(dataLineColorRes));
        fixedLineDataSet.setDrawFilled(enableFill);
        fixedLineDataSet.setFillColor(mContext.getResources().getColor(fillColorRes));//设置填充颜色
        fixedLineDataSet.setDrawCircleHole(enableCircle);//是否绘制空心点
        fixedLineDataSet.setCircleColor(mContext.getResources().getColor(dataLineColorRes));
        fixedLineDataSet.setDrawCircles(enableCircle);//设置是否绘制点POINT
        fixedLineDataSet.setCircleSize(circleSize);
    }

    public void updateDatas(List<? extends ChartModelImpl> datas,List<XEntry> xVals) {

        // A divisor of 0 means values are stored unscaled.
        updateDatas(datas,xVals,0);
    }

    public void updateDatas(List<? extends ChartModelImpl> datas,List<XEntry> xVals,int divisor) {

        // Clearing first means an early return leaves an empty chart rather than the previous
        // data.
        clear();
        // Returns when there is no list, or when the list is empty and no labels were given; an
        // empty list with labels still builds an empty data set.
        if (datas == null || (datas.size() == 0 && xVals == null)) {
            return;
        }

        // The unit is chosen from the raw maximum, before temperature conversion or division.
        unitStr = DeviceChartUtil.parseUnit(unitKey,ChartUtil.getMaxValue(datas),getContext());

        LineData data = createLineData();
        XFixedLineDataSet fixedLineDataSet = createLineDataSet("");
        updateLineDateSet(fixedLineDataSet);

        for(int i = 0; i < datas.size(); i++) {
            float lineDataValue = datas.get(i).getYValue();

            // 温度单位为华氏度时换算
            if (unitKey == 7) {
                // The preference is read again for every item; a missing value counts as 0, which
                // leaves values unconverted.
                int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
                if (tempUnit == 1) {
                    lineDataValue = (float)MathUtil.tempConverterCToF(lineDataValue);
                }
            }
            // Items with an X index of -1 are dropped entirely, so every point that should be
            // drawn needs an explicit index.
            if (datas.get(i).getXIndex() != -1) {
                if(divisor != 0) {
                    // Division happens after any temperature conversion and keeps 2 decimal
                    // places; for example, 1500 with divisor 1000 becomes 1.5.
                    fixedLineDataSet.addEntry(new Entry(BigDecimalUtils.divide(lineDataValue,divisor,2).floatValue(), datas.get(i).getXIndex(),datas.get(i).getXValue()));
                }else {
                    fixedLineDataSet.addEntry(new Entry(lineDataValue, datas.get(i).getXIndex(),datas.get(i).getXValue()));
                }
            }
        }
        data.addDataSet(fixedLineDataSet);

        // X values are added after setData; the notifyDataSetChanged call below makes the chart
        // take them into account.
        setData(data);

        // Supplied labels are used as given, and the X axis maximum is not changed on this path.
        if(xVals != null) {
            //手动写入X轴数据
            data.setXVals(xVals);
        }else {
            //跟随fixedLineDataSet的X轴自动生成并增长
            for(int i = 0;i < datas.size();i++) {
                data.addXValue(new XEntry(datas.get(i).getXValue(),i));
            }
            setXAxisMax(datas.size());
        }


        // An all-negative series caps the axis at 0; otherwise the top is 5/4 of the maximum. For
        // example, a maximum of 40 gives an axis top of 50.
        if(data.getYMax() < 0) {
            getAxisLeft().setAxisMaxValue(0);
        }else {
            getAxisLeft().setAxisMaxValue(data.getYMax() * 5f / 4f);
        }
        // A negative minimum is extended by a quarter, so -8 becomes -10; otherwise the axis
        // starts at 0.
        if(data.getYMin() < 0) {
            getAxisLeft().setAxisMinValue(data.getYMin() * 5f / 4f);
        }else {
            getAxisLeft().setAxisMinValue(0);
        }

        notifyDataSetChanged();
        // Allowing the visible range to equal the axis maximum keeps every point on screen at
        // once.
        setVisibleXRangeMaximum(mXAxis.getAxisMaximum());//根据axis自动展示

    }

    public void setXAxisMax(int max) {
        mXAxis.setAxisMaxValue(max);
    }



}
