/*
 * Base support fragment that caches its host activity (cast to T) and that activity's application
 * context, tracks whether it is detached, and calls onFristInited once per instance. Each
 * lifecycle override calls the superclass and logs the class name only when isLog is set; isLog
 * starts false and nothing here changes it. onBackKeyClicked follows the activity's back handling:
 * a MainActivity host gets a confirm-to-finish dialog, and any other host is finished.
 */
package com.draradex.rrgf.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovel.home.R;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.util.AppUtil;
import com.orhanobut.logger.Logger;

public abstract class AbstractFragment<T extends Activity> extends Fragment {

    protected T mPActivity;
    protected Context mAppContext;

    private boolean isLog = false;
    private boolean isInited = false;
    /**
     * Set false on attach and true on detach, and read through isdetached, so callers can tell
     * whether the fragment has left its activity.
     */
    private boolean isDetached = false;

    public boolean isdetached() {
        return isDetached;
    }

    @Override
    public void onAttach(Activity activity) {
        isDetached = false;
        super.onAttach(mPActivity);
        // The host is read back from getActivity after attaching. The unchecked cast is not
        // checked at this point, and mAppContext comes from the host.
        mPActivity = (T) getActivity();
        mAppContext = mPActivity.getApplicationContext();
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag makes onFristInited run at most once per fragment instance, even when the view
        // is recreated and onActivityCreated runs again.
        if (!isInited) {
            onFristInited();
            isInited = true;
        }
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isDetached = true;
        if (isLog) {
            Logger.d(getClass().getCanonicalName());
        }
    }

    // 初始化
    protected void onFristInited() {
    }

    // 更新UI
    public void onUpdate() {
    }

    // 双击更新UI
    public void onDoubleClickedUpdate() {
    }

    /**
     * The dialog is built on the host activity with strings from the application context. The
     * positive button finishes the host, and the negative button's handler does nothing.
     */
    private void alertClose() {
        new AlertDialog.Builder(mPActivity)
                .setMessage(
                        mAppContext
                                .getString(R.string.abstractfragment_1))
                .setPositiveButton(
                        mAppContext
                                .getString(R.string.abstractfragment_2),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                mPActivity.finish();
                            }
                        })
                .setNegativeButton(mAppContext.getString(R.string.abstractfragment_3),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                            }
                        }).show();
    }

    /**
     * A MainActivity host gets the confirm dialog; any other host is closed at once through
     * AppUtil.finish_.
     */
    public void onBackKeyClicked() {
            if (mPActivity instanceof MainActivity) {
                alertClose();
            } else {
                AppUtil.finish_(mPActivity);
            }
    }

}
