/*
 * Reads the action id, code and message, and takes sourceType from the biz object whatever the
 * code.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class SourceTypeResponse extends BaseResponse {
    /**
     * Defaults to 1 and stays 1 when biz is absent or lacks sourceType.
     */
    public int sourceType = 1;

    @Override
    public final void parseBody(String body) {
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                actionId = jsonObject.optInt("actionId");
                code = jsonObject.optInt("code");
                msg = jsonObject.optString("msg");
                // There is no code == 200 check here, so biz is read even on an error code.
                JSONObject jsonData = jsonObject.optJSONObject("biz");
                if (jsonData != null) {
                    sourceType = jsonData.optInt("sourceType", 1);
                }
            } catch (JSONException ignore) {
                // Do nothing
            }
        }
    }
}
