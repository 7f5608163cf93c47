/*
 * Draws a horizontal two-thumb range slider and shows each thumb's value in its own non-touchable
 * PopupWindow anchored to the view given to setPopAnchoredView. Measuring fixes the track ends
 * from the padding, and touch events move the lower or upper thumb centre in pixels. updateRange
 * maps those pixel positions to values between smallValue and bigValue, optionally with a slower
 * first half, and reports them to the listener. onDraw paints the in-range and out-of-range
 * segments and both thumbs, and writes the current values or the end-label strings into the
 * popups. The popups are first shown after the first layout or through showPop, and dismissPop
 * rearms that first-show path.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.rrgf.util.ExceptionUtil;

public class RangeSeekBar extends View {
	/**
	 * One popup per thumb, L for lower and R for upper; each holds a TextView for the value and an
	 * ImageView background that is visible only while that thumb is pressed.
	 */
	private PopupWindow mPopupL;
	private PopupWindow mPopupR;
	private TextView mPopupTvL;
	private TextView mPopupTvR;
	private ImageView mPopupIvL;
	private ImageView mPopupIvR;
	/**
	 * Pixel offsets used when placing popups relative to the anchor; the pressed Y offset is 9dp
	 * smaller than the normal one and is used while dragging and after reset.
	 */
	private int popNormalXOffset;
	private int popNormalYOffset;
	private int popPressedYoffset;
	private float lineWidth = 5;
	/**
	 * Thumb centres in view pixels; the lower one starts at lineStart and the upper one is first
	 * set to lineEnd in measureWidth. Drawing, hit testing and value mapping all read these.
	 */
	private int lowerCenterX;
	private int upperCenterX;
	/**
	 * True while a finger that went down on that thumb is dragging it; cleared on ACTION_UP and by
	 * reset.
	 */
	private boolean isLowerMoving = false;
	private boolean isUpperMoving = false;

	private Bitmap lowerBmp;
	private Bitmap upperBmp;

	private int textMarginBottom;
	/**
	 * Track ends in pixels: lineStart is the left padding and lineEnd is lineStart plus
	 * lineLength, recomputed on each measure.
	 */
	private int lineStart;
	private int lineEnd;
	private int lineLength;

	private int bmpWidth;
	private int bmpHeight;
	/**
	 * Y of the track and of the thumb centres, recomputed in onDraw as view height minus bottom
	 * padding minus half the thumb bitmap.
	 */
	private int lineHeight;
	private float textSize;

	private int textColorInPop;
	private int textColorOutPop;
	private int inRangeColor;
	private int outRangeColor;

	private int paddingLeft;
	private int paddingRight;
	private int paddingTop;
	private int paddingBottom;

	/**
	 * smallValue and bigValue bound the value scale; smallRange and bigRange are the values
	 * currently selected by the lower and upper thumbs.
	 */
	private float smallValue = 0;
	private float bigValue = 1000;
	private float smallRange = 0;
	private float bigRange = 1000;
	private Paint bmpPaint;
	private Paint textPaint;
	private Paint inRangePaint;
	private Paint outRangePaint;
	private OnRangeChangedListener onRangeChangedListener;

	private View mPopAnchoredView = null;
	/**
	 * isFirst stays true until the popups have been opened with showAsDropDown, after which they
	 * are moved with update; isUpperPlaced stops measureWidth from moving the upper thumb once
	 * laid out; isDecelerated selects the slower mapping in computRange.
	 */
	private boolean isFirst = true;
	private boolean isUpperPlaced = false;
	private boolean isDecelerated = false;

	public interface OnRangeChangedListener {
		public void onRangeChanged(float smallrange, float bigrange);
	}

	public RangeSeekBar(Context context) {
		super(context);
		init();
	}

	public RangeSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public void setPopAnchoredView(View anchoredView){
		mPopAnchoredView = anchoredView;
	}

	/**
	 * Converts the dp constants to pixels, creates both thumbs as filled circles, builds the
	 * paints and inflates the popups; every constructor runs it, so paints and popups exist before
	 * any measure, draw or touch.
	 */
	private void init() {
		popNormalYOffset = SizeUtils.dip2px(getContext(), 40);
		popPressedYoffset = SizeUtils.dip2px(getContext(), 31);
		popNormalXOffset = SizeUtils.dip2px(getContext(), 40);
		textColorInPop = getResources().getColor(
				R.color.range_seekbar_text_in_pop);
		textColorOutPop = getResources().getColor(
				R.color.range_seekbar_text_out_pop);
		inRangeColor = getResources().getColor(R.color.range_seekbar_line_in);
		outRangeColor = getResources()
				.getColor(R.color.range_seekbar_line_out);
		textSize = (float) SizeUtils.dip2px(getContext(), 10);
		textMarginBottom = SizeUtils.dip2px(getContext(), 30);
		paddingLeft = SizeUtils.dip2px(getContext(), 20);
		paddingRight = SizeUtils.dip2px(getContext(), 20);
		paddingTop = SizeUtils.dip2px(getContext(), 0);
		paddingBottom = SizeUtils.dip2px(getContext(), 0);

		lineStart = paddingLeft;
		// drawCircle doubles this, so each thumb bitmap is 24dp square, and bmpWidth and bmpHeight
		// come from it.
		int bmpSize = SizeUtils.dip2px(getContext(), 12);

		lowerBmp = drawCircle(bmpSize, textColorOutPop);
		upperBmp = drawCircle(bmpSize, textColorOutPop);

		bmpWidth = upperBmp.getWidth();
		bmpHeight = upperBmp.getHeight();

		lowerCenterX = lineStart;
		int linemarginbottom = SizeUtils.dip2px(getContext(), 5);
		lineHeight = getHeight() - paddingBottom - lowerBmp.getHeight() / 2;

		initPaint();

		initHintPopup();
	}

	private void initPaint() {
		inRangePaint = new Paint();
		inRangePaint.setAntiAlias(true);
		inRangePaint.setStrokeWidth((float) lineWidth);
		inRangePaint.setColor(inRangeColor);

		outRangePaint = new Paint();
		outRangePaint.setAntiAlias(true);
		outRangePaint.setStrokeWidth((float) lineWidth);
		outRangePaint.setColor(outRangeColor);

		bmpPaint = new Paint();
		bmpPaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
		textPaint.setStrokeWidth((float) lineWidth);
	}

	/**
	 * Takes the exact width when given; otherwise asks for room for two thumbs plus padding,
	 * capped by an AT_MOST size. Example: an exact 400px width with 20px padding on each side
	 * gives lineLength 360 and lineEnd 380.
	 */
	private int measureWidth(int widthMeasureSpec) {
		int specMode = MeasureSpec.getMode(widthMeasureSpec);
		int specSize = MeasureSpec.getSize(widthMeasureSpec);
		int result;
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			result = bmpWidth * 2 + paddingLeft + paddingRight;
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		lineLength = result - paddingLeft - paddingRight;
		lineEnd = paddingLeft + lineLength;
		// The upper thumb is placed at the track end only before the first layout. Later
		// measures keep the position the user chose.
		if (!isUpperPlaced) {
			upperCenterX = lineEnd;
		}
		return result;
	}

	/**
	 * EXACTLY yields twice the thumb height; other modes yield thumb height plus top padding,
	 * capped under AT_MOST.
	 */
	private int measureHeight(int heightMeasureSpec) {
		int specMode = MeasureSpec.getMode(heightMeasureSpec);
		int specSize = MeasureSpec.getSize(heightMeasureSpec);
		int result;
		if (specMode == MeasureSpec.EXACTLY) {
			result = 2 * bmpHeight;
		} else {
			result = bmpHeight + paddingTop;
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measuredWidth = measureWidth(widthMeasureSpec);
		int measuredHeight = measureHeight(heightMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	/**
	 * Marks the upper thumb as placed, then on the first layout only shows both popups below the
	 * anchor, offset to each thumb. isFirst is cleared even when no anchor is set, so later
	 * showPop calls take the update path. Exceptions are passed to ExceptionUtil.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		isUpperPlaced = true;
		try{
			if(isFirst){
				if (mPopupL != null && !mPopupL.isShowing()&& mPopAnchoredView != null) {
					mPopupL.showAsDropDown(mPopAnchoredView, lowerCenterX - (bmpWidth/ 2) + popNormalXOffset, popNormalYOffset);
				}

				if (mPopupR != null && !mPopupR.isShowing()&& mPopAnchoredView != null) {
					mPopupR.showAsDropDown(mPopAnchoredView, upperCenterX - (bmpWidth/ 2) + popNormalXOffset, popNormalYOffset);
				}
				isFirst = false;
			}
		}catch(Exception e){
			ExceptionUtil.handleException(e);
		}

	}

	/**
	 * Paints the segment between the thumbs in the in-range colour and the two outer segments in
	 * the out-of-range colour, then draws the thumbs on top so they cover the segment joins.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		bmpWidth = upperBmp.getWidth();
		bmpHeight = upperBmp.getHeight();
		lineHeight = getHeight() - paddingBottom - lowerBmp.getHeight() / 2;

		canvas.drawLine((float) lowerCenterX, (float) lineHeight,
				(float) upperCenterX, (float) lineHeight, inRangePaint);

		canvas.drawLine((float) lineStart, (float) lineHeight,
				(float) lowerCenterX, (float) lineHeight, outRangePaint);

		canvas.drawLine((float) upperCenterX, (float) lineHeight,
				(float) lineEnd, (float) lineHeight, outRangePaint);

		canvas.drawBitmap(lowerBmp, lowerCenterX - bmpWidth / 2, lineHeight
				- bmpHeight / 2, bmpPaint);
		canvas.drawBitmap(upperBmp, upperCenterX - bmpWidth / 2, lineHeight
				- bmpHeight / 2, bmpPaint);

		// At either end of the scale the popup shows a string resource instead of a number; other
		// values are rounded to whole numbers, so 237.6 shows "238".
		String tvl = smallRange == smallValue ? getContext().getString(
				R.string.rangeseekbar_1) : String.format("%.0f", smallRange);
		mPopupTvL.setText(tvl);
		String tvr = bigRange == bigValue ? getContext().getString(
				R.string.rangeseekbar_2) : String.format("%.0f", bigRange);
		mPopupTvR.setText(tvr);
	}

	/**
	 * Inflates the same popup layout twice so each thumb has its own views; the background images
	 * start hidden, and both windows are non-focusable and take no touches, so drags stay with
	 * this view.
	 */
	private void initHintPopup() {
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = layoutInflater.inflate(R.layout.seekbar_popup, null);
		// Measuring with 0 specs (UNSPECIFIED) lets the content take its natural size before the
		// window wraps it.
		contentView.measure(0, 0);
		mPopupTvL = (TextView) contentView.findViewById(R.id.text);
		mPopupTvL.setTextColor(textColorOutPop);
		mPopupIvL = (ImageView) contentView.findViewById(R.id.bg);
		mPopupIvL.setVisibility(View.GONE);
		int heightMeasureSpec = 0;
		int widthMeasureSpec = 0;
		mPopupL = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		mPopupL.setTouchable(false);
		mPopupL.setOutsideTouchable(false);

		View contentView2 = layoutInflater.inflate(R.layout.seekbar_popup,
				null);
		contentView2.measure(widthMeasureSpec, heightMeasureSpec);
		mPopupTvR = (TextView) contentView2.findViewById(R.id.text);
		mPopupTvR.setTextColor(textColorOutPop);
		mPopupIvR = (ImageView) contentView2.findViewById(R.id.bg);
		mPopupIvR.setVisibility(View.GONE);
		mPopupR = new PopupWindow(contentView2, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		mPopupR.setTouchable(false);
		mPopupR.setOutsideTouchable(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Touches more than half a thumb above or below the track are refused; returning false
			// on ACTION_DOWN also stops the rest of that gesture from reaching this view.
			if (Math.abs(event.getY() - lineHeight) > bmpHeight / 2) {
				return false;
			}
			// A press within half a thumb width of a centre starts a drag of that thumb and
			// highlights its popup; if the thumbs overlap, both can be armed at once.
			if (Math.abs(x - lowerCenterX) < bmpWidth / 2) {
				mPopupIvL.setVisibility(View.VISIBLE);
				mPopupTvL.setTextColor(textColorInPop);
				isLowerMoving = true;
			}
			if (Math.abs(x - upperCenterX) < bmpWidth / 2) {
				mPopupIvR.setVisibility(View.VISIBLE);
				mPopupTvR.setTextColor(textColorInPop);
				isUpperMoving = true;
			}
			// Tapping the track left of the lower thumb or right of the upper thumb jumps that
			// thumb to the finger; taps between the thumbs move neither.
			if (x >= lineStart && x <= (lowerCenterX - bmpWidth / 2)) {
				lowerCenterX = (int) x;
				updateRange();
				postInvalidate();
			}
			if (x <= lineEnd && x >= (upperCenterX + bmpWidth / 2)) {
				upperCenterX = (int) x;
				updateRange();
				postInvalidate();
			}

			break;
		case MotionEvent.ACTION_MOVE:
			// The lower thumb must stay at least one thumb width left of the upper one and not
			// left of lineStart; moves outside these bounds are ignored, leaving the thumb at its
			// last accepted spot. Example: with a 24px thumb and the upper centre at 300, the
			// lower thumb cannot reach 276 or beyond.
			if (isLowerMoving && x >= lineStart
					&& (x) < upperCenterX - bmpWidth) {
				lowerCenterX = (int) x;
				// During a drag the popup follows its thumb at the pressed Y offset.
				mPopupL.update(mPopAnchoredView,
						lowerCenterX - (bmpWidth / 2) + popNormalXOffset,
						popPressedYoffset, -1, -1);

				updateRange();
				postInvalidate();
			}
			if (isUpperMoving && x > lowerCenterX + bmpWidth
					&& x < lineEnd) {
				upperCenterX = (int) x;
				mPopupR.update(mPopAnchoredView,
						upperCenterX - (bmpWidth / 2) + popNormalXOffset,
						popPressedYoffset, -1, -1);

				updateRange();
				postInvalidate();
			}
			break;
		// On release both popups return to the resting offset and lose the pressed styling.
		case MotionEvent.ACTION_UP:
			mPopupR.update(mPopAnchoredView,
					upperCenterX - (bmpWidth / 2) + popNormalXOffset,
					popNormalYOffset, -1, -1);
			mPopupL.update(mPopAnchoredView,
					lowerCenterX - (bmpWidth / 2) + popNormalXOffset,
					popNormalYOffset, -1, -1);
			isLowerMoving = false;
			isUpperMoving = false;

			mPopupIvL.setVisibility(View.GONE);
			mPopupIvR.setVisibility(View.GONE);
			mPopupTvL.setTextColor(textColorOutPop);
			mPopupTvR.setTextColor(textColorOutPop);

			postInvalidate();
			break;
		}
		return true;
	}

	public void setDecelerated(boolean decelerated) {
		isDecelerated = decelerated;
	}

	/**
	 * Maps a pixel position to a value linearly; positions within 5px of either end snap to
	 * smallValue or bigValue. Example with range 0..1000, lineStart 20 and lineLength 360:
	 * position 200 gives 180*1000/360 = 500, while decelerated position 110 gives 0.2*90*1000/360
	 * = 50.
	 */
	private float computRange(float position) {
		if (position < lineStart + 5) {
			return smallValue;
		}
		if (position > lineStart + lineLength - 5) {
			return bigValue;
		}
		float interval, distance, currentrage;
		if (isDecelerated) {
			// in the first half of the line the value grows at a fifth of the normal rate
			if ((position - lineStart) / lineLength < 0.5) {
				distance = (float) ((position - lineStart) * (bigValue - smallValue));
				interval = (float) 0.2 * distance;

			} else {
				distance = (position - lineStart) * (bigValue - smallValue);
				interval = distance;

			}
			currentrage = interval / lineLength + smallValue;
			return currentrage;
		} else {
			distance = (position - lineStart) * (bigValue - smallValue);
			interval = distance;
			currentrage = interval / lineLength + smallValue;
			return currentrage;
		}

	}

	/**
	 * Recomputes both values from the thumb centres and notifies the listener after every accepted
	 * move, so the listener can get many calls during one drag.
	 */
	private void updateRange() {
		smallRange = computRange(lowerCenterX);
		bigRange = computRange(upperCenterX);
		if (onRangeChangedListener != null) {
			onRangeChangedListener.onRangeChanged(smallRange, bigRange);
		}
	}

	public void setOnRangeChangedListener(
			OnRangeChangedListener onRangeChangedListener) {
		this.onRangeChangedListener = onRangeChangedListener;
	}

	/**
	 * Draws a filled 360-degree arc in a bitmap twice the given size, so size acts as the circle's
	 * radius.
	 */
	private Bitmap drawCircle(int size, int color) {
		Bitmap bitmap = Bitmap.createBitmap(size * 2, size * 2,
				Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		RectF rect = new RectF(0, 0, size * 2, size * 2);
		paint.setColor(color);
		mCanvas.drawArc(rect, 0, 360, true, paint);
		return bitmap;
	}

	public void showPop(){
		showPop(0);
	}

	/**
	 * Before the first show it opens both popups below the anchor; afterwards it only repositions
	 * them, with yOffset added to the resting offset. Nothing is done for a popup while no anchor
	 * is set.
	 */
	public void showPop(int yOffset) {
		try{
			if(!isFirst){
				if (mPopupL != null && mPopAnchoredView != null) {
					mPopupL.update(mPopAnchoredView, lowerCenterX - (bmpWidth / 2) + popNormalXOffset, popNormalYOffset + yOffset, -1, -1);
				}
				if (mPopupR != null && mPopAnchoredView != null) {
					mPopupR.update(mPopAnchoredView, upperCenterX - (bmpWidth / 2) + popNormalXOffset, popNormalYOffset + yOffset, -1, -1);
				}
			}else{
				if (mPopupL != null && !mPopupL.isShowing()&& mPopAnchoredView != null) {
					mPopupL.showAsDropDown(mPopAnchoredView, lowerCenterX - (bmpWidth/ 2) + popNormalXOffset, popNormalYOffset + yOffset);
				}

				if (mPopupR != null && !mPopupR.isShowing()&& mPopAnchoredView != null) {
					mPopupR.showAsDropDown(mPopAnchoredView, upperCenterX - (bmpWidth/ 2) + popNormalXOffset, popNormalYOffset + yOffset);
				}
				isFirst = false;
			}
		}catch(Exception e){
			ExceptionUtil.handleException(e);
		}

	}

	/**
	 * Hides both popups and sets isFirst, so the next showPop opens them again instead of just
	 * moving them.
	 */
	public void dismissPop(){
		if(mPopupL != null && mPopupL.isShowing()) mPopupL.dismiss();
		if(mPopupR != null && mPopupR.isShowing()) mPopupR.dismiss();
		isFirst = true;
	}

	/**
	 * Returns the thumbs to the track ends from the last measure, so updateRange reports
	 * smallValue and bigValue, and clears any drag state. The popups are placed at the pressed Y
	 * offset.
	 */
	public void reset(){
		upperCenterX = lineEnd;
		lowerCenterX = lineStart;

        mPopupR.update(mPopAnchoredView, upperCenterX - (bmpWidth / 2) + popNormalXOffset, popPressedYoffset, -1, -1);
        updateRange();
	    postInvalidate();

		mPopupL.update(mPopAnchoredView, lowerCenterX - (bmpWidth / 2) + popNormalXOffset, popPressedYoffset, -1, -1);
		updateRange();
		postInvalidate();

		isLowerMoving = false;
		isUpperMoving = false;

		mPopupIvL.setVisibility(View.GONE);
		mPopupIvR.setVisibility(View.GONE);
		mPopupTvL.setTextColor(textColorOutPop);
		mPopupTvR.setTextColor(textColorOutPop);
	}
}
