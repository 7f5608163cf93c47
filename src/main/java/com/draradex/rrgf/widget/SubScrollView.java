/*
 * A pull-to-refresh nested scroll view that compares each vertical scroll offset of its inner view
 * with a threshold and reports which side of it the view is on. The listener fires on every scroll
 * change, not only when the threshold is crossed.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.draradex.commonutil.viewutil.SizeUtils;

public class SubScrollView extends PullToRefreshNestedScrollView {
	/**
	 * Threshold in pixels, 150dp by default; setTogglePos takes dp and converts it the same way.
	 */
	private int togglePos = SizeUtils.dip2px(getContext(), 150);// px
    private ScrollOverTogglePosListener mListener;

    public interface ScrollOverTogglePosListener {
	    void onScrollOverTogglePos(int scrollDirect);
	}
    
    public void setTogglePos(int dp){
    	togglePos = SizeUtils.dip2px(getContext(), dp);
    }
    
    public void setOnScrollOverTogglePosListener(ScrollOverTogglePosListener listener){
        mListener = listener;
    }

	public SubScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onInnerScrollViewScrollChanged(int l, int t, int oldl, int oldt) {
		super.onInnerScrollViewScrollChanged(l, t, oldl, oldt);
		// An offset exactly equal to togglePos sends neither value.
		if(t > togglePos){
			if(mListener != null){
				// 1: scrolled below the toggle position
				mListener.onScrollOverTogglePos(1);
			}
		}else if(t < togglePos){
			if(mListener != null){
				// -1: scrolled above the toggle position
				mListener.onScrollOverTogglePos(-1);
			}
		}
	}
}
