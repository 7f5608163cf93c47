/*
 * Subclasses CompanyOfPlantActivity to show the list of companies for a plant. It reads the
 * company type, owner flag and plant id from the Intent and creates the list adapter bound to this
 * activity. When activity_company_of_plant is set, it binds the list, search frame, search label
 * and toolbar, routes search taps to onSearch, and then calls afterView. Adapter_ gives the
 * Adapter an Activity context and can be rebound to another. ItemView_ builds a single row from
 * item_company_of_plant and binds its name and image. IntentBuilder_ carries the three extras to
 * this class.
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
import java.util.Date;
import java.util.TimeZone;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and extras of CompanyOfPlantActivity.
 */
public final class CompanyOfPlantActivity_ extends CompanyOfPlantActivity implements HasViews, OnViewChangedListener {

    public static final String COMPANY_TYPE_EXTRA = "companyType";
    public static final String IS_OWNER_EXTRA = "isOwner";
    public static final String PLANT_ID_EXTRA = "plantId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The adapter is created and the extras are injected in init_, before super.onCreate, so both
     * are ready when the base onCreate runs. The list view itself is bound only after the final
     * setContentView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_company_of_plant);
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

    public static CompanyOfPlantActivity_.IntentBuilder_ intent(Context context) {
        return new CompanyOfPlantActivity_.IntentBuilder_(context);
    }

    public static CompanyOfPlantActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CompanyOfPlantActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * lySearch is kept both as a field and as the click target. If the layout lacks it, the field
     * is null and no search handler is attached.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        lv = ((ListView) hasViews.internalFindViewById(R.id.lv));
        lySearch = ((FrameLayout) hasViews.internalFindViewById(R.id.lySearch));
        tvSearch = ((TextView) hasViews.internalFindViewById(R.id.tvSearch));
        toolbar = ((SubToolbar) hasViews.internalFindViewById(R.id.toolbar));
        if (lySearch != null) {
            lySearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompanyOfPlantActivity_.this.onSearch();
                }
            });
        }
        afterView();
    }

    /**
     * Builds madapter with this activity as its context before super.onCreate. Each call of init_
     * creates a new adapter instance.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        madapter = CompanyOfPlantActivity_.Adapter_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Copies only the keys that are present, so an absent key keeps the field's earlier value. An
     * Intent with no extras changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(COMPANY_TYPE_EXTRA)) {
                companyType = (Type.CompanyType) extras_.getSerializable(COMPANY_TYPE_EXTRA);
            }
            if (extras_.containsKey(IS_OWNER_EXTRA)) {
                isOwner = (boolean) extras_.getBoolean(IS_OWNER_EXTRA);
            }
            if (extras_.containsKey(PLANT_ID_EXTRA)) {
                plantId = (long) extras_.getLong(PLANT_ID_EXTRA);
            }
        }
    }

    /**
     * Re-reads the three extras from the replacement Intent, with the same keep-if-missing rule.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CompanyOfPlantActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CompanyOfPlantActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CompanyOfPlantActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A builder made from a fragment reports the result to that fragment. One made from a
         * non-Activity context starts the screen without any result.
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
         * The setters write the same keys that injectExtras_ reads. The company type travels as a
         * Serializable.
         */
        public CompanyOfPlantActivity_.IntentBuilder_ companyType(Type.CompanyType companyType) {
            return super.extra(COMPANY_TYPE_EXTRA, companyType);
        }

        public CompanyOfPlantActivity_.IntentBuilder_ isOwner(boolean isOwner) {
            return super.extra(IS_OWNER_EXTRA, isOwner);
        }

        public CompanyOfPlantActivity_.IntentBuilder_ plantId(long plantId) {
            return super.extra(PLANT_ID_EXTRA, plantId);
        }
    }

    /**
     * Creates Adapter with its context.
     */
    public static final class Adapter_ extends Adapter {

        /**
         * init_ copies this context into mContext after casting it to Activity, so a context that
         * is not an Activity throws ClassCastException.
         */
        private Context context_;

        /**
         * The constructor is private, so instances come only from getInstance_, which always
         * builds a new one.
         */
        private Adapter_(Context context) {
            context_ = context;
            init_();
        }

        public static Adapter_ getInstance_(Context context) {
            return new Adapter_(context);
        }

        private void init_() {
            mContext = (Activity) context_;
        }

        /**
         * Replaces the context and recomputes mContext through init_, so the two fields never
         * disagree.
         */
        public void rebind(Context context) {
            context_ = context;
            init_();
        }
    }


    /**
     * Inflates and binds ItemView.
     */
    public static final class ItemView_ extends ItemView implements HasViews, OnViewChangedListener {

        /**
         * Guards onFinishInflate so the row layout is inflated and bound once, even if the method
         * runs twice, for example once from build and once from the framework.
         */
        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public ItemView_(Context context) {
            super(context);
            init_();
        }

        /**
         * A view created in code does not get the framework's onFinishInflate call. build invokes
         * it so that tvName and iv are bound before the row is returned.
         */
        public static ItemView build(Context context) {
            ItemView_ instance = new ItemView_(context);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                // Inflates with this view as the root, so the item views become its children and
                // this view's findViewById can reach them.
                inflate(getContext(), R.layout.item_company_of_plant, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            // super runs on every call, including the ones where inflation is skipped.
            super.onFinishInflate();
        }

        /**
         * Swaps in this view's notifier only around the registration, so the row listens to its
         * own notifier and the previous global one is restored at once.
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

        /**
         * Binds only the two fields. The row has no click handlers and no afterView step.
         */
        @Override
        public void onViewChanged(HasViews hasViews) {
            tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
            iv = ((ImageView) hasViews.internalFindViewById(R.id.iv));
        }
    }
}
