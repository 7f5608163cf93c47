package com.yingzhen.mutilspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the yingzhen multi-spinner library, which no registry serves: one item of a
 * SpinnerGroup. Chosen shows as selected, opened (its drop-down showing) as pressed-in
 * (activated); confirmed marks an item whose drop-down value was taken.
 */
public class SpinnerItem extends LinearLayout {

    private boolean choosed;
    private boolean opened;
    private boolean confirmed;

    public SpinnerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
        setSelected(choosed);
        if (!choosed) {
            setOpened(false);
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        setActivated(opened);
    }

    public void setConfirmed(boolean confirmed) {
        setConfirmed(confirmed, true);
    }

    /**
     * @param notify whether the group's listener hears of it
     */
    public void setConfirmed(boolean confirmed, boolean notify) {
        this.confirmed = confirmed;
        if (notify && getParent() != null) {
            SpinnerGroup group = findGroup();
            if (group != null) {
                group.notifyConfirmed(this, confirmed);
            }
        }
    }

    /**
     * Shows the text in the item's first text view.
     */
    void setText(CharSequence text) {
        TextView textView = firstTextView(this);
        if (textView != null) {
            textView.setText(text);
        }
    }

    private SpinnerGroup findGroup() {
        for (Object parent = getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof SpinnerGroup) {
                return (SpinnerGroup) parent;
            }
        }
        return null;
    }

    private static TextView firstTextView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = firstTextView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
