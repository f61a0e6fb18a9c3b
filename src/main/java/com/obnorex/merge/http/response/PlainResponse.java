/*
 * Reads the action id, result code and message from a JSON body and exposes the message through
 * getMsg.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlainResponse extends BaseResponse {
    @Override
    public final void parseBody(String body) {
        // A null, empty or malformed body leaves all three fields at their prior values.
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                actionId = jsonObject.optInt("actionId");
                code = jsonObject.optInt("code");
                msg = jsonObject.optString("msg");
            } catch (JSONException ignore) {
                // Do nothing
            }
        }
    }

    public final String getMsg() {
        return msg;
    }
}
