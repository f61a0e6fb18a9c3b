/*
 * Reads the action id, code and message, and when code is 200 stores the biz object's ret integer
 * in retCode.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class RetCodeResponse extends BaseResponse {
    /**
     * Stays 0 unless code is 200 and biz holds a ret value; optInt also gives 0 for a missing ret.
     */
    private int retCode;

    @Override
    public final void parseBody(String body) {
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                actionId = jsonObject.optInt("actionId");
                code = jsonObject.optInt("code");
                msg = jsonObject.optString("msg");
                if (code == 200) {
                    JSONObject jsonBiz = jsonObject.optJSONObject("biz");
                    if (jsonBiz != null) {
                        retCode = jsonBiz.optInt("ret");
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
