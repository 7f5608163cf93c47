package com.appaholics.circularseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for CircularSeekBar, which no registry serves: a ring whose thumb the user turns to an
 * angle from 0 to 359 degrees, 0 at the top, clockwise.
 */
public class CircularSeekBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int angle;
    private OnSeekChangeListener listener;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.LTGRAY);
        thumbPaint.setColor(Color.rgb(0x3D, 0x9B, 0xE9));
    }

    public int getAngle() {
        return angle;
    }

    /**
     * Sets the angle as if the user had turned it there.
     */
    public void setAngleByUser(int angle) {
        this.angle = ((angle % 360) + 360) % 360;
        invalidate();
        if (listener != null) {
            listener.onProgressChange(this, this.angle, 1);
        }
    }

    public void setSeekBarChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        setAngleByUser((int) Math.round(Math.toDegrees(Math.atan2(dx, -dy))));
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            listener.onStopTrackingTouch();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth() * 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        double rad = Math.toRadians(angle);
        canvas.drawCircle(cx + (float) (radius * Math.sin(rad)), cy - (float) (radius * Math.cos(rad)),
                ringPaint.getStrokeWidth() * 1.5f, thumbPaint);
    }

    public interface OnSeekChangeListener {
        void onProgressChange(CircularSeekBar view, int newProgress, int fromUser);

        void onStopTrackingTouch();
    }
}
