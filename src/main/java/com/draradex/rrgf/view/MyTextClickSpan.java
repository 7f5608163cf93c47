/*
 * A clickable text span that paints its text in a given color, optionally underlined, and forwards
 * clicks to a View.OnClickListener.
 */
package com.draradex.rrgf.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 加超链接和改变文本颜色
 *
 */
public class MyTextClickSpan extends ClickableSpan {
    private boolean isUnderLine = false;

    private int textColor;

    private View.OnClickListener mListener;

    public MyTextClickSpan(int textColor, boolean isUnderLine, View.OnClickListener listener) {
        super();
        this.textColor = textColor;
        this.isUnderLine = isUnderLine;
        this.mListener = listener;
    }

    /**
     * 改变文本样式
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // The base class sets its own link color and underline first. The two lines after override
        // them, so the span's color and underline choice win.
        super.updateDrawState(ds);
        ds.setColor(textColor);
        ds.setUnderlineText(isUnderLine);
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the span is still styled but ignores clicks.
        if (mListener != null)
            mListener.onClick(widget);
    }

}
