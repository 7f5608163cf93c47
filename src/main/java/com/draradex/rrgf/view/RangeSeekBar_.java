/*
 * Subclass of RangeSeekBar that runs its setup through an AndroidAnnotations OnViewChangedNotifier
 * and delays on() by posting it to the UI thread. Each constructor calls init_, which fetches the
 * SeekBarPop_ instance into mSeekBarPop. onFinishInflate fires the notifier once before the base
 * class finishes inflating.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.draradex.rrgf.pop.SeekBarPop_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RangeSeekBar_<T extends Number> extends RangeSeekBar<T> implements HasViews
{

    public RangeSeekBar_(Context context)
    {
        super(context);
        init_();
    }

    public RangeSeekBar_(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init_();
    }

    public RangeSeekBar_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate directly, because no layout inflater does so for a view created in
     * code. The alreadyInflated_ flag keeps a later call from notifying a second time.
     */
    public static <T extends Number>  RangeSeekBar<T>  build(Context context)
    {
        RangeSeekBar_ instance = new RangeSeekBar_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static  <T extends Number> RangeSeekBar<T>  build(Context context, AttributeSet attrs)
    {
        RangeSeekBar_ instance = new RangeSeekBar_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static <T extends Number>  RangeSeekBar<T>  build(Context context, AttributeSet attrs, int defStyle)
    {
        RangeSeekBar_ instance = new RangeSeekBar_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this view's notifier current only while SeekBarPop_ is fetched, so any
        // registration made on the current notifier during that call goes to this view. The
        // previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        mSeekBarPop = SeekBarPop_.getInstance_(this.getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    // Runs the base implementation on the UI thread after a 200 ms delay
    @Override
    void on(){
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // This is a qualified super call; a plain on() here would reach this override
                // again and reschedule itself without end.
                RangeSeekBar_.super.on();
            }
        }, 200);
    }
}
