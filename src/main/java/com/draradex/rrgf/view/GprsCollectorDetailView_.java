/*
 * Subclass of GprsCollectorDetailView that inflates its layout and binds its fourteen views: the
 * signal image and thirteen text fields. The constructor registers the instance on a private
 * notifier. The first onFinishInflate inflates the layout and fires that notifier, so
 * onViewChanged can look up each view by id.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.widget.StateImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GprsCollectorDetailView_
    extends GprsCollectorDetailView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GprsCollectorDetailView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * build runs onFinishInflate itself because a view constructed in code does not get that call
     * from the framework. Without it the fields would stay null and updateUi would throw.
     */
    public static GprsCollectorDetailView build(Context context, AttributeSet attrs) {
        GprsCollectorDetailView_ instance = new GprsCollectorDetailView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag ensures that a second onFinishInflate call neither re-inflates the layout nor
        // rebinds the fields.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.gprs_collector_detail_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is replaced by this instance's own only while registering and is
        // then restored, so the listener lands on the notifier that onFinishInflate fires.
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
        // ivSignal is cast to StateImageView, so the layout's ivSignal must be of that class or
        // the cast throws ClassCastException.
        ivSignal = ((StateImageView) hasViews.internalFindViewById(R.id.ivSignal));
        tvCommStyle = ((TextView) hasViews.internalFindViewById(R.id.tvCommStyle));
        tvMaxDevice = ((TextView) hasViews.internalFindViewById(R.id.tvMaxDevice));
        tvVersion = ((TextView) hasViews.internalFindViewById(R.id.tvVersion));
        tvTotalSendFrame = ((TextView) hasViews.internalFindViewById(R.id.tvTotalSendFrame));
        tvTotalRecvFrame = ((TextView) hasViews.internalFindViewById(R.id.tvTotalRecvFrame));
        tvUploadFreq = ((TextView) hasViews.internalFindViewById(R.id.tvUploadFreq));
        tvHeartFreq = ((TextView) hasViews.internalFindViewById(R.id.tvHeartFreq));
        tvSamplingFreq = ((TextView) hasViews.internalFindViewById(R.id.tvSamplingFreq));
        tvCCID = ((TextView) hasViews.internalFindViewById(R.id.tvCCID));
        tvOperator = ((TextView) hasViews.internalFindViewById(R.id.tvOperator));
        tvLossFrame = ((TextView) hasViews.internalFindViewById(R.id.tvLossFrame));
        tvBaseStationId = ((TextView) hasViews.internalFindViewById(R.id.tvBaseStationId));
        tvSignal = ((TextView) hasViews.internalFindViewById(R.id.tvSignal));
    }

}
