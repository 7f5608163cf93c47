/*
 * A FrameLayout with setters that pass a drawable resource id to its ImageView field and a string
 * to its TextView field.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 无数据时显示的view
 *
 */

public class NodataView extends FrameLayout {

    ImageView iv;
    TextView tv;

    public NodataView(Context context) {
        super(context);
    }

    public void setDrawable(int id) {
        iv.setImageResource(id);
    }

    public void setText(String text) {
        tv.setText(text);
    }

}
