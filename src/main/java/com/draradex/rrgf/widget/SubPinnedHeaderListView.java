/*
 * Extends a pinned-header list to report chosen cities through one OnCityChoosedListener. Two
 * paths feed it: a row click, resolved by section and position against the FindAreaAdapter's
 * alphabet groups, and a hot-area click, which the adapter reports once setAdapter has registered
 * a callback on it. Set the listener before either can fire, as both paths call it directly.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.draradex.rrgf.adapter.FindAreaAdapter;
import com.draradex.rrgf.bean.CityBean;
import com.draradex.rrgf.bean.CityBean.AlphabetGroupBean;

import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class SubPinnedHeaderListView extends PinnedHeaderListView{

    public interface OnCityChoosedListener {
        void onCityChoosed(CityBean bean);
    }

    public OnCityChoosedListener listener;

    public void setOnCityChoosedListener(OnCityChoosedListener listener){
        SubPinnedHeaderListView.this.listener = listener;
    }

    public SubPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view,
                    int section, long id) {

            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                    int section, int position, long id) {
                // The click path handles only a HeaderViewListAdapter that wraps a
                // FindAreaAdapter, unwrapping it first; with any other adapter a row click does
                // nothing.
                if(SubPinnedHeaderListView.this.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter)SubPinnedHeaderListView.this.getAdapter()).getWrappedAdapter() instanceof FindAreaAdapter) {
                    List<AlphabetGroupBean> datas = ((FindAreaAdapter) ((HeaderViewListAdapter) SubPinnedHeaderListView.this.getAdapter()).getWrappedAdapter()).getDatas();
                    // section indexes the alphabet groups and position indexes the cities inside
                    // that group, so section 2, position 0 picks the first city of the third
                    // group.
                    List<CityBean> cityBeans = datas.get(section).getCityBeans();
                    CityBean bean = cityBeans.get(position);
                    listener.onCityChoosed(bean);
                }
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // This matches only when the argument itself is a FindAreaAdapter, while the click handler
        // expects it wrapped in a HeaderViewListAdapter.
        if(adapter instanceof FindAreaAdapter){
            ((FindAreaAdapter)adapter).setOnHotAreaClickedListener(new FindAreaAdapter.OnHotAreaClickedListener() {
                @Override
                public void onHotAreaClicked(CityBean c) {
                    listener.onCityChoosed(c);
                }
            });
        }
    }
}
