/*
 * AndroidAnnotations subclass that wires up SingleEditTextActivity: it copies intent extras into
 * the parent's fields, binds views once a layout is set, and offers a builder for starting the
 * screen. onCreate installs this instance's notifier, injects extras and registers for view
 * changes, then sets the layout. Setting the layout fires onViewChanged, which looks up the two
 * views and calls afterView. Because of that order, the extras are in place before afterView first
 * reads them.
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
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubToolbar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingleEditTextActivity_ extends SingleEditTextActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Keys shared by the builder and by injectExtras_. Several differ from their field names
     * ("hintText", "inverter_model", "intentionDetailExtra"), so an intent built by hand must use
     * these constants.
     */
    public static final String INIT_STR_EXTRA = "initStr";
    public static final String TYPE_EXTRA = "type";
    public static final String TITLE_EXTRA = "title";
    public static final String HINT_TEXT_STR_EXTRA = "hintText";
    public static final String STATION_ID_EXTRA = "stationId";
    public static final String INVERT_ID_EXTRA = "invert_id";
    public static final String INVERTER_MODEL_EXTRA = "inverter_model";
    public static final String INVERTER_NAME_EXTRA = "inverter_name";
    public static final String INVERTER_BRAND_EXTRA = "inverter_brand";
    public static final String GSN_EXTRA = "gsn";
    public static final String INTENTION_ID_EXTRA = "intentionId";
    public static final String PLANT_ID_EXTRA = "plantId";
    public static final String EXTRA = "intentionDetailExtra";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active before, which is restored after
        // super.onCreate. Between those calls, the registration in init_ goes to this instance's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which notifies listeners and so triggers view binding.
        setContentView(R.layout.single_edittext_activity);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SingleEditTextActivity_.IntentBuilder_ intent(Context context) {
        return new SingleEditTextActivity_.IntentBuilder_(context);
    }

    public static SingleEditTextActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SingleEditTextActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout must contain et_1 and subtoolbar, because afterView uses both straight away.
        mEt_1 = ((SubEditText) hasViews.internalFindViewById(R.id.et_1));
        mSubToolbar = ((SubToolbar) hasViews.internalFindViewById(R.id.subtoolbar));
        afterView();
    }

    private void injectExtras_() {
        // Each key is checked before it is read, so a missing key leaves the field at its default.
        // For example, an intent without "type" leaves type at 0, which is EDIT_DEVICE_NAME.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(INIT_STR_EXTRA)) {
                initStr = extras_.getString(INIT_STR_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(HINT_TEXT_STR_EXTRA)) {
                hintTextStr = extras_.getString(HINT_TEXT_STR_EXTRA);
            }
            if (extras_.containsKey(STATION_ID_EXTRA)) {
                stationId = extras_.getLong(STATION_ID_EXTRA);
            }
            if (extras_.containsKey(INVERT_ID_EXTRA)) {
                invert_id = extras_.getString(INVERT_ID_EXTRA);
            }
            if (extras_.containsKey(INVERTER_MODEL_EXTRA)) {
                inverterModel = extras_.getString(INVERTER_MODEL_EXTRA);
            }
            if (extras_.containsKey(INVERTER_NAME_EXTRA)) {
                inverterName = extras_.getString(INVERTER_NAME_EXTRA);
            }
            if (extras_.containsKey(INVERTER_BRAND_EXTRA)) {
                inverterBrand = extras_.getString(INVERTER_BRAND_EXTRA);
            }
            if (extras_.containsKey(GSN_EXTRA)) {
                gsn = extras_.getString(GSN_EXTRA);
            }
            if (extras_.containsKey(INTENTION_ID_EXTRA)) {
                intentionId = extras_.getLong(INTENTION_ID_EXTRA);
            }
            if (extras_.containsKey(PLANT_ID_EXTRA)) {
                // Read back as a Serializable and cast to the boxed Long; without the key, plantId
                // stays null.
                plantId = ((Long) extras_.getSerializable(PLANT_ID_EXTRA));
            }
            if (extras_.containsKey(EXTRA)) {
                extra = ((GetIntentionDetailRetBean) extras_.getParcelable(EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder; each setter stores one extra under the key that injectExtras_ reads, and
     * returns the builder for chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SingleEditTextActivity_ .IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SingleEditTextActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context and keeps the fragment, so the result is
         * delivered to the fragment.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SingleEditTextActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public SingleEditTextActivity_ .IntentBuilder_ initStr(String initStr) {
            return super.extra(INIT_STR_EXTRA, initStr);
        }

        public SingleEditTextActivity_ .IntentBuilder_ type(int type) {
            return super.extra(TYPE_EXTRA, type);
        }

        public SingleEditTextActivity_ .IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public SingleEditTextActivity_ .IntentBuilder_ hintTextStr(String hintTextStr) {
            return super.extra(HINT_TEXT_STR_EXTRA, hintTextStr);
        }

        public SingleEditTextActivity_ .IntentBuilder_ stationId(long stationId) {
            return super.extra(STATION_ID_EXTRA, stationId);
        }

        public SingleEditTextActivity_ .IntentBuilder_ invert_id(String invert_id) {
            return super.extra(INVERT_ID_EXTRA, invert_id);
        }

        public SingleEditTextActivity_ .IntentBuilder_ inverterModel(String inverterModel) {
            return super.extra(INVERTER_MODEL_EXTRA, inverterModel);
        }

        public SingleEditTextActivity_ .IntentBuilder_ inverterName(String inverterName) {
            return super.extra(INVERTER_NAME_EXTRA, inverterName);
        }

        public SingleEditTextActivity_ .IntentBuilder_ inverterBrand(String inverterBrand) {
            return super.extra(INVERTER_BRAND_EXTRA, inverterBrand);
        }

        public SingleEditTextActivity_ .IntentBuilder_ gsn(String gsn) {
            return super.extra(GSN_EXTRA, gsn);
        }

        public SingleEditTextActivity_ .IntentBuilder_ intentionId(long intentionId) {
            return super.extra(INTENTION_ID_EXTRA, intentionId);
        }

        public SingleEditTextActivity_ .IntentBuilder_ plantId(Long plantId) {
            return super.extra(PLANT_ID_EXTRA, plantId);
        }

        public SingleEditTextActivity_ .IntentBuilder_ extra(GetIntentionDetailRetBean extra) {
            return super.extra(EXTRA, extra);
        }

    }

}
