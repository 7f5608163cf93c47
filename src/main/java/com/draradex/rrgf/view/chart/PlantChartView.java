/*
 * A swipeable chart of one plant's data, a page per period, loaded one page at a time through a
 * data helper. The parameter picker chooses the chart item and the granularity (DAY, MONTH, YEAR
 * or TOTAL), and each pick sends a request. Results come back through the helper callback into
 * updateChartData, which adds pages to the adapter. The arrow buttons and pull-to-refresh move
 * between loaded pages and request the neighbouring period at either end. The vpState field links
 * a request to where the pager lands when its result arrives. init must run before any request,
 * because it stores the plant id and time zone and registers the picker listener.
 */
package com.draradex.rrgf.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.dorvovel.home.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.handmark.pulltorefresh.extras.viewpager.PullToRefreshViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.adapter.PlantChartPageAdapter;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.chart.BaseChartParam;
import com.draradex.rrgf.bean.chart.PlantChartPageData;
import com.draradex.rrgf.bean.chart.PlantChartParam;
import com.draradex.rrgf.bean.chart.PlantChartReqParam;
import com.draradex.rrgf.chart.ChartUtil;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.help.OnPageDataReceiveListener;
import com.draradex.rrgf.help.PlantChartDataHelper;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.DeviceChartUtil;
import com.draradex.rrgf.view.StationChartParamPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class PlantChartView extends AbsFrameLayout<AbstractActivity> {
    private TextView tvChartUnit;
    private TextView tvDate;
    private PullToRefreshViewPager viewPager;
    private StationChartParamPicker paramPicker;
    private ImageButton btnLeft;
    private ImageButton btnRight;
    private TextView tvTotal;

    private PlantChartDataHelper chartDataHelper;
    private PlantChartPageAdapter adapter;
    // 长按图表后指定的请求日期
    private Date assignDate;
    /**
     * Direction of the last paging request. TO_RIGHT makes updateChartData select the last adapter
     * page once the result arrives; TO_LEFT leaves the current selection alone.
     */
    private Type.ViewPagerDirection vpState = Type.ViewPagerDirection.TO_LEFT;

    private ViewPagerChartEventListener<PlantChartPageData> pageDataChangedListener;
    /**
     * Sent with every request; zero until init sets it.
     */
    private long plantId;
    /**
     * Read only when the picker listener has to default to the current date, to convert it into
     * the plant's zone.
     */
    private TimeZone plantTimezone;

    public PlantChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.plant_chart_view_layout, this);

        tvChartUnit = (TextView) findViewById(R.id.tvChartUnit);
        tvDate = (TextView) findViewById(R.id.tvDate);
        viewPager = (PullToRefreshViewPager) findViewById(R.id.view_pager);

        paramPicker = (StationChartParamPicker) findViewById(R.id.stationChartParamPicker);
        btnLeft = (ImageButton) findViewById(R.id.btnL);
        btnRight = (ImageButton) findViewById(R.id.btnR);
        tvTotal = (TextView) findViewById(R.id.tvTotal);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the first loaded page the left arrow requests the previous period instead of
                // moving, as pull-down does.
                int curIndex = viewPager.getRefreshableView().getCurrentItem();
                if (curIndex > 0) {
                    viewPager.getRefreshableView().setCurrentItem(curIndex - 1);
                }
                // 最左侧
                else if (curIndex == 0) {
                    handlePostRequest();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int curIndex = viewPager.getRefreshableView().getCurrentItem();
                // At the last page the right arrow asks for the next period, which
                // handlePreRequest refuses when there is none.
                if (curIndex < adapter.getCount() - 1) {
                    viewPager.getRefreshableView().setCurrentItem(curIndex + 1);
                }
                // 最右侧
                else if (curIndex == adapter.getCount() - 1) {
                    handlePreRequest();
                }
            }
        });
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default to today, then prefer the shown page's request date so the picker opens
                // on what is shown.
                Date date = DateTimeUtil.getCurrentDate();
                if(getCurrentPageData() != null){
                    date = getCurrentPageData().getReqParam().getRequestDate();
                }
                // Without a chosen granularity there is no picker type to build.
                if (getCurrentChartDate() == null) {
                    return;
                }
                // createTimePicker returns null for TOTAL, so the date text does nothing on the
                // all-time chart.
                TimePickerView pvTime = createTimePicker(getCurrentChartDate(), date);
                if(pvTime != null) {
                    pvTime.show(v);
                }

            }
        });

        // viewpager的监听器
        viewPager.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ViewPager>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ViewPager> refreshView) {
                // Pull-down goes back in time (handlePostRequest rolls to the previous date), and
                // pull-up goes forward through handlePreRequest.
                handlePostRequest(); // 向左子瞟
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ViewPager> refreshView) {
                handlePreRequest(); // 向右子瞟
            }
        });
        viewPager.getRefreshableView().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Runs on user swipes and on programmatic setCurrentItem; the header, unit, total
                // and arrows are rebuilt from the selected page's own data.
                PlantChartPageData lastestData = adapter.getItem(position);

                PlantChartParam chartParam = lastestData.getReqParam().getChartParam();

                // 读取列表最高值判断单位是否需要改变
                float value = ChartUtil.getMaxValue(lastestData.getPointerDatas());
                // The unit depends on the page's largest value, so two pages of the same chart can
                // show different units.
                String unit = DeviceChartUtil.parseUnit(chartParam.getUnitKey(), value, getContext());
                tvChartUnit.setText(unit);
                tvDate.setText(DeviceChartUtil.converStartEndDate(lastestData.getStartDate(), lastestData.getEndDate(), chartParam.getDateKey()));
                updateTotalValue(lastestData);
                updateMoreBtnVisiable(lastestData);
                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onPageDataChanged(lastestData);
                }
            }
        });

        // Every request goes through this helper; a success is handled exactly like an externally
        // pushed page.
        chartDataHelper = new PlantChartDataHelper(mPActivity, new OnPageDataReceiveListener<PlantChartPageData>() {
            @Override
            public void onSuccess(PlantChartPageData data) {
                updateChartData(data);
            }

            @Override
            public void onError() {
                // A failed request empties the pages only when they belong to another chart than
                // the one picked, as after a switch of chart; when an earlier or later page of the
                // shown chart fails, its pages stay.
                PlantChartReqParam shown = getCurrentReqParam();
                if (shown == null || shown.getChartParam().getPlantChartItem() != getCurrentChartItem()
                        || shown.getChartParam().getDateKey() != getCurrentChartDate()) {
                    adapter.clear();
                }
            }

            @Override
            public void onFinish() {
                // Ends the pull-to-refresh spinner, which otherwise stays visible after a paging
                // request.
                viewPager.onRefreshComplete();
            }
        });

        // Chart gestures on any page are forwarded to the external listener; a long press also
        // drills down to a finer granularity.
        adapter = new PlantChartPageAdapter(getContext(), new ChartGuestListener() {
            @Override
            public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
                if (pageDataChangedListener != null) {
                    // The cast needs each chart entry's attached data to be a String (or null),
                    // which is passed as the point's date label.
                    pageDataChangedListener.onChartValueSelected(entry.getVal(), (String) entry.getData());
                }
            }

            @Override
            public void onNothingSelected() {
                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onChartNothingSelected();
                }
            }

            @Override
            public void onLongPressed(float value, String curDate) {
                // A null label marks a point with no data, so there is nothing to drill into.
                if (curDate == null) { // no data
                    return;
                }
                Type.PlantChartDate curDateKey = getCurrentChartDate();
                Type.PlantChartItem currentChartItem = getCurrentChartItem();
                // Income has no daily chart, so a monthly income chart cannot drill down.
                if (currentChartItem == Type.PlantChartItem.INCOME && curDateKey == Type.PlantChartDate.MONTH) {
                    return;
                }
                // String.matches needs the whole label to match, so a day, month or year label
                // each takes exactly one branch; anything else, such as the total label, stops
                // here.
                if (curDate.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}")) {
                    assignDate = DateTimeUtil.getDateFromTimeStr(curDate, "yyyy-MM-dd");
                } else if (curDate.matches("[0-9]{4}-[0-9]{2}")) { // 月
                    assignDate = DateTimeUtil.getDateFromTimeStr(curDate, "yyyy-MM");
                } else if (curDate.matches("[0-9]{4}")) {
                    assignDate = DateTimeUtil.getDateFromTimeStr(curDate, "yyyy");
                    // roll takes the amount before the field: Calendar.YEAR (1) is the amount and 2
                    // is Calendar.MONTH, so the date moves one month into the pressed year, away
                    // from its first instant; the pressed year is the one requested.
                    assignDate = DateTimeUtil.roll(assignDate, Calendar.YEAR, 2);
                } else { // 总，不处理
                    return;
                }
                // The drill-down only happens with a listener set. DAY is already the finest
                // level, so no switch occurs there. For the other levels the picker goes one level
                // finer, and the listener in init then uses assignDate and clears it.
                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onLongPressed(value, curDate);
                    switch (curDateKey) {
                        case DAY:
                            break;
                        case MONTH:
                            paramPicker.setChartType(Type.PlantChartDate.DAY, currentChartItem, true);
                            break;
                        case YEAR:
                            paramPicker.setChartType(Type.PlantChartDate.MONTH, currentChartItem, true);
                            break;
                        case TOTAL:
                            paramPicker.setChartType(Type.PlantChartDate.YEAR, currentChartItem, true);
                            break;
                    }
                }
            }
        });
        // The adapter is attached last, after it exists, so the page-change listener above never
        // runs with a null adapter.
        viewPager.getRefreshableView().setAdapter(adapter);
    }

    /**
     * The third argument is a chart item despite its name. Both it and chartDate set the picker's
     * first selection, and hasIncome is passed as the picker's boolean flag.
     */
    public void init(long plantId, Type.PlantChartDate chartDate, Type.PlantChartItem chartDate1, Type.InstallationType installationType, TimeZone plantTimezone, boolean hasIncome) {
        this.plantId = plantId;
        this.plantTimezone = plantTimezone;
        // Picker items depend on the installation type and must be set before the chart type is
        // chosen.
        paramPicker.updateItem(installationType);
        paramPicker.setOnParamPickedListener(new StationChartParamPicker.OnParamPickedListener() {
            @Override
            public void onParamPicked(PlantChartParam chartParam) {
                // Income has no daily view, so the pick is swapped for daily production, and no
                // request is made for the rejected pick.
                if (chartParam.getPlantChartItem() == Type.PlantChartItem.INCOME && chartParam.getDateKey() == Type.PlantChartDate.DAY) {
                    paramPicker.setChartType(Type.PlantChartDate.DAY, Type.PlantChartItem.PRODUCT, true);
                    return;
                }
                // The all-time chart has no neighbouring periods, so pulling is turned off for it.
                if (chartParam.getDateKey() == Type.PlantChartDate.TOTAL) {
                    viewPager.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    viewPager.setMode(PullToRefreshBase.Mode.BOTH);
                }


                Date curDate;
                // Date choice: a long-press date comes first and is used once; otherwise keep the
                // shown page's date when the granularity is unchanged; otherwise use the current
                // date in the plant's zone.
                if (assignDate == null) {
                    PlantChartPageData lastePageData = getCurrentPageData();
                    if (!(lastePageData != null && lastePageData.getReqParam() != null && lastePageData.getReqParam().getChartParam().getDateKey().equals(chartParam.getDateKey()))) {
                        curDate = DateTimeUtil.changeStringFormat(DateTimeUtil.getCurrentDate(), plantTimezone);
                    } else {
                        curDate = lastePageData.getReqParam().getRequestDate();
                    }
                } else {
                    curDate = assignDate;
                    assignDate = null;
                }

                PlantChartReqParam reqParam = new PlantChartReqParam(chartParam, curDate, plantId);

                // The adapter is not cleared here; updateChartData clears it when the returned
                // page belongs to another item or granularity.
                chartDataHelper.reqData(reqParam);
                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onParamChanged(chartParam);
                }
            }
        });
        paramPicker.setChartType(chartDate, chartDate1, hasIncome);
        // First load, for the current date and the picker's parameters as they stand after
        // setChartType.
        PlantChartReqParam reqParam = new PlantChartReqParam(paramPicker.getCurrentParam(), DateTimeUtil.getCurrentDate(), this.plantId);
        chartDataHelper.reqData(reqParam);
    }

    /**
     * Only production charts with a current value show the total; the label text is still set for
     * every granularity, with "--" when there is no value.
     */
    private void updateTotalValue(PlantChartPageData data) {
        String strTotal = "--";
        if (data.getCurrentValue() != null) {
            if (data.getReqParam().getChartParam().getPlantChartItem() == Type.PlantChartItem.PRODUCT) {
                strTotal = data.getCurrentValue().toEnergySpanStr(15, 13).toString();
                tvTotal.setVisibility(VISIBLE);
            } else {
                tvTotal.setVisibility(GONE);
            }
        } else {
            tvTotal.setVisibility(GONE);
        }
        // The prefix follows the picker's granularity, not the data's, so the two can differ while
        // a request for a new pick is pending.
        switch (getCurrentChartDate()) {
            case DAY:
                tvTotal.setText(mPActivity.getString(R.string.plant_chart_1) + strTotal);
                break;
            case MONTH:
                tvTotal.setText(mPActivity.getString(R.string.plant_chart_2) + strTotal);
                break;
            case YEAR:
                tvTotal.setText(mPActivity.getString(R.string.plant_chart_3) + strTotal);
                break;
            case TOTAL:
                tvTotal.setText(mPActivity.getString(R.string.plant_chart_4) + strTotal);
                break;
        }
    }

    /**
     * TOTAL hides both arrows. Otherwise the left arrow always shows, and the right one shows only
     * while a later period exists after the page's request date.
     */
    private void updateMoreBtnVisiable(PlantChartPageData data) {
        // 总图表
        if (getCurrentChartDate() != Type.PlantChartDate.TOTAL
                // 没有下一个日期时隐藏右按钮
                && !DeviceChartUtil.hasNextDate(data.getReqParam().getRequestDate(), getCurrentChartDate())) {
            btnLeft.setVisibility(VISIBLE);
            btnRight.setVisibility(GONE);
        } else if (getCurrentChartDate() != Type.PlantChartDate.TOTAL) {
            btnLeft.setVisibility(VISIBLE);
            btnRight.setVisibility(VISIBLE);
        } else {
            btnLeft.setVisibility(GONE);
            btnRight.setVisibility(GONE);
        }
    }

    /**
     * Header and arrows are set from the new page before the adapter changes, because the result
     * may be for another period than the one currently selected.
     */
    public void updateChartData(PlantChartPageData pageData) {
        updateMoreBtnVisiable(pageData);
        updateTotalValue(pageData);
        // Compared with the selected page, not the new one: a different item or granularity means
        // the old pages belong to another chart and are dropped.
        PlantChartPageData latestData = getCurrentPageData();
        PlantChartParam reqChartParam = pageData.getReqParam().getChartParam();
        if (latestData != null) {
            PlantChartParam latestChartParam = latestData.getReqParam().getChartParam();
            // 图表大类别数据被改变了，数据要全局清空
            if (!(latestChartParam.getPlantChartItem().equals(reqChartParam.getPlantChartItem()) && latestChartParam.getDateKey() == reqChartParam.getDateKey())) {
                adapter.clear();
            }
        }

        adapter.addChartPageData(pageData);
        // 从右到左，加载定位在最后一个
        if (vpState == Type.ViewPagerDirection.TO_RIGHT) {
            // Jump without animation, so a page loaded to the right shows at once; a TO_LEFT load
            // keeps the current index.
            viewPager.getRefreshableView().setCurrentItem(adapter.getCount() - 1, false);
        }

        // 读取列表最高值判断单位是否需要改变
        float value = ChartUtil.getMaxValue(pageData.getPointerDatas());
        String unit = DeviceChartUtil.parseUnit(reqChartParam.getUnitKey(), value, getContext());
        tvChartUnit.setText(unit);
        tvDate.setText(DeviceChartUtil.converStartEndDate(pageData.getStartDate(), pageData.getEndDate(), reqChartParam.getDateKey()));
        if (pageDataChangedListener != null) {
            pageDataChangedListener.onPageDataChanged(pageData);
        }
    }

    /**
     * Reloads the current chart for another date, discarding every loaded page; nothing happens
     * while no page is shown.
     */
    public void doReqData(Date curDate) {
        PlantChartReqParam lastestReqParam = getCurrentReqParam();
        if (lastestReqParam != null) {
            PlantChartReqParam tmpReqParam = new PlantChartReqParam(lastestReqParam.getChartParam(), curDate, plantId);
            adapter.clear();
            chartDataHelper.reqData(tmpReqParam);
        }
    }

    /**
     * Like doReqData, but the item and granularity come from the arguments rather than the current
     * page. The picker only builds the parameter, so its own selection is left as it was.
     */
    public void doReqDate(Type.PlantChartDate chartDate, Type.PlantChartItem chartItem, Date curDate) {
        PlantChartReqParam tmpReqParam = new PlantChartReqParam(paramPicker.createParam(chartItem, chartDate), curDate, plantId);
        adapter.clear();
        chartDataHelper.reqData(tmpReqParam);
    }

    /**
     * Null while no page is shown; paging, date picking and doReqData all depend on that check.
     */
    public PlantChartReqParam getCurrentReqParam() {
        PlantChartPageData lastestPageData = getCurrentPageData();
        if (lastestPageData != null) {
            return lastestPageData.getReqParam();
        }
        return null;
    }

    /**
     * The page under the pager's current index, which is what every "current" query in this view
     * reads.
     */
    public PlantChartPageData getCurrentPageData() {
        return adapter.getItem(viewPager.getRefreshableView().getCurrentItem());
    }

    /**
     * Only the no-op subclass is accepted, so callers override just the callbacks they need.
     */
    public void setOnPageDataChangedListener(SimpleViewPagerChartEventListener deviceViewPagerChartEventListener) {
        this.pageDataChangedListener = deviceViewPagerChartEventListener;
    }

    /**
     * Granularity and item are read from the picker's selection, which can run ahead of the loaded
     * pages.
     */
    public Type.PlantChartDate getCurrentChartDate() {
        return paramPicker.getCurrentChartDate();
    }

    public Type.PlantChartItem getCurrentChartItem() {
        return paramPicker.getCurrentChartItem();
    }

    /**
     * Empty implementations of every callback, so a caller can override only the ones it needs.
     */
    public static class SimpleViewPagerChartEventListener
            implements ViewPagerChartEventListener<PlantChartPageData> {
        @Override
        public void onChartValueSelected(float value, String curDate) {

        }

        @Override
        public void onChartNothingSelected() {

        }

        @Override
        public void onLongPressed(float value, String curDate) {

        }

        @Override
        public void onParamChanged(BaseChartParam baseChartParam) {

        }

        @Override
        public void onPageDataChanged(PlantChartPageData pageData) {

        }
    }

    /**
     * Requests the period after the current page's request date, and only when DeviceChartUtil
     * reports that such a period exists.
     */
    private void handlePreRequest() {
        PlantChartPageData lastestData = getCurrentPageData();
        if (lastestData != null) {
            PlantChartReqParam lastestReqParam = lastestData.getReqParam();
            if (DeviceChartUtil.hasNextDate(lastestReqParam.getRequestDate(), lastestReqParam.getChartParam().getDateKey()) // check是否有数据刷新
            ) {
                // Set before the request so that its result is selected once it is added as the
                // rightmost page.
                vpState = Type.ViewPagerDirection.TO_RIGHT;
                Date preDate = DeviceChartUtil.rollNextDate(lastestReqParam.getRequestDate(), lastestReqParam.getChartParam().getDateKey());
                PlantChartReqParam tmpReqParam = new PlantChartReqParam(lastestReqParam.getChartParam(), preDate, plantId);
                chartDataHelper.reqData(tmpReqParam);
            } else {
                // No later period: tell the user and end the spinner here, since no request is
                // made and so no finish callback will stop it.
                ToastUtil.showViewToastShort(mPActivity, mAppContext.getString(R.string.devicechartview_1), -1);
                viewPager.onRefreshComplete();
            }
        }
    }

    /**
     * Requests the period before the current page's request date; there is no lower bound check,
     * unlike the forward direction.
     */
    private void handlePostRequest() {
        PlantChartPageData lastestData = getCurrentPageData();
        if (lastestData != null) {
            vpState = Type.ViewPagerDirection.TO_LEFT;
            PlantChartReqParam lastestReqParam = lastestData.getReqParam();
            Date postDate = DeviceChartUtil.rollPrevDate(lastestReqParam.getRequestDate(), lastestReqParam.getChartParam().getDateKey());
            PlantChartReqParam tmpReqParam = new PlantChartReqParam(lastestReqParam.getChartParam(), postDate, plantId);
            chartDataHelper.reqData(tmpReqParam);
        }
    }

    /**
     * 创建时间选择类
     */
    private TimePickerView createTimePicker(Type.PlantChartDate chartDate1, Date selectDate) {
        // Picker columns follow the granularity; TOTAL and any other key get no picker.
        TimePickerView.Type chartType = null;
        switch (chartDate1) {
            case DAY:
                chartType = TimePickerView.Type.YEAR_MONTH_DAY;
                break;
            case MONTH:
                chartType = TimePickerView.Type.YEAR_MONTH;
                break;
            case YEAR:
                chartType = TimePickerView.Type.YEAR;
                break;
            default:
                return null;
        }
        // Selectable range runs from the fixed start date below up to the current date, so future
        // periods cannot be picked.
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(DateTimeUtil.getDateFromTimeStr("2000-01-01", "yyyy-MM-dd"));
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(DateTimeUtil.getCurrentDate());
        Calendar selectCalendar = Calendar.getInstance();
        selectCalendar.setTime(selectDate);
        // A picked date replaces all loaded pages with one request for the picker's current
        // parameters at that date.
        TimePickerView pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                adapter.clear();
                PlantChartReqParam reqParam = new PlantChartReqParam(paramPicker.getCurrentParam(), date, plantId);
                chartDataHelper.reqData(reqParam);
            }
        })
                .setType(chartType)
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(15)
                .setDate(selectCalendar)
                .setRangDate(startDate, endDate)
                .build();
        // Built but not shown; the caller shows it anchored to the tapped view.
        return pvTime;
    }
}
