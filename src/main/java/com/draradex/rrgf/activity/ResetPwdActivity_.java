/*
 * Subclass of ResetPwdActivity that fills its fields from the intent and the layout before the
 * parent's own logic runs. onCreate installs this instance's notifier, registers the activity as a
 * view-change listener and copies intent extras into the inherited fields. It then calls the
 * parent onCreate and inflates the layout, and each setContentView overload fires onViewChanged,
 * which looks up the views, attaches the finish click handler and calls afterView. IntentBuilder_
 * starts the screen, putting each extra under the key that injectExtras_ reads back.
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

import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResetPwdActivity_
  extends ResetPwdActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Extra keys read by injectExtras_; the builder methods repeat these strings literally, so a
   * rename must change both places.
   */
  public static final String PHONE_EMAIL_EXTRA = "phoneEmail";
  public static final String REQ_BEAN_EXTRA = "completeIntentionReqBean";
  public static final String TOKEN_EXTRA = "token";
  public static final String TYPE_EXTRA = "type";
  public static final String UID_EXTRA = "uid";
  public static final String USERNAME_EXTRA = "userName";
  /**
   * Notifier owned by this activity; it holds the listener registered in init_ and is fired after
   * each setContentView.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static notifier is swapped in only while init_ and the parent onCreate run, so
    // registerOnViewChangedListener lands on this instance's notifier; the previous one is
    // restored afterwards so components created later do not register here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after super.onCreate, so afterView runs only once the parent onCreate has
    // finished and the extras are already injected.
    setContentView(com.dorvovel.home.R.layout.reset_pwd_activity);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Fires onViewChanged so the view fields are rebound whenever the content view changes, not
    // only at startup.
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

  public static ResetPwdActivity_.IntentBuilder_ intent(Context context) {
    return new ResetPwdActivity_.IntentBuilder_(context);
  }

  public static ResetPwdActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new ResetPwdActivity_.IntentBuilder_(fragment);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: the caller's expected type decides T, so a wrong view class shows up as a
    // ClassCastException at the assignment.
    return ((T) findViewById(id));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup returns null if the layout lacks the id; only mBtnFinish is null-checked before
    // use here.
    mEtPwd = ((SubEditText) hasViews.internalFindViewById(com.dorvovel.home.R.id.et_1));
    mEtNewPwd = ((SubEditText) hasViews.internalFindViewById(com.dorvovel.home.R.id.et_2));
    mBtnFinish = ((SubButton) hasViews.internalFindViewById(com.dorvovel.home.R.id.btn_1));
    mIv1 = ((ImageView) hasViews.internalFindViewById(com.dorvovel.home.R.id.iv_1));
    if (mBtnFinish!= null) {
      mBtnFinish.setOnClickListener(new android.view.View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ResetPwdActivity_.this.onFinish();
        }

      }
      );
    }
    // Called last so that afterView sees all four view fields and the click handler already set.
    afterView();
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  /**
   * Only keys present in the bundle overwrite fields, so when "uid" is absent uid keeps the value
   * it already had; a null bundle skips injection entirely.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(ResetPwdActivity_.PHONE_EMAIL_EXTRA)) {
        phoneEmail = ((String) extras_.getString(PHONE_EMAIL_EXTRA));
      }
      if (extras_.containsKey(ResetPwdActivity_.UID_EXTRA)) {
        uid = ((long) extras_.getLong(UID_EXTRA));
      }
      if (extras_.containsKey(ResetPwdActivity_.TOKEN_EXTRA)) {
        token = ((String) extras_.getString(TOKEN_EXTRA));
      }
      if (extras_.containsKey(ResetPwdActivity_.USERNAME_EXTRA)) {
        username = ((String) extras_.getString(USERNAME_EXTRA));
      }
      if (extras_.containsKey(ResetPwdActivity_.REQ_BEAN_EXTRA)) {
        reqBean = ((CompleteIntentionReqBean) extras_.getParcelable(REQ_BEAN_EXTRA));
      }
      if (extras_.containsKey(ResetPwdActivity_.TYPE_EXTRA)) {
        type = ((StationIntroActivity.Type) extras_.getSerializable(TYPE_EXTRA));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads extras so the fields reflect the new intent; keys missing from the new intent keep
    // their earlier values rather than being cleared.
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<ResetPwdActivity_.IntentBuilder_>
  {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ResetPwdActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity becomes the builder's context, so a fragment that is not attached
      // yields a null context here.
      super(fragment.getActivity(), ResetPwdActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * When built from a fragment, the result returns to that fragment; from a non-Activity context
     * it falls back to startActivity, where requestCode is unused and no result comes back.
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

    public ResetPwdActivity_.IntentBuilder_ phoneEmail(String phoneEmail) {
      return super.extra("phoneEmail", phoneEmail);
    }

    public ResetPwdActivity_.IntentBuilder_ uid(long uid) {
      return super.extra("uid", uid);
    }

    public ResetPwdActivity_.IntentBuilder_ token(String token) {
      return super.extra("token", token);
    }

    public ResetPwdActivity_.IntentBuilder_ username(String username) {
      return super.extra("userName", username);
    }

    public ResetPwdActivity_.IntentBuilder_ reqBean(CompleteIntentionReqBean reqBean) {
      return super.extra("completeIntentionReqBean", reqBean);
    }

    public ResetPwdActivity_.IntentBuilder_ type(StationIntroActivity.Type type) {
      return super.extra("type", type);
    }

  }

}
