/*
 * Text view styled as a red count bubble, with FrameLayout params placing it at the top end.
 * setBadgeCount shows or hides it, and setBadgeGravity and setBadgeMargin edit those params.
 * setTargetView places it over another view, wrapping that view in a FrameLayout when its parent
 * is not one.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draradex.commonutil.viewutil.SizeUtils;

/**
 * A small red count bubble, shown over a target view or placed in a layout.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // Sizes are given in dp and converted to pixels: 4 dp side padding, 16 dp minimum width
        // and height, and an 8 dp corner radius. The radius is half the height, so one digit gives
        // a circle and more digits a pill.
        int padding = SizeUtils.dip2px(context, 4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(SizeUtils.dip2px(context, 16));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(SizeUtils.dip2px(context, 8));
        background.setColor(Color.RED);
        setBackground(background);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dip2px(context, 16),
                Gravity.END | Gravity.TOP));
    }

    /** Shows the count; no bubble shows for none. */
    public void setBadgeCount(int count) {
        // The text is set even when the badge is hidden. Counts of 0 or below are GONE and take no
        // space: 0 hides the badge, 12 shows "12".
        setText(String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setBadgeGravity(int gravity) {
        // Assumes the params are still the FrameLayout.LayoutParams set by the constructor; any
        // other kind throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // Margins are given in dp and converted to pixels for the current density.
        params.setMargins(SizeUtils.dip2px(getContext(), left), SizeUtils.dip2px(getContext(), top),
                SizeUtils.dip2px(getContext(), right), SizeUtils.dip2px(getContext(), bottom));
        setLayoutParams(params);
    }

    /**
     * Puts the badge over the target: the target moves into a frame that also holds the badge.
     */
    public void setTargetView(View target) {
        // A view can have only one parent, so the badge leaves any earlier parent before it is
        // added again.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // The target must already have a parent.
        ViewGroup parent = (ViewGroup) target.getParent();
        // In a FrameLayout the badge can overlay the target directly, placed by its own gravity
        // within the whole frame.
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        // The target keeps its width and height, centred in the new frame. The frame takes the
        // target's former params and index, so its siblings stay in place; the badge, added
        // second, is drawn on top.
        frame.addView(target, new FrameLayout.LayoutParams(targetParams.width, targetParams.height, Gravity.CENTER));
        frame.addView(this);
        parent.addView(frame, index, targetParams);
    }
}
