/*
 * Variant of the multi-type list adapter that holds a list of any subtype of D; rows are chosen by
 * getLvType, created by the subclass per type, and bound by position through updateUi.
 */
package com.draradex.rrgf.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class AbsMultiTypeLvAdapter_<D extends AdapterMultiTypeDataBean, A extends Activity> extends AbsSingleTypeLvAdapter_<D, A> {

	private List<? extends D> mDatas;
	
	@Override
	public List<? extends D> getDatas() {
		return mDatas;
	}
	
	@Override
	public void setDatas(List<? extends D> datas) {
		this.mDatas = datas;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public D getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return mDatas.get(position).getLvType();
	}

	@Override
	public int getViewTypeCount() {
		return onGetTypeCount();
	}
	
	/**
	 * Must exceed every value getLvType can return, since ListView expects view types from 0 up to
	 * this count minus one.
	 */
	protected abstract int onGetTypeCount();
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AbsLvItemView_<D, A> itemView = null;
		// Only a null convertView creates a new row; any recycled view is cast to AbsLvItemView_
		// and rebound, and the created row is used without a null check, so onCreateItemView must
		// return a view for every type.
		if(convertView == null) {
			itemView = onCreateItemView(getItemViewType(position));
		} else {
			itemView = (AbsLvItemView_<D, A>) convertView;
		}
		
		itemView.updateUi(position, mDatas);
		return itemView;
	}
	
	protected abstract AbsLvItemView_<D, A> onCreateItemView(int viewType);
	
	@Override
	public final AbsLvItemView_<D, A> onCreateItemView() {
		return null;
	}
}
