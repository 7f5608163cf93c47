/*
 * Subclasses FindAreasActivity to drive an area list. It reads a FindAreasActivity.Type from the
 * Intent and binds the pull-to-refresh pinned-header list. The icb_right button goes to onSearch
 * and icb_download goes to onBack, and afterView runs last. A result returned for request code 0
 * is unpacked into a city code, city name and area id and passed to onAreaSearch. LvHeaderView_
 * builds the list header from view_lv_header_area; its global and current-location rows call
 * onGlobalClicked and onclicked.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and extras of FindAreasActivity.
 */
public final class FindAreasActivity_ extends FindAreasActivity implements HasViews, OnViewChangedListener {

    /**
     * The key string differs from the field name mType. Senders must use this constant or the
     * mType() setter, or the value is not picked up.
     */
    public static final String M_TYPE_EXTRA = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injects mType in init_ before super.onCreate, so the base onCreate can already branch on
        // it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_find_areas);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static FindAreasActivity_.IntentBuilder_ intent(Context context) {
        return new FindAreasActivity_.IntentBuilder_(context);
    }

    public static FindAreasActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FindAreasActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the list is kept as a field; both buttons are bound by id alone.
        mLv = ((PullToRefreshPinnedHeaderListView) hasViews.internalFindViewById(R.id.lvAreas));
        View view_icb_right = hasViews.internalFindViewById(R.id.icb_right);
        View view_icb_download = hasViews.internalFindViewById(R.id.icb_download);
        if (view_icb_right != null) {
            view_icb_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FindAreasActivity_.this.onSearch();
                }
            });
        }
        // Tapping the view with id icb_download calls onBack, not a download action.
        if (view_icb_download != null) {
            view_icb_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FindAreasActivity_.this.onBack();
                }
            });
        }
        afterView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Reads mType only when the key is present, so a missing key keeps its previous value; a value
     * of another type throws ClassCastException at the cast.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(M_TYPE_EXTRA)) {
                mType = (FindAreasActivity.Type) extras_.getSerializable(M_TYPE_EXTRA);
            }
        }
    }

    /**
     * Re-runs injection so mType follows the replacement Intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * super runs first. Only request code 0 is unpacked; other codes are left to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Each value is read only when data is non-null, and a missing key also gives null
                // or 0L. For example, a cancelled search with no data arrives as (resultCode,
                // null, null, 0).
                onAreaSearch(resultCode, data == null ? null : data.getStringExtra("cityCode"), data == null ? null : data.getStringExtra("cityName"), data == null ? 0L : data.getLongExtra("areaId", 0L));
                break;
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<FindAreasActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FindAreasActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FindAreasActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * For a builder made from a fragment, the result goes to that fragment. With a
         * non-Activity context, no result is returned.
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

        /**
         * Stores the Type as a Serializable under M_TYPE_EXTRA, which injectExtras_ reads back
         * with a cast.
         */
        public FindAreasActivity_.IntentBuilder_ mType(FindAreasActivity.Type mType) {
            return super.extra(M_TYPE_EXTRA, mType);
        }
    }


    /**
     * Inflates and binds LvHeaderView.
     */
    public static final class LvHeaderView_ extends LvHeaderView implements HasViews, OnViewChangedListener {

        /**
         * Ensures the header is inflated and bound only once, whether build or the inflater calls
         * onFinishInflate first.
         */
        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        /**
         * Matches the inflater's two-argument constructor, so the header can also come from XML;
         * in that case the framework calls onFinishInflate itself.
         */
        public LvHeaderView_(Context context, AttributeSet attrs) {
            super(context, attrs);
            init_();
        }

        /**
         * For a header made in code, build calls onFinishInflate itself so the text fields are
         * bound before it is returned.
         */
        public static LvHeaderView build(Context context, AttributeSet attrs) {
            LvHeaderView_ instance = new LvHeaderView_(context, attrs);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.view_lv_header_area, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        /**
         * The temporary swap registers the header on its own notifier and then restores the
         * previous global one.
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

        @Override
        public void onViewChanged(HasViews hasViews) {
            mTvCity = ((TextView) hasViews.internalFindViewById(R.id.tvCity));
            mTvLocation = ((TextView) hasViews.internalFindViewById(R.id.tvLocation));
            lyGloable = ((ViewGroup) hasViews.internalFindViewById(R.id.lyGlobal));
            View view_lyCurLocation = hasViews.internalFindViewById(R.id.lyCurLocation);
            // A missing global row leaves lyGloable null and attaches no handler.
            if (lyGloable != null) {
                lyGloable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LvHeaderView_.this.onGlobalClicked();
                    }
                });
            }
            // The current-location row is only a click target, so it stays in a local variable.
            if (view_lyCurLocation != null) {
                view_lyCurLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LvHeaderView_.this.onclicked();
                    }
                });
            }
            // Unlike the rows in the other screens, this header calls afterView, after both
            // handlers are attached.
            afterView();
        }
    }
}
