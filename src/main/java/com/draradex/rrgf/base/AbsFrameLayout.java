/*
 * FrameLayout base that casts its context to the activity type T when it is constructed and caches
 * that activity and its application context for subclasses.
 */
package com.draradex.rrgf.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.orhanobut.logger.Logger;

public abstract class AbsFrameLayout<T extends Activity> extends FrameLayout {
    protected T mPActivity;
    protected Context mAppContext;
    public AbsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAppLicationConext();
    }


    private void initAppLicationConext() {
        // If the context is not an Activity, the cast throws, the exception is logged with an
        // empty message, and both fields stay null.
        try {
            mPActivity = (T) getContext();
            mAppContext = mPActivity.getApplicationContext();
        } catch (Exception e) {
            Logger.d("");
        }
    }
}
