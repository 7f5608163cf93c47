/*
 * Forces its measured height to the screen height minus the status bar height, minus three fixed
 * heights of 50, 150 and 46 dp, minus 2 pixels. This gives the scroll area an exact height
 * whatever the parent offers.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.commonutil.viewutil.SizeUtils;

public class NestedScrollViewForDevice extends NestedScrollView {
    public NestedScrollViewForDevice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度 = 屏幕高度 - 状态栏高度 - 上方固定区域高度
        int h1 = SizeUtils.dip2px(getContext(), 50);
        int h2 = SizeUtils.dip2px(getContext(), 150);
        int h3 = SizeUtils.dip2px(getContext(), 46);
        //高度确定
        final int newHeight = MeasureSpec.makeMeasureSpec(MeasureUtils.getScreenHeight(getContext())
                - MeasureUtils.getStatusHeight(getContext()) - h1 - h2 - h3 - 2
                , MeasureSpec.EXACTLY);
        // The width spec from the parent is passed on unchanged.
        super.onMeasure(widthMeasureSpec, newHeight);
    }
}
