/*
 * Fetches inverter chart data for one request and hands it to a page-data listener. reqData turns
 * a DeviceChartReqParam into a request bean and picks one call by date key. Day, week, year and
 * total use HttpApi callbacks, and month uses a DeviceServiceImpl observable. Each success handler
 * sorts the returned list with that bean's DateComparator, works out a start and end date for the
 * period, and passes everything to handleReturn. handleReturn wraps it in DeviceChartPageData and
 * calls onSuccess. Every branch also forwards onFinish. The activity, listener and plant id are
 * fixed at construction and shared by all requests.
 */
package com.draradex.rrgf.help;

import com.draradex.rrgf.bean.chart.DeviceChartPageData;
import com.draradex.rrgf.bean.chart.DeviceChartParam;
import com.draradex.rrgf.bean.chart.DeviceChartReqParam;
import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.DeviceServiceImpl;
import com.draradex.rrgf.net.reqbean.online.GetInvertDataDetailReqBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailDataDayRetBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailDataMonth2RetBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailDataMonthRetBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailDataTotalRetBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailDataWeekRetBean;
import com.draradex.rrgf.util.DateTimeUtil;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DeviceChartDataHelper {

    /**
     * Passed both to each request call and to each response listener or subscriber.
     */
    private RxFragmentActivity mPActivity;
    /**
     * May be null. Every callback checks it before use, so a null listener just drops results.
     */
    private OnPageDataReceiveListener<DeviceChartPageData> listener;
    /**
     * Read only by the MONTH branch, which is the only call that takes a plant id.
     */
    private long plantId;

    public DeviceChartDataHelper(long plantId, RxFragmentActivity activity, OnPageDataReceiveListener<DeviceChartPageData> listener) {
        this.mPActivity = activity;
        this.listener = listener;
        this.plantId = plantId;
    }

    /**
     * Sends one request and returns at once. The result comes back later through the listener's
     * onSuccess and onFinish.
     */
    public void reqData(final DeviceChartReqParam reqParam) {
        String reqDateStr = DateTimeUtil.getStringFromDate(reqParam.getRequestDate(), "yyyy-MM-dd");
        // If the chart param is not a DeviceChartParam, no request is sent and the listener gets
        // no callback at all, not even onFinish.
        if (reqParam.getChartParam() instanceof DeviceChartParam) {
            final DeviceChartParam chartParam = (DeviceChartParam) reqParam.getChartParam();
            // The date key is sent as its enum ordinal, so reordering the DateKey constants
            // changes the value the server receives.
            GetInvertDataDetailReqBean reqBean = new GetInvertDataDetailReqBean(reqParam.getInverterId()
                    , chartParam.getItem(), chartParam.getDateKey().ordinal(), reqDateStr);
            switch (chartParam.getDateKey()) {
                case DAY:// 日
                    HttpApi.getDeviceChartDataDay(reqBean, mPActivity
                            , new AbsHttpResponseListener<GetInverterDetailDataDayRetBean>(mPActivity) {

                                @Override
                                protected void onSuccessResultCode(GetInverterDetailDataDayRetBean dataDayRetBean) {
                                    // Sorting happens before handleReturn, so the page data always
                                    // gets the list in DateComparator order.
                                    Collections.sort(dataDayRetBean.getList(), new GetInverterDetailDataDayRetBean.DateComparator());
                                    // A day chart covers exactly the requested date, so start and
                                    // end are the same.
                                    Date startDate = reqParam.getRequestDate();
                                    Date endDate = reqParam.getRequestDate();
                                    handleReturn(reqParam, dataDayRetBean.getData(), dataDayRetBean.getList(), startDate, endDate);
                                }

                                // The listener's onFinish runs after the base class's own finish
                                // handling. The same pattern is used in every branch.
                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    if (listener != null) {
                                        listener.onFinish();
                                    }
                                }
                            });
                    break;
                case WEEK:// 周
                    HttpApi.getDeviceChartDataWeek(reqBean, mPActivity
                            , new AbsHttpResponseListener<GetInverterDetailDataWeekRetBean>(mPActivity) {
                                @Override
                                protected void onSuccessResultCode(GetInverterDetailDataWeekRetBean dataWeekRetBean) {
                                    Collections.sort(dataWeekRetBean.getList(), new GetInverterDetailDataWeekRetBean.DateComparator());
                                    // A week chart spans Monday through Sunday of the week that
                                    // contains the requested date.
                                    Date startDate = DateTimeUtil.getMondayInWeek(reqParam.getRequestDate());
                                    Date endDate = DateTimeUtil.getSunDayInWeek(reqParam.getRequestDate());
                                    handleReturn(reqParam, dataWeekRetBean.getData(), dataWeekRetBean.getList(), startDate, endDate);
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    if (listener != null) {
                                        listener.onFinish();
                                    }
                                }
                            });
                    break;
                case MONTH:// 月
                    // Month data goes through the DeviceServiceImpl observable with plantId, and
                    // the device id, date and item are read back from the request bean.
                    new DeviceServiceImpl(mPActivity).getInvertDetailNewMonth2(plantId, reqBean.getDevice_id(), reqBean.getDate(), reqBean.getItem())
                            .subscribe(new CommonSubscriber<GetInverterDetailDataMonth2RetBean>(mPActivity) {
                                @Override
                                protected void onRightReturn(GetInverterDetailDataMonth2RetBean dataMonth2RetBean) {
                                    Collections.sort(dataMonth2RetBean.getList(), new GetInverterDetailDataMonth2RetBean.DateComparator());
                                    Date startDate = reqParam.getRequestDate();
                                    Date endDate = reqParam.getRequestDate();
                                    // The month bean supplies getUpdateTime as the description,
                                    // where the other branches pass getData.
                                    handleReturn(reqParam, dataMonth2RetBean.getUpdateTime(), dataMonth2RetBean.getList(), startDate, endDate);
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    if (listener != null) {
                                        listener.onFinish();
                                    }
                                }
                            });

                    break;
                case YEAR:// 年
                    // The YEAR key is served by the month-detail call and the month response bean.
                    HttpApi.getDeviceChartDataMonth(reqBean, mPActivity
                            , new AbsHttpResponseListener<GetInverterDetailDataMonthRetBean>(mPActivity) {
                                @Override
                                protected void onSuccessResultCode(GetInverterDetailDataMonthRetBean dataMonthRetBean) {
                                    Collections.sort(dataMonthRetBean.getList(), new GetInverterDetailDataMonthRetBean.DateComparator());
                                    Date startDate = reqParam.getRequestDate();
                                    Date endDate = reqParam.getRequestDate();
                                    handleReturn(reqParam, dataMonthRetBean.getData(), dataMonthRetBean.getList(), startDate, endDate);
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    if (listener != null) {
                                        listener.onFinish();
                                    }
                                }
                            });
                    break;
                case TOTAL:// 汇总
                    HttpApi.getDeviceChartDataTotal(reqBean, mPActivity
                            , new AbsHttpResponseListener<GetInverterDetailDataTotalRetBean>(mPActivity) {
                                @Override
                                protected void onSuccessResultCode(GetInverterDetailDataTotalRetBean dataTotalRetBean) {
                                    Collections.sort(dataTotalRetBean.getList(), new GetInverterDetailDataTotalRetBean.DateComparator());
                                    Date startDate = reqParam.getRequestDate();
                                    Date endDate = reqParam.getRequestDate();
                                    // The total chart's range comes from the sorted list. With two
                                    // or more entries, it runs from the first entry's year to the
                                    // last entry's year. With exactly one entry, it runs from that
                                    // year to the current date. With a null or empty list, it
                                    // stays at the requested date for both ends.
                                    if (dataTotalRetBean.getList() != null && dataTotalRetBean.getList().size() > 1) {
                                        startDate = DateTimeUtil.getDateFromTimeStr(dataTotalRetBean.getList().get(0).getYear(), "yyyy");
                                        endDate = DateTimeUtil.getDateFromTimeStr(dataTotalRetBean.getList().get(dataTotalRetBean.getList().size() - 1).getYear(), "yyyy");
                                    } else if (dataTotalRetBean.getList() != null && dataTotalRetBean.getList().size() > 0) {
                                        startDate = DateTimeUtil.getDateFromTimeStr(dataTotalRetBean.getList().get(0).getYear(), "yyyy");
                                        endDate = DateTimeUtil.getCurrentDate();
                                    }
                                    handleReturn(reqParam, dataTotalRetBean.getData(), dataTotalRetBean.getList(), startDate, endDate);
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    if (listener != null) {
                                        listener.onFinish();
                                    }
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Bundles the original request, description, sorted data and date range into one
     * DeviceChartPageData. The list is passed through as the same reference the response holds.
     */
    private void handleReturn(DeviceChartReqParam param, String description,
                              List<? extends ChartModelImpl> data, Date startDate, Date endDate) {
        DeviceChartPageData pageData = new DeviceChartPageData(param, description
                , data, startDate, endDate);
        if (listener != null) {
            listener.onSuccess(pageData);
        }
    }

}
