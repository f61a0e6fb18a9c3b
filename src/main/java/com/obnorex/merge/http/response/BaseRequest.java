package com.obnorex.merge.http.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of all requests to the server. A subclass sets actionId and fills jsonData, and the body
 * is the envelope {"actionId":…,"biz":jsonData}.
 */
public class BaseRequest {
    protected int actionId;
    protected JSONObject jsonData;

    /**
     * biz is left out while jsonData is null.
     */
    public String buildRequestBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("actionId", actionId);
            if (jsonData != null) {
                jsonObject.put("biz", jsonData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
