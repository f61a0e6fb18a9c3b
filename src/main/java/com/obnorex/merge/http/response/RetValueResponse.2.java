package com.obnorex.merge.http.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * retValue comes from biz.ret only when code is 200. It stays 0 when biz is absent, when the key
 * is missing, or when the body is invalid JSON.
 */
public final class RetValueResponse extends BaseResponse {
    public int retValue;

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
                        retValue = jsonData.optInt("ret");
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
