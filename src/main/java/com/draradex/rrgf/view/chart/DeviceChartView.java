/*
 * Pages device history charts in a pull-to-refresh ViewPager, one page per period, with a
 * parameter picker that chooses the data item and period type. Pulling down or up, picking a
 * parameter, or calling doReqData builds a DeviceChartReqParam and hands it to
 * DeviceChartDataHelper. Its onSuccess callback adds the page to the adapter, clearing it first
 * when the item or period type changed, then refreshes the unit and date headers. vpState is
 * shared between the pull handlers and onSuccess to decide whether to jump to the newest page.
 * Events are passed on to an optional ViewPagerChartEventListener.
 */
package com.draradex.rrgf.view.chart;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.handmark.pulltorefresh.extras.viewpager.PullToRefreshViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.adapter.DeviceChartPageAdapter;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.chart.BaseChartParam;
import com.draradex.rrgf.bean.chart.DeviceChartPageData;
import com.draradex.rrgf.bean.chart.DeviceChartParam;
import com.draradex.rrgf.bean.chart.DeviceChartReqParam;
import com.draradex.rrgf.chart.ChartUtil;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.help.DeviceChartDataHelper;
import com.draradex.rrgf.help.OnPageDataReceiveListener;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.DeviceChartUtil;
import com.draradex.rrgf.view.devicechartpicker.DeviceChartParamPicker;
import com.draradex.rrgf.view.devicechartpicker.bean.DeviceChartPickerStruct;

import java.util.Date;

public class DeviceChartView extends AbsFrameLayout<AbstractActivity> {

    private TextView tvChartUnit;
    private TextView tvDate;
    private PullToRefreshViewPager viewPager;
    private DeviceChartParamPicker paramPicker;

    private DeviceChartDataHelper chartDataHelper;
    private DeviceChartPageAdapter adapter;
    private ViewPagerChartEventListener<DeviceChartPageData> pageDataChangedListener;

    private String deviceId;
    /**
     * Direction of the last pull; onSuccess only acts on TO_RIGHT, by showing the last page.
     */
    private Type.ViewPagerDirection vpState = Type.ViewPagerDirection.TO_LEFT;
   private long plantId;

    public DeviceChartView(Context context, AttributeSet attrs, long plantId) {
        super(context, attrs);
        inflate(getContext(), R.layout.chart_view_layout, this);
        this.plantId = plantId;
        tvChartUnit = (TextView) findViewById(R.id.tvChartUnit);
        tvDate = (TextView) findViewById(R.id.tvDate);
        viewPager = (PullToRefreshViewPager) findViewById(R.id.view_pager);
        paramPicker = (DeviceChartParamPicker) findViewById(R.id.picker);

        viewPager.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ViewPager>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ViewPager> pullToRefreshBase) {

                // With no page loaded there is no date to step from, so the pull does nothing.
                DeviceChartPageData curPageData = getCurrentPageData();

                if (curPageData == null) {
                    return;
                }

                vpState = Type.ViewPagerDirection.TO_LEFT;

                DeviceChartReqParam reqParam = curPageData.getReqParam();
                // The chart param object is shared with the current page and is reused by the new
                // request, so this flag changes on both.
                reqParam.getChartParam().setAppointedDate(false);

                // Requests the period before the current page's request date, e.g. the previous
                // day for a day chart.
                DeviceChartReqParam chartReqParam = new DeviceChartReqParam(
                        reqParam.getChartParam(),
                        DeviceChartUtil.rollPrevDate(reqParam.getRequestDate(),
                                reqParam.getChartParam().getDateKey()), deviceId);

                chartDataHelper.reqData(chartReqParam);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ViewPager> pullToRefreshBase) {
                DeviceChartPageData curPageData = getCurrentPageData();

                if (curPageData == null) {
                    return;
                }

                DeviceChartReqParam reqParam = curPageData.getReqParam();
                reqParam.getChartParam().setAppointedDate(false);
                // A later period is requested only if DeviceChartUtil reports one exists;
                // otherwise a toast is shown and the refresh spinner is stopped here, since no
                // request will reach onFinish.
                if (DeviceChartUtil.hasNextDate(reqParam.getRequestDate(),
                        reqParam.getChartParam().getDateKey())) {

                    vpState = Type.ViewPagerDirection.TO_RIGHT;

                    DeviceChartReqParam chartReqParam = new DeviceChartReqParam(
                            reqParam.getChartParam(),
                            DeviceChartUtil.rollNextDate(reqParam.getRequestDate(), reqParam
                                    .getChartParam().getDateKey()), deviceId);

                    chartDataHelper.reqData(chartReqParam);

                } else {
                    ToastUtil.showViewToastShort(mPActivity, mAppContext.getString(R.string.devicechartview_1), -1);
                    viewPager.onRefreshComplete();
                }
            }
        });

        viewPager.getRefreshableView().addOnPageChangeListener(new ViewPager
                .SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Swiping between loaded pages makes no request; it only updates the unit, date
                // text and picker from the cached page data.
                DeviceChartPageData pageData = adapter.getItem(position);
                DeviceChartParam chartParam = pageData.getReqParam().getChartParam();
                // The unit label depends on the page's largest value, so each page can show a
                // different scaled unit.
                float maxVal = ChartUtil.getMaxValue(pageData.getPointerDatas());
                String unitKey = DeviceChartUtil.parseUnit(chartParam.getUnitKey(), maxVal,
                        getContext());
                tvChartUnit.setText(unitKey);

                tvDate.setText(DeviceChartUtil.converStartEndDate(pageData.getStartDate(),
                        pageData.getEndDate(), chartParam.getDateKey()));

                paramPicker.updateDate(pageData.getStartDate(),
                        pageData.getEndDate(), chartParam.getDateKey());

                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onPageDataChanged(pageData);
                }
            }
        });

        // The helper gets the plantId passed to this constructor; setPlantId only changes the
        // field afterwards.
        chartDataHelper = new DeviceChartDataHelper(plantId, mPActivity, new OnPageDataReceiveListener<DeviceChartPageData>() {

            @Override
            public void onSuccess(DeviceChartPageData pagerData) {

                DeviceChartPageData curPageData = getCurrentPageData();
                DeviceChartParam newParam = pagerData.getReqParam().getChartParam();
                if (curPageData != null) {
                    DeviceChartParam curparam = curPageData.getReqParam().getChartParam();
                    // A result for a different item or period type would mix with the existing
                    // pages, so they are dropped before adding it.
                    if (!curparam.getItem().equals(newParam.getItem()) || curparam.getDateKey
                            () != newParam.getDateKey()) {
                        //拉取与当前页数据类型不同的数据 需要清空当前已有的页面数据
                        adapter.clear();
                    }
                }
                adapter.addChartPageData(pagerData);
                // After a pull up the new page is made current without animation.
                if (vpState == Type.ViewPagerDirection.TO_RIGHT) {
                    ((ViewPager) viewPager.getRefreshableView()).setCurrentItem(adapter
                            .getCount() - 1, false);
                }

                float maxVal = ChartUtil.getMaxValue(pagerData.getPointerDatas());
                String unitKey = DeviceChartUtil.parseUnit(newParam.getUnitKey(), maxVal, getContext());
                tvChartUnit.setText(unitKey);
                tvDate.setText(DeviceChartUtil.converStartEndDate(pagerData.getStartDate(),
                        pagerData.getEndDate(), newParam.getDateKey()));
                paramPicker.updateDate(pagerData.getStartDate(),
                        pagerData.getEndDate(), newParam.getDateKey());

                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onPageDataChanged(pagerData);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                // Stops the pull-to-refresh indicator for each finished request, whether or not
                // data arrived.
                viewPager.onRefreshComplete();
            }
        });
        adapter = new DeviceChartPageAdapter(getContext(), new ChartGuestListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // The entry's data is passed on as the time string for the selected point.
                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onChartValueSelected(e.getVal(), (String) e.getData
                            ());
                }
            }

            @Override
            public void onNothingSelected() {
                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onChartNothingSelected();
                }
            }

            @Override
            public void onLongPressed(float val, String timeStr) {

            }
        });
        // The adapter is attached only after the listeners and data helper exist, since the page
        // listener and onSuccess both use it.
        viewPager.getRefreshableView().setAdapter(adapter);
    }
    /**
     * Only updates the field; chartDataHelper keeps the plantId it was constructed with.
     */
    public void setPlantId(long plantId) {
        this.plantId = plantId;
    }

    /**
     * Must be called before data is loaded: it stores the device id used by every request and
     * starts the picker, whose callback issues the first request.
     */
    public void init(DeviceChartPickerStruct struct,
                     String deviceId, boolean isVisiable, int datePos,int currentItemPos,
                     int everyMonthPos, Date appointDate) {
        tvDate.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        this.deviceId = deviceId;
        paramPicker.init(struct, datePos,currentItemPos, everyMonthPos,
                DateTimeUtil.getCurrentDate(), new DeviceChartParamPicker.ParamChoosedListener() {
                    @Override
                    public void onParamChoosed(DeviceChartParam param, boolean dateNeedChanged) {
                        //改变参数需要清空该view中所有的数据源
                        if (param.isAppointedDate() && adapter != null) {
                            adapter.clear();
                        }
                        // A total chart has no earlier or later periods to pull to, so paging by
                        // pull is turned off.
                        if (param.getDateKey() == Type.PlantChartDate.TOTAL) {
                            viewPager.setMode(PullToRefreshBase.Mode.DISABLED);
                        } else {
                            viewPager.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        // Date choice: the appointDate given to init when the picker says the date
                        // must change and one was given, else the param's own request date, else
                        // today.
                        Date date = param.getRequestDate();
                        if (dateNeedChanged && appointDate != null) {
                            date = appointDate;
                        } else if (date == null) {
                            date = DateTimeUtil.getCurrentDate();
                        }
                        DeviceChartReqParam devChartReqParam = new DeviceChartReqParam
                                (param, date, DeviceChartView.this.deviceId);

                        chartDataHelper.reqData(devChartReqParam);

                        if (pageDataChangedListener != null) {
                            pageDataChangedListener.onParamChanged(param);
                        }
                    }
                });
    }

    /**
     * Reloads the current item and period type for the given date; with no page loaded it does
     * nothing.
     */
    public void doReqData(Date appointedDate) {

        DeviceChartReqParam curReqParam = getCurrentReqParam();
        if (curReqParam != null) {
            DeviceChartReqParam param = new DeviceChartReqParam(curReqParam.getChartParam(),
                    appointedDate, deviceId);
            adapter.clear();
            chartDataHelper.reqData(param);
        }
    }

    public DeviceChartReqParam getCurrentReqParam() {
        DeviceChartPageData curPageData = getCurrentPageData();
        if (curPageData != null) {
            return curPageData.getReqParam();
        }
        return null;
    }

    /**
     * Callers treat null as no page loaded yet.
     */
    public DeviceChartPageData getCurrentPageData() {
        return adapter.getItem(viewPager.getRefreshableView().getCurrentItem());
    }

    /**
     * Accepts only the no-op SimpleViewPagerChartEventListener subclass, so callers override just
     * the callbacks they need.
     */
    public void setOnPageDataChangedListener(SimpleViewPagerChartEventListener pageDataChangedListener) {
        this.pageDataChangedListener = pageDataChangedListener;
    }

    public int getCurrentDatePos() {
        return paramPicker.getCurrentDatePos();
    }

    public int getCurrentTypePos() {
        return paramPicker.getCurrentTypePos();
    }

    public int getCurrentTypeParamPos() {
        return paramPicker.getCurrentTypeParamPos();
    }

    /**
     * Empty implementations of every callback so subclasses can pick which events to handle.
     */
    public static class SimpleViewPagerChartEventListener implements ViewPagerChartEventListener<DeviceChartPageData> {


        @Override
        public void onParamChanged(BaseChartParam param) {

        }

        @Override
        public void onPageDataChanged(DeviceChartPageData pagerData) {

        }

        @Override
        public void onChartValueSelected(float val, String timeStr) {

        }

        @Override
        public void onLongPressed(float val, String timeStr) {

        }

        @Override
        public void onChartNothingSelected() {

        }
    }
}
