/*
 * Subclass of FindFragment that binds its views, builds its adapter and unpacks activity results
 * before handing them to the parent's handlers. onCreate makes this instance's notifier current
 * while init_ runs, so the listener registration there attaches to onViewChangedNotifier_.
 * onViewCreated later fires that notifier, which calls onViewChanged to look up mLv, mToolBar and
 * mFindParamPicker in contentView_ and then calls afterView. The nested LvEmptyView_,
 * LvBottomWhite_ and ItemView_ follow the same pattern for custom views: each inflates its layout
 * once in onFinishInflate and then fires its own notifier. FragmentBuilder_ creates instances with
 * arguments, and Adapter_ fills the adapter's mContext when it is given an Activity.
 */
package com.draradex.rrgf.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.rrgf.widget.FindParamPicker;
import com.draradex.rrgf.widget.FindToolbar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindFragment_ extends com.draradex.rrgf.fragment.FindFragment implements HasViews, OnViewChangedListener {
    /**
     * Extra keys read from result intents in onActivityResult: the city pair belongs to request
     * code 1, and the search pair belongs to request code 0.
     */
    public static final String CITY_CODE_EXTRA = "cityCode";

    public static final String CITY_NAME_EXTRA = "cityName";

    public static final String SEARCH_KEY_EXTRA = "searchKey";

    public static final String SEARCH_RESULTS_EXTRA = "searchResults";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. It is restored after
        // super.onCreate, so registrations made by other components later do not land on this
        // fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run while onViewChangedNotifier_ is current so that its
        // registerOnViewChangedListener call binds this fragment. It also sets mAdapter before
        // super.onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so an onViewChanged call
        // outside that window would store null fields.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the parent supplies a view it is used as is. Otherwise find_fragment is inflated with
        // attachToRoot false, because the fragment manager attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.find_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references after the view is destroyed keeps them from outliving it.
        // They are looked up again on the next onViewCreated.
        contentView_ = null;
        mLv = null;
        mToolBar = null;
        mFindParamPicker = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAdapter = Adapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the view hierarchy exists, so afterView sees the bound
        // fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mLv = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.lv));
        mToolBar = ((FindToolbar) hasViews.internalFindViewById(R.id.toolbar));
        mFindParamPicker = ((FindParamPicker) hasViews.internalFindViewById(R.id.findparampicker));
        afterView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 goes to onStationSearchResult and code 1 goes to onFindAreaResult. Any
        // other code is ignored after the parent has handled it.
        switch (requestCode) {
            case 0:
                Bundle bundle_;
                // A missing intent or missing extras is replaced by an empty Bundle. The getters
                // then return null instead of throwing, and the handler still receives resultCode,
                // for example when the user cancels.
                if ((data != null) && (data.getExtras() != null)) {
                    bundle_ = data.getExtras();
                } else {
                    bundle_ = new Bundle();
                }
                onStationSearchResult(resultCode, bundle_.getParcelableArrayList(SEARCH_RESULTS_EXTRA), bundle_.getString(SEARCH_KEY_EXTRA));
                break;
            case 1:
                Bundle bundle;
                if ((data != null) && (data.getExtras() != null)) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }
                onFindAreaResult(resultCode, bundle.getString(CITY_CODE_EXTRA), bundle.getString(CITY_NAME_EXTRA));
                break;
            default:
                break;
        }
    }

    public final static class LvEmptyView_
            extends com.draradex.rrgf.fragment.FindFragment.LvEmptyView
            implements HasViews, OnViewChangedListener {

        /**
         * Guards against inflating twice when build() has already called onFinishInflate and the
         * framework calls it again.
         */
        private boolean alreadyInflated_ = false;

        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public LvEmptyView_(Context context, AttributeSet attrs) {
            super(context, attrs);
            init_();
        }

        /**
         * For creating the view in code rather than from XML. onFinishInflate is called by hand
         * because only XML inflation would trigger it.
         */
        public static LvEmptyView build(Context context, AttributeSet attrs) {
            LvEmptyView_ instance = new LvEmptyView_(context, attrs);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                // Inflates search_stations_no_data into this view as the root, then binds the
                // children through the notifier.
                inflate(getContext(), R.layout.search_stations_no_data, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_() {
            // Registers this view with its own notifier and restores the previous one, so
            // notifyViewChanged in onFinishInflate reaches onViewChanged.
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
            mToCreate = ((ViewGroup) hasViews.internalFindViewById(R.id.tip_to_create));
            mLyToGlobal = ((LinearLayout) hasViews.internalFindViewById(R.id.ly_toglobal));
            View view_btn_1 = hasViews.internalFindViewById(R.id.btn_1);
            View view_ly_1 = hasViews.internalFindViewById(R.id.ly_1);
            // A click listener is attached only if its view exists in the layout. btn_1 leads to
            // onCreateStationClicked and ly_1 leads to onGlobal.
            if (view_btn_1 != null) {
                view_btn_1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LvEmptyView_.this.onCreateStationClicked();
                    }
                });
            }
            if (view_ly_1 != null) {
                view_ly_1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LvEmptyView_.this.onGlobal();
                    }
                });
            }
        }
    }

    public final static class LvBottomWhite_
            extends com.draradex.rrgf.fragment.FindFragment.LvBottomWhite
            implements HasViews {

        private boolean alreadyInflated_ = false;

        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public LvBottomWhite_(Context context) {
            super(context);
            init_();
        }

        public static LvBottomWhite build(Context context) {
            LvBottomWhite_ instance = new LvBottomWhite_(context);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.find_frg_lv_bottom_white, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        /**
         * No listener is registered here, so the notifyViewChanged call in onFinishInflate has no
         * one to call.
         */
        private void init_() {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @Override
        public <T extends View> T internalFindViewById(int id) {
            return ((T) findViewById(id));
        }
    }

    public final static class ItemView_
            extends com.draradex.rrgf.fragment.FindFragment.ItemView
            implements HasViews, OnViewChangedListener {

        private boolean alreadyInflated_ = false;

        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public ItemView_(Context context) {
            super(context);
            init_();
        }

        public static ItemView build(Context context) {
            ItemView_ instance = new ItemView_(context);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.find_lv_item, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_() {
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
            // Binds the row's text and image views by id so the parent ItemView can fill them.
            mTvStationType = ((TextView) hasViews.internalFindViewById(R.id.tv_1));
            mTvCapacity = ((TextView) hasViews.internalFindViewById(R.id.tv_2));
            mTvStationName = ((TextView) hasViews.internalFindViewById(R.id.tv_5));
            mTvTotalEnergy = ((TextView) hasViews.internalFindViewById(R.id.tv_6));
            mTvHour = ((TextView) hasViews.internalFindViewById(R.id.tv_8));
            mTvDistance = ((TextView) hasViews.internalFindViewById(R.id.tv_10));
            mIvStationPic = ((ImageView) hasViews.internalFindViewById(R.id.iv_1));
            mIvPortrait = ((ImageView) hasViews.internalFindViewById(R.id.iv_portrait));
            View view_root = hasViews.internalFindViewById(R.id.root);
            // A tap on the row root calls onItemClicked, and a tap on the portrait image calls
            // onSelf. Each listener is attached only if its view was found.
            if (view_root != null) {
                view_root.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ItemView_.this.onItemClicked();
                    }
                });
            }
            if (mIvPortrait != null) {
                mIvPortrait.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ItemView_.this.onSelf();
                    }
                });
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FindFragment> {

        /**
         * The instance is a FindFragment_, so the view binding above takes effect. The args
         * collected by the builder become the fragment arguments, which survive fragment
         * recreation.
         */
        public FindFragment build() {
            FindFragment_ fragment_ = new FindFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    public final static class Adapter_
            extends com.draradex.rrgf.fragment.FindFragment.Adapter {

        private Context context_;

        /**
         * The constructor is private, so instances come from getInstance_, which returns a new
         * adapter on every call.
         */
        private Adapter_(Context context) {
            context_ = context;
            init_();
        }

        public static Adapter_ getInstance_(Context context) {
            return new Adapter_(context);
        }

        private void init_() {
            // mContext is filled only for an Activity context. For any other context a warning is
            // logged and mContext keeps its previous value.
            if (context_ instanceof Activity) {
                mContext = ((Activity) context_);
            } else {
                Log.w("Adapter_", ("Due to Context class "+ context_ .getClass().getSimpleName()+", the @RootContext Activity won't be populated"));
            }
        }

        /**
         * Lets a caller point the adapter at a new context, rerunning the same Activity check.
         */
        public void rebind(Context context) {
            context_ = context;
            init_();
        }
    }
}
