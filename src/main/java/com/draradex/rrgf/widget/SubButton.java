/*
 * Button with a fixed asset font that dims its background while pressed. The first SubButton
 * styleable attribute can turn the effect off; it defaults to on.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.dorvovel.home.R;

public class SubButton extends Button
{
	private Drawable mBackDrawable;

	private boolean mIsShowPressEffect;

	public SubButton(Context context)
	{
		this(context, null);
	}

	public SubButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		TypedArray a = context.getTheme()
				.obtainStyledAttributes(attrs, R.styleable.SubButton, 0, 0);

		try
		{
			mIsShowPressEffect = a.getBoolean(0, true);
		} finally
		{
			a.recycle();
		}
		// The background is captured once here, so a background set later is not dimmed by
		// onTouchEvent.
		mBackDrawable = getBackground();
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
				"fonts/HelveticaNeueLTPro-Lt.otf");
		setTypeface(typeFace);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (mIsShowPressEffect == false)
		{
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// 191 of 255 gives about 75% opacity during the press; up or cancel restores full
			// opacity, and other actions leave it as it is.
			mBackDrawable.setAlpha(191);
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL)
		{
			mBackDrawable.setAlpha(255);
		}
		invalidate();
		return super.onTouchEvent((event));
	}
}
