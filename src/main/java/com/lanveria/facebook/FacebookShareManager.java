/*
 * Shares to Facebook through one ShareDialog, created on the first share and registered on
 * FacebookManager's CallbackManager. share parses a JSON string and picks a path by type: 1 shares
 * a link, 2 an image file path, 3 an image path inside assets, and any other type does nothing.
 * Image shares decode a Bitmap and report result -1 when it is null; otherwise they build photo
 * content. If the dialog cannot show that content, it is kept in shareContent and a login starts
 * whose success shows it. setContext must run before the first share, because the dialog is built
 * on mActivity.
 */
package com.lanveria.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.lanveria.Interface.SDKInterface;
import com.lanveria.context.ContextManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookDialog;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookShareManager {
    private static FacebookShareManager INSTANCE;
    private Activity mActivity;
    /**
     * Holds photo content until the login started by sharePicContent succeeds; a later fallback
     * overwrites it.
     */
    private SharePhotoContent shareContent;
    private SDKInterface mCallfunc;
    /**
     * Created once and kept, so calling setContext after the first share does not change the
     * activity the dialog uses.
     */
    private FacebookDialog shareDialog;
    /**
     * Echoed as "file" in the success JSON; when parsing fails it keeps the value from an earlier
     * call.
     */
    private String shareFile;

    private FacebookShareManager() {

    }

    public static FacebookShareManager getInstance() {
        if (INSTANCE == null) INSTANCE = new FacebookShareManager();
        return INSTANCE;
    }

    public void share(int key, String param) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mActivity);
            shareDialog.registerCallback(FacebookManager.getInstance().getFBCallbackManager(), mShareCallback);
        }

        String title = "";
        String content = "";
        String url = "";
        // If parsing fails, type stays 1 and url stays empty, so a link share runs with an empty
        // URL; if parsing works but "type" is missing, optInt gives 0, no case matches, and no
        // callback is called.
        int type = 1;
        String bmpfile = "";
        try {
            JSONObject jo = new JSONObject(param);
            title = jo.optString("title");
            content = jo.optString("content");
            bmpfile = jo.optString("bmpfile");
            url = jo.optString("url");
            type = jo.optInt("type");
            shareFile = bmpfile;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        switch (type) {
            case 1:
                shareLinkContent(url);
                break;
            case 2:
                sharePicContent(bmpfile, content);
                break;
            case 3:
                shareResPicContent(bmpfile, content);
                break;
        }
    }

    private void sharePicContent(String filePath, String content) {
        // decodeFile returns null for a missing or undecodable file, which leads to the result -1
        // error.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        sharePicContent(bitmap, "", content);
    }

    /**
     * The path is relative to the assets folder. An asset that cannot be read is reported as result -1.
     */
    private void shareResPicContent(String bmpFile, String content) {
        try {
            Context cxt = ContextManager.getInstance().getContext();
            AssetManager am = cxt.getAssets();
            InputStream is = am.open(bmpFile);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            sharePicContent(bitmap, "", content);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to open or decode the asset passes a null bitmap, which reports result
            // -1 to the callback.
            sharePicContent(null, "", content);
        }

    }

    private void sharePicContent(Bitmap bitmap, String link, String content) {
        if (bitmap == null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("result", -1);
                if (null != mCallfunc) {
                    mCallfunc.onError(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }

        SharePhoto.Builder sharePhotoBuilder = new SharePhoto.Builder().setBitmap(bitmap);
        // The caption is set only for non-empty content.
        if (!TextUtils.isEmpty(content)) {
            sharePhotoBuilder.setCaption(content);
        }
        SharePhoto sharePhoto = sharePhotoBuilder.build();
        List<SharePhoto> sharePhotos = new ArrayList<>();
        sharePhotos.add(sharePhoto);
        SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder()
                .setPhotos(sharePhotos)
                .setContentUrl(Uri.parse(link))
                .build();

        // If the dialog cannot show the photo content, the code falls back to logging in first.
        if (shareDialog.canShow(sharePhotoContent)) {
            shareDialog.show(sharePhotoContent);
        } else {
            shareContent = sharePhotoContent;
            SDKInterface callback = new SDKInterface() {
                @Override
                public void onSuccess(JSONObject o) {
                    shareDialog.show(shareContent);
                }

                @Override
                public void onCancel(JSONObject o) {
                    mShareCallback.onCancel();
                }

                @Override
                public void onError(JSONObject o) {
                    // This works because the login error JSON still holds the FacebookException:
                    // the callback goes straight to the login manager, so the step that removes
                    // "exception" never runs.
                    mShareCallback.onError((FacebookException) o.opt("exception"));
                }
            };
            // This replaces the login manager's current callback, so the outcome of this login
            // comes back here and not to Lua.
            FacebookManager.getInstance().login(-1, true, callback);
        }
    }

    private void shareLinkContent(String url) {
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build();
        // Link content is shown without a canShow check.
        shareDialog.show(linkContent);
    }

    private final FacebookCallback<Sharer.Result> mShareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Success reports result 1 and the last bmpfile path, which is empty for a link
                // share that did parse.
                jsonObject.putOpt("result", 1);
                jsonObject.put("file", shareFile);
                if (null != mCallfunc) {
                    mCallfunc.onSuccess(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel() {
            JSONObject jsonObject = new JSONObject();
            try {
                // Cancel reports -2, while errors and a missing bitmap both report -1.
                jsonObject.putOpt("result", -2);
                if (null != mCallfunc) {
                    mCallfunc.onCancel(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(FacebookException error) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("result", -1);
                jsonObject.putOpt("error", error.getMessage());
                if (null != mCallfunc) {
                    mCallfunc.onError(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    public FacebookShareManager setCallFunc(SDKInterface callback) {
        this.mCallfunc = callback;
        return this;
    }

    public FacebookShareManager setContext(Activity activity) {
        mActivity = activity;
        return this;
    }
}
