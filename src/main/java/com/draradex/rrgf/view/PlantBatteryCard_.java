/*
 * Binds PlantBatteryCard to its layout. The constructor registers the card with its own
 * OnViewChangedNotifier. onFinishInflate inflates plant_battery_card_layout into the card once and
 * fires that notifier. onViewChanged then looks up each view field by id and attaches the
 * ivDoubtBar click that opens showDialog. build is for code that creates the card directly, since
 * it runs the inflation step itself.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.BatteryQuantityImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlantBatteryCard_ extends PlantBatteryCard
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against a second inflation, because onFinishInflate can be reached both through build
     * and through the framework after XML inflation.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public PlantBatteryCard_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PlantBatteryCard build(Context context, AttributeSet attrs) {
        PlantBatteryCard_ instance = new PlantBatteryCard_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.plant_battery_card_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped to this card's own notifier only for the
        // registration and then restored. This puts the listener on this instance without
        // disturbing whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvCurBatteryPower = (TextView) hasViews.internalFindViewById(R.id.tvCurBatteryPower);
        tvBatteryQuantity = (TextView) hasViews.internalFindViewById(R.id.tvBatteryQuantity);
        tvBatterState = (TextView) hasViews.internalFindViewById(R.id.tvBatterState);
        tvTodayOut = (TextView) hasViews.internalFindViewById(R.id.tvTodayOut);
        tvTodayIn = (TextView) hasViews.internalFindViewById(R.id.tvTodayIn);
        ivBatteryQuantity = (BatteryQuantityImageView) hasViews.internalFindViewById(R.id.ivBatteryQuantity);
        View ivDoubtBar = hasViews.internalFindViewById(R.id.ivDoubtBar);
        // A layout without ivDoubtBar gets no dialog trigger, and the rest of the binding still
        // completes.
        if (ivDoubtBar != null) {
            ivDoubtBar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PlantBatteryCard_.this.showDialog();
                }
            });
        }
    }

}
