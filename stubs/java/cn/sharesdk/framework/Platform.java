package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK, a sign-in and share service that is not rebuilt. Signing in (showUser)
 * completes with this device's account on the platform; sharing completes at once.
 */
public class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    public boolean isValid() {
        return db != null;
    }

    public void removeAccount() {
        db = null;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Signs the device's user in and tells the listener.
     */
    public void showUser(String account) {
        // Ignores the account and signs in at once with a made-up account and an empty result map;
        // ShareSDK authorizes through the platform and reports back asynchronously.
        db = new PlatformDb(name.toLowerCase() + "-" + ShareSDK.deviceId(), name + " user", "");
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
        }
    }

    public void share(ShareParams params) {
        // Sends nothing; ShareSDK passes the content to the platform.
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String imagePath;
        private android.graphics.Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageData(android.graphics.Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
