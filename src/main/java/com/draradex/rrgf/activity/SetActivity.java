/*
 * Settings screen for a signed-in user: it shows the name, description and portrait passed in as
 * extras, reports the image disk-cache size, and opens sub-screens by click id. The cache size is
 * read on a background thread and shown on the UI thread; clearing the cache after confirmation
 * triggers a fresh read. Logout calls the server, then clears the account and closes the screen.
 */
package com.draradex.rrgf.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

public class SetActivity extends AbstractActivity {
	@ViewById
	ImageView mIvPortrait;
	@ViewById
	TextView mTvName;
	@ViewById
	TextView mTvDesc;
	@ViewById
	LinearLayout lyDebug;
	@ViewById
	TextView mTvDiskCache;

	@Extra
	String url;
	@Extra
	String desc;
	@Extra
	String nikeName;

	@AfterViews
	void afterview() {
		ActivityManager.getStackManager().pushActivity(mPActivity);
		mTvName.setText(nikeName);
		// An absent or empty description falls back to the setactivity_4 string resource.
		if (desc == null || desc.equals("")) {
			mTvDesc.setText(mAppContext.getString(R.string.setactivity_4));
		} else {
			mTvDesc.setText(desc);
		}
		getDiskCacheSize();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loaded in onResume rather than afterview, so the portrait is reloaded each time the
		// screen returns to the front.
		LoadImageUtil.loadPortrait(url, mIvPortrait);
	}

	@Background
	void getDiskCacheSize() {
		showDiskSize(LoadImageUtil.getDiskCacheSize());
	}

	@UiThread
	void showDiskSize(String size) {
		mTvDiskCache.setText(size);
	}

	@Click(R.id.btnLogout)
	void onlogout() {
		// The flag is stored only on a success result code, while account clearing and closing the
		// screen sit in onFinish, after the listener's own finish handling.
		HttpApi.loginOut(null, new AbsHttpResponseListener<BaseResponseBean>(
				mPActivity) {
			@Override
			protected void onSuccessResultCode(BaseResponseBean t) {
				SharedPrefUtil.putBoolean(mAppContext,
						SharedPreKey.TO_PLANT_MAIN_ACTIVITY_WHEN_ONLY_ONE_PLALNT, true);
			}

			@Override
			protected void onFinish() {
				super.onFinish();
				AppUtil.doAccountClear();
				AppUtil.finish_(mPActivity);
			}
		});
	}

	@Click(R.id.ll_1)
	void onAccountSecurity() {
		AppUtil.startActivity_(mPActivity, AccountSecurityActivity_.class);
	}

	@Click(R.id.ll_2)
	void onCommonSet() {
		AppUtil.startActivity_(mPActivity, CommonSetActivity_.class);
	}

	@Click(R.id.ll_3)
	void onMessageSet() {
		AppUtil.startActivity_(mPActivity, MessageSetActivity_.class);
	}

	@Click(R.id.ll_5)
	void onPrivacy() {
		AppUtil.startActivity_(mPActivity, PrivacyActivity_.class);
	}

	@Click(R.id.ly_user_info_won)
	void onSelfInfoEdit() {
		AppUtil.startActivity_(mPActivity, EditSelfInfoActivity_.class);
	}

	@Click(R.id.ll_6)
	void onClearDiskCache() {
		new AlertDialog.Builder(this)
				.setMessage(mAppContext.getString(R.string.setactivity_1))
				.setPositiveButton(mAppContext.getString(R.string.setactivity_2), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// Clears first, then starts a new background read so the shown size
						// reflects the emptied cache.
						LoadImageUtil.clearDiskCache();
						getDiskCacheSize();
					}
				})
				.setNegativeButton(mAppContext.getString(R.string.setactivity_3), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

					}
				}).show();
	}

	/**
	 * With no id given, AndroidAnnotations takes the view id from the method name.
	 */
	@Click
	void onDebug() {
		AppUtil.startActivity_(mPActivity, DebugActivity.class);
	}
}
