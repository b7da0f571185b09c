/*
 * Shows a Facebook game request dialog built from the message and data fields of a JSON string. It
 * then turns the dialog's outcome into a JSON object carrying a numeric result code and passes it
 * to the SDKInterface set with setCallFunc. setContext and setCallFunc have to be called before
 * invite, and FacebookManager.invite chains all three calls. Each dialog registers its callback on
 * the CallbackManager shared through FacebookManager, which is also where activity results are
 * forwarded.
 */
package com.lanveria.facebook;

import android.app.Activity;
import android.widget.Toast;

import com.lanveria.Interface.SDKInterface;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.gamingservices.GameRequestDialog;
import com.facebook.share.model.GameRequestContent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友邀请管理器
 */
public class FacebookInviteManager {
    private static FacebookInviteManager INSTANCE;
    private Activity mActivity;
    private SDKInterface mCallfunc;


    private FacebookInviteManager() {

    }

    public static FacebookInviteManager getInstance() {
        if (INSTANCE == null) INSTANCE = new FacebookInviteManager();
        return INSTANCE;
    }

    public FacebookInviteManager setCallFunc(SDKInterface callback) {
        mCallfunc = callback;
        return this;
    }

    public FacebookInviteManager setContext(Activity activity) {
        mActivity = activity;
        return this;
    }

    /**
     * If param is not valid JSON, message and data stay empty and the dialog is still shown;
     * optString also returns an empty string for a missing key.
     */
    public void invite(String param) {
        String message = "";
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject(param);
            message = jsonObject.optString("message");
            data = jsonObject.optString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // A new dialog is built on every call and registers the same callback on the shared
        // CallbackManager.
        GameRequestDialog gameRequestDialog = new GameRequestDialog(mActivity);
        gameRequestDialog.registerCallback(FacebookManager.getInstance().getFBCallbackManager(), mInviteCallback);
        if (GameRequestDialog.canShow()) {
            GameRequestContent content = new GameRequestContent.Builder()
                    .setMessage(message)
                    .setData(data)
                    .build();
            gameRequestDialog.show(content);
        } else {
            // In this branch only a toast is shown, and no SDKInterface method is called, so the
            // caller receives no result.
            Toast.makeText(mActivity, "fbGameRequest can not show", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Result codes sent to the callback: 1 when there are recipients, 2 when the dialog succeeds
     * with no recipients, 3 on cancel, and 4 on a Facebook error.
     */
    private final FacebookCallback<GameRequestDialog.Result> mInviteCallback = new FacebookCallback<GameRequestDialog.Result>() {
        @Override
        public void onSuccess(GameRequestDialog.Result result) {
            List<String> ids = result.getRequestRecipients();
            // Recipient ids are joined with commas and no trailing separator, so the list a, b, c
            // becomes "a,b,c".
            StringBuilder text = new StringBuilder();
            int size = ids.size();
            if (size > 0) {
                text.append(ids.get(0));
                for (int i = 1; i < size; i++) {
                    text.append(",").append(ids.get(i));
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.putOpt("ids", text);
                    jsonObject.putOpt("result", 1);
                    if (null != mCallfunc) {
                        mCallfunc.onSuccess(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // A success with an empty recipient list is reported through onError, with result
                // 2 and error "failed".
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.putOpt("result", 2);
                    jsonObject.putOpt("error", "failed");
                    if (null != mCallfunc) {
                        mCallfunc.onError(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onCancel() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("result", 3);
                if (null != mCallfunc) {
                    // The cancel object carries only the result code, with no error text.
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
                jsonObject.putOpt("result", 4);
                jsonObject.putOpt("error", error.toString());
                if (null != mCallfunc) {
                    mCallfunc.onError(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
