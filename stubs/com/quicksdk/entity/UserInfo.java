/* Stand-in for the channel SDK (no registry serves it): only what the plug-in calls. */
package com.quicksdk.entity;

public class UserInfo {

    private final String uid;
    private final String userName;
    private final String token;
    private final String extra;
    private final String platformUsername;

    public UserInfo(String uid, String userName, String token, String extra, String platformUsername) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
        this.extra = extra;
        this.platformUsername = platformUsername;
    }

    public String getUID() { return uid; }

    public String getUserName() { return userName; }

    public String getToken() { return token; }

    public String getExtra() { return extra; }

    public String getPlatformUsername() { return platformUsername; }
}
