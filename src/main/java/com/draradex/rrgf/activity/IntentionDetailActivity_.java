/*
 * Extends IntentionDetailActivity. Before the parent's onCreate it creates an IntentionEditPop_
 * and copies the intentionId extra. After that it sets the detail layout, and onViewChanged looks
 * up the root layout, the toolbar and the long run of text views, one per figure shown, then calls
 * afterView. No click handlers are bound in this class. IntentBuilder_ adds an intentionId setter,
 * so callers pass the id as a long under INTENTION_ID_EXTRA.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.dorvovel.home.R;
import com.draradex.rrgf.pop.IntentionEditPop_;
import com.draradex.rrgf.widget.SubToolbar;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and extras of IntentionDetailActivity.
 */
public final class IntentionDetailActivity_ extends IntentionDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * The writer and the reader both use this key. The value is written and read as a long, and
     * Bundle.getLong returns 0 for a value stored as another type.
     */
    public static final String INTENTION_ID_EXTRA = "intentionId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ has to run while this activity's notifier is current, so its registration is
        // attached here and not to the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate means the parent's onCreate runs before any view
        // field is assigned.
        setContentView(R.layout.intention_detail_activity);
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

    public static IntentionDetailActivity_.IntentBuilder_ intent(Context context) {
        return new IntentionDetailActivity_.IntentBuilder_(context);
    }

    public static IntentionDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new IntentionDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These lookups are not checked for null, so an id missing from the layout leaves its
        // field null for afterView and later code. tvCapcity and tvCapcity_ are separate ids with
        // separate fields.
        root = ((LinearLayout) hasViews.internalFindViewById(R.id.root));
        toolbar = ((SubToolbar) hasViews.internalFindViewById(R.id.toolbar));
        tvType = ((TextView) hasViews.internalFindViewById(R.id.tvType));
        tvBingwangType = ((TextView) hasViews.internalFindViewById(R.id.tvBingwangType));
        tvArea1 = ((TextView) hasViews.internalFindViewById(R.id.tvArea1));
        tvelcFee = ((TextView) hasViews.internalFindViewById(R.id.tvelcFee));
        tvCapcity = ((TextView) hasViews.internalFindViewById(R.id.tvCapcity));
        tvCapcity_ = ((TextView) hasViews.internalFindViewById(R.id.tvCapcity_));
        tvAzimuth = ((TextView) hasViews.internalFindViewById(R.id.tvAzimuth));
        tvDip = ((TextView) hasViews.internalFindViewById(R.id.tvDip));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        tvNetPrice = ((TextView) hasViews.internalFindViewById(R.id.tvNetPrice));
        tvSubsidy = ((TextView) hasViews.internalFindViewById(R.id.tvSubsidy));
        tvSubsidyYear = ((TextView) hasViews.internalFindViewById(R.id.tvSubsidyYear));
        tvSubsidyLocal = ((TextView) hasViews.internalFindViewById(R.id.tvSubsidyLocal));
        tvSubsidyLocalYear = ((TextView) hasViews.internalFindViewById(R.id.tvSubsidyLocalYear));
        tvSubsidyCity = ((TextView) hasViews.internalFindViewById(R.id.tvSubsidyCity));
        tvSubsidyCityYear = ((TextView) hasViews.internalFindViewById(R.id.tvSubsidyCityYear));
        tvSubsidyCounty = ((TextView) hasViews.internalFindViewById(R.id.tvSubsidyCounty));
        tvSubsidyCountyYear = ((TextView) hasViews.internalFindViewById(R.id.tvSubsidyCountyYear));
        tvCost = ((TextView) hasViews.internalFindViewById(R.id.tvCost));
        tvSubsidyAll = ((TextView) hasViews.internalFindViewById(R.id.tvSubsidyAll));
        tvPercent = ((TextView) hasViews.internalFindViewById(R.id.tvPercent));
        tvInterest = ((TextView) hasViews.internalFindViewById(R.id.tvInterest));
        tvYear = ((TextView) hasViews.internalFindViewById(R.id.tvYear));
        tvRepay = ((TextView) hasViews.internalFindViewById(R.id.tvRepay));
        tvTotalYield = ((TextView) hasViews.internalFindViewById(R.id.tvTotalYield));
        tvTotalCost = ((TextView) hasViews.internalFindViewById(R.id.tvTotalCost));
        tvTotalElc = ((TextView) hasViews.internalFindViewById(R.id.tvTotalElc));
        tvCompare = ((TextView) hasViews.internalFindViewById(R.id.tvCompare));
        tvAverageYearlyElc = ((TextView) hasViews.internalFindViewById(R.id.tvAverageYearlyElc));
        tvAverageAnnualEarning = ((TextView) hasViews.internalFindViewById(R.id.tvAverageAnnualEarning));
        tvReduction = ((TextView) hasViews.internalFindViewById(R.id.tvReduction));
        tvTotalEarning = ((TextView) hasViews.internalFindViewById(R.id.tvTotalEarning));
        tvAddr = ((TextView) hasViews.internalFindViewById(R.id.tvAddr));
        // afterView is called only after every view field above has been assigned.
        afterView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The popup is created with this activity as its context before the parent's onCreate, so
        // it already exists when that code runs.
        pop = IntentionEditPop_.getInstance_(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // If the key is absent, intentionId keeps its current value. The check stops getLong
            // from replacing it with 0.
            if (extras_.containsKey(INTENTION_ID_EXTRA)) {
                intentionId = (long) extras_.getLong(INTENTION_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading the extras again after the intent is replaced keeps intentionId in line with the
        // new intent.
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentionDetailActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, IntentionDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), IntentionDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starts made from a fragment send the result to that fragment. An Activity context
            // also passes lastOptions. Any other Context starts the activity without a request
            // code, so requestCode has no effect.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public IntentionDetailActivity_.IntentBuilder_ intentionId(long intentionId) {
            // The long overload of extra keeps the stored type matching the getLong read.
            return super.extra(INTENTION_ID_EXTRA, intentionId);
        }
    }
}
