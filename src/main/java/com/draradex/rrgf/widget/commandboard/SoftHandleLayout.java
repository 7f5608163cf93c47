/*
 * Tracks which of two things fills the bottom area, the soft keyboard or the registered auto view.
 * The view is registered with setAutoHeightLayoutView; until then, show and hide calls only change
 * mKeyboardState. showAutoView, hideAutoView, openSoftKeyboard and closeSoftKeyboard switch
 * between the states. OnSoftKeyboardPop records a keyboard that rose by other means and hides the
 * view.
 */
package com.draradex.rrgf.widget.commandboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A bottom panel that shares its place with the soft keyboard: either the keyboard or the panel's
 * own view (the "auto view") is shown below the input, never both. mKeyboardState tells which:
 * KEYBOARD_STATE_NONE, KEYBOARD_STATE_FUNC (the auto view) or KEYBOARD_STATE_BOTH (the keyboard).
 */
public class SoftHandleLayout extends LinearLayout {

    public static final int KEYBOARD_STATE_NONE = 100;
    public static final int KEYBOARD_STATE_FUNC = 101;
    public static final int KEYBOARD_STATE_BOTH = 102;

    protected Context mContext;
    protected int mKeyboardState = KEYBOARD_STATE_NONE;
    private View mAutoView;

    public SoftHandleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
    }

    protected void setAutoHeightLayoutView(View view) {
        mAutoView = view;
        // Starts hidden, so the initial state NONE matches what is on screen.
        mAutoView.setVisibility(GONE);
    }

    protected void showAutoView() {
        if (mAutoView != null) {
            mAutoView.setVisibility(VISIBLE);
        }
        mKeyboardState = KEYBOARD_STATE_FUNC;
    }

    protected void hideAutoView() {
        if (mAutoView != null) {
            mAutoView.setVisibility(GONE);
        }
        mKeyboardState = KEYBOARD_STATE_NONE;
    }

    protected void openSoftKeyboard(EditText et) {
        // The auto view is hidden before the keyboard is asked for; the state becomes BOTH only
        // after the request.
        hideAutoView();
        et.requestFocus();
        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et, 0);
        mKeyboardState = KEYBOARD_STATE_BOTH;
    }

    protected void closeSoftKeyboard(EditText et) {
        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et.getWindowToken(), 0);
        // Only a keyboard state is cleared: if the auto view is showing (FUNC), hiding the
        // keyboard leaves FUNC in place.
        if (mKeyboardState == KEYBOARD_STATE_BOTH) {
            mKeyboardState = KEYBOARD_STATE_NONE;
        }
    }

    /**
     * The keyboard came up, showHeight pixels high: it takes the auto view's place.
     */
    public void OnSoftKeyboardPop(int showHeight) {
        if (mAutoView != null) {
            mAutoView.setVisibility(GONE);
        }
        mKeyboardState = KEYBOARD_STATE_BOTH;
    }
}
