/*
 * Keeps one RadioButton checked across the whole subtree, at any nesting depth. Every RadioButton
 * present when inflation ends, or added through addView, gets the shared mChildListener and an id.
 * A check, tapped or requested, ends in setCheckedId: it records the id, unchecks every other
 * button, checks the chosen one and may then notify.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit anywhere inside it, nested in other layouts: checking one
 * unchecks the rest. check and a tap tell the listener; checkBySet changes the choice quietly.
 */
public class RadioGroupLinear extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroupLinear group, int checkedId);
    }

    private int mCheckedId = View.NO_ID;
    private OnCheckedChangeListener mListener;
    /**
     * True only while setCheckedId flips buttons; without it, setChecked(true) on the chosen
     * button would call setCheckedId again through the child listener.
     */
    private boolean mProtectFromCheckedChange;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks report isChecked false and are dropped, so only the newly checked button
            // drives the group. Example: A is checked and B is tapped; B reports true,
            // setCheckedId(B, true) unchecks A, and A's false report is ignored.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            setCheckedId(buttonView.getId(), true);
        }
    };

    public RadioGroupLinear(Context context) {
        super(context);
    }

    public RadioGroupLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Walks the finished tree once more, reaching buttons nested inside children; a button
        // already wired by addView only gets the same listener again.
        attach(this);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only views added to this layout directly are walked; a button added later into a nested
        // layout is not wired.
        attach(child);
    }

    private void attach(View view) {
        if (view instanceof RadioButton) {
            // A generated id lets findViewById and uncheckOthers tell this button apart from the
            // others.
            if (view.getId() == View.NO_ID) {
                view.setId(View.generateViewId());
            }
            ((RadioButton) view).setOnCheckedChangeListener(mChildListener);
            if (((RadioButton) view).isChecked()) {
                setCheckedId(view.getId(), false);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                attach(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void setCheckedId(int id, boolean notify) {
        mCheckedId = id;
        mProtectFromCheckedChange = true;
        uncheckOthers(this, id);
        // NO_ID, or an id not found in the group, leaves every button unchecked, yet mCheckedId
        // still takes the id and the listener is still told.
        View checked = id == View.NO_ID ? null : findViewById(id);
        if (checked instanceof CompoundButton) {
            ((CompoundButton) checked).setChecked(true);
        }
        mProtectFromCheckedChange = false;
        if (notify && mListener != null) {
            mListener.onCheckedChanged(this, id);
        }
    }

    private void uncheckOthers(View view, int id) {
        if (view instanceof RadioButton) {
            if (view.getId() != id) {
                ((RadioButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                uncheckOthers(((ViewGroup) view).getChildAt(i), id);
            }
        }
    }

    public void check(int id) {
        setCheckedId(id, true);
    }

    public void checkBySet(int id) {
        setCheckedId(id, false);
    }

    public void checkBySet(int id, boolean notify) {
        setCheckedId(id, notify);
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }
}
