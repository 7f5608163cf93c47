/*
 * Runs a WeChat OAuth login and copies text to the clipboard. wxLogin stores the caller's
 * listener, registers a local broadcast receiver and starts the login through ThirdWeiXinLoginApi.
 * When the broadcast arrives with an authorization code, the receiver exchanges it on a new
 * thread. The result comes back through oauthlogin, which forwards it to the stored listener.
 * mPActivity must be set before wxLogin, because its application context and listener registration
 * are used.
 */
package com.draradex.rrgf.mangager.shared;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.base.SampleActivityStatusListener;
import com.yz.sharedsdk.bean.AuthToken;
import com.yz.sharedsdk.bean.AuthUser;
import com.yz.sharedsdk.bean.WeiXinUserInfo;
import com.yz.sharedsdk.login.OauthLoginListener;
import com.yz.sharedsdk.login.ThirdWeiXinLoginApi;

public class SharedManager {

	AbstractActivity mPActivity;

	private OnOauthListener onOauthListener;

	private OauthLoginListener oauthlogin = new OauthLoginListener() {

		@Override
		public void OauthLoginSuccess(AuthToken authTask, AuthUser oAuthAcces) {

			// auth type 4 is the WeChat login
			if (authTask.authtype == 4) {
				if (null != onOauthListener) {
					// Other auth types are ignored, so the listener gets neither success nor
					// failure for them.
					onOauthListener.onSuccessed((WeiXinUserInfo) oAuthAcces);
				}
			}
		}

		@Override
		public void OauthLoginFail() {
			if (null != onOauthListener) {
				onOauthListener.onFailed();
			}

		}
	};

	public void wxLogin(OnOauthListener listener) {
		this.onOauthListener = listener;

		// The receiver is registered before the login starts, so it is already listening when the
		// code broadcast is sent.
		registerLocalBroadcaseManager();

		ThirdWeiXinLoginApi.getWXAPI(mPActivity.getApplicationContext());
		ThirdWeiXinLoginApi.login(mPActivity.getApplicationContext());
	}

	private MyReceiver mReceiver;

	private void registerLocalBroadcaseManager() {
		// A repeated login unregisters the previous receiver first, so only one receiver is
		// registered at a time.
		if (mReceiver != null) {
			LocalBroadcastManager.getInstance(
					mPActivity.getApplicationContext()).unregisterReceiver(
					mReceiver);
			mReceiver = null;
		}
		mReceiver = new MyReceiver();
		LocalBroadcastManager.getInstance(mPActivity.getApplicationContext())
				.registerReceiver(mReceiver,
						new IntentFilter("ACTION_WX_LOGIN_SUCEESS"));

		// Each call adds another destroy listener; on destroy it unregisters whichever receiver is
		// current and clears the field.
		mPActivity.addListener(new SampleActivityStatusListener() {

			@Override
			public void onDestroy() {
				super.onDestroy();
				if (mReceiver != null) {
					LocalBroadcastManager.getInstance(
							mPActivity.getApplicationContext())
							.unregisterReceiver(mReceiver);
					mReceiver = null;
				}
			}

		});

	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("ACTION_WX_LOGIN_SUCEESS".equals(intent.getAction())) {

				final String code = intent.getStringExtra("code");

				// The code exchange runs on a new thread rather than the thread that delivered the
				// broadcast.
				new Thread(new Runnable() {
					@Override
					public void run() {
						ThirdWeiXinLoginApi.getOauthAcces(code, oauthlogin);
					}
				}).start();

			}
		}
	}

	public interface OnOauthListener {
		public void onSuccessed(WeiXinUserInfo oAuthAcces);

		public void onFailed();

		public void onCanceled();
	}

	@SuppressWarnings("deprecation")
	public void clip(Context mContext, String content) {

		ClipboardManager clipboard = (ClipboardManager) mContext
				.getSystemService(Context.CLIPBOARD_SERVICE);

		// ClipData and setPrimaryClip exist from API 11; older devices fall back to the deprecated
		// setText with no label.
		if (Build.VERSION.SDK_INT > 10) {

			ClipData clip = ClipData
					.newPlainText(mContext
							.getString(R.string.sharedmanager_1), content);

			clipboard.setPrimaryClip(clip);

			return;
		}

		clipboard.setText(content);
	}

}
