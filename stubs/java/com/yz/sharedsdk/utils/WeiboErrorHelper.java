package com.yz.sharedsdk.utils;

/**
 * Stand-in for the share helper: a Weibo share error as a sentence.
 */
public class WeiboErrorHelper {

    public static String convertExceToTip(Throwable throwable) {
        return "Weibo: " + (throwable == null ? "sharing failed" : throwable.getClass().getSimpleName());
    }
}
