/*
 * Adapter base that holds one list and shows every row through the same item view type. getView
 * reuses a recycled row when the list passes one in, or asks the subclass for a new one, and then
 * hands the row its position and the whole list.
 */
package com.draradex.rrgf.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView的Adapter基类：一种ItemView，由子类构建
 *
 * @param <D> 实体
 * @param <A> Activity
 */
public abstract class AbsSingleTypeLvAdapter<D, A extends Activity> extends BaseAdapter {

	private List<D> mDatas;

	public List<D> getDatas() {
		return mDatas;
	}

	/**
	 * The list is kept by reference, so later changes to it show only after another
	 * notifyDataSetChanged.
	 */
	public void setDatas(List<D> datas) {
		this.mDatas = datas;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public D getItem(int position) {
		// Throws NullPointerException until setDatas has been given a list, even though getCount
		// reports 0 in that case.
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Casting convertView is safe only because every row comes from onCreateItemView.
		AbsLvItemView<D, A> itemView = convertView == null ? onCreateItemView() : (AbsLvItemView<D, A>) convertView;
		itemView.updateUi(position, mDatas);
		return itemView;
	}

	/**
	 * 构建ListView的Item
	 */
	protected abstract AbsLvItemView<D, A> onCreateItemView();
}
