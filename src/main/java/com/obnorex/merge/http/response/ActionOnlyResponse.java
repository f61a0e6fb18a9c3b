/*
 * Reads only the action id and result code from a JSON response body, leaving msg at its
 * base-class default.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionOnlyResponse extends BaseResponse {
    @Override
    public final void parseBody(String body) {
        // A null, empty or malformed body leaves both fields unchanged; a missing key gives 0
        // through optInt.
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                actionId = jsonObject.optInt("actionId");
                code = jsonObject.optInt("code");
            } catch (JSONException ignore) {
                // Do nothing
            }
        }
    }
}
