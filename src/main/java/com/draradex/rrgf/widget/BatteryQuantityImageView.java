/*
 * An ImageView that shows a battery level by adding one custom drawable state, chosen from a
 * BigDecimal charge value, so a state-list drawable can pick the matching image.
 * setElectricQuantity maps the value to a bucket stored in quantity and calls
 * refreshDrawableState. That call makes Android run onCreateDrawableState, which appends the
 * bucket's attribute.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorvovel.home.R;

import java.math.BigDecimal;

/**
 * 电池电量状态
 * <p/>
 * 功能：可以根据电量值设置电池电量状态
 */
public class BatteryQuantityImageView extends ImageView {

    /**
     * Stays 0 until setElectricQuantity is first called, meaning no extra state; after that it is
     * 1 to 6 and serves as an index into VIEW_STATE_SETS.
     */
    private int quantity;

    private final int[] QUANTITY_0 = {R.attr.electric_quantity_0};
    private final int[] QUANTITY_1 = {R.attr.electric_quantity_1};
    private final int[] QUANTITY_2 = {R.attr.electric_quantity_2};
    private final int[] QUANTITY_3 = {R.attr.electric_quantity_3};
    private final int[] QUANTITY_4 = {R.attr.electric_quantity_4};
    private final int[] QUANTITY_5 = {R.attr.electric_quantity_5};

    /**
     * Seven slots so quantity can index the array directly; slot 0 stays null because quantity 0
     * never reaches mergeDrawableStates.
     */
    private final int[][] VIEW_STATE_SETS = new int[7][];

    public BatteryQuantityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        VIEW_STATE_SETS[1] = QUANTITY_0;
        VIEW_STATE_SETS[2] = QUANTITY_1;
        VIEW_STATE_SETS[3] = QUANTITY_2;
        VIEW_STATE_SETS[4] = QUANTITY_3;
        VIEW_STATE_SETS[5] = QUANTITY_4;
        VIEW_STATE_SETS[6] = QUANTITY_5;
    }

    /**
     * 设置电量值
     *
     * @param electricQuantity 电量值
     * @throws IllegalArgumentException 电量值格式错误
     */
    public void setElectricQuantity(BigDecimal electricQuantity) throws IllegalArgumentException {

        // compareTo ignores scale, so 0.20 and 0.2 compare equal. Buckets: exactly 0 gives 1, (0,
        // 0.2] gives 2, (0.2, 0.4] gives 3, (0.4, 0.6] gives 4 and (0.6, 0.8] gives 5. For
        // example, 0.35 lands in bucket 3 and selects electric_quantity_2.
        if (electricQuantity.compareTo(new BigDecimal("0")) == 0) {
            quantity = 1;
        } else if (electricQuantity.compareTo(new BigDecimal("0")) == 1 && (electricQuantity.compareTo(new BigDecimal("0.2")) == -1 || electricQuantity.compareTo(new BigDecimal("0.2")) == 0)) {
            quantity = 2;
        } else if (electricQuantity.compareTo(new BigDecimal("0.2")) == 1 && (electricQuantity.compareTo(new BigDecimal("0.4")) == -1 || electricQuantity.compareTo(new BigDecimal("0.4")) == 0)) {
            quantity = 3;
        } else if (electricQuantity.compareTo(new BigDecimal("0.4")) == 1 && (electricQuantity.compareTo(new BigDecimal("0.6")) == -1 || electricQuantity.compareTo(new BigDecimal("0.6")) == 0)) {
            quantity = 4;
        } else if (electricQuantity.compareTo(new BigDecimal("0.6")) == 1 && (electricQuantity.compareTo(new BigDecimal("0.8")) == -1 || electricQuantity.compareTo(new BigDecimal("0.8")) == 0)) {
            quantity = 5;
        } else {
            quantity = 6;
        }
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        // Asks for one extra slot when a bucket is set, because mergeDrawableStates writes into
        // the array's free space and needs room for the added attribute.
        int[] drawableState = super.onCreateDrawableState(extraSpace + (quantity == 0 ? 0 : 1));

        if (quantity != 0) {
            mergeDrawableStates(drawableState, VIEW_STATE_SETS[quantity]);
        }

        return drawableState;
    }
}
