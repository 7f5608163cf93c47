/*
 * Connects StationFragment to its layout in a fixed order. onCreate registers the fragment on its
 * own notifier and builds the Adapter. onCreateView takes the parent's view or inflates
 * station_fragment_upsurge. onViewCreated then fires onViewChanged, which looks up the picker,
 * list, empty views and button, makes both add-station views call addStation and ends with
 * afterView. onDestroyView drops every view reference so the next view is bound afresh. Adapter_
 * and ItemView_ do the same setup for the list's adapter and rows, and FragmentBuilder_ creates
 * the fragment with its arguments.
 */
package com.draradex.rrgf.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.dd.CircularProgressButton;
import com.dorvovel.home.R;
import com.draradex.rrgf.widget.EfficiencyInstrument;
import com.draradex.rrgf.widget.StationReqParamPicker;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and arguments of StationFragment.
 */
public final class StationFragment_ extends StationFragment implements HasViews, OnViewChangedListener {

    /**
     * The fragment's root view. It is null before onCreateView and after onDestroyView, and every
     * lookup returns null while it is.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_. registerOnViewChangedListener adds to whichever notifier is
        // current, so this makes the fragment land on its own notifier. The earlier notifier is
        // put back once super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only inside the fragment's own root. With no root, every field bound in
        // onViewChanged comes out null and its click wiring is skipped.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A null from the parent means it supplies no view, so the fragment's own layout is
        // inflated without attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.station_fragment_upsurge, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the old view tree be freed while the fragment itself lives on.
        // onViewChanged sets them again when a new view is made.
        contentView_ = null;
        reqParamPicker = null;
        mLv = null;
        mLyEmptyViewToCreate = null;
        circularButton1 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // A fresh Adapter is made each time the fragment is created, tied to the hosting activity.
        mAdapter = StationFragment_.Adapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after super.onViewCreated so the root exists. It leads to onViewChanged, which
        // binds the views and ends in afterView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StationFragment_.FragmentBuilder_ builder() {
        return new StationFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        reqParamPicker = ((StationReqParamPicker) hasViews.internalFindViewById(R.id.reqParamPicker));
        mLv = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.lv));
        mLyEmptyViewToCreate = ((ViewGroup) hasViews.internalFindViewById(R.id.ly_empty_to_create));
        circularButton1 = ((CircularProgressButton) hasViews.internalFindViewById(R.id.circularButton1));
        // The empty-list area and the add icon both lead to addStation. Each is wired only when
        // the layout contains it.
        View view_llEmpty = hasViews.internalFindViewById(R.id.llEmpty);
        View view_ivAddStation = hasViews.internalFindViewById(R.id.ivAddStation);
        if (view_llEmpty != null) {
            view_llEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StationFragment_.this.addStation();
                }
            });
        }
        if (view_ivAddStation != null) {
            view_ivAddStation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StationFragment_.this.addStation();
                }
            });
        }
        afterView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<StationFragment_.FragmentBuilder_, StationFragment> {

        @Override
        public StationFragment build() {
            // Always returns this subclass, so the view binding above takes effect. args holds
            // whatever was put into the builder.
            StationFragment_ fragment_ = new StationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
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
            // A context that is not an Activity makes this cast throw ClassCastException. A null
            // passes through.
            mContext = (Activity) context_;
        }

        public void rebind(Context context) {
            context_ = context;
            init_();
        }
    }


    /**
     * Inflates and binds ItemView.
     */
    public static final class ItemView_ extends ItemView implements HasViews, OnViewChangedListener {

        /**
         * Makes onFinishInflate inflate the row layout only the first time it runs, however often
         * it is called.
         */
        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public ItemView_(Context context) {
            super(context);
            init_();
        }

        public static ItemView build(Context context) {
            ItemView_ instance = new ItemView_(context);
            // A view made in code gets no onFinishInflate from the framework, so build calls it
            // itself to inflate the row and bind its fields.
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.item_fragment_station, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_() {
            // The same notifier swap as the fragment's onCreate, done in the constructor so the
            // row listens on its own notifier.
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
            tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
            mInstrument = ((EfficiencyInstrument) hasViews.internalFindViewById(R.id.mInstrument));
            tvStatus = ((TextView) hasViews.internalFindViewById(R.id.tvStatus));
            tvPower = ((TextView) hasViews.internalFindViewById(R.id.tvPower));
            tvTEnergy = ((TextView) hasViews.internalFindViewById(R.id.tvTEnergy));
            tvTIncome = ((TextView) hasViews.internalFindViewById(R.id.tvTIncome));
        }
    }
}
