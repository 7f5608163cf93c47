/*
 * Subclasses FindAreaSearchActivity to run an area search screen. Before super.onCreate it
 * registers with its own notifier and creates the list adapter. It then inflates its layout and
 * binds the result list, the search edit text and the history label. Text edits, list taps and
 * taps on the back layout are forwarded to onTextChange, onItemClicked and onBack, and afterView
 * runs once all of them are attached. Adapter_ gives the Adapter an Activity context.
 * SearchResultLvItem_ and ClearAllLvItem_ build the two kinds of list row from code. No Intent
 * extras are read.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.dorvovel.home.R;
import com.draradex.rrgf.widget.SubEditText;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and extras of FindAreaSearchActivity.
 */
public final class FindAreaSearchActivity_ extends FindAreaSearchActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap covers init_ and super.onCreate, so the adapter exists before the base
        // onCreate runs. The bindings and afterView follow setContentView at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.igrowatt_online_findarea_search_direct_1);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change rebinds all three fields and reattaches all three listeners, then
        // calls afterView again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FindAreaSearchActivity_.IntentBuilder_ intent(Context context) {
        return new FindAreaSearchActivity_.IntentBuilder_(context);
    }

    public static FindAreaSearchActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FindAreaSearchActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mEt1 is a SubEditText, and the listener code below treats it as a TextView.
        mLv = ((ListView) hasViews.internalFindViewById(R.id.findarea_search_lv));
        mEt1 = ((SubEditText) hasViews.internalFindViewById(R.id.findarea_search_et));
        mTvHistoryTag = ((TextView) hasViews.internalFindViewById(R.id.tvHistoryTag));
        View view_findarea_backlayout = hasViews.internalFindViewById(R.id.findarea_backlayout);
        // The back layout serves only as a click target, so it is held in a local variable rather
        // than a field.
        if (view_findarea_backlayout != null) {
            view_findarea_backlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FindAreaSearchActivity_.this.onBack();
                }
            });
        }
        // Only the position is passed on. The parent, row view and id are dropped, so
        // onItemClicked must map the index to its data itself.
        if (mLv != null) {
            ((AdapterView<?>) mLv).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FindAreaSearchActivity_.this.onItemClicked(position);
                }
            });
        }
        // Only onTextChanged forwards its arguments, unchanged. For example, typing a third
        // character after "ab" gives start 2, before 0 and count 1.
        if (mEt1 != null) {
            ((TextView) mEt1).addTextChangedListener(new TextWatcher() {
                // Left empty; the activity receives no before-change or after-change callbacks.
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    FindAreaSearchActivity_.this.onTextChange(s, start, before, count);
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // Runs after the list, text and back listeners are all attached.
        afterView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers while this activity's notifier is current, then builds the adapter from this
        // activity.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAdapter = FindAreaSearchActivity_.Adapter_.getInstance_(this);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<FindAreaSearchActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FindAreaSearchActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FindAreaSearchActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * With no fragment and a non-Activity context, the requestCode is ignored and the screen
         * is opened with startActivity.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }

    /**
     * Creates Adapter with its context.
     */
    public static final class Adapter_ extends Adapter {

        /**
         * init_ casts this context to Activity for mContext, so it must be an Activity.
         */
        private Context context_;

        private Adapter_(Context context) {
            context_ = context;
            init_();
        }

        /**
         * Always returns a new adapter; nothing is cached between calls.
         */
        public static Adapter_ getInstance_(Context context) {
            return new Adapter_(context);
        }

        private void init_() {
            mContext = (Activity) context_;
        }

        /**
         * Points the adapter at a new context; the same Activity cast applies.
         */
        public void rebind(Context context) {
            context_ = context;
            init_();
        }
    }


    /**
     * Inflates and binds SearchResultLvItem.
     */
    public static final class SearchResultLvItem_ extends SearchResultLvItem implements HasViews, OnViewChangedListener {

        /**
         * Ensures the result row is inflated and bound only once, whether build or the framework
         * calls onFinishInflate first.
         */
        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public SearchResultLvItem_(Context context) {
            super(context);
            init_();
        }

        /**
         * Calls onFinishInflate itself because a row created in code never gets that callback from
         * the framework, and mTv1 would otherwise stay null.
         */
        public static SearchResultLvItem build(Context context) {
            SearchResultLvItem_ instance = new SearchResultLvItem_(context);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                // Inflates the item1 row layout into this view, which makes the row's children
                // reachable by internalFindViewById.
                inflate(getContext(), R.layout.igrowatt_online_findarea_search_direct_1_item1, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        /**
         * Registers on this row's own notifier, then restores the previous one, so later
         * notifications from other views do not reach this row.
         */
        private void init_() {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @Override
        public <T extends View> T internalFindViewById(int id) {
            return ((T) findViewById(id));
        }

        /**
         * Binds the single label. The row has no listeners and no afterView call.
         */
        @Override
        public void onViewChanged(HasViews hasViews) {
            mTv1 = ((TextView) hasViews.internalFindViewById(R.id.tv1));
        }
    }


    /**
     * Inflates and binds ClearAllLvItem.
     */
    public static final class ClearAllLvItem_ extends ClearAllLvItem implements HasViews, OnViewChangedListener {

        /**
         * Same single-inflation guard as the result row, applied to the item2 layout.
         */
        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public ClearAllLvItem_(Context context) {
            super(context);
            init_();
        }

        /**
         * The "clear all" row is also built in code, so build must trigger its inflation.
         */
        public static ClearAllLvItem build(Context context) {
            ClearAllLvItem_ instance = new ClearAllLvItem_(context);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.igrowatt_online_findarea_search_direct_1_item2, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        /**
         * Registers through the same temporary swap, although onViewChanged has nothing to bind.
         */
        private void init_() {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @Override
        public <T extends View> T internalFindViewById(int id) {
            return ((T) findViewById(id));
        }

        /**
         * The item2 layout has no fields or handlers to bind, so this notification does nothing.
         */
        @Override
        public void onViewChanged(HasViews hasViews) {
        }
    }
}
