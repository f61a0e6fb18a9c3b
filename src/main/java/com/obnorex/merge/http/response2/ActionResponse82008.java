/*
 * Parses a JSON reply and, for code 200, keeps a biz array as serialized text in bizArray.
 */
package com.obnorex.merge.http.response2;

import android.text.TextUtils;

import com.obnorex.merge.http.response.BaseResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActionResponse82008 extends BaseResponse {
    public String bizArray;

    public final String getMsg() {
        return this.msg;
    }

    @Override
    public final void parseBody(String body) {
        JSONArray jsonArray;
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jSONObject = new JSONObject(body);
                this.actionId = jSONObject.optInt("actionId");
                this.code = jSONObject.optInt("code");
                this.msg = jSONObject.optString("msg");
                // optJSONArray returns null when biz is missing or is not an array, so bizArray
                // then stays null; an empty array gives "[]".
                if (this.code == 200 && (jsonArray = jSONObject.optJSONArray("biz")) != null) {
                    this.bizArray = jsonArray.toString();
                }
            } catch (JSONException unused) {
            }
        }
    }
}
