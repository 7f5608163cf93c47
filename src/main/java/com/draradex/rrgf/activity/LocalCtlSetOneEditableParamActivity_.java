/*
 * Connects LocalCtlSetOneEditableParamActivity to its screen. onCreate registers the activity with
 * its own notifier and reads the extras (the integer and float bounds, scale and desc), then runs
 * the parent onCreate. It then sets the layout, whose notification binds the edit field, button,
 * label and toolbar, hooks the button to onConfirm and calls afterView. IntentBuilder_ is how
 * callers start the screen with those extras.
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
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubTextView;
import com.draradex.rrgf.widget.SubToolbar;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and extras of LocalCtlSetOneEditableParamActivity.
 */
public final class LocalCtlSetOneEditableParamActivity_ extends LocalCtlSetOneEditableParamActivity implements HasViews, OnViewChangedListener {

    /**
     * Keys shared by the builder setters and injectExtras_. Each key must be written and read with
     * the same type, so minFloat is a float on both sides and scale an int.
     */
    public static final String MIN_INT_EXTRA = "minInt";
    public static final String MAX_INT_EXTRA = "maxInt";
    public static final String MIN_FLOAT_EXTRA = "minFloat";
    public static final String MAX_FLOAT_EXTRA = "maxFloat";
    public static final String DESC_EXTRA = "desc";
    public static final String SCALE_EXTRA = "scale";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The notifier swap must come before init_ so the registration targets this activity. Extras
     * are set before super.onCreate. The previous notifier is restored before setContentView,
     * which then triggers onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.localctl_set_one_param_activity);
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

    public static LocalCtlSetOneEditableParamActivity_.IntentBuilder_ intent(Context context) {
        return new LocalCtlSetOneEditableParamActivity_.IntentBuilder_(context);
    }

    public static LocalCtlSetOneEditableParamActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new LocalCtlSetOneEditableParamActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Fields for ids missing from the layout stay null. The confirm listener is attached only when
     * btn_1 exists, and afterView runs after every field is assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        et = ((SubEditText) hasViews.internalFindViewById(R.id.et));
        btn_1 = ((SubButton) hasViews.internalFindViewById(R.id.btn_1));
        tv_1 = ((SubTextView) hasViews.internalFindViewById(R.id.tv_1));
        toolbar = ((SubToolbar) hasViews.internalFindViewById(R.id.toolbar));
        if (btn_1 != null) {
            btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocalCtlSetOneEditableParamActivity_.this.onConfirm();
                }
            });
        }
        afterView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Only keys present in the intent overwrite fields, so any bound not passed keeps the parent's
     * value. Bundle returns 0 when a key holds a value of another type, so storing minFloat as a
     * double would read back 0.0.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(MIN_INT_EXTRA)) {
                minInt = (int) extras_.getInt(MIN_INT_EXTRA);
            }
            if (extras_.containsKey(MAX_INT_EXTRA)) {
                maxInt = (int) extras_.getInt(MAX_INT_EXTRA);
            }
            if (extras_.containsKey(MIN_FLOAT_EXTRA)) {
                minFloat = (float) extras_.getFloat(MIN_FLOAT_EXTRA);
            }
            if (extras_.containsKey(MAX_FLOAT_EXTRA)) {
                maxFloat = (float) extras_.getFloat(MAX_FLOAT_EXTRA);
            }
            if (extras_.containsKey(DESC_EXTRA)) {
                desc = (String) extras_.getString(DESC_EXTRA);
            }
            if (extras_.containsKey(SCALE_EXTRA)) {
                scale = (int) extras_.getInt(SCALE_EXTRA);
            }
        }
    }

    /**
     * A new intent re-reads the extras. Keys missing from it keep their previous values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<LocalCtlSetOneEditableParamActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LocalCtlSetOneEditableParamActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LocalCtlSetOneEditableParamActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Sends the result to the fragment if one was given, otherwise to the Activity with any
         * options set earlier. From a plain Context it only starts the activity and ignores
         * requestCode.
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

        /**
         * Each setter stores its value under its key with the type injectExtras_ reads, and
         * returns the builder for chaining, e.g. intent(ctx).minInt(0).maxInt(100).scale(1).
         */
        public LocalCtlSetOneEditableParamActivity_.IntentBuilder_ minInt(int minInt) {
            return super.extra(MIN_INT_EXTRA, minInt);
        }

        public LocalCtlSetOneEditableParamActivity_.IntentBuilder_ maxInt(int maxInt) {
            return super.extra(MAX_INT_EXTRA, maxInt);
        }

        public LocalCtlSetOneEditableParamActivity_.IntentBuilder_ minFloat(float minFloat) {
            return super.extra(MIN_FLOAT_EXTRA, minFloat);
        }

        public LocalCtlSetOneEditableParamActivity_.IntentBuilder_ maxFloat(float maxFloat) {
            return super.extra(MAX_FLOAT_EXTRA, maxFloat);
        }

        public LocalCtlSetOneEditableParamActivity_.IntentBuilder_ desc(String desc) {
            return super.extra(DESC_EXTRA, desc);
        }

        public LocalCtlSetOneEditableParamActivity_.IntentBuilder_ scale(int scale) {
            return super.extra(SCALE_EXTRA, scale);
        }
    }
}
