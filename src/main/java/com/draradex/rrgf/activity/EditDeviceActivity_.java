/*
 * Extends EditDeviceActivity so that its view fields, row click handlers, launch extras and edit
 * results are wired in before the base class's afterView runs. onCreate makes this activity's
 * notifier the current one, registers the activity with it, and copies intent extras into
 * inherited fields. It then runs the base onCreate, restores the previous notifier and sets the
 * layout. Setting the content view fires onViewChanged, which looks up views, attaches listeners
 * and calls afterView. Sub-editor results come back through onActivityResult under request codes 0
 * to 2, and IntentBuilder_ writes the same extra keys that injectExtras_ reads.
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
import android.widget.TextView;

import com.dorvovel.home.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditDeviceActivity_ extends EditDeviceActivity implements HasViews, OnViewChangedListener {

    /**
     * Extra keys are shared by the IntentBuilder_ setters and injectExtras_, so renaming one value
     * without the other silently drops that extra.
     */
    public static final String INVERT_ID_EXTRA = "invert_id";
    public static final String PLANT_ID_EXTRA = "plant_id";
    /**
     * Owned by this activity; it only receives listeners registered while it is the current
     * notifier, which is the window set up in onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public static final String DEVICE_BRAND_EXTRA = "deviceBrand";
    public static final String DEVICE_NAME_EXTRA = "deviceName";
    /**
     * Key under which the name, brand and model editors return their edited text in the result
     * intent.
     */
    public static final String RET_EXTRA = "ret";
    public static final String DEVICE_MODEL_EXTRA = "deviceModel";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, so that the registration there lands on this activity's
        // notifier; the restore afterwards leaves any enclosing notifier untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the base onCreate, so the extras are already injected when
        // onViewChanged and afterView run.
        setContentView(R.layout.edit_device_activity);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of the wrong type fails with ClassCastException at the
        // explicit casts in onViewChanged.
        return ((T) (findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before the base onCreate, so the base class already sees the launch values in
        // deviceName, deviceBrand, deviceModel, invert_id and plantId.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so a second setContentView call re-finds the views, re-attaches
        // the listeners and runs afterView again.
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

    public static EditDeviceActivity_ .IntentBuilder_ intent(Context context) {
        return new EditDeviceActivity_ .IntentBuilder_(context);
    }

    public static EditDeviceActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new EditDeviceActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If an id is absent from the layout, the field becomes null; the row listeners below are
        // skipped for absent views in the same way.
        mTvName = ((TextView) hasViews.internalFindViewById(R.id.tv_2));
        mTvBrand = ((TextView) hasViews.internalFindViewById(R.id.tv_3));
        mTvModel = ((TextView) hasViews.internalFindViewById(R.id.tv_4));
        View view_ly_1 = hasViews.internalFindViewById(R.id.ly_1);
        View view_ly_2 = hasViews.internalFindViewById(R.id.ly_2);
        View view_ly_3 = hasViews.internalFindViewById(R.id.ly_3);
        if (view_ly_1 != null) {
            view_ly_1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditDeviceActivity_.this.onDeviceName();
                }

            }
            );
        }
        if (view_ly_2 != null) {
            view_ly_2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditDeviceActivity_.this.onDeviceBrand();
                }

            }
            );
        }
        if (view_ly_3 != null) {
            view_ly_3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditDeviceActivity_.this.onDeviceModel();
                }

            }
            );
        }
        // Called last, once all three text fields and the click listeners are in place.
        afterView();
    }

    private void injectExtras_() {
        // An absent key leaves its field at its previous value. A key present with the wrong type
        // reads as null for strings and 0 for plantId, since Bundle's getLong defaults to 0.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(DEVICE_NAME_EXTRA)) {
                deviceName = extras_.getString(DEVICE_NAME_EXTRA);
            }
            if (extras_.containsKey(DEVICE_BRAND_EXTRA)) {
                deviceBrand = extras_.getString(DEVICE_BRAND_EXTRA);
            }
            if (extras_.containsKey(DEVICE_MODEL_EXTRA)) {
                deviceModel = extras_.getString(DEVICE_MODEL_EXTRA);
            }
            if (extras_.containsKey(INVERT_ID_EXTRA)) {
                invert_id = extras_.getString(INVERT_ID_EXTRA);
            }
            if (extras_.containsKey(PLANT_ID_EXTRA)) {
                plantId = extras_.getLong(PLANT_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-injecting keeps the fields in step with the new intent; the views are not refreshed
        // here.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // When data is null or carries no extras, an empty Bundle stands in, so the
                // handler gets a null string, for example on a cancel with no result intent.
                // Request codes other than 0, 1 and 2 are ignored.
                onNameEditResult(resultCode, (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle()).getString(RET_EXTRA));
                break;
            case 1:
                onBrandEditResult(resultCode, (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle()).getString(RET_EXTRA));
                break;
            case 2:
                onModelEditResult(resultCode, (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle()).getString(RET_EXTRA));
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EditDeviceActivity_ .IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when present, the result is delivered to that
         * fragment instead of the host activity.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EditDeviceActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EditDeviceActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment is tried first, then an Activity context with the stored options. Any
            // other context falls back to a plain startActivity, which drops requestCode, so no
            // result ever returns.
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

        public EditDeviceActivity_ .IntentBuilder_ deviceName(String deviceName) {
            return super.extra(DEVICE_NAME_EXTRA, deviceName);
        }

        public EditDeviceActivity_ .IntentBuilder_ deviceBrand(String deviceBrand) {
            return super.extra(DEVICE_BRAND_EXTRA, deviceBrand);
        }

        public EditDeviceActivity_ .IntentBuilder_ deviceModel(String deviceModel) {
            return super.extra(DEVICE_MODEL_EXTRA, deviceModel);
        }

        public EditDeviceActivity_ .IntentBuilder_ invert_id(String invert_id) {
            return super.extra(INVERT_ID_EXTRA, invert_id);
        }

        public EditDeviceActivity_ .IntentBuilder_ plantId(long plantId) {
            // Stored as a long so that getLong in injectExtras_ reads it back; an int here would
            // read as 0.
            return super.extra(PLANT_ID_EXTRA, plantId);
        }

    }

}
