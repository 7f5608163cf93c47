package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.view.GridViewWithHeaderAndFooter;

/**
 * Stand-in for the pull-to-refresh fork's grid, which no registry serves; it replaces the stock
 * class, whose grid type differs.
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridViewWithHeaderAndFooter> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected GridViewWithHeaderAndFooter createRefreshableView(Context context, AttributeSet attrs) {
        GridViewWithHeaderAndFooter gridView = new GridViewWithHeaderAndFooter(context, attrs);
        gridView.setId(R.id.gridview);
        return gridView;
    }
}
