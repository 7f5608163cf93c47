/*
 * Subclass of SetActivity that injects three string extras, binds the settings views and maps each
 * clickable row to a parent handler, then calls afterview. onCreate registers the activity on a
 * temporarily installed notifier, reads the extras, runs the parent onCreate and sets the layout,
 * which fires onViewChanged. The disk-cache pair is split across threads: getDiskCacheSize runs
 * the parent's version on a background executor, and showDiskSize posts the parent's version to
 * the UI thread. The size is therefore measured off the main thread and shown on it.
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

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetActivity_
  extends SetActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Keys read by injectExtras_; the builder methods repeat the same strings, so both must change
   * together.
   */
  public static final String DESC_EXTRA = "desc";
  public static final String NIKE_NAME_EXTRA = "nikeName";
  public static final String URL_EXTRA = "url";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // While this notifier is installed, registerOnViewChangedListener in init_ attaches the
    // activity to it; the prior notifier is restored right after the parent onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Calling setContentView after super.onCreate triggers onViewChanged, so afterview sees the
    // extras and the views together.
    setContentView(com.dorvovel.home.R.layout.set_activity);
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

  public static SetActivity_.IntentBuilder_ intent(Context context) {
    return new SetActivity_.IntentBuilder_(context);
  }

  public static SetActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new SetActivity_.IntentBuilder_(fragment);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    mTvName = ((TextView) hasViews.internalFindViewById(com.dorvovel.home.R.id.tv_8));
    mTvDesc = ((TextView) hasViews.internalFindViewById(com.dorvovel.home.R.id.tv_9));
    mIvPortrait = ((ImageView) hasViews.internalFindViewById(com.dorvovel.home.R.id.iv_1));
    mTvDiskCache = ((TextView) hasViews.internalFindViewById(com.dorvovel.home.R.id.tv_clearcache));
    // Unlike the other rows, lyDebug is kept as a field, and its listener is set only if the
    // layout has that id.
    lyDebug = ((LinearLayout) hasViews.internalFindViewById(com.dorvovel.home.R.id.lyDebug));
    // These rows are used only to attach click handlers, so they stay local; each is null when the
    // layout lacks its id and then gets no handler.
    View btnLogout = hasViews.internalFindViewById(com.dorvovel.home.R.id.btnLogout);
    View lyAccountSecurity = hasViews.internalFindViewById(com.dorvovel.home.R.id.lyAccountSecurity);
    View lyCommon = hasViews.internalFindViewById(com.dorvovel.home.R.id.lyCommon);
    View lyMessageSet = hasViews.internalFindViewById(com.dorvovel.home.R.id.lyMessageSet);
    View lyPrivacy = hasViews.internalFindViewById(com.dorvovel.home.R.id.lyPrivacy);
    View lyPortrait = hasViews.internalFindViewById(com.dorvovel.home.R.id.lyPortrait);
    View lyClearCache = hasViews.internalFindViewById(com.dorvovel.home.R.id.lyClearCache);
    if (btnLogout!= null) {
      btnLogout.setOnClickListener(new android.view.View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SetActivity_.this.onlogout();
        }

      }
      );
    }
    if (lyAccountSecurity!= null) {
      lyAccountSecurity.setOnClickListener(new android.view.View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SetActivity_.this.onAccountSecurity();
        }

      }
      );
    }
    if (lyCommon!= null) {
      lyCommon.setOnClickListener(new android.view.View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SetActivity_.this.onCommonSet();
        }

      }
      );
    }
    if (lyMessageSet!= null) {
      lyMessageSet.setOnClickListener(new android.view.View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SetActivity_.this.onMessageSet();
        }

      }
      );
    }
    if (lyPrivacy!= null) {
      lyPrivacy.setOnClickListener(new android.view.View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SetActivity_.this.onPrivacy();
        }

      }
      );
    }
    if (lyPortrait!= null) {
      lyPortrait.setOnClickListener(new android.view.View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SetActivity_.this.onSelfInfoEdit();
        }

      }
      );
    }
    if (lyClearCache!= null) {
      lyClearCache.setOnClickListener(new android.view.View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SetActivity_.this.onClearDiskCache();
        }

      }
      );
    }
    if (lyDebug!= null) {
      lyDebug.setOnClickListener(new android.view.View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SetActivity_.this.onDebug();
        }

      }
      );
    }
    // Runs after every listener is attached, and again on each later setContentView call.
    afterview();
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  /**
   * Only keys present in the extras overwrite desc, url and nikeName; a null bundle leaves all
   * three as they were.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(SetActivity_.DESC_EXTRA)) {
        desc = ((String) extras_.getString(DESC_EXTRA));
      }
      if (extras_.containsKey(SetActivity_.URL_EXTRA)) {
        url = ((String) extras_.getString(URL_EXTRA));
      }
      if (extras_.containsKey(SetActivity_.NIKE_NAME_EXTRA)) {
        nikeName = ((String) extras_.getString(NIKE_NAME_EXTRA));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-injects after setIntent so the fields follow the new intent; keys missing from it keep
    // their old values.
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<SetActivity_.IntentBuilder_>
  {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, SetActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), SetActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Fragment-built intents return results to the fragment; an Activity context uses
     * ActivityCompat with the last options; any other context just starts the screen and ignores
     * requestCode.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          Activity activity = ((Activity) context);
          ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public SetActivity_.IntentBuilder_ desc(String desc) {
      return super.extra("desc", desc);
    }

    public SetActivity_.IntentBuilder_ url(String url) {
      return super.extra("url", url);
    }

    public SetActivity_.IntentBuilder_ nikeName(String nikeName) {
      return super.extra("nikeName", nikeName);
    }

  }

  /**
   * Overrides the parent method so that every call, from any thread, posts the parent's
   * showDiskSize to the UI thread with no delay; the call returns before the text is shown.
   */
  @Override
  void showDiskSize(final String diskCache) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        // Going through SetActivity_.super reaches the parent body; calling showDiskSize plainly
        // would re-enter this override and post again endlessly.
        SetActivity_.super.showDiskSize(diskCache);
      }

    }
    , 0L);
  }

  /**
   * Runs the parent's getDiskCacheSize on a background thread and returns at once, so callers
   * cannot expect the size to be ready when it returns.
   */
  @Override
  void getDiskCacheSize() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          // Calls the parent implementation directly; calling getDiskCacheSize here would re-enter
          // this override and schedule another task.
          SetActivity_.super.getDiskCacheSize();
        } catch (Throwable e) {
          // Errors from the background task go to the default uncaught-exception handler with the
          // worker thread, so they surface as a crash of that thread rather than being swallowed.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

}
