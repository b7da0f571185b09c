/*
 * Gathers device identifiers and OS/build details as strings. getImei uses the telephony device id
 * below Android Q when READ_PHONE_STATE is granted, and otherwise falls back to getMacAddress;
 * imeiHash passes that result through Md5. On failure the MAC lookup returns "-1", while the
 * system property and Android ID lookups return "". Every system service is taken from
 * ContextManager's application context.
 */
package com.lanveria.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanveria.context.ContextManager;
import com.lanveria.permission.PermissionManager;
import com.lanveria.utils.encry.Md5;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;

public class PhoneUtil {

    @SuppressLint("MissingPermission")
    public static String getImei() {
        String tel_id = null;
        // The device id is tried only below Android Q and only with the phone-state permission. In
        // every other case, or when the id comes back null or empty, the MAC address is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                PermissionManager.getInstance().isReadPhoneStateGranted()) {
            TelephonyManager phoneMgr = ((TelephonyManager) ContextManager.getInstance().getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE));
            if (null != phoneMgr) {
                // From M onward the slot-0 overload is used; older releases call the no-argument
                // form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tel_id = phoneMgr.getDeviceId(0);
                } else {
                    tel_id = phoneMgr.getDeviceId();
                }
            }
            if (!TextUtils.isEmpty(tel_id)) {
                return tel_id;
            }
        }
        return getMacAddress();
    }

    /**
     * On M and above the MAC is read from the wlan0 network interface, and older releases ask
     * WifiManager. "-1" is returned for a missing interface, missing address, exception, missing
     * service, missing connection info or null MAC.
     */
    public static String getMacAddress() {
        String macAddress = "-1";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                StringBuffer mc = new StringBuffer();
                NetworkInterface networkInterface = NetworkInterface.getByName("wlan0");
                if (networkInterface == null) {
                    return macAddress;
                }
                byte[] hardwareAddress = networkInterface.getHardwareAddress();
                if (hardwareAddress == null) {
                    return macAddress;
                }
                int len = hardwareAddress.length;
                for (int i = 0; i < len; i++) {
                    // Each byte is printed as two uppercase hex digits followed by a colon, and
                    // the trailing colon is then cut, so a six-byte address becomes 17 characters
                    // of the form XX:XX:XX:XX:XX:XX.
                    mc.append(String.format("%02X:", hardwareAddress[i]));
                }
                macAddress = mc.toString();
                macAddress = macAddress.substring(0, macAddress.length() - 1);
                return macAddress;
            } catch (Exception e) {
                e.printStackTrace();
                return macAddress;
            }
        }
        WifiManager wifi = (WifiManager) ContextManager.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return macAddress;
        }
        WifiInfo info = wifi.getConnectionInfo();
        if (info == null) {
            return macAddress;
        }
        macAddress = info.getMacAddress();
        if (macAddress != null) return macAddress;
        return "-1";
    }

    public static String imeiHash() {
        String imei = getImei();
        // A null or empty identifier gives an empty string instead of a hash.
        if (imei == null || "".equals(imei)) {
            return "";
        }
        return Md5.hash(imei);
    }

    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getSDK() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    @SuppressLint("MissingPermission")
    public static String getPhoneSerialNo() {
        // Android O and later return an empty string. N_MR1 reads Build.SERIAL, and N or earlier
        // read the ro.serialno system property.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.O) {
            return "";
        } else if (sdkVersion >= Build.VERSION_CODES.O) {
            return Build.getSerial();
        } else if (sdkVersion > Build.VERSION_CODES.N) {
            return Build.SERIAL;
        } else {
            return getAndroidSystemProperties("ro.serialno");
        }
    }

    /**
     * Reads a system property by reflection through the hidden SystemProperties.get(String). Any
     * reflection failure is logged and leaves the result as "".
     */
    private static String getAndroidSystemProperties(String propertyName) {
        String property = "";
        try {
            @SuppressLint("PrivateApi") Class clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getMethod("get", String.class);
            property = (String) method.invoke(null, propertyName);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return property;
    }

    public static String getAndroidId() {
        String aid = Settings.Secure.getString(ContextManager.getInstance().getApplicationContext()
                .getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is normalised to "".
        if (aid == null) {
            return "";
        }
        return aid;
    }
}
