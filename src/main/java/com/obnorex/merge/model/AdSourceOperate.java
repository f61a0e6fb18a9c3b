package com.obnorex.merge.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Counts of one ad source, stored by AdStatsStore under the keys toJson writes.
 */
public final class AdSourceOperate {
    public String sourceName;
    public int requestTimes;
    public int fillTimes;
    public int showTimes;
    public int clickTimes;

    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("sourceName", sourceName);
        object.put("requestTimes", requestTimes);
        object.put("fillTimes", fillTimes);
        object.put("showTimes", showTimes);
        object.put("clickTimes", clickTimes);
        return object;
    }
}
