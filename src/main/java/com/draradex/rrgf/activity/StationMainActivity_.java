/*
 * Wires up the main screen for one station. The station id is read from the intent before the base
 * onCreate. Setting the layout then binds the tabs, fragment container, weather, status and name
 * views, the scroll view, slider, alert button and message area. It also connects six click
 * targets to their handlers and ends with afterView. IntentBuilder_ carries the single stationId
 * extra in the opposite direction.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.dorvovel.home.R;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.view.SliderLayout;
import com.draradex.rrgf.widget.SubScrollView;
import com.draradex.rrgf.widget.SubToolbar;
import com.draradex.rrgf.widget.TabIndicator;
import java.util.Date;
import java.util.TimeZone;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and extras of StationMainActivity.
 */
public final class StationMainActivity_ extends StationMainActivity implements HasViews, OnViewChangedListener {

    /**
     * The only extra this screen reads; the builder's stationId setter writes the same key.
     */
    public static final String STATION_ID_EXTRA = "stationId";
    /**
     * Notifier owned by this instance, used to hand each new content view to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because registration targets the notifier current at
        // that moment; the old one is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only from this point, after super.onCreate, so the base class must not
        // touch them during its own creation.
        setContentView(R.layout.station_main_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Any setContentView overload rebinds every view field, re-adds all six click listeners
        // and calls afterView again.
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

    public static StationMainActivity_.IntentBuilder_ intent(Context context) {
        return new StationMainActivity_.IntentBuilder_(context);
    }

    public static StationMainActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new StationMainActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No type check: a view whose class differs from the field type throws ClassCastException
        // in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields are assigned before any listener is added, so a click handler can count on
        // the others being set.
        mLyroot = ((ViewGroup) hasViews.internalFindViewById(R.id.lyRoot));
        mTabIndicator1 = ((TabIndicator) hasViews.internalFindViewById(R.id.tabIndicator1));
        mTabIndicator2 = ((TabIndicator) hasViews.internalFindViewById(R.id.tabIndicator2));
        frg = ((FrameLayout) hasViews.internalFindViewById(R.id.frg));
        ivWeather = ((ImageView) hasViews.internalFindViewById(R.id.ivWeather));
        tvTemp = ((TextView) hasViews.internalFindViewById(R.id.tvTemp));
        tvRichu = ((TextView) hasViews.internalFindViewById(R.id.tvRichu));
        tvRiluo = ((TextView) hasViews.internalFindViewById(R.id.tvRiluo));
        tvStatus = ((TextView) hasViews.internalFindViewById(R.id.tvStatus));
        mScrollView = ((SubScrollView) hasViews.internalFindViewById(R.id.scrollView));
        slider = ((SliderLayout) hasViews.internalFindViewById(R.id.slider));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvUpdateStatus = ((TextView) hasViews.internalFindViewById(R.id.tvUpdateStatus));
        btnAlert = ((ImageButton) hasViews.internalFindViewById(R.id.btnAlert));
        mLyMsg = ((FrameLayout) hasViews.internalFindViewById(R.id.lyMsg));
        // These four views are only click targets and are kept as locals, not fields.
        View view_btnMore = hasViews.internalFindViewById(R.id.btnMore);
        View view_btnShare = hasViews.internalFindViewById(R.id.btnShare);
        View view_lyWeather = hasViews.internalFindViewById(R.id.lyWeather);
        View view_btnBack = hasViews.internalFindViewById(R.id.btnBack);
        // A missing view simply gets no listener; no error is raised and afterView still runs.
        if (view_btnMore != null) {
            view_btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StationMainActivity_.this.onMoreClicked();
                }
            });
        }
        if (view_btnShare != null) {
            view_btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StationMainActivity_.this.onShareClicked();
                }
            });
        }
        if (view_lyWeather != null) {
            view_lyWeather.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StationMainActivity_.this.onWeather();
                }
            });
        }
        if (view_btnBack != null) {
            view_btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StationMainActivity_.this.onBackClicked();
                }
            });
        }
        // mLyMsg and tvStatus are used both as fields and as click targets, so they are listened
        // on through the bound fields.
        if (mLyMsg != null) {
            mLyMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StationMainActivity_.this.onMsgClicked();
                }
            });
        }
        if (tvStatus != null) {
            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StationMainActivity_.this.onStatusClicked();
                }
            });
        }
        // Last step, after every field and listener is set.
        afterView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // With no extras, or no stationId key, stationId keeps its current value, which is the
        // field default on first creation.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(STATION_ID_EXTRA)) {
                // getLong reads back the long put by the builder's stationId setter.
                stationId = (long) extras_.getLong(STATION_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Refreshes stationId from a replacing intent; views are not rebound and afterView is not
        // run, so what is on screen is not updated here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<StationMainActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, StationMainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as context for the intent; the fragment is kept so
            // startForResult can route the result to it.
            super(fragment.getActivity(), StationMainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment path sends the result to the fragment, and an Activity context passes
            // lastOptions. Any other context just starts the screen, so requestCode has no effect
            // there.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public StationMainActivity_.IntentBuilder_ stationId(long stationId) {
            // Stores the id as a long extra and returns the builder for chaining.
            return super.extra(STATION_ID_EXTRA, stationId);
        }
    }
}
