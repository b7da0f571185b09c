/*
 * Holds shared preference-key strings, plus the package name and cache-directory path that init
 * fills in from the application context, with a trailing separator on the path. Both stay empty
 * strings until init runs after ContextManager holds a context. getRequestCode hands out a new
 * code on each call.
 */
package com.lanveria.entity;

import android.content.Context;

import com.lanveria.context.ContextManager;

import java.io.File;

/**
 * 常量类
 */
public class Constants {
    public static String PACKAGE_NAME = "";

    private static int REQUEST_CODE = 1000;

    public static String IMAGE_DIR = "";

    /**
     * Returns the current value and then increments it, so the first call gives 1000 and the next
     * gives 1001.
     */
    public static int getRequestCode() {
        return REQUEST_CODE++;
    }

    public static String CHECK_INSTALL_AD = "checkInstallAD";
    public static String INSTALL_AD_URL = "install_ad_url";
    public static String INSTALL_CLICK_TIME = "install_click_time";
    public static String INSTALL_BEGIN_TIME = "install_begin_time";

    public static void init() {
        Context context = ContextManager.getInstance().getApplicationContext();
        PACKAGE_NAME = context.getApplicationInfo().packageName;
        IMAGE_DIR = context.getCacheDir().getAbsolutePath()+ File.separator;
    }
}
