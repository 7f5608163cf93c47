package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 2.2 (a fork): the x axis and its labels.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private List<XEntry> mValues = new ArrayList<>();
    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mAvoidFirstLastClipping;
    private int mLabelsToSkip;

    public List<XEntry> getValues() {
        return mValues;
    }

    public void setValues(List<XEntry> values) {
        mValues = values;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public void setLabelsToSkip(int count) {
        mLabelsToSkip = count;
    }

    /**
     * Ignored in this stub; the library stores it to space out the labels.
     */
    public void setSpaceBetweenLabels(int spaceCharacters) {
    }

    public float getLabelRotationAngle() {
        return 0f;
    }
}
