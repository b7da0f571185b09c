/*
 * Turns JSON-string requests into Android intents and reports a hash of the app's signing
 * certificate. The openers parse a JSON argument, build an ACTION_VIEW intent for a web URL, the
 * app's store listing or a Facebook page, and start it from a context taken from ContextManager.
 * binListHash runs the character form of the first signing signature through Md5.
 */
package com.lanveria.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;

import com.lanveria.context.ContextManager;
import com.lanveria.utils.encry.Md5;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * Malformed JSON and a missing or empty "url" both end without opening anything. Any
     * exception, including one from startActivity, is caught and logged.
     */
    public static void toWebChrome(String arg) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(arg);
            String url = jsonObject.optString("url");
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                ContextManager.getInstance().getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void jumpToGooglePlay(String arg) {
        String mimeType = null;
        try {
            // An optional "type" key sets the intent's MIME type. Bad JSON is only logged and
            // leaves the type unset, so the store link is still attempted.
            mimeType = new JSONObject(arg).optString("type", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent rateIntent = new Intent();
        rateIntent.setAction(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse("market://details?id=" + ContextManager.getInstance().getContext().getPackageName()));
        if (mimeType != null) {
            rateIntent.setDataAndType(rateIntent.getData(), mimeType);
        }
        if (rateIntent.resolveActivity(ContextManager.getInstance().getContext().getPackageManager()) != null) {
            ContextManager.getInstance().getContext().startActivity(rateIntent);
        }
    }

    public static String binListHash() {
        String packageName = ContextManager.getInstance().getContext().getPackageName();
        Signature sign = null;
        try {
            // GET_SIGNATURES returns the package's signing signatures, and only the first one is
            // hashed.
            sign = ContextManager.getInstance().getContext().getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures[0];
        } catch (PackageManager.NameNotFoundException e) {
        }
        return sign.toCharsString() != null ? Md5.hash(sign.toCharsString()) : "";
    }

    public static void openFansPageOfFB(String arg) {
        Uri uri;
        try {
            JSONObject json = new JSONObject(arg);
            String pageId = json.optString("pageId", "");
            String pageUrl = json.optString("pageUrl", "");
            if (TextUtils.isEmpty(pageId) && TextUtils.isEmpty(pageUrl)) {
                return;
            }
            if (!TextUtils.isEmpty(pageId)) {
                uri = Uri.parse("fb://page/" + pageId);
            } else {
                uri = Uri.parse(pageUrl);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ContextManager.getInstance().getActivity().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
