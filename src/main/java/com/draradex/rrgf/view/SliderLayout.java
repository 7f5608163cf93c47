/*
 * Shows a swipeable pager of images with a position label and reports clicks to one optional
 * listener. afterView must run after mViewPager and tvViewPagerIndex are set. It creates the
 * ImagePagerAdapter, attaches it to the pager, and wires page scrolling to the label and item
 * clicks to the listener. update and getAdapter depend on that adapter, so calling update earlier
 * throws.
 */
package com.draradex.rrgf.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.draradex.rrgf.adapter.pageradapter.ImagePagerAdapter;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.image.ImageRequestBean;

import java.util.List;

public class SliderLayout extends AbsFrameLayout<Activity> {

    ViewPager mViewPager;
    TextView tvViewPagerIndex;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private ImagePagerAdapter mImagePagerAdapter;

    void afterView() {
        initViewPager();
    }

    /**
     * Only one listener is kept; a new one replaces the old, and null turns callbacks off.
     */
    private OnSliderClickedListener onSliderClickedListener;

    public void setOnSliderClickedListener(OnSliderClickedListener onSliderClickedListener) {
        this.onSliderClickedListener = onSliderClickedListener;
    }

    private void initViewPager() {
        mImagePagerAdapter = new ImagePagerAdapter(mAppContext);
        mViewPager.setAdapter(mImagePagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                int i = mImagePagerAdapter.getCount();
                // An empty adapter skips the label, which also avoids a modulo by zero. Otherwise
                // the label is 1-based and wraps by count: position 7 with 3 images gives 7 % 3 +
                // 1, shown as "2/3".
                if (i != 0)
                    tvViewPagerIndex.setText((position % mImagePagerAdapter.getCount() + 1) + "/"
                            + mImagePagerAdapter.getCount());
            }


        });
        mImagePagerAdapter.setOnViewPagerItemClickedListener(new ImagePagerAdapter.ViewPagerItemClickedListener() {
            @Override
            public void onItemClicked(int position) {
                // Item clicks pass on the adapter's position; if no listener is set, they are
                // dropped.
                if (onSliderClickedListener != null)
                    onSliderClickedListener.OnSliderClicked(position);
            }
        });
    }

    public void update(List<? extends ImageRequestBean> imageContent) {
        mImagePagerAdapter.updateImageContent(imageContent);
    }

    public ImagePagerAdapter getAdapter() {
        return mImagePagerAdapter;
    }

    // Reports a click on the slider area itself with position -1
    void notifySliderClicked() {
        if (onSliderClickedListener != null)
            onSliderClickedListener.OnSliderClicked(-1);
    }

    public interface OnSliderClickedListener {
        void OnSliderClicked(int position);
    }

}
