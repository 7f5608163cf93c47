/*
 * Wraps a ListView so that, just before each touch event is dispatched, a registered listener
 * receives the current top offset of the first visible child. The constructor's scroll listener
 * and the two touch overrides only defer to ListView, so the dispatch hook is the one behaviour
 * added.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class SubListView extends ListView {
    private OnScrollToTopListener mListener;
    public interface OnScrollToTopListener{
        void onScrollToTop(int top);
    }


    public SubListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both callbacks are empty, and this is the list's single scroll listener, so any later
        // setOnScrollListener call replaces it.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });
    }
    
    public void setOnScrollToTopListener(OnScrollToTopListener listener){
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
            return super.onInterceptTouchEvent(ev);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getChildAt counts from the first visible row, so getTop() is 0 when the list rests at
        // its top and negative once that row is partly scrolled off; with no children or no
        // listener the event passes through unreported.
        View c = getChildAt(0);
        if (c == null) {
            return super.dispatchTouchEvent(ev);
        }
        if(c != null && mListener != null){
             mListener.onScrollToTop(c.getTop());
        }
        return super.dispatchTouchEvent(ev);
    }
}
