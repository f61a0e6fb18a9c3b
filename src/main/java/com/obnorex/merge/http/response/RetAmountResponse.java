/*
 * Reads the action id, code and message, and when code is 200 reads a ret integer and an amount
 * number from the biz object.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class RetAmountResponse extends BaseResponse {
    public int ret;
    /**
     * optDouble gives NaN when amount is missing or not numeric, so callers may see NaN rather
     * than 0.
     */
    public double amountValue;

    @Override
    public final void parseBody(String body) {
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                actionId = jsonObject.optInt("actionId");
                code = jsonObject.optInt("code");
                msg = jsonObject.optString("msg");
                // For any code other than 200, ret and amountValue keep their defaults of 0 and
                // 0.0.
                if (code == 200) {
                    JSONObject jsonData = jsonObject.optJSONObject("biz");
                    if (jsonData != null) {
                        ret = jsonData.optInt("ret");
                        amountValue = jsonData.optDouble("amount");
                    }
                }
            } catch (JSONException ignore) {
                // Do nothing
            }
        }
    }

    public final String getMsg() {
        return msg;
    }
}
