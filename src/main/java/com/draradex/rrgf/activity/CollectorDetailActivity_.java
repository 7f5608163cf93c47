/*
 * Subclass of CollectorDetailActivity that injects six extras, gets a CollectorPop_ instance,
 * binds the header views and three click targets, and offers an intent builder for starting it.
 * onCreate registers this instance with its own view notifier and fills the fields before the
 * parent's onCreate, then sets the layout. Each setContentView call fires onViewChanged, which
 * looks up views, attaches listeners and calls afterView last. The builder's setters and
 * injectExtras_ share one key per extra, and the value types must match on both sides.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.dorvovel.home.R;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.pop.CollectorPop_;
import com.draradex.rrgf.view.SubPagerTabStripForCollector;
import com.draradex.rrgf.widget.SubToolbar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import java.util.Date;
import java.util.TimeZone;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and extras of CollectorDetailActivity.
 */
public final class CollectorDetailActivity_ extends CollectorDetailActivity implements HasViews, OnViewChangedListener {

    public static final String GSN_EXTRA = "gsn";
    public static final String NAME_EXTRA = "name";
    public static final String PLANT_ID_EXTRA = "plantId";
    public static final String STATUS_EXTRA = "status";
    public static final String START_DATE_EXTRA = "startDate";
    public static final String OWNER_TYPE_EXTRA = "ownerType";
    /**
     * Per-instance notifier; only listeners registered while it was current in onCreate get this
     * activity's view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current until the previous one is restored, so the registration in
        // init_ lands here and not on another screen's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so collectorPop and the extras are already set while the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored; binding still runs because the field
        // keeps this instance's listener.
        setContentView(R.layout.collector_detail_activity);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the view is set, so lookups can succeed; new content binds again and
        // calls afterView again.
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

    public static CollectorDetailActivity_.IntentBuilder_ intent(Context context) {
        return new CollectorDetailActivity_.IntentBuilder_(context);
    }

    public static CollectorDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CollectorDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller picks T, a wrong view type fails with ClassCastException at
        // the assignment, and a missing id gives null.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvStatus = ((TextView) hasViews.internalFindViewById(R.id.tvStatus));
        tvUpdateStatus = ((TextView) hasViews.internalFindViewById(R.id.tvUpdateStatus));
        tvBrand = ((TextView) hasViews.internalFindViewById(R.id.tvBrand));
        tvSn = ((TextView) hasViews.internalFindViewById(R.id.tvSn));
        strip = ((SubPagerTabStripForCollector) hasViews.internalFindViewById(R.id.strip));
        btnMore = ((ImageButton) hasViews.internalFindViewById(R.id.btnMore));
        // Only a ViewGroup is required here, so any layout container under that id works.
        mLyroot = ((ViewGroup) hasViews.internalFindViewById(R.id.lyRoot));
        // The back button is held only long enough to attach its listener and is not kept in a
        // field.
        View view_btnBack = hasViews.internalFindViewById(R.id.btnBack);
        if (view_btnBack != null) {
            view_btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectorDetailActivity_.this.onBack();
                }
            });
        }
        // Each click target missing from the layout is skipped instead of failing; tvStatus, for
        // example, stays bound but has no listener.
        if (btnMore != null) {
            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectorDetailActivity_.this.onMore();
                }
            });
        }
        if (tvStatus != null) {
            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectorDetailActivity_.this.onStatusClicked();
                }
            });
        }
        // Runs last, once all fields and listeners are set.
        afterView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Obtained with this activity as context before the extras, so it exists by the time the
        // parent's onCreate runs.
        collectorPop = CollectorPop_.getInstance_(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // With no extras at all, every field keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(GSN_EXTRA)) {
                gsn = (String) extras_.getString(GSN_EXTRA);
            }
            if (extras_.containsKey(NAME_EXTRA)) {
                name = (String) extras_.getString(NAME_EXTRA);
            }
            if (extras_.containsKey(PLANT_ID_EXTRA)) {
                // Written with a long setter, so getLong reads it; an int stored under this key
                // would read as 0.
                plantId = (long) extras_.getLong(PLANT_ID_EXTRA);
            }
            if (extras_.containsKey(STATUS_EXTRA)) {
                // Stored as a Serializable and cast back. A value of another type throws
                // ClassCastException here, and a stored null gives null.
                status = (Type.CollectorStatus) extras_.getSerializable(STATUS_EXTRA);
            }
            if (extras_.containsKey(START_DATE_EXTRA)) {
                // Date travels as a Serializable too, so the value read back is an equal copy.
                startDate = (Date) extras_.getSerializable(START_DATE_EXTRA);
            }
            if (extras_.containsKey(OWNER_TYPE_EXTRA)) {
                // Each key is checked separately, so only the extras that were sent overwrite
                // their fields.
                ownerType = (int) extras_.getInt(OWNER_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent updates whichever of the six extras it carries as soon as it is set.
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CollectorDetailActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CollectorDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, because its activity serves as the context.
            super(fragment.getActivity(), CollectorDetailActivity_.class);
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

        public CollectorDetailActivity_.IntentBuilder_ gsn(String gsn) {
            return super.extra(GSN_EXTRA, gsn);
        }

        public CollectorDetailActivity_.IntentBuilder_ name(String name) {
            return super.extra(NAME_EXTRA, name);
        }

        /**
         * The type must stay long to match getLong in injectExtras_.
         */
        public CollectorDetailActivity_.IntentBuilder_ plantId(long plantId) {
            return super.extra(PLANT_ID_EXTRA, plantId);
        }

        public CollectorDetailActivity_.IntentBuilder_ status(Type.CollectorStatus status) {
            // Put as a Serializable so injectExtras_ can read it back with getSerializable.
            return super.extra(STATUS_EXTRA, status);
        }

        public CollectorDetailActivity_.IntentBuilder_ startDate(Date startDate) {
            return super.extra(START_DATE_EXTRA, startDate);
        }

        public CollectorDetailActivity_.IntentBuilder_ ownerType(int ownerType) {
            // The type must stay int to match getInt in injectExtras_.
            return super.extra(OWNER_TYPE_EXTRA, ownerType);
        }
    }
}
