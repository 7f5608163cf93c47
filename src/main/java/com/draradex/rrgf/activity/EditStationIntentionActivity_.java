/*
 * Extends EditStationIntentionActivity to inject its launch extras and to attach click handlers to
 * three edit rows. onCreate makes this activity's notifier current, registers the activity and
 * reads the extras into inherited fields. It then runs the base onCreate, restores the previous
 * notifier and sets the layout. Setting the layout fires onViewChanged, which here only attaches
 * the listeners for the name, location area and parameter rows. IntentBuilder_ writes the same
 * keys injectExtras_ reads, including two separate parcelable detail beans and a long intention
 * id.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditStationIntentionActivity_ extends EditStationIntentionActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Each key must match between the IntentBuilder_ setters and injectExtras_. The bean key is
     * the literal "extra", while the second bean uses "intentionDetail".
     */
    public static final String INTENTION_ID_EXTRA = "intentionId";
    public static final String I_DETAIL_BEAN_EXTRA = "extra";
    /**
     * Receives this activity as a listener only while it is swapped in as the current notifier
     * during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public static final String GET_INTENTION_DETAIL_RET_BEAN_EXTRA = "intentionDetail";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap ensures the registration in init_ reaches this activity's notifier, and the
        // restore below returns any outer notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the extras are injected and the base onCreate has run, so the
        // row handlers can rely on those fields.
        setContentView(R.layout.edit_station_intention_activity);
    }

    @Override
    public <T
        extends View> T internalFindViewById(int id) {
        // An unchecked cast that returns whatever view has the id, or null when none does.
        return ((T) (findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before the base onCreate, so iDetailBean, intentionId and getIntentionDetailRetBean
        // are set by the time it executes.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so a later content view change reattaches the row listeners to
        // the new views.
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

    public static EditStationIntentionActivity_.IntentBuilder_ intent(Context context) {
        return new EditStationIntentionActivity_.IntentBuilder_(context);
    }

    public static EditStationIntentionActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new EditStationIntentionActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No view fields are bound here; the three rows are only looked up to receive click
        // listeners.
        View view_ly_1 = hasViews.internalFindViewById(R.id.ly_1);
        View view_ly_2 = hasViews.internalFindViewById(R.id.ly_2);
        View view_ly_3 = hasViews.internalFindViewById(R.id.ly_3);
        // Rows absent from the layout come back null and are skipped rather than causing a crash.
        if (view_ly_1 != null) {
            view_ly_1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditStationIntentionActivity_.this.onEditName();
                }

            }
            );
        }
        if (view_ly_2 != null) {
            view_ly_2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditStationIntentionActivity_.this.onEditLocationArea();
                }

            }
            );
        }
        if (view_ly_3 != null) {
            view_ly_3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditStationIntentionActivity_.this.onEditParam();
                }

            }
            );
        }
    }

    private void injectExtras_() {
        // Missing keys leave the fields unchanged. A mistyped value reads as null for the beans,
        // and as 0 for intentionId through Bundle's getLong default.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(I_DETAIL_BEAN_EXTRA)) {
                // Both bean fields share one parcelable type but use separate keys, so a caller
                // can supply either bean alone.
                iDetailBean = ((GetIntentionDetailRetBean) extras_.getParcelable(I_DETAIL_BEAN_EXTRA));
            }
            if (extras_.containsKey(INTENTION_ID_EXTRA)) {
                intentionId = extras_.getLong(INTENTION_ID_EXTRA);
            }
            if (extras_.containsKey(GET_INTENTION_DETAIL_RET_BEAN_EXTRA)) {
                getIntentionDetailRetBean = ((GetIntentionDetailRetBean) extras_.getParcelable(GET_INTENTION_DETAIL_RET_BEAN_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-injects so the fields follow the new intent; listeners and views are left as they
        // are.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EditStationIntentionActivity_.IntentBuilder_>
    {

        /**
         * Set only through the Fragment constructor, so that results return to the fragment's
         * onActivityResult.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EditStationIntentionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EditStationIntentionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment is tried first, then an Activity with options. A plain Context falls
            // back to startActivity without a request code, so the result is lost.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public EditStationIntentionActivity_.IntentBuilder_ iDetailBean(GetIntentionDetailRetBean iDetailBean) {
            return super.extra(I_DETAIL_BEAN_EXTRA, iDetailBean);
        }

        public EditStationIntentionActivity_.IntentBuilder_ intentionId(long intentionId) {
            // Stored as a long to match getLong on the reading side; an int value would read back
            // as 0.
            return super.extra(INTENTION_ID_EXTRA, intentionId);
        }

        public EditStationIntentionActivity_.IntentBuilder_ getIntentionDetailRetBean(GetIntentionDetailRetBean getIntentionDetailRetBean) {
            return super.extra(GET_INTENTION_DETAIL_RET_BEAN_EXTRA, getIntentionDetailRetBean);
        }

    }

}
