package com.lanveria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.lanveria.facebook.FacebookManager;
import com.lanveria.utils.FileUtil;
import com.lanveria.utils.Utils;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The host's part, run by the README: starts the module's Activity as the game does (AppTestBase),
 * makes the calls that the game's Lua code makes, answers each Facebook screen as a user would,
 * and prints each value that reached Lua with its key.
 */
public class LuaHostExample extends AppTestBase {
    private void answerScreen(int resultCode, Intent data) {
        Intent screen = answer(resultCode, data);
        System.out.println("screen " + screen.getAction() + " " + screen.getExtras());
    }

    @Test
    public void run() throws Exception {
        Intent loggedIn = new Intent().putExtra("token", "EAAB-example").putExtra("uid", "1000042")
                .putExtra("expires", 1767225600000L);

        // Lua logs in under key 1; the user logs in.
        FacebookManager.getInstance().login(1, "{}");
        answerScreen(Activity.RESULT_OK, loggedIn);

        // Lua logs out, then shares a saved screenshot under key 2: the login screen comes first.
        FacebookManager.getInstance().logout();
        String shot = FileUtil.saveImage(Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888), "screenshot");
        FacebookManager.getInstance().share(2, new JSONObject().put("type", 2).put("bmpfile", shot)
                .put("content", "My best score").toString());
        answerScreen(Activity.RESULT_OK, loggedIn);
        answerScreen(Activity.RESULT_OK, new Intent());

        // Lua invites friends under key 3; the user picks two.
        FacebookManager.getInstance().invite(3, "{\"message\":\"Join my table\",\"data\":\"room=7\"}");
        answerScreen(Activity.RESULT_OK, new Intent().putStringArrayListExtra("to", new ArrayList<>(Arrays.asList("1000051", "1000052"))));

        // Lua opens a web page.
        Utils.toWebChrome("{\"url\":\"https://lanveria.com/events\"}");
        System.out.println("opened " + shadowOf(activity).getNextStartedActivity().getData());

        for (String value : Cocos2dxLuaJavaBridge.getReceived()) {
            System.out.println("Lua got " + value);
        }
    }
}
