package com.obnorex.merge.http.response;

import com.obnorex.merge.storage.AdStatsStore;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for actionId 53002, which BaseResponse.parse maps to ActionResponse53002.
 */
public final class WeChatUserRequest extends BaseRequest {
    public WeChatUserRequest() {
        actionId = 53002;
    }

    @Override
    public final String buildRequestBody() {
        // Json
        JSONObject jsonObject = new JSONObject();

        try {
            String weChatUserId = AdStatsStore.getWechatUserid(SdkInfo.getActivity());
            jsonObject.put("weChatUserId", weChatUserId);
            // jsonData is replaced only if the put succeeds. If weChatUserId is null, org.json leaves
            // the key out of the object.
            jsonData = jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return super.buildRequestBody();
    }
}
