/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service that this build cannot reach):
 * pictures to share.
 */
package com.facebook.share.model;

import android.net.Uri;

import java.util.List;

/**
 * Holds the picture list and link that ShareDialog turns into the share screen's extras, one
 * bitmap and caption per picture.
 */
public final class SharePhotoContent extends ShareContent {
    private final List<SharePhoto> photos;

    private SharePhotoContent(List<SharePhoto> photos, Uri contentUrl) {
        super(contentUrl);
        this.photos = photos;
    }

    public List<SharePhoto> getPhotos() {
        return photos;
    }

    public static final class Builder {
        private List<SharePhoto> photos;
        private Uri contentUrl;

        public Builder setPhotos(List<SharePhoto> photos) {
            this.photos = photos;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(photos, contentUrl);
        }
    }
}
