/*
 * Builds itself as a weighted content frame above a tab bar. addFragment registers a fragment
 * class, arguments and TabView for each index. setCurrentTab commits one transaction that adds or
 * shows the chosen fragment, tagged with its index, and hides the rest. setup must run before any
 * tab is selected, since that transaction needs the manager and context.
 */
package com.yingzhen.tab;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Stand-in for the yingzhen tab library, which no registry serves. A content area above a bar of
 * tabs; tab i shows its fragment, tagged "i", and hides the others. Tapping the current tab again
 * within half a second counts as a double tap.
 */
public class FragmentTabHost extends LinearLayout {

    private static final long DOUBLE_TAP_MILLIS = 500;

    private final FrameLayout content;
    private final LinearLayout tabBar;
    private FragmentManager fragmentManager;
    private Context context;
    private final SparseArray<Class<? extends Fragment>> classes = new SparseArray<>();
    private final SparseArray<Bundle> args = new SparseArray<>();
    private final SparseArray<TabView> tabs = new SparseArray<>();
    private int currentTab = -1;
    private long lastTapTime;
    private OnTabChangedListener onTabChangedListener;
    private OnTabDoubleClickedListener onTabDoubleClickedListener;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabBar = new LinearLayout(context);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setup(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void addFragment(final int index, Class<? extends Fragment> cls, TabView tabView, Bundle bundle) {
        classes.put(index, cls);
        args.put(index, bundle);
        tabs.put(index, tabView);
        tabBar.addView(tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                if (index == currentTab) {
                    if (now - lastTapTime < DOUBLE_TAP_MILLIS && onTabDoubleClickedListener != null) {
                        onTabDoubleClickedListener.onTabDoubleClicked(index);
                    }
                } else {
                    setCurrentTab(index);
                }
                lastTapTime = now;
            }
        });
        if (currentTab == -1 && tabView.isSelected()) {
            setCurrentTab(index);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int index) {
        if (classes.get(index) == null) {
            return;
        }
        int oldTab = currentTab;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < classes.size(); i++) {
            int key = classes.keyAt(i);
            Fragment fragment = fragmentManager.findFragmentByTag(String.valueOf(key));
            if (key == index) {
                if (fragment == null) {
                    transaction.add(content.getId(), Fragment.instantiate(context, classes.get(key).getName(), args.get(key)),
                            String.valueOf(key));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabs.get(key).setSelected(key == index);
        }
        transaction.commitNowAllowingStateLoss();
        currentTab = index;
        if (oldTab != index && onTabChangedListener != null) {
            onTabChangedListener.onTabChanged(oldTab, index);
        }
    }

    public Fragment findFragmentByIndex(int index) {
        return fragmentManager.findFragmentByTag(String.valueOf(index));
    }

    /**
     * Shows another fragment class in tab index from now on.
     */
    public void replace(int index, Class<? extends Fragment> cls, Bundle bundle) {
        Fragment old = findFragmentByIndex(index);
        if (old != null) {
            fragmentManager.beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        classes.put(index, cls);
        args.put(index, bundle);
        if (index == currentTab) {
            // Resetting to -1 makes setCurrentTab re-create the removed fragment from the new
            // class and report the change as coming from -1.
            currentTab = -1;
            setCurrentTab(index);
        }
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        onTabChangedListener = listener;
    }

    public void setOnTabDoubleClickedListener(OnTabDoubleClickedListener listener) {
        onTabDoubleClickedListener = listener;
    }

    public interface OnTabChangedListener {
        void onTabChanged(int oldTabIndex, int newTabIndex);
    }

    public interface OnTabDoubleClickedListener {
        void onTabDoubleClicked(int tabIndex);
    }
}
