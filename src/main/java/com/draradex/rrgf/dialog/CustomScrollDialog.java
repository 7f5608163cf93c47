/*
 * Gives the scroll dialog its own Builder type; it adds nothing, so every setting and the build
 * come from CustomAlertDialog.Builder.
 */
package com.draradex.rrgf.dialog;

import android.content.Context;

/**
 * An explanation that may run long, with a title and a button; laid out as the app's alert dialog, whose message scrolls.
 */
public class CustomScrollDialog {

    public static class Builder extends CustomAlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
