/*
 * Stores a non-empty body verbatim on the SdkManager singleton as session data, then signals the
 * registered session callback with true. It parses no JSON, so code and actionId keep their
 * defaults.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import com.obnorex.merge.manager.SdkManager;

public final class SessionCallbackResponse extends BaseResponse {
    @Override
    public final void parseBody(String body) {
        if (!TextUtils.isEmpty(body)) {
            SdkManager sdkManager = SdkManager.getInstance();
            sdkManager.sessionData = body;
            // With no callback registered, the body is still stored but no one is notified.
            if (sdkManager.sessionCallback != null) {
                sdkManager.sessionCallback.onComplete(true);
            }
        }
    }
}
