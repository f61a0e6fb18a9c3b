/*
 * Exercises AdStatsStore, whose static methods keep counters, float totals, ids, flags and JSON
 * lists in SharedPreferences files named by its PrefsName fields. Tests often write those files
 * directly through prefs to plant an old date or bucket, then call the store to see whether it
 * resets or keeps the value. Daily values have a companion _datetime key, and, as the roll-over
 * tests show, a stale date there makes a read return zero and the next write start again from
 * nothing. setUp initialises SdkManager, whose context resetRewardHbAmount relies on.
 */
package com.obnorex.merge.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.obnorex.merge.manager.SdkManager;
import com.obnorex.merge.model.AdPositionOperate;
import com.obnorex.merge.model.AdSourceOperate;
import com.obnorex.merge.model.RecommendLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdStatsStoreTest {
    /**
     * A fixed past date that tests plant in _datetime keys so the store treats the stored value as
     * stale.
     */
    private static final String YESTERDAY = "2000-01-01";
    private Activity context;

    @Before
    public void setUp() {
        context = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance().init(context);
    }

    /**
     * Opens the same preference files the store uses, so tests can plant or inspect raw keys.
     */
    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void countersAndFloatTotalsAccumulate() {
        AdStatsStore.incrementAdsClick(context);
        AdStatsStore.incrementAdsClick(context);
        AdStatsStore.addGameTime(context, 30);
        // Negative amounts are added too: 30 + -10 leaves 20.
        AdStatsStore.addGameTime(context, -10);
        AdStatsStore.addTxamountValue(context, 1.5f);
        // 1.5 + 2.25 = 3.75 is exact in float, so the asserts below use a zero delta.
        AdStatsStore.addTxamountValue(context, 2.25f);
        AdStatsStore.addInterstitialTotalEcpm(context, 4f);

        assertEquals(2, AdStatsStore.getAdsClickValue(context));
        assertEquals(20, AdStatsStore.getGameTimeValue(context));
        assertEquals(3.75f, AdStatsStore.getTxamountValue(context), 0f);
        assertEquals(4f, AdStatsStore.getInterstitialTotalEcpm(context), 0f);
        // The half-interstitial total is a separate value and stays at its default of 0 after the
        // full total is added.
        assertEquals(0f, AdStatsStore.getHalfInterstitialTotalEcpm(context), 0f);
    }

    @Test
    public void aNullContextReadsDefaultsAndWritesNothing() {
        // With a null context the increment is dropped, and each getter below returns its default:
        // 0, null, 1, true and true.
        AdStatsStore.incrementAdsClick(null);
        assertEquals(0, AdStatsStore.getAdsClickValue(null));
        assertNull(AdStatsStore.getWeixinOpenid(null));
        assertEquals(1, AdStatsStore.getFirstActive(null));
        assertTrue(AdStatsStore.checkNewDayPromptYoungModel(null));
        assertTrue(AdStatsStore.consumeCouponFirstJoin(null));
    }

    @Test
    public void dailyCountersCountWithinADay() {
        AdStatsStore.incrementRewardVideoTimesToday(context);
        AdStatsStore.incrementRewardVideoTimesToday(context);
        // skeya and skeyb are separate daily counters; raising one leaves the other at 0.
        AdStatsStore.incrementSkeya(context);
        AdStatsStore.addRewardVideoTotalEcpmToday(context, 1.5f);
        AdStatsStore.addRewardVideoTotalEcpmToday(context, 2f);

        assertEquals(2, AdStatsStore.getRewardVideoTimesToday(context));
        assertEquals(1, AdStatsStore.getSkeya(context));
        assertEquals(0, AdStatsStore.getSkeyb(context));
        assertEquals(3.5f, AdStatsStore.getRewardVideoTotalEcpmToday(context), 0f);
    }

    @Test
    public void dailyCountersRollOverOnANewDay() {
        // Each counter is planted with a value and the old date in its _datetime key, as if left
        // over from an earlier day.
        prefs(AdStatsStore.adListInfoPrefsName).edit()
                .putInt("interstitial_times_today", 5).putString("interstitial_times_today_datetime", YESTERDAY)
                .putInt("skeyb", 9).putString("skeyb_datetime", YESTERDAY)
                .putFloat("reward_video_total_ecpm_today", 3.5f).putString("reward_video_total_ecpm_today_datetime", YESTERDAY)
                .commit();

        // Reads against the stale date return 0 rather than the stored 5, 9 and 3.5.
        assertEquals(0, AdStatsStore.getInterstitialTimesToday(context));
        assertEquals(0, AdStatsStore.getSkeyb(context));
        assertEquals(0f, AdStatsStore.getRewardVideoTotalEcpmToday(context), 0f);
        // Writes after the roll-over restart from zero, so one step each gives 1, 1 and 1.25.
        AdStatsStore.incrementInterstitialTimesToday(context);
        AdStatsStore.incrementSkeyb(context);
        AdStatsStore.addRewardVideoTotalEcpmToday(context, 1.25f);
        assertEquals(1, AdStatsStore.getInterstitialTimesToday(context));
        assertEquals(1, AdStatsStore.getSkeyb(context));
        assertEquals(1.25f, AdStatsStore.getRewardVideoTotalEcpmToday(context), 0f);
    }

    @Test
    public void fourHourBucketKeepsItsCountUntilTheBucketMoves() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        AdStatsStore.getRewardVideoTimesSplit4hour(context);
        prefs(AdStatsStore.adListInfoPrefsName).edit()
                .putInt("reward_video_times_split_4hour_datetime", hour - hour % 4).commit();
        AdStatsStore.incrementRewardVideoTimesSplit4hour(context);
        AdStatsStore.incrementRewardVideoTimesSplit4hour(context);
        // Both increments land in the pinned bucket, so the count is 2.
        assertEquals(2, AdStatsStore.getRewardVideoTimesSplit4hour(context));

        // A bucket start later than now, as after the clock moved back, restarts at bucket 0.
        prefs(AdStatsStore.adListInfoPrefsName).edit().putInt("reward_video_times_split_4hour_datetime", 24).commit();
        // 24 is later than any hour of the day, so the stored start is ahead of now.
        assertEquals(0, AdStatsStore.getRewardVideoTimesSplit4hour(context));
        // A default of -1 shows that the reset was written back and not just returned: both the
        // count and the bucket start now hold 0.
        assertEquals(0, prefs(AdStatsStore.adListInfoPrefsName).getInt("reward_video_times_split_4hour", -1));
        assertEquals(0, prefs(AdStatsStore.adListInfoPrefsName).getInt("reward_video_times_split_4hour_datetime", -1));
    }

    @Test
    public void fourHourBucketResetsOnANewDayBeforeFourInTheMorning() {
        TimeZone zone = TimeZone.getDefault();
        // The current UTC hour fixes the offset: at 10 UTC, (1 - 10 + 36) % 24 - 12 = -9 hours,
        // giving 1 a.m.; the + 36 keeps the remainder non-negative and the - 12 keeps the offset
        // between -12 and +11 hours.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // A zone in which it is now between 1 and 2 a.m.
        TimeZone.setDefault(new SimpleTimeZone(((1 - utcHour + 36) % 24 - 12) * 3600000, "early"));
        try {
            // A count of 5 in bucket 20 with the old date in new_day_4hour_datetime means a read
            // at 1 a.m. must zero the count and restamp the new-day marker.
            prefs(AdStatsStore.adListInfoPrefsName).edit().putInt("reward_video_times_split_4hour", 5)
                    .putInt("reward_video_times_split_4hour_datetime", 20).putString("new_day_4hour_datetime", YESTERDAY).commit();
            assertEquals(0, AdStatsStore.getRewardVideoTimesSplit4hour(context));
            assertFalse(YESTERDAY.equals(prefs(AdStatsStore.adListInfoPrefsName).getString("new_day_4hour_datetime", YESTERDAY)));
        } finally {
            // The default zone is JVM-wide, so it is restored even when an assertion fails,
            // keeping later tests on the real zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void onceOnlyValuesAreSetOnce() {
        // First active reads 1 until it is reset, and 0 after that.
        assertEquals(1, AdStatsStore.getFirstActive(context));
        AdStatsStore.resetFirstActive(context);
        assertEquals(0, AdStatsStore.getFirstActive(context));

        AdStatsStore.setNewUserFirstTimestamp(context, 1000L);
        // The second timestamp is ignored; the first one stored, 1000, is kept.
        AdStatsStore.setNewUserFirstTimestamp(context, 2000L);
        assertEquals(1000L, AdStatsStore.getNewUserFirstTimestamp(context));

        String uid = AdStatsStore.getOrCreateCouponUid(context);
        // The coupon uid is 32 lowercase hex characters, and a second call returns the same value
        // instead of a new one.
        assertTrue(uid, uid.matches("[0-9a-f]{32}"));
        assertEquals(uid, AdStatsStore.getOrCreateCouponUid(context));

        // consumeCouponFirstJoin returns true on its first call and false afterwards, so the call
        // itself uses up the flag.
        assertTrue(AdStatsStore.consumeCouponFirstJoin(context));
        assertFalse(AdStatsStore.consumeCouponFirstJoin(context));

        // The young-mode prompt check is true the first time and false when asked again the same
        // day.
        assertTrue(AdStatsStore.checkNewDayPromptYoungModel(context));
        assertFalse(AdStatsStore.checkNewDayPromptYoungModel(context));
    }

    @Test
    public void userYoungModelReyunAndFlagValuesAreKept() {
        // An unset master user id reads as an empty string, not null.
        assertEquals("", AdStatsStore.getMasterWeixinUserid(context));
        AdStatsStore.setMasterWeixinUserid(context, "m-1");
        AdStatsStore.setAlipayUserid(context, "ali-1");
        AdStatsStore.setYoungModelPassword(context, "1234");
        AdStatsStore.setYoungModelRealnameCertification(context, 1);
        AdStatsStore.setReyunCondition(context, "{\"r\":1}");
        AdStatsStore.setKey12Active(context, true);
        AdStatsStore.markBuyActive(context);

        assertEquals("m-1", AdStatsStore.getMasterWeixinUserid(context));
        assertEquals("ali-1", AdStatsStore.getAlipayUserid(context));
        assertEquals("1234", AdStatsStore.getYoungModelPassword(context));
        // The password lives in the separate young-model file, read here by its raw key.
        assertEquals("1234", prefs(AdStatsStore.youngModelPrefsName).getString("young_model_password", null));
        assertEquals(1, AdStatsStore.getYoungModelRealnameCertification(context));
        // The reyun condition is kept as a raw string in its own file.
        assertEquals("{\"r\":1}", prefs(AdStatsStore.reyunPrefsName).getString("reyun_condition", null));
        assertTrue(AdStatsStore.isKey12Active(context));
        assertTrue(AdStatsStore.isBuyActive(context));
        // A flag that was never set reads false.
        assertFalse(AdStatsStore.isNewUserRewardEvent7(context));
    }

    @Test
    public void listsRoundTripThroughTheStore() {
        RecommendLog log = new RecommendLog();
        log.moduleId = 1;
        log.itemId = 2;
        log.views = 3;
        log.clicks = 4;
        log.impressions = 5;
        AdSourceOperate source = new AdSourceOperate();
        source.sourceName = "net-a";
        source.requestTimes = 6;
        source.fillTimes = 5;
        source.showTimes = 4;
        source.clickTimes = 1;
        AdPositionOperate position = new AdPositionOperate();
        position.positionName = "splash";
        position.sourceName = "net-a";
        position.showTimes = 2;
        position.clickTimes = 1;

        // Each list type is saved under its own key and read back below.
        AdStatsStore.saveRecommendLogs(context, new ArrayList<>(List.of(log)));
        AdStatsStore.saveAdSourceOperates(context, new ArrayList<>(List.of(source)));
        AdStatsStore.saveAdPositionOperates(context, new ArrayList<>(List.of(position)));

        // Only some fields per object are checked, such as impressions 5 and itemId 2 surviving
        // the round trip.
        RecommendLog readLog = AdStatsStore.getRecommendLogs(context).get(0);
        assertEquals(5, readLog.impressions);
        assertEquals(2, readLog.itemId);
        AdSourceOperate readSource = AdStatsStore.getAdSourceOperates(context).get(0);
        assertEquals("net-a", readSource.sourceName);
        assertEquals(6, readSource.requestTimes);
        assertEquals(5, readSource.fillTimes);
        AdPositionOperate readPosition = AdStatsStore.getAdPositionOperates(context).get(0);
        assertEquals("splash", readPosition.positionName);
        assertEquals(2, readPosition.showTimes);
    }

    @Test
    public void emptyOrMalformedListsReadAsNull() {
        // Nothing saved reads as null rather than an empty list, and so does a saved empty list.
        assertNull(AdStatsStore.getRecommendLogs(context));
        AdStatsStore.saveAdSourceOperates(context, new ArrayList<>());
        assertNull(AdStatsStore.getAdSourceOperates(context));
        // Two bad values are planted raw: an array with a non-object element, and a string that is
        // not JSON at all.
        prefs(AdStatsStore.adListInfoPrefsName).edit()
                .putString("RecommendLogs", "[{\"moduleId\":1},2]")
                .putString("AdPositionOperates", "{not json").commit();
        // Either malformed value makes the whole list read as null, not a partial list.
        assertNull(AdStatsStore.getRecommendLogs(context));
        assertNull(AdStatsStore.getAdPositionOperates(context));
    }

    @Test
    public void freqDataCountsAndClearsOnANewDay() {
        AdStatsStore.clearExpiredFreqData(context);
        AdStatsStore.incrementFreqCount(context, "splash");
        AdStatsStore.incrementFreqCountDuplicate(context, "splash");
        // A clear on the same day keeps the counts: the plain and the duplicate increment each add
        // one, giving 2 under the position key.
        AdStatsStore.clearExpiredFreqData(context);
        assertEquals(2, prefs(AdStatsStore.freqPrefsName).getInt("splash", 0));

        // Backdating the stored date makes the next clear drop the counters and store a new date.
        prefs(AdStatsStore.freqPrefsName).edit().putString("current_save_datetime", YESTERDAY).commit();
        AdStatsStore.clearExpiredFreqData(context);
        assertFalse(prefs(AdStatsStore.freqPrefsName).contains("splash"));
        assertFalse(YESTERDAY.equals(prefs(AdStatsStore.freqPrefsName).getString("current_save_datetime", YESTERDAY)));
    }

    @Test
    public void resetRewardHbAmountUsesSdkManagersContext() {
        prefs(AdStatsStore.adListInfoPrefsName).edit().putInt("reward_hb_amount", 8).commit();
        // resetRewardHbAmount takes no context and uses the manager's, so while that is null
        // nothing is written and 8 remains.
        SdkManager.getInstance().context = null;
        AdStatsStore.resetRewardHbAmount();
        assertEquals(8, prefs(AdStatsStore.adListInfoPrefsName).getInt("reward_hb_amount", -1));

        SdkManager.getInstance().init(context);
        // Once init restores the context, the same call sets the amount to 0.
        AdStatsStore.resetRewardHbAmount();
        assertEquals(0, prefs(AdStatsStore.adListInfoPrefsName).getInt("reward_hb_amount", -1));
    }
}
