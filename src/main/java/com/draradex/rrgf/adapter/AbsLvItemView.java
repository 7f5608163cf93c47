/*
 * Base row view for a list: it keeps the hosting Activity and its application context, and
 * updateUi records the row position and fetches that row's entity for subclasses to draw.
 */
package com.draradex.rrgf.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

/**
 * ListView的ItemView基类
 * 
 * @param <D>实体
 * @param <A>Activity
 */
public abstract class AbsLvItemView<D, A extends Activity> extends LinearLayout {

	protected final A mPActivity;
	protected final Context mAppContext;
	protected D entity;
	protected int pos;
	
	
	public AbsLvItemView(Context context) {
		super(context);
		// The context must be an Activity, because after erasure this cast checks only against
		// Activity and not against A.
		mPActivity = (A) context;
		this.mAppContext = mPActivity.getApplicationContext();
	}

	/**
	 * 初始化
	 * 
	 * @param pos
	 * @param datas
	 */
	public void updateUi(int pos, List<D> datas) {
		this.pos = pos;
		entity = datas.get(pos);
	}
	
}
