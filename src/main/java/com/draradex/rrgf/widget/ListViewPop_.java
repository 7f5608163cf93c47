/*
 * Factory subclass of ListViewPop. getInstance_ builds a new instance on each call, sets mContext,
 * gives it a new Adapter_ with the same context and then calls afterInject. The nested Adapter_
 * sets the adapter's mContext, and LvItem_ inflates list_view_pop_item and sends clicks on its
 * text to onItemClicked. rebind repeats the whole setup with another context.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.dorvovel.home.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Creates ListViewPop with its context.
 */
public final class ListViewPop_ extends ListViewPop {

    private Context context_;

    private ListViewPop_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Nothing is shared: every call returns a fresh popup with a fresh adapter.
     */
    public static ListViewPop_ getInstance_(Context context) {
        return new ListViewPop_(context);
    }

    private void init_() {
        mContext = context_;
        mAdapter = ListViewPop_.Adapter_.getInstance_(context_);
        // afterInject runs last, once mContext and mAdapter are both set.
        afterInject();
    }

    /**
     * Rerunning init_ replaces the adapter with a new one and calls afterInject again, so nothing
     * the old adapter held is carried over.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Creates Adapter with its context.
     */
    public static final class Adapter_ extends Adapter {

        private Context context_;

        private Adapter_(Context context) {
            context_ = context;
            init_();
        }

        public static Adapter_ getInstance_(Context context) {
            return new Adapter_(context);
        }

        private void init_() {
            // The context must be an Activity; any other Context throws ClassCastException here.
            mContext = (Activity) context_;
        }

        /**
         * Only mContext is replaced; the adapter's other state is left as it was.
         */
        public void rebind(Context context) {
            context_ = context;
            init_();
        }
    }


    /**
     * Inflates and binds LvItem.
     */
    public static final class LvItem_ extends LvItem implements HasViews, OnViewChangedListener {

        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public LvItem_(Context context) {
            super(context);
            init_();
        }

        /**
         * Calls onFinishInflate itself so an item made in code has its children; the flag stops a
         * second inflation.
         */
        public static LvItem build(Context context) {
            LvItem_ instance = new LvItem_(context);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.list_view_pop_item, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_() {
            // This item's notifier is current only while registering, then the previous notifier
            // is restored.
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
            tv = ((TextView) hasViews.internalFindViewById(R.id.tv));
            // Without a tv in the layout, no click reaches onItemClicked.
            if (tv != null) {
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LvItem_.this.onItemClicked();
                    }
                });
            }
        }
    }
}
