/*
 * Connects PlantParamActivity to its views. The constructors look up each view by id under a root,
 * store it in the matching activity field, and wire the currency row to onCurrency with a
 * debouncing listener. unbind reverses this: it nulls every field, removes the click listener and
 * drops its own references. Binding must happen after the layout is set, and unbind can be called
 * only once.
 */
package com.draradex.rrgf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appaholics.circularseekbar.CircularSeekBar;
import com.dorvovel.home.R;
import com.draradex.rrgf.widget.RadioGroupLinear;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubTextView;
import com.draradex.rrgf.widget.SubToolbar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Binds PlantParamActivity's toolbar, price, subsidy, seek bar and angle views, and the currency
 * row's click handler.
 */
public class PlantParamActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which is how a second call to unbind is
     * detected.
     */
    private PlantParamActivity target;

    /**
     * Kept only so that unbind can remove the click listener.
     */
    private View lyCurrencyView;

    /**
     * Must run on the main thread, because it reads and changes views.
     */
    @UiThread
    public PlantParamActivity_ViewBinding(PlantParamActivity target) {
        // Uses the window's decor view as root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source can be any root that contains every id below; the one-argument form passes the
     * window's decor view.
     */
    @UiThread
    public PlantParamActivity_ViewBinding(final PlantParamActivity target, View source) {
        // Stored so that unbind can reach the same activity's fields later.
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type throws at bind time
        // and names the field in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
        // rgPlantType and rgInstallation are read in PlantLocParamActivity.onRightClick through
        // their checked radio button id.
        target.rgPlantType = Utils.findRequiredViewAsType(source, R.id.rgPlantType, "field 'rgPlantType'", RadioGroupLinear.class);
        target.rgInstallation = Utils.findRequiredViewAsType(source, R.id.rgInstallation, "field 'rgInstallation'", RadioGroupLinear.class);
        target.lyConsumePrice = Utils.findRequiredViewAsType(source, R.id.lyConsumePrice, "field 'lyConsumePrice'", LinearLayout.class);
        target.lyOnlinePrice = Utils.findRequiredViewAsType(source, R.id.lyOnlinePrice, "field 'lyOnlinePrice'", LinearLayout.class);
        target.lyAddr = Utils.findRequiredViewAsType(source, R.id.lyAddr, "field 'lyAddr'", LinearLayout.class);
        target.lyScrollviewRoot = Utils.findRequiredViewAsType(source, R.id.lyScrollviewRoot, "field 'lyScrollviewRoot'", LinearLayout.class);
        target.myscrollView = Utils.findRequiredViewAsType(source, R.id.myscrollView, "field 'myscrollView'", ScrollView.class);

        // Year and percent seek bars: PlantLocParamActivity sends their progress as integers, and
        // for seekbarPercent it sends the progress divided by 100.
        target.seekbarSubsidyCountryYear = Utils.findRequiredViewAsType(source, R.id.seekbarSubsidyCountryYear, "field 'seekbarSubsidyCountryYear'", DiscreteSeekBar.class);
        target.seekbarSubsidyLocalYear = Utils.findRequiredViewAsType(source, R.id.seekbarSubsidyLocalYear, "field 'seekbarSubsidyLocalYear'", DiscreteSeekBar.class);
        target.seekbarSubsidyCityYear = Utils.findRequiredViewAsType(source, R.id.seekbarSubsidyCityYear, "field 'seekbarSubsidyCityYear'", DiscreteSeekBar.class);
        target.seekbarSubsidyCountyYear = Utils.findRequiredViewAsType(source, R.id.seekbarSubsidyCountyYear, "field 'seekbarSubsidyCountyYear'", DiscreteSeekBar.class);
        target.seekbarPercent = Utils.findRequiredViewAsType(source, R.id.seekbarPercent, "field 'seekbarPercent'", DiscreteSeekBar.class);
        target.seekbarYear = Utils.findRequiredViewAsType(source, R.id.seekbarYear, "field 'seekbarYear'", DiscreteSeekBar.class);

        target.rgRepay = Utils.findRequiredViewAsType(source, R.id.rgRepay, "field 'rgRepay'", RadioGroupLinear.class);

        // Text inputs read when the plant is submitted; etAddr supplies both the address and the
        // plant name there.
        target.etStandardPrice = Utils.findRequiredViewAsType(source, R.id.etStandardPrice, "field 'etStandardPrice'", SubEditText.class);
        target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", SubTextView.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", SubEditText.class);
        target.etNetPrice = Utils.findRequiredViewAsType(source, R.id.etNetPrice, "field 'etNetPrice'", SubEditText.class);
        target.etSubsidyCountry = Utils.findRequiredViewAsType(source, R.id.etSubsidyCountry, "field 'etSubsidyCountry'", SubEditText.class);
        target.etSubsidyState = Utils.findRequiredViewAsType(source, R.id.etSubsidyState, "field 'etSubsidyState'", SubEditText.class);
        target.etSubsidyCity = Utils.findRequiredViewAsType(source, R.id.etSubsidyCity, "field 'etSubsidyCity'", SubEditText.class);
        target.etSubsidyCounty = Utils.findRequiredViewAsType(source, R.id.etSubsidyCounty, "field 'etSubsidyCounty'", SubEditText.class);
        target.etBuildCost = Utils.findRequiredViewAsType(source, R.id.etBuildCost, "field 'etBuildCost'", SubEditText.class);
        target.etSubsidyBuild = Utils.findRequiredViewAsType(source, R.id.etSubsidyBuild, "field 'etSubsidyBuild'", SubEditText.class);
        target.etInterest = Utils.findRequiredViewAsType(source, R.id.etInterest, "field 'etInterest'", SubEditText.class);
        target.etAddr = Utils.findRequiredViewAsType(source, R.id.etAddr, "field 'etAddr'", SubEditText.class);
        target.etCapacity = Utils.findRequiredViewAsType(source, R.id.etCapacity, "field 'etCapacity'", SubEditText.class);

        // Holds each action-only lookup briefly before it is stored in its own field.
        View view;

        // The dial and the two toggles are bound like the other views; only the text of etDip and
        // etAzimuth is read when submitting.
        target.circularSeekbar = Utils.findRequiredViewAsType(source, R.id.circularSeekbar, "field 'circularSeekbar'", CircularSeekBar.class);
        target.tbtnDip = Utils.findRequiredViewAsType(source, R.id.tbtnDip, "field 'tbtnDip'", ToggleButton.class);
        target.tbtnAzimuth = Utils.findRequiredViewAsType(source, R.id.tbtnAzimuth, "field 'tbtnAzimuth'", ToggleButton.class);
        target.etDip = Utils.findRequiredViewAsType(source, R.id.etDip, "field 'etDip'", SubEditText.class);
        target.etAzimuth = Utils.findRequiredViewAsType(source, R.id.etAzimuth, "field 'etAzimuth'", SubEditText.class);
        // Labels and rows for prices, subsidies and building cost; they are required lookups like
        // the others, so the layout must contain every one.
        target.tvStandardPrice = Utils.findRequiredViewAsType(source, R.id.tvStandardPrice, "field 'tvStandardPrice'", SubTextView.class);
        target.lyStandardPrice = Utils.findRequiredViewAsType(source, R.id.lyStandardPrice, "field 'lyStandardPrice'", LinearLayout.class);
        target.lySubsidyCountry = Utils.findRequiredViewAsType(source, R.id.lySubsidyCountry, "field 'lySubsidyCountry'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", SubTextView.class);
        target.tvNetPrice = Utils.findRequiredViewAsType(source, R.id.tvNetPrice, "field 'tvNetPrice'", SubTextView.class);
        target.tvCountrySubsidy = Utils.findRequiredViewAsType(source, R.id.tvCountrySubsidy, "field 'tvCountrySubsidy'", SubTextView.class);
        target.tvStateSubsidy = Utils.findRequiredViewAsType(source, R.id.tvStateSubsidy, "field 'tvStateSubsidy'", SubTextView.class);
        target.tvCitySubsidy = Utils.findRequiredViewAsType(source, R.id.tvCitySubsidy, "field 'tvCitySubsidy'", SubTextView.class);
        target.tvCountySubsidy = Utils.findRequiredViewAsType(source, R.id.tvCountySubsidy, "field 'tvCountySubsidy'", SubTextView.class);

        target.tvBuidCost = Utils.findRequiredViewAsType(source, R.id.tvBuidCost, "field 'tvBuidCost'", SubTextView.class);
        target.tvBuidSubsidy = Utils.findRequiredViewAsType(source, R.id.tvBuidSubsidy, "field 'tvBuidSubsidy'", SubTextView.class);


        // The currency layout only carries a click handler, so no activity field is
        // assigned for them.

        // Opens the currency choice through onCurrency on the activity.
        view = Utils.findRequiredView(source, R.id.lyCurrency, "method 'onCurrency'");
        // Kept for unbind, because the activity has no field for this row.
        lyCurrencyView = view;
        // The debouncing listener ignores extra taps arriving right after one is handled, so a
        // quick double tap opens the currency choice once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener uses the target captured at bind time, not this.target, so it keeps
                // calling the same activity until unbind removes it.
                target.onCurrency();
            }
        });


    }

    /**
     * Single use: target is cleared first, so a second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the nulling below still reaches the
        // activity.
        PlantParamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call to unbind throws.
        this.target = null;

        // Nulling the fields keeps the activity from touching views after unbinding; any use later
        // fails with a NullPointerException.
        target.toolbar = null;
        target.rgPlantType = null;
        target.rgInstallation = null;
        target.lyConsumePrice = null;
        target.lyOnlinePrice = null;
        target.lyAddr = null;
        target.lyScrollviewRoot = null;
        target.myscrollView = null;

        target.seekbarSubsidyCountryYear = null;
        target.seekbarSubsidyLocalYear = null;
        target.seekbarSubsidyCityYear = null;
        target.seekbarSubsidyCountyYear = null;
        target.seekbarPercent = null;
        target.seekbarYear = null;

        target.rgRepay = null;
        target.etStandardPrice = null;
        target.tvCurrency = null;
        target.etPrice = null;
        target.etNetPrice = null;
        target.etSubsidyCountry = null;
        target.etSubsidyState = null;
        target.etSubsidyCity = null;
        target.etSubsidyCounty = null;
        target.etBuildCost = null;
        target.etSubsidyBuild = null;
        target.etInterest = null;
        target.etAddr = null;
        target.etCapacity = null;

        // Removing the listeners releases their references to the activity.

        target.circularSeekbar = null;
        target.tbtnDip = null;
        target.tbtnAzimuth = null;
        target.etDip = null;
        target.etAzimuth = null;
        target.tvStandardPrice = null;
        target.lyStandardPrice = null;
        target.lySubsidyCountry = null;
        target.tvPrice = null;
        target.tvNetPrice = null;
        target.tvCountrySubsidy = null;
        target.tvStateSubsidy = null;
        target.tvCitySubsidy = null;
        target.tvCountySubsidy = null;
        target.tvBuidCost = null;
        target.tvBuidSubsidy = null;


        // Listeners on the action-only layouts are cleared last; these views were held only by
        // this binding.
        lyCurrencyView.setOnClickListener(null);
        // Dropping the reference means this binding no longer keeps the row view alive.
        lyCurrencyView = null;


    }
}
