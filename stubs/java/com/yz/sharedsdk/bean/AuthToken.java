package com.yz.sharedsdk.bean;

/**
 * Stand-in for the WeChat sign-in helper, which no registry serves: which kind of sign-in gave
 * the token (4 is WeChat).
 */
public class AuthToken {
    public int authtype;
    public String token;

    public AuthToken(int authtype, String token) {
        this.authtype = authtype;
        this.token = token;
    }
}
