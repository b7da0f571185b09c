/*
 * Checks the Utils calls that open outside pages, reading each Intent the Activity started from
 * its shadow, plus the hash of the app's signatures.
 */
package com.lanveria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.lanveria.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class UtilsTest extends AppTestBase {
    /**
     * The store page for this package that jumpToGooglePlay is expected to open.
     */
    private final Uri storePage = Uri.parse("market://details?id=com.lanveria");

    /**
     * Registers a store activity for a view Intent on storePage with the given type, so the
     * package manager can resolve it.
     */
    private void storeResolves(String type) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(storePage, type);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, store);
    }

    @Test
    public void opensWebPage() {
        ShadowActivity shadow = shadowOf(activity);
        Utils.toWebChrome("{\"url\":\"https://lanveria.com/news\"}");
        Intent started = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://lanveria.com/news"), started.getData());

        // An empty url starts nothing.
        Utils.toWebChrome("{\"url\":\"\"}");
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void opensStorePage() {
        ShadowActivity shadow = shadowOf(activity);
        // Without any activity able to handle the store page, nothing starts.
        Utils.jumpToGooglePlay("{\"type\":\"text/plain\"}");
        assertNull(shadow.getNextStartedActivity());

        storeResolves("text/plain");
        Utils.jumpToGooglePlay("{\"type\":\"text/plain\"}");
        Intent started = shadow.getNextStartedActivity();
        assertEquals(storePage, started.getData());
        assertEquals("text/plain", started.getType());

        storeResolves(null);
        // Input that is not JSON still opens the page, with no type, which needs the store
        // registered for a null type.
        Utils.jumpToGooglePlay("not json");
        started = shadow.getNextStartedActivity();
        assertEquals(storePage, started.getData());
        assertNull(started.getType());
    }

    @Test
    public void hashesFirstSignature() {
        // Signature(String) takes hex text, so these are two short byte arrays set on the
        // package's info.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.lanveria").signatures =
                new Signature[]{new Signature("abcd"), new Signature("ef01")};
        assertEquals("e2fc714c4727ee9395f324cd2e7f331f", Utils.binListHash());
    }

    @Test
    public void opensFanPageByIdOrUrl() {
        ShadowActivity shadow = shadowOf(activity);
        Utils.openFansPageOfFB("{\"pageId\":\"123\",\"pageUrl\":\"https://facebook.com/lanveria\"}");
        assertEquals(Uri.parse("fb://page/123"), shadow.getNextStartedActivity().getData());

        Utils.openFansPageOfFB("{\"pageUrl\":\"https://facebook.com/lanveria\"}");
        // Without pageId the url itself is opened; with neither, nothing starts.
        assertEquals(Uri.parse("https://facebook.com/lanveria"), shadow.getNextStartedActivity().getData());

        Utils.openFansPageOfFB("{}");
        assertNull(shadow.getNextStartedActivity());
    }
}
