/*
 * WebView that requests focus on a touch-down when it doesn't have focus, then lets the normal
 * WebView touch handling run and returns its result.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A web view that takes the focus when touched, so a page's inputs and clicks work when it sits
 * among other views.
 */
public class ClickableWebView extends WebView {

    public ClickableWebView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event of a gesture asks for focus, and only while focus is missing, so
        // moves and repeated taps don't call requestFocus again.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !hasFocus()) {
            requestFocus();
        }
        return super.onTouchEvent(event);
    }
}
