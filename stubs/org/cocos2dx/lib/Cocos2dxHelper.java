/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxHelper (the engine is not part of this build): only
 * the activity result listeners that the SDK module adds, which Cocos2dxActivity calls.
 */
package org.cocos2dx.lib;

import android.preference.PreferenceManager;

import java.util.LinkedHashSet;
import java.util.Set;

public class Cocos2dxHelper {
    private static final Set<PreferenceManager.OnActivityResultListener> sOnActivityResultListeners = new LinkedHashSet<>();

    public static void addOnActivityResultListener(PreferenceManager.OnActivityResultListener listener) {
        sOnActivityResultListeners.add(listener);
    }

    public static Set<PreferenceManager.OnActivityResultListener> getOnActivityResultListeners() {
        return sOnActivityResultListeners;
    }
}
