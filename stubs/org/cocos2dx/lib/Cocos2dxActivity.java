/*
 * Stand-in for the Cocos2d-x engine's Activity base (the engine, its GL view and renderer are not
 * part of this build): it passes every activity result on to the listeners added to
 * Cocos2dxHelper.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (PreferenceManager.OnActivityResultListener listener : Cocos2dxHelper.getOnActivityResultListeners()) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
