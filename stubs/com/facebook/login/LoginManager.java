/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service that this build cannot reach):
 * login starts the login screen ("com.facebook.LOGIN") for a result; its extras "token", "uid" and
 * "expires" (epoch milliseconds) become the current AccessToken. logOut clears it.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class LoginManager {
    private static final int REQUEST_CODE = 0xFB00;
    private static LoginManager sInstance;

    public static LoginManager getInstance() {
        if (sInstance == null) sInstance = new LoginManager();
        return sInstance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, callback, data -> {
            AccessToken accessToken = new AccessToken(data.getStringExtra("token"), data.getStringExtra("uid"),
                    new Date(data.getLongExtra("expires", 0)));
            AccessToken.setCurrentAccessToken(accessToken);
            return new LoginResult(accessToken);
        }, FacebookAuthorizationException::new);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN").putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
