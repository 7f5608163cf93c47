package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Stand-in for FlycoTabLayout's sliding tab strip, which no registry serves: a scrollable row of
 * titled tabs, the current one in blue.
 */
public class CommonSlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout strip;
    private int currentTab;
    private OnTabSelectListener listener;
    private android.support.v4.app.FragmentManager fragmentManager;
    private ArrayList<android.support.v4.app.Fragment> fragments;

    public CommonSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip);
    }

    /**
     * Tabs that each show one of the fragments in the container: the current one is shown, the
     * others are hidden.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabs, android.support.v4.app.FragmentActivity activity, int containerViewId,
                           ArrayList<android.support.v4.app.Fragment> fragments) {
        fragmentManager = activity.getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (this.fragments != null) {
            for (android.support.v4.app.Fragment old : this.fragments) {
                transaction.remove(old);
            }
        }
        this.fragments = fragments;
        for (android.support.v4.app.Fragment fragment : fragments) {
            transaction.add(containerViewId, fragment).hide(fragment);
        }
        transaction.commitAllowingStateLoss();
        setTabData(tabs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabs) {
        strip.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            strip.addView(tab);
        }
        setCurrentTab(Math.min(currentTab, Math.max(0, tabs.size() - 1)));
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setTextColor(i == position ? Color.rgb(0x3D, 0x9B, 0xE9) : Color.DKGRAY);
            tab.setSelected(i == position);
        }
        if (fragments != null && position < fragments.size()) {
            android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == position) {
                    transaction.show(fragments.get(i));
                } else {
                    transaction.hide(fragments.get(i));
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
