/*
 * Persists SDK counters, flags, identity strings and JSON-encoded operation lists in Android
 * SharedPreferences, split over four private files named by the static fields below. Every
 * accessor is static and opens its file through the Context it receives, or through SdkManager's
 * context in one case, so no instance state is shared; the singleton object has no fields of its
 * own. Each write ends in commit(), so the value is on disk before the call returns. Daily
 * counters store a yyyy-MM-dd local-date string beside the count and read as zero once that date
 * is no longer today. The four-hour counter resets only when it is read, and the frequency file is
 * wiped only by clearExpiredFreqData, so those reads must come before the matching increments.
 */
package com.obnorex.merge.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.obnorex.merge.manager.SdkManager;
import com.obnorex.merge.model.AdPositionOperate;
import com.obnorex.merge.model.AdSourceOperate;
import com.obnorex.merge.model.RecommendLog;
import com.obnorex.merge.util.LogInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdStatsStore {
    /**
     * Created lazily by getInstance. The class declares no instance fields, so every instance
     * behaves the same and all real state lives in the preference files.
     */
    public static AdStatsStore instance = null;

    /**
     * Name of the frequency-count file. clearExpiredFreqData removes every key in this file on the
     * first call of a new local day, so only data scoped to one day belongs here.
     */
    public static String freqPrefsName = "sdk_freq_data_limit";

    /**
     * File used by most accessors in this class. The name fields are public and non-final, so
     * reassigning one sends every later read and write through a different file, and the old
     * file's values stay behind where nothing here reads them.
     */
    public static String adListInfoPrefsName = "adListInfoData";

    /**
     * Separate file for the young-model password, real name, ID card number, certification value
     * and daily prompt date.
     */
    public static String youngModelPrefsName = "young_model_ue";

    /**
     * File read and written only by getReyunCondition and setReyunCondition.
     */
    public static String reyunPrefsName = "sdk_rey_rule";

    /**
     * Private so that instances come only from getInstance.
     */
    private AdStatsStore() {

    }

    /**
     * Synchronized so that two threads making the first call at the same time cannot each build an
     * instance. Later calls only return the cached object.
     */
    public synchronized static AdStatsStore getInstance() {
        if (null == instance) {
            instance = new AdStatsStore();
        }
        return instance;

    }

    /**
     * Returns the string last passed to setCurrentDate, with no format check. The result is the
     * empty string when nothing was stored, and null only when context is null.
     */
    public static String getCurrentDate(Context context) {
        if (null == context) return null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        String today = sharedPrefs.getString("current_date", "");
        return today;
    }

    /**
     * Overwrites any earlier value. Because commit() is synchronous, a getCurrentDate call made
     * right after this one sees the new value.
     */
    public static void setCurrentDate(Context context, String today) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString("current_date", today);
        editor.commit();
    }

    /**
     * The empty string means no date was recorded. setFirstShowadDate overwrites without checking,
     * so a caller that wants only the first date has to test for empty before writing.
     */
    public static String getFirstShowadDate(Context context) {
        if (null == context) return null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        String firstDate = sharedPrefs.getString("first_showad_date", "");
        return firstDate;
    }

    public static void setFirstShowadDate(Context context, String today) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString("first_showad_date", today);
        editor.commit();
    }

    /**
     * Defaults to 1 both when the key is missing and when context is null, so a fresh install
     * reads as first-active until resetFirstActive stores 0.
     */
    public static int getFirstActive(Context context) {
        if (null == context) return 1;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int first_active = sharedPrefs.getInt("first_active", 1);
        return first_active;
    }

    /**
     * Only ever stores 0. No method in this class writes 1 back, so once cleared the flag stays
     * cleared until the app data is removed.
     */
    public static void resetFirstActive(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putInt("first_active", 0);
        editor.commit();
    }

    /**
     * Returns 0 when no timestamp has been recorded. The unit is whatever the first caller of
     * setNewUserFirstTimestamp passed.
     */
    public static long getNewUserFirstTimestamp(Context context) {
        if (null == context) return 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        long v = sharedPrefs.getLong("new_user_first_timestamp", 0);
        return v;
    }

    public static void setNewUserFirstTimestamp(Context context, long v) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);

        // Write-once: the value is stored only while the current one is 0. Example: stored 0, call
        // with 500, and 500 is saved; a later call with 900 is ignored. Passing 0 leaves the value
        // unset, so a later non-zero call can still record it.
        long old_v = sharedPrefs.getLong("new_user_first_timestamp", 0);
        if (old_v == 0) {
            Editor editor = sharedPrefs.edit();
            editor.putLong("new_user_first_timestamp", v);
            editor.commit();
        }
    }

    /**
     * Running int total of every amount passed to addGameTime. Nothing here resets it.
     */
    public static int getGameTimeValue(Context context) {
        if (null == context) return 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int gameTime_value = sharedPrefs.getInt("gameTime_value", 0);
        return gameTime_value;
    }

    /**
     * Read-add-write with no bounds: a negative addNum lowers the total, and int arithmetic wraps
     * past Integer.MAX_VALUE into negative values.
     */
    public static void addGameTime(Context context, int addNum) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int num = sharedPrefs.getInt("gameTime_value", 0);
        num = num + addNum;
        Editor editor = sharedPrefs.edit();
        editor.putInt("gameTime_value", num);
        editor.commit();
    }

    /**
     * Lifetime click count. It starts at 0 and is changed only by incrementAdsClick.
     */
    public static int getAdsClickValue(Context context) {
        if (null == context) return 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int adsClick_value = sharedPrefs.getInt("adsClick_value", 0);
        return adsClick_value;
    }

    /**
     * Adds one to the stored value, taking 0 when the key is missing, so the first call stores 1.
     * This counter has no date or reset logic.
     */
    public static void incrementAdsClick(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int num = sharedPrefs.getInt("adsClick_value", 0);
        num = num + 1;
        Editor editor = sharedPrefs.edit();
        editor.putInt("adsClick_value", num);
        editor.commit();
    }

    /**
     * Returns the count kept by incrementActiveDays, or 0 when nothing was stored.
     */
    public static int getActiveDaysValue(Context context) {
        if (null == context) return 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int activeDays_value = sharedPrefs.getInt("activeDays_value", 0);
        return activeDays_value;
    }

    /**
     * Adds one on every call. Nothing here checks the date, so each call counts even when several
     * happen on the same day.
     */
    public static void incrementActiveDays(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int num = sharedPrefs.getInt("activeDays_value", 0);
        num = num + 1;
        Editor editor = sharedPrefs.edit();
        editor.putInt("activeDays_value", num);
        editor.commit();
    }

    /**
     * Returns the int total kept by addHbAmount. It reads the hbAmount_value key, not the
     * reward_hb_amount key that resetRewardHbAmount writes.
     */
    public static int getHbAmountValue(Context context) {
        if (null == context) return 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int hbAmount_value = sharedPrefs.getInt("hbAmount_value", 0);
        return hbAmount_value;
    }

    /**
     * The same read-add-write as addGameTime, applied to the hbAmount_value key. It has the same
     * wrap-around and negative-amount behaviour.
     */
    public static void addHbAmount(Context context, int addNum) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int num = sharedPrefs.getInt("hbAmount_value", 0);
        num = num + addNum;
        Editor editor = sharedPrefs.edit();
        editor.putInt("hbAmount_value", num);
        editor.commit();
    }

    /**
     * Takes its Context from SdkManager's singleton instead of a parameter, and returns without
     * writing when that context is null. It stores 0 under reward_hb_amount, which is a separate
     * key from the hbAmount_value total that addHbAmount and getHbAmountValue use.
     */
    public static void resetRewardHbAmount() {
        Context context = SdkManager.getInstance().context;
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putInt("reward_hb_amount", 0);
        editor.commit();
    }

    /**
     * Returns a stable id, creating it on the first call: a random UUID with its dashes removed,
     * which gives 32 hex characters. Later calls return the stored id. An empty stored value
     * counts as missing and would cause a new id to be generated.
     */
    public static String getOrCreateCouponUid(Context context) {
        if (null == context) return null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        String couponUid = sharedPrefs.getString("coupon_uid", "");

        if (TextUtils.isEmpty(couponUid)) {
            couponUid = UUID.randomUUID().toString().replace("-", "");
            Editor editor = sharedPrefs.edit();
            editor.putString("coupon_uid", couponUid);
            editor.commit();
        }
        return couponUid;
    }

    /**
     * Returns the lifetime count kept by incrementTxcountTimes, or 0 when nothing was stored.
     */
    public static int getTxcountTimes(Context context) {
        if (null == context) return 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int txcount_times = sharedPrefs.getInt("txcount_times", 0);
        return txcount_times;
    }

    /**
     * Adds one to the stored count with no date or limit check.
     */
    public static void incrementTxcountTimes(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int txcount_times = sharedPrefs.getInt("txcount_times", 0);
        txcount_times = txcount_times + 1;
        Editor editor = sharedPrefs.edit();
        editor.putInt("txcount_times", txcount_times);
        editor.commit();
    }

    /**
     * Returns the float total built up by addTxamountValue, or 0f when nothing was stored.
     */
    public static float getTxamountValue(Context context) {
        if (null == context) return 0f;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        float txamount_value = sharedPrefs.getFloat("txamount_value", 0f);
        return txamount_value;
    }

    /**
     * Accumulates in float, so each add rounds the running total to float precision. Example:
     * 16777216f + 1f stays 16777216f, so small amounts can vanish once the total is large.
     */
    public static void addTxamountValue(Context context, float addAmount) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        float old = sharedPrefs.getFloat("txamount_value", 0f);
        old += addAmount;
        Editor editor = sharedPrefs.edit();
        editor.putFloat("txamount_value", old);
        editor.commit();
    }

    /**
     * Lifetime count. It is separate from the daily counter behind getRewardVideoTimesToday and
     * from the four-hour counter, so a caller has to increment each counter it wants to track.
     */
    public static int getRewardVideoTimes(Context context) {
        if (null == context) return 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int reward_video_times = sharedPrefs.getInt("reward_video_times", 0);
        return reward_video_times;
    }

    /**
     * Adds one with no date check; this counter never resets in this class.
     */
    public static void incrementRewardVideoTimes(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int reward_video_times = sharedPrefs.getInt("reward_video_times", 0);
        reward_video_times = reward_video_times + 1;
        Editor editor = sharedPrefs.edit();
        editor.putInt("reward_video_times", reward_video_times);
        editor.commit();
    }

    /**
     * Lifetime float sum of every amount passed to addRewardVideoTotalEcpm. It is unrelated to the
     * daily total stored under reward_video_total_ecpm_today.
     */
    public static float getRewardVideoTotalEcpm(Context context) {
        if (null == context) return 0f;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        float old = sharedPrefs.getFloat("reward_video_total_ecpm", 0f);
        return old;
    }

    /**
     * Float accumulation with no date logic; it has the same precision behaviour as
     * addTxamountValue.
     */
    public static void addRewardVideoTotalEcpm(Context context, float addAmount) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        float old = sharedPrefs.getFloat("reward_video_total_ecpm", 0f);
        old += addAmount;
        Editor editor = sharedPrefs.edit();
        editor.putFloat("reward_video_total_ecpm", old);
        editor.commit();
    }

    /**
     * Returns 0 when the stored date is not today, without writing anything.
     */
    public static float getRewardVideoTotalEcpmToday(Context context) {
        if (null == context) return 0f;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        String dateTime_server = sharedPrefs.getString("reward_video_total_ecpm_today_datetime", "");
        // Formats today's date in the device's default time zone, so a time-zone change can make
        // the same moment count as a different day. A new formatter is built on each call, so
        // SimpleDateFormat, which is not thread-safe, is never shared.
        if (!dateTime_server.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()))) {
            return 0f;
        }
        float old = sharedPrefs.getFloat("reward_video_total_ecpm_today", 0f);
        return old;
    }

    /**
     * Adds to the daily eCPM total that getRewardVideoTotalEcpmToday reads, starting the total
     * over on a new local day.
     */
    public static void addRewardVideoTotalEcpmToday(Context context, float addAmount) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        float old = sharedPrefs.getFloat("reward_video_total_ecpm_today", 0f);
        String dateTime_server = sharedPrefs.getString("reward_video_total_ecpm_today_datetime", "");

        //获取本地时间
        Date curDate = new Date();
        String dateTime_local = new SimpleDateFormat("yyyy-MM-dd").format(curDate);
        Editor editor = sharedPrefs.edit();
        // On a new day the stored total is replaced, not added to. Example: 3.5 stored under an
        // earlier date and an add of 1.2 store today's date and 1.2; a second add of 0.8 on the
        // same day gives about 2.0. The date and the total go in one commit.
        if (!dateTime_server.equals(dateTime_local)) {
            editor.putString("reward_video_total_ecpm_today_datetime", dateTime_local);
            old = addAmount;
        } else {
            old += addAmount;
        }
        editor.putFloat("reward_video_total_ecpm_today", old);
        editor.commit();
    }

    /**
     * Read-only: a stale date returns 0 but leaves the old count in place until
     * incrementRewardVideoTimesToday overwrites it.
     */
    public static int getRewardVideoTimesToday(Context context) {
        if (null == context) return 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);

        int times = 0;
        String dateTime_server = sharedPrefs.getString("reward_video_times_today_datetime", "");

        //获取本地时间
        Date curDate = new Date();
        String dateTime_local = new SimpleDateFormat("yyyy-MM-dd").format(curDate);
        // Compares the stored date string with today's, and returns the stored count only when
        // they match.
        if (!dateTime_server.equals(dateTime_local)) {
            return 0;
        } else {
            times = sharedPrefs.getInt("reward_video_times_today", 0);
        }
        return times;
    }

    /**
     * Daily counter whose date and count are written together, so a reader never sees one without
     * the other.
     */
    public static void incrementRewardVideoTimesToday(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int old = sharedPrefs.getInt("reward_video_times_today", 0);
        String dateTime_server = sharedPrefs.getString("reward_video_times_today_datetime", "");

        //获取本地时间
        Date curDate = new Date();
        String dateTime_local = new SimpleDateFormat("yyyy-MM-dd").format(curDate);
        Editor editor = sharedPrefs.edit();
        // Example: 7 stored under an earlier date leads to today's date and a count of 1 being
        // written; the next call on the same day stores 2. A missing date key reads as empty, so
        // the very first call also stores 1.
        if (!dateTime_server.equals(dateTime_local)) {
            editor.putString("reward_video_times_today_datetime", dateTime_local);
            old = 1;
        } else {
            old += 1;
        }
        editor.putInt("reward_video_times_today", old);
        editor.commit();
    }

    /**
     * Lifetime interstitial count, kept apart from the daily interstitial counter below.
     */
    public static int getInterstitialTimes(Context context) {
        if (null == context) return 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int value = sharedPrefs.getInt("interstitial_times", 0);
        return value;
    }

    /**
     * Adds one with no date check.
     */
    public static void incrementInterstitialTimes(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int value = sharedPrefs.getInt("interstitial_times", 0);
        value = value + 1;
        Editor editor = sharedPrefs.edit();
        editor.putInt("interstitial_times", value);
        editor.commit();
    }

    /**
     * Returns the float sum kept by addInterstitialTotalEcpm, or 0f when nothing was stored.
     */
    public static float getInterstitialTotalEcpm(Context context) {
        if (null == context) return 0f;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        float old = sharedPrefs.getFloat("interstitial_total_ecpm", 0f);
        return old;
    }

    /**
     * Float read-add-write on interstitial_total_ecpm, with the same rounding behaviour as the
     * other float totals.
     */
    public static void addInterstitialTotalEcpm(Context context, float addAmount) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        float old = sharedPrefs.getFloat("interstitial_total_ecpm", 0f);
        old += addAmount;
        Editor editor = sharedPrefs.edit();
        editor.putFloat("interstitial_total_ecpm", old);
        editor.commit();
    }

    /**
     * Returns the half_interstitial_times counter, which is separate from interstitial_times and
     * from every other counter here.
     */
    public static int getHalfInterstitialTimes(Context context) {
        if (null == context) return 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int value = sharedPrefs.getInt("half_interstitial_times", 0);
        return value;
    }

    /**
     * Adds one with no date check.
     */
    public static void incrementHalfInterstitialTimes(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int value = sharedPrefs.getInt("half_interstitial_times", 0);
        value = value + 1;
        Editor editor = sharedPrefs.edit();
        editor.putInt("half_interstitial_times", value);
        editor.commit();
    }

    /**
     * Returns the float sum kept by addHalfInterstitialTotalEcpm.
     */
    public static float getHalfInterstitialTotalEcpm(Context context) {
        if (null == context) return 0f;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        float old = sharedPrefs.getFloat("half_interstitial_total_ecpm", 0f);
        return old;
    }

    /**
     * Float read-add-write on half_interstitial_total_ecpm.
     */
    public static void addHalfInterstitialTotalEcpm(Context context, float addAmount) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        float old = sharedPrefs.getFloat("half_interstitial_total_ecpm", 0f);
        old += addAmount;
        Editor editor = sharedPrefs.edit();
        editor.putFloat("half_interstitial_total_ecpm", old);
        editor.commit();
    }

    /**
     * Date-gated read that works the same way as getRewardVideoTimesToday, using the
     * interstitial_times_today keys. A stale date returns 0 and writes nothing.
     */
    public static int getInterstitialTimesToday(Context context) {
        if (null == context) return 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);

        int times = 0;
        String dateTime_server = sharedPrefs.getString("interstitial_times_today_datetime", "");

        //获取本地时间
        Date curDate = new Date();
        String dateTime_local = new SimpleDateFormat("yyyy-MM-dd").format(curDate);
        if (!dateTime_server.equals(dateTime_local)) {
            return 0;
        } else {
            times = sharedPrefs.getInt("interstitial_times_today", 0);
        }
        return times;
    }

    /**
     * Daily interstitial counter: the first call on a new local day stores 1 together with today's
     * date, and later calls that day add one.
     */
    public static void incrementInterstitialTimesToday(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int old = sharedPrefs.getInt("interstitial_times_today", 0);
        String dateTime_server = sharedPrefs.getString("interstitial_times_today_datetime", "");

        //获取本地时间
        Date curDate = new Date();
        String dateTime_local = new SimpleDateFormat("yyyy-MM-dd").format(curDate);
        Editor editor = sharedPrefs.edit();
        if (!dateTime_server.equals(dateTime_local)) {
            editor.putString("interstitial_times_today_datetime", dateTime_local);
            old = 1;
        } else {
            old += 1;
        }
        editor.putInt("interstitial_times_today", old);
        editor.commit();
    }

    /**
     * Returns 0 until markReyunInitDone stores 1. No method in this class stores any other value.
     */
    public static int getCanReyunInitStatus(Context context) {
        if (null == context) return 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int ret = sharedPrefs.getInt("can_reyun_init_status", 0);
        return ret;
    }

    /**
     * One-way flag: it only ever writes 1.
     */
    public static void markReyunInitDone(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putInt("can_reyun_init_status", 1);
        editor.commit();
    }

    /**
     * Returns the float lifetime total kept by addRewardVideoTotalLtv.
     */
    public static float getRewardVideoTotalLtv(Context context) {
        if (null == context) return 0f;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        float old = sharedPrefs.getFloat("reward_video_total_ltv", 0f);
        return old;
    }

    /**
     * Float read-add-write on reward_video_total_ltv with no date logic.
     */
    public static void addRewardVideoTotalLtv(Context context, float addAmount) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        float old = sharedPrefs.getFloat("reward_video_total_ltv", 0f);
        old += addAmount;
        Editor editor = sharedPrefs.edit();
        editor.putFloat("reward_video_total_ltv", old);
        editor.commit();
    }

    /**
     * Returns the lifetime message count kept by incrementMessageTimes.
     */
    public static int getMessageTimes(Context context) {
        if (null == context) return 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int value = sharedPrefs.getInt("message_times", 0);
        return value;
    }

    /**
     * Adds one with no date check.
     */
    public static void incrementMessageTimes(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int value = sharedPrefs.getInt("message_times", 0);
        value = value + 1;
        Editor editor = sharedPrefs.edit();
        editor.putInt("message_times", value);
        editor.commit();
    }

    /**
     * Returns the float sum kept by addMessageTotalEcpm.
     */
    public static float getMessageTotalEcpm(Context context) {
        if (null == context) return 0f;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        float old = sharedPrefs.getFloat("message_total_ecpm", 0f);
        return old;
    }

    /**
     * Float read-add-write on message_total_ecpm.
     */
    public static void addMessageTotalEcpm(Context context, float addAmount) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        float old = sharedPrefs.getFloat("message_total_ecpm", 0f);
        old += addAmount;
        Editor editor = sharedPrefs.edit();
        editor.putFloat("message_total_ecpm", old);
        editor.commit();
    }

    /**
     * Date-gated read on the message_ad_times_today keys: it returns the stored count only when
     * the stored date is today, and 0 otherwise, without writing.
     */
    public static int getMessageAdTimesToday(Context context) {
        if (null == context) return 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);

        int times = 0;
        String dateTime_server = sharedPrefs.getString("message_ad_times_today_datetime", "");

        //获取本地时间
        Date curDate = new Date();
        String dateTime_local = new SimpleDateFormat("yyyy-MM-dd").format(curDate);
        if (!dateTime_server.equals(dateTime_local)) {
            return 0;
        } else {
            times = sharedPrefs.getInt("message_ad_times_today", 0);
        }
        return times;
    }

    /**
     * Adds one with no date check. This count returns to 0 only through resetRewardVideoAdCount,
     * so it counts since the last reset.
     */
    public static void incrementRewardVideoAdCount(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int reward_video_ad_ct_server = sharedPrefs.getInt("reward_video_ad_ct", 0);
        int reward_video_ad_ct_local = reward_video_ad_ct_server + 1;
        Editor editor = sharedPrefs.edit();
        editor.putInt("reward_video_ad_ct", reward_video_ad_ct_local);
        editor.commit();
    }

    /**
     * Returns the count since the last resetRewardVideoAdCount, or 0 when nothing was stored.
     */
    public static int getRewardVideoAdCount(Context context) {
        if (null == context) return 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int reward_video_ad_ct = sharedPrefs.getInt("reward_video_ad_ct", 0);
        return reward_video_ad_ct;
    }

    /**
     * Stores 0 outright instead of removing the key, which reads the same because the getter
     * defaults to 0.
     */
    public static void resetRewardVideoAdCount(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putInt("reward_video_ad_ct", 0);
        editor.commit();
    }

    /**
     * False until markNewUserRewardVideo10 runs. Nothing in this class sets it back to false.
     */
    public static boolean isNewUserRewardVideo10(Context context) {
        if (null == context) return false;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        boolean v = sharedPrefs.getBoolean("new_user_reward_video10", false);
        return v;
    }

    /**
     * One-way flag that only ever stores true.
     */
    public static void markNewUserRewardVideo10(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putBoolean("new_user_reward_video10", true);
        editor.commit();
    }

    /**
     * False until markNewUserRewardEvent7 runs, and stays true afterwards.
     */
    public static boolean isNewUserRewardEvent7(Context context) {
        if (null == context) return false;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        boolean v = sharedPrefs.getBoolean("new_user_reward_event7", false);
        return v;
    }

    /**
     * One-way flag that only ever stores true.
     */
    public static void markNewUserRewardEvent7(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putBoolean("new_user_reward_event7", true);
        editor.commit();
    }

    /**
     * False until markNewUserRewardEvent8 runs, and stays true afterwards.
     */
    public static boolean isNewUserRewardEvent8(Context context) {
        if (null == context) return false;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        boolean v = sharedPrefs.getBoolean("new_user_reward_event8", false);
        return v;
    }

    /**
     * One-way flag that only ever stores true.
     */
    public static void markNewUserRewardEvent8(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putBoolean("new_user_reward_event8", true);
        editor.commit();
    }

    /**
     * This getter may also write: when the four-hour window has moved it zeroes the count and
     * commits the new window start before returning 0.
     */
    public static int getRewardVideoTimesSplit4hour(Context context) {
        if (null == context) return 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);

        // hour_server is the start hour of the current window. When set by this method it is 0, 4,
        // 8, 12, 16 or 20, because it is either 0 or hour_local minus hour_local % 4.
        int times = sharedPrefs.getInt("reward_video_times_split_4hour", 0);
        int hour_server = sharedPrefs.getInt("reward_video_times_split_4hour_datetime", 0);

        String dateTime_server = sharedPrefs.getString("new_day_4hour_datetime", "");

        //获取本地时间
        Date curDate = new Date();
        String dateTime_local = new SimpleDateFormat("yyyy-MM-dd").format(curDate);
        Editor editor = sharedPrefs.edit();
        // On a new local day the stored bucket hour is treated as 0 and the count always resets.
        // The new date and the bucket start are saved by the commit in the reset branch below.
        if (!dateTime_server.equals(dateTime_local)) {
            editor.putString("new_day_4hour_datetime", dateTime_local);
            hour_server = 0;
        }

        // Reads the hour from Calendar in the default time zone, the same zone as the date string,
        // so the day and the window both follow device local time.
        Calendar calendar = Calendar.getInstance();
        int hour_local = calendar.get(Calendar.HOUR_OF_DAY);

        boolean isReset = false;
        // Example: a window starting at 8 and a current hour of 11 give a difference of 3, so
        // there is no reset; the stored count is returned and nothing is committed. At 13 the
        // difference is 5, so the count resets and the window start becomes 13 - 13 % 4 = 12.
        if (hour_local >= hour_server) {
            if (hour_local - hour_server >= 4 || !dateTime_server.equals(dateTime_local)) {
                isReset = true;
                hour_server = hour_local - (hour_local % 4);
            }
        } else {
            // Reached when the current hour is earlier than the stored window start on the same
            // day, for example when the device clock moves back from 14 to 9. The count resets and
            // the window restarts at 0.
            isReset = true;
            hour_server = 0;
        }

        if (isReset) {

            // The window start, the zero count and any pending date from the new-day branch go to
            // disk in this single commit.
            editor.putInt("reward_video_times_split_4hour_datetime", hour_server);
            editor.putInt("reward_video_times_split_4hour", 0);
            editor.commit();

            times = 0;
        }
        return times;
    }

    /**
     * Adds one without checking the window. An increment made before the first read in a new
     * window lands on the old count and is then zeroed by the next getRewardVideoTimesSplit4hour,
     * so read before incrementing.
     */
    public static void incrementRewardVideoTimesSplit4hour(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int times = sharedPrefs.getInt("reward_video_times_split_4hour", 0);
        times = times + 1;
        Editor editor = sharedPrefs.edit();
        editor.putInt("reward_video_times_split_4hour", times);
        editor.commit();
    }

    /**
     * Returns 1 when context is null and 0 when the key is missing. The unit is whatever
     * setLastCacheAdStartTime stored.
     */
    public static long getLastCacheAdStartTime(Context context) {
        if (null == context) return 1;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        long lastCacheAdStartTime = sharedPrefs.getLong("last_cache_ad_start_time", 0);
        return lastCacheAdStartTime;
    }

    /**
     * Overwrites the stored long unconditionally.
     */
    public static void setLastCacheAdStartTime(Context context, long lastCacheAdStartTime) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putLong("last_cache_ad_start_time", lastCacheAdStartTime);
        editor.commit();
    }

    /**
     * Returns 1 when context is null and 0 when the key is missing, otherwise the value
     * setCacheAdTimes last stored.
     */
    public static int getCacheAdTimes(Context context) {
        if (null == context) return 1;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int cacheAdTimes = sharedPrefs.getInt("cache_ad_times", 0);
        return cacheAdTimes;
    }

    /**
     * Stores the caller's value as-is; this class keeps no counting logic for this key.
     */
    public static void setCacheAdTimes(Context context, int times) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putInt("cache_ad_times", times);
        editor.commit();
    }

    /**
     * Returns the empty string when unset. Unlike getOrCreateCouponUid, this never generates a
     * value.
     */
    public static String getGeneUUID(Context context) {
        if (null == context) return null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        String geneUUID = sharedPrefs.getString("gene_UUID", "");
        return geneUUID;
    }

    /**
     * Overwrites gene_UUID with the caller's string.
     */
    public static void setGeneUUID(Context context, String geneUUID) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString("gene_UUID", geneUUID);
        editor.commit();
    }

    /**
     * Stores the caller's string under gene_OAID in the general file, replacing any earlier value.
     */
    public static void setGeneOAID(Context context, String geneOAID) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString("gene_OAID", geneOAID);
        editor.commit();
    }

    /**
     * Reads from the young-model file, not the general one. Returns the empty string when unset,
     * and null only when context is null.
     */
    public static String getYoungModelPassword(Context context) {
        if (null == context) return null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(youngModelPrefsName, Context.MODE_PRIVATE);
        String password = sharedPrefs.getString("young_model_password", "");
        return password;
    }

    /**
     * Requires a non-null context, since it is used directly; a null context throws
     * NullPointerException.
     */
    public static void setYoungModelPassword(Context context, String password) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(youngModelPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString("young_model_password", password);
        editor.commit();
    }

    /**
     * Returns the empty string when unset, and null only for a null context.
     */
    public static String getYoungModelRealName(Context context) {
        if (null == context) return null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(youngModelPrefsName, Context.MODE_PRIVATE);
        String value = sharedPrefs.getString("young_model_real_name", "");
        return value;
    }

    /**
     * Overwrites the stored real name in the young-model file.
     */
    public static void setYoungModelRealName(Context context, String realName) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(youngModelPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString("young_model_real_name", realName);
        editor.commit();
    }

    /**
     * Returns the empty string when unset, and null only for a null context.
     */
    public static String getYoungModelIdCardNo(Context context) {
        if (null == context) return null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(youngModelPrefsName, Context.MODE_PRIVATE);
        String value = sharedPrefs.getString("young_model_idCardNo", "");
        return value;
    }

    /**
     * Overwrites the stored ID card number in the young-model file.
     */
    public static void setYoungModelIdCardNo(Context context, String idCardNo) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(youngModelPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString("young_model_idCardNo", idCardNo);
        editor.commit();
    }

    /**
     * Returns -1 when the value was never set, 0 when context is null, and otherwise the int
     * passed to setYoungModelRealnameCertification, so callers can tell "unset" from a stored 0.
     */
    public static int getYoungModelRealnameCertification(Context context) {
        if (null == context) return 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(youngModelPrefsName, Context.MODE_PRIVATE);
        int value = sharedPrefs.getInt("young_model_realname_certification", -1);
        return value;
    }

    /**
     * Stores any int; no range is enforced here.
     */
    public static void setYoungModelRealnameCertification(Context context, int value) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(youngModelPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putInt("young_model_realname_certification", value);
        editor.commit();
    }

    /**
     * Returns true at most once per local day: the first call on a new day records the date and
     * returns true, and later calls that day return false. A null context returns true without
     * recording anything, so it can return true repeatedly.
     */
    public static boolean checkNewDayPromptYoungModel(Context context) {
        if (null == context) return true;
        SharedPreferences sharedPrefs = context.getSharedPreferences(youngModelPrefsName, Context.MODE_PRIVATE);

        boolean isOpen = false;
        String dateTime_server = sharedPrefs.getString("new_day_prompt_young_model", "");

        //获取本地时间
        Date curDate = new Date();
        String dateTime_local = new SimpleDateFormat("yyyy-MM-dd").format(curDate);
        Editor editor = sharedPrefs.edit();
        if (!dateTime_server.equals(dateTime_local)) {
            editor.putString("new_day_prompt_young_model", dateTime_local);
            isOpen = true;
        }
        editor.commit();
        return isOpen;
    }

    /**
     * Reads the reyun_condition string from its own file. Returns the empty string when unset and
     * null only for a null context.
     */
    public static String getReyunCondition(Context context) {
        if (null == context) return null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(reyunPrefsName, Context.MODE_PRIVATE);
        String reyunCondition = sharedPrefs.getString("reyun_condition", "");
        return reyunCondition;
    }

    /**
     * Overwrites the stored condition string with no parsing or validation.
     */
    public static void setReyunCondition(Context context, String reyunCondition) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(reyunPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString("reyun_condition", reyunCondition);
        editor.commit();
    }

    /**
     * Returns false until setKey12Active stores true.
     */
    public static boolean isKey12Active(Context context) {
        if (null == context) return false;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        boolean is12 = sharedPrefs.getBoolean("key12_active", false);
        return is12;
    }

    /**
     * Unlike the mark methods, this setter can also store false again.
     */
    public static void setKey12Active(Context context, boolean active) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putBoolean("key12_active", active);
        editor.commit();
    }

    /**
     * Returns false until markBuyActive runs.
     */
    public static boolean isBuyActive(Context context) {
        if (null == context) return false;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        boolean is = sharedPrefs.getBoolean("buy_active", false);
        return is;
    }

    /**
     * One-way flag that only ever stores true.
     */
    public static void markBuyActive(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putBoolean("buy_active", true);
        editor.commit();
    }

    /**
     * Daily counter that resets on a new local day: the count starts over, so the first call of
     * the day stores 1. Example: 9 stored under an earlier date becomes 1 with today's date.
     */
    public static void incrementSkeya(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int num = sharedPrefs.getInt("skeya", 0);

        String dateTime_server = sharedPrefs.getString("skeya_datetime", "");

        //获取本地时间
        Date curDate = new Date();
        String dateTime_local = new SimpleDateFormat("yyyy-MM-dd").format(curDate);

        Editor editor = sharedPrefs.edit();
        if (!dateTime_server.equals(dateTime_local)) {
            editor.putString("skeya_datetime", dateTime_local);
            num = 0;
        }

        num = num + 1;
        editor.putInt("skeya", num);
        editor.commit();
    }

    /**
     * Logs the stored and current date strings through LogInfo on every call. It then returns 0
     * for a stale date without writing, so the old count stays on disk until the next increment.
     */
    public static int getSkeya(Context context) {
        if (null == context) return 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);

        String dateTime_server = sharedPrefs.getString("skeya_datetime", "");

        //获取本地时间
        Date curDate = new Date();
        String dateTime_local = new SimpleDateFormat("yyyy-MM-dd").format(curDate);

        LogInfo.info("a time:" + dateTime_server);
        LogInfo.info("a ymd:" + dateTime_local);

        if (!dateTime_server.equals(dateTime_local)) {
            return 0;
        }

        int num = sharedPrefs.getInt("skeya", 0);
        return num;
    }

    /**
     * The same daily reset-then-add as incrementSkeya, using the skeyb keys.
     */
    public static void incrementSkeyb(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        int num = sharedPrefs.getInt("skeyb", 0);

        String dateTime_server = sharedPrefs.getString("skeyb_datetime", "");

        //获取本地时间
        Date curDate = new Date();
        String dateTime_local = new SimpleDateFormat("yyyy-MM-dd").format(curDate);

        Editor editor = sharedPrefs.edit();
        if (!dateTime_server.equals(dateTime_local)) {
            editor.putString("skeyb_datetime", dateTime_local);
            num = 0;
        }

        num = num + 1;
        editor.putInt("skeyb", num);
        editor.commit();
    }

    /**
     * The same date-gated, logging read as getSkeya, using the skeyb keys.
     */
    public static int getSkeyb(Context context) {
        if (null == context) return 0;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);

        String dateTime_server = sharedPrefs.getString("skeyb_datetime", "");

        //获取本地时间
        Date curDate = new Date();
        String dateTime_local = new SimpleDateFormat("yyyy-MM-dd").format(curDate);

        LogInfo.info("a time:" + dateTime_server);
        LogInfo.info("a ymd:" + dateTime_local);

        if (!dateTime_server.equals(dateTime_local)) {
            return 0;
        }

        int num = sharedPrefs.getInt("skeyb", 0);
        return num;
    }

    /**
     * The string getters in this group return the empty string when unset and null only when
     * context is null. The setters overwrite with no validation, and putString with a null value
     * removes the key, so the getter falls back to the empty string.
     */
    public static String getWeixinOpenid(Context context) {
        if (null == context) return null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        String value = sharedPrefs.getString("weixin_openid", "");
        return value;
    }

    /**
     * Overwrites weixin_openid.
     */
    public static void setWeixinOpenid(Context context, String value) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString("weixin_openid", value);
        editor.commit();
    }

    /**
     * Returns the stored nickname, or the empty string when unset.
     */
    public static String getWeixinNickname(Context context) {
        if (null == context) return null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        String value = sharedPrefs.getString("weixin_nickname", "");
        return value;
    }

    /**
     * Overwrites weixin_nickname.
     */
    public static void setWeixinNickname(Context context, String value) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString("weixin_nickname", value);
        editor.commit();
    }

    /**
     * Returns the stored string, or the empty string when unset.
     */
    public static String getWeixinHeadurl(Context context) {
        if (null == context) return null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        String value = sharedPrefs.getString("weixin_headurl", "");
        return value;
    }

    /**
     * Overwrites weixin_headurl with the caller's string.
     */
    public static void setWeixinHeadurl(Context context, String value) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString("weixin_headurl", value);
        editor.commit();
    }

    /**
     * Kept under its own key, master_weixin_userid, which is separate from weixin_userid.
     */
    public static String getMasterWeixinUserid(Context context) {
        if (null == context) return null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        String value = sharedPrefs.getString("master_weixin_userid", "");
        return value;
    }

    /**
     * Overwrites master_weixin_userid.
     */
    public static void setMasterWeixinUserid(Context context, String value) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString("master_weixin_userid", value);
        editor.commit();
    }

    /**
     * Returns the stored weixin_userid, or the empty string when unset.
     */
    public static String getWeixinUserid(Context context) {
        if (null == context) return null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        String value = sharedPrefs.getString("weixin_userid", "");
        return value;
    }

    /**
     * Overwrites weixin_userid.
     */
    public static void setWeixinUserid(Context context, String value) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString("weixin_userid", value);
        editor.commit();
    }

    /**
     * Returns the stored alipay_userid, or the empty string when unset.
     */
    public static String getAlipayUserid(Context context) {
        if (null == context) return null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        String value = sharedPrefs.getString("alipay_userid", "");
        return value;
    }

    /**
     * Overwrites alipay_userid.
     */
    public static void setAlipayUserid(Context context, String value) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString("alipay_userid", value);
        editor.commit();
    }

    /**
     * wechat_userid is a separate key from weixin_userid; each getter reads only its own key.
     */
    public static String getWechatUserid(Context context) {
        if (null == context) return null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        String value = sharedPrefs.getString("wechat_userid", "");
        return value;
    }

    /**
     * Overwrites wechat_userid.
     */
    public static void setWechatUserid(Context context, String value) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString("wechat_userid", value);
        editor.commit();
    }

    /**
     * Returns the stored channel_userid, or the empty string when unset.
     */
    public static String getChannelUserid(Context context) {
        if (null == context) return null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        String value = sharedPrefs.getString("channel_userid", "");
        return value;
    }

    /**
     * Overwrites channel_userid.
     */
    public static void setChannelUserid(Context context, String value) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString("channel_userid", value);
        editor.commit();
    }

    /**
     * Returns the stored string as-is, or the empty string when unset; nothing here checks its
     * format.
     */
    public static String getPayNotifyUrl(Context context) {
        if (null == context) return null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        String value = sharedPrefs.getString("pay_notify_url", "");
        return value;
    }

    /**
     * Overwrites pay_notify_url with the caller's string.
     */
    public static void setPayNotifyUrl(Context context, String value) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString("pay_notify_url", value);
        editor.commit();
    }

    /**
     * Requires a non-null context, because it is used outside the try. Returns null, not an empty
     * list, when nothing is stored, when the stored array is empty, or when parsing fails.
     */
    public static ArrayList<RecommendLog> getRecommendLogs(Context context) {
        ArrayList<RecommendLog> recommendLogs = null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        String jsonArrayString = sharedPrefs.getString("RecommendLogs", "");

        try {
            if (jsonArrayString.length() > 0) {
                JSONArray jsonArray = new JSONArray(jsonArrayString);
                if (jsonArray.length() > 0) {
                    recommendLogs = new ArrayList<RecommendLog>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The cast throws ClassCastException for a non-object element, and the
                        // catch turns that into a null result for the whole list. Fields missing
                        // from an object read as 0 through optInt.
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        RecommendLog log = new RecommendLog();
                        log.moduleId = object.optInt("moduleId");
                        log.itemId = object.optInt("itemId");
                        log.views = object.optInt("views");
                        log.clicks = object.optInt("clicks");
                        log.impressions = object.optInt("impressions");
                        recommendLogs.add(log);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        return recommendLogs;
    }

    /**
     * Replaces the whole stored list. Any Throwable, such as a NullPointerException from a null
     * list or context or a failure inside toJson, is printed and nothing is written. An empty list
     * is stored as [], which getRecommendLogs reads back as null.
     */
    public static void saveRecommendLogs(Context context, ArrayList<RecommendLog> recommendLogs) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < recommendLogs.size(); i++) {
                RecommendLog log = recommendLogs.get(i);
                // Reloading keeps only moduleId, itemId, views, clicks and impressions; any other
                // key that toJson writes is dropped when the list is read back.
                JSONObject object = log.toJson();
                jsonArray.put(object);
            }

            SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
            Editor editor = sharedPrefs.edit();
            editor.putString("RecommendLogs", jsonArray.toString());
            editor.commit();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a non-null context. Returns the empty string when unset.
     */
    public static String getAdDataSource(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        String value = sharedPrefs.getString("AdDataSource", "");
        return value;
    }

    /**
     * Requires a non-null context. Overwrites the stored string.
     */
    public static void setAdDataSource(Context context, String adDataSource) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString("AdDataSource", adDataSource);
        editor.commit();
    }

    /**
     * Works like getRecommendLogs: a null context throws before the try, and an empty or
     * unparsable store yields null.
     */
    public static ArrayList<AdSourceOperate> getAdSourceOperates(Context context) {
        ArrayList<AdSourceOperate> adSourceOperates = null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        String jsonArrayString = sharedPrefs.getString("AdSourceOperates", "");

        try {
            if (jsonArrayString.length() > 0) {
                JSONArray jsonArray = new JSONArray(jsonArrayString);
                if (jsonArray.length() > 0) {
                    adSourceOperates = new ArrayList<AdSourceOperate>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        AdSourceOperate adSourceOperate = new AdSourceOperate();
                        // optString gives the empty string for a missing name, and the optInt
                        // counters give 0.
                        adSourceOperate.sourceName = object.optString("sourceName");
                        adSourceOperate.requestTimes = object.optInt("requestTimes");
                        adSourceOperate.fillTimes = object.optInt("fillTimes");
                        adSourceOperate.showTimes = object.optInt("showTimes");
                        adSourceOperate.clickTimes = object.optInt("clickTimes");
                        adSourceOperates.add(adSourceOperate);
                    }
                }
            }
        } catch (Throwable e) {
            // malformed stored data yields null
            return null;
        }
        return adSourceOperates;
    }

    /**
     * Replaces the stored list; errors are printed and leave the previous value untouched. An
     * empty list is saved as [] and read back as null.
     */
    public static void saveAdSourceOperates(Context context, ArrayList<AdSourceOperate> adSourceOperates) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < adSourceOperates.size(); i++) {
                AdSourceOperate adSourceOperate = adSourceOperates.get(i);
                // Only sourceName, requestTimes, fillTimes, showTimes and clickTimes survive a
                // reload through getAdSourceOperates.
                JSONObject object = adSourceOperate.toJson();
                jsonArray.put(object);
            }

            SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
            Editor editor = sharedPrefs.edit();
            editor.putString("AdSourceOperates", jsonArray.toString());
            editor.commit();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The same load rules as getAdSourceOperates, with each element holding a position name, a
     * source name and two counters.
     */
    public static ArrayList<AdPositionOperate> getAdPositionOperates(Context context) {
        ArrayList<AdPositionOperate> adPositionOperates = null;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        String jsonArrayString = sharedPrefs.getString("AdPositionOperates", "");

        try {
            if (jsonArrayString.length() > 0) {
                JSONArray jsonArray = new JSONArray(jsonArrayString);
                if (jsonArray.length() > 0) {
                    adPositionOperates = new ArrayList<AdPositionOperate>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        AdPositionOperate adPositionOperate = new AdPositionOperate();
                        // A missing positionName or sourceName reads as the empty string.
                        adPositionOperate.positionName = object.optString("positionName");
                        adPositionOperate.sourceName = object.optString("sourceName");
                        adPositionOperate.showTimes = object.optInt("showTimes");
                        adPositionOperate.clickTimes = object.optInt("clickTimes");
                        adPositionOperates.add(adPositionOperate);
                    }
                }
            }
        } catch (Throwable e) {
            // malformed stored data yields null
            return null;
        }
        return adPositionOperates;
    }

    /**
     * Replaces the stored list. Any Throwable, including a NullPointerException from a null
     * argument, is printed and nothing is written.
     */
    public static void saveAdPositionOperates(Context context, ArrayList<AdPositionOperate> adPositionOperates) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < adPositionOperates.size(); i++) {
                AdPositionOperate adPositionOperate = adPositionOperates.get(i);
                // Only positionName, sourceName, showTimes and clickTimes are read back by
                // getAdPositionOperates.
                JSONObject object = adPositionOperate.toJson();
                jsonArray.put(object);
            }

            SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
            Editor editor = sharedPrefs.edit();
            editor.putString("AdPositionOperates", jsonArray.toString());
            editor.commit();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a non-null context. Returns the empty string when unset.
     */
    public static String getDeviceAaid(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        String value = sharedPrefs.getString("device_aaid", "");
        return value;
    }

    /**
     * Requires a non-null context. Overwrites device_aaid.
     */
    public static void setDeviceAaid(Context context, String value) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        Editor editor = sharedPrefs.edit();
        editor.putString("device_aaid", value);
        editor.commit();
    }

    /**
     * Must run before the day's frequency reads and increments, because incrementFreqCount never
     * checks the date. On the first call of a new local day it removes every key in the freq file,
     * counters and date alike, then records today's date; later calls that day change nothing.
     */
    public static void clearExpiredFreqData(Context context) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(freqPrefsName, Context.MODE_PRIVATE);

        String dateTime_server = sharedPrefs.getString("current_save_datetime", "");

        //获取本地时间
        Date curDate = new Date();
        String dateTime_local = new SimpleDateFormat("yyyy-MM-dd").format(curDate);

        if (!dateTime_server.equals(dateTime_local)) {
            LogInfo.info("隔日清空 s:" + dateTime_local + " c:" + dateTime_server);
            Editor editor = sharedPrefs.edit();
            // The first commit persists the clear. The same editor then writes the new date, so
            // afterwards the file holds only current_save_datetime.
            editor.clear();
            editor.commit();
            editor.putString("current_save_datetime", dateTime_local);
            editor.commit();
        }
    }

    /**
     * freqKey can be any caller-chosen key in the freq file, and a missing key starts from 0, so
     * the first call stores 1. Passing current_save_datetime would throw ClassCastException,
     * because that key holds a String.
     */
    public static void incrementFreqCount(Context context, String freqKey) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(freqPrefsName, Context.MODE_PRIVATE);
        int oldNum = sharedPrefs.getInt(freqKey, 0);
        oldNum = oldNum + 1;
        Editor editor = sharedPrefs.edit();
        editor.putInt(freqKey, oldNum);
        editor.commit();
    }

    /**
     * Performs the same read-increment-write on the same file as incrementFreqCount, so either
     * method advances the same counter for a given key.
     */
    public static void incrementFreqCountDuplicate(Context context, String freqKey) {
        if (null == context) return;
        SharedPreferences sharedPrefs = context.getSharedPreferences(freqPrefsName, Context.MODE_PRIVATE);
        int oldNum = sharedPrefs.getInt(freqKey, 0);
        oldNum = oldNum + 1;
        Editor editor = sharedPrefs.edit();
        editor.putInt(freqKey, oldNum);
        editor.commit();
    }

    /**
     * Returns true only on the first call made with a non-null context: that call sees the default
     * true, stores false and returns true, and every later call returns false. A null context
     * returns true without using up the flag.
     */
    public static boolean consumeCouponFirstJoin(Context context) {
        if (null == context) return true;
        SharedPreferences sharedPrefs = context.getSharedPreferences(adListInfoPrefsName, Context.MODE_PRIVATE);
        boolean couponFirstJoin = sharedPrefs.getBoolean("coupon_first_join", true);
        if (couponFirstJoin) {
            Editor editor = sharedPrefs.edit();
            editor.putBoolean("coupon_first_join", false);
            editor.commit();
        }
        return couponFirstJoin;
    }
}
