/*
 * Parses a JSON reply and, when code is 200, reads the biz member as a boolean into bizFlag.
 */
package com.obnorex.merge.http.response2;

import android.text.TextUtils;

import com.obnorex.merge.http.response.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionResponse82000 extends BaseResponse {
    private boolean bizFlag;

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
                    // Missing or non-boolean biz yields false; for other codes bizFlag keeps its
                    // earlier value, which is false on a fresh instance.
                    this.bizFlag = jSONObject.optBoolean("biz");
                }
            } catch (JSONException unused) {
            }
        }
    }
}
