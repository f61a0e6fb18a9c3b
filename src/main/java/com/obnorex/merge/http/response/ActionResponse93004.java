/*
 * Sets inherited actionId, code and msg from a JSON body. If the body is null, empty or invalid,
 * the fields keep their prior values.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the envelope of the response: actionId, code and msg.
 */
public final class ActionResponse93004 extends BaseResponse {
    @Override
    public final void parseBody(String body) {
        if (!TextUtils.isEmpty(body)) {
            try {
                // Only a successful parse reaches the three assignments.
                JSONObject jSONObject = new JSONObject(body);
                this.actionId = jSONObject.optInt("actionId");
                this.code = jSONObject.optInt("code");
                // An absent msg is stored as "".
                this.msg = jSONObject.optString("msg");
            } catch (JSONException unused) {
            }
        }
    }
}
