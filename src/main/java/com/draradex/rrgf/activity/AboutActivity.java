/*
 * Shows the app version and offers three actions: open the feedback screen, show the privacy
 * policy, and open the app's store page. onFeedback fills a map of UI labels from string resources
 * and hands it to FeedbackAPI before opening the feedback screen. It shows any error string the
 * SDK returns as a toast. onPrivacy passes a page address and a title in a Bundle to
 * WebViewActivity_. onScope tries an explicit app-market activity first, then a web store page,
 * and shows a toast when neither can be resolved.
 */
package com.draradex.rrgf.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.dorvovel.home.R;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ExceptionUtil;

import java.util.HashMap;
import java.util.Map;

public class AboutActivity extends AbstractActivity {

	TextView mTv;

	void afterView(){
		// mTv must already be bound when this runs, because it is dereferenced directly.
		mTv.setText(AppUtil.getVersion(mAppContext));
	}

	/**
	 * Sent as both the "avatar" and "toAvatar" entries of the feedback UI map, so both avatars use
	 * the same value.
	 */
	String url;
	void onFeedback(){
		Map<String, String> title = new HashMap<String, String>();
		title.put("enableAudio", "1");
		title.put("avatar", url);
		title.put("toAvatar", url);
		title.put("themeColor", "#0084ff");
		title.put("hideLoginSuccess", "true");
		title.put("profilePlaceholder",mAppContext.getString(R.string.aboutactivity_7));
		title.put("profileTitle",mAppContext.getString(R.string.aboutactivity_8));
		title.put("chatInputPlaceholder",mAppContext.getString(R.string.aboutactivity_9));
		title.put("profileUpdateTitle",mAppContext.getString(R.string.aboutactivity_10));
		title.put("profileUpdateDesc",mAppContext.getString(R.string.aboutactivity_11));
		title.put("profileUpdatePlaceholder",mAppContext.getString(R.string.aboutactivity_12));
		title.put("profileUpdateCancelBtnText",mAppContext.getString(R.string.aboutactivity_13));
		title.put("profileUpdateConfirmBtnText",mAppContext.getString(R.string.aboutactivity_14));
		title.put("sendBtnText",mAppContext.getString(R.string.aboutactivity_15));
		title.put("pageTitle",mAppContext.getString(R.string.aboutactivity_16));
		title.put("photoFromCamera",mAppContext.getString(R.string.aboutactivity_17));
		title.put("photoFromAlbum",mAppContext.getString(R.string.aboutactivity_18));
		title.put("voiceContent",mAppContext.getString(R.string.aboutactivity_19));
		title.put("voiceCancelContent",mAppContext.getString(R.string.aboutactivity_20));
		title.put("voiceReleaseContent",mAppContext.getString(R.string.aboutactivity_21));
		FeedbackAPI.setUICustomInfo(title);
		// A non-empty return value is the SDK's error text. A null or empty value means the screen
		// was opened.
		String error = FeedbackAPI.openFeedbackActivity(this);
		if (!TextUtils.isEmpty(error)) {
			ToastUtil.showShort(mAppContext,error);
		}
	}
	
	void onPrivacy(){
		Bundle bundle = new Bundle();
		// The web view reads this Bundle through the "url" and "title" keys.
		bundle.putString("url",PRIVACY_URL_EN);
		bundle.putString("title", mAppContext.getString(R.string.aboutactivity_3));
		AppUtil.startActivity_(this, WebViewActivity_.class, bundle);
	}

	static final String PRIVACY_URL_EN = "https://m.vendor.example/oem/vendor/en/privacy.html";
	void onScope(){
		Intent intent=new Intent();
		intent.setAction("android.intent.action.VIEW");
		// The explicit class name set on the next line pins this market URI to one app-market
		// package. The intent resolves only if that package is installed.
		intent.setData(Uri.parse("market://details?id="+getPackageName()));//跳转到应用详情
		intent.setClassName("com.tencent.android.qqdownloader", "com.tencent.pangu.link.LinkProxyActivity");//包名跳转到对应应用市场
		try {
			if (intent.resolveActivity(getPackageManager()) != null ) {
				AppUtil.startActivity_(AboutActivity.this, intent);
			} else {
				Intent intenturl = new Intent();
				intenturl.setAction("android.intent.action.VIEW");
				intenturl.setData(Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.draradex.rrgf"));
				if (intenturl.resolveActivity(getPackageManager()) != null ) {
					startActivity(intenturl);
				}else{
					ToastUtil.showShort(mAppContext,mAppContext.getString(R.string.aboutactivity_4));
				}
			}
		} catch (Exception e) {
			try {
				// The web fallback is retried only for ActivityNotFoundException whose message
				// mentions the market package. If getMessage() returns null, the resulting
				// exception is caught below and handled instead.
				if (e instanceof ActivityNotFoundException && e.getMessage().contains("tencent")) {
					Intent intenturl = new Intent();
					intenturl.setAction("android.intent.action.VIEW");
					intenturl.setData(Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.draradex.rrgf"));
					if (intenturl.resolveActivity(getPackageManager()) != null ) {
						startActivity(intenturl);
					}else{
						ToastUtil.showShort(mAppContext,mAppContext.getString(R.string.aboutactivity_4));
					}
				} else {
					ExceptionUtil.handleException(e);
				}
			} catch (Exception e1) {
				ExceptionUtil.handleException(e1);
			}
		}
	}
}
