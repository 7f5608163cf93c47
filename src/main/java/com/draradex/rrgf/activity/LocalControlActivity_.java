/*
 * Connects LocalControlActivity to its screen. onCreate registers the activity with its own view
 * notifier, reads the inverter and logger extras and runs the parent onCreate. It then sets the
 * layout, which fires onViewChanged. That call looks up every view, attaches the three click
 * handlers and calls afterview. IntentBuilder_ starts this screen with the same three extras,
 * Adapter_ hands the list adapter its Activity, and SendItemView_ and RecvItemView_ inflate two
 * row layouts and bind their text fields through the same notifier mechanism.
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
import com.draradex.rrgf.net.api.OldOfflineApi_;
import com.draradex.rrgf.widget.SubToolbar;
import com.draradex.rrgf.widget.commandboard.CommandBoardLayout;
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
 * Binds the views, clicks and extras of LocalControlActivity.
 */
public final class LocalControlActivity_ extends LocalControlActivity implements HasViews, OnViewChangedListener {

    /**
     * IntentBuilder_ writes under these keys and injectExtras_ reads them. Changing a key on one
     * side only makes the value silently not arrive, because the reader copies only keys it finds.
     */
    public static final String INVERTER_SN_EXTRA = "inverterSn";
    public static final String LOGGER_SN_EXTRA = "loggerSn";
    public static final String INVERTER_NAME_EXTRA = "inverterName";
    /**
     * Notifier owned by this activity. onCreate makes it the current notifier only while init_
     * runs, so the registration in init_ lands here, and every setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The order of steps matters. The swap comes before init_ so registerOnViewChangedListener
     * targets this notifier. Extras are injected before super.onCreate, so the parent already sees
     * inverterSn, loggerSn and inverterName, while the view fields are still null there. The
     * previous notifier is restored before the layout is set, so later registrations elsewhere do
     * not land in this activity's notifier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.localcontrolactivity);
    }

    /**
     * Every overload notifies only after the content is in place. Replacing the content view at
     * any time therefore re-runs onViewChanged: fields are looked up again, click listeners are
     * set again and afterview runs a second time.
     */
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

    /**
     * Entry point for starting this screen: chain inverterSn, loggerSn and inverterName on the
     * returned builder, then start it.
     */
    public static LocalControlActivity_.IntentBuilder_ intent(Context context) {
        return new LocalControlActivity_.IntentBuilder_(context);
    }

    public static LocalControlActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new LocalControlActivity_.IntentBuilder_(fragment);
    }

    /**
     * The caller's expected type decides the cast, so a wrong type fails with ClassCastException
     * where the result is used. A missing id gives null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Each field gets whatever the layout holds under its id, or null if the id is absent. The
     * onBa, onManual and onRetry views are not kept; they only receive listeners, and a missing
     * one is skipped rather than failing. afterview runs last, so it sees every field already
     * assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mLv = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.lv));
        keyboardLayout = ((CommandBoardLayout) hasViews.internalFindViewById(R.id.keyboardLayout));
        tvSn = ((TextView) hasViews.internalFindViewById(R.id.tvSn));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        lyLog = ((ViewGroup) hasViews.internalFindViewById(R.id.lyLog));
        tvCommand = ((TextView) hasViews.internalFindViewById(R.id.tvCommand));
        tvResult = ((TextView) hasViews.internalFindViewById(R.id.tvResult));
        tvSendingTip = ((TextView) hasViews.internalFindViewById(R.id.tvSendingTip));
        tvDate = ((TextView) hasViews.internalFindViewById(R.id.tvDate));
        tvSearchingLogger = ((TextView) hasViews.internalFindViewById(R.id.tvSearchingLogger));
        lyWifiAdmin = ((ViewGroup) hasViews.internalFindViewById(R.id.lyWifiAdmin));
        lyCommand = ((ViewGroup) hasViews.internalFindViewById(R.id.lyCommand));
        lyFailedConnectLogger = ((ViewGroup) hasViews.internalFindViewById(R.id.lyFailedConnectLogger));
        View view_onBa = hasViews.internalFindViewById(R.id.onBa);
        View view_onManual = hasViews.internalFindViewById(R.id.onManual);
        View view_onRetry = hasViews.internalFindViewById(R.id.onRetry);
        if (view_onBa != null) {
            view_onBa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocalControlActivity_.this.onBa();
                }
            });
        }
        if (view_onManual != null) {
            view_onManual.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocalControlActivity_.this.onManual();
                }
            });
        }
        if (view_onRetry != null) {
            view_onRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocalControlActivity_.this.onRetry();
                }
            });
        }
        afterview();
    }

    /**
     * Runs before super.onCreate, inside the notifier swap. offlineApi and adapter are built with
     * this activity as their context, and the extras are read last.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        offlineApi = OldOfflineApi_.getInstance_(this);
        adapter = LocalControlActivity_.Adapter_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Only keys present in the intent overwrite fields, so a missing key leaves the value
     * LocalControlActivity gives the field, and a null extras bundle changes nothing. A key stored
     * with a null value sets the field to null.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(INVERTER_SN_EXTRA)) {
                inverterSn = (String) extras_.getString(INVERTER_SN_EXTRA);
            }
            if (extras_.containsKey(LOGGER_SN_EXTRA)) {
                loggerSn = (String) extras_.getString(LOGGER_SN_EXTRA);
            }
            if (extras_.containsKey(INVERTER_NAME_EXTRA)) {
                inverterName = (String) extras_.getString(INVERTER_NAME_EXTRA);
            }
        }
    }

    /**
     * Replacing the intent re-reads the extras. Keys in the new intent overwrite the fields, and
     * absent keys keep the old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Collects extras into an intent aimed at LocalControlActivity_. The Fragment constructor
     * takes its context from fragment.getActivity() and remembers the fragment, so the result goes
     * back to the fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<LocalControlActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LocalControlActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LocalControlActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses who receives the result: the fragment if one was given, otherwise the Activity
         * through ActivityCompat together with any options set earlier. A plain Context cannot
         * receive a result, so it only starts the activity and requestCode is dropped.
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
         * Each setter stores its value under the shared key and returns the builder, so calls
         * chain, e.g. intent(ctx).inverterSn(sn).loggerSn(lsn).
         */
        public LocalControlActivity_.IntentBuilder_ inverterSn(String inverterSn) {
            return super.extra(INVERTER_SN_EXTRA, inverterSn);
        }

        public LocalControlActivity_.IntentBuilder_ loggerSn(String loggerSn) {
            return super.extra(LOGGER_SN_EXTRA, loggerSn);
        }

        public LocalControlActivity_.IntentBuilder_ inverterName(String inverterName) {
            return super.extra(INVERTER_NAME_EXTRA, inverterName);
        }
    }

    /**
     * Creates Adapter with its context.
     */
    public static final class Adapter_ extends Adapter {

        /**
         * Context from creation or from the latest rebind; init_ copies it into mContext.
         */
        private Context context_;

        private Adapter_(Context context) {
            context_ = context;
            init_();
        }

        /**
         * Returns a new adapter on every call; nothing is shared between activities.
         */
        public static Adapter_ getInstance_(Context context) {
            return new Adapter_(context);
        }

        /**
         * The cast needs an Activity. Any other Context, whether passed to getInstance_ or to
         * rebind, throws ClassCastException here.
         */
        private void init_() {
            mContext = (Activity) context_;
        }

        /**
         * Points the adapter at another Context by re-running init_, with the same Activity
         * requirement.
         */
        public void rebind(Context context) {
            context_ = context;
            init_();
        }
    }


    /**
     * Inflates and binds SendItemView.
     */
    public static final class SendItemView_ extends SendItemView implements HasViews, OnViewChangedListener {

        /**
         * Guards inflation so the row layout is added only once, whether onFinishInflate is
         * reached through build or runs again later.
         */
        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        /**
         * Constructing alone does not inflate anything. Without build, which also runs
         * onFinishInflate, the view stays empty and tvTime and tvSend stay null.
         */
        public SendItemView_(Context context) {
            super(context);
            init_();
        }

        public static SendItemView build(Context context) {
            SendItemView_ instance = new SendItemView_(context);
            instance.onFinishInflate();
            return instance;
        }

        /**
         * The first call inflates item_localctl_send into this view and binds tvTime and tvSend.
         * Later calls only run the parent's onFinishInflate.
         */
        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.item_localctl_send, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        /**
         * Makes this view's notifier current just for the registration, then restores the previous
         * one. A row built while the activity's notifier is current therefore does not register
         * into the activity.
         */
        private void init_() {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @Override
        public <T extends View> T internalFindViewById(int id) {
            return ((T) findViewById(id));
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            // Binds only the two text fields; this row has no click handling.
            tvTime = ((TextView) hasViews.internalFindViewById(R.id.tvTime));
            tvSend = ((TextView) hasViews.internalFindViewById(R.id.tvSend));
        }
    }


    /**
     * Inflates and binds RecvItemView.
     */
    public static final class RecvItemView_ extends RecvItemView implements HasViews, OnViewChangedListener {

        /**
         * Same one-time inflation guard as in SendItemView_, here for item_localctl_recv.
         */
        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public RecvItemView_(Context context) {
            super(context);
            init_();
        }

        /**
         * Builds the row and forces onFinishInflate, so tvTime and tvRet are bound before the
         * instance is returned.
         */
        public static RecvItemView build(Context context) {
            RecvItemView_ instance = new RecvItemView_(context);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.item_localctl_recv, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        /**
         * Registers in this view's own notifier and restores the previous current one, for the
         * same reason as SendItemView_.
         */
        private void init_() {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @Override
        public <T extends View> T internalFindViewById(int id) {
            return ((T) findViewById(id));
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            tvTime = ((TextView) hasViews.internalFindViewById(R.id.tvTime));
            tvRet = ((TextView) hasViews.internalFindViewById(R.id.tvRet));
        }
    }
}
