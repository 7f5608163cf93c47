/*
 * Prompt screen telling the user that an email or a mobile number must be bound, with the integer
 * type extra choosing the texts. The bind button opens ForgetPwdActivity_ with a mode code, plus
 * the email when there is one, and then closes this screen.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubToolbar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_required_bind)
public class RequiredBindActivity extends AbstractActivity {
	@ViewById
	SubToolbar mToolbar;
	@ViewById
	TextView mTv2,mTv3,mTvTip;
	
	@Extra
	int type;
	
	@Extra
	String param;
	
	@AfterViews
	void afterView(){
		// Only TYPE_EMAIL and TYPE_MOBILE change the texts; any other value keeps the layout's
		// defaults.
		switch (type) {
		case Type.TYPE_EMAIL:
			mToolbar.setMidText(mAppContext.getString(R.string.requiredbindactivity_1));
			mTv2.setText(mAppContext.getString(R.string.requiredbindactivity_2));
			mTvTip.setText(mAppContext.getString(R.string.requiredbindactivity_3));
			// The email line is filled only when param holds text, with the param placed before
			// the requiredbindactivity_4 string.
			if(param!=null && !param.equals("")){
				mTv3.setText(param+mAppContext.getString(R.string.requiredbindactivity_4));
			}
			break;
		case Type.TYPE_MOBILE:
			mToolbar.setMidText(mAppContext.getString(R.string.requiredbindactivity_5));
			mTv2.setText(mAppContext.getString(R.string.requiredbindactivity_6));
			mTvTip.setText(mAppContext.getString(R.string.requiredbindactivity_7));
			break;

		default:
			break;
		}
	}
	
	@Click(R.id.btn_bind)
	void onBind(){
		Bundle bundle = new Bundle();
		// The codes do not match the constants: TYPE_EMAIL (0) sends type 1 with emailToActive,
		// and TYPE_MOBILE (1) sends type 2. Any other value just finishes without starting
		// anything.
		switch (type) {
		case Type.TYPE_EMAIL:
			bundle.putInt("type",1);
			bundle.putString("emailToActive", param);
			AppUtil.startActivity_(mPActivity, ForgetPwdActivity_.class,bundle);
			break;
		case Type.TYPE_MOBILE:
			bundle.putInt("type",2);
			AppUtil.startActivity_(mPActivity, ForgetPwdActivity_.class,bundle);
			break;

		default:
			break;
		}
		finish();
	}
	
	public static class Type{
		public static final int TYPE_EMAIL = 0;
		public static final int TYPE_MOBILE = 1;
	}
	
}
