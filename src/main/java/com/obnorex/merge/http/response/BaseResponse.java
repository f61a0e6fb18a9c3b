/*
 * Turns a raw JSON response body into a typed response object. parse reads the body once to find
 * its actionId and picks the matching subclass. It then hands the same text to that subclass's
 * parseBody, which parses it again and fills its own fields. Subclasses share the protected code,
 * msg and actionId fields declared here. Callers read them through getCode, getActionId and the
 * subclasses' own getters.
 */
package com.obnorex.merge.http.response;

import com.obnorex.merge.http.response2.ActionResponse81001;
import com.obnorex.merge.http.response2.ActionResponse81002;
import com.obnorex.merge.http.response2.ActionResponse81004;
import com.obnorex.merge.http.response2.ActionResponse81006;
import com.obnorex.merge.http.response2.ActionResponse81008;
import com.obnorex.merge.http.response2.ActionResponse82000;
import com.obnorex.merge.http.response2.ActionResponse82002;
import com.obnorex.merge.http.response2.ActionResponse82004;
import com.obnorex.merge.http.response2.ActionResponse82006;
import com.obnorex.merge.http.response2.ActionResponse82008;
import com.obnorex.merge.http.response2.ActionResponse83000;
import com.obnorex.merge.http.response2.ActionResponse83002;
import com.obnorex.merge.http.extra.ActionResponse95001;
import com.obnorex.merge.http.extra.ActionResponse95003;
import com.obnorex.merge.http.extra.ActionResponse95005;
import com.obnorex.merge.http.extra.ActionResponse95007;
import com.obnorex.merge.http.plugin.ActionResponse30000;
import com.obnorex.merge.http.plugin.ActionResponse30002;
import com.obnorex.merge.util.JsonUtils;

import org.json.JSONObject;

public class BaseResponse {
    /**
     * Stays 0 until a subclass parseBody assigns it, so an unparsed or unrecognised reply reads as
     * code 0.
     */
    protected int code = 0;
    protected String msg = "";
    /**
     * Set only by a subclass parseBody, not by parse. It stays 0 for a subclass that never writes
     * it, such as SessionCallbackResponse.
     */
    protected int actionId;
    private String tag = "";

    /**
     * Returns null when JsonUtils.parseObject gives no object or when the actionId matches no
     * branch. Callers must check for null before using the result.
     */
    public static BaseResponse parse(String body) {
        BaseResponse resp = null;
        JSONObject jsonObject = JsonUtils.parseObject(body);
        if (jsonObject != null) {
            // optInt yields 0 when the key is missing or not numeric, and 0 matches no branch, so
            // such a body ends as null.
            int actionId = jsonObject.optInt("actionId");
            // Most branches accept a pair of ids, usually n and n+1. For example, a body with
            // "actionId":91005 matches the 91004/91005 branch and becomes a BizArrayResponse.
            if (20001 == actionId || 20000 == actionId) {
                resp = new ActionResponse20001();
            } else if (20003 == actionId) {
                resp = new ActionOnlyResponse();
            } else if (60001 == actionId) {
                resp = new CodeOnlyResponse();
            } else if (61001 == actionId) {
                resp = new ActionResponse61001();
            } else if (61003 == actionId) {
                resp = new ActionResponse61003();
            } else if (62001 == actionId) {
                resp = new SessionCallbackResponse();
            } else if (90000 == actionId || 90001 == actionId) {
                resp = new ActionResponse90000();
            } else if (90002 == actionId || 90003 == actionId) {
                resp = new RetValueResponse();
            } else if (90006 == actionId || 90007 == actionId) {
                resp = new RetAmountResponse();
            } else if (90008 == actionId || 90009 == actionId) {
                resp = new BizObjectResponse();
            } else if (91002 == actionId || 91003 == actionId) {
                resp = new BizDataResponse();
            } else if (91004 == actionId || 91005 == actionId) {
                resp = new BizArrayResponse();
            } else if (94000 == actionId || 94001 == actionId) {
                resp = new ActionResponse94000();
            } else if (94006 == actionId || 94007 == actionId) {
                resp = new ActionResponse94006();
            } else if (94008 == actionId || 94009 == actionId) {
                resp = new SourceTypeResponse();
            } else if (95003 == actionId) {
                resp = new ActionResponse95003();
            } else if (95001 == actionId) {
                resp = new ActionResponse95001();
            } else if (95005 == actionId) {
                resp = new ActionResponse95005();
            } else if (95007 == actionId) {
                resp = new ActionResponse95007();
            } else if (30000 == actionId || 30001 == actionId) {
                resp = new ActionResponse30000();
            } else if (30002 == actionId || 30003 == actionId) {
                resp = new ActionResponse30002();
            } else if (55001 == actionId || 55000 == actionId) {
                resp = new RetCodeResponse();
            } else if (90005 == actionId || 90004 == actionId) {
                resp = new BizRawResponse();
            } else if (70000 == actionId || 70001 == actionId) {
                resp = new PuidResponse();
            } else if (71002 == actionId || 71003 == actionId) {
                resp = new MessageResponse();
            } else if (70002 == actionId || 70003 == actionId) {
                resp = new SimpleResponse();
            } else if (71000 == actionId || 71001 == actionId) {
                resp = new PlainResponse();
            } else if (80000 == actionId || 80001 == actionId) {
                resp = new AmountResponse();
            } else if (80002 == actionId || 80003 == actionId) {
                resp = new ActionResponse80002();
            } else if (54002 == actionId || 54003 == actionId) {
                resp = new ActionResponse54002();
            } else if (53002 == actionId || 53003 == actionId) {
                resp = new ActionResponse53002();
            } else if (53004 == actionId || 53005 == actionId) {
                resp = new ActionResponse53004();
            } else if (53006 == actionId || 53007 == actionId) {
                resp = new ActionResponse53006();
            } else if (91000 == actionId || 91001 == actionId) {
                resp = new ActionResponse91000();
            } else if (93000 == actionId || 93001 == actionId) {
                resp = new RealtimeDataResponse();
            } else if (93004 == actionId || 93005 == actionId) {
                resp = new ActionResponse93004();
            } else if (93006 == actionId || 93007 == actionId) {
                resp = new ActionResponse93006();
            } else if (93008 == actionId || 93009 == actionId) {
                resp = new DynamicUrlResponse();
            } else if (81001 == actionId || 81000 == actionId) {
                resp = new ActionResponse81001();
            } else if (81002 == actionId || 81003 == actionId) {
                resp = new ActionResponse81002();
            } else if (81004 == actionId || 81005 == actionId) {
                resp = new ActionResponse81004();
            } else if (81006 == actionId || 81007 == actionId) {
                resp = new ActionResponse81006();
            } else if (81008 == actionId || 81009 == actionId) {
                resp = new ActionResponse81008();
            } else if (82000 == actionId || 82001 == actionId) {
                resp = new ActionResponse82000();
            } else if (82002 == actionId || 82003 == actionId) {
                resp = new ActionResponse82002();
            } else if (82004 == actionId || 82005 == actionId) {
                resp = new ActionResponse82004();
            } else if (82006 == actionId || 82007 == actionId) {
                resp = new ActionResponse82006();
            } else if (82008 == actionId || 82009 == actionId) {
                resp = new ActionResponse82008();
            } else if (83000 == actionId || 83001 == actionId) {
                resp = new ActionResponse83000();
            } else if (83002 == actionId || 83003 == actionId) {
                resp = new ActionResponse83002();
            }
            // The whole body string is passed, not the already parsed jsonObject, so each subclass
            // parses it again and reads its own keys.
            if (resp != null) {
                resp.parseBody(body);
            }
        }
        return resp;
    }

    /**
     * Returns whatever parseBody stored. With org.json, a body lacking "code" yields 0.
     */
    public int getCode() {
        return code;
    }

    /**
     * Default does nothing, so only fields a subclass sets in its override get values.
     */
    public void parseBody(String body) {
        // Nothing
    }

    public final int getActionId() {
        return actionId;
    }
}
