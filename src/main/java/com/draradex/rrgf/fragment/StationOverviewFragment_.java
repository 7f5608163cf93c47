/*
 * Connects StationOverviewFragment to its layout in the same order as the station list. onCreate
 * registers the fragment on its own notifier and fetches the PlantCardManager. onCreateView takes
 * the parent's view or inflates station_overview_fragment, and onViewCreated then triggers
 * onViewChanged. That method binds the portrait, card container, chart frame and two texts, makes
 * a portrait tap call onSelfInfoClicked, then runs afterView. onDestroyView clears those
 * references, and FragmentBuilder_ builds the fragment with its arguments.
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
import android.widget.TextView;
import com.dorvovel.home.R;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.widget.SubToolbar;
import java.util.Date;
import java.util.TimeZone;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and arguments of StationOverviewFragment.
 */
public final class StationOverviewFragment_ extends StationOverviewFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier while init_ runs makes the registration land on it.
        // The earlier notifier is restored once super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null until onCreateView and again after onDestroyView, so fields bound from it are null
        // then.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated unattached, since the fragment system adds it to the container.
            contentView_ = inflater.inflate(R.layout.station_overview_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references frees the old views. A later onCreateView and onViewCreated
        // bind them again.
        contentView_ = null;
        ivPortrait = null;
        lyCardContainer = null;
        lyChart = null;
        tvName = null;
        tvStationDesc = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getInstance_ is given the hosting activity each time the fragment is created.
        mPlantCardManager = com.draradex.rrgf.mangager.map.PlantCardManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StationOverviewFragment_.FragmentBuilder_ builder() {
        return new StationOverviewFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivPortrait = ((ImageView) hasViews.internalFindViewById(R.id.ivPortrait));
        lyCardContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.lyCardContainer));
        lyChart = ((FrameLayout) hasViews.internalFindViewById(R.id.lyChart));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvStationDesc = ((TextView) hasViews.internalFindViewById(R.id.tvStationDesc));
        // The tap is wired only when the layout contains ivPortrait.
        if (ivPortrait != null) {
            ivPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StationOverviewFragment_.this.onSelfInfoClicked();
                }
            });
        }
        // Called last, so afterView sees every field above already set, or null where the layout
        // lacks that id.
        afterView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<StationOverviewFragment_.FragmentBuilder_, StationOverviewFragment> {

        @Override
        public StationOverviewFragment build() {
            // Builds the subclass so the binding above takes effect. args carries the values set
            // on the builder.
            StationOverviewFragment_ fragment_ = new StationOverviewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
