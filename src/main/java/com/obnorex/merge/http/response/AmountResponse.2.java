package com.obnorex.merge.http.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * amount is parsed as a float from the string value of biz.amount. It stays 0 when code is not
 * 200, when biz is absent, or when amount is missing or empty.
 */
public final class AmountResponse extends BaseResponse {
    public float amount;

    @Override
    public final void parseBody(String body) {
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                actionId = jsonObject.optInt("actionId");
                code = jsonObject.optInt("code");
                msg = jsonObject.optString("msg");
                if (code == 200) {
                    JSONObject jsonData = jsonObject.optJSONObject("biz");
                    if (jsonData != null) {
                        String amountString = jsonData.optString("amount");
                        if (!TextUtils.isEmpty(amountString)) {
                            amount = Float.parseFloat(amountString);
                        }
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
