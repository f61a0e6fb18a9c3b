/*
 * Checks that SdkManager.init keeps the given activity in SdkInfo and the application context on
 * the manager, and copies package, target SDK, device model, OS level and screen resolution into
 * SdkInfo's static fields.
 */
package com.obnorex.merge.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.obnorex.merge.util.SdkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    @Test
    public void initSetsTheContextAndFillsTheDeviceFields() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // init receives the activity itself, yet the manager is expected to hold the application
        // context while SdkInfo holds the activity.
        SdkManager.getInstance().init(activity);

        assertSame(activity, SdkInfo.getActivity());
        assertSame(activity.getApplicationContext(), SdkManager.getInstance().context);
        assertEquals(activity.getPackageName(), SdkInfo.packageName);
        assertEquals(activity.getApplicationInfo().targetSdkVersion, SdkInfo.targetSdkVersion);
        assertEquals(Build.MODEL, SdkInfo.phoneModel);
        assertEquals(Build.VERSION.SDK_INT, SdkInfo.osVersionInt);
        // The resolution must read width x height as two positive numbers without leading zeros,
        // such as 1080x1920; the string itself serves as the failure message.
        assertTrue(SdkInfo.resolution, SdkInfo.resolution.matches("[1-9]\\d*x[1-9]\\d*"));
    }
}
