/*
 * Reads the action id, result code and message from a JSON body and exposes the message through
 * getMsg.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageResponse extends BaseResponse {
    @Override
    public final void parseBody(String body) {
        // A null, empty or malformed body leaves all three fields at their prior values.
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject resultObject = new JSONObject(body);
                actionId = resultObject.optInt("actionId");
                code = resultObject.optInt("code");
                msg = resultObject.optString("msg");
            } catch (JSONException ignore) {
                // Do nothing
            }
        }
    }

    public final String getMsg() {
        return msg;
    }
}
