/*
 * Base activity that caches itself, the application object and the support fragment manager in
 * onCreate. Each lifecycle callback is passed to the registered ActivityStatusListeners before the
 * superclass runs. Resume and pause also report to JPush, and every resume reapplies the app's
 * chosen language. The Back key and the action bar's left button both go to onBackKey, which on
 * MainActivity asks for confirmation before finishing and on any other activity removes it from
 * the stack manager and finishes it. Every touch event is first passed to an optional touch
 * listener.
 */
package com.draradex.rrgf.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.jpush.android.api.JPushInterface;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.rrgf.dialog.CustomAlertDialog;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractActivity extends com.draradex.basecomponent.activity.AbstractActivity {
    protected AbstractActivity mPActivity;
    protected MyApplication mAppContext;
    protected FragmentManager fragManager;

    public void setOnActivityTouchDownListener(OnActivityTouchDownListener l) {
        this.mActivityTouchDownListener = l;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A caller that started this activity for a result gets RESULT_CANCELED unless a subclass
        // sets another result later.
        setResult(RESULT_CANCELED);
        mPActivity = this;
        // The cast requires the application class to be MyApplication; any other class throws
        // here.
        mAppContext = (MyApplication) this.getApplicationContext();
        fragManager = getSupportFragmentManager();
    }

    public interface OnActivityTouchDownListener {
        abstract void OnActivityTouch(MotionEvent event);
    }

    private OnActivityTouchDownListener mActivityTouchDownListener = null;

    /**
     * Created on the first addListener call. Duplicates are kept and each copy is notified, and
     * there is no way to remove a listener, so it stays for the activity's whole life.
     */
    private List<ActivityStatusListener> listeners = null;

    public void addListener(ActivityStatusListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<ActivityStatusListener>();
        }
        listeners.add(listener);
    }

    @Override
    protected void onStart() {
        if (listeners != null) {
            for (ActivityStatusListener l : listeners) {
                l.onStart();
            }
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        JPushInterface.onResume(mPActivity);
        // The stored app language is reapplied on every resume, before the listeners are notified.
        AppUtil.convertAppLangToSetted(mAppContext);
        if (listeners != null) {
            for (ActivityStatusListener l : listeners) {
                l.onResume();
            }
        }
        super.onResume();

    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(mPActivity);
        if (listeners != null) {
            for (ActivityStatusListener l : listeners) {
                l.onPause();
            }
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (listeners != null) {
            for (ActivityStatusListener l : listeners) {
                l.onStop();
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removal happens on every destroy, so an activity that was finished by some other path
        // also leaves the stack manager.
        ActivityManager.getStackManager().removeActivity(this);
        if (listeners != null) {
            for (ActivityStatusListener l : listeners) {
                l.onDestroy();
            }
        }
        super.onDestroy();
    }

    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // 系统返回键 与 ActionBar 左右键点击监听

    @Override
    public void onLeftClick() {
        onBackKey();
    }

    @Override
    public void onRightClick() {
    }

    public void onMidClick() {
    }

    @Override
    public void onBackKey() {
        // Only MainActivity asks for confirmation before closing; any other activity finishes at
        // once.
        if (this instanceof MainActivity) {
            alertClose();
        } else {
            ActivityManager.getStackManager().removeActivity(this);
            AppUtil.finish_(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKey();
            return true;
        }
        // Only Back is consumed here; every other key goes on to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void alertClose() {
        // The positive button removes the activity from the stack manager and finishes it; the
        // negative button's handler does nothing.
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(this)
                .setTitle(
                        getResources().getString(R.string.abstractappcompatactivity_1))
                .setPositiveButton(
                        getResources().getString(R.string.abstractappcompatactivity_2),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                ActivityManager.getStackManager().removeActivity(
                                        mPActivity);
                                finish();
                            }
                        })
                .setNegativeButton(
                        getResources().getString(R.string.abstractappcompatactivity_3),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).create();
        dialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mActivityTouchDownListener != null) {
            // The listener receives every event, not only down events, before normal dispatch. It
            // cannot consume an event, because the result of the superclass is always returned.
            mActivityTouchDownListener.OnActivityTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
