/*
 * Parses a JSON reply whose biz field is an array and keeps that array re-serialised as a JSON
 * string, alongside the action id, code and message.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BizArrayResponse extends BaseResponse {
    /**
     * Stays null unless code is exactly 200 and biz is a JSON array. An object or a missing biz
     * leaves it null.
     */
    public String bizArray;

    @Override
    public final void parseBody(String body) {
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                actionId = jsonObject.optInt("actionId");
                code = jsonObject.optInt("code");
                // optString gives an empty string when msg is absent, replacing the base default
                // with the same value.
                msg = jsonObject.optString("msg");
                if (code == 200) {
                    JSONArray jsonArray = jsonObject.optJSONArray("biz");
                    if (jsonArray != null) {
                        bizArray = jsonArray.toString();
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
