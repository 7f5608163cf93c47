/*
 * Collects every SpinnerItem nested anywhere below it once inflation ends and keeps at most one
 * chosen. Clicks on the items, handled by the listener that add installs, drive choosing and
 * opening. Changes of choice and the opening or closing of the chosen item go to two listeners.
 */
package com.yingzhen.mutilspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the yingzhen multi-spinner library, which no registry serves. Like a radio group
 * of SpinnerItems: tapping an item chooses it and opens its drop-down; tapping the chosen item
 * again opens or closes it. One item is chosen at a time.
 */
public class SpinnerGroup extends LinearLayout {

    private final List<SpinnerItem> items = new ArrayList<>();
    private SpinnerItem choosed;
    private OnChoosedChangeListener onChoosedChangeListener;
    private OnSpinnerStateChangedListener onSpinnerStateChangedListener;

    public SpinnerGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addAllComponentButton(this);
    }

    /**
     * Takes in every SpinnerItem inside the view group.
     */
    public void addAllComponentButton(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SpinnerItem) {
                add((SpinnerItem) child);
            } else if (child instanceof ViewGroup) {
                addAllComponentButton((ViewGroup) child);
            }
        }
    }

    private void add(final SpinnerItem item) {
        if (items.contains(item)) {
            return;
        }
        items.add(item);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item == choosed) {
                    setChoosedItemOpened(!item.isOpened());
                } else {
                    // Choosing first unchooses the others, which closes any open one without
                    // telling the listener, so only the new item's opening reaches the state
                    // listener.
                    setChoosed(item.getId());
                    setChoosedItemOpened(true);
                }
            }
        });
    }

    /**
     * Chooses the item and tells the listener.
     */
    public void setChoosed(int id) {
        SpinnerItem previous = choosed;
        setChoosedIdBySet(id);
        if (choosed != previous && choosed != null && onChoosedChangeListener != null) {
            onChoosedChangeListener.onChoosedChanged(this, id);
        }
    }

    /**
     * Chooses the item without telling the listener.
     */
    public void setChoosedIdBySet(int id) {
        for (SpinnerItem item : items) {
            if (item.getId() == id) {
                choosed = item;
            }
        }
        for (SpinnerItem item : items) {
            item.setChoosed(item == choosed);
        }
    }

    public void setChoosedItemOpened(boolean opened) {
        if (choosed == null || choosed.isOpened() == opened) {
            return;
        }
        choosed.setOpened(opened);
        if (onSpinnerStateChangedListener != null) {
            onSpinnerStateChangedListener.onSpinnerStateChanged(this, choosed, opened);
        }
    }

    public void setChooseItemText(String text) {
        if (choosed != null) {
            choosed.setText(text);
        }
    }

    void notifyConfirmed(SpinnerItem item, boolean confirmed) {
        if (onSpinnerStateChangedListener != null) {
            onSpinnerStateChangedListener.onItemConfirmedChanged(this, item, confirmed);
        }
    }

    public void setOnChoosedChangeListener(OnChoosedChangeListener listener) {
        onChoosedChangeListener = listener;
    }

    public void setOnSpinnerStateChangedListener(OnSpinnerStateChangedListener listener) {
        onSpinnerStateChangedListener = listener;
    }

    public interface OnChoosedChangeListener {
        void onChoosedChanged(SpinnerGroup group, int checkedId);
    }

    public interface OnSpinnerStateChangedListener {
        void onUnchoosedItemSpinnerStateChanged(View group, View item, boolean opened);

        void onItemConfirmedChanged(View group, View item, boolean confirmed);

        void onSpinnerStateChanged(View group, View item, boolean opened);
    }

    public static class SimpleOnSpinnerStateChangedListener implements OnSpinnerStateChangedListener {
        @Override
        public void onUnchoosedItemSpinnerStateChanged(View group, View item, boolean opened) {
        }

        @Override
        public void onItemConfirmedChanged(View group, View item, boolean confirmed) {
        }

        @Override
        public void onSpinnerStateChanged(View group, View item, boolean opened) {
        }
    }
}
