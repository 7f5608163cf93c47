/*
 * Subclass of StationChartParamPicker that inflates station_chart_param_picker_layout into itself
 * and assigns rgDate, rgItem, ly1 and ly2. The constructor registers with the instance's own
 * notifier. Inflation in onFinishInflate triggers onViewChanged, so the fields stay null until
 * then. No click or change handlers are attached, and afterView is not called.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import com.dorvovel.home.R;
import com.draradex.rrgf.widget.RadioGroupLinear;
import com.yingzhen.mutilspinner.SpinnerGroup;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates and binds StationChartParamPicker.
 */
public final class StationChartParamPicker_ extends StationChartParamPicker implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StationChartParamPicker_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * The inflater runs onFinishInflate only for views read from XML, so build runs it itself; the
     * flag keeps any later call from inflating again.
     */
    public static StationChartParamPicker build(Context context, AttributeSet attrs) {
        StationChartParamPicker_ instance = new StationChartParamPicker_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.station_chart_param_picker_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is made current only while registering, then the previous
        // notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the view under that id has that type; otherwise ClassCastException is
        // thrown on this assignment.
        rgDate = ((RadioGroupLinear) hasViews.internalFindViewById(R.id.rgDate));
        rgItem = ((SpinnerGroup) hasViews.internalFindViewById(R.id.rgItem));
        ly1 = ((LinearLayout) hasViews.internalFindViewById(R.id.ly1));
        ly2 = ((LinearLayout) hasViews.internalFindViewById(R.id.ly2));
    }
}
