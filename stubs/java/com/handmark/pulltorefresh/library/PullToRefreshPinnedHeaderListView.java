package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

/**
 * Stand-in for the pull-to-refresh fork's sectioned list, which no registry serves.
 */
public class PullToRefreshPinnedHeaderListView extends PullToRefreshAdapterViewBase<PinnedHeaderListView> {

    public PullToRefreshPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected PinnedHeaderListView createRefreshableView(Context context, AttributeSet attrs) {
        PinnedHeaderListView listView = new PinnedHeaderListView(context, attrs);
        listView.setId(android.R.id.list);
        // like the stock PullToRefreshListView, the list holds its loading header as a list header
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }
}
