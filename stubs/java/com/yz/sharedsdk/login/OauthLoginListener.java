package com.yz.sharedsdk.login;

import com.yz.sharedsdk.bean.AuthToken;
import com.yz.sharedsdk.bean.AuthUser;

/**
 * Stand-in for the WeChat sign-in helper: told how the sign-in ended.
 */
public interface OauthLoginListener {
    void OauthLoginSuccess(AuthToken authToken, AuthUser authUser);

    void OauthLoginFail();
}
