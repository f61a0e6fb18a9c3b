/*
 * Builds the JSON request for action 90000 from app and device identifiers held in SdkInfo, plus
 * an optional code, stores it in jsonData and returns the inherited buildRequestBody.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import com.obnorex.merge.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class CodeRequest extends BaseRequest {
    /**
     * Set by the caller before buildRequestBody; sent only when it is non-empty.
     */
    public String code;

    public CodeRequest() {
        this.actionId = 90000;
    }

    @Override
    public final String buildRequestBody() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("appid", SdkInfo.appId);
            jSONObject.put("channel", SdkInfo.channel);
            jSONObject.put("imei", "123456");
            jSONObject.put("imsi", SdkInfo.imsi);
            jSONObject.put("androidId", SdkInfo.androidId);
            jSONObject.put("pkg", SdkInfo.packageName);
            jSONObject.put("version", SdkInfo.appVersionName);
            if (!TextUtils.isEmpty(this.code)) {
                jSONObject.put("code", this.code);
            }
            // jsonData is assigned only after every put has succeeded, so the inherited body sees
            // either the full object or whatever jsonData held before.
            this.jsonData = jSONObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.buildRequestBody();
    }
}
