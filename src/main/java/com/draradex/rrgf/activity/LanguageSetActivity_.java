/*
 * Extends LanguageSetActivity so that an optional title extra is read before the parent's
 * onCreate. Then the checkable list layout is set, and the resulting notification looks up the
 * toolbar and the list, sends list taps to onItemClicked by position, and finally calls afterView.
 * setIntent refreshes the title from a replacement intent. The builder adds a title setter.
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
import android.widget.AdapterView;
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
 * Binds the views, clicks and extras of LanguageSetActivity.
 */
public final class LanguageSetActivity_ extends LanguageSetActivity implements HasViews, OnViewChangedListener {

    public static final String TITLE_EXTRA = "title";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration made in init_ goes to this instance's notifier because that notifier is
        // current at the time. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent's onCreate has run, so subtoolbar and mLv are still
        // null during that call.
        setContentView(R.layout.checkable_lv_activity);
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

    public static LanguageSetActivity_.IntentBuilder_ intent(Context context) {
        return new LanguageSetActivity_.IntentBuilder_(context);
    }

    public static LanguageSetActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new LanguageSetActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        subtoolbar = ((SubToolbar) hasViews.internalFindViewById(R.id.subtoolbar));
        mLv = ((ListView) hasViews.internalFindViewById(R.id.lv));
        // If the list is missing, taps are never forwarded. Only the position is passed on, not
        // the row view or its id.
        if (mLv != null) {
            ((AdapterView<?>) mLv).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LanguageSetActivity_.this.onItemClicked(position);
                }
            });
        }
        // afterView comes last, once both views and the tap listener are in place.
        afterView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // An absent key leaves title unchanged instead of setting it to the null that
            // getString would return.
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = (String) extras_.getString(TITLE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent updates title only if it carries the key.
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<LanguageSetActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LanguageSetActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LanguageSetActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order of checks decides where the result goes: first a fragment, then an
            // Activity context with lastOptions, and otherwise a plain start that drops
            // requestCode.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public LanguageSetActivity_.IntentBuilder_ title(String title) {
            // The setter writes under TITLE_EXTRA, the same key injectExtras_ checks, and returns
            // this builder for chaining.
            return super.extra(TITLE_EXTRA, title);
        }
    }
}
