/*
 * Connects MessageListActivity to its screen. onCreate registers the activity with its own
 * notifier, creates mAdapter and reads the message type, then runs the parent onCreate. It then
 * sets the layout, whose notification binds the pull-to-refresh list and the toolbar and calls
 * afterView. onUpdateing is overridden so the parent's version runs later on the UI thread.
 * Adapter_ gives the adapter its context, and LvItemDate_ and LvItem_ inflate the two list row
 * layouts. Only LvItem_ routes a click on its row to toDetail.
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
import com.draradex.rrgf.widget.SubToolbar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import java.util.Date;
import java.util.TimeZone;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and extras of MessageListActivity.
 */
public final class MessageListActivity_ extends MessageListActivity implements HasViews, OnViewChangedListener {

    /**
     * The key string is "type" although the field is mType; the builder and injectExtras_ both use
     * this constant.
     */
    public static final String M_TYPE_EXTRA = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The notifier swap comes before init_ so the registration targets this activity. mAdapter and
     * mType are set before super.onCreate, and the views are bound only when setContentView runs
     * last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.message_list_activity);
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

    public static MessageListActivity_.IntentBuilder_ intent(Context context) {
        return new MessageListActivity_.IntentBuilder_(context);
    }

    public static MessageListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MessageListActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * mLv and subtoolbar are null if their ids are missing from the layout. afterView runs after
     * both lookups.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mLv = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.lv));
        subtoolbar = ((SubToolbar) hasViews.internalFindViewById(R.id.subtoolbar));
        afterView();
    }

    /**
     * Runs inside the notifier swap. mAdapter is built before the extras are read.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAdapter = MessageListActivity_.Adapter_.getInstance_(this);
        injectExtras_();
    }

    /**
     * mType is read as a Serializable and cast to Type.MsgType. It is set only when the key is
     * present; otherwise the parent's value stays.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(M_TYPE_EXTRA)) {
                mType = (Type.MsgType) extras_.getSerializable(M_TYPE_EXTRA);
            }
        }
    }

    /**
     * A new intent re-reads mType; an intent without the key keeps the old value.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MessageListActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MessageListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MessageListActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The result is routed to the fragment, else to the Activity with any options; a plain
         * Context starts without a result.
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
         * Stores mType as a Serializable under the "type" key and returns the builder for
         * chaining.
         */
        public MessageListActivity_.IntentBuilder_ mType(Type.MsgType mType) {
            return super.extra(M_TYPE_EXTRA, mType);
        }
    }

    /**
     * Callers return at once, and the parent's onUpdateing runs on the UI thread 500 ms later.
     * Each call schedules its own delayed run, so three quick calls mean three runs.
     */
    @Override
    void onUpdateing() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MessageListActivity_.super.onUpdateing();
            }
        }, 500L);
    }

    /**
     * Creates Adapter with its context.
     */
    public static final class Adapter_ extends Adapter {

        /**
         * Context from creation or the latest rebind. Unlike the adapter in LocalControlActivity_,
         * it is stored in mContext without a cast, so any Context is accepted.
         */
        private Context context_;

        private Adapter_(Context context) {
            context_ = context;
            init_();
        }

        /**
         * Every call builds a new adapter.
         */
        public static Adapter_ getInstance_(Context context) {
            return new Adapter_(context);
        }

        private void init_() {
            mContext = context_;
        }

        /**
         * Swaps in a new Context by re-running init_.
         */
        public void rebind(Context context) {
            context_ = context;
            init_();
        }
    }


    /**
     * Inflates and binds LvItemDate.
     */
    public static final class LvItemDate_ extends LvItemDate implements HasViews, OnViewChangedListener {

        /**
         * Ensures message_list_date_item is inflated into this row once, however many times
         * onFinishInflate runs.
         */
        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public LvItemDate_(Context context) {
            super(context);
            init_();
        }

        /**
         * Use build rather than the constructor alone: it forces onFinishInflate, so tvDate is
         * bound before the row is returned.
         */
        public static LvItemDate build(Context context) {
            LvItemDate_ instance = new LvItemDate_(context);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.message_list_date_item, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        /**
         * Registers in this row's own notifier and restores the previous current one, so a row
         * built during an activity's onCreate does not register into that activity.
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
            tvDate = ((TextView) hasViews.internalFindViewById(R.id.tvDate));
        }
    }


    /**
     * Inflates and binds LvItem.
     */
    public static final class LvItem_ extends LvItem implements HasViews, OnViewChangedListener {

        /**
         * One-time guard for inflating message_list_item into this row.
         */
        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public LvItem_(Context context) {
            super(context);
            init_();
        }

        public static LvItem build(Context context) {
            LvItem_ instance = new LvItem_(context);
            instance.onFinishInflate();
            return instance;
        }

        /**
         * The first call inflates the layout and binds the fields; later calls only reach the
         * parent's onFinishInflate.
         */
        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.message_list_item, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_() {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @Override
        public <T extends View> T internalFindViewById(int id) {
            return ((T) findViewById(id));
        }

        /**
         * Binds tvDate, tvStationName and tvInfo. A tap on lyItem calls toDetail on this row, and
         * the listener is skipped if the layout lacks lyItem.
         */
        @Override
        public void onViewChanged(HasViews hasViews) {
            tvDate = ((TextView) hasViews.internalFindViewById(R.id.tvDate));
            tvStationName = ((TextView) hasViews.internalFindViewById(R.id.tvStationName));
            tvInfo = ((TextView) hasViews.internalFindViewById(R.id.tvInfo));
            View view_lyItem = hasViews.internalFindViewById(R.id.lyItem);
            if (view_lyItem != null) {
                view_lyItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LvItem_.this.toDetail();
                    }
                });
            }
        }
    }
}
