package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alibaba feedback SDK (a feedback service), which no registry serves. It takes
 * the app key and the page texts; opening the feedback page reports that the service can't be
 * reached, as the SDK does when it has no connection.
 */
public class FeedbackAPI {

    private static String appKey;
    private static final Map<String, String> uiCustomInfo = new HashMap<>();

    public static void initAnnoy(Application application, String key) {
        appKey = key;
    }

    public static void setUICustomInfo(Map<String, String> info) {
        uiCustomInfo.clear();
        uiCustomInfo.putAll(info);
    }

    /**
     * @return an error text, or null when the page opened
     */
    public static String openFeedbackActivity(Activity activity) {
        // The stub never opens a page and always returns an error text, while the SDK opens its
        // feedback page.
        if (appKey == null) {
            return "Feedback is not initialised";
        }
        return "Feedback service is not available";
    }
}
