/*
 * Backs a list view with a single row type. setDatas stores the list and refreshes, and getCount
 * reads its size. getView builds a row through AbsLvItemView.build or reuses the recycled one,
 * then passes it the position and the whole list so it can draw itself.
 */
package com.draradex.basecomponent.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draradex.rrgf.adapter.base.AbsLvItemView;

import java.util.List;

/**
 * A list adapter with one kind of row: each row is a new itemClass view that inflates
 * layoutResId.
 */
public abstract class AbsSingleTypeLvAdapter<D, A extends Activity> extends BaseAdapter {

    private final Activity context;
    private final Class<? extends AbsLvItemView> itemClass;
    private final int layoutResId;
    /**
     * Null until setDatas is called; getCount then reports 0, so no row or item is ever requested.
     */
    private List<D> datas;

    public AbsSingleTypeLvAdapter(Activity context, Class<? extends AbsLvItemView> itemClass, int layoutResId) {
        this.context = context;
        this.itemClass = itemClass;
        this.layoutResId = layoutResId;
    }

    public List<D> getDatas() {
        return datas;
    }

    public void setDatas(List<D> datas) {
        // The list itself is kept, not a copy, so changes made to it later appear on the next
        // refresh.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public D getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsLvItemView<D, A> itemView = convertView == null
                ? AbsLvItemView.build(context, itemClass, layoutResId) : (AbsLvItemView<D, A>) convertView;
        itemView.updateUi(position, datas);
        return itemView;
    }
}
