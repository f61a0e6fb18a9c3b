/*
 * Reads the action id, code and message from a JSON body. When code is 200 it also looks into the
 * biz object. getMsg returns the stored message.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PuidResponse extends BaseResponse {
    @Override
    public final void parseBody(String body) {
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                actionId = jsonObject.optInt("actionId");
                code = jsonObject.optInt("code");
                msg = jsonObject.optString("msg");
                // For any code other than 200, biz is not read at all.
                if (code == 200) {
                    JSONObject jsonBiz = jsonObject.optJSONObject("biz");
                    if (jsonBiz != null) {
                        jsonBiz.optInt("puid");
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
