/*
 * Subclass of NodataView that inflates nodata_view into itself and assigns the iv and tv fields.
 * The constructor registers with the instance's own notifier. onFinishInflate inflates once and
 * notifies, which runs onViewChanged; build calls onFinishInflate itself for instances made in
 * code.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.dorvovel.home.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates and binds NodataView.
 */
public final class NodataView_ extends NodataView implements HasViews, OnViewChangedListener {

    /**
     * Keeps a second onFinishInflate call from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NodataView_(Context context) {
        super(context);
        init_();
    }

    public static NodataView build(Context context) {
        NodataView_ instance = new NodataView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.nodata_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the notifier that is current, so this instance's notifier is made
        // current only for that call and the previous one is restored right after.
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
        iv = ((ImageView) hasViews.internalFindViewById(R.id.iv));
        // No listeners are attached and afterView is not called here; each field is null if the
        // layout lacks its id.
        tv = ((TextView) hasViews.internalFindViewById(R.id.tv));
    }
}
