/*
 * A small PopupWindow sized to its content, inflated from popupwindow_tip_right and filled with
 * the given text. The caller positions the window and shows it.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvovel.home.R;

/**
 * A tip bubble shown under a view; a tap on it runs the given listener.
 */
public class TipRightPop extends PopupWindow {

    public TipRightPop(Context context, String tip, View.OnClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popupwindow_tip_right, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) getContentView().findViewById(R.id.tvTip)).setText(tip);
        // The whole bubble is the click target. Nothing here dismisses the window on a tap, so the
        // listener must do so if the bubble should close.
        getContentView().setOnClickListener(listener);
        // A transparent background drawable lets the window react to outside touches, so together
        // with setOutsideTouchable a tap elsewhere closes it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }
}
