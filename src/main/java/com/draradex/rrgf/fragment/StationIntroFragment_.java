/*
 * Extends StationIntroFragment with view binding, row click wiring, argument building and result
 * dispatch. onCreate registers the fragment with its own OnViewChangedNotifier, and onCreateView
 * keeps the root view so internalFindViewById can search it. onViewCreated then fires the
 * notifier, which calls onViewChanged to look up every widget, attach the row click handlers and
 * finally run afterView. onDestroyView drops the root and every widget reference again.
 * onActivityResult unpacks the extras of a returned result by request code and hands them to the
 * matching edit-result method.
 */
package com.draradex.rrgf.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovel.home.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StationIntroFragment_ extends StationIntroFragment implements HasViews, OnViewChangedListener {
    /**
     * Extra keys read back in onActivityResult; the string literals used there have the same
     * values, so changing a key here alone leaves the two out of step.
     */
    public static final String COMPANY_ID_EXTRA = "companyId";
    public static final String COMPANY_NAME_EXTRA = "companyName";
    public static final String COMPANY_TYPE_EXTRA = "companyType";
    public static final String RET_EXTRA = "ret";
    public static final String TIMEZONE_DESC_EXTRA = "timezoneDesc";
    public static final String TIMEZONE_EXTRA = "timezone";
    /**
     * Root view returned by onCreateView; null before it and again after onDestroyView, and
     * internalFindViewById relies on that to return null.
     */
    private View contentView_;
    /**
     * Per-instance notifier: onCreate registers this fragment with it and onViewCreated fires it,
     * so widgets are bound once for each created view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Builder whose args bundle becomes the fragment's arguments; build creates this subclass so
     * the binding and result hooks below are active.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, StationIntroFragment> {
        public StationIntroFragment build() {
            StationIntroFragment_ fragment_ = new StationIntroFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this fragment's own before init_, so the
        // registration in init_ lands on onViewChangedNotifier_; the previous notifier is restored
        // afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Looks up a child of the stored root view and returns null when no view has been created yet
     * or it was already destroyed, which is why onViewChanged null-checks each row before wiring
     * it.
     */
    public <T extends View> T internalFindViewById(int id) {
        View view = this.contentView_;
        return view == null ? null : view.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass gets the first chance to supply the view; the layout is inflated only
        // when it returns null.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            this.contentView_ = inflater.inflate(R.layout.station_intro_frag, container, false);
        }
        return this.contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root and every bound widget so the fragment keeps no references into the
        // destroyed hierarchy; onViewChanged sets them again for the next view.
        this.contentView_ = null;
        this.mLyroot = null;
        this.tvType = null;
        this.tvInstallation = null;
        this.tvCapacity = null;
        this.tvAzimuth = null;
        this.tvDip = null;
        this.tvPrice = null;
        this.tvPriceNet = null;
        this.tvSubsidyCountry = null;
        this.tvSubsidyState = null;
        this.tvSubsidyCity = null;
        this.tvSubsidyCounty = null;
        this.tvCost = null;
        this.tvSubsidyBuild = null;
        this.tvLoanPercent = null;
        this.tvLoanInterest = null;
        this.tvRepay = null;
        this.tvStandPrice = null;
        this.tvCurrency = null;
        this.tvInstaller = null;
        this.tvCreator = null;
        this.tvDistributor = null;
        this.tvCreateDate = null;
        this.tvTimeZone = null;
        this.tvAddr = null;
        this.tvContact = null;
        this.tvName = null;
        this.lyName = null;
        this.lyContact = null;
        this.lyLoc = null;
        this.lyTimeZone = null;
        this.lyInstaller = null;
        this.lyDistributor = null;
        this.lyOther = null;
        this.lyStandPrice = null;
        this.lySubsidyCountry = null;
        this.lyPriceNet = null;
        this.lyPrice = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has set to
        // onViewChangedNotifier_ at this point.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Called through the notifier once the view exists. Binds each widget field by id, then
     * attaches click handlers to the seven clickable rows, and calls afterView last so it sees
     * every field already set.
     */
    public void onViewChanged(HasViews hasViews) {
        this.mLyroot = (ViewGroup) hasViews.internalFindViewById(R.id.root);
        this.tvType = (TextView) hasViews.internalFindViewById(R.id.tvType);
        this.tvInstallation = (TextView) hasViews.internalFindViewById(R.id.tvInstallation);
        this.tvCapacity = (TextView) hasViews.internalFindViewById(R.id.tvCapacity);
        this.tvAzimuth = (TextView) hasViews.internalFindViewById(R.id.tvAzimuth);
        this.tvDip = (TextView) hasViews.internalFindViewById(R.id.tvDip);
        this.tvPrice = (TextView) hasViews.internalFindViewById(R.id.tvPrice);
        this.tvPriceNet = (TextView) hasViews.internalFindViewById(R.id.tvPriceNet);
        this.tvSubsidyCountry = (TextView) hasViews.internalFindViewById(R.id.tvSubsidyCountry);
        this.tvSubsidyState = (TextView) hasViews.internalFindViewById(R.id.tvSubsidyState);
        this.tvSubsidyCity = (TextView) hasViews.internalFindViewById(R.id.tvSubsidyCity);
        this.tvSubsidyCounty = (TextView) hasViews.internalFindViewById(R.id.tvSubsidyCounty);
        this.tvCost = (TextView) hasViews.internalFindViewById(R.id.tvCost);
        this.tvSubsidyBuild = (TextView) hasViews.internalFindViewById(R.id.tvSubsidyBuild);
        this.tvLoanPercent = (TextView) hasViews.internalFindViewById(R.id.tvLoanPercent);
        this.tvLoanInterest = (TextView) hasViews.internalFindViewById(R.id.tvLoanInterest);
        this.tvRepay = (TextView) hasViews.internalFindViewById(R.id.tvRepay);
        this.tvStandPrice = (TextView) hasViews.internalFindViewById(R.id.tvStandPrice);
        this.tvCurrency = (TextView) hasViews.internalFindViewById(R.id.tvCurrency);
        this.tvInstaller = (TextView) hasViews.internalFindViewById(R.id.tvInstaller);
        this.tvCreator = (TextView) hasViews.internalFindViewById(R.id.tvCreator);
        this.tvDistributor = (TextView) hasViews.internalFindViewById(R.id.tvDistributor);
        this.tvCreateDate = (TextView) hasViews.internalFindViewById(R.id.tvCreateDate);
        this.tvTimeZone = (TextView) hasViews.internalFindViewById(R.id.tvTimeZone);
        this.tvAddr = (TextView) hasViews.internalFindViewById(R.id.tvAddr);
        this.tvContact = (TextView) hasViews.internalFindViewById(R.id.tvContact);
        this.tvName = (TextView) hasViews.internalFindViewById(R.id.tvName);
        this.lyName = (LinearLayout) hasViews.internalFindViewById(R.id.lyName);
        this.lyContact = (LinearLayout) hasViews.internalFindViewById(R.id.lyContact);
        this.lyLoc = (LinearLayout) hasViews.internalFindViewById(R.id.lyLoc);
        this.lyTimeZone = (LinearLayout) hasViews.internalFindViewById(R.id.lyTimeZone);
        this.lyInstaller = (LinearLayout) hasViews.internalFindViewById(R.id.lyInstaller);
        this.lyDistributor = (LinearLayout) hasViews.internalFindViewById(R.id.lyDistributor);
        this.lyOther = (LinearLayout) hasViews.internalFindViewById(R.id.lyOther);
        this.lyStandPrice = (LinearLayout) hasViews.internalFindViewById(R.id.lyStandPrice);
        this.lySubsidyCountry = (LinearLayout) hasViews.internalFindViewById(R.id.lySubsidyCountry);
        this.lyPriceNet = (LinearLayout) hasViews.internalFindViewById(R.id.lyPriceNet);
        this.lyPrice = (LinearLayout) hasViews.internalFindViewById(R.id.lyPrice);
        // Each row forwards its click to a handler method; a row missing from the layout is null
        // and simply gets no listener instead of failing.
        LinearLayout linearLayout = this.lyName;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    StationIntroFragment_.this.onStationName();
                }
            });
        }
        linearLayout = this.lyContact;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    StationIntroFragment_.this.onPlantContact();
                }
            });
        }
        linearLayout = this.lyLoc;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    StationIntroFragment_.this.onStationLocation();
                }
            });
        }
        linearLayout = this.lyTimeZone;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    StationIntroFragment_.this.onTimezone();
                }
            });
        }
        linearLayout = this.lyInstaller;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    StationIntroFragment_.this.onInstaller();
                }
            });
        }
        linearLayout = this.lyDistributor;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    StationIntroFragment_.this.onDistributor();
                }
            });
        }
        linearLayout = this.lyOther;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    StationIntroFragment_.this.onOther();
                }
            });
        }
        // Runs after all lookups and listeners, so code in afterView may use any bound field.
        afterView();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the superclass has finished, so the lookups search the view
        // just returned by onCreateView.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Routes returned results by request code: 10 to onEditStationNameResult, 12 to
     * onEditPlantContactResult, 19 to onEditStationTimezoneResult and 26 to onEditCompanyResult.
     * Any other code is ignored after the superclass call, and the result code is passed through
     * unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle;
        switch (requestCode) {
            case 10:
                // With no Intent or no extras an empty Bundle is used, so the handler still runs
                // and receives null for strings.
                if (!(data == null || data.getExtras() == null)) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }
                onEditStationNameResult(resultCode, bundle.getString("ret"));
                return;
            case 12:
                if (!(data == null || data.getExtras() == null)) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }
                onEditPlantContactResult(resultCode, bundle.getString("ret"));
                return;
            case 19:
                if (!(data == null || data.getExtras() == null)) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }
                // Example: extras without "timezone" yield 0 from getInt, and a missing
                // "timezoneDesc" yields null.
                onEditStationTimezoneResult(resultCode, bundle.getInt("timezone"), bundle.getString("timezoneDesc"));
                return;
            case 26:
                if (!(data == null || data.getExtras() == null)) {
                    bundle = data.getExtras();
                } else {
                    bundle = new Bundle();
                }
                // companyId and companyType come back as 0 and companyName as null when absent, so
                // the handler receives those values rather than being skipped.
                onEditCompanyResult(resultCode, bundle.getInt("companyId"), bundle.getString("companyName"), bundle.getInt("companyType"));
                return;
            default:
                return;
        }
    }
}
