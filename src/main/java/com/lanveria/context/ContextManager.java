/*
 * Lazily created single holder of the game's Activity, set once at start and read by other classes
 * whenever they need an Activity or a Context.
 */
package com.lanveria.context;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the game's Activity, handed in when it starts.
 */
public class ContextManager {
    private static ContextManager INSTANCE;
    private Activity mActivity;

    private ContextManager() {

    }

    public static ContextManager getInstance() {
        if (INSTANCE == null) INSTANCE = new ContextManager();
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public Context getContext() {
        return mActivity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Needs setActivity first: until then mActivity is null and this call throws
     * NullPointerException.
     */
    public Context getApplicationContext() {
        return mActivity.getApplicationContext();
    }
}
