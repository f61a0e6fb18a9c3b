/*
 * Parses a JSON reply and reads the isRiskUser flag from the biz object into riskUser.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class RiskUserResponse extends BaseResponse {
    public boolean riskUser = false;

    @Override
    public final void parseBody(String body) {
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jSONObject = new JSONObject(body);
                this.actionId = jSONObject.optInt("actionId");
                this.code = jSONObject.optInt("code");
                this.msg = jSONObject.optString("msg");
                // biz is read whatever the code is, not only for 200.
                JSONObject jsonBiz = jSONObject.optJSONObject("biz");
                if (jsonBiz != null) {
                    // Defaults to false when the key is absent; optBoolean also accepts the
                    // strings "true" and "false".
                    this.riskUser = jsonBiz.optBoolean("isRiskUser", false);
                }
            } catch (JSONException unused) {
            }
        }
    }
}
