/*
 * Feeds a pinned-header sectioned list of cities grouped under alphabet labels, with an optional
 * hot-city group drawn as one row of up to six tappable names. setDatas stores the groups and
 * works out each label's flat list position, which getPositionForSection returns when an index
 * entry from mSections is picked. getItemView inflates rows and caches view holders, and onClick
 * maps a tapped hot-city text view to its CityBean and hands it to the registered
 * OnHotAreaClickedListener.
 */
package com.draradex.rrgf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.CityBean;
import com.draradex.rrgf.bean.CityBean.AlphabetGroupBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class FindAreaAdapter extends SectionedBaseAdapter implements SectionIndexer, OnClickListener {

	public static class NormalLvItemHolder {
		public TextView mTv1;
		public View mLine;
	}
	
	public static class HotAreaLvItemHolder {
		public TextView mTv1;
		public TextView mTv2;
		public TextView mTv3;
		public TextView mTv4;
		public TextView mTv5;
		public TextView mTv6;
	}
	
	public interface OnHotAreaClickedListener {
		/**
		 * 热门城市被选
		 * @param selecteCityBean
		 */
		void onHotAreaClicked(CityBean selecteCityBean);
	}
	
	private List<AlphabetGroupBean> datas;
	/**
	 * Index entries for SectionIndexer: a string resource first, then the letters A to Z;
	 * getPositionForSection reads them by index.
	 */
	private final String[] mSections = {MyApplication.getAppContext().getString(R.string.findareaadapter_1), "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
	/**
	 * Filled by setDatas, it maps each group's alphabet label to the flat list position where that
	 * group starts.
	 */
	private Map<String, Integer> alphabetIndexMap = new HashMap<String, Integer>();
	private OnHotAreaClickedListener listener;
	
	public List<AlphabetGroupBean> getDatas() {
		return datas;
	}
	
	/**
	 * datas must not be null, because it is iterated before any check. Each city group adds its
	 * rows plus one header, and a hot group adds 3. Example: hot group, "A" with 3 cities, "B"
	 * with 2 gives hot at 0, A at 3 and B at 3 + 4 = 7. A group with neither cities nor hot areas
	 * adds nothing.
	 */
	public void setDatas(List<AlphabetGroupBean> datas) {
		this.datas = datas;
		int index = 0;
		for (AlphabetGroupBean groupBean : datas) {
			alphabetIndexMap.put(groupBean.getAlphabetStr(), index);
			if(groupBean.getCityBeans() != null) {
				index += groupBean.getCityBeans().size() + 1;
			} else if(groupBean.getHotAreasBean() != null) {
				index += 3;
			}
		}
		this.notifyDataSetChanged();
	}
	
	public void setOnHotAreaClickedListener(OnHotAreaClickedListener listener) {
		this.listener = listener;
	}
	
	@Override
	public Object getItem(int section, int position) {
		return null;
	}

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int section, int position) {
		// Section 0 row 0 always gets the hot layout whatever that group holds, so the hot group
		// is expected first; every other row is a plain city row.
		if(section == 0 && position == 0) {
			return 0;
		}
		return 1;
	}
	
	@Override
	public int getItemViewTypeCount() {
		return 2;
	}
	
	@Override
	public View getItemView(int section, int position, View convertView, ViewGroup parent) {
		// New views cache their holder in the tag; every hot-row text view uses this adapter as
		// its click listener, so onClick can tell them apart by id.
		if(convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if(getItemViewType(section, position) == 0) {
				convertView = inflater.inflate(R.layout.find_area_lv_item_hot, null);
				HotAreaLvItemHolder holder = new HotAreaLvItemHolder();
				holder.mTv1 = (TextView) convertView.findViewById(R.id.tv_1);
				holder.mTv2 = (TextView) convertView.findViewById(R.id.tv_2);
				holder.mTv3 = (TextView) convertView.findViewById(R.id.tv_3);
				holder.mTv4 = (TextView) convertView.findViewById(R.id.tv_4);
				holder.mTv5 = (TextView) convertView.findViewById(R.id.tv_5);
				holder.mTv6 = (TextView) convertView.findViewById(R.id.tv_6);
				holder.mTv1.setOnClickListener(this);
				holder.mTv2.setOnClickListener(this);
				holder.mTv3.setOnClickListener(this);
				holder.mTv4.setOnClickListener(this);
				holder.mTv5.setOnClickListener(this);
				holder.mTv6.setOnClickListener(this);
				convertView.setTag(holder);
			} else {
				convertView = inflater.inflate(R.layout.find_area_lv_item, null);
				NormalLvItemHolder holder = new NormalLvItemHolder();
				holder.mTv1 = (TextView) convertView.findViewById(R.id.tv_1);
				holder.mLine = convertView.findViewById(R.id.line);
				convertView.setTag(holder);
			}
		}
		if(getItemViewType(section, position) == 0) {
			//热门城市
			HotAreaLvItemHolder holder = (HotAreaLvItemHolder) convertView.getTag();
			// With no hot cities, the row is returned without touching its text views.
			if(datas.get(section).getHotAreasBean() == null
					|| datas.get(section).getHotAreasBean().getCityBeans() == null
					|| datas.get(section).getHotAreasBean().getCityBeans().size() <= 0) {
				return convertView;
			}
			TextView[] array = {holder.mTv1, holder.mTv2, holder.mTv3, holder.mTv4, holder.mTv5, holder.mTv6};
			CityBean cityBean = null;
			// The loop walks all hot cities, but only the first six fill and show a text view;
			// text views beyond the city count are left as they were.
			for (int i=0; i<datas.get(section).getHotAreasBean().getCityBeans().size(); i++) {
				cityBean = datas.get(section).getHotAreasBean().getCityBeans().get(i);
				if(i < 6) {
					array[i].setText(cityBean.getCityNameStr());
					array[i].setVisibility(View.VISIBLE);
				}
			}
		} else {
			// The divider is hidden on the last row of a section. Example: with 3 cities,
			// positions 0 and 1 show it and position 2 hides it; a single row is also the last.
			int count = getCountForSection(section);
			NormalLvItemHolder holder = (NormalLvItemHolder) convertView.getTag();
			holder.mTv1.setText(datas.get(section).getCityBeans().get(position).getCityNameStr());
			if(count == 1) {
				holder.mLine.setVisibility(View.GONE);
			} else {
				if(position == count - 1) {
					holder.mLine.setVisibility(View.GONE);
				} else {
					holder.mLine.setVisibility(View.VISIBLE);
				}
			}
		}
		return convertView;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		if(convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.find_area_lv_item_tag, null);
		}
		// The label view is looked up on every call, since header views carry no holder.
		TextView mTv1 = (TextView) convertView.findViewById(R.id.tv_1);
		mTv1.setText(datas.get(section).getAlphabetStr());
		return convertView;
	}

	@Override
	public int getSectionCount() {
		return datas != null ? datas.size() : 0;
	}

	@Override
	public int getCountForSection(int section) {
		// A section past the end or a null list has no rows; a city group has one row per city,
		// and a hot group has a single row holding all its names.
		if(datas == null || section >= datas.size()) {
			return 0;
		}
		if(datas.get(section).getCityBeans() != null) {
			return datas.get(section).getCityBeans().size();
		} else if(datas.get(section).getHotAreasBean() != null) {
			return 1;
		}
		return 0;
	}

	@Override
	public Object[] getSections() {
		return mSections;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// sectionIndex must lie within mSections (0 to 26), or the array access throws.
		String sectionText = mSections[sectionIndex];
		// When the label equals one string resource, the position of the group keyed by another
		// resource is returned; that key must be in the map, since unboxing a missing entry
		// throws.
		if (sectionText.equals(MyApplication.getAppContext().getString(R.string.findareaadapter_2))) {
			return alphabetIndexMap.get(MyApplication.getAppContext().getString(R.string.findareaadapter_3)).intValue();
		}
		if(alphabetIndexMap.containsKey(sectionText)) {
			return alphabetIndexMap.get(sectionText).intValue();
		}
		// Letters that have no group give -1.
		return -1;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored unless the first group holds a non-empty hot-city list, the same
		// group the hot row was drawn from.
		if(datas == null
				|| datas.size() <= 0
				|| datas.get(0) == null
				|| datas.get(0).getHotAreasBean() == null
				|| datas.get(0).getHotAreasBean().getCityBeans() == null
				|| datas.get(0).getHotAreasBean().getCityBeans().size() <= 0) {
			return;
		}
		CityBean cityBean = null;
		int id = v.getId();
		// Each of the six text views maps to the hot city at the same index, so a view past the
		// list's end would make get throw; any other id leaves cityBean null, and that null is
		// still passed to the listener.
		switch (id) {
		case R.id.tv_1:
			cityBean = datas.get(0).getHotAreasBean().getCityBeans().get(0);
			break;
		case R.id.tv_2:
			cityBean = datas.get(0).getHotAreasBean().getCityBeans().get(1);
			break;
		case R.id.tv_3:
			cityBean = datas.get(0).getHotAreasBean().getCityBeans().get(2);
			break;
		case R.id.tv_4:
			cityBean = datas.get(0).getHotAreasBean().getCityBeans().get(3);
			break;
		case R.id.tv_5:
			cityBean = datas.get(0).getHotAreasBean().getCityBeans().get(4);
			break;
		case R.id.tv_6:
			cityBean = datas.get(0).getHotAreasBean().getCityBeans().get(5);
			break;
		}
		
		if(listener != null) {
			listener.onHotAreaClicked(cityBean);
		}
	}
}
