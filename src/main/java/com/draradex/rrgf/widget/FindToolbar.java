/*
 * Shows a toolbar with two modes: FIND_1 shows the find label, the centre block and the
 * search-area button, and FIND_2 shows the clear text and the search text instead. Clicks go to
 * one listener: onMap calls onLeftClicked, onClear and onSearch both call onRightClicked, and
 * onSearchContent and onMid both call onMidClicked. Views must be bound before afterview or
 * setCurType, since both update their visibility.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FindToolbar extends FrameLayout {

    public enum Type {
        FIND_1, FIND_2;
    }

    TextView tvFind, tvCity;
    ImageButton btnSearchArea;
    LinearLayout lyCenter;
    TextView tvClear;
    TextView tvSearchContent;
    /**
     * FIND_1 is the mode applied when the views are first bound.
     */
    private Type mType = Type.FIND_1;


    public FindToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void afterview() {
        updateTypeUi();
    }

    private OnActionClickedListener listener;

    public void setOnActionClickedListener(
            OnActionClickedListener l) {
        listener = l;
    }

    public interface OnActionClickedListener {
        void onLeftClicked();

        void onMidClicked();

        void onRightClicked();
    }

    /**
     * Each mode shows three views and hides the other two with GONE, so hidden views take no
     * space.
     */
    private void updateTypeUi() {
        switch (mType) {
            case FIND_1:
                tvFind.setVisibility(View.VISIBLE);
                lyCenter.setVisibility(View.VISIBLE);
                btnSearchArea.setVisibility(View.VISIBLE);
                tvClear.setVisibility(View.GONE);
                tvSearchContent.setVisibility(View.GONE);
                break;
            case FIND_2:
                tvFind.setVisibility(View.GONE);
                lyCenter.setVisibility(View.GONE);
                btnSearchArea.setVisibility(View.GONE);
                tvClear.setVisibility(View.VISIBLE);
                tvSearchContent.setVisibility(View.VISIBLE);
                break;

        }
    }

    public Type getCurType() {
        return mType;
    }

    /**
     * Applies the new mode's visibility at once; views must already be bound.
     */
    public void setCurType(Type curType) {
        this.mType = curType;
        updateTypeUi();
    }

    /**
     * Sets the search text, which is only visible in FIND_2.
     */
    public void setSearchKey(String query) {
        this.tvSearchContent.setText(query);
    }

    public void setCity(String city) {
        this.tvCity.setText(city);

    }

    /**
     * Each click handler does nothing while no listener is set.
     */
    void onMap() {
        if (listener != null) {
            listener.onLeftClicked();

        }
    }

    void onClear() {
        if (listener != null) {
            listener.onRightClicked();

        }
    }

    void onSearch() {
        if (listener != null) {
            listener.onRightClicked();

        }
    }

    void onSearchContent() {
        if (listener != null) {
            listener.onMidClicked();

        }
    }

    void onMid() {
        if (listener != null) {
            listener.onMidClicked();

        }
    }

}
