/*
 * Lets the user set a new password by entering it twice, validated with Saripaar annotations. The
 * right-hand action first rejects empty fields, then runs the Validator. On success,
 * onValidSuccess sends the confirmed value to the server, updates the locally stored user record
 * if one exists, and closes the screen. While the stored password value is empty and isBlockBack
 * is true, back is refused with a toast, so the user cannot leave without setting a password.
 */
package com.draradex.rrgf.activity;

import android.text.TextUtils;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.validate.AbsValidationListener;
import com.draradex.rrgf.widget.SubEditText;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;

public class ChangePwdActivity extends AbstractActivity {

	/**
	 * sequence orders the rules: the length rule (at least 6 characters) is checked before the
	 * rule below.
	 */
	@Password(min=6,sequence=1,messageResId=R.string.reset_pwd_1)
	SubEditText mEtPwd;

	@ConfirmPassword(sequence=2,messageResId=R.string.reset_pwd_2)
	SubEditText mEtNewPwd;

	private Validator mValidator;

	boolean isBlockBack = true;//back button block

	void afterView(){
		mValidator = new Validator(this);
		mValidator.setValidationListener(new AbsValidationListener() {
			@Override
			public void onValidationSucceeded() {
				onValidSuccess();
			}
		});
	}

	@Override
	public void onBackKey() {
		// Back is allowed once a password value is stored, or when isBlockBack has been cleared.
		if(
				TextUtils.isEmpty(SharedPrefUtil.getString(mAppContext, SharedPreKey.CUR_ACCOUNT_CIPHERTEXT, null))
				&&
				isBlockBack
		)
		{
			ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.changepwdactivity_3), -1);
		}else{
			super.onBackKey();
		}
	}

	@Override
	public void onRightClick(){
		// Empty fields get their own message before Saripaar validation runs.
		if(
				mEtPwd.getText().toString().equals("")
				||
				mEtNewPwd.getText().toString().equals("")
		) {
			ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.changepwdactivity_1), -1);
		}else{
			mValidator.validate();
		}
	}

	public void onValidSuccess(){
		HttpApi.modifyUserPwd(mEtNewPwd.getText().toString().trim(), null,
				new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
					@Override
					protected void onSuccessResultCode(BaseResponseBean bean) {
						// The local record is updated only when one exists; if none exists, the
						// screen still closes.
						UserBean user = UserDao.getInStance().getUserBean();
						if (user != null) {
							user.setPassword(mEtNewPwd.getText().toString());
							UserDao.getInStance().createOrUpdate(user);
						}

						AppUtil.finish_(ChangePwdActivity.this);
					}
				}
		);
	}

}
