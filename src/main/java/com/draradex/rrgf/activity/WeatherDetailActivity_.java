/*
 * Subclass of WeatherDetailActivity that fills in plantId and the view fields before the parent's
 * own code needs them. onCreate makes this object's notifier current, registers itself on it and
 * reads the extras, runs the parent's onCreate, puts the previous notifier back, and then sets the
 * layout. Setting any content view fires onViewChanged, which looks up the six views and only
 * after that calls afterView. The nested IntentBuilder_ starts this screen and stores plantId
 * under the same key that injectExtras_ reads back.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.dorvovel.home.R;
import com.draradex.rrgf.widget.SubToolbar;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and extras of WeatherDetailActivity.
 */
public final class WeatherDetailActivity_ extends WeatherDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * The builder's plantId() writes under this key and injectExtras_ reads it, so both must use
     * this constant for the value to arrive.
     */
    public static final String PLANT_ID_EXTRA = "plantId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this object with whichever notifier is current, so ours has to be
        // swapped in first; the old one is restored right after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after super.onCreate, so the parent's onCreate already sees plantId but none
        // of the bound views.
        setContentView(R.layout.weather_detail_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload binds the view fields again and reruns afterView against
        // the new view tree.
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

    public static WeatherDetailActivity_.IntentBuilder_ intent(Context context) {
        return new WeatherDetailActivity_.IntentBuilder_(context);
    }

    public static WeatherDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new WeatherDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout leaves its field null; a view of a different class throws
        // ClassCastException here.
        ivWeather = ((ImageView) hasViews.internalFindViewById(R.id.ivWeather));
        tvDesc = ((TextView) hasViews.internalFindViewById(R.id.tvDesc));
        tvTemp = ((TextView) hasViews.internalFindViewById(R.id.tvTemp));
        tvRichu = ((TextView) hasViews.internalFindViewById(R.id.tvRichu));
        tvRiluo = ((TextView) hasViews.internalFindViewById(R.id.tvRiluo));
        tvDate = ((TextView) hasViews.internalFindViewById(R.id.tvDate));
        // afterView is called last, so it can rely on every field above being assigned.
        afterView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(PLANT_ID_EXTRA)) {
                // The field is set only when the key is present, so a launch without plantId keeps
                // whatever value the field already held.
                plantId = (long) extras_.getLong(PLANT_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // plantId is read again from the new intent, but the views are not re-bound and afterView
        // does not run again.
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<WeatherDetailActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WeatherDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WeatherDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start delivers the result to that fragment, and an activity context
            // passes requestCode and any saved options. Any other context starts with no result,
            // so requestCode is dropped.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public WeatherDetailActivity_.IntentBuilder_ plantId(long plantId) {
            return super.extra(PLANT_ID_EXTRA, plantId);
        }
    }
}
