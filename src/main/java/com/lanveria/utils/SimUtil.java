/*
 * Reports SIM and network operator details from TelephonyManager, obtained through
 * ContextManager's application context on each call. Every method checks getSimState first. Only
 * SIM_STATE_READY yields real operator data; other states give fixed English status text, null, or
 * no operator code.
 */
package com.lanveria.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.lanveria.context.ContextManager;

public class SimUtil {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public static String getOperatorName() {
        TelephonyManager tm = (TelephonyManager) ContextManager.getInstance().getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String simOperatorName = null;
        // A ready SIM returns the network operator name. An absent SIM, a locked SIM (network, PIN
        // or PUK) and the unknown state map to fixed messages, and any unlisted state falls to the
        // default message.
        switch (tm.getSimState()) {
            case TelephonyManager.SIM_STATE_READY:
                simOperatorName = tm.getNetworkOperatorName();
                break;
            case TelephonyManager.SIM_STATE_ABSENT:
                simOperatorName = "HAVE NO SIM CARD";
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                simOperatorName = "SIM CARD HAVA BE LOCKED";
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
            default:
                simOperatorName = "UNKNOW REASON";
                break;
        }
        return simOperatorName;
    }

    public static String getSimOperatorCode() {
        String simOperator = null;
        TelephonyManager tm = (TelephonyManager) ContextManager.getInstance().getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Only a ready SIM yields the MCC+MNC operator code; every other state, including unlisted
        // ones, returns null.
        switch (tm.getSimState()) {
            case TelephonyManager.SIM_STATE_READY:
                simOperator = tm.getSimOperator();
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
            case TelephonyManager.SIM_STATE_ABSENT:
            case TelephonyManager.SIM_STATE_UNKNOWN:
            default:
                simOperator = null;
                break;
        }
        return simOperator;
    }

    public static String getSimInfo() {
        TelephonyManager tm = (TelephonyManager) ContextManager.getInstance().getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        StringBuilder builder = new StringBuilder();
        // The network operator name is always written. The result is "name=code" when the SIM is
        // ready and "name=" with nothing after the separator otherwise.
        builder.append(tm.getNetworkOperatorName()).append("=");
        if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            builder.append(tm.getSimOperator());
        }
        return builder.toString();
    }
}
