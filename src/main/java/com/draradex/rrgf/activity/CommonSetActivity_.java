/*
 * Subclasses CommonSetActivity to wire up its settings screen. On creation it registers itself
 * with its own view notifier and inflates common_set_activity. When that notifier fires, it looks
 * up the three TextViews, attaches click handlers to the language, orientation and
 * temperature-unit rows, and then calls afterView. Every setContentView overload fires the
 * notifier again, so the binding repeats whenever the content is replaced. IntentBuilder_ builds
 * an Intent for this subclass and launches it from a Context or a support Fragment.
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
 * Binds the views, clicks and extras of CommonSetActivity.
 */
public final class CommonSetActivity_ extends CommonSetActivity implements HasViews, OnViewChangedListener {

    /**
     * The notifier that init_ registers this activity on and that every setContentView overload
     * fires. Because it belongs to this instance, onViewChanged runs for this activity alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * This activity's notifier is current only while init_ and super.onCreate run, so
     * registerOnViewChangedListener lands on it; the previous notifier is then restored.
     * setContentView comes after super.onCreate, so fields, click handlers and afterView are
     * filled in only once the base onCreate has finished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.common_set_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Calls super first so the layout exists before notifying. Notifying first would make
        // every lookup in onViewChanged return null.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        // Uses the same order as the layout-id overload, so replacing the content with a View
        // object also rebinds the fields and reruns afterView.
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The returned builder starts CommonSetActivity_ rather than the base class, so the bindings
     * in this subclass take effect.
     */
    public static CommonSetActivity_.IntentBuilder_ intent(Context context) {
        return new CommonSetActivity_.IntentBuilder_(context);
    }

    public static CommonSetActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CommonSetActivity_.IntentBuilder_(fragment);
    }

    /**
     * This is an unchecked cast. A wrong T is not caught here but at the cast in onViewChanged,
     * which throws ClassCastException if an id belongs to a different view type.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are assigned even when a lookup returns null. A layout without these ids
        // leaves them null instead of failing here.
        tvLanguage = ((TextView) hasViews.internalFindViewById(R.id.tvLanguage));
        tvOrientation = ((TextView) hasViews.internalFindViewById(R.id.tvOrientation));
        tvTempUnit = ((TextView) hasViews.internalFindViewById(R.id.tvTempUnit));
        View view_lyLanguage = hasViews.internalFindViewById(R.id.lyLanguage);
        View view_lyOrientation = hasViews.internalFindViewById(R.id.lyOrientation);
        View view_lyTempUnit = hasViews.internalFindViewById(R.id.lyTempUnit);
        // Rows missing from the layout are skipped instead of throwing NullPointerException.
        if (view_lyLanguage != null) {
            view_lyLanguage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonSetActivity_.this.onLanguage();
                }
            });
        }
        if (view_lyOrientation != null) {
            view_lyOrientation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonSetActivity_.this.onOrientation();
                }
            });
        }
        if (view_lyTempUnit != null) {
            view_lyTempUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonSetActivity_.this.onTempUnit();
                }
            });
        }
        // Runs last, so afterView sees every field assigned and every handler attached.
        afterView();
    }

    private void init_(Bundle savedInstanceState) {
        // Runs while onViewChangedNotifier_ is current. This screen reads no extras.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CommonSetActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CommonSetActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context, so the fragment must be attached;
         * getActivity() returns null otherwise.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CommonSetActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the fragment, so the result reaches it. Otherwise an Activity context starts for
         * a result using any stored options. Any other Context falls back to startActivity and
         * drops requestCode: intent(applicationContext).startForResult(3) opens the screen, but no
         * result for code 3 ever comes back.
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
}
