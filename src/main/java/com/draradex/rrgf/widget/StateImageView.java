/*
 * Shows an image whose drawable state carries one of five custom signal states, so a state-list
 * drawable can pick an image for each signal level. setSignal stores the level, capped at 5, and
 * refreshes the drawable state, which makes onCreateDrawableState merge the matching state.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorvovel.home.R;

public class StateImageView extends ImageView
{
    public StateImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    private static final int[] STATE_SIGNAL_1 = new int[]{R.attr.state_signal_1};
    private static final int[] STATE_SIGNAL_2 = new int[]{R.attr.state_signal_2};
    private static final int[] STATE_SIGNAL_3 = new int[]{R.attr.state_signal_3};
    private static final int[] STATE_SIGNAL_4 = new int[]{R.attr.state_signal_4};
    private static final int[] STATE_SIGNAL_5 = new int[]{R.attr.state_signal_5};

    /**
     * Indexed by signal level; slot 0 stays null because level 0 adds no state.
     */
    private static final int[][] VIEW_STATE_SETS;

    static
    {
        VIEW_STATE_SETS = new int[6][];
        VIEW_STATE_SETS[1] = STATE_SIGNAL_1;
        VIEW_STATE_SETS[2] = STATE_SIGNAL_2;
        VIEW_STATE_SETS[3] = STATE_SIGNAL_3;
        VIEW_STATE_SETS[4] = STATE_SIGNAL_4;
        VIEW_STATE_SETS[5] = STATE_SIGNAL_5;
    }

    private int signal;

    public void setSignal(int signal) throws IllegalArgumentException
    {
        this.signal = signal > 5 ? 5 : signal;
        this.refreshDrawableState();
    }

    /**
     * Reserves one extra slot only when a signal state will be merged; level 0 leaves the base
     * states unchanged.
     */
    @Override
    public int[] onCreateDrawableState(int extraSpace)
    {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + (this.signal == 0 ? 0 : 1));
        if (this.signal != 0)
        {
            mergeDrawableStates(drawableState, VIEW_STATE_SETS[this.signal]);
        }
        return drawableState;
    }

}
