/*
 * CompoundButton whose right drawable shows one of three states, chosen by whether it is checked
 * and whether its popup is marked open. A click flips the popup flag, notifies SubOnClickListener,
 * then toggles the check only as canToggleWhenIsChecked allows. init must supply all three
 * drawables first, or the drawable updates are skipped.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

public class SubCompoundButton extends CompoundButton
{
	private Drawable showingPopRDrawableChecked;

	private Drawable hidePopRDrawableChecked;

	private Drawable hidePopRDrawableUnChecked;

	private boolean isShowPop = false;

	private boolean canToggleWhenIsChecked = false;

	public void init(Drawable showingPopR, Drawable hidePopR,
			Drawable hidePopRWhenUnChecked)
	{
		showingPopRDrawableChecked = showingPopR;
		hidePopRDrawableChecked = hidePopR;
		hidePopRDrawableUnChecked = hidePopRWhenUnChecked;
	}

	public boolean isShowPop()
	{
		return isShowPop;
	}

	/**
	 * setCompoundDrawables uses each drawable's existing bounds, so the drawables passed to init
	 * need setBounds already called.
	 */
	public void setShowPop(boolean isShowPop, boolean shouldSetChecked)
	{
		if (showingPopRDrawableChecked == null
				|| hidePopRDrawableChecked == null
				|| hidePopRDrawableUnChecked == null)
		{
			return;
		}
		this.isShowPop = isShowPop;
		if (isShowPop && shouldSetChecked)
		{
			setCompoundDrawables(null, null, showingPopRDrawableChecked,
					null);
		} else if (!isShowPop && shouldSetChecked)
		{
			setCompoundDrawables(null, null, hidePopRDrawableChecked, null);
		} else
		{
			setCompoundDrawables(null, null, hidePopRDrawableUnChecked, null);
		}
	}

	public SubOnClickListener mListener;

	public SubCompoundButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Setting any click listener makes the view clickable, so touches reach performClick; the
		// listener itself does nothing.
		setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{

			}
		});
	}

	public interface SubOnClickListener
	{
		public void onClicked(View view);
	}

	public void setSubOnClickedListener(SubOnClickListener listener)
	{
		mListener = listener;
	}

	public boolean isCanToggleWhenIsChecked()
	{
		return canToggleWhenIsChecked;
	}

	public void setCanToggleWhenIsChecked(boolean canToggleWhenIsChecked)
	{
		this.canToggleWhenIsChecked = canToggleWhenIsChecked;
	}

	public void setChecked(boolean checked)
	{
		super.setChecked(checked);
		if (checked == false)
		{
			setShowPop(false, false);
		}
	}

	@Override
	public boolean performClick()
	{
		if (!isChecked())
		{
			setShowPop(true, true);
		} else
		{
			setShowPop(!isShowPop, true);
		}
		if (mListener != null)
		{
			mListener.onClicked(this);
		}
		// With toggling disabled, a checked button stays checked and a click only flips the popup
		// state. Example: a click on an unchecked button checks it with the popup open, and a
		// second click closes the popup but keeps it checked. If toggling is allowed, the second
		// click unchecks it instead, and setChecked then shows the unchecked drawable.
		if (canToggleWhenIsChecked)
		{
			toggle();
		} else
		{
			if (!isChecked())
			{
				toggle();
			}
		}
		return true;
	}
}
