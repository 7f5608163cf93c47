/*
 * Wires up the chart detail screen for a plant. Launch extras (plant id, time zone, installation,
 * chart date kind, chart item and date) are copied into inherited fields before the base onCreate.
 * Setting the layout then binds the value, item and date labels and the chart container, makes the
 * date label open the time picker and the back button call onBackBtn, and finally calls afterView.
 * IntentBuilder_ writes the same six keys that injectExtras_ reads back.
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
import com.draradex.rrgf.widget.SubToolbar;
import java.util.Date;
import java.util.TimeZone;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and extras of StationChartDetailActivity.
 */
public final class StationChartDetailActivity_ extends StationChartDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Keys used both by the builder setters and by injectExtras_; a key string that differs
     * between the two sides means that field is never filled from the intent.
     */
    public static final String PLANT_ID_EXTRA = "plantId";
    public static final String PLANT_TIMEZONE_EXTRA = "plantTimezone";
    public static final String INSTALLATION_EXTRA = "installation";
    public static final String PLANT_CHART_DATE_EXTRA = "plantChartDate";
    public static final String PLANT_CHART_ITEM_EXTRA = "plantChartItem";
    public static final String DATE_EXTRA = "date";
    /**
     * Per-instance notifier; the content view overloads below use it to reach onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, whose static registration goes to whichever notifier is
        // current. Restoring the previous one afterwards keeps this instance's notifier out of any
        // other setup that follows.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding happens here, after super.onCreate, so afterView always sees the injected extras
        // and the found views together.
        setContentView(R.layout.station_chart_detail_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the super call, so replacing the content view rebinds every
        // field and listener and calls afterView again.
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

    public static StationChartDetailActivity_.IntentBuilder_ intent(Context context) {
        return new StationChartDetailActivity_.IntentBuilder_(context);
    }

    public static StationChartDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new StationChartDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a mismatch with the field type surfaces as ClassCastException in
        // onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvCurValue = ((TextView) hasViews.internalFindViewById(R.id.tvCurValue));
        tvChartItem = ((TextView) hasViews.internalFindViewById(R.id.tvChartItem));
        tvDate = ((TextView) hasViews.internalFindViewById(R.id.tvDate));
        lyChart = ((FrameLayout) hasViews.internalFindViewById(R.id.lyChart));
        // The back button is only needed for its click, so it stays a local and is not kept in a
        // field.
        View view_btnBack = hasViews.internalFindViewById(R.id.btnBack);
        // tvDate is both a bound field and the trigger for onTimePickerShow. A layout without the
        // id leaves it null and no picker can be opened from it.
        if (tvDate != null) {
            tvDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StationChartDetailActivity_.this.onTimePickerShow();
                }
            });
        }
        if (view_btnBack != null) {
            view_btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StationChartDetailActivity_.this.onBackBtn();
                }
            });
        }
        // Called last, once every field and listener is in place.
        afterView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // Fields change only for keys that are present, so an intent without DATE_EXTRA keeps
        // whatever date already holds.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(PLANT_ID_EXTRA)) {
                // getLong for a present key; a long put by the plantId setter is read back
                // unchanged.
                plantId = (long) extras_.getLong(PLANT_ID_EXTRA);
            }
            if (extras_.containsKey(PLANT_TIMEZONE_EXTRA)) {
                // TimeZone, Date and both Type enums travel as Serializable. Each cast needs the
                // stored object to be of exactly that kind, or it throws ClassCastException.
                plantTimezone = (TimeZone) extras_.getSerializable(PLANT_TIMEZONE_EXTRA);
            }
            if (extras_.containsKey(INSTALLATION_EXTRA)) {
                installation = (int) extras_.getInt(INSTALLATION_EXTRA);
            }
            if (extras_.containsKey(PLANT_CHART_DATE_EXTRA)) {
                // Type here is the constant-package Type, not StationIntroActivity.Type.
                plantChartDate = (Type.PlantChartDate) extras_.getSerializable(PLANT_CHART_DATE_EXTRA);
            }
            if (extras_.containsKey(PLANT_CHART_ITEM_EXTRA)) {
                plantChartItem = (Type.PlantChartItem) extras_.getSerializable(PLANT_CHART_ITEM_EXTRA);
            }
            if (extras_.containsKey(DATE_EXTRA)) {
                date = (Date) extras_.getSerializable(DATE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Pulls the new intent's extras into the fields; the chart is not redrawn and afterView is
        // not called from here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<StationChartDetailActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, StationChartDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context used to build the intent. The
            // fragment itself is kept so startForResult can route the result back to it.
            super(fragment.getActivity(), StationChartDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Preference order is fragment, then Activity context, then a plain start; only the
            // last ignores requestCode and returns no result.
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
         * Chainable setters, one per extra; each writes under the same constant that injectExtras_
         * reads.
         */
        public StationChartDetailActivity_.IntentBuilder_ plantId(long plantId) {
            return super.extra(PLANT_ID_EXTRA, plantId);
        }

        public StationChartDetailActivity_.IntentBuilder_ plantTimezone(TimeZone plantTimezone) {
            return super.extra(PLANT_TIMEZONE_EXTRA, plantTimezone);
        }

        public StationChartDetailActivity_.IntentBuilder_ installation(int installation) {
            return super.extra(INSTALLATION_EXTRA, installation);
        }

        public StationChartDetailActivity_.IntentBuilder_ plantChartDate(Type.PlantChartDate plantChartDate) {
            return super.extra(PLANT_CHART_DATE_EXTRA, plantChartDate);
        }

        public StationChartDetailActivity_.IntentBuilder_ plantChartItem(Type.PlantChartItem plantChartItem) {
            return super.extra(PLANT_CHART_ITEM_EXTRA, plantChartItem);
        }

        public StationChartDetailActivity_.IntentBuilder_ date(Date date) {
            return super.extra(DATE_EXTRA, date);
        }
    }
}
