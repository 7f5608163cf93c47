/*
 * Base for full-screen popups. Each subclass constructor builds an AbsPopView, hands it the shared
 * PopupWindow through setPop, and installs it as the content view. The show methods pass straight
 * to PopupWindow but catch any exception and give it to ExceptionUtil, so a failed show leaves the
 * popup hidden instead of throwing. Clicks inside the view reach the caller as PopAction objects
 * through a listener that each subclass forwards to its view.
 */
package com.draradex.rrgf.newpop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorvovel.home.R;
import com.draradex.basecomponent.view.AbsFrameLayout;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.Variant;

public  abstract class AbsPop {
    protected PopupWindow mPopWindow;
    protected AbsPopView popView;

    /**
     * Both constructors create a window that fills its parent and resizes when the soft keyboard
     * opens. This one applies R.style.popuStyle; the other takes the animation style from the
     * caller.
     */
    public AbsPop(){
        mPopWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT
                ,ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置弹出窗体的动画效果
        mPopWindow.setAnimationStyle(R.style.popuStyle);
    }

    public AbsPop(int mAnimationStyle) {

        mPopWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT
                ,ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置弹出窗体的动画效果
        mPopWindow.setAnimationStyle(mAnimationStyle);
    }


    public void showAsDropDown(View v, int w, int h, int m){
        try {
            mPopWindow.showAsDropDown(v,w,h,m);
        }catch (Exception e){
            ExceptionUtil.handleException(e);
        }
    }

    public void showAsDropDown(View v, int w, int h){
        try{
            mPopWindow.showAsDropDown(v,w,h);
        }catch (Exception e){
            ExceptionUtil.handleException(e);
        }
    }

    public void showAsDropDown(View v){
        try{
            mPopWindow.showAsDropDown(v);
        }catch (Exception e){
            ExceptionUtil.handleException(e);
        }
    }

    public  void showAtLocation(View parent, int gravity, int x, int y){
        try{
            mPopWindow.showAtLocation(parent,gravity,x,y);
        }catch (Exception e){
            ExceptionUtil.handleException(e);
        }
    }



    public  void dismiss(){
        // Checks isShowing first, so calling dismiss on a hidden popup does nothing.
        if(mPopWindow.isShowing())
            mPopWindow.dismiss();
    }

    public boolean isShowing(){
        return mPopWindow.isShowing();
    }

    /**
     * Implementations pass the listener on to popView, because AbsPopView.notify is where actions
     * are delivered.
     */
    public abstract void setOnPopActionToggledListener(OnPopActionToggledListener pOnPopActionToggledListener);

    public static class AbsPopView extends AbsFrameLayout<Activity> {

        /**
         * Window that the view's click handlers dismiss; it is null until setPop runs, so setPop
         * must be called before the popup is shown.
         */
        protected PopupWindow mPop;
        private OnPopActionToggledListener mOnPopActionToggledListener;

        public AbsPopView(Context context, int layoutId) {
            super(context, null, layoutId);
        }

        public void setPop(PopupWindow pPop){
            this.mPop = pPop;
        }

        public void setOnPopActionToggledListener(OnPopActionToggledListener pOnPopActionToggledListener){
            this.mOnPopActionToggledListener = pOnPopActionToggledListener;
        }

        /**
         * Delivers the action to the listener, or drops it silently when none is set.
         */
        protected void notify(PopAction pPopAction){
            if(mOnPopActionToggledListener != null){
                mOnPopActionToggledListener.onActionToggled(pPopAction);
            }
        }

    }

    public interface  OnPopActionToggledListener{
        void onActionToggled(PopAction pPopAction);
    }

    /**
     * An action code plus an optional Variant payload that may be null; each subclass defines its
     * codes in its own ActionType class.
     */
    public static class  PopAction {
        private int actionType;
        private Variant mParam;

        public PopAction(int actionType, Variant pParam) {
            this.actionType = actionType;
            mParam = pParam;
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

        public void setmParam(Variant pParam) {
            mParam = pParam;
        }

    }
}
