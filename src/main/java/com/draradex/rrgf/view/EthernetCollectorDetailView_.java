/*
 * Subclass of EthernetCollectorDetailView that inflates its layout and binds the nine text fields.
 * The constructor registers the instance as a view-changed listener on its own notifier. The first
 * onFinishInflate inflates the layout and then fires that notifier, which calls onViewChanged to
 * look up each field by id.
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

public final class EthernetCollectorDetailView_
    extends EthernetCollectorDetailView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EthernetCollectorDetailView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A view created in code does not get onFinishInflate from the framework, so build calls it
     * directly to inflate and bind before returning.
     */
    public static EthernetCollectorDetailView build(Context context, AttributeSet attrs) {
        EthernetCollectorDetailView_ instance = new EthernetCollectorDetailView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated and bound twice if onFinishInflate runs
        // again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ethernet_collector_detail_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static registration goes to whichever notifier is current. This instance's notifier
        // is swapped in only for the call and the previous one is restored, which keeps other
        // views' registrations apart.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong class fails only where the caller assigns
        // it.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvCommStyle = ((TextView) hasViews.internalFindViewById(R.id.tvCommStyle));
        tvMaxDevice = ((TextView) hasViews.internalFindViewById(R.id.tvMaxDevice));
        tvKitVersion = ((TextView) hasViews.internalFindViewById(R.id.tvKitVersion));
        tvIp = ((TextView) hasViews.internalFindViewById(R.id.tvIp));
        tvMac = ((TextView) hasViews.internalFindViewById(R.id.tvMac));
        tvUploadFreq = ((TextView) hasViews.internalFindViewById(R.id.tvUploadFreq));
        tvHeartFreq = ((TextView) hasViews.internalFindViewById(R.id.tvHeartFreq));
        tvSamplingFreq = ((TextView) hasViews.internalFindViewById(R.id.tvSamplingFreq));
        tvLossNum = ((TextView) hasViews.internalFindViewById(R.id.tvLossNum));
    }

}
