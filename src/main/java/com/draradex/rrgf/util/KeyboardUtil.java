/*
 * Soft keyboard helpers built on InputMethodManager, plus a default keyboard height derived from
 * the screen.
 */
package com.draradex.rrgf.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.draradex.commonutil.viewutil.MeasureUtils;

public class KeyboardUtil {
    public static int getDefKeyboardHeight(Context context) {
        // Multiplication comes first so integer division keeps precision: a 1920-pixel screen
        // gives 5760 / 7 = 822.
        return MeasureUtils.getScreenHeight(context) * 3 / 7;
    }

    public static boolean isShowKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // isActive() with no arguments reports whether any view is active in the input method, not
        // whether the keyboard is on screen.
        return imm.isActive();
    }

    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With HIDE_NOT_ALWAYS as the hide flag, a keyboard shown with SHOW_FORCED is not hidden
        // by the toggle.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideKeyboardAnyWay(Context context, View activityRootView) {
        // A null root view is ignored because its window token is needed to hide the keyboard.
        if (activityRootView == null) {
            return;
        }
        //隐藏软件盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                activityRootView.getWindowToken(), 0);
    }
}
