/*
 * Parses a JSON reply whose biz is an integer and returns it as text through getBizValue.
 */
package com.obnorex.merge.http.response2;

import android.text.TextUtils;

import com.obnorex.merge.http.response.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionResponse81006 extends BaseResponse {
    private int bizInt;

    /**
     * Returns bizInt as decimal text, so 15 gives "15"; the result is "0" before a successful
     * parse or when code was not 200.
     */
    public final String getBizValue() {
        return this.bizInt + "";
    }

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
                    // optInt gives 0 for a missing or non-numeric biz and truncates a decimal, so
                    // 2.9 becomes 2.
                    this.bizInt = jSONObject.optInt("biz");
                }
            } catch (JSONException unused) {
            }
        }
    }
}
