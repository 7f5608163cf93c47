package com.draradex.rrgf.mangager.shared;

import android.content.Context;
import com.draradex.rrgf.base.AbstractActivity;

/**
 * Creates SharedManager with its context.
 */
public final class SharedManager_ extends SharedManager {

    private Context context_;

    private SharedManager_(Context context) {
        context_ = context;
        init_();
    }

    public static SharedManager_ getInstance_(Context context) {
        return new SharedManager_(context);
    }

    private void init_() {
        mPActivity = (AbstractActivity) context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
