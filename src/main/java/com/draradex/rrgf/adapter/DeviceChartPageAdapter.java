/*
 * Chart pager adapter for DeviceChartPageData pages that starts from its own empty ArrayList, so
 * pages arrive only through addChartPageData.
 */
package com.draradex.rrgf.adapter;

import android.content.Context;

import com.draradex.rrgf.bean.chart.DeviceChartPageData;
import com.draradex.rrgf.view.chart.ChartGuestListener;

import java.util.ArrayList;

public class DeviceChartPageAdapter extends BaseChartViewPagerAdapter<DeviceChartPageData> {

	public DeviceChartPageAdapter(Context context,
			ChartGuestListener chartGuestListener) {
		super(context, new ArrayList<DeviceChartPageData>(), chartGuestListener);
	}

}
