/*
 * Base activity for every screen: onCreate stores the activity itself and its application context
 * for subclasses. Both the toolbar's left button and the hardware back key go through onBackKey,
 * so overriding that one method changes what "back" does everywhere.
 */
package com.draradex.basecomponent.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.trello.rxlifecycle.components.support.RxFragmentActivity;

/**
 * Base of every screen: a lifecycle-aware activity whose toolbar's left button and the back key
 * both lead to onBackKey, which closes the screen.
 */
public abstract class AbstractActivity extends RxFragmentActivity {

    /**
     * Set to this in onCreate, and null before that.
     */
    protected AbstractActivity mPActivity;
    protected Context mAppContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPActivity = this;
        mAppContext = getApplicationContext();
    }

    public void onLeftClick() {
        onBackKey();
    }

    /**
     * Does nothing by default; subclasses with a right toolbar button override it.
     */
    public void onRightClick() {
    }

    public void onBackKey() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKey();
            // Returning true consumes the key, so the framework's own back handling does not also
            // run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
