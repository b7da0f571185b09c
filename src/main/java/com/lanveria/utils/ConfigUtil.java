/*
 * Scales layout coordinates designed for a 1280×720 landscape reference onto the device's actual
 * display. getX/getW and getY/getH divide the current screen size by the reference size, multiply
 * by the input and round half away from zero. The screen size is read again on every call from the
 * default display's metrics, through the application context held by ContextManager. The two sides
 * are swapped where needed so the width is always the longer side.
 */
package com.lanveria.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.lanveria.context.ContextManager;

import java.util.HashMap;
import java.util.Map;

public class ConfigUtil {
    public static int getW(int x) {
        return getX(x);
    }

    public static int getH(int x) {
        return getY(x);
    }

    /**
     * Negative offsets are scaled by their magnitude and then negated, so rounding is symmetric:
     * on a 1920-wide screen, 100 gives (1920/1280)*100+0.5 = 150.5, truncated to 150, and -100
     * gives -150.
     */
    private static int getX(int x, int origWidth) {
        if (x >= 0) {
            return (int) ((float) getScreenWidth() / origWidth * x + 0.5);
        } else {
            return -(int) ((float) getScreenWidth() / origWidth * (-x) + 0.5);
        }
    }

    private static int getY(int y, int origHeight) {
        if (y >= 0) {
            return (int) ((float) getScreenHight() / origHeight * y + 0.5);
        } else {
            return -(int) ((float) getScreenHight() / origHeight * (-y) + 0.5);
        }
    }

    public static int getX(int x) {
        return getX(x, 1280);
    }

    public static int getY(int y) {
        return getY(y, 720);
    }

    private static Map<String, Integer> getScreenPixel() {
        WindowManager wm = (WindowManager) ContextManager.getInstance().
                getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The swap makes the result independent of orientation: a portrait reading of 1080×2340
        // becomes width 2340 and height 1080, so scaling always uses the landscape reference.
        if (width < height) {
            int tmp = height;
            height = width;
            width = tmp;
        }
        Map<String, Integer> hashMap = new HashMap<>();
        hashMap.put("width", width);
        hashMap.put("height", height);
        return hashMap;
    }

    public static int getScreenWidth() {
        return getScreenPixel().get("width");
    }

    public static int getScreenHight() {
        return getScreenPixel().get("height");
    }
}
