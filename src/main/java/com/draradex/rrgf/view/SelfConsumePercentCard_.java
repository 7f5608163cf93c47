/*
 * Inflates the self-consumption card's layout and binds its views through the AndroidAnnotations
 * notifier. The constructor registers this card as a listener on its own notifier. onFinishInflate
 * inflates the layout once and then notifies, which runs onViewChanged to look up the three
 * percentage text views and connect the question icon to showDialog.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorvovel.home.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelfConsumePercentCard_ extends SelfConsumePercentCard implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SelfConsumePercentCard_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Runs onFinishInflate directly, so a card created in code has its layout inflated and its
     * views bound before it is returned.
     */
    public static SelfConsumePercentCard build(Context context, AttributeSet attrs) {
        SelfConsumePercentCard_ instance = new SelfConsumePercentCard_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Keeps the layout from being inflated a second time when onFinishInflate runs again, for
        // example after build.
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(), R.layout.self_consume_percent_card_layout, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this card's notifier makes the static registration below target it.
        // Restoring the old notifier afterwards leaves the caller's notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tvCurPower = (TextView) hasViews.internalFindViewById(R.id.tvCurPower);
        this.tvTodayPercent = (TextView) hasViews.internalFindViewById(R.id.tvTodayPercent);
        this.tvMonthPercent = (TextView) hasViews.internalFindViewById(R.id.tvMonthPercent);
        View view_ivDoubtPer = hasViews.internalFindViewById(R.id.ivDoubtPer);
        // If the icon is absent from the layout, the click hook is skipped instead of failing.
        if (view_ivDoubtPer != null) {
            view_ivDoubtPer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelfConsumePercentCard_.this.showDialog();
                }
            });
        }
    }
}
