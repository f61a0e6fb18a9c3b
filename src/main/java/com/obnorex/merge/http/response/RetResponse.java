/*
 * Parses a JSON reply and, for code 200 with a biz object, keeps biz.ret in the private ret field.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class RetResponse extends BaseResponse {
    private int ret;

    @Override
    public final void parseBody(String body) {
        JSONObject jsonBiz;
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jSONObject = new JSONObject(body);
                this.actionId = jSONObject.optInt("actionId");
                this.code = jSONObject.optInt("code");
                this.msg = jSONObject.optString("msg");
                if (this.code == 200 && (jsonBiz = jSONObject.optJSONObject("biz")) != null) {
                    // optInt gives 0 when ret is absent or not numeric, and it turns a numeric
                    // string such as "3" into 3.
                    this.ret = jsonBiz.optInt("ret");
                }
            } catch (JSONException unused) {
            }
        }
    }
}
