/*
 * Parses the action id, code and message, and when code is 200 keeps the biz object as a JSON
 * string.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class BizRawResponse extends BaseResponse {
    /**
     * Null unless code is 200 and biz is a JSON object. An array, a string or a missing key leaves
     * it null.
     */
    public String bizRaw;

    @Override
    public final void parseBody(String body) {
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                actionId = jsonObject.optInt("actionId");
                code = jsonObject.optInt("code");
                msg = jsonObject.optString("msg");
                if (code == 200) {
                    JSONObject jsonBiz = jsonObject.optJSONObject("biz");
                    if (jsonBiz != null) {
                        bizRaw = jsonBiz.toString();
                    }
                }
            } catch (JSONException ignore) {
                // Do nothing
            }
        }
    }
}
