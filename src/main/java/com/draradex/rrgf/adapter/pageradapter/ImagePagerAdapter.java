/*
 * Supplies ViewPager pages, one ImageView per image request, from the list set by
 * updateImageContent. With looping on and a non-empty list, the count reported is
 * Integer.MAX_VALUE and instantiateItem folds each pager position back into the list by modulo, so
 * the images repeat; otherwise the count is the list size. A page click sends its list index, not
 * the pager position, to the listener set through setOnViewPagerItemClickedListener. Because
 * getItemPosition always returns POSITION_NONE, each notifyDataSetChanged makes the pager rebuild
 * its pages from the current list.
 */
package com.draradex.rrgf.adapter.pageradapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvovel.home.R;
import com.draradex.rrgf.image.ImageRequestBean;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.image.PlantPicViewPagerImageReqBean;

import java.util.List;

/**
 * ViewPager的适配器，支持循环效果
 * 
 */
public class ImagePagerAdapter extends PagerAdapter {

	/**
	 * Held by reference, and getDatas returns this same list object.
	 */
	private List<? extends ImageRequestBean> imageRequestBeans;
	Context mContext;

	public ImagePagerAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Read only by getCount; instantiateItem applies the modulo whether or not looping is on.
	 */
	private boolean isLoop = false;

	public void setLoop(boolean loop) {
		this.isLoop = loop;
	}

	/**
	 * 更新数据
	 * 
	 * @param imageRequestBeans
	 */
	public void updateImageContent(
			List<? extends ImageRequestBean> imageRequestBeans) {
		this.imageRequestBeans = imageRequestBeans;
		notifyDataSetChanged();
	}

	public List<? extends ImageRequestBean> getDatas() {
		return imageRequestBeans;
	}

	@Override
	public int getCount() {
		// Looping is reported only for a non-empty list; a null or empty list gives a count of 0
		// in both modes.
		if (isLoop && imageRequestBeans != null && imageRequestBeans.size() > 0) {
			/**
			 * 最大值 保证随意滑动都不会出界
			 */
			return Integer.MAX_VALUE;
		}
		return imageRequestBeans != null && imageRequestBeans.size() > 0 ? imageRequestBeans
				.size() : 0;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView ivContainer = (ImageView) LayoutInflater.from(mContext)
				.inflate(R.layout.view_pager_item_iv, null);

		// The listener is built before the modulo below, so it wraps the pager position itself
		// to hand the click callback the list index.
		ivContainer.setOnClickListener(new IvOnClickListener(position % imageRequestBeans.size()));

		// For example, with three beans and looping on, pager position 7 becomes 7 % 3 = 1, the
		// second bean; without looping, positions are already below the size and stay the same.
		position = position % imageRequestBeans.size();
		if (0 != imageRequestBeans.size()) {
			ImageRequestBean imageRequestBean = imageRequestBeans.get(position);
			// The bean keeps a reference to the view that currently shows it.
			imageRequestBean.setmIvContainer(ivContainer);
			// Beans of the plant-picture type also pass their disk-cache key to the loader; all
			// other beans load by URL only.
			if (imageRequestBean instanceof PlantPicViewPagerImageReqBean) {
				LoadImageUtil.loadStationViewpagerPic(
						((PlantPicViewPagerImageReqBean) imageRequestBean)
								.getDiskcacheKey(),
						imageRequestBean.getUrl(), ivContainer);
			} else {
				LoadImageUtil.loadStationViewpagerPic(imageRequestBean.getUrl(),
						ivContainer);
			}
		}

		/**
		 * 判断是否有上一个父控件存在
		 */
		ViewGroup vp = (ViewGroup) ivContainer.getParent();
		// A view can have only one parent, so it is detached from any old parent before the pager
		// adds it.
		if (vp != null) {
			vp.removeView(ivContainer);
		}
		container.addView(ivContainer);
		// The view itself is the page key: isViewFromObject matches it by identity and destroyItem
		// removes it.
		return ivContainer;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE tells the pager that no existing page keeps its place, so after
		// notifyDataSetChanged every page is destroyed and instantiated again.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	private ViewPagerItemClickedListener mListener;

	public void setOnViewPagerItemClickedListener(
			ViewPagerItemClickedListener listener) {
		this.mListener = listener;
	}

	public interface ViewPagerItemClickedListener {
		/**
		 * 点击回调
		 * 
		 * @param position
		 */
		abstract void onItemClicked(int position);
	}

	/**
	 * Keeps the list index fixed when the page is built; a click made while no listener is set
	 * does nothing.
	 */
	class IvOnClickListener implements View.OnClickListener {

		private int pos = 0;

		public IvOnClickListener(int pos) {
			this.pos = pos;
		}

		@Override
		public void onClick(View v) {
			if (null != mListener) {
				mListener.onItemClicked(pos);
			}
		}
	}

}
