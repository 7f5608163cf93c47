/*
 * Shows the signed-in user's portrait, name and id, and opens the profile, settings and about
 * screens. A pull-to-refresh on the scroll view runs doGet, which fetches the user info and fills
 * the views from the response. The shared-preference flag USER_INFO_IS_MODIFYED decides whether
 * onResume or onUpdate starts that refresh; afterView sets the flag so the first resume after view
 * creation loads data. The last response and the derived portrait URL are kept in fields so the
 * click handlers can pass them to the next activity.
 */
package com.draradex.rrgf.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvovel.home.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.activity.AboutActivity_;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.activity.SelfInfoActivity_;
import com.draradex.rrgf.activity.SetActivity_;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.GetUserInfoRetBean;
import com.draradex.rrgf.util.AppUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 我的
 * 
 */
@EFragment(R.layout.mine_fragment)
public class MineFragment extends AbstractFragment<MainActivity> {
    /**
     * Pull-to-refresh container; its refresh listener is the only caller of doGet, and
     * onRefreshComplete in the request's onFinish ends the indicator.
     */
    @ViewById
    PullToRefreshScrollView scrollview;
    @ViewById
    ImageView ivPortrait;

    @ViewById
    TextView tvName;
    @ViewById
    TextView tvId;

    /**
     * Built in doGet from the response photo; null until the first successful fetch, and passed as
     * is to the profile, settings and about screens.
     */
    private String portraitUrl;

    /**
     * Last successful user-info response; while it is null, selfInfo does nothing and set opens
     * settings with an empty bundle.
     */
    private GetUserInfoRetBean getUserInfoRetBean;

    @AfterViews
    void afterView() {
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                doGet();
            }
        });
        // AndroidAnnotations runs this before onResume, so setting the flag here makes the next
        // onResume start a refresh.
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.USER_INFO_IS_MODIFYED, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // setRefreshing makes the view call its refresh listener and so doGet; clearing the flag
        // afterwards means later resumes fetch again only after something sets it back to true.
        if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.USER_INFO_IS_MODIFYED)) {
            scrollview.setRefreshing();
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.USER_INFO_IS_MODIFYED, false);
        }
    }

    @Override
    public void onUpdate() {
        // Same check as onResume, so whichever of the two runs first after the flag is set
        // performs the single refresh.
        super.onUpdate();
        if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.USER_INFO_IS_MODIFYED)) {
            scrollview.setRefreshing();
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.USER_INFO_IS_MODIFYED, false);
        }
    }

    private void doGet() {
        // The request is only sent for a positive uid.
        if (UserDao.getInStance().getUid() > 0) {
            HttpApi.getUserInfo(null, new AbsHttpResponseListener<GetUserInfoRetBean>(mPActivity) {
                @Override
                protected void onSuccessResultCode(GetUserInfoRetBean response) {
                    super.onSuccessResultCode(response);
                    getUserInfoRetBean = response;

                    // A photo containing "http" is used unchanged; otherwise it is appended to the
                    // path, e.g. path "img/" and photo "a.jpg" give "img/a.jpg".
                    if (null != response.getPhoto() && response.getPhoto().contains("http")) {
                        portraitUrl = response.getPhoto();
                    } else {
                        portraitUrl = response.getPath() + response.getPhoto();
                    }

                    // Each view field is checked before use because the callback runs after the
                    // network reply.
                    if (null != ivPortrait) {
                        // This load uses portraitUrl, so a full URL is kept as is.
                        LoadImageUtil.loadPortrait(LoadImageUtil.createPortraitTag(UserDao.getInStance().getUid()),
                                portraitUrl, ivPortrait);
                    }
                    if (null != tvName) {
                        // TextUtils.isEmpty covers null and "", so a missing nickname falls back
                        // to the email.
                        tvName.setText(TextUtils.isEmpty(response.getNikename()) ? response.getEmail() : response
                                .getNikename());
                    }

                    if (null != tvId) {
                        // The label is the string resource followed by the uid, or "--" when the
                        // uid is 0.
                        tvId.setText(mAppContext.getString(R.string.minefragment_1)
                                + (UserDao.getInStance().getUid() == 0 ? "--" : UserDao.getInStance().getUid() + ""));
                    }
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    if (scrollview != null) {
                        // Runs after success or failure, so the pull indicator always stops once a
                        // request has been sent.
                        scrollview.onRefreshComplete();
                    }
                }
            });
        }
    }

    @Click
    void selfInfo() {
        // Opens the profile screen only after user info has loaded; the name uses the same
        // nickname-or-email fallback as tvName.
        if (getUserInfoRetBean != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("ownerId", UserDao.getInStance().getUid());
            bundle.putString("desc", getUserInfoRetBean.getSignature());
            bundle.putString("name",
                    TextUtils.isEmpty(getUserInfoRetBean.getNikename()) ? getUserInfoRetBean.getEmail() : getUserInfoRetBean
                            .getNikename());
            bundle.putString("portraitUrl", portraitUrl);
            AppUtil.startActivity_(mPActivity, SelfInfoActivity_.class, bundle);
        }
    }

    /**
     * 设置
     */
    @Click
    void set() {
        Bundle bundle = new Bundle();
        // Settings opens even before data loads; only the extras are skipped.
        if (getUserInfoRetBean != null) {
            bundle.putString("desc", getUserInfoRetBean.getSignature());
            bundle.putString("nikeName", TextUtils.isEmpty(getUserInfoRetBean.getNikename()) ? getUserInfoRetBean.getEmail()
                    : getUserInfoRetBean.getNikename());
            bundle.putString("url", portraitUrl);
        }

        AppUtil.startActivity_(mPActivity, SetActivity_.class, bundle);
    }

    /**
     * 关于
     */
    @Click
    void onAbout() {
        Bundle bundle = new Bundle();
        // portraitUrl may still be null here if no fetch has succeeded.
        bundle.putString("url", portraitUrl);
        AppUtil.startActivity_(mPActivity, AboutActivity_.class, bundle);
    }

}
