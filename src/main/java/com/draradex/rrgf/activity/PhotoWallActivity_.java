/*
 * Sets up PhotoWallActivity by reading stationId and ownerType from the launch intent, creating
 * its adapter and add-image popup, and binding its root layout, toolbar and pull-to-refresh grid.
 * onCreate runs init_ and then the base onCreate, and setting the layout fires onViewChanged,
 * which calls afterView. Bitmap encoding is moved to a background task and the decode callback
 * back to the main thread, while results for request code 4 go to onEditLoanResult. The nested
 * Adapter_ holds a context, and GridView_ inflates a single photo item and wires its delete
 * button.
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
import com.draradex.rrgf.pop.AddImagePop_;
import com.draradex.rrgf.widget.SubToolbar;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import java.util.Date;
import java.util.TimeZone;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and extras of PhotoWallActivity.
 */
public final class PhotoWallActivity_ extends PhotoWallActivity implements HasViews, OnViewChangedListener {

    /**
     * These keys pair the builder's stationId and ownerType methods with injectExtras_. A value
     * stored under another key is never read.
     */
    public static final String STATION_ID_EXTRA = "stationId";
    public static final String OWNER_TYPE_EXTRA = "ownerType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity's notifier is installed while init_ registers the listener, so the later
        // setContentView reaches this onViewChanged. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.photowallactivity);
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

    public static PhotoWallActivity_.IntentBuilder_ intent(Context context) {
        return new PhotoWallActivity_.IntentBuilder_(context);
    }

    public static PhotoWallActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PhotoWallActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lyRoot = ((LinearLayout) hasViews.internalFindViewById(R.id.lyRoot));
        toobar = ((SubToolbar) hasViews.internalFindViewById(R.id.toolbar));
        gridview = ((PullToRefreshGridView) hasViews.internalFindViewById(R.id.gridview));
        // afterView runs only after the root, toolbar and grid are assigned. A missing id leaves
        // that field null.
        afterView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // A new adapter and popup are created on every onCreate, before super.onCreate, so the
        // base onCreate can already use mAdapter and mAddImagePop.
        mAdapter = PhotoWallActivity_.Adapter_.getInstance_(this);
        mAddImagePop = AddImagePop_.getInstance_(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(STATION_ID_EXTRA)) {
                // getLong returns 0 when the stored value is not a long. For example, an int 5 put
                // under "stationId" reads back as 0, so the builder's long setter keeps the types
                // matched.
                stationId = (long) extras_.getLong(STATION_ID_EXTRA);
            }
            if (extras_.containsKey(OWNER_TYPE_EXTRA)) {
                // Like stationId, ownerType changes only when its key is present, and an earlier
                // value survives an intent without it.
                ownerType = (int) extras_.getInt(OWNER_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are read again after super.setIntent, so stationId and ownerType follow the new
        // intent.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 4 is handled here, and only resultCode reaches onEditLoanResult
            // while data is ignored. Other codes go to super only.
            case 4:
                onEditLoanResult(resultCode);
                break;
        }
    }

    /**
     * The base afterDecodeBitmap always runs as a main-thread task with no delay, whatever thread
     * the call came from, so it can touch views.
     */
    @Override
    void afterDecodeBitmap(final String base64) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PhotoWallActivity_.super.afterDecodeBitmap(base64);
            }
        }, 0L);
    }

    @Override
    void encodeBitmapToBase64(final android.graphics.Bitmap bitmap) {
        // The encoding runs off the main thread, so the new item is on the wall before the upload
        // names its index.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The task has an empty id and an empty serial and no delay, so it starts on
                    // the background executor at once and is not queued behind another named task.
                    PhotoWallActivity_.super.encodeBitmapToBase64(bitmap);
                } catch (Throwable e) {
                    // Any Throwable from the base method goes to the default uncaught-exception
                    // handler, so a failure surfaces as on a normal thread and is not silently
                    // lost.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<PhotoWallActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PhotoWallActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PhotoWallActivity_.class);
            fragmentSupport_ = fragment;
        }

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

        public PhotoWallActivity_.IntentBuilder_ stationId(long stationId) {
            return super.extra(STATION_ID_EXTRA, stationId);
        }

        public PhotoWallActivity_.IntentBuilder_ ownerType(int ownerType) {
            return super.extra(OWNER_TYPE_EXTRA, ownerType);
        }
    }

    /**
     * Creates Adapter with its context.
     */
    public static final class Adapter_ extends Adapter {

        /**
         * Holds the context given at construction or through rebind. init_ copies it into the
         * adapter's inherited context field.
         */
        private Context context_;

        private Adapter_(Context context) {
            context_ = context;
            init_();
        }

        public static Adapter_ getInstance_(Context context) {
            // Each call creates a new adapter, so instances are never shared between activities.
            return new Adapter_(context);
        }

        private void init_() {
            context = context_;
        }

        public void rebind(Context context) {
            // rebind repeats the copy in init_, which lets one adapter switch to a different
            // context after creation.
            context_ = context;
            init_();
        }
    }


    /**
     * Inflates and binds GridView.
     */
    public static final class GridView_ extends GridView implements HasViews, OnViewChangedListener {

        /**
         * Ensures that the item layout is inflated only once, even when both build and the
         * framework call onFinishInflate.
         */
        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public GridView_(Context context) {
            super(context);
            init_();
        }

        /**
         * Views made in code never get an inflation callback, so build calls onFinishInflate by
         * hand to inflate the item layout and bind its views.
         */
        public static GridView build(Context context) {
            GridView_ instance = new GridView_(context);
            instance.onFinishInflate();
            return instance;
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                // Inflating with this view as the root adds the item's children to it, so
                // findViewById in onViewChanged can find them.
                inflate(getContext(), R.layout.photo_wall_item, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        private void init_() {
            // The notifier is swapped only for the registration call, so this view listens to its
            // own notifier and the previous global notifier is restored immediately.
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
            iv = ((ImageView) hasViews.internalFindViewById(R.id.iv));
            ivbDel = ((ImageButton) hasViews.internalFindViewById(R.id.ivbDel));
            // A tap on the delete button goes to onDel. If the layout lacks ivbDel, delete taps
            // are not handled.
            if (ivbDel != null) {
                ivbDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GridView_.this.onDel();
                    }
                });
            }
        }
    }
}
