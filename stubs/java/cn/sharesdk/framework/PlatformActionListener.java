package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK (sign-in and share service), which no registry serves: told how an
 * action on a platform ended.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
