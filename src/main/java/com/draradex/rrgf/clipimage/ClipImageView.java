/*
 * All movement goes into one Matrix used as the image matrix. Each touch sequence records a start
 * state, and every move builds the new matrix from that state. ClipView supplies only the static
 * frame size, so both views must agree on select_rect_w and select_rect_h.
 */
package com.draradex.rrgf.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The picture to crop: one finger moves it and two fingers zoom it under ClipView's frame; clip()
 * returns what lies inside the frame, which is centred in this view and select_rect_w by
 * select_rect_h big.
 */
public class ClipImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    /**
     * Snapshot of matrix when a gesture or phase starts; moves rebuild from it so deltas are not
     * added up once per event.
     */
    private final Matrix startMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private float startDistance;
    private boolean zooming;

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm != null && getWidth() > 0) {
            fit(bm);
        } else if (bm != null) {
            // Before layout the width is 0 and the picture cannot be centred, so fitting waits
            // until after layout and uses the drawable current at that time.
            post(new Runnable() {
                @Override
                public void run() {
                    if (getDrawable() != null) {
                        fit(((android.graphics.drawable.BitmapDrawable) getDrawable()).getBitmap());
                    }
                }
            });
        }
    }

    /**
     * Scales the picture to cover the frame and centres it.
     */
    private void fit(Bitmap bm) {
        // The larger ratio makes the picture cover the frame. Example: frame 300x300 and bitmap
        // 600x400 give 0.5 and 0.75, so 0.75 is used and the picture becomes 450x300.
        float scale = Math.max((float) ClipView.select_rect_w / bm.getWidth(), (float) ClipView.select_rect_h / bm.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        // Centres the scaled picture in the view; with a 1080-wide view and 450 wide picture the
        // left edge lands at 315.
        matrix.postTranslate((getWidth() - bm.getWidth() * scale) / 2, (getHeight() - bm.getHeight() * scale) / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                // Fingers closer than 10 pixels would make later ratios jump, so zooming starts
                // only past that distance and pinches under it are ignored.
                if (startDistance > 10f) {
                    startMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    zooming = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(startMatrix);
                if (zooming && event.getPointerCount() > 1) {
                    // The ratio is taken against the distance at pinch start and applied about the
                    // midpoint then, so spreading to twice the distance doubles the size.
                    float scale = distance(event) / startDistance;
                    matrix.postScale(scale, scale, mid.x, mid.y);
                } else if (!zooming) {
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                }
                setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Continues panning from the finger that stays down: lifting pointer 0 moves to
                // pointer 1, and any other lift to pointer 0. This keeps the picture from jumping.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                startMatrix.set(matrix);
                start.set(event.getX(remaining), event.getY(remaining));
                zooming = false;
                break;
            default:
                break;
        }
        // Always claims the event so that later moves and pointer events keep arriving at this
        // view.
        return true;
    }

    private static float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * The part of the picture inside the frame, at the frame's size.
     */
    public Bitmap clip() {
        Bitmap bitmap = Bitmap.createBitmap(ClipView.select_rect_w, ClipView.select_rect_h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifts the frame's top-left corner to 0,0. With a 1080x1920 view and a 300x300 frame,
        // the shift is -390 and -810, so draw renders only the frame area into the bitmap.
        canvas.translate(-(getWidth() - ClipView.select_rect_w) / 2f, -(getHeight() - ClipView.select_rect_h) / 2f);
        draw(canvas);
        return bitmap;
    }
}
