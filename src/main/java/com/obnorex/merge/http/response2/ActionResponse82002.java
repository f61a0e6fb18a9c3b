/*
 * Parses a JSON reply and, for code 200, keeps the biz member as text in bizString.
 */
package com.obnorex.merge.http.response2;

import android.text.TextUtils;

import com.obnorex.merge.http.response.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionResponse82002 extends BaseResponse {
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
                    // optString gives "" for a missing biz and the text form of a number or
                    // object, so a caller can't tell a missing biz from an empty one.
                    this.bizString = jSONObject.optString("biz");
                }
            } catch (JSONException unused) {
            }
        }
    }
}
