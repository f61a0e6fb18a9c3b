package com.obnorex.merge.manager;

import android.app.Activity;
import android.content.Context;

import com.obnorex.merge.util.SdkInfo;

/**
 * The library's entry: the app calls getInstance().init(activity) once, and may hand in a
 * sessionCallback that a session response (62001) fires.
 */
public final class SdkManager {
    private static SdkManager instance = null;

    public Context context;
    public String sessionData;
    public SessionCallback sessionCallback;

    public interface SessionCallback {
        void onComplete(boolean success);
    }

    private SdkManager() {

    }

    public synchronized static SdkManager getInstance() {
        if (null == instance) {
            instance = new SdkManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        context = activity.getApplicationContext();
        SdkInfo.init(activity);
    }
}
