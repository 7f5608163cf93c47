package com.yingzhen.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the yingzhen tab library, which no registry serves: one tab of a FragmentTabHost;
 * its children show the selected state.
 */
public class TabView extends FrameLayout {

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}
