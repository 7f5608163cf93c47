/*
 * Device action popup. In DevicePopView, the control, edit and delete buttons each dismiss the
 * window first and then report an ActionType code through the listener. Tapping the background or
 * btn_3 only dismisses. setLocalCtrlVisiable lets the caller show or hide the local control row.
 */
package com.draradex.rrgf.newpop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvovel.home.R;

public class DevicePop extends AbsPop {
    /**
     * Uses the no-argument AbsPop constructor, so R.style.popuStyle is the animation.
     */
    public DevicePop(Context context){
        popView = AbsPopView.build(context, DevicePopView.class);

        popView.setPop(mPopWindow);

        mPopWindow.setContentView(popView);

    }


    /**
     * The int goes straight to setVisibility, so callers must pass View.VISIBLE, INVISIBLE or
     * GONE. The cast holds because the constructor always builds a DevicePopView.
     */
    @SuppressLint("WrongConstant")
    public void setLocalCtrlVisiable(int visiable){
        ((DevicePopView)popView).lyLocalCtrl.setVisibility(visiable);
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener pOnPopActionToggledListener) {
        popView.setOnPopActionToggledListener(pOnPopActionToggledListener);
    }

    public static class ActionType{
        public static final int EDIT_DEVICE = 0;
        public static final int DELETE_DEVICE = 1;
        public static final int CONTROL_DEVICE = 2;
    }

    public static class  DevicePopView extends AbsPopView{
        public DevicePopView(Context context) {
            super(context, R.layout.popupwindow_invert_edit);
        }

        @BindView(R.id.lyLocalCtrl)
        public LinearLayout lyLocalCtrl;

        @OnClick(R.id.root)
        void onWholeBackGroundOnClicked(){
            mPop.dismiss();
        }

        @OnClick(R.id.btn_3)
        void onCancel(){
            mPop.dismiss();
        }

        @OnClick(R.id.btnControl)
        void onControl(){
            // Dismissing before notify means the popup is already closing when the listener runs.
            mPop.dismiss();
            notify(new PopAction(ActionType.CONTROL_DEVICE,null));
        }
        @OnClick(R.id.btn_2)
        void onEditCollector(){
            mPop.dismiss();
            // btn_2, bound to onEditCollector, reports DELETE_DEVICE to the listener.
            notify(new PopAction(ActionType.DELETE_DEVICE,null));

        }
        @OnClick(R.id.btn_1)
        void onEditInvert(){
            mPop.dismiss();
            notify(new PopAction(ActionType.EDIT_DEVICE,null));

        }


    }

}
