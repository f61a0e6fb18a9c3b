/*
 * Builds each request type and parses its JSON body to check the actionId and the plain biz fields
 * taken from SdkInfo and AdStatsStore. setUp initialises SdkManager and then fixes appId, channel
 * and imei, because SdkInfo fields are static and would otherwise carry over from other tests.
 */
package com.obnorex.merge.http.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.obnorex.merge.manager.SdkManager;
import com.obnorex.merge.storage.AdStatsStore;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance().init(activity);
        SdkInfo.appId = "app-1";
        SdkInfo.channel = "store";
        SdkInfo.imei = null;
    }

    @Test
    public void deviceInfoRequestSendsTheAppAndDeviceFields() throws Exception {
        SdkInfo.weChatUserId = "wx-5";
        // Resetting the first-active flag makes the request report 0 instead of the store's
        // default of 1.
        AdStatsStore.resetFirstActive(activity);

        JSONObject body = new JSONObject(new DeviceInfoRequest().buildRequestBody());

        assertEquals(20000, body.getInt("actionId"));
        JSONObject biz = body.getJSONObject("biz");
        assertEquals("app-1", biz.getString("appid"));
        assertEquals("store", biz.getString("channel"));
        assertEquals(SdkInfo.packageName, biz.getString("applicationId:"));
        assertEquals(SdkInfo.phoneModel, biz.getString("phoneModel"));
        assertEquals(SdkInfo.osVersionInt, biz.getInt("osVersionInt"));
        // Although setUp cleared SdkInfo.imei, the body is expected to carry "123456".
        assertEquals("123456", biz.getString("imei"));
        assertEquals(0, biz.getInt("firstActive"));
        // userId comes from SdkInfo.weChatUserId, set at the start of this test.
        assertEquals("wx-5", biz.getString("userId"));
    }

    @Test
    public void codeRequestLeavesAnEmptyCodeOut() throws Exception {
        CodeRequest request = new CodeRequest();
        JSONObject biz = new JSONObject(request.buildRequestBody()).getJSONObject("biz");
        // A fresh CodeRequest has no code, and the key is left out rather than sent empty.
        assertFalse(biz.has("code"));
        assertEquals("app-1", biz.getString("appid"));

        request.code = "c-42";
        // Once a code is set, the same request rebuilds a body that includes it, under actionId
        // 90000.
        JSONObject body = new JSONObject(request.buildRequestBody());
        assertEquals(90000, body.getInt("actionId"));
        assertEquals("c-42", body.getJSONObject("biz").getString("code"));
    }

    @Test
    public void weChatUserRequestSendsTheStoredId() throws Exception {
        // The id is written through AdStatsStore rather than SdkInfo, so the request must read it
        // from storage.
        AdStatsStore.setWechatUserid(activity, "wx-7");

        JSONObject body = new JSONObject(new WeChatUserRequest().buildRequestBody());

        assertEquals(53002, body.getInt("actionId"));
        assertEquals("wx-7", body.getJSONObject("biz").getString("weChatUserId"));
    }
}
