/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service that this build cannot reach):
 * a dialog. show() starts its Facebook screen for a result from the Activity that it was given,
 * with the dialog's own request code; the result comes back through the CallbackManager.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public abstract class FacebookDialog<CONTENT, RESULT> {
    private final Activity activity;
    private final int requestCode;

    protected FacebookDialog(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public abstract boolean canShow(CONTENT content);

    public void show(CONTENT content) {
        activity.startActivityForResult(createIntent(content), requestCode);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(requestCode, callback, this::createResult, FacebookException::new);
    }

    protected abstract Intent createIntent(CONTENT content);

    protected abstract RESULT createResult(Intent data);
}
