/*
 * Wires FindStationSearchActivity to its search layout. Before the parent's onCreate, init_ reads
 * the search parameters from the launching intent and builds the list adapter, so both exist when
 * the parent code runs. After that the layout is set, which fires onViewChanged. There the list,
 * the no-data container, the history tip and the edit field are looked up. Clicks on icb_download,
 * list item taps and text edits are routed to the parent's handlers, and afterView runs last.
 * Nested classes build the adapter with its context, inflate and bind a list row, and build a
 * clear-all row.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.bean.StationSearchParam;
import com.draradex.rrgf.widget.SubEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks, text changes and extra of FindStationSearchActivity.
 */
public final class FindStationSearchActivity_ extends FindStationSearchActivity implements HasViews, OnViewChangedListener {
    /**
     * The key under which FindFragment hands over its search parameters.
     */
    public static final String M_STATION_SEARCH_PARAM_EXTRA = "stationSearchParam";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this instance's notifier current before init_ means the registration inside init_
        // lands on it. The prior notifier is restored once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call comes after the notifier is restored, but setContentView notifies
        // onViewChangedNotifier_ directly, which is where init_ registered this activity.
        setContentView(R.layout.activity_find_station_search);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLv = ((ListView) hasViews.internalFindViewById(R.id.lv));
        lyNodata = ((ViewGroup) hasViews.internalFindViewById(R.id.lyNodata));
        mTvSearchHistoryTip = ((TextView) hasViews.internalFindViewById(R.id.tvSearchHistoryTip));
        mEt1 = ((SubEditText) hasViews.internalFindViewById(R.id.et1));
        View view_icb_download = hasViews.internalFindViewById(R.id.icb_download);
        // Each view is checked for null because a layout without that id makes the lookup return
        // null. In that case the handler is just not attached.
        if (view_icb_download != null) {
            view_icb_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FindStationSearchActivity_.this.onRightClicked();
                }
            });
        }
        if (mLv != null) {
            mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FindStationSearchActivity_.this.onItemClicked(position);
                }
            });
        }
        if (mEt1 != null) {
            mEt1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only onTextChanged is forwarded, with the same four arguments. The before
                    // and after callbacks do nothing.
                    FindStationSearchActivity_.this.onTextChange(s, start, before, count);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // afterView runs once every field and listener has been assigned, so it can rely on them.
        afterView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before the parent's onCreate, so mStationSearchParam is already set when
        // that code runs.
        injectExtras_();
        // Each activity instance gets a fresh adapter, with this activity as its context.
        mAdapter = FindStationSearchActivity_.Adapter_.getInstance_(this);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing bundle or a missing key leaves mStationSearchParam as it was.
        if (extras_ != null && extras_.containsKey(M_STATION_SEARCH_PARAM_EXTRA)) {
            mStationSearchParam = (StationSearchParam) extras_.getParcelable(M_STATION_SEARCH_PARAM_EXTRA);
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading the extras again keeps mStationSearchParam in step with any intent set later.
        injectExtras_();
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
            // The cast requires the context to be an Activity. Any other Context throws a
            // ClassCastException here.
            mContext = (Activity) context_;
        }
    }

    /**
     * Inflates and binds ItemView.
     */
    public static final class ItemView_ extends ItemView implements HasViews, OnViewChangedListener {

        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public ItemView_(Context context) {
            super(context);
            init_();
        }

        public static ItemView build(Context context) {
            ItemView_ instance = new ItemView_(context);
            // build calls onFinishInflate itself because the view is made in code, not by a layout
            // inflater, so nothing else would trigger inflation.
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            // The flag makes sure the row layout is inflated only once, even if onFinishInflate is
            // called more than once.
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.view_lv_item_find_station_search, this);
                // Notifying after the inflate lets onViewChanged find tv among the children that
                // were just added.
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_() {
            // The view registers on its own notifier from the constructor, and the previous
            // notifier is then restored so other registrations are not affected.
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
            mTv = ((TextView) hasViews.internalFindViewById(R.id.tv));
        }
    }

    /**
     * ClearAllLvItem names no layout, so nothing is inflated or bound.
     */
    public static final class ClearAllLvItem_ extends ClearAllLvItem {

        public ClearAllLvItem_(Context context) {
            super(context);
        }

        public static ClearAllLvItem build(Context context) {
            ClearAllLvItem_ instance = new ClearAllLvItem_(context);
            instance.onFinishInflate();
            return instance;
        }
    }
}
