/*
 * Connects MainActivity to its layout. onCreate registers the activity with its own notifier and
 * reads tabIndexToShow from the intent before the parent onCreate. It then sets the layout, whose
 * notification binds fragmentTabHost and calls afterView. IntentBuilder_ lets callers start the
 * screen with a chosen tab index.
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
import com.dorvovel.home.R;
import com.yingzhen.tab.FragmentTabHost;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the tab host of MainActivity and reads the tab to show.
 */
public final class MainActivity_ extends MainActivity implements HasViews, OnViewChangedListener {

    /**
     * The builder writes this key as an int and injectExtras_ reads it as an int.
     */
    public static final String TAB_INDEX_TO_SHOW_EXTRA = "tabIndexToShow";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * tabIndexToShow is already set when super.onCreate runs. fragmentTabHost stays null until
     * setContentView runs last and triggers onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.main_activity);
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

    public static MainActivity_.IntentBuilder_ intent(Context context) {
        return new MainActivity_.IntentBuilder_(context);
    }

    public static MainActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MainActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * fragmentTabHost is null if the layout lacks its id; afterView runs right after the lookup.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        fragmentTabHost = ((FragmentTabHost) hasViews.internalFindViewById(R.id.fragmentTabHost));
        afterView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Without the key, tabIndexToShow keeps the value MainActivity gives it. A key holding a
     * non-int value reads back as 0.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(TAB_INDEX_TO_SHOW_EXTRA)) {
                tabIndexToShow = (int) extras_.getInt(TAB_INDEX_TO_SHOW_EXTRA);
            }
        }
    }

    /**
     * A replaced intent re-reads the tab index. If the new intent has no index, the old one stays.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MainActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Result routing goes first to the fragment if given, then to an Activity with options; a
         * plain Context gets no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public MainActivity_.IntentBuilder_ tabIndexToShow(int tabIndexToShow) {
            return super.extra(TAB_INDEX_TO_SHOW_EXTRA, tabIndexToShow);
        }
    }
}
