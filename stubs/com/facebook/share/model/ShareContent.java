/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service that this build cannot reach):
 * what the share dialog shows.
 */
package com.facebook.share.model;

import android.net.Uri;

public abstract class ShareContent {
    private final Uri contentUrl;

    protected ShareContent(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }
}
