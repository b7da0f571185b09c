/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service that this build cannot reach):
 * the access token of a login, and the current one while a user is logged in.
 */
package com.facebook;

import java.util.Date;

public final class AccessToken {
    private static AccessToken sCurrentAccessToken;
    private final String token;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String userId, Date expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Date getExpires() {
        return expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        sCurrentAccessToken = accessToken;
    }
}
