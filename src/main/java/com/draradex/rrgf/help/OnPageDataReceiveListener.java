/*
 * Callback contract for chart page loads: onSuccess delivers typed page data, and onError and
 * onFinish signal completion.
 */
package com.draradex.rrgf.help;

import com.draradex.rrgf.bean.chart.BaseChartPageData;
import com.draradex.rrgf.bean.chart.BaseChartParam;
import com.draradex.rrgf.bean.chart.BaseChartReqParam;

public interface OnPageDataReceiveListener<T extends BaseChartPageData<? extends BaseChartReqParam<? extends BaseChartParam>>> {
    void onSuccess(T pageData);

    void onError();

    void onFinish();
}
