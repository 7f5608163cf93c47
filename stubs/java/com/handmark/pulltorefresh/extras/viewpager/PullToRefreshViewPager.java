package com.handmark.pulltorefresh.extras.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Stand-in for the pull-to-refresh extra's view pager, which no registry serves: pulled past its
 * first or last page it refreshes.
 */
public class PullToRefreshViewPager extends PullToRefreshBase<ViewPager> {

    public PullToRefreshViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.HORIZONTAL;
    }

    @Override
    protected ViewPager createRefreshableView(Context context, AttributeSet attrs) {
        ViewPager viewPager = new ViewPager(context, attrs);
        // The pager gets a generated id in this stub, while the library gives it a fixed resource
        // id.
        viewPager.setId(android.view.View.generateViewId());
        return viewPager;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getAdapter() != null && getRefreshableView().getCurrentItem() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        PagerAdapter adapter = getRefreshableView().getAdapter();
        return adapter != null && getRefreshableView().getCurrentItem() == adapter.getCount() - 1;
    }
}
