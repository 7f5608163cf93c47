package com.draradex.rrgf.widget;

import android.content.Context;

public final class FindParamPickerPop_
    extends FindParamPickerPop
{

    private Context context_;

    private FindParamPickerPop_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Every call builds a new instance with its own PopupWindow; nothing is cached.
     */
    public static FindParamPickerPop_ getInstance_(Context context) {
        return new FindParamPickerPop_(context);
    }

    private void init_() {
        mContext = context_;
        afterInject();
    }

    /**
     * Re-runs afterInject, which rebuilds the popup and its views for the new context; the old
     * popup is dismissed first, as nothing can reach it after.
     */
    public void rebind(Context context) {
        dismiss();
        context_ = context;
        init_();
    }

}
