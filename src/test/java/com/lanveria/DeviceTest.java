/*
 * Checks the device identifiers and screen scaling read by PhoneUtil, SimUtil and ConfigUtil, with
 * Robolectric shadows of the telephony service, permissions, secure settings and display set up
 * per test.
 */
package com.lanveria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lanveria.utils.ConfigUtil;
import com.lanveria.utils.PhoneUtil;
import com.lanveria.utils.SimUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

public class DeviceTest extends AppTestBase {
    @Test
    public void imeiNeedsPermissionBelowAndroid10() {
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(0, "356938035643809");
        String mac = PhoneUtil.getMacAddress();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The MAC address is kept as the fallback: on the default SDK level getImei returns it
        // even with the permission granted.
        assertEquals(mac, PhoneUtil.getImei());

        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field shared by the whole run, so it is restored in finally; below
        // Android 10 the device id is returned while the permission is granted.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            assertEquals("356938035643809", PhoneUtil.getImei());
            assertEquals("af2d48f2495881aed1737bb21017f9b6", PhoneUtil.imeiHash());
            // Denying the permission makes getImei fall back to the MAC address again.
            shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
            assertEquals(mac, PhoneUtil.getImei());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void androidIdNeverNull() {
        // An unset ANDROID_ID yields an empty string, not null.
        assertEquals("", PhoneUtil.getAndroidId());
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", PhoneUtil.getAndroidId());
    }

    @Test
    public void simInfoFollowsSimState() {
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setNetworkOperatorName("Lanveria Mobile");
        telephony.setSimOperator("46001");
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        assertEquals("Lanveria Mobile", SimUtil.getOperatorName());
        assertEquals("46001", SimUtil.getSimOperatorCode());
        assertEquals("Lanveria Mobile=46001", SimUtil.getSimInfo());

        // With no SIM the name becomes a fixed text and the code null, yet getSimInfo still joins
        // the network operator name with an empty code.
        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals("HAVE NO SIM CARD", SimUtil.getOperatorName());
        assertNull(SimUtil.getSimOperatorCode());
        assertEquals("Lanveria Mobile=", SimUtil.getSimInfo());
    }

    @Test
    @Config(qualifiers = "w1920dp-h1080dp")
    public void scalesFromDesignSize() {
        // The qualifier gives a 1920 by 1080 screen; the expected scale is 1.5 on both axes: 100 →
        // 150, 720 → 1080, and -3 → -4.5, which comes out as -5.
        assertEquals(1920, ConfigUtil.getScreenWidth());
        assertEquals(1080, ConfigUtil.getScreenHight());
        assertEquals(150, ConfigUtil.getW(100));
        assertEquals(-5, ConfigUtil.getX(-3));
        assertEquals(1080, ConfigUtil.getH(720));
    }
}
