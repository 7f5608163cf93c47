/*
 * List adapter for rows of several kinds: each data bean names its kind through getLvType, getView
 * asks the subclass for a row view of that kind, and the row then binds itself by position from
 * the shared list. setDatas swaps the list and redraws, and a null list counts as empty.
 */
package com.draradex.rrgf.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class AbsMultiTypeLvAdapter<D extends AdapterMultiTypeDataBean, A extends Activity> extends AbsSingleTypeLvAdapter<D, A> {

	private List<D> mDatas;
	
	
	@Override
	public List<D> getDatas() {
		return mDatas;
	}

	@Override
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
		AbsLvItemView<D, A> itemView = null;
		// Any convertView that is not an AbsLvItemView, including null, leads to a fresh row built
		// for this position's type.
		if(!(convertView instanceof AbsLvItemView)) {
			itemView = onCreateItemView(getItemViewType(position));
		} else {
			itemView = (AbsLvItemView<D, A>) convertView;
		}
		// When the subclass has no view for a type, an invisible placeholder takes the slot
		// instead of a row.
		if(itemView == null) {
			View emptyView = new View(parent.getContext(), null);
			emptyView.setVisibility(View.INVISIBLE);
			return emptyView;
		} else {
			itemView.updateUi(position, mDatas);
		}
		return itemView;
	}
	
	/**
	 * 构建ListView的Item
	 * @param viewType
	 * @return
	 */
	protected abstract AbsLvItemView<D, A> onCreateItemView(int viewType);
	
	/**
	 * The untyped factory is sealed to return null, so subclasses build rows in the typed overload
	 * that getView calls.
	 */
	@Override
	public final AbsLvItemView<D, A> onCreateItemView() {
		return null;
	}
}
