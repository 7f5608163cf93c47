/*
 * Shows three radio buttons with an image indicator that slides to the checked one. The
 * constructor inflates the layout and listens to the radio group; a check change calls switchTo,
 * which animates the indicator from the old slot's x to the new one and then reports the index to
 * the listener. initCursorPos computes the three slot positions once, on the first layout where
 * the indicator has a measured width. setIndicatorByHand moves the indicator without animation,
 * and currIndex holds the selected slot across all these paths.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.dorvovel.home.R;
import com.draradex.commonutil.viewutil.MeasureUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.IntEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

/** 
 * @description: 说明：这个Widget 是一个滑动可点击的tab指示条
 */
public class TabIndicator extends FrameLayout
{
	private RadioGroupLinear mRadioGroupLinear;
	private RadioButton radioBtn1;
	private RadioButton radioBtn2;
	private RadioButton radioBtn3;
	private ImageView ivIndicator;
	/**当前所在的右标索引 0: left, 1:mid, 2:right**/
	private int currIndex = 1;
	/**滑动条图片的宽度 */
	private int bmpw = 0;
	/**
	 * offset, one and two are the indicator's x in pixels for slots 0, 1 and 2; they stay 0 until
	 * initCursorPos has run.
	 */
	private int offset = 0;
	private int one;
	private int two;
	private IndicatorClickedListener mListener;
	
	public TabIndicator(Context context)
	{
		this(context, null);
	}
	
	public TabIndicator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Inflated with a null root and added as this view's only child at the end of the
		// constructor.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.tabindicator_layout, null);
		mRadioGroupLinear = (RadioGroupLinear) view.findViewById(R.id.rg);
		radioBtn1 = (RadioButton) view.findViewById(R.id.tv_cursor_1);
		radioBtn2 = (RadioButton) view.findViewById(R.id.tv_cursor_2);
		radioBtn3 = (RadioButton) view.findViewById(R.id.tv_cursor_3);
		ivIndicator = (ImageView) view.findViewById(R.id.iv_cursor);
		mRadioGroupLinear.setOnCheckedChangeListener(new com.draradex.rrgf.widget.RadioGroupLinear.OnCheckedChangeListener()
		{
			
			@Override
			public void onCheckedChanged(RadioGroupLinear group, int checkedId)
			{
				// Maps each radio button id to slot 0, 1 or 2; other ids are ignored.
				switch (checkedId)
				{
					case R.id.tv_cursor_1:
						switchTo(0);
						break;
					case R.id.tv_cursor_2:
						switchTo(1);
						break;
					case R.id.tv_cursor_3:
						switchTo(2);
						break;
					default:
						break;
				}				
			}
		});
		addView(view);
		
	}
	
	
	
	@Override
	protected void onVisibilityChanged(View changedView, int visibility)
	{
		super.onVisibilityChanged(changedView, visibility);
	    invalidate();
	}
	
	public void setIndicatorListener(IndicatorClickedListener listener){
		mListener = listener;
	}
	

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		// Runs on every layout, but initCursorPos computes the positions only while bmpw is 0.
		initCursorPos();
	}

	public void initCursorPos()
	{

		// 这边不能在window初始化的时候写，因为需要在WRAP_CONTENT的时候得到具体的图片宽度
		// 只能在measure得到图片的宽度后再做offset的计算
		if (bmpw == 0)
		{
			bmpw = ivIndicator.getMeasuredWidth(); // 获取指示器的宽
			// Splits the leftover screen width into four equal gaps; e.g. screen 1080 and bmpw 120
			// give (1080 - 360) / 4 = 180.
			int indicatorLeft = (MeasureUtils.getScreenWidth(getContext()) - bmpw * 3) / 4;
			offset = indicatorLeft; // 计算偏移量
			// With those numbers, one = 2*180 + 120 = 480 and two = 3*180 + 240 = 780, so every
			// gap is 180px.
			one = offset * 2 + bmpw;
			two = offset * 3 + bmpw * 2;
			// 根据当前索引设置指示器位置
			if (currIndex == 0)
			{
				setIndicatorPos(offset);
			}
			else if (currIndex == 1)
			{
				setIndicatorPos(one);
			}
			else if (currIndex == 2)
			{
				setIndicatorPos(two);
			}

		}

	}
	/**滑动indicator**/
	private void switchTo(int id){
		// 动画效果部分
		switch (id)
		{
			// When id equals currIndex, no branch matches, so there is no animation and no
			// listener call.
			case 0:
				if (currIndex == 1)
				{
					// 从1到0
					setIndicatorPos(id, one, offset);
				}
				else if (currIndex == 2)
				{
					// 从2到0
					setIndicatorPos(id, two, offset);
				}
				break;
			case 1:
				if (currIndex == 0)
				{
					// 从0到1
					setIndicatorPos(id, offset, one);
				}
				else if (currIndex == 2)
				{
					// 从2到1
					setIndicatorPos(id, two, one);
				}
				break;

			case 2:
				if (currIndex == 0)
				{
					// 从0到2
					setIndicatorPos(id, offset, two);
				}
				else if (currIndex == 1)
				{
					// 从1到2
					setIndicatorPos(id, one, two);
				}
				break;
		}
		// Updated after the animation starts; the start positions above therefore use the previous
		// index.
		currIndex = id;
	}
	
	
	private void setIndicatorPos(int distance){
		if(ivIndicator != null){
			// setX places the indicator at an absolute x inside its parent.
			ivIndicator.setX(distance);
		}
	}
	
	private void setIndicatorPos(final int index, int start, int end){
		// Drives the indicator position, which is set through setIndicatorPos(int), from
		// start to end over 100ms.
		ValueAnimator anim = ValueAnimator.ofInt(start, end);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// The cast holds because ofInt yields Integer values.
				setIndicatorPos((Integer) animation.getAnimatedValue());
			}
		});
		anim.setEvaluator(new IntEvaluator());   
		anim.setInterpolator(new AccelerateDecelerateInterpolator()); 
		anim.setDuration(100);    
		anim.start(); 
		// The listener gets the target index only once the 100ms slide has ended.
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				if(mListener!=null){
					mListener.onIndicatorClicked(index);
				}
			}
		});
	}
	
	/** 
	 * @description: 手动设置indicator位置
	 */
	
	public void setIndicatorByHand(int index)
	{
		// 此处是通过任意操作需要将indicator再次复位
		switch (index)
		{
			case 0:
				// Each case checks the button through checkBySet and jumps straight to the stored
				// position; this method itself neither animates nor calls the listener.
				mRadioGroupLinear.checkBySet(R.id.tv_cursor_1);
				setIndicatorPos(offset);
				currIndex = index;
				break;
			case 1:
				mRadioGroupLinear.checkBySet(R.id.tv_cursor_2);
				setIndicatorPos(one);
				currIndex = index;
				break;
			case 2:
				mRadioGroupLinear.checkBySet(R.id.tv_cursor_3);
				setIndicatorPos(two);
				currIndex = index;
				break;
			// Indices outside 0 to 2 change nothing, including currIndex.
			default:
				break;
		}
	}
	
	public int getCurIndex(){
		return currIndex;
	}
	
	/**
	 * Receives the slot index, 0 to 2, after a slide animation ends.
	 */
	public interface IndicatorClickedListener{
		public void onIndicatorClicked(int indicatorIndex);
	}
}
