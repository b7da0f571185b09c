/*
 * Entry point for login, share and invite. Each of these wraps the key in an SDKInterface that
 * sends every outcome's JSON to Lua under that key, then hands off to the login, share or invite
 * manager. The constructor uses the context from ContextManager as the Activity, creates one
 * CallbackManager, and registers a Cocos2dx activity-result listener that feeds results into it.
 * The login and dialog callbacks registered by the other managers depend on that forwarding, so
 * the first getInstance call must happen when ContextManager holds an Activity.
 */
package com.lanveria.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.lanveria.Interface.SDKInterface;
import com.lanveria.context.ContextManager;
import com.lanveria.entity.luaManager.LuaCallManager;
import com.facebook.CallbackManager;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

/**
 * FaceBook管理类
 */
public class FacebookManager {
    private static FacebookManager sInstance;

    /**
     * Captured once in the constructor; share and invite pass this same activity to their
     * managers.
     */
    private Activity mActivity;


    private PreferenceManager.OnActivityResultListener onActivityResultListener;

    public static FacebookManager getInstance() {
        if (sInstance == null) {
            synchronized (FacebookManager.class) {
                if (sInstance == null) {
                    sInstance = new FacebookManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 登录
     */
    public void login(final int key, String param) {
        login(key, false, new SDKInterface() {
            @Override
            public void onSuccess(JSONObject object) {
                onResult(key, object);
            }

            @Override
            public void onCancel(JSONObject object) {
                onResult(key, object);
            }

            @Override
            public void onError(JSONObject object) {
                // Removes the FacebookException object, so the text sent to Lua holds only plain
                // fields; for example, a login error's msg, exception and result -2 arrive as just
                // msg and result.
                object.remove("exception");
                onResult(key, object);
            }
        });
    }

    /**
     * Replaces any callback set earlier on the login manager, then starts the login.
     */
    public void login(final int key, boolean force, SDKInterface callback) {
        FacebookLoginManager.getInstance().setCallFunc(callback).login();
    }

    /**
     * 分享
     */
    public void share(final int key, String param) {
        SDKInterface callback = new SDKInterface() {
            @Override
            public void onSuccess(JSONObject object) {
                onResult(key, object);
            }

            @Override
            public void onCancel(JSONObject object) {
                onResult(key, object);
            }

            @Override
            public void onError(JSONObject object) {
                object.remove("exception");
                onResult(key, object);
            }
        };
        // setContext runs before share, but the share manager builds its dialog only once, on the
        // first activity it is given.
        FacebookShareManager.getInstance().setContext(mActivity).setCallFunc(callback).share(key, param);
    }


    /**
     * 邀请
     */
    public void invite(final int key, String param) {
        SDKInterface callback = new SDKInterface() {
            @Override
            public void onSuccess(JSONObject object) {
                onResult(key, object);
            }

            @Override
            public void onCancel(JSONObject object) {
                onResult(key, object);
            }

            @Override
            public void onError(JSONObject object) {
                object.remove("exception");
                onResult(key, object);
            }
        };

        FacebookInviteManager.getInstance().setContext(mActivity).setCallFunc(callback).invite(param);
    }


    /**
     * Assigned in the constructor, so there is one CallbackManager for the singleton that every
     * Facebook dialog and the login registers on.
     */
    private static volatile CallbackManager mCallbackManager;

    private FacebookManager() {
        Context context = ContextManager.getInstance().getContext();

        // This cast throws ClassCastException if ContextManager's context is not an Activity.
        mActivity = (Activity) context;

        mCallbackManager = CallbackManager.Factory.create();

        setListener();
    }

    public CallbackManager getFBCallbackManager() {
        return mCallbackManager;
    }

    private void onResult(int key, JSONObject object) {
        LuaCallManager.callLua(key, object.toString());
    }

    public void logout() {
        FacebookLoginManager.getInstance().logout();
    }

    private void setListener() {

        if (onActivityResultListener == null) {
            onActivityResultListener = new PreferenceManager.OnActivityResultListener() {

                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Every request code is passed on, and the CallbackManager picks out the
                    // results it registered for.
                    if( null !=FacebookManager.this.getFBCallbackManager()){
                        FacebookManager.this.getFBCallbackManager().onActivityResult(requestCode, resultCode, data);
                    }
                    // Returns false whatever the outcome.
                    return false;
                }
            };
            // The null check just above keeps this registration to one per instance.
            Cocos2dxHelper.addOnActivityResultListener(this.onActivityResultListener);
        }
    }
}
