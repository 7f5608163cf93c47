/*
 * A FrameLayout holding a ToggleButton and an ImageView. onChecked turns a checked or unchecked
 * state into an expanded or collapsed status, swapping the icon and notifying an optional
 * listener.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.dorvovel.home.R;

public class ExpandCollapseToggleButton extends FrameLayout {

    ToggleButton btn;
    ImageView iv;
    private OnStatusChangedListener onStatusChangedListener;

    public ExpandCollapseToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStatusChangedListener(OnStatusChangedListener onStatusChangedListener) {
        this.onStatusChangedListener = onStatusChangedListener;
    }

    /**
     * Checked means expanded: the collapse icon is shown and onExpanded fires. Unchecked shows the
     * expand icon and fires onCollapsed. The icon changes even with no listener set, but iv must
     * be assigned before this runs.
     */
    void onChecked(boolean isChecked) {
        if (isChecked) {
            iv.setImageResource(R.drawable.btn_collapse);
            if (onStatusChangedListener != null) {
                onStatusChangedListener.onExpanded();
            }
        } else {
            iv.setImageResource(R.drawable.btn_expand);
            if (onStatusChangedListener != null) {
                onStatusChangedListener.onCollapsed();
            }
        }
    }

    /**
     * Callback for status changes; register it with setOnStatusChangedListener, and pass null to
     * stop notifications.
     */
    public interface OnStatusChangedListener {
        void onExpanded();

        void onCollapsed();
    }
}
