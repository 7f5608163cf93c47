/*
 * Subclass of StationDipIndicatorView that inflates station_dip_indicator_layout into itself,
 * assigns mSpGroup and then calls afterView. The constructor registers with the instance's own
 * notifier, and inflation in onFinishInflate fires onViewChanged.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.dorvovel.home.R;
import com.yingzhen.mutilspinner.SpinnerGroup;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates and binds StationDipIndicatorView: the tilt choices 0°, 30°, 60° and 90°.
 */
public final class StationDipIndicatorView_ extends StationDipIndicatorView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * There is no build method, so an instance made in code gets no children until onFinishInflate
     * is called on it.
     */
    public StationDipIndicatorView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen at most once per instance.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.station_dip_indicator_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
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
        mSpGroup = ((SpinnerGroup) hasViews.internalFindViewById(R.id.mSpGroup));
        // afterView runs only after mSpGroup is assigned, and sees it as null if the layout lacks
        // that id.
        afterView();
    }
}
