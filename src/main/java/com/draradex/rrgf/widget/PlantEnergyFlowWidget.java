/*
 * Draws an animated diagram of five dashed routes around a central image, with each route's look
 * set by one of five statuses. A caller passes the statuses to updateFlowStatus, which stores
 * them, asks for a new layout and restarts a Handler loop. onLayout fixes the corner and centre
 * points on the first layout, then rebuilds the route paths and arrow matrices from the statuses.
 * Every 25 ms the UpdateRunnable shifts the dash phase of flowing routes, picks each paint's color
 * and invalidates, so onDraw strokes the paths and draws the arrow and centre bitmaps. The paths,
 * paints, phases and matrices are parallel arrays indexed by route, and detaching from the window
 * stops the loop.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.dorvovel.home.R;
import com.draradex.commonutil.viewutil.SizeUtils;

/**
 * Description:电站能量流动
 */
public class PlantEnergyFlowWidget extends View {
    //    数据状态:流入进来,流出去,不流动,禁止流动,隐藏
    public enum FlowStatus {
        /**
         * IN and OUT animate the dashes in opposite directions and draw an arrow, STATIC keeps
         * blue dashes still with no arrow, and DISABLE keeps them still in grey. HIDE drops the
         * route's paint so nothing is stroked, and hiding route 1 or 2 also changes the shape of
         * the other routes.
         */
        IN, OUT, STATIC, DISABLE, HIDE
    }

    /**
     * Delay in milliseconds between animation ticks, so at most 40 ticks a second, each moving a
     * flowing dash by at least one pixel.
     */
    private final int UPDATE_INVERTAL = 25;
    private final int FLOW_COLOR = Color.parseColor("#ff0083ff");
    private final int DISABLE_COLOR = Color.parseColor("#ffc3c3c3");
    //        底部为画箭头预留的高度
    private final float INTERVAL_HEIGHT;
    //        流动路线的宽度
    private final int STROKE_WIDTH;
    //        流动间隔的实线线长度,虚线模拟波动
    private final float DASH_ON;
    //        流动间隔的虚线线长度,虚线模拟波动
    private final float DASH_OFF;
    //        拐角圆弧半径
    private final int PATH_CORNER_RADIUS;
    //        中心框与连接线间的间隙
    private final int POINT_PADDING;
    //        拐角弧度
    private final CornerPathEffect cornerPathEffect;
    //        流动框中心图片半径
    private final float mCenterRadius;
    //        流动框的中图片
    private final Bitmap mCenterBitmap;
    //        小箭头宽度的一半
    private final float mArrowHalfWith;
    //        小箭头高度的一半
    private final float mArrowHalfHeight;
    //        小箭头
    private final Bitmap mArrowBitmap;
    //        背景路线
    private Path[] mPaths = new Path[5];
    //        画笔
    private Paint[] mPathPaints = new Paint[5];
    //        当前虚线路线偏移
    private int[] mPathPhasees = new int[5];
    //    箭头变换矩阵
    private Matrix[] mArrowMatrixs = new Matrix[5];
    //    各级流动状态
    private FlowStatus[] mFlowStatuses;
    //    View的宽高
    private int mWidth, mHeight;
    //    刷新的Handler
    private Handler mHandler;
    //    上方拐角路线的点
    private PointF mPTL1, mPTL2, mPTL3, mPTR1, mPTR2, mPTR3;
    //    中线路线的点
    private PointF mLCenter, mLCenterN, mRCenter, mRCenterN, mTCenter, mTCenterN, mBCenter, mBCenterN, mBCenterP;
    //    下方拐角路线的点
    private PointF mPBL1, mPBL2, mPBL3, mPBR1, mPBR2, mPBR3;
    //    刷新Runnable
    private UpdateRunnable mUpdateRunnable;
    //        画箭头的画笔
    private final Paint mArrowPaint;

    /**
     * Sizes come from SizeUtils.dip2px, and both bitmaps are decoded once here. All routes start
     * with a blue dashed paint, but nothing animates until updateFlowStatus supplies statuses and
     * starts the Handler.
     */
    public PlantEnergyFlowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Above LOLLIPOP_MR1 the gap is positive and PATH_CORNER_RADIUS is 0, so arrows get no
        // offset. Older levels use a negative gap, which makes the route ends reach further toward
        // the centre, and shift arrows by PATH_CORNER_RADIUS. Both branches round corners with the
        // same dip2px(10) CornerPathEffect.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            POINT_PADDING = SizeUtils.dip2px(context, 3);//中心框与连接线间的间隙
            PATH_CORNER_RADIUS = 0;
            cornerPathEffect = new CornerPathEffect(SizeUtils.dip2px(context, 10));//拐角弧度
        } else {
            POINT_PADDING = SizeUtils.dip2px(context, -5);
            PATH_CORNER_RADIUS = SizeUtils.dip2px(context, 10);//拐角大小
            cornerPathEffect = new CornerPathEffect(PATH_CORNER_RADIUS);
        }
        DASH_ON = SizeUtils.dip2px(context, 2);
        DASH_OFF = SizeUtils.dip2px(context, 1);
        STROKE_WIDTH = SizeUtils.dip2px(context, 2);
        INTERVAL_HEIGHT = SizeUtils.dip2px(context, 40);
        mArrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_flow_arrow);
        // Integer division happens before the float store, so a 25-pixel-wide arrow gives 12 and
        // odd sizes sit half a pixel off centre.
        mArrowHalfWith = mArrowBitmap.getWidth() / 2;
        mArrowHalfHeight = mArrowBitmap.getHeight() / 2;
        mCenterBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_flow_center);
        // Only the width is read, and onDraw uses this radius for both the x and y offsets. It
        // also sets the gap the routes leave around the centre.
        mCenterRadius = mCenterBitmap.getWidth() / 2;
        mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
//        初始化画笔
        for (int i = 0; i < mPathPaints.length; i++) {
            // Each route gets its own paint so it can carry its own color and dash phase. HIDE
            // later nulls an entry, and the runnable recreates it when needed.
            mPathPaints[i] = createPathPaint();
        }
        mUpdateRunnable = new UpdateRunnable();
    }

    /**
     * 创建正常样式的画笔
     */
    private Paint createPathPaint() {
        // Builds a blue stroke that draws DASH_ON, skips DASH_OFF and starts at phase 0.
        // ComposePathEffect rounds the corners with the inner cornerPathEffect first, then dashes
        // the result.
        Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint.setStyle(Paint.Style.STROKE);//只画路线
        pathPaint.setStrokeWidth(STROKE_WIDTH);//路线宽度
        pathPaint.setColor(FLOW_COLOR);//默认蓝色
        DashPathEffect linePathEffect = new DashPathEffect(new float[]{DASH_ON, DASH_OFF}, 0);//虚线实线的长度,当走动时从哪个位置开始
        pathPaint.setPathEffect(new ComposePathEffect(linePathEffect, cornerPathEffect));
        return pathPaint;
    }

    /**
     * One tick of the animation: it updates each route's paint from mFlowStatuses, requests a
     * redraw and reposts itself, so it runs until the Handler's callbacks are removed. It relies
     * on mFlowStatuses being set, which updateFlowStatus does before posting it.
     */
    public class UpdateRunnable implements Runnable {

        @Override
        public void run() {
            if (mPaths == null) {
                mHandler.postDelayed(mUpdateRunnable, UPDATE_INVERTAL);
                return;
            }

            for (int i = 0; i < mPathPhasees.length; i++) {
                // mPathPhasees and mFlowStatuses both hold five entries, so index i names the same
                // route in each.
                switch (mFlowStatuses[i]) {
                    case IN://流入
                        // DASH_ON / 4 is truncated to an int step of at least 1, so the dash keeps
                        // moving even when DASH_ON is below 4. With 2dp at density 3, DASH_ON is 6
                        // and the phase drops by 1 each tick. The growing phase moves the dash
                        // pattern along the path.
                        mPathPhasees[i] -= Math.max(1, (int) (DASH_ON / 4));
                        // A new DashPathEffect is built on each tick because its phase is fixed
                        // when it is constructed.
                        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{DASH_ON, DASH_OFF}, mPathPhasees[i]);
                        if (mPathPaints[i] == null) {
                            mPathPaints[i] = createPathPaint();
                        }
                        mPathPaints[i].setColor(FLOW_COLOR);
                        mPathPaints[i].setPathEffect(new ComposePathEffect(dashPathEffect, cornerPathEffect));
                        break;
                    case OUT://流出去
                        // OUT raises the phase, the opposite of IN, so the dashes travel toward
                        // the path's start, which is the route's outer end. With DASH_ON of 6 the
                        // step is 1, so after 40 ticks, about one second, the phase has moved 40
                        // pixels.
                        mPathPhasees[i] += Math.max(1, (int) (DASH_ON / 4));
                        dashPathEffect = new DashPathEffect(new float[]{DASH_ON, DASH_OFF}, mPathPhasees[i]);
                        if (mPathPaints[i] == null) {
                            mPathPaints[i] = createPathPaint();
                        }
                        mPathPaints[i].setColor(FLOW_COLOR);
                        mPathPaints[i].setPathEffect(new ComposePathEffect(dashPathEffect, cornerPathEffect));
                        break;
                    // STATIC only restores the color and keeps the last path effect, so the dashes
                    // freeze where they were. A route that was hidden gets a fresh paint at phase
                    // 0.
                    case STATIC://不流动
                        if (mPathPaints[i] == null) {
                            mPathPaints[i] = createPathPaint();
                        }
                        mPathPaints[i].setColor(FLOW_COLOR);
                        break;
                    case DISABLE://禁止流动
                        if (mPathPaints[i] == null) {
                            mPathPaints[i] = createPathPaint();
                        }
                        // The grey color is set back to FLOW_COLOR when the route later goes to
                        // IN, OUT or STATIC.
                        mPathPaints[i].setColor(DISABLE_COLOR);
                        // The phase is reapplied without being advanced, so a disabled route shows
                        // still dashes at the position it last reached.
                        dashPathEffect = new DashPathEffect(new float[]{DASH_ON, DASH_OFF}, mPathPhasees[i]);
                        mPathPaints[i].setPathEffect(new ComposePathEffect(dashPathEffect, cornerPathEffect));
                        break;
                    case HIDE:
                        // With no paint, onDraw skips the route. When the status leaves HIDE a new
                        // paint is created, while mPathPhasees keeps its old value.
                        mPathPaints[i] = null;
                        break;
                    default:
                        break;
                }
            }
            // The dirty area spans the full measured height, because mHeight leaves out the
            // INTERVAL_HEIGHT strip where route 4 and its arrow are drawn.
            PlantEnergyFlowWidget.this.postInvalidate(0, 0, mWidth, mHeight + (int) INTERVAL_HEIGHT);
            // Reposting keeps the loop alive. Only removeCallbacksAndMessages, in updateFlowStatus
            // or onDetachedFromWindow, stops it.
            mHandler.postDelayed(mUpdateRunnable, UPDATE_INVERTAL);
        }
    }

    /**
     * 更新View状态
     */
    public void updateFlowStatus(FlowStatus... fs) throws IllegalArgumentException {
        // Exactly five non-null statuses are required, one per route: in the default shape
        // top-left, top-right, bottom-left, bottom-right and the lower centre leg. The array
        // reference is stored as passed.
        if (fs == null || fs.length != 5) {
            throw new IllegalArgumentException("flow status is error");
        }
        for (FlowStatus status : fs) {
            if (status == null) {
                throw new IllegalArgumentException("flow status is error");
            }
        }
        mFlowStatuses = fs;
        // The layout pass reaches onLayout, which rebuilds paths and arrows for the new statuses
        // through updateUi.
        requestLayout();
        if (mHandler == null) {
            // The Handler is created on the calling thread, so the first call must come from a
            // thread with a Looper, normally the main thread, and every tick then runs on that
            // thread.
            mHandler = new Handler();
        }
        // Clearing pending posts before posting again keeps a single tick chain. Without it, each
        // call would add another chain and the dashes would speed up.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(mUpdateRunnable);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Geometry is computed only on the first layout. Later layouts, even after a size change,
        // reuse these points and only rebuild the paths.
        if (mPTL1 == null) {
            int pl = getPaddingLeft();
            int pr = getPaddingRight();
            int pt = getPaddingTop();
            int pb = getPaddingBottom();
            mWidth = getMeasuredWidth();
            // For example, a measured height of 320 with a 120-pixel INTERVAL_HEIGHT gives a
            // drawing height of 200 above the arrow strip.
            mHeight = getMeasuredHeight() - (int) INTERVAL_HEIGHT;//要腾出空间画箭头
            // With mHeight 200 and mCenterRadius 30 this is 85, so the top corner routes turn at y
            // 85 and the bottom ones at 200 - 85 = 115.
            float middleHeight = (mHeight - mCenterRadius) / 2;//中间框分割线位置

            // This is how far each corner route reaches in from its side. With width 300,
            // mCenterRadius 30, POINT_PADDING 9 and zero padding it is (300 - 60 - 18) / 2 = 111.
            // The left legs then end at x 111 and the right legs at 189, leaving 78 pixels for the
            // centre image and its gaps.
            float baseX = (mWidth - mCenterRadius * 2 - POINT_PADDING * 2 - pl - pb) / 2;

            mPTL1 = new PointF(pl, pt);
            mPTL2 = new PointF(pl, middleHeight);
            mPTL3 = new PointF(pl + baseX, middleHeight);

            mPTR1 = new PointF(mWidth - pr, pt);
            mPTR2 = new PointF(mWidth - pr, middleHeight);
            mPTR3 = new PointF(mWidth - baseX - pr, middleHeight);

            mPBL1 = new PointF(pl, mHeight - pb);
            mPBL2 = new PointF(pl, mHeight - middleHeight);
            mPBL3 = new PointF(pl + baseX, mHeight - middleHeight);

            mPBR1 = new PointF(mWidth - pr, mHeight - pb);
            mPBR2 = new PointF(mWidth - pr, mHeight - middleHeight);
            mPBR3 = new PointF(mWidth - baseX - pr, mHeight - middleHeight);

            mTCenter = new PointF(mWidth / 2, pt);//上-中
            // This point ends the top vertical route above the centre image. With zero padding and
            // the numbers above it is (200 - 60 - 18) / 2 = 61, the same as mHeight / 2 -
            // mCenterRadius - POINT_PADDING.
            mTCenterN = new PointF(mWidth / 2, pt + (mHeight - mCenterRadius * 2 - POINT_PADDING * 2 - pb - pt) / 2);

            mBCenter = new PointF(mWidth / 2, mHeight - pb);//下-中
            // This is the outer end of route 4, INTERVAL_HEIGHT below the content bottom inside
            // the reserved strip.
            mBCenterP = new PointF(mWidth / 2, mHeight - pb + INTERVAL_HEIGHT);//下-中偏移
            // This mirrors mTCenterN below the centre image: 100 + 30 + 9 = 139 with the same
            // numbers. Route 4 ends here, and so does route 3 when route 2 is hidden.
            mBCenterN = new PointF(mWidth / 2, mHeight / 2 + mCenterRadius + POINT_PADDING);

            mLCenter = new PointF(pl, mHeight / 2);//左-中
            mLCenterN = new PointF(pl + baseX, mHeight / 2);

            mRCenter = new PointF(mWidth - pr, mHeight / 2);//右-中
            mRCenterN = new PointF(mWidth - baseX - pr, mHeight / 2);
        }
        // Runs on every layout, so a status change that arrives through requestLayout rebuilds the
        // paths even though the points stay fixed.
        updateUi();
    }

    /**
     * 根据流动状态更新路线
     */
    private void updateUi() {
        // Layout can come before updateFlowStatus. With no statuses nothing is built, and onDraw
        // finds null paths and matrices and draws only the centre image.
        if (mFlowStatuses == null) {
            return;
        }
        //重置路线
        for (int i = 0; i < mPaths.length; i++) {
            // Paths nulled for a hidden route on an earlier pass are recreated here, so a route
            // that leaves HIDE gets its line back.
            if (mPaths[i] == null) {
                mPaths[i] = new Path();
            } else {
                mPaths[i].reset();
            }
        }

        // With both top-right and bottom-left shown there are four L-shaped routes. Each runs from
        // an outer corner along its side to the middle band, then inward to the centre gap.
        if (mFlowStatuses[1] != FlowStatus.HIDE && mFlowStatuses[2] != FlowStatus.HIDE) {
            mPaths[0].moveTo(mPTL1.x, mPTL1.y);
            mPaths[0].lineTo(mPTL2.x, mPTL2.y);
            mPaths[0].lineTo(mPTL3.x, mPTL3.y);

            mPaths[1].moveTo(mPTR1.x, mPTR1.y);
            mPaths[1].lineTo(mPTR2.x, mPTR2.y);
            mPaths[1].lineTo(mPTR3.x, mPTR3.y);

            mPaths[2].moveTo(mPBL1.x, mPBL1.y);
            mPaths[2].lineTo(mPBL2.x, mPBL2.y);
            mPaths[2].lineTo(mPBL3.x, mPBL3.y);

            mPaths[3].moveTo(mPBR1.x, mPBR1.y);
            mPaths[3].lineTo(mPBR2.x, mPBR2.y);
            mPaths[3].lineTo(mPBR3.x, mPBR3.y);
        } else if (mFlowStatuses[1] == FlowStatus.HIDE) {
            mPaths[0].moveTo(mTCenter.x, mTCenter.y);
            mPaths[0].lineTo(mTCenterN.x, mTCenterN.y);
            mPaths[1] = null;
            mPaths[2].moveTo(mPBL1.x, mPBL1.y);
            mPaths[2].lineTo(mLCenter.x, mLCenter.y);
            mPaths[2].lineTo(mLCenterN.x, mLCenterN.y);

            mPaths[3].moveTo(mPBR1.x, mPBR1.y);
            mPaths[3].lineTo(mRCenter.x, mRCenter.y);
            mPaths[3].lineTo(mRCenterN.x, mRCenterN.y);
        } else if (mFlowStatuses[2] == FlowStatus.HIDE) {
            mPaths[0].moveTo(mPTL1.x, mPTL1.y);
            mPaths[0].lineTo(mLCenter.x, mLCenter.y);
            mPaths[0].lineTo(mLCenterN.x, mLCenterN.y);
            mPaths[2] = null;
            mPaths[1].moveTo(mPTR1.x, mPTR1.y);
            mPaths[1].lineTo(mRCenter.x, mRCenter.y);
            mPaths[1].lineTo(mRCenterN.x, mRCenterN.y);

            mPaths[3].moveTo(mBCenter.x, mBCenter.y);
            mPaths[3].lineTo(mBCenterN.x, mBCenterN.y);
        }

        // Route 4 does not depend on the other hides; unless it is hidden itself, it runs from the
        // bottom strip up to just below the centre image.
        if (mFlowStatuses[4] != FlowStatus.HIDE) {
            mPaths[4].moveTo(mBCenterP.x, mBCenterP.y);
            mPaths[4].lineTo(mBCenterN.x, mBCenterN.y);
        } else {
            mPaths[4] = null;
        }

        //添加箭头矩阵
        updateArrow();
    }

    /**
     * 箭头样式
     */
    private void updateArrow() {
        if (mFlowStatuses == null) {
            return;
        }

        // Matrices nulled on an earlier pass are recreated and the rest are reset, so transforms
        // never pile up across layouts.
        for (int i = 0; i < mArrowMatrixs.length; i++) {
            if (mArrowMatrixs[i] == null) {
                mArrowMatrixs[i] = new Matrix();
            } else {
                mArrowMatrixs[i].reset();
            }
        }

        for (int i = 0; i < mFlowStatuses.length; i++) {
            switch (mFlowStatuses[i]) {
                // IN puts the arrow at the route's inner end, by the centre image. Left routes are
                // rotated 90 degrees, right routes 270, the top vertical route 180, and the bottom
                // vertical routes not at all.
                case IN:
                    if (i == 0) {
                        if (mFlowStatuses[1] == FlowStatus.HIDE) {
                            // Each arrow is first translated so the bitmap's centre lands on the
                            // target point, then rotated about that point. PATH_CORNER_RADIUS
                            // pulls the point back along the route and is 0 on newer API levels.
                            mArrowMatrixs[i].postTranslate(mTCenterN.x - mArrowHalfWith, mTCenterN.y - mArrowHalfHeight - PATH_CORNER_RADIUS);
                            mArrowMatrixs[i].postRotate(180, mTCenterN.x, mTCenterN.y - PATH_CORNER_RADIUS);
                        } else if (mFlowStatuses[2] == FlowStatus.HIDE) {
                            mArrowMatrixs[i].postTranslate(mLCenterN.x - PATH_CORNER_RADIUS - mArrowHalfWith, mLCenterN.y - mArrowHalfHeight);
                            mArrowMatrixs[i].postRotate(90, mLCenterN.x - PATH_CORNER_RADIUS, mLCenterN.y);
                        } else {
                            mArrowMatrixs[i].postTranslate(mPTL3.x - PATH_CORNER_RADIUS - mArrowHalfWith, mPTL3.y - mArrowHalfHeight);
                            mArrowMatrixs[i].postRotate(90, mPTL3.x - PATH_CORNER_RADIUS, mPTL3.y);
                        }
                    } else if (i == 1) {
                        if (mFlowStatuses[1] != FlowStatus.HIDE && mFlowStatuses[2] != FlowStatus.HIDE) {
                            mArrowMatrixs[i].postTranslate(mPTR3.x + PATH_CORNER_RADIUS - mArrowHalfWith, mPTR3.y - mArrowHalfHeight);
                            mArrowMatrixs[i].postRotate(270, mPTR3.x + PATH_CORNER_RADIUS, mPTR3.y);
                        } else if (mFlowStatuses[2] == FlowStatus.HIDE) {
                            mArrowMatrixs[i].postTranslate(mRCenterN.x + PATH_CORNER_RADIUS - mArrowHalfWith, mRCenterN.y - mArrowHalfHeight);
                            mArrowMatrixs[i].postRotate(270, mRCenterN.x + PATH_CORNER_RADIUS, mRCenterN.y);
                        } else {
                            mArrowMatrixs[i] = null;
                        }
                    } else if (i == 2) {
                        if (mFlowStatuses[2] == FlowStatus.HIDE) {
                            mArrowMatrixs[i] = null;
                        } else if (mFlowStatuses[1] == FlowStatus.HIDE) {
                            mArrowMatrixs[i].postTranslate(mLCenterN.x - PATH_CORNER_RADIUS - mArrowHalfWith, mLCenterN.y - mArrowHalfHeight);
                            mArrowMatrixs[i].postRotate(90, mLCenterN.x - PATH_CORNER_RADIUS, mLCenterN.y);
                        } else {
                            mArrowMatrixs[i].postTranslate(mPBL3.x - PATH_CORNER_RADIUS - mArrowHalfWith, mPBL3.y - mArrowHalfHeight);
                            mArrowMatrixs[i].postRotate(90, mPBL3.x - PATH_CORNER_RADIUS, mPBL3.y);
                        }
                    } else if (i == 3) {
                        if (mFlowStatuses[2] == FlowStatus.HIDE) {
                            // With route 2 hidden, route 3 is the vertical line ending below the
                            // centre image, so the arrow sits there unrotated, moved down by
                            // PATH_CORNER_RADIUS.
                            mArrowMatrixs[i].postTranslate(mBCenterN.x - mArrowHalfWith, mBCenterN.y - mArrowHalfHeight + PATH_CORNER_RADIUS);
                        } else if (mFlowStatuses[1] == FlowStatus.HIDE) {
                            mArrowMatrixs[i].postTranslate(mRCenterN.x + PATH_CORNER_RADIUS - mArrowHalfWith, mRCenterN.y - mArrowHalfHeight);
                            mArrowMatrixs[i].postRotate(270, mRCenterN.x + PATH_CORNER_RADIUS, mRCenterN.y);
                        } else {
                            mArrowMatrixs[i].postTranslate(mPBR3.x + PATH_CORNER_RADIUS - mArrowHalfWith, mPBR3.y - mArrowHalfHeight);
                            mArrowMatrixs[i].postRotate(270, mPBR3.x + PATH_CORNER_RADIUS, mPBR3.y);
                        }
                    } else {
                        mArrowMatrixs[i].postTranslate(mBCenterN.x - mArrowHalfWith, mBCenterN.y - mArrowHalfHeight + PATH_CORNER_RADIUS);
                    }
                    break;
                case OUT:
                    mArrowMatrixs[i] = new Matrix();
                    // OUT puts the arrow at the route's outer end. Top routes are unrotated, while
                    // bottom routes and route 4 are rotated 180 degrees, which reverses the IN
                    // arrows on the vertical routes.
                    if (i == 0) {
                        if (mFlowStatuses[1] == FlowStatus.HIDE) {
                            mArrowMatrixs[i].postTranslate(mTCenter.x - mArrowHalfWith, mTCenter.y - mArrowHalfHeight);
                        } else {
                            mArrowMatrixs[i].postTranslate(mPTL1.x - mArrowHalfWith, mPTL1.y - mArrowHalfHeight);
                        }
                    } else if (i == 1) {
                        if (mFlowStatuses[1] == FlowStatus.HIDE) {
                            mArrowMatrixs[i].postTranslate(mBCenter.x - mArrowHalfWith, mBCenter.y - mArrowHalfHeight);
                        } else {
                            mArrowMatrixs[i].postTranslate(mPTR1.x - mArrowHalfWith, mPTR1.y - mArrowHalfHeight);
                        }
                    } else if (i == 2) {
                        if (mFlowStatuses[2] == FlowStatus.HIDE) {
                            mArrowMatrixs[i] = null;
                        } else {
                            mArrowMatrixs[i].postTranslate(mPBL1.x - mArrowHalfWith, mPBL1.y - mArrowHalfHeight);
                            mArrowMatrixs[i].postRotate(180, mPBL1.x, mPBL1.y);
                        }
                    } else if (i == 3) {
                        if (mFlowStatuses[2] == FlowStatus.HIDE) {
                            // With route 2 hidden, route 3 starts at the bottom centre, so its
                            // outer arrow goes there.
                            mArrowMatrixs[i].postTranslate(mBCenter.x - mArrowHalfWith, mBCenter.y - mArrowHalfHeight);
                            mArrowMatrixs[i].postRotate(180, mBCenter.x, mBCenter.y);
                        } else {
                            mArrowMatrixs[i].postTranslate(mPBR1.x - mArrowHalfWith, mPBR1.y - mArrowHalfHeight);
                            mArrowMatrixs[i].postRotate(180, mPBR1.x, mPBR1.y);
                        }
                    } else {
                        mArrowMatrixs[i].postTranslate(mBCenterP.x - mArrowHalfWith, mBCenterP.y - mArrowHalfHeight);
                        mArrowMatrixs[i].postRotate(180, mBCenterP.x, mBCenterP.y);
                    }
                    break;
                case STATIC:
                case DISABLE:
                case HIDE:
                    // Still, disabled and hidden routes get no arrow, and onDraw skips null
                    // matrices.
                    mArrowMatrixs[i] = null;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Routes are drawn in index order, each followed by its arrow so the arrow sits on its
        // line. The centre image is drawn inside the loop after each route, so it ends on top of
        // any route end that reaches under it.
        for (int i = 0; i < mPathPaints.length; i++) {
            // Both a paint and a path are needed: the runnable clears the paint on HIDE, and
            // updateUi clears the path of some hidden routes.
            if (mPathPaints[i] != null && mPaths[i] != null) {
                canvas.drawPath(mPaths[i], mPathPaints[i]);
            }
            if (mArrowMatrixs[i] != null) {
                canvas.drawBitmap(mArrowBitmap, mArrowMatrixs[i], mArrowPaint);
            }//没箭头不用画
            // It is centred on the middle point the routes leave a gap around, using mHeight
            // without the bottom strip.
            canvas.drawBitmap(mCenterBitmap, (mWidth / 2) - mCenterRadius, (mHeight / 2) - mCenterRadius, mArrowPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The Handler is null if updateFlowStatus was never called. Removing its callbacks ends
        // the tick loop, which a later updateFlowStatus call restarts.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
