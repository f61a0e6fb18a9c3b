/*
 * Builds an encrypted request body for action 91000. First the identifiers, clientType and a
 * millisecond timestamp are collected into jsonData. Then they are wrapped in an envelope of
 * actionId plus biz.data, where data is a fresh key encrypted by RsaUtils and encoded by
 * EncodeUtils, followed by the payload that AesUtils encrypts with that key. Unlike the other
 * requests, it returns this envelope itself instead of the inherited body.
 */
package com.obnorex.merge.http.response;

import com.obnorex.merge.util.AesUtils;
import com.obnorex.merge.util.EncodeUtils;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.RsaUtils;
import com.obnorex.merge.util.SdkInfo;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class EncryptedRequest extends BaseRequest {
    /**
     * Sent as ct; the caller sets it before buildRequestBody, and it defaults to 0.
     */
    public int clientType;
    /**
     * Replaced by a new random UUID on every buildRequestBody call.
     */
    private String requestId;

    public EncryptedRequest() {
        this.actionId = 91000;
    }

    @Override
    public final String buildRequestBody() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("appid", SdkInfo.appId);
            jSONObject.put("channel", SdkInfo.channel);
            jSONObject.put("imei", SdkInfo.imei);
            jSONObject.put("imsi", SdkInfo.imsi);
            jSONObject.put("androidId", SdkInfo.androidId);
            jSONObject.put("pkg", SdkInfo.packageName);
            jSONObject.put("version", SdkInfo.appVersionName);
            jSONObject.put("openId", SdkInfo.openId);
            jSONObject.put("userid", SdkInfo.weChatUserId);
            jSONObject.put("ct", this.clientType);
            // ts makes the plaintext of each build differ even when all the other fields are the
            // same.
            jSONObject.put("ts", System.currentTimeMillis());
            this.jsonData = jSONObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject body = new JSONObject();
        try {
            this.requestId = UUID.randomUUID().toString();
            body.put("actionId", this.actionId);
            // On a fresh instance whose first block failed before assigning jsonData, the envelope
            // holds only actionId and no biz.
            if (this.jsonData != null) {
                LogInfo.info("data:" + this.jsonData.toString());
                // A new key is generated on each call, so two bodies built from the same data
                // differ.
                String aesKey = RsaUtils.generateKey();
                String payload = AesUtils.encrypt(aesKey, this.jsonData.toString());
                JSONObject biz = new JSONObject();
                // encoded encrypted key followed by the encrypted payload
                biz.put("data", EncodeUtils.encode(RsaUtils.encryptKey(aesKey)) + payload);
                body.put("biz", biz);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body.toString();
    }
}
