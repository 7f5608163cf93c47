/*
 * A two-tab strip whose indicator image slides under the checked radio button by changing its left
 * margin; it reports tab index 0 or 1 to a listener.
 */
package com.draradex.rrgf.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorvovel.home.R;
import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.rrgf.base.AbsFrameLayout;

public class SubPagerTabStripForCollector  extends AbsFrameLayout<Activity> {
	
	RadioGroup rg;
	ImageView mIvViewIndex;
	RadioButton rbtnsub_1;
	RadioButton rbtnsub_2;
	
	private OnPagerTabChoosedListener listener;
	public void setOnPagerTabChoosedListener(
			OnPagerTabChoosedListener listener) {
		this.listener = listener;
	}

	public static interface OnPagerTabChoosedListener {
		void onPagerTabChoosed(int position);
	}

	/**
	 * Half the screen width, the left margin that places the indicator under the second tab. It is
	 * set in afterInject, so it is 0 until that has run.
	 */
	private int halfwidthLength;


	public SubPagerTabStripForCollector(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	void afterInject() {
		halfwidthLength = MeasureUtils.getScreenWidth(getContext()) / 2;
	}
	
	/**
	 * Sets both tab labels from string resources, then handles checks. The first tab resets the
	 * margin to 0 and the second shifts it by halfwidthLength, each reporting its index; other ids
	 * change nothing.
	 */
	void afterView() {
		rbtnsub_1.setText(mAppContext.getString(R.string.subpagertabstripforcollector_1));
		rbtnsub_2.setText(mAppContext.getString(R.string.subpagertabstripforcollector_2));
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// The indicator's params must be LinearLayout ones or this cast fails. The same
				// object is edited and set back so the new margin takes effect.
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvViewIndex
						.getLayoutParams();
				switch (checkedId) {

				case R.id.rbtnsub_1:
					layoutParams.setMargins(0, 0, 0, 0);
					mIvViewIndex.setLayoutParams(layoutParams);
					onPagerTabChoosed(0);
					break;
				case R.id.rbtnsub_2:
					layoutParams.setMargins(halfwidthLength, 0, 0, 0);
					mIvViewIndex.setLayoutParams(layoutParams);
					onPagerTabChoosed(1);
					break;
				}
			}
		});
	}
	

	
	/**
	 * Skips reporting when no listener is set.
	 */
	private void onPagerTabChoosed(int position){
		if ( listener!=null) {
			listener.onPagerTabChoosed(position);
		}
	}
}
