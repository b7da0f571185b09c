/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service that this build cannot reach):
 * the share dialog. Its screen ("com.facebook.SHARE") gets the content's "url" and, for pictures,
 * their "bitmaps" and "captions". A link can always be shown, pictures
 * only while a user is logged in.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.facebook.AccessToken;
import com.facebook.FacebookDialog;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

public final class ShareDialog extends FacebookDialog<ShareContent, Sharer.Result> {
    public ShareDialog(Activity activity) {
        super(activity, 0xFB01);
    }

    @Override
    public boolean canShow(ShareContent content) {
        return !(content instanceof SharePhotoContent) || AccessToken.getCurrentAccessToken() != null;
    }

    @Override
    protected Intent createIntent(ShareContent content) {
        Intent intent = new Intent("com.facebook.SHARE").putExtra("url", String.valueOf(content.getContentUrl()));
        if (content instanceof SharePhotoContent) {
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            ArrayList<String> captions = new ArrayList<>();
            for (SharePhoto photo : ((SharePhotoContent) content).getPhotos()) {
                bitmaps.add(photo.getBitmap());
                captions.add(photo.getCaption());
            }
            intent.putParcelableArrayListExtra("bitmaps", bitmaps).putStringArrayListExtra("captions", captions);
        }
        return intent;
    }

    @Override
    protected Sharer.Result createResult(Intent data) {
        return new Sharer.Result();
    }
}
