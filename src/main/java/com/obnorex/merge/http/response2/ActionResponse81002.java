/*
 * Parses a JSON reply and, for code 200, keeps the biz object as serialized text in bizJson for
 * the caller.
 */
package com.obnorex.merge.http.response2;

import android.text.TextUtils;

import com.obnorex.merge.http.response.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionResponse81002 extends BaseResponse {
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
                // bizJson stays null for any code other than 200, and when biz is not an object.
                if (this.code == 200) {
                    // getJSONObject throws when biz is absent or not an object; the exception is
                    // swallowed, so actionId, code and msg are already set when that happens.
                    this.bizJson = jSONObject.getJSONObject("biz").toString();
                }
            } catch (JSONException unused) {
            }
        }
    }
}
