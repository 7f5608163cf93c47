/*
 * Logs the user out after the token is rejected. It removes the cached portrait, sets the
 * TO_PLANT_MAIN_ACTIVITY_WHEN_ONLY_ONE_PLALNT preference to true, wipes stored messages and user
 * data, and clears the push serial number and push alias and tags. It then opens the login screen
 * in a fresh task. The portrait key is built from UserDao's uid before doLogout runs.
 */
package com.draradex.rrgf.help;

import android.app.Activity;
import android.content.Intent;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.activity.LoginActivity_;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.MsgDao;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.util.JpushUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TokenInvalidHelper {
	/**
	 * 当token 无效时, 手动登出
	 */
	public static void loginManual(Activity context) {
		// 清除用户的头像
		String key = LoadImageUtil.createPortraitTag(UserDao.getInStance()
				.getUid());
		ImageLoader.getInstance().getDiskCache().remove(key);

		SharedPrefUtil.putBoolean(context,
				SharedPreKey.TO_PLANT_MAIN_ACTIVITY_WHEN_ONLY_ONE_PLALNT,
				true);

		// 清除本地数据
		MsgDao.getInStance().deleteAll();
		UserDao.getInStance().doLogout();
		// 清除推送sn
		SharedPrefUtil.putString(MyApplication.getAppContext(),
				SharedPreKey.PUSH_SN, null);
		// 清除推送的别名和tag
		JpushUtil.deleteMyAliasAndTags(MyApplication.getAppContext());

		Intent intent = new Intent(context, LoginActivity_.class);
		// 加入下面的flag的目的是不产生多个登录界面
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		context.startActivity(intent);
	}
}
