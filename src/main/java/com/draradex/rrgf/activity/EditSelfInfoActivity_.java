/*
 * Extends EditSelfInfoActivity to bind its profile views, attach click handlers to the four
 * editable rows, create the image popup and route edit results. onCreate makes this activity's
 * notifier current, registers the activity and obtains mPop before running the base onCreate. It
 * then restores the previous notifier and sets the layout, which fires onViewChanged. That method
 * fills the view fields, attaches the row listeners and finally calls afterview. Results for
 * request codes 9, 8 and 3 go to the description, nickname and residence handlers.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.pop.AddImagePop_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditSelfInfoActivity_ extends EditSelfInfoActivity implements HasViews, OnViewChangedListener {

    /**
     * Collects this activity as a listener during the onCreate window; it is notified by each
     * setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * RET_EXTRA carries the edited text for nickname and description, while residence results are
     * read from RESIDENCE_EXTRA.
     */
    public static final String RET_EXTRA = "ret";
    public static final String RESIDENCE_EXTRA = "residence";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be current before init_ registers the listener, and it is restored
        // right after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so the view fields and listeners are
        // ready only after this point.
        setContentView(R.layout.edit_self_info_activity);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An unchecked cast; a layout element of another type fails at the explicit casts in
        // onViewChanged.
        return ((T) (findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mPop is assigned before the base onCreate, so the base class can use the popup from its
        // own onCreate onward.
        mPop = AddImagePop_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so replacing the content view rebinds all fields and calls
        // afterview again.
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

    public static EditSelfInfoActivity_ .IntentBuilder_ intent(Context context) {
        return new EditSelfInfoActivity_ .IntentBuilder_(context);
    }

    public static EditSelfInfoActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new EditSelfInfoActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves its field null, and the row listeners below are only
        // attached to rows that exist.
        mTvName = ((TextView) hasViews.internalFindViewById(R.id.tv_2));
        mTvDesc = ((TextView) hasViews.internalFindViewById(R.id.tv_3));
        tvId = ((TextView) hasViews.internalFindViewById(R.id.tvId));
        mIvPortrait = ((ImageView) hasViews.internalFindViewById(R.id.iv_1));
        mLyroot = ((LinearLayout) hasViews.internalFindViewById(R.id.root));
        tvResidence = ((TextView) hasViews.internalFindViewById(R.id.tvResidence));
        View view_lyPortrait = hasViews.internalFindViewById(R.id.lyPortrait);
        View view_lyNikeName = hasViews.internalFindViewById(R.id.lyNikeName);
        View view_lyDesc = hasViews.internalFindViewById(R.id.lyDesc);
        View view_lyResidence = hasViews.internalFindViewById(R.id.lyResidence);
        if (view_lyPortrait != null) {
            view_lyPortrait.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditSelfInfoActivity_.this.onEditPortrait();
                }

            }
            );
        }
        if (view_lyNikeName != null) {
            view_lyNikeName.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditSelfInfoActivity_.this.onEditNikeName();
                }

            }
            );
        }
        if (view_lyDesc != null) {
            view_lyDesc.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditSelfInfoActivity_.this.onEditDesc();
                }

            }
            );
        }
        if (view_lyResidence != null) {
            view_lyResidence.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditSelfInfoActivity_.this.onResidence();
                }

            }
            );
        }
        // Runs after every field and listener has been set.
        afterview();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9:
                // A null data intent, or one with no extras, is replaced by an empty Bundle, so
                // the handler receives a null string. Unlisted request codes fall through
                // untouched.
                onDescEditResult(resultCode, (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle()).getString(RET_EXTRA));
                break;
            case 8:
                onNikeNameEditResult(resultCode, (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle()).getString(RET_EXTRA));
                break;
            case 3:
                // The residence result uses the residence key rather than RET_EXTRA, so the
                // residence editor must put its value under that name.
                onResidenceEditResult(resultCode, (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle()).getString(RESIDENCE_EXTRA));
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EditSelfInfoActivity_ .IntentBuilder_>
    {

        /**
         * Non-null only when the builder was made from a Fragment, and it routes the result back
         * to that fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EditSelfInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EditSelfInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment is tried first, then an Activity context with lastOptions. A
            // non-Activity context starts without a request code, so no result is delivered.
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

    }

}
