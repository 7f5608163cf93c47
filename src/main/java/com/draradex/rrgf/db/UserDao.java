/*
 * Stores the signed-in user as a single ORMLite row, read and written through the inherited mDao.
 * getUserBean looks up row id 1 once any row exists, and each field getter calls it and falls back
 * to a default when nothing is stored. Logout and the two null setters clear columns of row 1 in
 * place instead of deleting the row. SQLExceptions go to ExceptionUtil and are not rethrown.
 */
package com.draradex.rrgf.db;

import android.content.Context;

import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.util.ExceptionUtil;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

public class UserDao extends DbDao<UserBean, Integer> {

	/**
	 * Built eagerly when the class loads, so the application context must already be available by
	 * the first use of UserDao.
	 */
	private static UserDao mInstance = new UserDao(
			MyApplication.getAppContext(), UserBean.class);

	private UserDao(Context appContext_, Class<UserBean> cls) {
		super(appContext_, cls);
	}

	public static UserDao getInStance() {
		return mInstance;
	}

	public void createOrUpdate(UserBean mData) {
		try {
			mDao.createOrUpdate(mData);
		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}
	}

	public UserBean getUserBean() { // 只允许存在单例 切不超过1条记录
		try {
			// Only id 1 is ever read: with rows present, queryForId still returns null if none has
			// that id.
			if (mDao.countOf() > 0) { // 存在记录
				return mDao.queryForId(1);
			} else { // 当前未存入对象
				return null;
			}
		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}
		return null;
	}

	public void doLogout() {
		try {
			UpdateBuilder<UserBean, Integer> ub = mDao.updateBuilder();
			ub.updateColumnValue("password", null);
			// uid becomes 0 to match getUid's default; account and nikeName are kept, so
			// getAccount still answers after logout.
			ub.updateColumnValue("uid", 0);
			ub.updateColumnValue("token", null);
			ub.updateColumnValue("email", null);
			ub.updateColumnValue("mobile", null);
			ub.updateColumnValue("weibo", null);
			ub.updateColumnValue("qq", null);
			ub.updateColumnValue("wechat", null);
			ub.where().eq("id", 1);
			ub.update();
		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}
	}

	/**
	 * 设置account为null
	 */
	public void setAccountNull() {
		try {
			UpdateBuilder<UserBean, Integer> ub = mDao.updateBuilder();
			ub.updateColumnValue("account", null);
			ub.where().eq("id", 1);
			ub.update();
		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}
	}

	/**
	 * 设置password为null
	 */
	public void setPasswordNull() {
		try {
			UpdateBuilder<UserBean, Integer> ub = mDao.updateBuilder();
			ub.updateColumnValue("password", null);
			ub.where().eq("id", 1);
			ub.update();
		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}
	}

	public String getToken() {
		if (getUserBean() != null) {
			return getUserBean().getToken();
		}
		return null;
	}

	public String getAccount() {
		if (getUserBean() != null) {
			return getUserBean().getAccount();
		}
		return "";
	}

	public long getUid() {
		if (getUserBean() != null) {
			return getUserBean().getUid();
		}
		return 0;
	}

	public String getNikeName() {
		if (getUserBean() != null) {
			return getUserBean().getNikeName();
		}
		return "";
	}
}
