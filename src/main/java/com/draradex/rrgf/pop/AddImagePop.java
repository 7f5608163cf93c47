/*
 * Popup offering album, camera and gallery choices. After its Context is injected, after() builds
 * the PopView, gives it the popup window and sets it as the content. Tapping a choice closes the
 * popup and then reports the matching ActionType through the listener, while cancel or a tap on
 * the root only closes it. enableFromGrally can hide the gallery row.
 */
package com.draradex.rrgf.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvovel.home.R;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.ViewById;

@EBean
public class AddImagePop extends AbsPop {
    @RootContext
    Context context;

    static public class ActionType {
        public final static int fromAlbum = 0;
        public final static int fromCamera = 1;
        public final static int fromGrally = 2;
    }

    @AfterInject
    void after() {
        init();
    }

    private void init() {
        popView = AddImagePop_.PopView_.build(context);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    /**
     * popView is null until after() has run, so an earlier call does nothing instead of failing;
     * GONE removes the row from the layout rather than only hiding it.
     */
    public void enableFromGrally(boolean isEnabled) {
        if(popView != null) {
            PopView cView = (PopView) popView;
            cView.lyChooseFromGrally.setVisibility(isEnabled?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
        popView.setOnPopActionToggledListener(listener);
    }

    @EViewGroup(R.layout.popupwindow_choose_take_photo)
    static public class PopView extends AbsPopView {

        @ViewById(R.id.lyChooseFromGrally)
        public LinearLayout lyChooseFromGrally;

        public PopView(Context context) {
            super(context);
        }

        @Click(R.id.site_image_self_ly_select)
        void onChoosePhoto() {
            // Dismissing before notify means the popup is already closed even if the listener
            // throws or opens another screen.
            mPop.dismiss();
            notify(new PopAction(ActionType.fromAlbum, null));
        }

        @Click(R.id.site_image_self_ly_take_photo)
        void onTakePhoto() {
            mPop.dismiss();
            notify(new PopAction(ActionType.fromCamera, null));
        }

        @Click(R.id.site_image_self_ly_cancel)
        void onSet() {
            mPop.dismiss();
        }

        @Click(R.id.site_image_self_ly_choose_from_grallery)
        void onChooseFromGrally() {
            mPop.dismiss();
            notify(new PopAction(ActionType.fromGrally, null));
        }

        @Click(R.id.root)
        void onEdit() {
            mPop.dismiss();
        }

    }

}
