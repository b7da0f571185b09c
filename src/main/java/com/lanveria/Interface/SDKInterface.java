/*
 * Three outcomes of an SDK call, each reported with a JSON object.
 */
package com.lanveria.Interface;

import org.json.JSONObject;

/**
 * SDK 结果回调
 */
public interface SDKInterface {
    void onSuccess(JSONObject object);

    void onCancel(JSONObject object);

    void onError(JSONObject object);
}
