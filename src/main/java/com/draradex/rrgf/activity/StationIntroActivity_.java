/*
 * Wires up the plan intro screen for StationIntroActivity. The type and request bean are taken
 * from the intent before the base onCreate. Setting the layout then binds the name and capacity
 * labels, points the confirm button at onConfirm and runs afterView, which fills the labels from
 * the bean. IntentBuilder_ lets callers put those two extras under the keys that injectExtras_
 * reads back.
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
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.widget.SubToolbar;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and extras of StationIntroActivity.
 */
public final class StationIntroActivity_ extends StationIntroActivity implements HasViews, OnViewChangedListener {

    public static final String TYPE_EXTRA = "type";
    public static final String REQ_BEAN_EXTRA = "completeIntentionReqBean";
    /**
     * Instance notifier; init_ adds this activity to it as the view listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in before init_, so the static register call targets this notifier, and swapped
        // back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Only after this call are tvName and tvCapacity set and afterView run, so onConfirm
        // cannot fire earlier.
        setContentView(R.layout.station_intro_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so setting a new content view binds the labels again and
        // repeats afterView.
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

    public static StationIntroActivity_.IntentBuilder_ intent(Context context) {
        return new StationIntroActivity_.IntentBuilder_(context);
    }

    public static StationIntroActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new StationIntroActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; a wrong widget type throws ClassCastException in
        // onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvCapacity = ((TextView) hasViews.internalFindViewById(R.id.tvCapacity));
        View view_btnConfirm = hasViews.internalFindViewById(R.id.btnConfirm);
        // The confirm button exists only as a local; a layout missing btnConfirm gives no way to
        // call onConfirm.
        if (view_btnConfirm != null) {
            view_btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StationIntroActivity_.this.onConfirm();
                }
            });
        }
        // Runs after the labels are found, so afterView can write into them when the bean is
        // present.
        afterView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // Absent keys leave type and reqBean as they were, which means null on first creation, and
        // onConfirm then returns early for a null bean.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = (StationIntroActivity.Type) extras_.getSerializable(TYPE_EXTRA);
            }
            if (extras_.containsKey(REQ_BEAN_EXTRA)) {
                // The bean arrives as a Parcelable and must be a CompleteIntentionReqBean for the
                // cast to hold.
                reqBean = (CompleteIntentionReqBean) extras_.getParcelable(REQ_BEAN_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Updates type and reqBean from the new intent; the labels keep the old bean's text
        // because afterView is not called.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<StationIntroActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, StationIntroActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), StationIntroActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragment first, so the result goes to the fragment; an Activity context uses
            // lastOptions; any other context starts without a result.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public StationIntroActivity_.IntentBuilder_ type(StationIntroActivity.Type type) {
            // Both setters return the builder so calls chain; the type is stored as a Serializable
            // enum.
            return super.extra(TYPE_EXTRA, type);
        }

        public StationIntroActivity_.IntentBuilder_ reqBean(CompleteIntentionReqBean reqBean) {
            return super.extra(REQ_BEAN_EXTRA, reqBean);
        }
    }
}
