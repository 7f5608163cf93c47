/*
 * Screen where the user sets a new password for an account given by the uid and token extras. Two
 * annotated fields are validated in sequence: a password of at least 6 characters, then a
 * confirmation that must match it. On success resetPwd is called, and the stored user record is
 * created or updated with the new credentials. The screen then opens StationIntroActivity_ when an
 * intention reqBean was passed in, otherwise MainActivity_.
 */
package com.draradex.rrgf.activity;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.widget.ImageView;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ProgressUtil;
import com.draradex.rrgf.validate.AbsValidationListener;
import com.draradex.rrgf.widget.SubButton;
import com.draradex.rrgf.widget.SubEditText;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_reset_pwd)
public class ResetPwdActivity extends AbstractActivity {
	@ViewById
	ImageView mIv1;
	
	@ConfirmPassword(sequence=2,messageResId=R.string.reset_pwd_2)
	@ViewById
	SubEditText mEtNewPwd;
	
	@Password(sequence=1,min=6,messageResId=R.string.reset_pwd_1)
	@ViewById
	SubEditText mEtPwd;
	
	/**
	 * The uid and token are used both to authorize the reset request and as the stored login after
	 * it succeeds.
	 */
	@Extra
	long uid;
	
	@ViewById
	SubButton mBtnFinish;
	
	@Extra
	String username;
	
	@Extra
	String token;
	
	@Extra
	String phoneEmail;
	
	@Extra
	CompleteIntentionReqBean reqBean;
	
	@Extra
	StationIntroActivity.Type type;
	
	private Validator mValidator;
	
	@AfterViews
	void afterView()
	{
		Animatable animatable = (Animatable)mIv1.getDrawable();
		if(!animatable.isRunning())
			animatable.start();
		
		mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
            	onValidSuccess();
            }
        });
        
        mEtNewPwd.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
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
	
	/**
	 * Both boxes must be non-empty before the finish button is enabled; whether they match is
	 * checked only on tap.
	 */
	private void enableLoginBtn(){
		if(mEtPwd.getText().length()>0 && mEtNewPwd.getText().length()>0)
			mBtnFinish.setEnabled(true);
		else
			mBtnFinish.setEnabled(false);
	}
	
	@Click(R.id.btn_finish)
	void onFinish(){
		mValidator.validate();
	}
	
	public void onValidSuccess() {
		ProgressUtil.enableProgress(mBtnFinish, mIv1);
		// The new password is sent untrimmed, unlike registration; once confirmation has passed,
		// either field holds the same text.
		HttpApi.resetPwd(mEtNewPwd.getText().toString(),uid, token, null,new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
			@Override
			protected void onSuccessResultCode(BaseResponseBean t) {
				// Updates the single stored user or creates one. The username extra is used only
				// when a new record is created, and an existing record keeps its nickname.
				UserBean b = UserDao.getInStance().getUserBean();
				if(b==null){
					b = new UserBean(phoneEmail, mEtNewPwd.getText().toString(), uid, token,null,null,null,null,null, username);
				}else{
					b.setUid(uid);
					b.setToken(token);
					b.setAccount(phoneEmail);
					b.setPassword(mEtNewPwd.getText().toString());
				}
				
				UserDao.getInStance().createOrUpdate(b);
				AppUtil.finish_(ResetPwdActivity.this);
				// Only reqBean decides the route; type is passed along even if it is null.
				if(reqBean!=null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("type", type);
					bundle.putParcelable("completeIntentionReqBean", reqBean);
					AppUtil.startActivity_(ResetPwdActivity.this, StationIntroActivity_.class, bundle);
				}else {
					AppUtil.startActivity_(ResetPwdActivity.this, MainActivity_.class);
				}
			}
			
			@Override
			protected void onFinish() {
				// Runs once the request ends, restoring the finish button from its progress state
				// with the resetpwdactivity_1 label.
				ProgressUtil.disableProgress(mBtnFinish, mIv1,mAppContext.getString(R.string.resetpwdactivity_1));
			}
		});
	}
}
