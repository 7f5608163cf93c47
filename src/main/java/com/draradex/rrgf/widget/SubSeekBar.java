/*
 * A SeekBar that shows a popup label above its thumb and can work in scaled units. init reads the
 * scale, mWeishu and a y offset from attributes, then builds the popup once; the bar is its own
 * change listener and forwards events to an optional OnExternalListener. While dragging, the label
 * is white on a visible background and follows the thumb; after release or a programmatic
 * setProgress it shows blue text with no background. Positions use the size cached in onLayout, so
 * they are zero until the first layout.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.viewutil.SizeUtils;

import java.math.BigDecimal;

public class SubSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

	private TextView mPopupTextView;
	private int mSeekbarHeight;
	private int mFixYOffset;// 固定的y轴坐标偏移量
	private int mYLocationOffset;// y轴坐标偏移量 -- 用于默认出现在seekbar 上面 相对此值距离
	private int mPopWidth;
	private int mPopHeight;
	private PopupWindow mPopup;
	private int mThumbDrawableWidth;
	private int mSeekbarWidth;
	private OnExternalListener mExternalListener;
	private OnSeekBarHintProgressChangeListener mProgressChangeListener;
	/**
	 * Integer ticks per unit: setProgress(float) multiplies by it, and onProgressChanged divides
	 * back when it is above 1.
	 */
	private int mScale;
	private int mWeishu;
	private ImageView mIvBg;

	public SubSeekBar(Context context) {
		super(context);
		init(context, null);
	}

	public SubSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public SubSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// This is the bar's one SeekBar listener, so outside code should use
		// setOnExternalSeekBarChangeListener; calling setOnSeekBarChangeListener would replace it.
		setOnSeekBarChangeListener(this);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubSeekBar);
		// Index 2 is the extra y offset, 0 the scale (default 1) and 1 mWeishu (default 1, with 0
		// also mapped to 1 below).
		mYLocationOffset = (int) typedArray.getDimension(2, 0);
		mScale = typedArray.getInteger(0, 1);
		mWeishu = typedArray.getInteger(1, 1);
		if(mWeishu == 0)
			mWeishu = 1;
		typedArray.recycle();

		this.setThumbOffset(0);
		mFixYOffset = SizeUtils.dip2px(getContext(), 9);
        mThumbDrawableWidth = SizeUtils.dip2px(getContext(), 20);

		initHintPopup();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mPopup != null && mPopup.isShowing()) {
			mPopup.dismiss();
		}
	}

	private void initHintPopup() {
		String hint = null;
		// Called from the constructor, before any hint listener can be set, so the label starts as
		// the raw progress.
		if(mProgressChangeListener != null)
			hint = mProgressChangeListener.onHintTextChanged(this, this.getProgress());
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.seekbar_popup, null);
		// Measuring with UNSPECIFIED gives the popup its natural size, which fills mPopWidth and
		// mPopHeight before it is ever shown.
		view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		mPopupTextView = (TextView) view.findViewById(R.id.text);
		mIvBg = (ImageView) view.findViewById(R.id.bg);
		mPopupTextView.setText(hint == null ? String.valueOf(this.getProgress()) : hint);
		mPopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
		mPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		mPopup.setAnimationStyle(R.style.fade_animation);
		// The popup ignores touches, so drags keep reaching the bar beneath it.
		mPopup.setTouchable(false);
		mPopup.setOutsideTouchable(false);
		mPopWidth = mPopup.getContentView().getMeasuredWidth();
		mPopHeight = mPopup.getContentView().getMeasuredHeight();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		mSeekbarHeight = getMeasuredHeight();
		mSeekbarWidth = getMeasuredWidth();
	}

	public void setOnExternalSeekBarChangeListener(OnExternalListener listener) {
		mExternalListener = listener;
	}

	public void setOnProgressChangeListener(OnSeekBarHintProgressChangeListener listener){
		mProgressChangeListener = listener;
	}

	public void setProgress(float progress) {
		// Example: with mScale 10, setProgress(2.57f) sets integer progress 25, because the cast
		// drops the fraction.
		this.setProgress((int)(mScale*progress));
        updatePopToByHand();
	}

    public void setProgress_(int progress) {
        this.setProgress(mScale*progress);
        updatePopToByHand();
    }
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float relProgress = 0f;
        // relProgress stays 0 when mScale is 1 or less; only the mScale > 1 branches read it.
        if(mScale > 1){
            relProgress = caculateRealProgress(progress);
        }
		String hint = null;
		if(mProgressChangeListener != null)
			hint = mProgressChangeListener.onHintTextChanged(this, this.getProgress());
		if(mExternalListener != null){
		    if(mScale >1){
		        // T is inferred per call, so the external listener gets a Float here and an
		        // Integer in the unscaled branch.
		        mExternalListener.onProgressChanged(seekBar, relProgress, fromUser);
		    }else{
		        mExternalListener.onProgressChanged(seekBar, progress, fromUser);
		    }
		}

        if(mScale >1){
            mPopupTextView.setText(hint == null ? String.valueOf(relProgress) : hint);
        } else {
            mPopupTextView.setText(hint == null ? String.valueOf(progress) : hint);
        }
		mIvBg.setVisibility(View.VISIBLE);
		mPopupTextView.setTextColor(Color.WHITE);

		mPopup.update(SubSeekBar.this, (int) getXPosition(SubSeekBar.this), -mSeekbarHeight - mPopHeight - mFixYOffset - mYLocationOffset, -1, -1);
	}

	private float caculateRealProgress(int progress) {
		// Example: progress 25 with mScale 10 gives 2.5; mWeishu is passed as the third argument.
		BigDecimal bigDecimal = BigDecimalUtils.divide(progress, mScale, mWeishu);
		return bigDecimal.floatValue();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		if(mExternalListener != null)
			mExternalListener.onStartTrackingTouch(seekBar);

		// The popup is shown only once, and later drags reuse it while onProgressChanged moves it.
		// Any exception from showing it is swallowed.
		if (!mPopup.isShowing()) {
			mIvBg.setVisibility(View.VISIBLE);
			mPopupTextView.setTextColor(Color.WHITE);
			try {
				 mPopup.showAsDropDown(SubSeekBar.this, mThumbDrawableWidth-mPopWidth/2, -mSeekbarHeight - mPopHeight-mFixYOffset - mYLocationOffset);
			} catch (Exception e) {}
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if(mExternalListener != null)
			mExternalListener.onStopTrackingTouch(seekBar);
		mIvBg.setVisibility(View.INVISIBLE);
		mPopupTextView.setTextColor(getResources().getColor(R.color.text_blue));
		// At rest the popup's bottom sits 10dp below the bar's top edge, and neither mFixYOffset
		// nor mYLocationOffset is applied.
		mPopup.update(SubSeekBar.this, (int) getXPosition(SubSeekBar.this), -mSeekbarHeight - mPopHeight+SizeUtils.dip2px(getContext(), 10), -1, -1);
	}

	private double getXPosition(SeekBar seekBar) {
		// Example: progress 30 of max 100 gives 0.30, which scales the usable track (width minus
		// three thumb widths plus 3dp); the result then adds the thumb width, subtracts half the
		// popup width and adds 7dp.
		float percentValue = BigDecimalUtils.divide(seekBar.getProgress(), seekBar.getMax(), 2).floatValue();
		float xPos = percentValue * (mSeekbarWidth - 3*mThumbDrawableWidth + SizeUtils.dip2px(getContext(), 3));
		return mThumbDrawableWidth-mPopWidth/2+SizeUtils.dip2px(getContext(), 7) + xPos;
	}

	private void updatePopToByHand(){
		// setProgress fires onProgressChanged first, which restyles the label and moves a popup
		// that is already showing; this method covers only the case where the popup is not yet
		// showing, and shows it in the resting style.
		if (!mPopup.isShowing()) {
		    mIvBg.setVisibility(View.INVISIBLE);
            mPopupTextView.setTextColor(getResources().getColor(R.color.text_blue));
            try {
                mPopup.showAsDropDown(SubSeekBar.this, (int) getXPosition(SubSeekBar.this), -mSeekbarHeight - mPopHeight+SizeUtils.dip2px(getContext(), 10));
            } catch (Exception e) {
        }
    }
	}

    /**
     * Every method is an empty default, so subclasses override only the callbacks they need.
     */
    public abstract static class SimpleSeekBarChangeListener implements OnExternalListener {
        public <T> void onProgressChanged(SeekBar seekBar, T progress, boolean fromUser) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
	
	public interface OnExternalListener {
		<T> void onProgressChanged(SeekBar seekBar, T progress, boolean fromUser);

		void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
	}

	public interface OnSeekBarHintProgressChangeListener {
		String onHintTextChanged(SubSeekBar seekBar, int progress);
	}
}
