/*
 * A frame layout with no behavior of its own that hands the old_datalogger_view layout and null
 * attributes to its base class constructor.
 */
package com.draradex.rrgf.view;

import android.app.Activity;
import android.content.Context;

import com.dorvovel.home.R;
import com.draradex.basecomponent.view.AbsFrameLayout;

public class OldDataLoggerView extends AbsFrameLayout<Activity> {

    public OldDataLoggerView(Context context) {
        super(context, null, R.layout.old_datalogger_view);
    }
}
