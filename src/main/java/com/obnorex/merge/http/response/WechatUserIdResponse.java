/*
 * Parses a JSON reply and, for code 200, takes biz as a WeChat user id and saves it through
 * AdStatsStore for the current activity.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import com.obnorex.merge.storage.AdStatsStore;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class WechatUserIdResponse extends BaseResponse {
    private String weChatUserId;

    @Override
    public final void parseBody(String body) {
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jSONObject = new JSONObject(body);
                this.actionId = jSONObject.optInt("actionId");
                this.code = jSONObject.optInt("code");
                this.msg = jSONObject.optString("msg");
                if (this.code == 200) {
                    // optString gives "" when biz is missing, and that empty value is still passed
                    // to the store.
                    this.weChatUserId = jSONObject.optString("biz");
                    AdStatsStore.setWechatUserid(SdkInfo.getActivity(), this.weChatUserId);
                }
            } catch (JSONException unused) {
            }
        }
    }
}
