/*
 * Parses a JSON reply whose biz object carries an amount. The envelope's actionId, code and msg go
 * to the inherited fields, and the parsed number goes to amount.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AmountResponse extends BaseResponse {
    /**
     * Stays 0 unless the reply has code 200 and a biz object with a numeric amount; a value such
     * as "1.5" becomes 1.5f.
     */
    public float amount;

    public final String getMsg() {
        return this.msg;
    }

    @Override
    public final void parseBody(String body) {
        JSONObject jsonBiz;
        // A null or empty body, malformed JSON or an amount that is not a number leaves amount at 0.
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jSONObject = new JSONObject(body);
                this.actionId = jSONObject.optInt("actionId");
                this.code = jSONObject.optInt("code");
                this.msg = jSONObject.optString("msg");
                if (this.code == 200 && (jsonBiz = jSONObject.optJSONObject("biz")) != null) {
                    String amountText = jsonBiz.optString("amount");
                    if (TextUtils.isEmpty(amountText)) {
                        // A missing or empty amount returns at once and leaves amount as it was,
                        // while the envelope fields are already set.
                        return;
                    }
                    // A non-numeric text throws NumberFormatException here, and the catch below
                    // swallows it.
                    this.amount = Float.parseFloat(amountText);
                }
            } catch (JSONException | NumberFormatException unused) {
            }
        }
    }
}
