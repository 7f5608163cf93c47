package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK: the account a platform signed in.
 */
public class PlatformDb {

    /**
     * Holds only id, name and icon; ShareSDK's PlatformDb also has getToken.
     */
    private final String userId;
    private final String userName;
    private final String userIcon;

    PlatformDb(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
