/*
 * Binds three switches to the station alarm, alarm-email and alarm-SMS flags of the user's message
 * profile and sends each change to the server. On each resume, doGet loads the profile, uses zero
 * defaults when it is absent, sets the switches, and then chains a user-info fetch. A flip is
 * undone while no profile is loaded. With user info present, the email and SMS switches send a
 * change only if an email or mobile number is on record; otherwise they open
 * RequiredBindActivity_. A successful send updates the cache, while a failed one flips the switch
 * back.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.GetUserInfoRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetMyMindProfileRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.sevenheaven.iosswitch.ShSwitchView;

public class MessageSetRunStationsActivity extends AbstractActivity {

	ListView mLv;
	ShSwitchView swNotice;
	ShSwitchView swNoticeEmail;
	ShSwitchView swNoticeSms;

	/**
	 * Null until doGet succeeds. Each send rebuilds the full flag set from it, with one slot
	 * replaced by the new switch value.
	 */
	private GetMyMindProfileRetBean.MessageSettingEntity msgSetEntity;
	/**
	 * Set only when doGetUserInfo succeeds. Every branch that sends or opens the bind screen needs
	 * it.
	 */
	private GetUserInfoRetBean mGetUserInfoRetBean;

	void afterView() {
		swNotice.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
			@Override
			public void onSwitchStateChange(boolean isOn) {
				if (msgSetEntity == null) {
					// Undoes the flip because there is no profile yet to send alongside it.
					swNotice.setOn(!isOn, false, false);
					return;
				}

				// If user info has not arrived, the flip stays on screen and no request is made.
				if (mGetUserInfoRetBean != null) {
					// isOn takes the first, station-alarm slot; every other value comes from the
					// cache.
					HttpApi
							.setMyMindProfile(
									isOn,
									msgSetEntity
											.getIs_my_station_notification(),
									msgSetEntity
											.getIs_my_station_alarm_email(),
									msgSetEntity
											.getIs_my_station_alarm_sms(),
									msgSetEntity.getIs_hidden(),
									msgSetEntity.getIs_manage_msg(),
									msgSetEntity.getIs_offline_msg(),
									MessageSetRunStationsActivity.this.mPActivity,
									new AbsHttpResponseListener<BaseResponseBean>(
											MessageSetRunStationsActivity.this.mPActivity) {
										@Override
										protected void onSuccessResultCode(
												BaseResponseBean bean) {
											super.onSuccessResultCode(bean);
											// The cache changes only after success, so the other
											// switches keep sending confirmed values.
											msgSetEntity
													.setIs_my_station_alarm(isOn ? 1
															: 0);
										}

										@Override
										protected void onFailed() {
											super.onFailed();
											// Restores the switch after a failed request.
											swNotice.setOn(!isOn, false,
													false);
										}
									});
				}
			}
		});

		swNoticeEmail
				.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
					@Override
					public void onSwitchStateChange(boolean isOn) {
						if (msgSetEntity == null) {
							swNoticeEmail.setOn(!isOn, false, false);
							return;
						}

						// Sending needs a non-empty email on record; with user info but no email,
						// the else branch opens the bind screen instead.
						if (mGetUserInfoRetBean != null
								&& !TextUtils.isEmpty(mGetUserInfoRetBean
										.getEmail())) {
							// isOn takes the third, alarm-email slot.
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
											msgSetEntity.getIs_offline_msg(),
											MessageSetRunStationsActivity.this.mPActivity,
											new AbsHttpResponseListener<BaseResponseBean>(
													MessageSetRunStationsActivity.this.mPActivity) {
												@Override
												protected void onSuccessResultCode(
														BaseResponseBean bean) {
													super.onSuccessResultCode(bean);
													msgSetEntity
															.setIs_my_station_alarm_email(isOn ? 1
																	: 0);
												}

												@Override
												protected void onFailed() {
													super.onFailed();
													swNoticeEmail
															.setOn(!isOn,
																	false,
																	false);
												}
											});
						} else if (mGetUserInfoRetBean != null) {
							// 跳转到绑定邮箱

							Bundle extra = new Bundle();
							// Type 0 opens the email bind screen with the current email, which is
							// null or empty on this path. The switch is not undone, so it stays
							// flipped until the next resume reloads the settings.
							extra.putInt("type", 0);
							extra.putString("param",
									mGetUserInfoRetBean.getEmail());
							AppUtil.startActivity_(
									MessageSetRunStationsActivity.this.mPActivity,
									RequiredBindActivity_.class, extra);
						}
					}
				});

		swNoticeSms
				.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
					@Override
					public void onSwitchStateChange(boolean isOn) {
						if (msgSetEntity == null) {
							swNoticeSms.setOn(!isOn, false, false);
							return;
						}

						// Sending needs a non-empty mobile number on record; otherwise the bind
						// screen opens.
						if (mGetUserInfoRetBean != null
								&& !TextUtils.isEmpty(mGetUserInfoRetBean
										.getMobile())) {
							// isOn takes the fourth, alarm-SMS slot.
							HttpApi
									.setMyMindProfile(
											msgSetEntity
													.getIs_my_station_alarm(),
											msgSetEntity
													.getIs_my_station_notification(),
											msgSetEntity
													.getIs_my_station_alarm_email(),
											isOn,
											msgSetEntity.getIs_hidden(),
											msgSetEntity.getIs_manage_msg(),
											msgSetEntity.getIs_offline_msg(),
											MessageSetRunStationsActivity.this.mPActivity,
											new AbsHttpResponseListener<BaseResponseBean>(
													MessageSetRunStationsActivity.this.mPActivity) {
												@Override
												protected void onSuccessResultCode(
														BaseResponseBean bean) {
													super.onSuccessResultCode(bean);
													msgSetEntity
															.setIs_my_station_alarm_sms(isOn ? 1
																	: 0);
												}

												@Override
												protected void onFailed() {
													super.onFailed();
													swNoticeSms
															.setOn(!isOn,
																	false,
																	false);
												}
											});
						} else if (mGetUserInfoRetBean != null) {
							// 跳转到绑定手机

							Bundle extra = new Bundle();
							// Type 1 opens the mobile bind screen with no "param" extra.
							extra.putInt("type", 1);
							AppUtil.startActivity_(
									MessageSetRunStationsActivity.this.mPActivity,
									RequiredBindActivity_.class, extra);
						}
					}
				});
	}

	/**
	 * If the response has no setting entity, only the three alarm flags are set to 0, so all three
	 * switches start off. The other flags keep whatever a new entity holds.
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
						}
						swNotice.setOn(msgSetEntity.getIs_my_station_alarm(),
								true, false);
						swNoticeEmail.setOn(
								msgSetEntity.getIs_my_station_alarm_email(),
								true, false);
						swNoticeSms
								.setOn(msgSetEntity.getIs_my_station_alarm_sms(),
										true, false);
					}

					@Override
					protected void onFinish() {
						super.onFinish();
						// Fetches user info after the profile request ends, so binding data is
						// refreshed on every resume.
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
		// Because doGet runs on every resume, coming back from RequiredBindActivity_ reloads both
		// the settings and the user info, which picks up a newly bound email or mobile number.
		doGet();
	}
}
