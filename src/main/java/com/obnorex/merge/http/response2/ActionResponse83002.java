/*
 * Parses a JSON reply and, for code 200, reads biz as a string into bizString.
 */
package com.obnorex.merge.http.response2;

import android.text.TextUtils;

import com.obnorex.merge.http.response.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionResponse83002 extends BaseResponse {
    public String bizString;

    public final String getMsg() {
        return this.msg;
    }

    @Override
    public final void parseBody(String body) {
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jSONObject = new JSONObject(body);
                this.actionId = jSONObject.optInt("actionId");
                this.code = jSONObject.optInt("code");
                this.msg = jSONObject.optString("msg");
                if (this.code == 200) {
                    // getString throws when biz is absent, and the catch then leaves bizString
                    // null instead of giving the empty default that optString would.
                    this.bizString = jSONObject.getString("biz");
                }
            } catch (JSONException unused) {
            }
        }
    }
}
