/*
 * Switches a button between a busy state (text cleared, disabled, loading image shown) and its
 * normal state.
 */
package com.draradex.rrgf.util;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * 用进度条显示进行状态
 */

public class ProgressUtil {

    public static void enableProgress(Button btn, ImageView loadingImg){
        btn.setText("");
        btn.setEnabled(false);
        loadingImg.setVisibility(View.VISIBLE);
    }

    public static void disableProgress(Button btn, ImageView loadingImg, String text){
        btn.setText(text);
        btn.setEnabled(true);
        loadingImg.setVisibility(View.GONE);
    }

    /**
     * This overload leaves the text alone, so a button blanked by enableProgress stays blank
     * unless the caller sets it.
     */
    public static void disableProgress(Button btn, ImageView loadingImg){
        btn.setEnabled(true);
        loadingImg.setVisibility(View.GONE);
    }
}
