/*
 * Extends SetVisitorActivity to bind its views and clicks at run time, to build the intents that
 * open it, and to move two of its methods onto the right threads. onCreate registers with its own
 * notifier and sets the layout. onViewChanged then finds lyDebug and the cache-size text, wires
 * the four rows to common settings, about, debug and clear-cache, and calls afterview.
 * getDiskCacheSize runs the parent's work on a background executor, and showDiskSize posts the
 * parent's display step to the UI thread, so either can be called from any thread.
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
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and extras of SetVisitorActivity.
 */
public final class SetVisitorActivity_ extends SetVisitorActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the static registration inside init_ attach to onViewChangedNotifier_,
        // and the old notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // lyDebug and mTvDiskCache stay null until this call triggers onViewChanged.
        setContentView(R.layout.set_visitor_activity);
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

    public static SetVisitorActivity_.IntentBuilder_ intent(Context context) {
        return new SetVisitorActivity_.IntentBuilder_(context);
    }

    public static SetVisitorActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SetVisitorActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These two views are kept as fields for use outside this method. The four rows only need
        // listeners, so they stay local.
        lyDebug = ((LinearLayout) hasViews.internalFindViewById(R.id.lyDebug));
        mTvDiskCache = ((TextView) hasViews.internalFindViewById(R.id.tv_clearcache));
        View view_ll_1 = hasViews.internalFindViewById(R.id.ll_1);
        View view_ll_2 = hasViews.internalFindViewById(R.id.ll_2);
        View view_ll_3 = hasViews.internalFindViewById(R.id.ll_3);
        View view_ll_4 = hasViews.internalFindViewById(R.id.ll_4);
        // Each row is null-checked, so one missing from the layout simply gets no click handler.
        if (view_ll_1 != null) {
            view_ll_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetVisitorActivity_.this.onCommonSet();
                }
            });
        }
        if (view_ll_2 != null) {
            view_ll_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetVisitorActivity_.this.onAbout();
                }
            });
        }
        if (view_ll_3 != null) {
            view_ll_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetVisitorActivity_.this.onDebug();
                }
            });
        }
        if (view_ll_4 != null) {
            view_ll_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetVisitorActivity_.this.clearDiskCache();
                }
            });
        }
        // afterview runs last, once both fields and all four listeners are set.
        afterview();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SetVisitorActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SetVisitorActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SetVisitorActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The fragment is preferred so that the result reaches it. A Context that is not an
         * Activity falls back to startActivity and loses the request code.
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
    }

    @Override
    void getDiskCacheSize() {
        // This call returns at once. The parent's body runs later on a background thread through
        // SetVisitorActivity_.super, which bypasses this override and so does not schedule itself
        // again.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SetVisitorActivity_.super.getDiskCacheSize();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showDiskSize(final String size) {
        // size is final so the Runnable can capture it. The parent's showDiskSize then runs on the
        // UI thread, where Android requires view changes to happen.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SetVisitorActivity_.super.showDiskSize(size);
            }
        }, 0L);
    }
}
