package com.yz.sharedsdk.bean;

/**
 * Stand-in for the WeChat sign-in helper: a signed-in user.
 */
public class AuthUser {
}
