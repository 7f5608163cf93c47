/*
 * A circular gauge made of an inner CircleView, which draws a progress arc and the remaining
 * background ring, with two TextViews inflated on top of it for a ratio line and a capacity line.
 * The outer class only forwards setters: widths, color and progress go to the CircleView, and
 * texts and sizes go to the TextViews. Both the outer constructor and CircleView read the same
 * efficiency attributes from the layout, each taking the indices it needs. Progress set through
 * setRatio is either animated from zero or applied at once, depending on the animation flag.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.nineoldandroids.animation.FloatEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * 能效仪表
 * <p/>
 * 功能：该仪表支持动画，支持单独设置进度圆环的颜色，
 * 支持在进度圆环内部显示两个文本。可自定义的属性：
 * textSize1：圆环内第一个文本的字体大小
 * textSize2：圆环内第二个文本的字体大小
 * arcWidth: 圆环宽度
 * ringWidth: 背景圆环宽度
 * arcColor: 圆环颜色
 * ringColor: 背景圆环颜色
 * 使用说明：在xml 中布局如果设置了固定的长宽则可以完美显示文字
 * 如果长宽不设置(使用WRAP_CONTENT or MATCH_PARENT)则需要将自定义属性中的textSize1和textSize2设置合适的值才能完美显示文字
 */
public class EfficiencyInstrument extends FrameLayout {


    private CircleView mCircleView;
    private TextView mTvRatio;
    private TextView mTvCapacity;

    public EfficiencyInstrument(Context context) {
        this(context, null);
    }

    /**
     * The circle is added first so the inflated text layout, attached to this FrameLayout, is
     * stacked above it. inflate with attachToRoot true returns this view, so findViewById searches
     * the whole gauge.
     */
    public EfficiencyInstrument(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        mCircleView = new CircleView(getContext(), attrs);
        addView(mCircleView);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.instrument_inner_layout, this, true);
        mTvRatio = (TextView) view.findViewById(R.id.tvRatio);
        mTvCapacity = (TextView) view.findViewById(R.id.tvCapacity);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
        mTvRatio.setTypeface(typeface);
        mTvCapacity.setTypeface(typeface);

        // Indices 5 and 6 hold the two text sizes in pixels, with 16 and 8 px as defaults when the
        // layout sets none.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.efficiency, 0, 0);
        try {
            mTvRatio.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(5, 16));
            mTvCapacity.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(6, 8));
        } finally {
            typedArray.recycle();
        }
    }

    public void setRingWidth(int width) {
        mCircleView.setRingWidth(width);
    }

    public void setArcWidth(int width) {
        mCircleView.setArcWidth(width);
    }

    public void setArcColor(int color) {
        mCircleView.setArcColor(color);
    }

    /**
     * Routes through setCircleProgress, so whether the arc animates depends on the flag set by
     * enableAnimation or by the layout.
     */
    public void setRatio(float ratio) {
        mCircleView.setCircleProgress(ratio);
    }

    public void setText1(String txt) {
        mTvRatio.setText(txt);
    }

    public void setText1(SpannableStringBuilder builder){
        mTvRatio.setText(builder);
    }

    public void setText2(String txt) {
        mTvCapacity.setText(txt);
    }

    public void setText2(CharSequence seq){
        mTvCapacity.setText(seq);
    }

    /**
     * Sizes set here are in sp, unlike the layout attributes, which are applied in pixels.
     */
    public void setTextSize1(int size) {
        mTvRatio.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextSize2(int size) {
        mTvCapacity.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void enableAnimation(boolean enable) {
        mCircleView.setAnimationable(enable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCircleView.draw(canvas);
    }

    /**
     * 需要绘制的角度
     * ratio = 0.5; 就是画180度
     */
    public class CircleView extends View {

        private final int DEFALUT_RING_COLOR = Color.parseColor("#ffe8e8e8");
        private final int DEFALUT_ARC_COLOR = Color.parseColor("#ff1782dd");

        private final int DEFALUT_RING_STROKE_WIDTH = 7;
        private final int DEFALUT_ARC_STROKE_WIDTH = 4;

        private Paint mPaintForRing;
        private Paint mPaintForArc;
        private float ratio;

        private int viewWidth;
        private int viewHeight;

        /**
         * Drawing bounds for both arcs; built in onMeasure, or lazily in onDraw if no measure pass
         * produced one.
         */
        RectF rectf;

        private boolean animationAble;

        /**
         * Attribute indices are 2 for the animation flag (default true), 4 for ring width, 1 for
         * arc width, 0 for arc color and 3 for ring color. initPaint must run first because the
         * width and color calls write into its paints.
         */
        public CircleView(Context context,AttributeSet attrs){
            super(context, attrs);
            initPaint();

            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.efficiency, 0, 0);
            try {
                animationAble = typedArray.getBoolean(2, true);
                setRingWidth(typedArray.getDimensionPixelOffset(4, DEFALUT_RING_STROKE_WIDTH));
                setArcWidth(typedArray.getDimensionPixelOffset(1, DEFALUT_ARC_STROKE_WIDTH));
                mPaintForArc.setColor(typedArray.getColor(0, DEFALUT_ARC_COLOR));
                mPaintForRing.setColor(typedArray.getColor(3, DEFALUT_RING_COLOR));
            } finally {
                typedArray.recycle();
            }
        }


        /**
         * Also the property setter that the ObjectAnimator in setCircleProgress finds by the name
         * "ratio", so it runs on every animation frame. Below 0.2 the arc uses the red color
         * resource, otherwise the blue one. An animation to 0.5 therefore starts red and switches
         * to blue once the bouncing value passes 0.2.
         */
        public void setRatio(float ratio) {
            if (ratio < 0.2) {
                this.setArcColor(getResources().getColor(R.color.arc_color_red));
            } else if (ratio >= 0.2) {
                this.setArcColor(getResources().getColor(R.color.arc_color_blue));
            }
            this.ratio = ratio;
            invalidate();
        }

        public void setRingWidth(int width) {
            mPaintForRing.setStrokeWidth(width);
        }

        public void setArcWidth(int width) {
            mPaintForArc.setStrokeWidth(width);
        }

        public void setArcColor(int color) {
            mPaintForArc.setColor(color);
        }

        public void setCircleProgress(float ratio) {
            if (animationAble) {
                // Always animates from 0 to the target over 2000 ms with a bounce, so each call
                // restarts from an empty ring rather than from the current value.
                ValueAnimator animator = ObjectAnimator.ofFloat(this, "ratio", 0, ratio);
                animator.setEvaluator(new FloatEvaluator());
                animator.setInterpolator(new BounceInterpolator());
                animator.setDuration(2000);
                animator.start();
            } else {
                setRatio(ratio);
            }
        }

        public void setAnimationable(boolean animationAble) {
            this.animationAble = animationAble;
        }

        private void initPaint() {
            mPaintForRing = new Paint();
            mPaintForRing.setAntiAlias(true);
            mPaintForRing.setStrokeWidth(DEFALUT_RING_STROKE_WIDTH);
            mPaintForRing.setStyle(Paint.Style.STROKE);
            mPaintForRing.setColor(DEFALUT_RING_COLOR);

            mPaintForArc = new Paint();
            mPaintForArc.setAntiAlias(true);
            mPaintForArc.setStrokeWidth(DEFALUT_ARC_STROKE_WIDTH);
            mPaintForArc.setStyle(Paint.Style.STROKE);
            mPaintForArc.setColor(DEFALUT_ARC_COLOR);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The rect is inset by the default ring width of 7 px, not the configured one; for a
            // 200 x 200 view it is (7, 7, 193, 193). Heights of 1000 or more keep the previous
            // rect.
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // 每次测得合理高度时确定绘制区域
            if (viewHeight < 1000) {
                rectf = new RectF(DEFALUT_RING_STROKE_WIDTH, DEFALUT_RING_STROKE_WIDTH, viewWidth - DEFALUT_RING_STROKE_WIDTH, viewHeight - DEFALUT_RING_STROKE_WIDTH);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (rectf == null) {
                rectf = new RectF(DEFALUT_RING_STROKE_WIDTH, DEFALUT_RING_STROKE_WIDTH, viewWidth - DEFALUT_RING_STROKE_WIDTH, viewHeight - DEFALUT_RING_STROKE_WIDTH);
            }
            // Values above 1 are clamped so the arc never exceeds a full turn; the stored field is
            // changed as well.
            if (ratio > 1){
                this.ratio = 1;
            }
            // Both arcs start at the top (-90 degrees). The progress arc sweeps clockwise by ratio
            // * 360 and the ring sweeps counterclockwise over the rest, so for ratio 0.25 the arc
            // covers 90 degrees and the ring the remaining 270.
            canvas.drawArc(rectf, -90, ratio * 360, false, mPaintForArc);
            canvas.drawArc(rectf, -90, -360 * (1 - ratio), false, mPaintForRing);
        }
    }
}
