/*
 * Parses a JSON reply whose biz field is an object and keeps that object re-serialised as a
 * string, alongside the action id, code and message.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class BizDataResponse extends BaseResponse {
    /**
     * Remains null unless code equals 200 and biz is a JSON object. An array or a missing biz
     * leaves it null.
     */
    public String bizData;

    @Override
    public final void parseBody(String body) {
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                actionId = jsonObject.optInt("actionId");
                code = jsonObject.optInt("code");
                msg = jsonObject.optString("msg");
                // For any other code the biz content is ignored, even if present.
                if (code == 200) {
                    JSONObject jsonData = jsonObject.optJSONObject("biz");
                    if (jsonData != null) {
                        bizData = jsonData.toString();
                    }
                }
            } catch (JSONException ignore) {
                // Do nothing
            }
        }
    }

    public final String getMsg() {
        return msg;
    }
}
