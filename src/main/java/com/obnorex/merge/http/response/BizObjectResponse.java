/*
 * Parses a JSON reply and, when code is 200 and biz is a JSON object, keeps that object as
 * serialized text.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class BizObjectResponse extends BaseResponse {
    public String bizJson;
    public String bizObject;

    public final String getMsg() {
        return this.msg;
    }

    @Override
    public final void parseBody(String body) {
        JSONObject jsonBiz;
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jSONObject = new JSONObject(body);
                this.actionId = jSONObject.optInt("actionId");
                this.code = jSONObject.optInt("code");
                this.msg = jSONObject.optString("msg");
                // A biz that is missing, or is a string or an array rather than an object, leaves
                // both fields null.
                if (this.code == 200 && (jsonBiz = jSONObject.optJSONObject("biz")) != null) {
                    this.bizJson = jsonBiz.toString();
                    // bizObject always holds the same string as bizJson after this branch.
                    this.bizObject = this.bizJson;
                }
            } catch (JSONException unused) {
            }
        }
    }
}
