/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service that this build cannot reach):
 * the callback manager. The Intent that a Facebook screen returns decides the outcome: an "error"
 * extra gives onError with that message, RESULT_OK gives onSuccess with what its extras carry,
 * anything else onCancel. A later registration for a request code replaces an earlier one.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class CallbackManagerImpl implements CallbackManager {
    private final Map<Integer, BiConsumer<Integer, Intent>> callbacks = new HashMap<>();

    public <RESULT> void registerCallback(int requestCode, FacebookCallback<RESULT> callback,
                                         Function<Intent, RESULT> result, Function<String, FacebookException> error) {
        callbacks.put(requestCode, (resultCode, data) -> {
            String message = data == null ? null : data.getStringExtra("error");
            if (message != null) {
                callback.onError(error.apply(message));
            } else if (resultCode == Activity.RESULT_OK && data != null) {
                callback.onSuccess(result.apply(data));
            } else {
                callback.onCancel();
            }
        });
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        BiConsumer<Integer, Intent> callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.accept(resultCode, data);
        return true;
    }
}
