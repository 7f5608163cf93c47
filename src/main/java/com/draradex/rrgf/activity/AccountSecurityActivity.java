/*
 * Shows the signed-in account's email, mobile and linked QQ, WeChat and Weibo logins, and lets the
 * user link or unlink each one with a switch. Every onResume reloads user info through doGet, and
 * updateModifyPwdLabel then redraws labels and switches from the result. A switch toggle records
 * which platform was touched (mThirdLoginType) and the intended direction (isToBind) before
 * starting ShareSDK authorization. The PlatformActionListener callbacks read those two fields
 * later to choose between bind and unbind, or to revert the switch on error or cancel. doGet also
 * stores the account's password value under CUR_ACCOUNT_CIPHERTEXT, which ChangePwdActivity reads
 * to decide whether back is allowed.
 */
package com.draradex.rrgf.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qq.QQClientNotExistException;
import cn.sharesdk.tencent.qq.TencentSSOClientNotInstalledException;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rrgf.dialog.CustomAlertDialog;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.BindThirdPartyRetBean;
import com.draradex.rrgf.net.retbean.GetUserInfoRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.ShareSdkUtil;
import com.sevenheaven.iosswitch.ShSwitchView;

import java.util.HashMap;

public class AccountSecurityActivity extends AbstractActivity implements PlatformActionListener {

	LinearLayout lyMobile,lyEmail,lyChangPwd;

	RelativeLayout lyQq,lyWeChat,lyWeibo;

	ShSwitchView swQq,swWechat,swWeibo;

	TextView tvQq,tvWechat,tvWeibo;

	TextView tvModifyPwd,tvMobile,tvEmail;

	/**
	 * 1 = QQ, 2 = WeChat, 3 = Weibo, as set by the switch listeners. 0 means no switch has been
	 * touched yet, and the switch statements then take no branch.
	 */
	private int mThirdLoginType = 0;

	/**
	 * The direction of the last toggle: true means link, false means unlink. onComplete and
	 * handleBindUnbindError read it asynchronously, so it must be set before authorization starts.
	 */
	private boolean isToBind = true;

	void afterView(){
		swQq.setOnSwitchStateChangeListener(  new ShSwitchView.OnSwitchStateChangeListener() {

			@Override
			public void onSwitchStateChange(boolean isOn) {
				// Both fields are written before handleSwitch, because the authorization callbacks
				// depend on them.
				isToBind = isOn;
				mThirdLoginType = 1;
				handleSwitch(swQq, isOn);
			}
		});
		swWechat.setOnSwitchStateChangeListener(  new ShSwitchView.OnSwitchStateChangeListener() {

			@Override
			public void onSwitchStateChange(boolean isOn) {
				isToBind = isOn;
				mThirdLoginType = 2;
				handleSwitch(swWechat, isOn);
			}
		});
		swWeibo.setOnSwitchStateChangeListener(  new ShSwitchView.OnSwitchStateChangeListener() {

			@Override
			public void onSwitchStateChange(boolean isOn) {
				isToBind = isOn;
				mThirdLoginType = 3;
				handleSwitch(swWeibo, isOn);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on every resume picks up changes made in ChangePwdActivity or
		// ForgetPwdActivity_ after returning here.
		doGet();
	}

	private void handleSwitch(final ShSwitchView shSwitchView, final boolean isOn){
		// User info has not loaded yet, so the toggle is undone and nothing is sent.
		if(userInfoBean == null){
			shSwitchView.setOn(!isOn);
			return;
		}
		// This guards against removing the only login method. For example, with an empty password
		// and is_qq=1, is_wb=0, is_wx=0, the sum is 1, so turning a switch off opens the
		// set-password dialog instead of unlinking.
		if(
			TextUtils.isEmpty(userInfoBean.getPassword())
			&&
			userInfoBean.getIs_qq()
			+
			userInfoBean.getIs_wb()
			+
			userInfoBean.getIs_wx()
			==
			1
			&&
			!isOn
		){
			new CustomAlertDialog.Builder(AccountSecurityActivity.this)
					.setTitle(getResources().getString(R.string.accountsecurityactivity_3))
					.setPositiveButton(getResources().getString(R.string.accountsecurityactivity_4), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The switch stays in its toggled-off position here. The doGet on the
							// next onResume redraws it from server state.
							AppUtil.startActivity_(mPActivity, ChangePwdActivity_.class);
						}
					})
					.setNegativeButton(getResources().getString(R.string.accountsecurityactivity_5), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							shSwitchView.setOn(!isOn);
						}
					})
					.create().show();
		}else{
			// Linking and unlinking both start with authorization; onComplete later picks bind or
			// unbind using isToBind.
			switch(mThirdLoginType){
				case 1:
					try {
						ShareSdkUtil.authorize(mAppContext, QQ.NAME, this);
					} catch (Exception e) {
						ExceptionUtil.handleException(e);
					}
				break;
				case 2:
					try {
						ShareSdkUtil.authorize(mAppContext, Wechat.NAME, this);
					} catch (Exception e) {
						ExceptionUtil.handleException(e);
					}
				break;
				case 3:
					try {
						ShareSdkUtil.authorize(mAppContext, SinaWeibo.NAME, this);
					} catch (Exception e) {
						ExceptionUtil.handleException(e);
					}
				break;
			}
		}

	}


	void onPwd(){
		Bundle bundle = new Bundle();
		bundle.putBoolean("isBlockBack", false);
		AppUtil.startActivity_(mPActivity, ChangePwdActivity_.class,bundle);
	}

	private GetUserInfoRetBean userInfoBean;



	private void doGet(){
		// The stored value is cleared first, so a failed request leaves it empty rather than
		// stale.
		SharedPrefUtil.putString(mAppContext,SharedPreKey.CUR_ACCOUNT_CIPHERTEXT,null);
		HttpApi.getUserInfo(null,
				new AbsHttpResponseListener<GetUserInfoRetBean>(mPActivity) {

					@Override
					protected void onSuccessResultCode(GetUserInfoRetBean bean) {
						super.onSuccessResultCode(bean);
						userInfoBean = bean;
						SharedPrefUtil.putString(mAppContext,SharedPreKey.CUR_ACCOUNT_CIPHERTEXT,bean.getPassword());
						updateModifyPwdLabel(bean);
					}
				}
		);
	}

	private void updateModifyPwdLabel(GetUserInfoRetBean bean) {
		// When neither an email nor a mobile number is set, the change-password row is disabled
		// and the hint label is shown.
		if(
				(
						bean.getEmail()==null
						||
						bean.getEmail().equals("")
				)
				&&
				(
						bean.getMobile()==null
						||
						bean.getMobile().equals("")
				)
		){
			lyChangPwd.setEnabled(false);
			tvModifyPwd.setVisibility(View.VISIBLE);
		}else{
			tvModifyPwd.setVisibility(View.GONE);
			lyChangPwd.setEnabled(true);
			lyChangPwd.setClickable(true);
		}
		if(
				bean.getEmail()!=null
				&&
				!bean.getEmail().equals("")
		){
			tvEmail.setText(bean.getEmail());
		}else{
			tvEmail.setText(mAppContext.getString(R.string.accountsecurityactivity_1));
		}
		if(
				bean.getMobile()!=null
				&&
						!bean.getMobile().equals("")
		){
			tvMobile.setText(bean.getMobile());
		}else{
			tvMobile.setText(mAppContext.getString(R.string.accountsecurityactivity_2));
		}
		if(
				bean.getIs_qq()==0
		){
			tvQq.setVisibility(View.GONE);
			swQq.setOn(false, true, false);
		}else{
			// The switch is hidden when checkedIsThirdAccountWithoutBind is true, so the user
			// cannot turn off their only login.
			swQq.setVisibility(checkedIsThirdAccountWithoutBind()?View.GONE:View.VISIBLE);
			tvQq.setVisibility(View.VISIBLE);
			swQq.setOn(true, true, false);
			tvQq.setText(bean.getQq_name());
		}
		if(
				bean.getIs_wx()==0
		){
			tvWechat.setVisibility(View.GONE);
			swWechat.setOn(false, true, false);
		}else{
			swWechat.setVisibility(checkedIsThirdAccountWithoutBind()?View.GONE:View.VISIBLE);
			tvWechat.setVisibility(View.VISIBLE);
			swWechat.setOn(true, true, false);
			tvWechat.setText(bean.getWx_name());
		}
		if(
				bean.getIs_wb()==0
		){
			tvWeibo.setVisibility(View.GONE);
			swWeibo.setOn(false, true, false);
		}else{
			swWeibo.setVisibility(checkedIsThirdAccountWithoutBind()?View.GONE:View.VISIBLE);
			tvWeibo.setVisibility(View.VISIBLE);
			swWeibo.setOn(true,true,false);
			tvWeibo.setText(bean.getWb_name());
		}
	}

	/**
	 * avatar and nickName are passed to HttpApi.bindThirdParty in the order nickName, avatar,
	 * which matches that call's parameter order.
	 */
	void onBindThirdParty(int type, String openId, String avatar, String nickName)
	{
		HttpApi.bindThirdParty(type, openId, nickName, avatar, mPActivity,
				new AbsHttpResponseListener<BindThirdPartyRetBean>(mPActivity) {
					@Override
					protected void onSuccessResultCode(BindThirdPartyRetBean bean) {
						doGet();
					}
					@Override
					protected void onFailed() {
						super.onFailed();
						// A server failure is handled like a cancelled authorization: no toast,
						// only the switch is flipped back.
						handleBindUnbindError(null,0,null);
					}
				}
		);
	}

	void doUnbind(int type, final String openId) {
		HttpApi.UnbindThirdparty(type, openId, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
					@Override
					protected void onSuccessResultCode(BaseResponseBean bean) {
						super.onSuccessResultCode(bean);
						doGet();
					}
					@Override
					protected void onFailed() {
						super.onFailed();
						handleBindUnbindError(null,0,null);
				}
				});
	}

	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
		// The platform user ID from ShareSDK's PlatformDb is used as the openId for both binding
		// and unbinding.
		PlatformDb platDB = platform.getDb();
		if(isToBind){
			onBindThirdParty(mThirdLoginType,
					platDB.getUserId(),
					platDB.getUserIcon(),
					platDB.getUserName()
			);
		}else{
			doUnbind(mThirdLoginType,platDB.getUserId());
		}

	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		handleBindUnbindError(platform,i,throwable);
	}

	@Override
	public void onCancel(Platform platform, int i) {
		handleBindUnbindError(platform, i, null);
	}

	void handleBindUnbindError(Platform platform, int i, Throwable throwable) {
		// Toasts are shown only for missing-client exceptions. Other errors and cancellations only
		// revert the switch.
		if(throwable != null){
			if(
					throwable instanceof WechatClientNotExistException
					||
					throwable instanceof WechatTimelineNotSupportedException
			){
				ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.accountsecurityactivity_6), -1);
			}else if(
					throwable instanceof QQClientNotExistException
					||
					throwable instanceof TencentSSOClientNotInstalledException
			){
				ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.accountsecurityactivity_7), -1);
			}
		}

		// Setting each switch to !isToBind restores its state from before the toggle. For example,
		// a failed link attempt (isToBind true) turns the switch back off.
		switch (mThirdLoginType) {
			case 1:
				swQq.setOn(!isToBind, false, false);
				break;
			case 2:
				if(throwable != null
						&&(throwable instanceof WechatClientNotExistException)){
					handleWeixinNoClient();
				}else{
					swWechat.setOn(!isToBind, false, false);
				}
				break;
			case 3:
				swWeibo.setOn(!isToBind, false, false);
				break;
		}
	}

	/**
	 * This has the same effect as the generic WeChat branch above.
	 */
	void handleWeixinNoClient(){
		swWechat.setOn(!isToBind, false, false);
	}

	/**
	 * True when no user info is loaded, or when exactly one third-party login is linked and there
	 * is neither an email nor a mobile number. For example, is_wx=1 with an empty email and empty
	 * mobile gives true.
	 */
	private boolean checkedIsThirdAccountWithoutBind(){
		return
				userInfoBean == null
				||
				(
						(
								userInfoBean.getIs_qq()
								+
								userInfoBean.getIs_wb()
								+
								userInfoBean.getIs_wx()
								==
								1
						)
						&&
						(
								userInfoBean.getEmail()==null ||userInfoBean.getEmail().equals("")
						)
						&&
						(
								userInfoBean.getMobile()==null||userInfoBean.getMobile().equals("")
						)
				);
	}

	void onModifyMobile(){
		Bundle bundle = new Bundle();
		// ForgetPwdActivity_ receives type 2 for the mobile flow here, and type 1 for the email
		// flow in onEmailModify.
		bundle.putInt("type", 2);
		AppUtil.startActivity_(mPActivity, ForgetPwdActivity_.class, bundle);
	}

	void onEmailModify(){
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		AppUtil.startActivity_(mPActivity, ForgetPwdActivity_.class, bundle);
	}
}
