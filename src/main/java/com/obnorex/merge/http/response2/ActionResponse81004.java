/*
 * Parses a JSON reply and, for code 200, stores the biz object as JSON text in bizJson.
 */
package com.obnorex.merge.http.response2;

import android.text.TextUtils;

import com.obnorex.merge.http.response.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionResponse81004 extends BaseResponse {
    public String bizJson;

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
                    // A biz that is missing or not an object makes getJSONObject throw; the catch
                    // leaves bizJson null, and the envelope fields keep what was read.
                    this.bizJson = jSONObject.getJSONObject("biz").toString();
                }
            } catch (JSONException unused) {
            }
        }
    }
}
