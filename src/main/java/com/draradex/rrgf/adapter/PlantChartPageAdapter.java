/*
 * Provides view pager pages of plant chart data, starting from an empty list and passing a
 * ChartGuestListener to the base adapter. After the base class builds a page, a page that is an
 * UltraBarChart gets an extra top offset. The offset is 12 dp for the self-consumption-percent
 * chart item and zero for every other item.
 */
package com.draradex.rrgf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.rrgf.bean.chart.PlantChartPageData;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.view.chart.ChartGuestListener;
import com.draradex.rrgf.view.chart.UltraBarChart;

import java.util.ArrayList;

public class PlantChartPageAdapter extends BaseChartViewPagerAdapter<PlantChartPageData> {

    public PlantChartPageAdapter(Context context, ChartGuestListener chartGuestListener) {
        super(context, new ArrayList<PlantChartPageData>(), chartGuestListener);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View o = (View) super.instantiateItem(container, position);
        // Pages that are not an UltraBarChart are returned unchanged.
        if (o instanceof UltraBarChart) {
            PlantChartPageData plantChartPageData = getItem(position);
            // A failure anywhere in the getReqParam().getChartParam() chain, such as a null link,
            // goes to ExceptionUtil. The page is still returned, keeping whatever offset it
            // already had.
            try {
                if (plantChartPageData != null && plantChartPageData.getReqParam().getChartParam().getPlantChartItem() == Type.PlantChartItem.SELF_CONSUME_PERCENT) {
                    ((UltraBarChart) o).setExtraTopOffset(SizeUtils.dip2px(context, 12));
                } else {
                    ((UltraBarChart) o).setExtraTopOffset(0f);
                }
            } catch (Exception e){
                ExceptionUtil.handleException(e);
            }
        }
        return o;
    }
}
