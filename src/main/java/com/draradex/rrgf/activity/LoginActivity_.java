/*
 * Connects LoginActivity to its screen. onCreate registers the activity with its own notifier,
 * creates sharedManager and reads the type and reqBean extras, then runs the parent onCreate. It
 * then sets the layout, whose notification binds the account and password fields, the login button
 * and an image. It also routes clicks on the forgotten-password link and the three social login
 * areas to their handlers, then calls afterView. IntentBuilder_ starts the screen with the same
 * extras.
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
import com.dorvovel.home.R;
import com.draradex.rrgf.mangager.shared.SharedManager_;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.widget.CodeInput;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubTextView;
import com.draradex.rrgf.widget.SubToolbar;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and extras of LoginActivity.
 */
public final class LoginActivity_ extends LoginActivity implements HasViews, OnViewChangedListener {

    /**
     * TYPE_EXTRA carries a Serializable StationIntroActivity.Type, and REQ_BEAN_EXTRA a Parcelable
     * CompleteIntentionReqBean. The builder and the reader must use the same key and kind of
     * value.
     */
    public static final String TYPE_EXTRA = "type";
    public static final String REQ_BEAN_EXTRA = "completeIntentionReqBean";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The notifier swap comes before init_ so the registration lands here. sharedManager and the
     * extras are ready before super.onCreate runs, and the views are bound only once
     * setContentView runs last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.login_activity);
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

    public static LoginActivity_.IntentBuilder_ intent(Context context) {
        return new LoginActivity_.IntentBuilder_(context);
    }

    public static LoginActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new LoginActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * mBtnLogin is looked up under R.id.btn_1, not under a login id, so the layout must use that
     * id. The social login and forgotten-password views are not kept, only given listeners, and
     * any missing view is skipped. afterView runs last.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mEtAccount = ((SubEditText) hasViews.internalFindViewById(R.id.et_account));
        mEtPwd = ((SubEditText) hasViews.internalFindViewById(R.id.et_pwd));
        mBtnLogin = ((SubButton) hasViews.internalFindViewById(R.id.btn_1));
        mIv1 = ((ImageView) hasViews.internalFindViewById(R.id.iv_1));
        View view_tv_forget_pwd = hasViews.internalFindViewById(R.id.tv_forget_pwd);
        View view_rel_qq_login = hasViews.internalFindViewById(R.id.rel_qq_login);
        View view_rel_weixin_login = hasViews.internalFindViewById(R.id.rel_weixin_login);
        View view_rel_weibo_login = hasViews.internalFindViewById(R.id.rel_weibo_login);
        if (mBtnLogin != null) {
            mBtnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onLogin();
                }
            });
        }
        if (view_tv_forget_pwd != null) {
            view_tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onForgetPwd();
                }
            });
        }
        if (view_rel_qq_login != null) {
            view_rel_qq_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onQQLogin();
                }
            });
        }
        if (view_rel_weixin_login != null) {
            view_rel_weixin_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onWeixinLogin();
                }
            });
        }
        if (view_rel_weibo_login != null) {
            view_rel_weibo_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onWeiboLogin();
                }
            });
        }
        afterView();
    }

    /**
     * Runs inside the notifier swap, before super.onCreate. sharedManager is built with this
     * activity as its context before the extras are read.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        sharedManager = SharedManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * type is read with getSerializable and reqBean with getParcelable. Each field is set only if
     * its key is present, so a launch without them leaves the parent's values.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = (StationIntroActivity.Type) extras_.getSerializable(TYPE_EXTRA);
            }
            if (extras_.containsKey(REQ_BEAN_EXTRA)) {
                reqBean = (CompleteIntentionReqBean) extras_.getParcelable(REQ_BEAN_EXTRA);
            }
        }
    }

    /**
     * A new intent re-reads the extras. Keys absent from it keep their previous values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<LoginActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The result goes to the fragment when one was given, otherwise to the Activity with any
         * options set earlier. A plain Context only starts the activity, without a result.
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
         * type is stored as Serializable and reqBean as Parcelable, matching how injectExtras_
         * reads them; each setter returns the builder for chaining.
         */
        public LoginActivity_.IntentBuilder_ type(StationIntroActivity.Type type) {
            return super.extra(TYPE_EXTRA, type);
        }

        public LoginActivity_.IntentBuilder_ reqBean(CompleteIntentionReqBean reqBean) {
            return super.extra(REQ_BEAN_EXTRA, reqBean);
        }
    }
}
