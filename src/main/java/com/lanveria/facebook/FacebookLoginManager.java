/*
 * Starts a Facebook login on the current activity with the public_profile read permission. The
 * outcome goes to the SDKInterface set by setCallFunc as JSON, with result 1 on success, -1 on
 * cancel and -2 on error. Each call to login registers the callback on the CallbackManager shared
 * through FacebookManager, so the activity results that FacebookManager forwards reach it. logout
 * posts LoginManager.logOut to the UI thread of the current activity.
 */
package com.lanveria.facebook;

import android.app.Activity;

import com.lanveria.Interface.SDKInterface;
import com.lanveria.context.ContextManager;
import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * facebook 登录逻辑类
 */
public class FacebookLoginManager {
    private static FacebookLoginManager INSTANCE;
    private SDKInterface mCallfunc;


    private FacebookLoginManager() {

    }

    public static FacebookLoginManager getInstance() {
        if (INSTANCE == null) INSTANCE = new FacebookLoginManager();
        return INSTANCE;
    }

    public void logout() {
        Activity activity = ContextManager.getInstance().getActivity();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LoginManager.getInstance().logOut();
            }
        });
    }

    /**
     * setCallFunc has to be called first, because the callback reports through whatever mCallfunc
     * holds when the login finishes.
     */
    public void login() {
        LoginManager.getInstance().registerCallback(FacebookManager.getInstance().getFBCallbackManager(), mLoginCallback);
        LoginManager.getInstance().logInWithReadPermissions(ContextManager.getInstance().getActivity(), Arrays.asList("public_profile"));
    }

    public FacebookLoginManager setCallFunc(SDKInterface callFunc) {
        this.mCallfunc = callFunc;
        return this;
    }


    private FacebookCallback<LoginResult> mLoginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            AccessToken accessToken;
            // When the result or its token is null, no callback method is called at all.
            if (loginResult != null && (accessToken = loginResult.getAccessToken()) != null) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("token", accessToken.getToken());
                    // The expiry is sent as epoch milliseconds, taken from Date.getTime.
                    obj.put("expires", accessToken.getExpires().getTime());
                    obj.put("uid", accessToken.getUserId());
                    obj.put("result", 1);
                    if (null != mCallfunc) {
                        mCallfunc.onSuccess(obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onCancel() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("result", -1);
                if (null != mCallfunc) {
                    mCallfunc.onCancel(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(FacebookException exception) {
            try {
                JSONObject obj = new JSONObject();
                obj.putOpt("msg", exception.toString());
                // The exception object itself is stored: FacebookManager removes this key before
                // the JSON goes to Lua, and FacebookShareManager reads it back with opt and casts
                // it.
                obj.putOpt("exception", exception);
                obj.put("result", -2);
                if (null != mCallfunc) {
                    mCallfunc.onError(obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // After an authorization error while a token is still cached, this logs out, which
            // clears the current access token.
            if (exception instanceof FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
        }
    };
}
