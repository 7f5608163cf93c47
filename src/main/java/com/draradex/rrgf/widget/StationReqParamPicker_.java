/*
 * Concrete picker that wires StationReqParamPicker to AndroidAnnotations. The constructor creates
 * the ListViewPop and runs afterInject; inflating the layout then binds the spinner views and runs
 * afterview. init_ registers this instance under a temporarily swapped-in notifier, so that
 * notifyViewChanged later calls onViewChanged on it.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvovel.home.R;
import com.yingzhen.mutilspinner.SpinnerGroup;
import com.yingzhen.mutilspinner.SpinnerItem;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StationReqParamPicker_ extends StationReqParamPicker
		implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Builds the view from code: calling onFinishInflate by hand triggers the same inflate and
     * view binding that an XML inflation would.
     */
    public static StationReqParamPicker build(Context context, AttributeSet attrs) {
        StationReqParamPicker_ instance = new StationReqParamPicker_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public StationReqParamPicker_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call, whether from build or from the framework,
        // from inflating the layout twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.station_req_param_picker_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mListViewPop = ListViewPop_.getInstance_(getContext());
        afterInject();
        // Restoring the previous notifier keeps later registrations from other classes off this
        // instance's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound before afterview so that the listeners it installs can reach them.
        mSpinnerGroup = ((SpinnerGroup) hasViews.internalFindViewById(R.id.mSpinnerGroup));
        item1 = ((SpinnerItem) hasViews.internalFindViewById(R.id.item1));
        item2 = ((SpinnerItem) hasViews.internalFindViewById(R.id.item2));
        rootLy = ((LinearLayout) hasViews.internalFindViewById(R.id.rootLy));
        afterview();
    }

}
