/*
 * A callback contract for a paged chart. It reports a selected value with its time string, a
 * cleared selection, a long press, a changed filter parameter, and new page data of type T.
 */
package com.draradex.rrgf.view.chart;

import com.draradex.rrgf.bean.chart.BaseChartPageData;
import com.draradex.rrgf.bean.chart.BaseChartParam;
import com.draradex.rrgf.bean.chart.BaseChartReqParam;

public interface ViewPagerChartEventListener<T extends BaseChartPageData<? extends BaseChartReqParam<? extends BaseChartParam>>> {

    void onChartValueSelected(float value,String timeString);

    void onChartNothingSelected();

    void onLongPressed(float value, String dataEntryTimeStr);

    void onParamChanged(BaseChartParam baseDataFilterParam);

    void onPageDataChanged(T pageData);
}
