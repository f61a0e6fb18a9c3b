/*
 * Parses a JSON reply and, when code is 200 and biz is an object, copies biz.ret into both ret and
 * retValue, so the two match after a successful parse.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class RetValueResponse extends BaseResponse {
    public int ret;
    public int retValue;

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
                if (this.code == 200 && (jsonBiz = jSONObject.optJSONObject("biz")) != null) {
                    // A missing or non-numeric ret reads as 0; for other codes or a biz that is
                    // not an object, both fields keep their earlier values, which are 0 on a fresh
                    // instance.
                    this.ret = jsonBiz.optInt("ret");
                    this.retValue = this.ret;
                }
            } catch (JSONException unused) {
            }
        }
    }
}
