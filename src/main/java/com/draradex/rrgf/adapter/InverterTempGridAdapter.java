/*
 * Supplies real-time temperature entries to a list or grid view, one row per entry, with title and
 * description text. Rows whose param key is "13ah" or "13ag" show a tip icon. Tapping the icon
 * opens a CustomAlertDialog with a five-line styled message and one button. Other rows hide the
 * icon, and rows are recycled through a ViewHolder stored in the view's tag.
 */
package com.draradex.rrgf.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.rrgf.widget.SubTextView;
import com.draradex.rrgf.bean.device.InverterRealTimeEntity;
import com.draradex.rrgf.dialog.CustomAlertDialog;

import java.util.List;

public class InverterTempGridAdapter extends BaseAdapter {
	private Context mContext;
	private List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities;

	/**
	 * The caller's list is kept as is, so edits made to it later are what the rows show.
	 */
	public InverterTempGridAdapter(Context context, List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities) {
		this.mContext = context;
		this.gridEntities = gridEntities;
	}

	@Override
	public int getCount() {
		return gridEntities == null ? 0 : gridEntities.size();
	}

	@Override
	public Object getItem(int i) {
		// A null list yields null here, while an out-of-range index on a non-null list throws from
		// List.get.
		return gridEntities == null ? null : gridEntities.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A row is inflated only when none is offered for reuse. Its holder is stored in the tag
		// so later reuse skips the view lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.inverter_realtime_temp_grid_item_layout, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tvTitle.setText(gridEntities.get(position).getTitle());
		viewHolder.tvDescribe.setText(gridEntities.get(position).getDescribe());
		// Calling equals on the literal lets a null param key count as no match instead of
		// throwing.
		if ("13ah".equals(gridEntities.get(position).getParamKey()) || "13ag".equals(gridEntities.get(position).getParamKey())) {
			viewHolder.ivIcon.setVisibility(View.VISIBLE);
			// A new listener is set on every bind and replaces the one left from the row's earlier
			// use. The else branch only hides the icon.
			viewHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The message is built on each tap, not when the row is bound. It holds five
					// string resources as separate lines, each followed by black colour, font size
					// 14 and a line height of 14 dp converted to pixels. Lines one, three and five
					// also get bold italic. Two empty appendLine calls split the text into three
					// groups.
					SpannableStringBuilder charSequence = new SpanUtils(mContext).appendLine(mContext.getResources().getString(R.string.solarmanpro_buchogn_1))
							.setBoldItalic().setForegroundColor(ContextCompat.getColor(mContext, R.color.black)).setFontSize(14, true).setLineHeight(SizeUtils.dip2px(mContext, 14))
							.appendLine(mContext.getResources().getString(R.string.solarmanpro_buchogn_2)).setForegroundColor(ContextCompat.getColor(mContext, R.color.black))
							.setFontSize(14, true).setLineHeight(SizeUtils.dip2px(mContext, 14))
							.appendLine()
							.appendLine(mContext.getResources().getString(R.string.solarmanpro_buchogn_3))
							.setForegroundColor(ContextCompat.getColor(mContext, R.color.black))
							.setFontSize(14, true)
							.setBoldItalic().setLineHeight(SizeUtils.dip2px(mContext, 14))
							.appendLine(mContext.getResources().getString(R.string.solarmanpro_buchogn_4)).setForegroundColor(ContextCompat.getColor(mContext, R.color.black))
							.setFontSize(14, true).setLineHeight(SizeUtils.dip2px(mContext, 14))
							.appendLine()
							.appendLine(mContext.getResources().getString(R.string.solarmanpro_buchogn_5))
							.setForegroundColor(ContextCompat.getColor(mContext, R.color.black))
							.setFontSize(14, true)
							.setBoldItalic().setLineHeight(SizeUtils.dip2px(mContext, 14)).create();
					// The button's handler has an empty body, so anything that happens when the
					// button is pressed comes from CustomAlertDialog itself.
					new CustomAlertDialog.Builder(mContext).setMessage(charSequence)
							.setPositiveButton(mContext.getString(R.string.plant_income_view_8), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							}).create().show();
				}
			});
		} else {
			viewHolder.ivIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Unlike the plain grid adapter's holder, ivIcon here is bound from the ivTip id of the
	 * temperature row layout.
	 */
	public static class ViewHolder {
		@BindView(R.id.tvTitle)
		SubTextView tvTitle;
		@BindView(R.id.tvDescribe)
		SubTextView tvDescribe;
		@BindView(R.id.ivTip)
		ImageView ivIcon;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
