/*
 * Extends SelfInfoActivity with the view lookup, click wiring, intent-extra reading and UI-thread
 * dispatch that its annotations ask for, using the AndroidAnnotations notifier API. onCreate
 * registers this activity on its own OnViewChangedNotifier, builds the adapter and copies extras
 * into fields before super.onCreate runs, then sets the layout. Setting any content view fires the
 * notifier, which calls onViewChanged to bind fields, attach listeners and finally call afterView.
 * IntentBuilder_ writes the same extra keys that injectExtras_ reads. The nested Adapter_ and item
 * view classes follow the same pattern for the list adapter, the list header and the two kinds of
 * list rows.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelfInfoActivity_
    extends SelfInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared with IntentBuilder_, which repeats them as literals; a key changed here must
     * change there too, or the extra is silently skipped on read.
     */
    public final static String OWNER_ID_EXTRA = "ownerId";
    public final static String OWNER_TYPE_EXTRA = "ownerType";
    public final static String DESC_EXTRA = "desc";
    public final static String PORTRAIT_URL_EXTRA = "portraitUrl";
    public final static String NAME_EXTRA = "name";
    /**
     * Receives this activity's registration in init_ and is fired by every setContentView overload
     * below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this notifier is
        // swapped in for init_ and the previous one is restored afterwards, keeping the activity's
        // registration out of any other notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the adapter and extra fields are already set when the
        // superclass's onCreate code runs; view fields are still null at that point.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Placed after the restore; this call fires onViewChangedNotifier_, so views are bound and
        // afterView runs here, at the end of onCreate.
        setContentView(R.layout.self_info_activity);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged; returns null when the current layout lacks the id.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getInstance_ builds a new adapter on each call, with this activity as its context.
        mAdapter = Adapter_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires binding again on every call, so a second setContentView rebinds the view fields
        // and runs afterView once more.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SelfInfoActivity_.IntentBuilder_ intent(Context context) {
        return new SelfInfoActivity_.IntentBuilder_(context);
    }

    public static SelfInfoActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SelfInfoActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are cast without null checks and stay null if the layout lacks an id; only the
        // two buttons below are checked before listeners are attached.
        mLv = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.lv));
        mLyRoot = ((ViewGroup) hasViews.internalFindViewById(R.id.root));
        btnEdit = ((ImageButton) hasViews.internalFindViewById(R.id.btnEdit));
        View view_btn_1 = hasViews.internalFindViewById(R.id.btn_1);
        if (btnEdit!= null) {
            btnEdit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelfInfoActivity_.this.onEditSelfInfo();
                }

            }
            );
        }
        if (view_btn_1 != null) {
            view_btn_1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelfInfoActivity_.this.onBack();
                }

            }
            );
        }
        // Called last so afterView sees every field and click listener already in place.
        afterView();
    }

    private void injectExtras_() {
        // Each extra is copied only when its key is present; a missing key keeps the field's
        // current value, so a later setIntent without that key leaves the older value in place.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(OWNER_ID_EXTRA)) {
                ownerId = extras_.getLong(OWNER_ID_EXTRA);
            }
            if (extras_.containsKey(OWNER_TYPE_EXTRA)) {
                ownerType = extras_.getInt(OWNER_TYPE_EXTRA);
            }
            if (extras_.containsKey(DESC_EXTRA)) {
                desc = extras_.getString(DESC_EXTRA);
            }
            if (extras_.containsKey(PORTRAIT_URL_EXTRA)) {
                portraitUrl = extras_.getString(PORTRAIT_URL_EXTRA);
            }
            if (extras_.containsKey(NAME_EXTRA)) {
                name = extras_.getString(NAME_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading extras keeps the fields in step with the intent that getIntent now returns.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    void handleSharedSuccess() {
        // Defers the superclass handler to the UI thread through UiThreadExecutor with an empty id
        // and zero delay, so this method may be called from any thread; the two handlers below do
        // the same.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelfInfoActivity_.super.handleSharedSuccess();
            }

        }
        , 0L);
    }

    @Override
    void handleSharedFailed(final String errorMessage) {
        // errorMessage is final so the Runnable can capture it and pass it on unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelfInfoActivity_.super.handleSharedFailed(errorMessage);
            }

        }
        , 0L);
    }

    @Override
    void handleSharedCancel() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SelfInfoActivity_.super.handleSharedCancel();
            }

        }
        , 0L);
    }

    /**
     * Fluent builder for launching this activity; the extra setters store values under the keys
     * injectExtras_ reads, so intent(ctx).ownerId(5L) leads the started activity to set ownerId to
     * 5.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SelfInfoActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SelfInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment should be attached
            // when the builder is made.
            super(fragment.getActivity(), SelfInfoActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Three cases: from a fragment, the result returns to that fragment; from an Activity
            // context, ActivityCompat starts it with any stored options; from any other context
            // the activity is started without a result and requestCode is ignored.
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

        public SelfInfoActivity_.IntentBuilder_ ownerId(long ownerId) {
            return super.extra("ownerId", ownerId);
        }

        public SelfInfoActivity_.IntentBuilder_ ownerType(int ownerType) {
            return super.extra("ownerType", ownerType);
        }

        public SelfInfoActivity_.IntentBuilder_ desc(String desc) {
            return super.extra("desc", desc);
        }

        public SelfInfoActivity_.IntentBuilder_ portraitUrl(String portraitUrl) {
            return super.extra("portraitUrl", portraitUrl);
        }

        public SelfInfoActivity_.IntentBuilder_ name(String name) {
            return super.extra("name", name);
        }

    }

    /**
     * Sets the superclass's mContext from the given context; rebind points an existing adapter at
     * a new context.
     */
    public static final class Adapter_
        extends SelfInfoActivity.Adapter
    {

        private Context context_;

        private Adapter_(Context context) {
            super();
            context_ = context;
            init_();
        }

        private void init_() {
            mContext = context_;
        }

        public static SelfInfoActivity_.Adapter_ getInstance_(Context context) {
            return new SelfInfoActivity_.Adapter_(context);
        }

        public void rebind(Context context) {
            context_ = context;
            init_();
        }

    }

    /**
     * Header view for the list. build constructs it in code and calls onFinishInflate itself; the
     * alreadyInflated_ flag makes the layout inflate only once even if onFinishInflate is also
     * called for an instance inflated from XML.
     */
    public static final class HeadLv_
        extends SelfInfoActivity.HeadLv
        implements HasViews, OnViewChangedListener
    {

        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public HeadLv_(Context context) {
            super(context);
            init_();
        }

        public static SelfInfoActivity.HeadLv build(Context context) {
            SelfInfoActivity_.HeadLv_ instance = new SelfInfoActivity_.HeadLv_(context);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                // Inflates the header layout with this view as its parent, then fires the notifier
                // so onViewChanged binds the child views.
                inflate(getContext(), R.layout.self_info_lv_head, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_() {
            // Same swap, register and restore as in the activity's onCreate, so this view
            // registers only on its own notifier, not on one an enclosing activity may have
            // active.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @Override
        public<T extends View> T internalFindViewById(int id) {
            return findViewById(id);
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            ivPortrait = ((ImageView) hasViews.internalFindViewById(R.id.ivPortrait));
            tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
            tvDesc = ((TextView) hasViews.internalFindViewById(R.id.tvDesc));
            tvId = ((TextView) hasViews.internalFindViewById(R.id.tvId));
            // Runs after all four header fields are looked up.
            after();
        }

    }

    /**
     * Row view built like the header but with its own layout; binding sets five text fields and
     * calls no follow-up method.
     */
    public static final class LvItemEnergy_
        extends SelfInfoActivity.LvItemEnergy
        implements HasViews, OnViewChangedListener
    {

        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public LvItemEnergy_(Context context) {
            super(context);
            init_();
        }

        public static SelfInfoActivity.LvItemEnergy build(Context context) {
            SelfInfoActivity_.LvItemEnergy_ instance = new SelfInfoActivity_.LvItemEnergy_(context);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.self_info_lv_enerty_item, this);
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
        public<T extends View> T internalFindViewById(int id) {
            return findViewById(id);
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            tvTotalEnergy = ((TextView) hasViews.internalFindViewById(R.id.tvTotalEnergy));
            tvTIncome = ((TextView) hasViews.internalFindViewById(R.id.tvTIncome));
            tvTotaLvlTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTotaLvlTitle));
            tvTEnergy = ((TextView) hasViews.internalFindViewById(R.id.tvTEnergy));
            tvStationLvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvStationLvTitle));
        }

    }

    /**
     * Row view built the same way; besides binding its fields, it makes a click anywhere on the
     * root view call onToStation.
     */
    public static final class LvItem_
        extends SelfInfoActivity.LvItem
        implements HasViews, OnViewChangedListener
    {

        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public LvItem_(Context context) {
            super(context);
            init_();
        }

        public static SelfInfoActivity.LvItem build(Context context) {
            SelfInfoActivity_.LvItem_ instance = new SelfInfoActivity_.LvItem_(context);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.self_info_lv_item, this);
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
        public<T extends View> T internalFindViewById(int id) {
            return findViewById(id);
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            tvStationType = ((TextView) hasViews.internalFindViewById(R.id.tvStationType));
            tvStationCapacity = ((TextView) hasViews.internalFindViewById(R.id.tvStationCapacity));
            tvStationName = ((TextView) hasViews.internalFindViewById(R.id.tvStationName));
            tvTotalEnergy = ((TextView) hasViews.internalFindViewById(R.id.tvTotalEnergy));
            tvHour = ((TextView) hasViews.internalFindViewById(R.id.tvHour));
            tvDistance = ((TextView) hasViews.internalFindViewById(R.id.tvDistance));
            ivPic = ((ImageView) hasViews.internalFindViewById(R.id.ivPic));
            ivPortrait = ((ImageView) hasViews.internalFindViewById(R.id.ivPortrait));
            mPaddingView = hasViews.internalFindViewById(R.id.view);
            View view_root = hasViews.internalFindViewById(R.id.root);
            // Skipped when the layout lacks a root id, leaving the row without a click action.
            if (view_root!= null) {
                view_root.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SelfInfoActivity_.LvItem_.this.onToStation();
                    }

                }
                );
            }
        }

    }

}
