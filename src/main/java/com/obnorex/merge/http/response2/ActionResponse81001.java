/*
 * Parses the reply that carries a user's shiTuInfo and pushes its values into shared state. For
 * code 200 with a biz object, userId and openid go both to static SdkInfo fields and to
 * AdStatsStore, nickName and image go only to AdStatsStore, and the two time fields stay on this
 * instance. A non-empty biz.weChatUserId is then stored and copied to SdkInfo.weChatUserId, which
 * DeviceInfoRequest and EncryptedRequest later send.
 */
package com.obnorex.merge.http.response2;

import android.text.TextUtils;

import com.obnorex.merge.http.response.BaseResponse;
import com.obnorex.merge.storage.AdStatsStore;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionResponse81001 extends BaseResponse {
    private String createdAt;
    private String expEndTime;
    private String image;
    private String nickName;
    private String openid;
    /**
     * The whole shiTuInfo object as serialized text; it stays null unless the parse reaches that
     * object.
     */
    public String shiTuInfo;
    private String userId;

    public final String getMsg() {
        return this.msg;
    }

    @Override
    public final void parseBody(String body) {
        JSONObject jsonBiz;
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jSONObject = new JSONObject(body);
                this.actionId = jSONObject.optInt("actionId");
                this.code = jSONObject.optInt("code");
                this.msg = jSONObject.optString("msg");
                // Nothing global or stored changes unless code is 200 and biz is an object that
                // holds a shiTuInfo object.
                if (this.code == 200 && (jsonBiz = jSONObject.optJSONObject("biz")) != null) {
                    JSONObject shiTuInfoJson = jsonBiz.getJSONObject("shiTuInfo");
                    this.shiTuInfo = shiTuInfoJson.toString();
                    // optString gives "" for an absent key, so a missing userId or openid still
                    // overwrites the SdkInfo value with an empty string.
                    this.userId = shiTuInfoJson.optString("userId");
                    SdkInfo.shiTuUserId = this.userId;
                    AdStatsStore.setMasterWeixinUserid(SdkInfo.getActivity(), this.userId);
                    this.openid = shiTuInfoJson.optString("openid");
                    SdkInfo.openId = this.openid;
                    AdStatsStore.setWeixinOpenid(SdkInfo.getActivity(), this.openid);
                    this.nickName = shiTuInfoJson.optString("nickName");
                    AdStatsStore.setWeixinNickname(SdkInfo.getActivity(), this.nickName);
                    this.image = shiTuInfoJson.optString("image");
                    AdStatsStore.setWeixinHeadurl(SdkInfo.getActivity(), this.image);
                    // Both time values are kept as received text; they are not parsed and not
                    // written to SdkInfo or the store.
                    this.expEndTime = shiTuInfoJson.optString("expEndTime");
                    this.createdAt = shiTuInfoJson.optString("createdAt");
                    String weChatUserId = jsonBiz.optString("weChatUserId");
                    // An empty weChatUserId keeps the previous SdkInfo.weChatUserId, does no store
                    // write and only logs an error.
                    if (!TextUtils.isEmpty(weChatUserId)) {
                        AdStatsStore.setWeixinUserid(SdkInfo.getActivity(), weChatUserId);
                        SdkInfo.weChatUserId = weChatUserId;
                        return;
                    }
                    LogInfo.error("weChat user is null");
                }
            } catch (JSONException unused) {
            }
        }
    }
}
