/*
 * ImageButton that dims its image while pressed and restores it on release or cancel.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

public class SubImageButton extends ImageButton
{
	public SubImageButton(Context context)
	{
		this(context, null);
	}

	public SubImageButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			setSrcAlpha(100);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
		{
			setSrcAlpha(255);
		}
		invalidate();
		return super.onTouchEvent((event));
	}
	
	/**
	 * Both calls take 0 to 255, so 100 is about 39% opacity; setImageAlpha is used from API 16 on,
	 * and ImageView.setAlpha(int) before that.
	 */
	private void setSrcAlpha(int percent)
	{
		if (Build.VERSION.SDK_INT >= 16)
		{
			setImageAlpha(percent);
		}
		else
		{
			setAlpha(percent);
		}
	}
}
