package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;

/**
 * Stand-in for the pull-to-refresh fork's nested scroll view, which no registry serves: pulled
 * down at the top it refreshes; subclasses hear how the inner view scrolls.
 */
public class PullToRefreshNestedScrollView extends PullToRefreshBase<RefreshInnerNestedScrollView> {

    public PullToRefreshNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RefreshInnerNestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        RefreshInnerNestedScrollView scrollView = new RefreshInnerNestedScrollView(context, attrs);
        scrollView.setId(R.id.scrollview);
        scrollView.setOnScrollChangedListener(new RefreshInnerNestedScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                onInnerScrollViewScrollChanged(l, t, oldl, oldt);
            }
        });
        return scrollView;
    }

    protected void onInnerScrollViewScrollChanged(int l, int t, int oldl, int oldt) {
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View child = mRefreshableView.getChildAt(0);
        return child != null && mRefreshableView.getScrollY() >= child.getHeight() - getHeight();
    }
}
