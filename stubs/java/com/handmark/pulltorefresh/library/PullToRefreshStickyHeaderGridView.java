/*
 * Gives the pull-to-refresh base a vertical PinnedSectionGridView carrying the id R.id.gridview.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import dev.dworks.libs.astickyheader.ui.PinnedSectionGridView;

/**
 * Stand-in for the pull-to-refresh fork's sectioned grid, which no registry serves.
 */
public class PullToRefreshStickyHeaderGridView extends PullToRefreshAdapterViewBase<PinnedSectionGridView> {

    public PullToRefreshStickyHeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected PinnedSectionGridView createRefreshableView(Context context, AttributeSet attrs) {
        PinnedSectionGridView gridView = new PinnedSectionGridView(context, attrs);
        gridView.setId(R.id.gridview);
        return gridView;
    }
}
