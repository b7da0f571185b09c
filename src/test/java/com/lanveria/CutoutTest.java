/*
 * Checks cutout handling end to end: a helper places a display cutout in the window's insets, then
 * each test asks CutoutManager for cutout info and reads its side, its flag and the value sent to
 * Lua under key -11.
 */
package com.lanveria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.View;

import com.lanveria.cutouts.CutoutManager;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;

public class CutoutTest extends AppTestBase {
    /** Puts a cutout into the window's insets, as the device reports it. */
    private void cutout(Insets safeInsets, Rect left, Rect right) {
        View decor = activity.getWindow().getDecorView();
        decor.getViewRootImpl().getInsetsController().getState()
                .setDisplayCutout(new DisplayCutout(safeInsets, left, null, right, null));
        decor.requestApplyInsets();
        // The main looper is idled so the requested insets pass runs before the test reads
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cutoutChangesReachLua() {
        // Left cutout: side 3, margin is the 80 px safe inset, height is the rect's 200 - 100 =
        // 100.
        cutout(Insets.of(80, 0, 0, 0), new Rect(0, 100, 80, 200), null);
        CutoutManager.getInstance().requestCutoutInfo();
        assertTrue(CutoutManager.getInstance().hasCutouts());
        assertEquals(3, CutoutManager.getInstance().getCutoutSide());
        assertEquals("-11 {\"FRINGE_SIDE\":3,\"FRINGE_MARGIN\":80,\"FRINGE_HEIGHT\":100}", lastLua());

        // Right cutout gives side 4, margin 60 and height 150 - 100 = 50.
        cutout(Insets.of(0, 0, 60, 0), null, new Rect(260, 100, 320, 150));
        CutoutManager.getInstance().requestCutoutInfo();
        assertEquals(4, CutoutManager.getInstance().getCutoutSide());
        assertEquals("-11 {\"FRINGE_SIDE\":4,\"FRINGE_MARGIN\":60,\"FRINGE_HEIGHT\":50}", lastLua());
    }

    @Test
    public void tooSmallCutoutIsIgnoredFromThenOn() {
        // Both sides under twice the 24 px status bar.
        cutout(Insets.of(0, 0, 40, 0), null, new Rect(280, 100, 320, 130));
        CutoutManager.getInstance().requestCutoutInfo();
        assertFalse(CutoutManager.getInstance().hasCutouts());

        // Once the small cutout was refused, a valid one is not picked up: the side stays 3 and
        // Lua receives nothing.
        cutout(Insets.of(0, 0, 60, 0), null, new Rect(260, 100, 320, 150));
        CutoutManager.getInstance().requestCutoutInfo();
        assertEquals(3, CutoutManager.getInstance().getCutoutSide());
        assertTrue(Cocos2dxLuaJavaBridge.getReceived().isEmpty());
    }
}
