/*
 * Subclass of AboutActivity that injects the url extra, binds the version text and three clickable
 * rows, and offers an intent builder for starting it. onCreate registers this instance with its
 * own view notifier and reads the extras before the parent's onCreate runs, then sets the layout.
 * Every setContentView call fires the notifier, which runs onViewChanged to look up views, attach
 * listeners and finally call afterView.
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
import com.draradex.rrgf.widget.SubToolbar;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and extras of AboutActivity.
 */
public final class AboutActivity_ extends AboutActivity implements HasViews, OnViewChangedListener {

    public static final String URL_EXTRA = "url";
    /**
     * Per-instance notifier; only listeners registered while it was current in onCreate get this
     * activity's view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the target of registrations until the previous one is
        // restored below, so listeners of other screens are not mixed in.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so url is already set while the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored; this still binds because the field
        // keeps this instance's listener.
        setContentView(R.layout.about_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the view is in place, so onViewChanged can find it; setting new
        // content binds again and calls afterView again.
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

    public static AboutActivity_.IntentBuilder_ intent(Context context) {
        return new AboutActivity_.IntentBuilder_(context);
    }

    public static AboutActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AboutActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller picks T, a view of another type fails with ClassCastException
        // where it is assigned, and a missing id gives null.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTv = ((TextView) hasViews.internalFindViewById(R.id.tv_version));
        View view_lyFeedback = hasViews.internalFindViewById(R.id.lyFeedback);
        View view_lyPrivacy = hasViews.internalFindViewById(R.id.lyPrivacy);
        View view_lyScope = hasViews.internalFindViewById(R.id.lyScope);
        // A row missing from the layout is left without a listener instead of failing.
        if (view_lyFeedback != null) {
            view_lyFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutActivity_.this.onFeedback();
                }
            });
        }
        if (view_lyPrivacy != null) {
            view_lyPrivacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutActivity_.this.onPrivacy();
                }
            });
        }
        if (view_lyScope != null) {
            view_lyScope.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutActivity_.this.onScope();
                }
            });
        }
        // Runs last, once mTv and the listeners are set.
        afterView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Without the key, url keeps its current value.
            if (extras_.containsKey(URL_EXTRA)) {
                url = (String) extras_.getString(URL_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces url as soon as it is set, if it carries the key.
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<AboutActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AboutActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, because its activity serves as the context.
            super(fragment.getActivity(), AboutActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment starts the activity itself, so the result comes back to it. An Activity
            // context uses ActivityCompat with any options. Any other context cannot receive
            // results, so it starts plainly and the request code goes unused.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public AboutActivity_.IntentBuilder_ url(String url) {
            return super.extra(URL_EXTRA, url);
        }
    }
}
