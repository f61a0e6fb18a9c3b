/*
 * Drives the library the way an app would: init first, then the app's own SdkInfo values and a
 * session callback, then requests, parsed responses and stored ad counters.
 */
package com.obnorex.merge.example;

import android.app.Activity;

import com.obnorex.merge.http.response.BaseResponse;
import com.obnorex.merge.http.response.BizObjectResponse;
import com.obnorex.merge.http.response.DeviceInfoRequest;
import com.obnorex.merge.http.response.EncryptedRequest;
import com.obnorex.merge.manager.SdkManager;
import com.obnorex.merge.storage.AdStatsStore;
import com.obnorex.merge.util.SdkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the app's part under Robolectric and prints what the library gives. It asserts nothing,
 * so the default test run leaves it out; the README's Example section runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        // setup runs the activity through create, start and resume, so init receives a live
        // Activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager sdkManager = SdkManager.getInstance();
        sdkManager.init(activity);
        // init does not touch appId or channel, so setting them after init keeps them.
        SdkInfo.appId = "demo-app";
        SdkInfo.channel = "demo-channel";
        // Set before the 62001 body is parsed, so that parse can fire it.
        sdkManager.sessionCallback = success -> System.out.println("session callback fired: " + success);

        System.out.println("DeviceInfoRequest body: " + new DeviceInfoRequest().buildRequestBody());
        System.out.println("EncryptedRequest body: " + new EncryptedRequest().buildRequestBody());

        // parse returns the base type; the cast matches the class it picks for 90008.
        BizObjectResponse typed = (BizObjectResponse) BaseResponse.parse(
                "{\"actionId\":90008,\"code\":200,\"msg\":\"ok\",\"biz\":{\"level\":3}}");
        System.out.println("90008 -> " + typed.getClass().getSimpleName() + " code=" + typed.getCode()
                + " bizObject=" + typed.bizObject);
        BaseResponse session = BaseResponse.parse("{\"actionId\":62001,\"code\":200,\"biz\":{\"token\":\"t-1\"}}");
        System.out.println("62001 -> " + session.getClass().getSimpleName() + " sessionData=" + sdkManager.sessionData);
        // An actionId with no class makes parse return null, which prints as "null".
        System.out.println("12345 -> " + BaseResponse.parse("{\"actionId\":12345,\"code\":200}"));

        // The counters are read back through the same Context to show the increments.
        AdStatsStore.incrementAdsClick(activity);
        AdStatsStore.incrementRewardVideoTimesToday(activity);
        System.out.println("ads clicks: " + AdStatsStore.getAdsClickValue(activity));
        System.out.println("reward videos today: " + AdStatsStore.getRewardVideoTimesToday(activity));
    }
}
