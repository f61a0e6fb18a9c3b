package com.obnorex.merge.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    /**
     * Returns null for a null, empty or invalid body.
     */
    public static JSONObject parseObject(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            return new JSONObject(body);
        } catch (JSONException ignore) {
            return null;
        }
    }
}
