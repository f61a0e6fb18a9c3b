/*
 * Parses a JSON reply and, for code 200, copies the envelope's code and msg into statusCode and
 * message. getCode then reports statusCode in place of the inherited code.
 */
package com.obnorex.merge.http.response2;

import android.text.TextUtils;

import com.obnorex.merge.http.response.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionResponse83000 extends BaseResponse {
    public String message;
    private int statusCode;

    /**
     * Returns 0 for any reply whose code was not 200 and 200 after a successful one, because
     * statusCode is set only in that branch.
     */
    @Override
    public final int getCode() {
        return this.statusCode;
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
                    this.statusCode = jSONObject.optInt("code");
                    // For other codes, message stays null even though msg holds the text.
                    this.message = jSONObject.optString("msg");
                }
            } catch (JSONException unused) {
            }
        }
    }
}
