/*
 * Runs a photo detail screen on top of PhotoDetailActivity. It reads launch extras into the
 * parent's fields and binds layout views and click handlers once the content view is set. It also
 * moves the parent's bitmap decode and encode work onto the UI thread or a background executor.
 * During onCreate the instance registers itself with its own view-change notifier, so the later
 * setContentView call triggers onViewChanged, which assigns view fields and then calls afterview.
 * Callers build launch intents through IntentBuilder_, whose extra keys match those read back by
 * injectExtras_.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorvovel.home.R;
import com.draradex.rrgf.bean.PhotoWallItemBean;
import com.draradex.rrgf.pop.AddImagePop_;
import com.draradex.rrgf.widget.SubToolbar;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoDetailActivity_
    extends PhotoDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the IntentBuilder_ setters and injectExtras_, so renaming one side
     * alone silently drops that extra.
     */
    public final static String STATION_ID_EXTRA = "stationId";
    public final static String INDEX_EXTRA = "index";
    public final static String OWNER_TYPE_EXTRA = "ownerType";
    public final static String M_PBS_EXTRA = "pbs";
    public final static String PICS_EXTRA = "pics";
    public final static String URL_PATH_EXTRA = "path";
    public final static String CALLERY_CLICKED_POS_EXTRA = "calleryClickedPos";
    public final static String TYPE_EXTRA = "type";
    /**
     * Belongs to this instance only; every setContentView overload fires it, which is what drives
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registerOnViewChangedListener call inside
        // init_ attach to it; the previous notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extras and the popup field are already filled when
        // the parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, and this call fires the notifier,
        // so view binding and afterview happen here, after the extras were injected.
        setContentView(R.layout.picture_detail_activity);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAddImagePop = AddImagePop_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Each overload notifies only after super has installed the layout, so lookups in
     * onViewChanged find the new views; calling any overload again rebinds the fields and runs
     * afterview again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static PhotoDetailActivity_.IntentBuilder_ intent(Context context) {
        return new PhotoDetailActivity_.IntentBuilder_(context);
    }

    public static PhotoDetailActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new PhotoDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view field stays null when the layout has no view with that id, because the lookup
        // result is assigned unchecked.
        toolbar = ((SubToolbar) hasViews.internalFindViewById(R.id.toolbar));
        ly = ((LinearLayout) hasViews.internalFindViewById(R.id.ly));
        btnSetPic = ((Button) hasViews.internalFindViewById(R.id.btnSetPic));
        lyRoot = ((FrameLayout) hasViews.internalFindViewById(R.id.lyRoot));
        mViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewpager));
        {
            View view = hasViews.internalFindViewById(R.id.btnReplace);
            View view_cancel = hasViews.internalFindViewById(R.id.btnCancel);
            // A listener is attached only when the view exists: btnReplace calls onReplace and
            // btnCancel calls onDel.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onReplace();
                }
                }
                );
            }
            if (view_cancel!= null) {
                view_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onDel();
                }
                }
                );
            }
        }
        if (btnSetPic!= null) {
            btnSetPic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    setPic();
                }
            }
            );
        }
        // Called last, so afterview can rely on every view field being assigned and every listener
        // already set.
        afterview();
    }

    /**
     * Only keys that are present overwrite a field, and null extras leave all fields untouched; an
     * intent carrying only index=3 sets index to 3 and keeps every other field at its prior value.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(STATION_ID_EXTRA)) {
                stationId = ((long) extras_.getLong(STATION_ID_EXTRA));
            }
            if (extras_.containsKey(INDEX_EXTRA)) {
                index = ((int) extras_.getInt(INDEX_EXTRA));
            }
            if (extras_.containsKey(OWNER_TYPE_EXTRA)) {
                ownerType = ((int) extras_.getInt(OWNER_TYPE_EXTRA));
            }
            if (extras_.containsKey(M_PBS_EXTRA)) {
                mPbs = extras_.getParcelableArrayList(M_PBS_EXTRA);
            }
            if (extras_.containsKey(PICS_EXTRA)) {
                pics = extras_.getStringArrayList(PICS_EXTRA);
            }
            if (extras_.containsKey(URL_PATH_EXTRA)) {
                urlPath = ((String) extras_.getString(URL_PATH_EXTRA));
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                // The serializable value is cast unchecked, so a value of another type under this
                // key throws ClassCastException.
                type = ((PhotoDetailActivity.Type) extras_.getSerializable(TYPE_EXTRA));
            }
            if (extras_.containsKey(CALLERY_CLICKED_POS_EXTRA)) {
                calleryClickedPos = ((int) extras_.getInt(CALLERY_CLICKED_POS_EXTRA));
            }
        }
    }

    /**
     * Re-reads extras from the replacing intent; fields whose keys are absent from it keep the
     * values from the earlier intent.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        injectExtras_();
    }

    @Override
    void afterDecodeBitmap(final String bitmapBase64Str) {
        // Posts to the main thread with a 0 ms delay, so the parent's afterDecodeBitmap runs on
        // the UI thread whichever thread calls this.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                superAfterDecodeBitmap(bitmapBase64Str);
            }
        }
        , 0L);
    }

    /**
     * Private bridge, since the anonymous Runnable cannot call super.afterDecodeBitmap directly.
     */
    private void superAfterDecodeBitmap(String bitmapBase64Str) {
        super.afterDecodeBitmap(bitmapBase64Str);
    }

    @Override
    void encodeBitmapToBase64(final android.graphics.Bitmap bitmap) {
        // The parent's encoding runs on BackgroundExecutor, and any Throwable is handed to the
        // default uncaught exception handler instead of vanishing inside the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    superEncodeBitmapToBase64(bitmap);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    private void superEncodeBitmapToBase64(android.graphics.Bitmap bitmap) {
        super.encodeBitmapToBase64(bitmap);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PhotoDetailActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PhotoDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragmentSupport) {
            // Uses the fragment's host activity as the context, and keeps the fragment so a result
            // can be delivered to it.
            super(fragmentSupport.getActivity(), PhotoDetailActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch takes precedence, then an Activity context, whose launch also
            // passes any options set on the builder.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so the activity
                    // is started plainly and requestCode is ignored.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the matching key constant and returns the builder, so
         * calls chain before start or startForResult.
         */
        public PhotoDetailActivity_.IntentBuilder_ stationId(long stationId) {
            return super.extra(STATION_ID_EXTRA, stationId);
        }

        public PhotoDetailActivity_.IntentBuilder_ index(int index) {
            return super.extra(INDEX_EXTRA, index);
        }

        public PhotoDetailActivity_.IntentBuilder_ ownerType(int ownerType) {
            return super.extra(OWNER_TYPE_EXTRA, ownerType);
        }

        public PhotoDetailActivity_.IntentBuilder_ mPbs(ArrayList<PhotoWallItemBean> mPbs) {
            return super.extra(M_PBS_EXTRA, mPbs);
        }

        public PhotoDetailActivity_.IntentBuilder_ pics(ArrayList<String> pics) {
            return super.extra(PICS_EXTRA, pics);
        }

        public PhotoDetailActivity_.IntentBuilder_ urlPath(String urlPath) {
            return super.extra(URL_PATH_EXTRA, urlPath);
        }

        public PhotoDetailActivity_.IntentBuilder_ type(PhotoDetailActivity.Type type) {
            return super.extra(TYPE_EXTRA, type);
        }

        public PhotoDetailActivity_.IntentBuilder_ calleryClickedPos(int calleryClickedPos) {
            return super.extra(CALLERY_CLICKED_POS_EXTRA, calleryClickedPos);
        }

    }

}
