/*
 * EditText with a clear-text icon on the right and, for password fields, a show/hide icon drawn
 * just left of it. The view registers itself as its own touch, focus and text listener. The public
 * touch and focus setters store outside listeners that it forwards to, so the built-in behavior
 * survives callers setting their own. Touches on the clear zone empty the text. Touches on the
 * password zone feed a gesture detector whose confirmed single tap switches between hidden and
 * visible password input. SubEditTextWatcher and SubEditTextChangedByUser hear of text changes
 * only while the view is focused, or through setTextToggleWatcher.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.viewutil.SizeUtils;

public class SubEditText extends EditText
		implements
			View.OnTouchListener,
			View.OnFocusChangeListener,
			TextWatcher
{
	private View.OnFocusChangeListener mOnFocusChangeListener;

	private boolean isPwdInput;

	private boolean isShowDelBtn;

	private View.OnTouchListener mOnTouchListener;

	private Drawable mClearTextIcon;

	private Drawable showPwdIcon, hidePwdIcon;

	private GestureDetectorCompat detector;

	private final int pwdVisiableBtnPaddingRightDrawable = 20;// dp;

	public interface SubEditTextWatcher
	{
		public void onTextChanged(int leftCount, String curString);
	}

	public interface SubEditTextChangedByUser
	{
		public void onTextChanged(String userInputStr);
	}

	private SubEditTextChangedByUser mSubEditTextChangedByUser;

	private SubEditTextWatcher mSubEditTextWatcher;

	public SubEditText(Context context)
	{
		this(context, null);
	}

	public SubEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		TypedArray a = context.getTheme()
				.obtainStyledAttributes(attrs, R.styleable.SubEditText, 0, 0);

		try
		{
			// Styleable index 0 enables password mode (default off), and index 1 enables the
			// delete icon (default on).
			isPwdInput = a.getBoolean(0, false);
			isShowDelBtn = a.getBoolean(1, true);
		} finally
		{
			a.recycle();
		}

		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs)
	{
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
				"fonts/HelveticaNeueLTPro-Lt.otf");
		setTypeface(typeFace);
		detector = new GestureDetectorCompat(context,
				new GestureDetector.SimpleOnGestureListener()
				{
					@Override
					public boolean onSingleTapConfirmed(MotionEvent e)
					{
						// The toggle acts only when the input type is exactly one of these two
						// combinations; any extra flag leaves the type unchanged.
						if (getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD))
						{
							setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						} else if (getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD))
						{
							setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
						}
						return super.onSingleTapConfirmed(e);
					}
				});
		Drawable delDrawable = ContextCompat.getDrawable(context,
				R.drawable.btn_delete);
		Drawable wrappedDrawable = DrawableCompat.wrap(delDrawable);
		// The clear icon is tinted with the hint color; all three icons get bounds here because
		// setCompoundDrawables and draw rely on them.
		DrawableCompat.setTint(wrappedDrawable, getCurrentHintTextColor());
		mClearTextIcon = wrappedDrawable;

		mClearTextIcon.setBounds(0, 0, mClearTextIcon.getIntrinsicWidth(),
				mClearTextIcon.getIntrinsicHeight());

		Drawable showDrawable = ContextCompat.getDrawable(context,
				R.drawable.btn_pwd_visiable);
		showPwdIcon = showDrawable;

		showPwdIcon
				.setBounds(0, 0, showPwdIcon.getIntrinsicWidth(),
						showPwdIcon.getIntrinsicHeight());

		Drawable hideDrawable = ContextCompat.getDrawable(context,
				R.drawable.btn_pwd_invisiable);
		hidePwdIcon = hideDrawable;

		hidePwdIcon
				.setBounds(0, 0, hidePwdIcon.getIntrinsicWidth(),
						hidePwdIcon.getIntrinsicHeight());

		setClearIconVisible(false);
		// super is used because the overrides below only store outside listeners; calling them
		// here would not register this view.
		super.setOnTouchListener(this);
		super.setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	public void setSubEditTextWatcher(SubEditTextWatcher watcher)
	{
		mSubEditTextWatcher = watcher;
	}

	public void setSubEditTextChangedByUser(
			SubEditTextChangedByUser subEditTextChangedByUser)
	{
		mSubEditTextChangedByUser = subEditTextChangedByUser;
	}

	public void setOnFocusChangeListener(OnFocusChangeListener l)
	{
		mOnFocusChangeListener = l;
	}

	public void setOnTouchListener(View.OnTouchListener l)
	{
		mOnTouchListener = l;
	}

	public void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			setClearIconVisible(getText().length() > 0);
		} else
		{
			setClearIconVisible(false);
		}
		if (mOnFocusChangeListener != null)
		{
			mOnFocusChangeListener.onFocusChange(v, hasFocus);
		}
	}

	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// The password icon is drawn only for non-empty text, and setClearIconVisible makes it
		// visible only when the clear icon would be.
		if (false == getText().toString().equals(""))
		{
			if (isPwdInput && showPwdIcon.isVisible())
			{
				int dx = SizeUtils.dip2px(getContext(),
						pwdVisiableBtnPaddingRightDrawable);
				// Centers the icon vertically in the content area. Example: with height 120, top
				// and bottom compound padding of 20 each and an icon 40 high, the content height
				// is 80 and the y offset is 20 + (80 - 40) / 2 = 40.
				int compoundPaddingY = getBottom() - getTop()
						- getCompoundPaddingBottom() - getCompoundPaddingTop();
				canvas.save();
				canvas.translate(super.getScaleX() + getRight() - getLeft()
						- getPaddingRight() - showPwdIcon.getIntrinsicWidth()
						- mClearTextIcon.getIntrinsicWidth() - dx,
						super.getScaleY() + getCompoundPaddingTop()
								+ (compoundPaddingY - showPwdIcon
										.getIntrinsicHeight()) / 2);
				// 显示密码
				if (getInputType() == 0x00000081)
				{
					hidePwdIcon.draw(canvas);
				} else
				{
					showPwdIcon.draw(canvas);
				}
				canvas.restore();
			}
		}
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		final int x = (int) event.getX();
		// The clear zone is the icon's width just inside the right padding. Example: width 600,
		// right padding 10 and a 40-wide icon give x above 550. Every event there is consumed, but
		// the text clears only on ACTION_UP.
		if (mClearTextIcon.isVisible()
				&& x > getWidth()
						- getPaddingRight()
						- mClearTextIcon.getIntrinsicWidth())
		{
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				setError(null);
				setText("");
			}
			return true;
		} else if (isPwdInput && showPwdIcon.isVisible()
				&& x > getWidth()
						- getPaddingRight()
						- mClearTextIcon.getIntrinsicWidth()
						- SizeUtils.dip2px(getContext(),
								pwdVisiableBtnPaddingRightDrawable)
						- showPwdIcon.getIntrinsicWidth()
						/ 2
						- SizeUtils.dip2px(getContext(), 24)
				&& x < getWidth() - getPaddingRight()
						- mClearTextIcon.getIntrinsicWidth()
						- SizeUtils.dip2px(getContext(),
								pwdVisiableBtnPaddingRightDrawable) / 2)
		{
			// The zone's right edge lies half the 20dp gap left of the clear icon, and its left
			// edge reaches a further half icon width plus 24dp past the gap. The whole event
			// stream goes to the detector so it can confirm a single tap.
			detector.onTouchEvent(event);
			return true;
		}
		// Without an outside listener this returns false, which lets EditText handle the touch
		// normally.
		return mOnTouchListener != null
				&& mOnTouchListener.onTouch(v, event) ? true : false;
	}

	/**
	 * 设置文字并通知 SubEditTextWatcher
	 */
	public void setTextToggleWatcher(String text)
	{
		// The explicit call is needed because afterTextChanged ignores changes made while the view
		// is unfocused.
		setText(text);
		if (mSubEditTextWatcher != null)
		{
			mSubEditTextWatcher.onTextChanged(text.length(), text);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count)
	{
	}

	public void afterTextChanged(Editable s)
	{
		// Focus is the only test for a user edit, so a setText on a focused field is also reported
		// to both callbacks.
		if (isFocused())
		{
			setClearIconVisible(s.length() > 0);
			if (mSubEditTextWatcher != null)
			{
				mSubEditTextWatcher.onTextChanged(s.length(), s.toString());
			}
			if (mSubEditTextChangedByUser != null)
			{
				mSubEditTextChangedByUser.onTextChanged(s.toString());
			}
		}
	}

	private void setClearIconVisible(boolean visible)
	{
		if (isShowDelBtn == false)
		{
			mClearTextIcon.setVisible(false, false);
		} else
		{
			mClearTextIcon.setVisible(visible, false);
		}
		// The password icon follows the requested visibility even when the delete button is
		// disabled. The right compound slot gets the clear icon only when both allow it, and the
		// other three slots are kept.
		showPwdIcon.setVisible(visible, false);
		final Drawable x = (visible && isShowDelBtn) ? mClearTextIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], x, getCompoundDrawables()[3]);
	}

	public boolean isPwdInput()
	{
		return isPwdInput;
	}

	public void setPwdInput(boolean isPwdInput)
	{
		this.isPwdInput = isPwdInput;
	}

	public void setText(CharSequence text, TextView.BufferType type)
	{
		super.setText(text, type);
		if (text != null)
		{
			// Keeps the cursor at the end of any newly set text.
			setSelection(text.length());
		}
	}

}
