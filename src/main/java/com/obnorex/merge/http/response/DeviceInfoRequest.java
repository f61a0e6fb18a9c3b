/*
 * Builds the JSON request for action 20000 that describes the app and device: identifiers, OS,
 * language, carrier, network type, hardware, screen resolution, a first-active record read from
 * AdStatsStore, and the WeChat user id. Every value is read from SdkInfo when the method runs, so
 * those fields must be filled first. The object is placed in jsonData, and the inherited
 * buildRequestBody supplies the result.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import com.obnorex.merge.storage.AdStatsStore;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoRequest extends BaseRequest {
    public DeviceInfoRequest() {
        this.actionId = 20000;
    }

    @Override
    public final String buildRequestBody() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("appid", SdkInfo.appId);
            jSONObject.put("channel", SdkInfo.channel);
            jSONObject.put("appName:", SdkInfo.appName);
            jSONObject.put("appVersinoCode:", SdkInfo.appVersionCode);
            jSONObject.put("appVersionName:", SdkInfo.appVersionName);
            jSONObject.put("targetSdkVersion:", SdkInfo.targetSdkVersion);
            jSONObject.put("applicationId:", SdkInfo.packageName);
            jSONObject.put("os", "Android");
            jSONObject.put("sdkVersion", "2.1.6");
            jSONObject.put("lang", SdkInfo.lang);
            // imei falls back to a fixed value when SdkInfo.imei is null or empty, so the key is
            // always present with a non-empty value.
            jSONObject.put("imei", !TextUtils.isEmpty(SdkInfo.imei) ? SdkInfo.imei : "123456");
            jSONObject.put("imsi", SdkInfo.imsi);
            jSONObject.put("androidId", SdkInfo.androidId);
            jSONObject.put("oaid", SdkInfo.oaid);
            jSONObject.put("aaid", SdkInfo.aaid);
            jSONObject.put("operator", SdkInfo.operator);
            jSONObject.put("netType", SdkInfo.netType);
            jSONObject.put("cpu", SdkInfo.cpu);
            jSONObject.put("brand", SdkInfo.brand);
            jSONObject.put("manufacturer", SdkInfo.manufacturer);
            jSONObject.put("phoneModel", SdkInfo.phoneModel);
            jSONObject.put("osVersion", SdkInfo.osVersion);
            jSONObject.put("osVersionInt", SdkInfo.osVersionInt);
            jSONObject.put("resolution", SdkInfo.resolution);
            // The first-active value is read from storage through the activity that
            // SdkInfo.getActivity() returns.
            jSONObject.put("firstActive", AdStatsStore.getFirstActive(SdkInfo.getActivity()));
            // userId carries SdkInfo.weChatUserId, which ActionResponse81001 fills in after a
            // successful reply.
            jSONObject.put("userId", SdkInfo.weChatUserId);
            // Assigned only when every put succeeded; a JSONException skips this step but still
            // returns the inherited body.
            this.jsonData = jSONObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.buildRequestBody();
    }
}
