package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 2.2 (a fork): the legend, which the plain drawing leaves out.
 */
public class Legend {

    private boolean mEnabled = true;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
