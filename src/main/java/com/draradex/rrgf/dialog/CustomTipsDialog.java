/*
 * Gives the tips dialog a Builder of its own that only passes the context on to
 * CustomAlertDialog.Builder and changes nothing else.
 */
package com.draradex.rrgf.dialog;

import android.content.Context;

/**
 * A tip about a card of the plant, with a title, a message and two buttons; laid out as the app's alert dialog.
 */
public class CustomTipsDialog {

    public static class Builder extends CustomAlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
