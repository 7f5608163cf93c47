package com.sevenheaven.iosswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the iOS-style ShSwitchView, which no registry serves: a switch that the user
 * toggles by tapping; green when on, grey when off.
 */
public class ShSwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean on;
    private OnSwitchStateChangeListener listener;

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOn(!on, true, true);
            }
        });
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        setOn(on, false, false);
    }

    /**
     * @param notify whether the listener hears of the change
     */
    public void setOn(boolean on, boolean animated, boolean notify) {
        // The animated flag is ignored in this stub, which repaints at once, unlike ShSwitchView,
        // which animates the knob across.
        if (this.on == on) {
            return;
        }
        this.on = on;
        invalidate();
        if (notify && listener != null) {
            listener.onSwitchStateChange(on);
        }
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    /** A switch's own size, 51 x 31 dp, unless the layout gives one. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(51 * density), widthMeasureSpec),
                resolveSize(Math.round(31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        paint.setColor(on ? Color.rgb(0x4C, 0xD9, 0x64) : Color.rgb(0xDD, 0xDD, 0xDD));
        canvas.drawRoundRect(new RectF(0, 0, w, h), h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(on ? w - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }
}
