/*
 * Subclasses CompanyDetailActivity so that the owner flag, plant id, company type, company id and
 * bound flag arrive from Intent extras, and the detail views and confirm button are bound from
 * company_detail_activity. Extras are copied into fields in init_, before super.onCreate, and
 * again whenever setIntent replaces the Intent. View binding happens when the layout is set and
 * ends with afterView. IntentBuilder_ writes each value under the matching key constant, so the
 * sender and injectExtras_ agree on names and types.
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
 * Binds the views, clicks and extras of CompanyDetailActivity.
 */
public final class CompanyDetailActivity_ extends CompanyDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * IntentBuilder_ and injectExtras_ share these keys, so changing one string changes both
     * sides. An Intent built elsewhere with the old key would then be ignored without any error.
     */
    public static final String IS_OWNER_EXTRA = "isOwner";
    public static final String PLANT_ID_EXTRA = "plantId";
    public static final String COMPANY_TYPE_EXTRA = "companyType";
    public static final String COMPANY_ID_EXTRA = "companyId";
    public static final String IS_BINDED_EXTRA = "isBinded";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Extras are injected inside init_, ahead of super.onCreate, so the base onCreate already sees
     * isOwner, plantId and the other values. Views are bound only after the final setContentView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.company_detail_activity);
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

    /**
     * All three overloads notify after calling super. Swapping the content with any of them
     * reassigns the eight view fields and reattaches the confirm handler.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CompanyDetailActivity_.IntentBuilder_ intent(Context context) {
        return new CompanyDetailActivity_.IntentBuilder_(context);
    }

    public static CompanyDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CompanyDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Only btnConfirm gets a listener, and only when it is present; taps go to onConfirm. The
     * image, text, frame, progress and toolbar views are only stored.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        iv = ((ImageView) hasViews.internalFindViewById(R.id.iv));
        tvName = ((TextView) hasViews.internalFindViewById(R.id.tvName));
        tvType = ((TextView) hasViews.internalFindViewById(R.id.tvType));
        tvAddr = ((TextView) hasViews.internalFindViewById(R.id.tvAddr));
        lyButton = ((FrameLayout) hasViews.internalFindViewById(R.id.lyButton));
        btnConfirm = ((Button) hasViews.internalFindViewById(R.id.btnConfirm));
        ivProgress = ((ImageView) hasViews.internalFindViewById(R.id.ivProgress));
        toolbar = ((SubToolbar) hasViews.internalFindViewById(R.id.toolbar));
        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompanyDetailActivity_.this.onConfirm();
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
     * Each key is read only if it is present, so a missing key leaves the field at its current
     * value; a null Bundle changes nothing. For example, an Intent carrying only companyId 7 sets
     * companyId to 7 and leaves plantId, isOwner and the rest as they were.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(IS_OWNER_EXTRA)) {
                isOwner = (boolean) extras_.getBoolean(IS_OWNER_EXTRA);
            }
            if (extras_.containsKey(PLANT_ID_EXTRA)) {
                // getLong needs the value stored as a long. plantId(long) below guarantees that; a
                // value put as an int would read back as 0.
                plantId = (long) extras_.getLong(PLANT_ID_EXTRA);
            }
            if (extras_.containsKey(COMPANY_TYPE_EXTRA)) {
                // The Serializable is cast to Type.CompanyType. A value of another type under this
                // key throws ClassCastException here.
                companyType = (Type.CompanyType) extras_.getSerializable(COMPANY_TYPE_EXTRA);
            }
            if (extras_.containsKey(COMPANY_ID_EXTRA)) {
                companyId = (int) extras_.getInt(COMPANY_ID_EXTRA);
            }
            if (extras_.containsKey(IS_BINDED_EXTRA)) {
                isBinded = (boolean) extras_.getBoolean(IS_BINDED_EXTRA);
            }
        }
    }

    /**
     * Re-runs injection so the fields follow the replacement Intent. Keys missing from the new
     * Intent keep their old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CompanyDetailActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CompanyDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CompanyDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Makes the same three-way choice as the other builders: the fragment first, then an
         * Activity context with the stored options, and otherwise a plain startActivity that
         * returns no result.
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
         * These typed setters store each value under its key constant. Their parameter types match
         * the getBoolean, getLong, getSerializable and getInt reads in injectExtras_.
         */
        public CompanyDetailActivity_.IntentBuilder_ isOwner(boolean isOwner) {
            return super.extra(IS_OWNER_EXTRA, isOwner);
        }

        public CompanyDetailActivity_.IntentBuilder_ plantId(long plantId) {
            return super.extra(PLANT_ID_EXTRA, plantId);
        }

        public CompanyDetailActivity_.IntentBuilder_ companyType(Type.CompanyType companyType) {
            return super.extra(COMPANY_TYPE_EXTRA, companyType);
        }

        public CompanyDetailActivity_.IntentBuilder_ companyId(int companyId) {
            return super.extra(COMPANY_ID_EXTRA, companyId);
        }

        public CompanyDetailActivity_.IntentBuilder_ isBinded(boolean isBinded) {
            return super.extra(IS_BINDED_EXTRA, isBinded);
        }
    }
}
