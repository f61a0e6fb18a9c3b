package com.obnorex.merge.http.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * bizObject is the biz object re-serialized to a string. It stays null unless code is 200 and biz
 * is a JSON object.
 */
public final class BizObjectResponse extends BaseResponse {
    public String bizObject;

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
                        bizObject = jsonBiz.toString();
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
