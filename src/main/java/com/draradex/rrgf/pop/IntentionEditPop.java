/*
 * A popup menu for a plan. after() builds the view through IntentionEditPop_.PopView_, gives it
 * the popup window and sets it as the window's content. Each of the three action buttons first
 * dismisses the window, then reports its code with no payload to the listener the caller set. The
 * background and btn_4 only dismiss.
 */
package com.draradex.rrgf.pop;

import android.content.Context;

import com.dorvovel.home.R;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.RootContext;

/**
 * The menu of a plan (intention): build it as a plant, edit it or delete it.
 */
@EBean
public class IntentionEditPop extends AbsPop {
    /**
     * Filled in by injection before after() runs; after() needs it to build the view.
     */
    @RootContext
    Context context;

    /**
     * The codes carried in PopAction; listeners match on these exact values.
     */
    static public class ActionType {
        public final static int IMPLEMENT = 0;
        public final static int EDIT = 1;
        public final static int DELETE = 2;
    }

    @AfterInject
    void after() {
        popView = IntentionEditPop_.PopView_.build(context);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    /**
     * The listener is held by the view, so this works only after after() has created popView.
     */
    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
        popView.setOnPopActionToggledListener(listener);
    }

    @EViewGroup(R.layout.popupwindow_intention_edit)
    static public class PopView extends AbsPopView {

        public PopView(Context context) {
            super(context);
        }

        @Click(R.id.root)
        void onWholeBackGroundClicked() {
            mPop.dismiss();
        }

        @Click(R.id.btn_4)
        void onCancel() {
            mPop.dismiss();
        }

        @Click(R.id.btn_1)
        void onImplement() {
            // Dismissing first means the menu is already gone when the listener acts, for example
            // when it opens another screen.
            mPop.dismiss();
            notify(new PopAction(ActionType.IMPLEMENT, null));
        }

        @Click(R.id.btn_2)
        void onEdit() {
            mPop.dismiss();
            notify(new PopAction(ActionType.EDIT, null));
        }

        @Click(R.id.btn_3)
        void onDelete() {
            mPop.dismiss();
            notify(new PopAction(ActionType.DELETE, null));
        }
    }
}
