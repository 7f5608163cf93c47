/*
 * Builds the concrete screen for the second station-creation step on top of
 * CreateStationSecStepActivity: it hooks view lookup into the content-setting calls, fills the
 * parent's view fields and then hands over to the parent's afterview(). onCreate puts this
 * instance's notifier in place, registers the activity as its listener, runs the parent's
 * onCreate, restores the previous notifier and only then sets the layout. Every setContentView
 * overload fires the notifier, which calls onViewChanged, so the fields are filled right after any
 * content change. The nested IntentBuilder_ starts this activity from a Context or a support
 * Fragment, with or without a result.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appaholics.circularseekbar.CircularSeekBar;
import com.dorvovel.home.R;
import com.draradex.rrgf.view.StationDipIndicatorView;
import com.draradex.rrgf.widget.ExpandCollapseToggleButton;
import com.draradex.rrgf.widget.RadioGroupLinear;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubToolbar;
import com.sevenheaven.iosswitch.ShSwitchView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateStationSecStepActivity_ extends CreateStationSecStepActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance, so it is still the one that fires from setContentView after onCreate
     * has put the previous global notifier back.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one must be swapped
        // in first; the returned previous notifier is restored once super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier swap is undone, yet the call still reaches onViewChanged because
        // the setContentView overrides use the instance field, not the global notifier.
        setContentView(R.layout.create_station_sec_step_activity);
    }

    /**
     * Casts findViewById's result to whatever type the caller expects; a mismatch surfaces as a
     * ClassCastException at the caller's cast, and an id missing from the layout gives null.
     */
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Adds this activity as a listener of the notifier that is current at the time, which
        // onCreate has just set to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is installed so the lookups in onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder; nothing starts until one of its start methods runs.
     */
    public static CreateStationSecStepActivity_ .IntentBuilder_ intent(Context context) {
        return new CreateStationSecStepActivity_ .IntentBuilder_(context);
    }

    public static CreateStationSecStepActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new CreateStationSecStepActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Fills each view field from the current layout by id and then calls afterview(), so
     * afterview() may rely on these fields being set; an id absent from the layout leaves its
     * field null. Because this runs on every setContentView, each call looks all views up again.
     */
    public void onViewChanged(HasViews hasViews) {
        rgPlantType = ((RadioGroupLinear) hasViews.internalFindViewById(R.id.rgPlantType));
        rgInstallation = ((RadioGroupLinear) hasViews.internalFindViewById(R.id.rgInstallation));
        rgRepay = ((RadioGroupLinear) hasViews.internalFindViewById(R.id.rgRepay));
        seekbarFeeElcM = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarFeeElcM));
        seekbarCapacity = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarCapacity));
        seekbarSelfUsePercent = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarSelfUsePercent));
        seekbarDip = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarDip));
        seekbarSubsidyCountryYear = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarSubsidyCountryYear));
        seekbarSubsidyLocalYear = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarSubsidyLocalYear));
        seekbarSubsidyCityYear = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarSubsidyCityYear));
        seekbarSubsidyCountyYear = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarSubsidyCountyYear));
        seekbarPercent = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarPercent));
        seekbarYear = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.seekbarYear));
        swCaculateCapacity = ((ShSwitchView) hasViews.internalFindViewById(R.id.swCaculateCapacity));
        etPrice = ((SubEditText) hasViews.internalFindViewById(R.id.etPrice));
        etNetPrice = ((SubEditText) hasViews.internalFindViewById(R.id.etNetPrice));
        etSubsidyCountry = ((SubEditText) hasViews.internalFindViewById(R.id.etSubsidyCountry));
        etSubsidyState = ((SubEditText) hasViews.internalFindViewById(R.id.etSubsidyState));
        etSubsidyCity = ((SubEditText) hasViews.internalFindViewById(R.id.etSubsidyCity));
        etSubsidyCounty = ((SubEditText) hasViews.internalFindViewById(R.id.etSubsidyCounty));
        etBuildCost = ((SubEditText) hasViews.internalFindViewById(R.id.etBuildCost));
        etSubsidyBuild = ((SubEditText) hasViews.internalFindViewById(R.id.etSubsidyBuild));
        etInterest = ((SubEditText) hasViews.internalFindViewById(R.id.etInterest));
        tvReduction = ((TextView) hasViews.internalFindViewById(R.id.tvReduction));
        tvTotalYield = ((TextView) hasViews.internalFindViewById(R.id.tvTotalYield));
        tvTotalCost = ((TextView) hasViews.internalFindViewById(R.id.tvTotalCost));
        tvCapcity = ((TextView) hasViews.internalFindViewById(R.id.tvCapcity));
        tvAverageYearlyElc = ((TextView) hasViews.internalFindViewById(R.id.tvAverageYearlyElc));
        tvTotalElc = ((TextView) hasViews.internalFindViewById(R.id.tvTotalElc));
        tvAverageAnnualEarning = ((TextView) hasViews.internalFindViewById(R.id.tvAverageAnnualEarning));
        tvTotalEarning = ((TextView) hasViews.internalFindViewById(R.id.tvTotalEarning));
        tvCompare = ((TextView) hasViews.internalFindViewById(R.id.tvCompare));
        tvArea = ((TextView) hasViews.internalFindViewById(R.id.tvArea));
        tvStatus = ((TextView) hasViews.internalFindViewById(R.id.tvStatus));
        expandCollapseToggleButton = ((ExpandCollapseToggleButton) hasViews.internalFindViewById(R.id.expandCollapseToggleButton));
        lyMore = ((LinearLayout) hasViews.internalFindViewById(R.id.lyMore));
        lySelfUsePercent = ((LinearLayout) hasViews.internalFindViewById(R.id.lySelfUsePercent));
        lyConsumePrice = ((LinearLayout) hasViews.internalFindViewById(R.id.lyConsumePrice));
        lyOnlinePrice = ((LinearLayout) hasViews.internalFindViewById(R.id.lyOnlinePrice));
        lyScrollviewRoot = ((LinearLayout) hasViews.internalFindViewById(R.id.lyScrollviewRoot));
        lyFeeElcM = ((LinearLayout) hasViews.internalFindViewById(R.id.lyFeeElcM));
        dipIndicatorView = ((StationDipIndicatorView) hasViews.internalFindViewById(R.id.dipIndicatorView));
        toolbar = ((SubToolbar) hasViews.internalFindViewById(R.id.toolbar));
        circularSeekbar = ((CircularSeekBar) hasViews.internalFindViewById(R.id.circularSeekbar));
        afterview();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CreateStationSecStepActivity_ .IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when present, results go back to that fragment
         * rather than to its host activity.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CreateStationSecStepActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when the builder is made.
            super(fragment.getActivity(), CreateStationSecStepActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks how to start: through the fragment if one was given, through ActivityCompat with
         * the saved options if the context is an Activity, and otherwise with plain startActivity,
         * where requestCode is dropped and no result comes back.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // The returned starter wraps the same context for follow-up calls after the start.
            return new PostActivityStarter(context);
        }

    }

}
