/*
 * A popup menu for a plant, built without annotations. The constructor makes a StationPopView,
 * gives it the window and sets it as the window's content, so the view exists from construction
 * onward. Each button dismisses the window and reports its action code if it has one. setOwnerType
 * then shows or hides the settings and delete buttons based on the caller's relationship to the
 * plant.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.view.View;

import com.dorvovel.home.R;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.newpop.AbsPop;
import com.draradex.rrgf.util.StationUtil;

/**
 * The plant's menu: its information, its settings and deleting it; only the owner gets the last
 * two.
 */
public class StationPop extends AbsPop {

    /**
     * The values start at 5 rather than 0; listeners match on these exact numbers.
     */
    public static class ActionType {
        public static final int PLANT_INFO = 5;
        public static final int DELETE_PLANT = 6;
        public static final int PLANT_SET = 7;
    }

    public StationPop(Context context) {
        popView = new StationPopView(context);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    /**
     * Shows the owner's actions only to the owner.
     */
    public void setOwnerType(int ownerType) {
        // Any relationship other than OWNER hides both buttons. GONE, unlike INVISIBLE, also frees
        // their space, so the menu shrinks.
        boolean owner = StationUtil.parseAccoutRelationshipInPlant(ownerType) == Type.AccountRelationshipInPlant.OWNER;
        popView.findViewById(R.id.btnSet).setVisibility(owner ? View.VISIBLE : View.GONE);
        popView.findViewById(R.id.btnDelete).setVisibility(owner ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
        popView.setOnPopActionToggledListener(listener);
    }

    static class StationPopView extends AbsPopView {

        StationPopView(Context context) {
            super(context, R.layout.popupwindow_station);
            action(R.id.btnInfo, ActionType.PLANT_INFO);
            action(R.id.btnSet, ActionType.PLANT_SET);
            action(R.id.btnDelete, ActionType.DELETE_PLANT);
            // -1 marks a view that only dismisses the menu: the cancel button and the background.
            action(R.id.btn_3, -1);
            action(R.id.root, -1);
        }

        /**
         * A tap dismisses the menu and then reports the action, if it is one.
         */
        private void action(int id, final int actionType) {
            findViewById(id).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPop.dismiss();
                    // Negative codes skip notify, so a plain dismissal makes no listener call.
                    if (actionType >= 0) {
                        StationPopView.this.notify(new PopAction(actionType, null));
                    }
                }
            });
        }
    }
}
