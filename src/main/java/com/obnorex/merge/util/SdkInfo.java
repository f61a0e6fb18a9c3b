/*
 * Keeps app and device values in static fields shared across the process. init must run before
 * anything reads them; until then the strings are null and the ints 0, and a second init
 * overwrites what it sets.
 */
package com.obnorex.merge.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * App and device values that the requests send. init fills those Android gives without a
 * permission; appId, channel, imei, imsi, oaid, aaid, operator and netType are the app's to set,
 * and openId, weChatUserId and shiTuUserId are set by the responses.
 */
public final class SdkInfo {
    public static String appId;
    public static String channel;
    public static String imei;
    public static String imsi;
    public static String androidId;
    public static String packageName;
    public static String appName;
    public static String appVersionName;
    public static int appVersionCode;
    public static int targetSdkVersion;
    public static String lang;
    public static String oaid;
    public static String aaid;
    public static String operator;
    public static String netType;
    public static String cpu;
    public static String brand;
    public static String manufacturer;
    public static String phoneModel;
    public static String osVersion;
    public static int osVersionInt;
    public static String resolution;
    public static String openId;
    public static String weChatUserId;
    public static String shiTuUserId;

    /**
     * Kept from init for getActivity, which returns null before init runs.
     */
    private static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    public static void init(Activity act) {
        activity = act;
        packageName = act.getPackageName();
        ApplicationInfo applicationInfo = act.getApplicationInfo();
        // loadLabel gives the app's label, and String.valueOf turns the CharSequence into a
        // String.
        appName = String.valueOf(applicationInfo.loadLabel(act.getPackageManager()));
        targetSdkVersion = applicationInfo.targetSdkVersion;
        // If the package cannot be found, the error is logged and appVersionName and
        // appVersionCode keep their earlier values; the rest of init still runs.
        try {
            PackageInfo packageInfo = act.getPackageManager().getPackageInfo(packageName, 0);
            appVersionName = packageInfo.versionName;
            appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogInfo.error("package info not found: " + packageName);
        }
        // Settings.Secure.getString returns null when the setting is absent, so androidId may be
        // null.
        androidId = Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID);
        lang = Locale.getDefault().getLanguage();
        // The first supported ABI is the device's preferred one, e.g. arm64-v8a.
        cpu = Build.SUPPORTED_ABIS[0];
        brand = Build.BRAND;
        manufacturer = Build.MANUFACTURER;
        phoneModel = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        osVersionInt = Build.VERSION.SDK_INT;
        DisplayMetrics metrics = act.getResources().getDisplayMetrics();
        // Width comes first in the current orientation, so a 1080 by 1920 portrait screen gives
        // "1080x1920".
        resolution = metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
