/*
 * Toolbar for the main screen that switches between two fragments and shows either guest entry
 * points or an add button. Radio group changes are forwarded as an Action to a listener set from
 * outside. onResume and updateStatus both toggle register and login against the add button: the
 * first reads the user id from UserDao, the second takes the status from the caller. The add,
 * login and register clicks start activities from the parent MainActivity.
 */
package com.draradex.rrgf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.draradex.rrgf.activity.LoginActivity_;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.activity.RegisterActivity_;
import com.draradex.rrgf.activity.ScanDataLoggerActivity;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.RadioGroupLinear;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.home_page_toolbar)
public class HomePageToolbar extends AbsFrameLayout<MainActivity> {
    private static final int ACTION_ID_CREATE_INTENTION = 1;
    private static final int ACTION_ID_CREATE_STATION = 2;
    /**
     * May be null. Every radio change checks it, so it can be set at any time, and changes made
     * before it is set are dropped.
     */
    private onActionToggledListener listener;

    @ViewById
    RadioGroupLinear radioGroupLinear;
    @ViewById
    TextView tvRegister, tvLogin;
    @ViewById
    ImageButton btnAdd;

    public HomePageToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    void afterView() {
        // Runs after the views are bound, because radioGroupLinear is null before then.
        radioGroupLinear.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                // Only rbtn1 and rbtn2 are mapped, to the station and intention fragments; any
                // other checked id is ignored.
                switch (checkedId) {
                    case R.id.rbtn1:
                        if (listener != null) listener.onActionToggled(Action.STATION_FRAG);
                        break;
                    case R.id.rbtn2:
                        if (listener != null) listener.onActionToggled(Action.INTENTION_FRAG);
                        break;
                }
            }
        });
    }

    public void onResume() {
        // A user id greater than zero counts as logged in, which hides register and login and
        // shows the add button. Zero or below shows the guest entry points instead.
        if (UserDao.getInStance().getUid() > 0) {
            tvRegister.setVisibility(View.GONE);
            tvLogin.setVisibility(View.GONE);
            btnAdd.setVisibility(View.VISIBLE);
        } else {
            tvRegister.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.GONE);
        }
    }

    public void setActionToggledListener(onActionToggledListener listener) {
        this.listener = listener;
    }

    @Click(R.id.btnAdd)
    void onAdd() {
        startQuickAction();
    }

    private void startQuickAction() {
        ScanDataLoggerActivity.startFrom(mPActivity);
    }

    @Click(R.id.tvLogin)
    void onLogin() {
        // Login opens only when the user id is exactly zero.
        if (UserDao.getInStance().getUid() == 0) {
            AppUtil.startActivity_(mPActivity, LoginActivity_.class);
        }
    }

    @Click(R.id.tvRegister)
    void onRegister() {
        // Register likewise opens only for user id zero, passing the activity_open_in_from_bottom
        // animation resource and 0 to AppUtil.
        if (UserDao.getInStance().getUid() == 0)
            AppUtil.startActivity_(mPActivity, RegisterActivity_.class, R.anim.activity_open_in_from_bottom, 0);
    }

    public enum Status {
        GUEST, USER,
    }

    public enum Action {
        STATION_FRAG, INTENTION_FRAG
    }

    public interface onActionToggledListener {
        void onActionToggled(Action action);
    }

    //入口需要知道自己的登陆状态
    public void updateStatus(Status status) {
        // GUEST and USER set the same visibilities that onResume sets for a user id of zero and
        // above zero, without consulting UserDao.
        switch (status) {
            case GUEST:
                tvRegister.setVisibility(View.VISIBLE);
                tvLogin.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.GONE);
                break;
            case USER:
                tvRegister.setVisibility(View.GONE);
                tvLogin.setVisibility(View.GONE);
                btnAdd.setVisibility(View.VISIBLE);
                break;
        }
    }
}
