/*
 * Connects HomePageFragment to the home_page_fragment layout. onCreate registers this object with
 * a notifier of its own, and onCreateView inflates the layout when the parent returns no view.
 * onViewCreated fires the notifier, so onViewChanged sets toolbar and then calls afterView.
 * toolbar is cleared again in onDestroyView, and fragments come from builder() with their
 * arguments attached.
 */
package com.draradex.rrgf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.dorvovel.home.R;
import com.draradex.rrgf.view.HomePageToolbar;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and arguments of HomePageFragment.
 */
public final class HomePageFragment_ extends HomePageFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent wins, and this layout is then never inflated.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.home_page_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        toolbar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after the parent's onViewCreated means toolbar is bound, and afterView runs,
        // only once the whole view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HomePageFragment_.FragmentBuilder_ builder() {
        return new HomePageFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks R.id.toolbar the field is null, and afterView sees that null.
        toolbar = ((HomePageToolbar) hasViews.internalFindViewById(R.id.toolbar));
        afterView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<HomePageFragment_.FragmentBuilder_, HomePageFragment> {

        @Override
        public HomePageFragment build() {
            // Builds the binding subclass rather than HomePageFragment itself, so the views get
            // wired.
            HomePageFragment_ fragment_ = new HomePageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
