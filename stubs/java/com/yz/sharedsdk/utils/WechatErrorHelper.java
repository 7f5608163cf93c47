package com.yz.sharedsdk.utils;

import android.content.Context;

/**
 * Stand-in for the share helper: a WeChat share error as a sentence.
 */
public class WechatErrorHelper {

    public static String convertExceToTip(Context context, Throwable throwable) {
        return "WeChat: " + (throwable == null ? "sharing failed" : throwable.getClass().getSimpleName());
    }
}
