package com.obnorex.merge.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Counts of one ad position and its source, stored by AdStatsStore under the keys toJson writes.
 */
public final class AdPositionOperate {
    public String positionName;
    public String sourceName;
    public int showTimes;
    public int clickTimes;

    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("positionName", positionName);
        object.put("sourceName", sourceName);
        object.put("showTimes", showTimes);
        object.put("clickTimes", clickTimes);
        return object;
    }
}
