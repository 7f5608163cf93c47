/*
 * Registration screen that creates an account from a nickname, a phone number or email, and a
 * password, or registers through QQ, WeChat or Weibo. Tapping next runs the annotated Saripaar
 * rules; only on success does onValidSuccess pick a request by the input's format. A phone number
 * is sent to smsReg and then handed on to the SMS code screen. An email is sent to regEmail and
 * its returned uid and token are stored at once. Third-party logins share mThirdLoginType and the
 * progress dialog, and all of them end in onLoginThird. The type and reqBean extras decide whether
 * a finished login opens StationIntroActivity_ or MainActivity_.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatFavoriteNotSupportedException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.dialog.ProgressFragDialog;
import com.draradex.rrgf.mangager.shared.SharedManager;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.UserServiceImpl;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.RegEmailRetBean;
import com.draradex.rrgf.net.retbean.RegisterThirdRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.ProgressUtil;
import com.draradex.rrgf.util.ShareSdkUtil;
import com.draradex.rrgf.validate.AbsValidationListener;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubToolbar;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.yz.sharedsdk.bean.WeiXinUserInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;

public class RegisterActivity extends AbstractActivity implements PlatformActionListener {
	@ViewById
	ImageView mIv1;
	
	/**
	 * Checked third in the validator's sequence, after the nickname (1) and phone/email (2) rules;
	 * shorter input fails with register_2.
	 */
	@Password(messageResId=R.string.register_2,sequence=3,min=6)
	@ViewById
	SubEditText mEtPwd;
	
	@ViewById
	SubButton mBtnNext;
	
	@ViewById
    SubToolbar toolbar;
    
    /**
     * When both type and reqBean arrive, every successful path forwards them to
     * StationIntroActivity_; a non-null type alone also shows the toolbar's right-hand link to
     * login.
     */
    @Extra
    StationIntroActivity.Type type;
    @Extra
    CompleteIntentionReqBean reqBean;
    
    // 1 = QQ, 2 = WeChat, 3 = Weibo
    private int mThirdLoginType = 0;
	/**
	 * One dialog per activity, shown while a third-party authorization is pending and closed by
	 * the callbacks, the failure handlers and onResume.
	 */
	private ProgressFragDialog dialog = new ProgressFragDialog();
	
	private Validator mValidator;	
	
	@Override
    protected void onCreate(Bundle bundle) {
    	super.onCreate(bundle);
    	// Lets the user back out of the waiting dialog if an authorization never reports back.
    	dialog.setCanCancelByBackKey(true);
    }
	
	@AfterViews
	void afterView()
	{
		if(type!=null){
			toolbar.setRightText(mAppContext.getString(R.string.registeractivity_5));
		}
		// The cast requires the layout to give mIv1 an Animatable drawable; starting it only when
		// idle avoids restarting a running animation.
		Animatable animatable = (Animatable)mIv1.getDrawable();
		if(!animatable.isRunning())
			animatable.start();	
		
		// The Validator reads the rule annotations on this activity's fields; only the success
		// callback is overridden here, and it leads to onValidSuccess.
		mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
            	onValidSuccess();
            }
        });

		// The nickname watcher also re-checks the button, although the nickname never affects
		// whether it is enabled.
		mEtNikeName.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
			@Override
			public void onTextChanged(int currentMaxLength, String inputText) {
				enableLoginBtn();
			}
		});
        
        mEtPhoneEmail.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
			@Override
			public void onTextChanged(int currentMaxLength, String inputText) {
				enableLoginBtn();
			}
		});
        
        mEtPwd.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
			@Override
			public void onTextChanged(int currentMaxLength, String inputText) {
				enableLoginBtn();
			}
		});
	}
	
	private void enableLoginBtn(){
		if(mEtPhoneEmail.getText().length()>0 && mEtPwd.getText().length()>0)
			mBtnNext.setEnabled(true);
		else
			mBtnNext.setEnabled(false);
	}
	
	/**
	 * The length range starts at 0, so an empty nickname passes this rule.
	 */
	@Pattern(messageResId=R.string.register_3,sequence=1,regex="[\u4e00-\u9fa5A-Z0-9a-z~!@#$%^&amp;*()-_=+?/]{0,25}")
	@ViewById
	SubEditText mEtNikeName;
	
	/**
	 * Accepts either an email or an 11-digit number starting with 1, such as 13800000000;
	 * surrounding spaces are allowed only in the email form.
	 */
	@Pattern(messageResId=R.string.register_1,sequence=2,regex="^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$|^(1[0-9]{10})$")
	@ViewById
	SubEditText mEtPhoneEmail;
	
	@Click(R.id.btn_next)
	void onRegister(){
		mValidator.validate();
	}
	
	public void onValidSuccess() {
		// Turns the button into a progress state; each request's onFinish turns it back with its
		// own label.
		ProgressUtil.enableProgress(mBtnNext, mIv1);
		final String phoneEmail = mEtPhoneEmail.getText().toString().trim();
		String nikeName = mEtNikeName.getText().toString().trim();
		final String pwd = mEtPwd.getText().toString().trim();
		// These are the two halves of mEtPhoneEmail's rule, used to choose the request: eleven
		// digits starting with 1 go to SMS registration, and anything matching the email form goes
		// to email registration.
		if(phoneEmail.matches("1[0-9]{10}")){
			// An empty nickname falls back to the number: nickname "" with phone 13800000000 sends
			// nikename "13800000000".
			final String nikename = (nikeName==null || nikeName.equals("")) ? phoneEmail : nikeName;
			// SMS registration stores no user here. The fields, vcode_type 0 and the intention
			// extras go to SmsVcodeConfirmActivity_, which finishes the flow.
			HttpApi.smsReg(phoneEmail,nikename,pwd,null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
				@Override
                protected void onSuccessResultCode(BaseResponseBean t) {
                   	Bundle bundle = new Bundle();   
           			bundle.putString("nikeName", nikename);
           			bundle.putString("phoneEmail", phoneEmail);
                	bundle.putString("pwd", pwd);
                	bundle.putInt("vcode_type", 0);
                	bundle.putSerializable("type", type);
                	bundle.putParcelable("completeIntentionReqBean", reqBean);
                	AppUtil.finish_(RegisterActivity.this);
            		AppUtil.startActivity_(RegisterActivity.this, SmsVcodeConfirmActivity_.class,bundle);
                }
				@Override
				protected void onFinish() {
					ProgressUtil.disableProgress(mBtnNext, mIv1,mAppContext.getString(R.string.registeractivity_1));
				}
	        });
		}else if(phoneEmail.matches("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$")){
			// Unlike the phone path, the trimmed nickname is sent as is, even when it is empty.
			HttpApi.regEmail(phoneEmail,nikeName,pwd,null, new AbsHttpResponseListener<RegEmailRetBean>(mPActivity) {
				@Override
				protected void onSuccessResultCode(RegEmailRetBean t) {
					super.onSuccessResultCode(t);
					// The app keeps a single stored user: it is updated if one exists, otherwise a
					// new one is built from the response, and createOrUpdate saves it either way.
					UserBean b = UserDao.getInStance().getUserBean();
					if(b==null){
						b = new UserBean(phoneEmail, pwd,t.getUid(), t.getToken(),null,null,null,null,null,t.getNikename());
					}else{
						b.setAccount(phoneEmail);
						b.setPassword(pwd);
						b.setUid(t.getUid());
						b.setToken(t.getToken());
						b.setNikeName(t.getNikename());
					}
					UserDao.getInStance().createOrUpdate(b);
					AppUtil.finish_(RegisterActivity.this);
					ActivityManager.getStackManager().popTopActivitys(MainActivity_.class);
	    			if(reqBean!=null && type!=null){
	    				Bundle bundle = new Bundle();
	    				bundle.putSerializable("type", type);
	    				bundle.putParcelable("completeIntentionReqBean", reqBean);
	    				AppUtil.startActivity_(RegisterActivity.this, StationIntroActivity_.class, bundle);
	    			}else{
	    				Intent intent = new Intent(RegisterActivity.this, MainActivity_.class);
	    				AppUtil.startActivity_(RegisterActivity.this, intent);
	    			}
				}
				@Override
				protected void onFinish() {
					ProgressUtil.disableProgress(mBtnNext, mIv1,mAppContext.getString(R.string.registeractivity_2));
				}
			});
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Returning to this screen, for example from a third-party client that never called back,
		// closes any leftover waiting dialog.
		onDialogDismiss();
	}

	@Click(R.id.rel_qq_login)
	void onQQLogin(){
		try{
			// Set before authorizing because onLoginThird sends this field as the platform code;
			// the last clicked platform wins.
			mThirdLoginType = 1;
			// The result returns through this activity's onComplete, onError or onCancel.
			ShareSdkUtil.authorize(mAppContext, QQ.NAME, this);
			dialog.singletonShow(fragManager, "FragmentDialog");
		} catch (Exception e) {
			ExceptionUtil.handleException(e);
		}
	}
	
	@Bean
	SharedManager sharedManager;
	@Click(R.id.rel_weixin_login)
	void onWeixinLogin(){
		mThirdLoginType = 2;
		// WeChat does not use the ShareSDK callbacks; SharedManager reports back through its own
		// listener, and success supplies the openid, avatar URL and nickname.
		sharedManager.wxLogin(new SharedManager.OnOauthListener() {
			@Override
			public void onSuccessed(WeiXinUserInfo weixininfo) {
				onDialogDismiss();
				onLoginThird(weixininfo.getOpenid(), weixininfo.getHeadimgurl(), weixininfo.getNickname());
			}
			
			@Override
			public void onFailed() {
				onThreeLoginFailedHandle();
			}

			@Override
			public void onCanceled() {
				onDialogDismiss();
			}
			
		});
		dialog.singletonShow(fragManager, "FragmentDialog");
	}
	
	@Click(R.id.rel_weibo_login)
	void onWeiboLogin(){
		try{
			mThirdLoginType = 3;
			ShareSdkUtil.authorize(mAppContext, SinaWeibo.NAME, this);
			dialog.singletonShow(fragManager, "FragmentDialog");
		} catch (Exception e) {
			ExceptionUtil.handleException(e);
		}
	}
	
	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		onDialogDismiss();
		PlatformDb db = platform.getDb();
		String openId = db.getUserId();
		String thumb = db.getUserIcon();
		String userName = db.getUserName();
		onLoginThird(openId, thumb, userName);
	}

	/**
	 * Shared final step for all three platforms. The type is sent as a string (2 becomes "2"), and
	 * the returned uid and token are stored with a null account and whatever is in the password
	 * field, possibly empty. A new record takes getUsrname as its name, while an existing one
	 * takes getNikename.
	 */
	void onLoginThird(String openId, String thumb, String userName) {
		new UserServiceImpl(mPActivity)
		.regThird(mThirdLoginType+"",openId, userName, thumb)
		.subscribe(new CommonSubscriber<RegisterThirdRetBean>(mPActivity){
			@Override
			protected void onRightReturn(RegisterThirdRetBean t) {
				UserBean b = UserDao.getInStance().getUserBean();
				if(b==null){
					b = new UserBean(null,mEtPwd.getText().toString().trim(),t.getUid(),t.getToken(),null,null,null,null,null, t.getUsrname());
				}else{
					b.setPassword(mEtPwd.getText().toString().trim());
					b.setUid(t.getUid());
					b.setToken(t.getToken());
					b.setAccount(null);
					b.setNikeName(t.getNikename());
				}
				UserDao.getInStance().createOrUpdate(b);
    			if(reqBean!=null && type!=null) {
    				Bundle bundle = new Bundle();
    				bundle.putSerializable("type", type);
    				bundle.putParcelable("completeIntentionReqBean", reqBean);
    				AppUtil.startActivity_(RegisterActivity.this, StationIntroActivity_.class, bundle);
    			}else {
    				AppUtil.startActivity_(RegisterActivity.this, MainActivity_.class);
    			}
				// Finishes only after starting the next screen, so this screen leaves the back
				// stack.
				RegisterActivity.this.finish();
			}
		});
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		if(throwable instanceof WechatClientNotExistException) {
			onWxFailedHandle();
		}else if(throwable instanceof WechatTimelineNotSupportedException){
			onWxFailedHandle();
		}else if(throwable instanceof WechatFavoriteNotSupportedException){
			onWxFailedHandle();
		}else {
			onThreeLoginFailedHandle();
		}
	}

	@Override
	public void onCancel(Platform platform, int action) {
		onDialogDismiss();
	}
	
	void onWxFailedHandle() {
		ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.registeractivity_3));
		dialog.singletonDismiss();
	}
	
	void onThreeLoginFailedHandle(){
		ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.registeractivity_4));
		dialog.singletonDismiss();
	}
	
	void onDialogDismiss(){
		dialog.singletonDismiss();
	}
	
	@Override
	public void onLeftClick() {
		AppUtil.finish_(this, 0, R.anim.activity_close_out_to_botttom );
	}

	@Override
	public void onRightClick() {
		Bundle bundle = new Bundle();   
		bundle.putSerializable("type", type);
		bundle.putParcelable("completeIntentionReqBean", reqBean);
		AppUtil.startActivity_(this, LoginActivity_.class, R.anim.activity_open_in_from_bottom,0,bundle);   
		finish();	
	}
	
	@Override
	public void onBackKey() {
		AppUtil.finish_(this, 0, R.anim.activity_close_out_to_botttom );
	}
}
