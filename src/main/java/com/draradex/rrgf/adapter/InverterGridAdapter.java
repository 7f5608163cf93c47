/*
 * Supplies real-time grid entries to a list or grid view, one row per entry. getView reuses a
 * recycled row through the ViewHolder kept in its tag and sets the title. It then shows either an
 * image from the entry's resource id or the entry's text description, hiding the other. A null
 * list gives zero rows.
 */
package com.draradex.rrgf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvovel.home.R;
import com.draradex.rrgf.bean.device.InverterRealTimeEntity;
import com.draradex.rrgf.widget.SubTextView;

import java.util.List;

/**
 * description :逆变器实时数据电量和发电量适配器
 */
public class InverterGridAdapter extends BaseAdapter {

	private Context mContext;
	private List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities;  
	/**
	 * The adapter keeps the caller's list itself rather than a copy, so later edits to that list
	 * change what the rows show.
	 */
	public InverterGridAdapter(Context context, List<InverterRealTimeEntity.InverterRealTimeGridEntity> entities) {
		this.mContext = context;
		this.gridEntities = entities;
	}

	@Override
	public int getCount() {
		return gridEntities == null ?0:gridEntities.size();
	}

	@Override
	public Object getItem(int i) {
		// A null list gives null, but an index past the end of a non-null list still throws from
		// List.get.
		return gridEntities == null ? null:gridEntities.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so an id follows the slot and not the entry when the
		// list changes.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
     	ViewHolder viewHolder = null;
		// With no row to recycle, a new one is inflated without attaching it to parent, which the
		// adapter view does itself. Its holder goes into the tag so later reuse skips the view
		// lookups.
		if (convertView==null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.inverter_realtime_grid_item_layout,parent,false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tvTitle.setText(gridEntities.get(position).getTitle());
		// The image is used only when isPic is true and resId is not -1; for example, isPic true
		// with resId -1 falls back to the description text. Each branch sets both visibilities
		// because a recycled row may still carry the other state.
		if (gridEntities.get(position).isPic() && gridEntities.get(position).getResId() != -1){
			viewHolder.ivIcon.setVisibility(View.VISIBLE);
			viewHolder.tvDescribe.setVisibility(View.GONE);
			viewHolder.ivIcon.setImageResource(gridEntities.get(position).getResId());
		}else {
			viewHolder.tvDescribe.setVisibility(View.VISIBLE);
			viewHolder.tvDescribe.setText(gridEntities.get(position).getDescribe());
			viewHolder.ivIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

   public static class ViewHolder {
		@BindView(R.id.tvTitle)
		SubTextView tvTitle;
		@BindView(R.id.tvDescribe)
		SubTextView tvDescribe;
		@BindView(R.id.ivIcon)
		ImageView ivIcon;
		public ViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}
	}

}
