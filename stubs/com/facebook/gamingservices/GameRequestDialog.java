/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service that this build cannot reach):
 * the game request dialog. Its screen ("com.facebook.GAME_REQUEST") gets the "message" and
 * "data"; it returns the recipient ids under "to". It can show only while a user is logged in.
 */
package com.facebook.gamingservices;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookDialog;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

public final class GameRequestDialog extends FacebookDialog<GameRequestContent, GameRequestDialog.Result> {
    public GameRequestDialog(Activity activity) {
        super(activity, 0xFB02);
    }

    public static boolean canShow() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    @Override
    public boolean canShow(GameRequestContent content) {
        return canShow();
    }

    @Override
    protected Intent createIntent(GameRequestContent content) {
        return new Intent("com.facebook.GAME_REQUEST").putExtra("message", content.getMessage()).putExtra("data", content.getData());
    }

    @Override
    protected Result createResult(Intent data) {
        ArrayList<String> recipients = data.getStringArrayListExtra("to");
        return new Result(recipients == null ? new ArrayList<String>() : recipients);
    }

    public static final class Result {
        private final List<String> requestRecipients;

        public Result(List<String> requestRecipients) {
            this.requestRecipients = requestRecipients;
        }

        public List<String> getRequestRecipients() {
            return requestRecipients;
        }
    }
}
