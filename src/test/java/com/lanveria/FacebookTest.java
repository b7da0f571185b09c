/*
 * Drives FacebookManager's login, share and invite calls through the screens they start:
 * AppTestBase.answer returns each screen's result as a user would, and the callback manager turns
 * an "error" extra into onError, RESULT_OK into onSuccess and anything else into onCancel. Each
 * test then checks the key and JSON that reached Lua and the current access token.
 */
package com.lanveria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.facebook.AccessToken;
import com.lanveria.facebook.FacebookManager;
import com.lanveria.utils.FileUtil;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class FacebookTest extends AppTestBase {
    /**
     * Result extras of a successful login screen; the same three values come back in Lua's JSON.
     */
    private static Intent loggedIn() {
        return new Intent().putExtra("token", "tok").putExtra("uid", "42").putExtra("expires", 1000L);
    }

    /**
     * An "error" extra makes the outcome an error whatever the result code.
     */
    private static Intent error(String message) {
        return new Intent().putExtra("error", message);
    }

    /**
     * Logs in under key 1 so later calls find a current access token.
     */
    private void logIn() {
        FacebookManager.getInstance().login(1, "{}");
        answer(Activity.RESULT_OK, loggedIn());
    }

    @Test
    public void loginReachesLuaAndLogoutClearsToken() {
        FacebookManager.getInstance().login(7, "{}");
        // Login opens the login screen; on success Lua gets the token, expiry and uid with result
        // 1, and a current token is set.
        assertEquals("com.facebook.LOGIN", answer(Activity.RESULT_OK, loggedIn()).getAction());
        assertEquals("7 {\"token\":\"tok\",\"expires\":1000,\"uid\":\"42\",\"result\":1}", lastLua());
        assertNotNull(AccessToken.getCurrentAccessToken());

        FacebookManager.getInstance().logout();
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void loginCancelAndError() {
        FacebookManager.getInstance().login(7, "{}");
        // Cancelling with no data reports result -1.
        answer(Activity.RESULT_CANCELED, null);
        assertEquals("7 {\"result\":-1}", lastLua());

        // An error on a later login reports -2 with the exception's text and leaves no current
        // token, though one existed before.
        logIn();
        FacebookManager.getInstance().login(7, "{}");
        answer(Activity.RESULT_CANCELED, error("denied"));
        assertEquals("7 {\"msg\":\"com.facebook.FacebookAuthorizationException: denied\",\"result\":-2}", lastLua());
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void shareLinkAndCancel() {
        // A link share (type 1) needs no login: its screen gets the url, and success reports an
        // empty file.
        FacebookManager.getInstance().share(8, "{\"type\":1,\"url\":\"https://lanveria.com\"}");
        Intent shown = answer(Activity.RESULT_OK, new Intent());
        assertEquals("https://lanveria.com", shown.getStringExtra("url"));
        assertEquals("8 {\"result\":1,\"file\":\"\"}", lastLua());

        FacebookManager.getInstance().share(8, "{\"type\":1,\"url\":\"https://lanveria.com\"}");
        // Cancelling a share reports -2.
        answer(Activity.RESULT_CANCELED, null);
        assertEquals("8 {\"result\":-2}", lastLua());
    }

    /** Shares a picture while nobody is logged in: the login screen comes first, then the kept picture. */
    private Intent sharePictureLoggedOut(String param) throws Exception {
        // Logging out first makes the share open the login screen; only after it succeeds does the
        // share screen come, and success echoes bmpfile as file.
        FacebookManager.getInstance().logout();
        FacebookManager.getInstance().share(9, param);
        assertEquals("com.facebook.LOGIN", answer(Activity.RESULT_OK, loggedIn()).getAction());
        Intent shown = answer(Activity.RESULT_OK, new Intent());
        String file = new JSONObject(param).getString("bmpfile");
        assertEquals("9 " + new JSONObject().put("result", 1).put("file", file), lastLua());
        return shown;
    }

    @Test
    public void sharePictureLogsInFirst() throws Exception {
        // Type 3 loads the picture by asset name and passes content as its caption; the test
        // expects an 8 px wide picture.
        Intent asset = sharePictureLoggedOut("{\"type\":3,\"bmpfile\":\"share.png\",\"content\":\"Come play\"}");
        assertEquals(Arrays.asList("Come play"), asset.getStringArrayListExtra("captions"));
        ArrayList<Bitmap> bitmaps = asset.getParcelableArrayListExtra("bitmaps");
        assertEquals(8, bitmaps.get(0).getWidth());

        // Type 2 loads from a file path, so a saved 5 by 3 bitmap arrives 5 px wide.
        String path = FileUtil.saveImage(Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888), "score");
        Intent file = sharePictureLoggedOut(new JSONObject().put("type", 2).put("bmpfile", path).toString());
        bitmaps = file.getParcelableArrayListExtra("bitmaps");
        assertEquals(5, bitmaps.get(0).getWidth());
        // Only the share's outcome reaches Lua, not the logins that it needed.
        assertEquals(2, Cocos2dxLuaJavaBridge.getReceived().size());
    }

    @Test
    public void sharePictureFailures() {
        // Robolectric makes up a picture for a file that it can't decode, unless told not to.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // An unreadable file fails with -1 at once and starts no screen.
        FacebookManager.getInstance().share(9, "{\"type\":2,\"bmpfile\":\"/no/such.png\"}");
        assertEquals("9 {\"result\":-1}", lastLua());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        FacebookManager.getInstance().share(9, "{\"type\":3,\"bmpfile\":\"share.png\"}");
        // Cancelling the first screen this share opens reports -2.
        answer(Activity.RESULT_CANCELED, null);
        assertEquals("9 {\"result\":-2}", lastLua());

        FacebookManager.getInstance().share(9, "{\"type\":3,\"bmpfile\":\"share.png\"}");
        // An error reports -1 with the bare message, unlike login and invite, which pass the
        // exception's text.
        answer(Activity.RESULT_CANCELED, error("denied"));
        assertEquals("9 {\"result\":-1,\"error\":\"denied\"}", lastLua());
    }

    @Test
    public void inviteOutcomes() {
        logIn();
        String param = "{\"message\":\"Join me\",\"data\":\"room 5\"}";
        FacebookManager.getInstance().invite(11, param);
        // Picked recipients come back joined with commas under ids.
        Intent shown = answer(Activity.RESULT_OK, new Intent().putStringArrayListExtra("to", new ArrayList<>(Arrays.asList("a", "b"))));
        assertEquals("Join me", shown.getStringExtra("message"));
        assertEquals("room 5", shown.getStringExtra("data"));
        assertEquals("11 {\"ids\":\"a,b\",\"result\":1}", lastLua());

        FacebookManager.getInstance().invite(11, param);
        // A success without recipients counts as failure: result 2 with error "failed".
        answer(Activity.RESULT_OK, new Intent());
        assertEquals("11 {\"result\":2,\"error\":\"failed\"}", lastLua());

        FacebookManager.getInstance().invite(11, param);
        // Cancel gives 3; an error gives 4 with the exception's text.
        answer(Activity.RESULT_CANCELED, null);
        assertEquals("11 {\"result\":3}", lastLua());

        FacebookManager.getInstance().invite(11, param);
        answer(Activity.RESULT_CANCELED, error("boom"));
        assertEquals("11 {\"result\":4,\"error\":\"com.facebook.FacebookException: boom\"}", lastLua());
    }

    @Test
    public void inviteWithoutLoginOnlyToasts() {
        // With no current token the request dialog cannot show, so only a toast appears: no screen
        // starts and Lua gets nothing.
        FacebookManager.getInstance().invite(11, "{\"message\":\"Join me\"}");
        assertEquals("fbGameRequest can not show", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(Cocos2dxLuaJavaBridge.getReceived().isEmpty());
    }
}
