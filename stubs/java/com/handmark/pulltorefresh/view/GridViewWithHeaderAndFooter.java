package com.handmark.pulltorefresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Stand-in for the pull-to-refresh fork's grid, which no registry serves: the grid that its
 * PullToRefreshGridView holds.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
