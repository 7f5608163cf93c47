/*
 * Subclass of ExpandCollapseToggleButton that inflates expand_collapse_toggle_button into itself,
 * assigns btn and iv, and forwards every checked change of btn to onChecked. The constructor
 * registers with the instance's own notifier. onFinishInflate inflates once and notifies, which
 * runs onViewChanged. There is no build method, so an instance made in code needs onFinishInflate
 * called on it.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;
import com.dorvovel.home.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates and binds ExpandCollapseToggleButton: the toggle that shows or hides more fields.
 */
public final class ExpandCollapseToggleButton_ extends ExpandCollapseToggleButton implements HasViews, OnViewChangedListener {

    /**
     * Set before inflating, so a repeated onFinishInflate skips straight to the superclass call.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ExpandCollapseToggleButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.expand_collapse_toggle_button, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Only this one registration goes to the instance's notifier; the previously current
        // notifier is restored right after.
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
        btn = ((ToggleButton) hasViews.internalFindViewById(R.id.btn));
        iv = ((ImageView) hasViews.internalFindViewById(R.id.iv));
        // Without a btn in the layout no listener is set, and onChecked is never called.
        if (btn != null) {
            btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The listener fires for taps and for setChecked calls made in code alike, so
                    // onChecked sees both.
                    ExpandCollapseToggleButton_.this.onChecked(isChecked);
                }
            });
        }
    }
}
