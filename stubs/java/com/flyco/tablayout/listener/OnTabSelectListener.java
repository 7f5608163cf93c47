package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout: told when a tab is chosen, or chosen again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
