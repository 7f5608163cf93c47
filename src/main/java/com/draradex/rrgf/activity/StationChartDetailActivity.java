/*
 * Shows a full-screen chart for one plant. afterView adds a PlantChartView to lyChart, sets it up
 * with the plant id, the starting date dimension and chart item, the parsed installation and the
 * plant time zone, and requests the starting date. Its listener rewrites the title, date range and
 * current value on each page change, and shows a calendar icon on the date text unless the
 * dimension is TOTAL. Tapping the date opens a picker matched to the dimension and feeds the
 * choice back to the chart. When the orientation preference is 1, a sensor listener, active
 * between onResumeFragments and onPause, closes the screen after both a landscape and a portrait
 * reading.
 */
package com.draradex.rrgf.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.chart.BaseChartParam;
import com.draradex.rrgf.bean.chart.PlantChartPageData;
import com.draradex.rrgf.bean.chart.PlantChartReqParam;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.util.DeviceChartUtil;
import com.draradex.rrgf.util.NumStrParseUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.view.chart.PlantChartView;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class StationChartDetailActivity extends AbstractActivity {

    TextView tvCurValue;

    TextView tvChartItem;

    TextView tvDate;


    FrameLayout lyChart;

    // 电站ID
    long plantId;
    // 电站时区
    TimeZone plantTimezone;
    /**
     * Raw value converted by StationUtil.parseInstallation before it reaches the chart.
     */
    int installation;
    // ChartView
    private PlantChartView plantChartView;
    // 初始的时间维度，图表项，时间
    Type.PlantChartDate plantChartDate;
    Type.PlantChartItem plantChartItem;
    /**
     * Requested once in afterView and preselected each time the picker opens; dates picked later
     * go only to the chart.
     */
    Date date;

    private MyOrientationDetector myOrientationDetector;
    /**
     * Bit flags: 0x01 once a portrait reading is seen, 0x02 once a landscape reading is seen.
     */
    private byte oriented;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The detector exists only when the stored preference is 1; with the default 0 it stays
        // null and the resume and pause hooks skip it.
        if (SharedPrefUtil.getInt(mAppContext, SharedPreKey.ORIENTATION, 0) == 1) {
            myOrientationDetector = new MyOrientationDetector(mPActivity);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Enabling here and disabling in onPause keeps sensor events off while the screen is not
        // in front.
        if (myOrientationDetector != null) {
            myOrientationDetector.enable();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (myOrientationDetector != null) {
            myOrientationDetector.disable();
        }
    }

    void afterView() {
        plantChartView = new PlantChartView(mPActivity, null);
        lyChart.addView(plantChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        plantChartView.init(plantId, plantChartDate, plantChartItem, StationUtil.parseInstallation(installation), plantTimezone, false);
        plantChartView.setOnPageDataChangedListener(new PlantChartView.SimpleViewPagerChartEventListener() {
            @Override
            public void onPageDataChanged(PlantChartPageData pageData) {
                // Any null along the page data to chart parameter chain skips the whole update.
                if (pageData != null && pageData.getReqParam() != null && pageData.getReqParam().getChartParam() != null) {
                    Type.PlantChartItem item = pageData.getReqParam().getChartParam().getPlantChartItem();
                    Type.PlantChartDate dateType = pageData.getReqParam().getChartParam().getDateKey();
                    // The day dimension uses one title format; the other dimensions use a second
                    // format, except self-consumption percent, which shows the bare item name.
                    if (dateType == Type.PlantChartDate.DAY) {
                        String itemName = mAppContext.getResources().getString(item.getTextRes2());
                        tvChartItem.setText(String.format(mAppContext.getString(R.string.stationchartdetailactivity_1), itemName));
                    } else {
                        String itemName = mAppContext.getResources().getString(item.getTextRes2());
                        if (item != Type.PlantChartItem.SELF_CONSUME_PERCENT) {
                            tvChartItem.setText(String.format(mAppContext.getString(R.string.stationchartdetailactivity_3), itemName));
                        } else {
                            // 自耗电率
                            tvChartItem.setText(itemName);
                        }
                    }

                    // 设置日期
                    Date startDate = pageData.getStartDate();
                    Date endDate = pageData.getEndDate();
                    tvDate.setText(DeviceChartUtil.converStartEndDate(startDate, endDate, pageData.getReqParam().getChartParam().getDateKey()));

                    // 设置当前值
                    NumStrParseUtil.FloatV curFloatV = pageData.getCurrentValue();
                    // 当前数值单位继承自图表项单位
                    int unit = pageData.getReqParam().getChartParam().getUnitKey();

                    if (dateType == Type.PlantChartDate.DAY) {
                        // 时间维度为天时，单位1改为2
                        if (unit == 1) {
                            // The value shown for the day dimension uses unit 2 where the chart
                            // item carries unit 1; other units and dimensions keep the item's
                            // unit.
                            unit = 2;
                        }
                    }

                    // 颜色根据图表项取
                    int color = getResources().getColor(pageData.getReqParam().getChartParam().getColorRes());

                    tvCurValue.setTextColor(color);
                    tvCurValue.setText(DeviceChartUtil.parseValue(curFloatV, unit, 15, 13, null));

                }
            }

            @Override
            public void onParamChanged(BaseChartParam param) {
                super.onParamChanged(param);
                // The icon shows exactly when the picker can open, since onTimePickerShow does
                // nothing for TOTAL.
                if (param != null && param.getDateKey() != Type.PlantChartDate.TOTAL) {
                    tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_chart_calendar), null);
                } else {
                    tvDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        });
        plantChartView.doReqDate(plantChartDate, plantChartItem, date);
    }


    void onTimePickerShow() {
        PlantChartReqParam reqParam = plantChartView.getCurrentReqParam();
        // A null parameter means the chart has no request yet, so no picker is shown.
        if (reqParam == null) {
            return;
        }

        Type.PlantChartDate dateKey = reqParam.getChartParam().getDateKey();
        // YEAR opens a year picker, MONTH a year-month picker, and DAY and WEEK a full date
        // picker.
        switch (dateKey) {
            case TOTAL:
                break;
            case YEAR:
                showTimePicker(TimePickerView.Type.YEAR);
                break;
            case MONTH:
                showTimePicker(TimePickerView.Type.YEAR_MONTH);
                break;
            case DAY:
            case WEEK:
                showTimePicker(TimePickerView.Type.YEAR_MONTH_DAY);
                break;
        }
    }


    private void showTimePicker(TimePickerView.Type type) {
        // Calendar months are zero-based, so the range below runs from 1 January 2000 to 31
        // December 2050.
        Calendar selDate = Calendar.getInstance();
        selDate.setTime(date);


        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2050, 11, 31);

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chart requests data for the picked date; its page listener then updates the
                // title, date and value texts.
                plantChartView.doReqData(date);
            }
        })

                .setType(type)
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selDate)
                .setRangDate(startDate, endDate)
                .build();
        pvTime.show();
    }


    void onBackBtn() {
        onBackKey();
    }


    public class MyOrientationDetector extends OrientationEventListener {

        public MyOrientationDetector(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int i) {
            // -1 is OrientationEventListener's unknown orientation, reported when the device lies
            // flat, and is ignored.
            if (i == -1) return;

            // Landscape covers 81 to 99 and 261 to 279 degrees, and portrait covers 1 to 9 and 351
            // to 358; angles such as 0, 10 or 100 fall in no window and change nothing.
            if ((i > 260 && i < 280) || (i > 80 && i < 100)) {
                // 横屏
                oriented |= 0x02;
            } else if ((i > 0 && i < 10) || (i > 350 && i < 359)) {
                // 竖屏
                oriented |= 0x01;
                // The check runs only on portrait readings, so a reading at 90 sets 0x02 and a
                // later reading at 5 makes 0x03, which clears the flags and closes the screen.
                if ((oriented & 0x03) == 0x03) {
                    oriented = 0x0000;
                    onBackBtn();
                }
            }
        }
    }

}
