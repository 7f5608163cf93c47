/*
 * Wires CollectorOverviewFragment to its layout through AndroidAnnotations. onCreate registers
 * this object on its own notifier, and onCreateView inflates collector_overview_fragment unless
 * the parent already returned a view. onViewCreated then fires the notifier, so onViewChanged
 * finds lyContent and scrollview and calls afterView. onDestroyView drops those references, so
 * they are valid only between view creation and destruction. Instances come from builder(), which
 * carries the argument bundle.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import java.util.Date;
import java.util.TimeZone;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and arguments of CollectorOverviewFragment.
 */
public final class CollectorOverviewFragment_ extends CollectorOverviewFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is process-wide state. Swapping in this fragment's own notifier makes init_
        // register this listener there, and restoring the previous one afterwards keeps objects
        // created later from landing on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run or after onDestroyView, so lookups at those
        // times give null fields.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.collector_overview_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root view and the bound widgets lets the old hierarchy be collected while
        // the fragment itself lives on, for example on the back stack.
        contentView_ = null;
        lyContent = null;
        scrollview = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CollectorOverviewFragment_.FragmentBuilder_ builder() {
        return new CollectorOverviewFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lyContent = ((FrameLayout) hasViews.internalFindViewById(R.id.lyContent));
        scrollview = ((PullToRefreshScrollView) hasViews.internalFindViewById(R.id.scrollview));
        afterView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<CollectorOverviewFragment_.FragmentBuilder_, CollectorOverviewFragment> {

        @Override
        public CollectorOverviewFragment build() {
            CollectorOverviewFragment_ fragment_ = new CollectorOverviewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
