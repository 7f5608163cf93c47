/*
 * Subclasses FindToolbar to inflate find_toolbar_layout into itself, copy its child views into the
 * inherited fields and send their clicks to the inherited handlers. The constructor registers this
 * object with its own notifier. onFinishInflate then inflates the layout once and fires that
 * notifier, which calls onViewChanged to bind the views, attach the listeners and finally run
 * afterview. Views created in code must go through build so that the inflation step still runs.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovel.home.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindToolbar_ extends FindToolbar
        implements HasViews, OnViewChangedListener {


    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called both by build and
     * by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FindToolbar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Creating the view in code skips XML inflation, so onFinishInflate is called by hand to load
     * the layout and bind the views.
     */
    public static FindToolbar build(Context context, AttributeSet attrs) {
        FindToolbar_ findToolbar_ = new FindToolbar_(context, attrs);
        findToolbar_.onFinishInflate();
        return findToolbar_;
    }

    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(), R.layout.find_toolbar_layout, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only for the registration call, then restores the previous
        // one so that other views being set up keep theirs.
        OnViewChangedNotifier lastNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(lastNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Each lookup may return null if the layout lacks that id, and listeners are attached only to
     * the views that were found. afterview runs last, so it sees every bound field.
     */
    public void onViewChanged(HasViews hasViews) {
        this.btnSearchArea = (ImageButton) hasViews.internalFindViewById(R.id.btnSearchArea);
        this.lyCenter = (LinearLayout) hasViews.internalFindViewById(R.id.lyCenter);
        this.tvFind = (TextView) hasViews.internalFindViewById(R.id.tvFind);
        this.tvCity = (TextView) hasViews.internalFindViewById(R.id.tvCity);
        this.tvSearchContent = (TextView) hasViews.internalFindViewById(R.id.tvSearchContent);
        this.tvClear = (TextView) hasViews.internalFindViewById(R.id.tvClear);
        View view_btnMap = hasViews.internalFindViewById(R.id.btnMap);
        if (view_btnMap != null) {
            view_btnMap.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    FindToolbar_.this.onMap();
                }
            });
        }
        if (this.tvClear != null) {
            this.tvClear.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    FindToolbar_.this.onClear();
                }
            });
        }
        if (this.btnSearchArea != null) {
            this.btnSearchArea.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    FindToolbar_.this.onSearch();
                }
            });
        }
        if (this.tvSearchContent != null) {
            this.tvSearchContent.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    FindToolbar_.this.onSearchContent();
                }
            });
        }
        if (this.lyCenter != null) {
            this.lyCenter.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    FindToolbar_.this.onMid();
                }
            });
        }
        afterview();
    }
}
