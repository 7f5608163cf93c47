/*
 * Binds two switches to the manage-message and offline-message flags of the user's message profile
 * and writes any change back to the server. On each resume, doGet fetches the profile, uses
 * all-zero defaults when none comes back, sets both switches, and then chains a user-info fetch. A
 * flip is undone while no profile is loaded. Otherwise it is sent only once user info is present,
 * and the offline switch also needs an email. A successful send updates the cached entity, while a
 * failed one flips the switch back.
 */
package com.draradex.rrgf.activity;

import android.text.TextUtils;
import android.widget.ListView;

import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.GetUserInfoRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetMyMindProfileRetBean;
import com.sevenheaven.iosswitch.ShSwitchView;

public class MessageSetNotifyActivity extends AbstractActivity {

	ListView mLv;
	ShSwitchView swConfig;
	ShSwitchView swOffline;

	/**
	 * Null until doGet succeeds. setMyMindProfile takes every flag at once, so the listeners take
	 * the unchanged ones from this cache.
	 */
	private GetMyMindProfileRetBean.MessageSettingEntity msgSetEntity;
	/**
	 * Set only when doGetUserInfo succeeds; it gates every send below.
	 */
	private GetUserInfoRetBean mGetUserInfoRetBean;

	void afterView() {
		swConfig.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
			@Override
			public void onSwitchStateChange(boolean isOn) {
				if (msgSetEntity == null) {
					// Undoes the user's flip because there is no profile yet to send alongside it.
					swConfig.setOn(!isOn, false, false);
					return;
				}

				// If user info has not arrived, the flip stays on screen but nothing is sent or
				// undone.
				if (mGetUserInfoRetBean != null) {
					// Every argument comes from the cache except the manage-message slot, which
					// gets isOn.
					HttpApi
							.setMyMindProfile(
									msgSetEntity
											.getIs_my_station_alarm(),
									msgSetEntity
											.getIs_my_station_notification(),
									msgSetEntity
											.getIs_my_station_alarm_email(),
									msgSetEntity
											.getIs_my_station_alarm_sms(),
									msgSetEntity.getIs_hidden(),
									isOn,
									msgSetEntity.getIs_offline_msg(),
									MessageSetNotifyActivity.this.mPActivity,
									new AbsHttpResponseListener<BaseResponseBean>(
											MessageSetNotifyActivity.this.mPActivity) {
										@Override
										protected void onSuccessResultCode(
												BaseResponseBean bean) {
											super.onSuccessResultCode(bean);
											// The cache changes only after the server accepts the
											// change, so the next toggle of either switch sends
											// confirmed values.
											msgSetEntity
													.setIs_manage_msg(isOn ? 1
															: 0);
										}

										@Override
										protected void onFailed() {
											super.onFailed();
											swConfig.setOn(!isOn, false,
													false);
										}
									});
				}
			}
		});

		swOffline
				.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
					@Override
					public void onSwitchStateChange(boolean isOn) {
						if (msgSetEntity == null) {
							swOffline.setOn(!isOn, false, false);
							return;
						}

						// Needs user info with a non-empty email; without one the flip stays on
						// screen and nothing is sent.
						if (mGetUserInfoRetBean != null
								&& !TextUtils.isEmpty(mGetUserInfoRetBean
										.getEmail())) {
							// isOn is passed in both the alarm-email slot and the offline slot,
							// and the success handler below updates both cached flags to match.
							HttpApi
									.setMyMindProfile(
											msgSetEntity
													.getIs_my_station_alarm(),
											msgSetEntity
													.getIs_my_station_notification(),
											isOn,
											msgSetEntity
													.getIs_my_station_alarm_sms(),
											msgSetEntity.getIs_hidden(),
											msgSetEntity.getIs_manage_msg(),
											isOn,
											MessageSetNotifyActivity.this.mPActivity,
											new AbsHttpResponseListener<BaseResponseBean>(
													MessageSetNotifyActivity.this.mPActivity) {
												@Override
												protected void onSuccessResultCode(
														BaseResponseBean bean) {
													super.onSuccessResultCode(bean);
													msgSetEntity
															.setIs_my_station_alarm_email(isOn ? 1
																	: 0);
													msgSetEntity.setIs_offline_msg(isOn ? 1 : 0);
												}

												@Override
												protected void onFailed() {
													super.onFailed();
													// Restores the switch after a failed request; the
													// cache was never changed, so it still holds the old
													// values.
													swOffline.setOn(!isOn,
															false, false);
												}
											});
						}
					}
				});
	}

	/**
	 * When the response carries no setting entity, the defaults set the alarm, email, SMS, manage
	 * and offline flags to 0, so both switches start off.
	 */
	private void doGet() {
		HttpApi.getMyMindProfile(mPActivity,
				new AbsHttpResponseListener<GetMyMindProfileRetBean>(
						mPActivity) {
					@Override
					protected void onSuccessResultCode(
							GetMyMindProfileRetBean bean) {
						if (bean.getMessageSettingEntity() != null) {
							msgSetEntity = bean.getMessageSettingEntity();
						} else {
							msgSetEntity = new GetMyMindProfileRetBean.MessageSettingEntity();
							msgSetEntity.setIs_my_station_alarm(0);
							msgSetEntity.setIs_my_station_alarm_email(0);
							msgSetEntity.setIs_my_station_alarm_sms(0);
							msgSetEntity.setIs_manage_msg(0);
							msgSetEntity.setIs_offline_msg(0);
						}
						swConfig.setOn(msgSetEntity.getIs_manage_msg(), true,
								false);
						swOffline.setOn(msgSetEntity.getIs_offline_msg(), true,
								false);
					}

					@Override
					protected void onFinish() {
						super.onFinish();
						// Runs after the profile request ends, so user info is fetched on every
						// resume, after the profile has been handled.
						doGetUserInfo();
					}
				});
	}

	private void doGetUserInfo() {
		HttpApi.getUserInfo(null,
				new AbsHttpResponseListener<GetUserInfoRetBean>(mPActivity) {
					@Override
					protected void onSuccessResultCode(GetUserInfoRetBean bean) {
						super.onSuccessResultCode(bean);
						mGetUserInfoRetBean = bean;
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the settings each time the screen returns to the front.
		doGet();
	}
}
