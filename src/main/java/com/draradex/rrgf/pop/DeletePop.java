/*
 * Confirmation popup with a delete button that closes it and reports ActionType.delete, plus a
 * cancel button and a root view that only close it. The view from popupwindow_delete is built and
 * set as the window content once the context is injected.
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
public class DeletePop extends AbsPop {
    @RootContext
    Context context;

    static public class ActionType {
        public final static int delete = 0;
    }

    @AfterInject
    void after() {
        init();
    }

    private void init() {
        popView = DeletePop_.PopView_.build(context);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
        popView.setOnPopActionToggledListener(listener);
    }

    @EViewGroup(R.layout.popupwindow_delete)
    static public class PopView extends AbsPopView {

        public PopView(Context context) {
            super(context);
        }

        @Click(R.id.root)
        void onWholeBackGroundClicked() {
            mPop.dismiss();
        }


        @Click(R.id.btn2)
        void onCancel() {
            mPop.dismiss();
        }
        /**
         * btn1 is the delete button and btn2 the cancel one; only btn1 notifies the listener.
         */
        @Click(R.id.btn1)
        void onDelete(){
            mPop.dismiss();
            notify(new PopAction(ActionType.delete,null));
        }

    }

}
