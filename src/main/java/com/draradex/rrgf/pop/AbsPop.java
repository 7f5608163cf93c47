/*
 * Base for the popup menus. It owns a full-screen PopupWindow; subclasses place an AbsPopView in
 * that window and pass listener registration on to the view. The view holds the window so it can
 * close itself, and it passes each user choice as a PopAction to a single
 * OnPopActionToggledListener. The show methods catch any exception and give it to ExceptionUtil
 * instead of letting it propagate.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.dorvovel.home.R;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.Variant;

public abstract class AbsPop {

    protected PopupWindow mPopWindow;

    protected AbsPopView popView;

    public AbsPop() {
        super();
        // Width and height are MATCH_PARENT, so the window covers the screen; the subclasses close
        // it through a click listener on their root view.
        mPopWindow = new PopupWindow(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // SOFT_INPUT_ADJUST_RESIZE makes the window resize when the soft keyboard opens.
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置动画
        mPopWindow.setAnimationStyle(R.style.popuStyle);
    }

    /**
     * Any exception from showing the window goes to ExceptionUtil, and the call returns normally
     * to the caller.
     */
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        try {
            mPopWindow.showAsDropDown(anchor, xoff, yoff, gravity);
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            mPopWindow.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    public void showAsDropDown(View anchor) {
        try {
            mPopWindow.showAsDropDown(anchor);
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        try {
            mPopWindow.showAtLocation(parent, gravity, x, y);
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    public abstract void setOnPopActionToggledListener(OnPopActionToggledListener listener);

    /**
     * Checks isShowing first, so calling dismiss() on a popup that is already closed does nothing.
     */
    public void dismiss() {
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopWindow.isShowing();
    }

    /**
     * Carries an action code, whose values each subclass defines in its own ActionType, plus an
     * optional Variant argument that may be null.
     */
    static public class PopAction {
        private int actionType;
        private Variant mParam;

        public PopAction(int actionType, Variant mParam) {
            super();
            this.actionType = actionType;
            this.mParam = mParam;
        }

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public Variant getmParam() {
            return mParam;
        }

        public void setmParam(Variant mParam) {
            this.mParam = mParam;
        }

    }

    static public class AbsPopView extends FrameLayout {
        protected PopupWindow mPop;

        private OnPopActionToggledListener mOnPopActionToggledListener;

        public AbsPopView(Context context) {
            super(context);
        }

        /**
         * Must be called before any subclass click handler runs, since those handlers dismiss
         * mPop.
         */
        public void setPop(PopupWindow pop) {
            this.mPop = pop;
        }

        public void setOnPopActionToggledListener(
                OnPopActionToggledListener listener) {
            this.mOnPopActionToggledListener = listener;
        }

        /**
         * Does nothing when no listener is set, so a choice made before
         * setOnPopActionToggledListener is lost.
         */
        protected void notify(PopAction action) {
            if (mOnPopActionToggledListener != null) {
                mOnPopActionToggledListener.onActionToggled(action);
            }
        }

    }

    public interface OnPopActionToggledListener {
        public void onActionToggled(PopAction action);
    }

}
