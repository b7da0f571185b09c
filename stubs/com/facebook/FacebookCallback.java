/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service that this build cannot reach):
 * the outcome of a login or a dialog.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
