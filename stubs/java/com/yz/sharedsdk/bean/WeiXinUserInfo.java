/*
 * Keeps the three constructor strings, each read back by a getter.
 */
package com.yz.sharedsdk.bean;

/**
 * Stand-in for the WeChat sign-in helper: the WeChat user.
 */
public class WeiXinUserInfo extends AuthUser {

    private final String openid;
    private final String nickname;
    private final String headimgurl;

    public WeiXinUserInfo(String openid, String nickname, String headimgurl) {
        this.openid = openid;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
