/*
 * Binds IntentionListFragment to intention_list_fragment: its pull-to-refresh list, a RadioGroup,
 * an empty-state view, and a click on llEmpty that calls addStation. It also holds Adapter_, which
 * hands an Adapter its MainActivity, and LvItem_, a list row that fills itself from
 * intention_lv_item and binds the name, address, capacity, type, installation and annual rate
 * views. The fragment registers in onCreate, inflates in onCreateView, binds in onViewCreated
 * through onViewChanged before afterView, and clears the view fields in onDestroyView. The adapter
 * lives on from onCreate.
 */
package com.draradex.rrgf.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.dorvovel.home.R;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.widget.SubToolbar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import java.util.Date;
import java.util.TimeZone;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and arguments of IntentionListFragment.
 */
public final class IntentionListFragment_ extends IntentionListFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The process-wide notifier is swapped for this fragment's own while init_ registers, then
        // put back, so only this notifier calls onViewChanged for the fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null when no view exists, so a late lookup yields a null field rather than an
        // exception.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.intention_list_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing the three view fields keeps the destroyed hierarchy from being held; mAdapter
        // is left as it is.
        mLv = null;
        rg = null;
        mLyEmptyViewToCreate = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity() must be a MainActivity here, or the cast inside Adapter_ throws
        // ClassCastException.
        mAdapter = IntentionListFragment_.Adapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentionListFragment_.FragmentBuilder_ builder() {
        return new IntentionListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLv = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.lv));
        rg = ((RadioGroup) hasViews.internalFindViewById(R.id.rg));
        mLyEmptyViewToCreate = ((ViewGroup) hasViews.internalFindViewById(R.id.ly_empty_to_create));
        View view_llEmpty = hasViews.internalFindViewById(R.id.llEmpty);
        // The click is wired only when the layout has llEmpty; no field keeps that view, so
        // nothing needs clearing for it.
        if (view_llEmpty != null) {
            view_llEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentionListFragment_.this.addStation();
                }
            });
        }
        // afterView runs last, after the three fields and the click are in place.
        afterView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<IntentionListFragment_.FragmentBuilder_, IntentionListFragment> {

        @Override
        public IntentionListFragment build() {
            IntentionListFragment_ fragment_ = new IntentionListFragment_();
            // args is the builder's bundle, handed over as the fragment's arguments.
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
            // Keeps the host as a MainActivity; rebind repeats this cast for a new context.
            mContext = (MainActivity) context_;
        }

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

        public static LvItem build(Context context) {
            LvItem_ instance = new LvItem_(context);
            // Calling onFinishInflate by hand is what inflates and binds a row made in code, since
            // no XML inflation will call it.
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            // Guard so that a second call, for example from the framework for a row declared in
            // XML, does not inflate the layout again.
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.intention_lv_item, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_() {
            // Registering under this row's own notifier ties onViewChanged to this row alone; the
            // previous notifier is restored for whatever is being built around it.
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
            // Each lookup searches this row only and gives null for an id missing from its layout.
            tvIntentName = ((TextView) hasViews.internalFindViewById(R.id.tvIntentName));
            tvAddr = ((TextView) hasViews.internalFindViewById(R.id.tvAddr));
            tvCapcity = ((TextView) hasViews.internalFindViewById(R.id.tvCapcity));
            ivType = ((ImageView) hasViews.internalFindViewById(R.id.ivType));
            tvInstallation = ((TextView) hasViews.internalFindViewById(R.id.tvInstallation));
            tvAnnualRate = ((TextView) hasViews.internalFindViewById(R.id.tvAnnualRate));
        }
    }
}
