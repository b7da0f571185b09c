package com.lanveria;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.AccessToken;
import com.lanveria.cutouts.CutoutManager;
import com.lanveria.facebook.FacebookInviteManager;
import com.lanveria.facebook.FacebookLoginManager;
import com.lanveria.facebook.FacebookManager;
import com.lanveria.facebook.FacebookShareManager;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Starts the game's Activity as a new process would, with the module's singletons, the engine's
 * listeners and what Lua received cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AppActivity activity;

    @Before
    public void startApp() {
        for (Class<?> singleton : new Class<?>[]{FacebookManager.class, FacebookLoginManager.class,
                FacebookShareManager.class, FacebookInviteManager.class, CutoutManager.class}) {
            for (Field field : singleton.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == singleton) {
                    ReflectionHelpers.setStaticField(singleton, field.getName(), null);
                }
            }
        }
        Cocos2dxHelper.getOnActivityResultListeners().clear();
        Cocos2dxLuaJavaBridge.getReceived().clear();
        AccessToken.setCurrentAccessToken(null);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The last "key value" that Lua received, or null. */
    protected static String lastLua() {
        List<String> received = Cocos2dxLuaJavaBridge.getReceived();
        return received.isEmpty() ? null : received.get(received.size() - 1);
    }

    /** Takes the screen that the module started for a result, and answers it as a user would. */
    protected Intent answer(int resultCode, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        return started.intent;
    }
}
