/*
 * Inflates the slider's layout, binds its pager, index label and clickable area, then lets
 * SliderLayout build its adapter. The constructor registers this view with its own notifier.
 * onFinishInflate inflates once and then notifies, which calls onViewChanged.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorvovel.home.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SliderLayout_ extends SliderLayout implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SliderLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init_();
    }

    /**
     * Runs onFinishInflate itself, so a slider created in code has its layout and adapter ready
     * when it is returned.
     */
    public static SliderLayout build(Context context, AttributeSet attrs) {
        SliderLayout_ instance = new SliderLayout_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(this.getContext(), R.layout.slider_layout, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is current only for the registration; the previous one is then put
        // back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.mViewPager = (ViewPager) hasViews.internalFindViewById(R.id.viewpager);
        this.tvViewPagerIndex = (TextView) hasViews.internalFindViewById(R.id.tvViewPagerIndex);
        View view_ly = hasViews.internalFindViewById(R.id.ly);
        // When the area exists in the layout, tapping it goes to notifySliderClicked instead of
        // reporting an image's position.
        if (view_ly != null) {
            view_ly.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SliderLayout_.this.notifySliderClicked();
                }
            });
        }

        // This must come after the lookups above, because afterView gives mViewPager the new
        // adapter and would throw if it were still null.
        super.afterView();
    }
}
