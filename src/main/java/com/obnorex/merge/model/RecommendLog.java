/*
 * A plain holder of five int counters; toJson copies each into a new JSONObject, so a fresh entry
 * serializes with all five keys at 0.
 */
package com.obnorex.merge.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One recommend log entry, stored by AdStatsStore under the keys toJson writes.
 */
public final class RecommendLog {
    public int moduleId;
    public int itemId;
    public int views;
    public int clicks;
    public int impressions;

    /**
     * Each call builds a new object, so later field changes never reach one already returned.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("moduleId", moduleId);
        object.put("itemId", itemId);
        object.put("views", views);
        object.put("clicks", clicks);
        object.put("impressions", impressions);
        return object;
    }
}
