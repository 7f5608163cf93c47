/*
 * Small popup whose only reported action is DELETE_COLLECTOR, sent by the btn_2 button; btn_3 and
 * a tap on the root view just close it. The view is built and placed in the window once the
 * Context is injected, following the same after() and init() path as the other pop beans.
 */
package com.draradex.rrgf.pop;

import android.content.Context;

import com.dorvovel.home.R;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.RootContext;

@EBean
public class CollectorPop extends AbsPop {
    @RootContext
    Context context;

    static public class ActionType {
        public final static int DELETE_COLLECTOR = 1;
    }

    /**
     * Runs once the context is injected, since init() needs it to build the view.
     */
    @AfterInject
    void after() {
        init();
    }

    private void init() {
        popView = CollectorPop_.DevicePopView_.build(context);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
        popView.setOnPopActionToggledListener(listener);
    }

    @EViewGroup(R.layout.popupwindow_logger_edit)
    static public class DevicePopView extends AbsPopView {



        public DevicePopView(Context context) {
            super(context);
        }

        @Click(R.id.root)
        void onWholeBackGroundClicked() {
            mPop.dismiss();
        }

        @Click(R.id.btn_3)
        void onCancel() {
            mPop.dismiss();
        }

        /**
         * Closes the popup first, then reports DELETE_COLLECTOR with no argument attached.
         */
        @Click(R.id.btn_2)
        void onEditCollector(){
            mPop.dismiss();
            notify(new PopAction(ActionType.DELETE_COLLECTOR,null));
        }

    }

}
