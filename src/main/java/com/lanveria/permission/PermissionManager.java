/*
 * Lazily created singleton that checks whether the phone-state permission is granted, through the
 * Activity held by ContextManager.
 */
package com.lanveria.permission;

import android.Manifest;
import android.content.pm.PackageManager;

import com.lanveria.context.ContextManager;

/**
 * 权限管理
 */
public class PermissionManager {
    private static PermissionManager INSTANCE;

    private PermissionManager() {

    }

    public static PermissionManager getInstance() {
        if (INSTANCE == null) INSTANCE = new PermissionManager();
        return INSTANCE;
    }

    /**
     * True only on PERMISSION_GRANTED; it needs ContextManager's Activity set, and
     * Context.checkSelfPermission needs API 23.
     */
    public boolean isReadPhoneStateGranted() {
        return ContextManager.getInstance().getApplicationContext()
                .checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
