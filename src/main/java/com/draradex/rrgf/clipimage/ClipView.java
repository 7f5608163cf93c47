/*
 * Draws the crop frame: a translucent black mask over everything outside a centred select_rect_w
 * by select_rect_h rectangle, plus a 2-pixel white outline on it. The size fields are static, so
 * every ClipView shares them; the one- and two-argument constructors reset them to screen width by
 * 180 dp, and setWidthAndHeight overrides them and redraws.
 */
package com.draradex.rrgf.clipimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.commonutil.viewutil.SizeUtils;

/**
 * 裁剪边框
 */
public class ClipView extends View {

	/**
	 * Left margin of the frame, recomputed on every draw; it stays 0 until the first onDraw.
	 */
	public int BORDERDISTANCE = 0; 
	private Paint mPaint;
	public static int select_rect_w;
	public static int select_rect_h;

	public ClipView(Context context) {
		this(context, null);
	}

	public ClipView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		
		select_rect_w = MeasureUtils.getScreenWidth(getContext());
		select_rect_h = SizeUtils.dip2px(getContext(), 180);
	}

	public ClipView(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		mPaint = new Paint();
	}
	
	public void setWidthAndHeight(int width ,int height){
		select_rect_w = width;
		select_rect_h = height; 
		
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = this.getWidth();
		int height = this.getHeight();
		// For a 1080 by 1920 view and an 800 by 360 frame this gives 140, and the frame spans rows
		// (1920 − 360) / 2 = 780 to 1140.
		BORDERDISTANCE = (width-select_rect_w)/2;
		mPaint.setColor(0xaa000000);
		// 上
		canvas.drawRect(0, 0, width, (height - select_rect_h) / 2, mPaint);
		// 下
		canvas.drawRect(0, (height + select_rect_h) / 2, width, height, mPaint);
		// 左
		canvas.drawRect(0, (height - select_rect_h) / 2, BORDERDISTANCE, (height + select_rect_h) / 2, mPaint);
		// 右
		canvas.drawRect(BORDERDISTANCE + select_rect_w, (height - select_rect_h) / 2, width, (height + select_rect_h) / 2, mPaint);

		// 四条边
		mPaint.setColor(0xffffffff);
		mPaint.setStrokeWidth(2);
		// 上
		canvas.drawLine(BORDERDISTANCE, (height - select_rect_h) / 2, width - BORDERDISTANCE, (height - select_rect_h) / 2, mPaint);
		// 下
		canvas.drawLine(BORDERDISTANCE, (height + select_rect_h) / 2, width - BORDERDISTANCE, (height + select_rect_h) / 2, mPaint);
		// 左
		canvas.drawLine(BORDERDISTANCE, (height - select_rect_h) / 2, BORDERDISTANCE, (height + select_rect_h) / 2, mPaint);
		// 右
		canvas.drawLine(width - BORDERDISTANCE, (height - select_rect_h) / 2, width - BORDERDISTANCE, (height + select_rect_h) / 2, mPaint);

	}

}
