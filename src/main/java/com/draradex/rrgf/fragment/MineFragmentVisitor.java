/*
 * Provides the "mine" tab for a visitor who is not signed in. Each click handler only starts
 * another activity: visitor settings, registration with an open-from-bottom animation, or login.
 * Tapping the profile row also leads to login, since a visitor has no profile to show.
 */
package com.draradex.rrgf.fragment;

import com.dorvovel.home.R;
import com.draradex.rrgf.activity.LoginActivity_;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.activity.RegisterActivity_;
import com.draradex.rrgf.activity.SetVisitorActivity_;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.util.AppUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.mine_fragment_visitor)
public class MineFragmentVisitor extends AbstractFragment<MainActivity> {

    /**
     * 设置
     */
    @Click
    void onSet() {
        AppUtil.startActivity_(mPActivity, SetVisitorActivity_.class);
    }

    @Click({ R.id.tvRegister })
    void register() {
        // Passes the open animation and 0 for the second animation argument.
        AppUtil.startActivity_(mPActivity, RegisterActivity_.class, R.anim.activity_open_in_from_bottom, 0);
    }

    @Click({ R.id.tvLogin })
    void Login() {
        AppUtil.startActivity_(mPActivity, LoginActivity_.class);
    }

    @Click({ R.id.selfInfo })
    void onSelfClicked() {
        // The profile row opens the same login screen as tvLogin.
        AppUtil.startActivity_(mPActivity, LoginActivity_.class);
    }
}
