/*
 * Checks BaseResponse.parse and the response classes under Robolectric: which class each actionId
 * yields, when biz is read, and what profile and session responses leave in SdkInfo, AdStatsStore
 * and SdkManager. Each test gets a new Activity and a fresh init, so AdStatsStore has a Context
 * and SdkInfo its device values. Two tests preset a static SdkInfo field so their assertions do
 * not rest on what earlier tests left there.
 */
package com.obnorex.merge.http.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obnorex.merge.http.response2.ActionResponse81002;
import com.obnorex.merge.http.response2.ActionResponse81004;
import com.obnorex.merge.http.response2.ActionResponse81006;
import com.obnorex.merge.http.response2.ActionResponse82002;
import com.obnorex.merge.http.response2.ActionResponse83000;
import com.obnorex.merge.manager.SdkManager;
import com.obnorex.merge.storage.AdStatsStore;
import com.obnorex.merge.util.SdkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseResponseTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance().init(activity);
    }

    @Test
    public void parsePicksTheClassByActionIdAndFillsIt() {
        BizObjectResponse object = (BizObjectResponse) BaseResponse.parse(
                "{\"actionId\":90009,\"code\":200,\"msg\":\"ok\",\"biz\":{\"a\":1}}");
        assertEquals(90009, object.getActionId());
        assertEquals(200, object.getCode());
        assertEquals("ok", object.getMsg());
        // bizJson and bizObject both hold biz re-serialized compactly, so {"a":1} comes back as
        // the same text.
        assertEquals("{\"a\":1}", object.bizJson);
        assertEquals("{\"a\":1}", object.bizObject);

        RetValueResponse ret = (RetValueResponse) BaseResponse.parse("{\"actionId\":90002,\"code\":200,\"biz\":{\"ret\":7}}");
        assertEquals(7, ret.ret);
        assertEquals(7, ret.retValue);
        AmountResponse amount = (AmountResponse) BaseResponse.parse("{\"actionId\":80000,\"code\":200,\"biz\":{\"amount\":\"12.5\"}}");
        // The amount arrives as the string "12.5" and is expected as the float 12.5.
        assertEquals(12.5f, amount.amount, 0f);
        BizArrayResponse array = (BizArrayResponse) BaseResponse.parse("{\"actionId\":91004,\"code\":200,\"biz\":[1,2]}");
        assertEquals("[1,2]", array.bizArray);
        ActionResponse82002 string = (ActionResponse82002) BaseResponse.parse("{\"actionId\":82002,\"code\":200,\"biz\":\"text\"}");
        assertEquals("text", string.bizString);
        BizRawResponse raw = (BizRawResponse) BaseResponse.parse("{\"actionId\":90004,\"code\":200,\"biz\":{\"b\":true}}");
        assertEquals("{\"b\":true}", raw.bizRaw);
        ActionResponse81006 number = (ActionResponse81006) BaseResponse.parse("{\"actionId\":81006,\"code\":200,\"biz\":3.7}");
        // A numeric biz of 3.7 is expected as "3", so the value is cut to its integer part before
        // becoming a string.
        assertEquals("3", number.getBizValue());
        // 95005 keeps only the envelope, and a code of 500 is still recorded.
        BaseResponse envelopeOnly = BaseResponse.parse("{\"actionId\":95005,\"code\":500,\"msg\":\"busy\"}");
        assertEquals(95005, envelopeOnly.getActionId());
        assertEquals(500, envelopeOnly.getCode());
    }

    @Test
    public void parseGivesNullForAnUnknownOrMissingIdAndForAnInvalidBody() {
        // null comes back when the id has no class, is missing, or the body is invalid, empty or
        // null.
        assertNull(BaseResponse.parse("{\"actionId\":12345,\"code\":200}"));
        assertNull(BaseResponse.parse("{\"code\":200}"));
        assertNull(BaseResponse.parse("not json"));
        assertNull(BaseResponse.parse(""));
        assertNull(BaseResponse.parse(null));
    }

    @Test
    public void bizIsReadOnlyOnCode200ButSourceTypeAlways() {
        // With code 500 the biz of a typed response is not read, so both biz fields stay null.
        BizObjectResponse object = (BizObjectResponse) BaseResponse.parse("{\"actionId\":90008,\"code\":500,\"biz\":{\"a\":1}}");
        assertEquals(500, object.getCode());
        assertNull(object.bizJson);
        assertNull(object.bizObject);
        AmountResponse amount = (AmountResponse) BaseResponse.parse("{\"actionId\":80001,\"code\":200,\"biz\":{}}");
        assertEquals(0f, amount.amount, 0f);

        // sourceType is read from biz even on code 500.
        SourceTypeResponse source = (SourceTypeResponse) BaseResponse.parse("{\"actionId\":94008,\"code\":500,\"biz\":{\"sourceType\":3}}");
        assertEquals(3, source.sourceType);
        // With no biz at all, sourceType defaults to 1, not 0.
        assertEquals(1, ((SourceTypeResponse) BaseResponse.parse("{\"actionId\":94009,\"code\":200}")).sourceType);
        // 83000 reports its own status copy, which is only taken on success.
        assertEquals(0, BaseResponse.parse("{\"actionId\":83000,\"code\":500}").getCode());
        assertEquals(200, BaseResponse.parse("{\"actionId\":83001,\"code\":200}").getCode());
    }

    @Test
    public void aCode200BodyWithoutItsBizPartsOrWithABadAmountStillParses() {
        // Preset so the check below does not depend on what an earlier test left in this static
        // field.
        SdkInfo.shiTuUserId = "keep";
        // This 81001 body has no shiTuInfo, so shiTuUserId must remain "keep".
        assertEquals(200, BaseResponse.parse("{\"actionId\":81001,\"code\":200,\"biz\":{\"weChatUserId\":\"wx-5\"}}").getCode());
        assertEquals("keep", SdkInfo.shiTuUserId);
        // 81002 without biz, and 81004 with a string where an object is expected, both leave
        // bizJson null.
        assertNull(((ActionResponse81002) BaseResponse.parse("{\"actionId\":81002,\"code\":200}")).bizJson);
        assertNull(((ActionResponse81004) BaseResponse.parse("{\"actionId\":81004,\"code\":200,\"biz\":\"text\"}")).bizJson);
        // A non-numeric amount leaves amount at 0, but the code is still taken from the envelope.
        AmountResponse amount = (AmountResponse) BaseResponse.parse("{\"actionId\":80000,\"code\":200,\"biz\":{\"amount\":\"abc\"}}");
        assertEquals(200, amount.getCode());
        assertEquals(0f, amount.amount, 0f);
    }

    @Test
    public void profileResponseStoresTheShiTuInfo() {
        // One 81000 body must update both the static SdkInfo fields and the stored values read
        // back below.
        BaseResponse.parse("{\"actionId\":81000,\"code\":200,\"biz\":{\"weChatUserId\":\"wx-9\",\"shiTuInfo\":"
                + "{\"userId\":\"u-1\",\"openid\":\"o-2\",\"nickName\":\"Nick\",\"image\":\"http://h/i.png\"}}}");

        // userId feeds shiTuUserId and openid feeds openId; note the lower-case key in the body.
        assertEquals("u-1", SdkInfo.shiTuUserId);
        assertEquals("o-2", SdkInfo.openId);
        assertEquals("wx-9", SdkInfo.weChatUserId);
        assertEquals("u-1", AdStatsStore.getMasterWeixinUserid(activity));
        assertEquals("o-2", AdStatsStore.getWeixinOpenid(activity));
        assertEquals("Nick", AdStatsStore.getWeixinNickname(activity));
        assertEquals("http://h/i.png", AdStatsStore.getWeixinHeadurl(activity));
        assertEquals("wx-9", AdStatsStore.getWeixinUserid(activity));
    }

    @Test
    public void profileResponseWithoutWeChatUserIdKeepsThePreviousOne() {
        // Both the static field and the stored value are preset to "old" to show that a missing
        // weChatUserId overwrites neither.
        SdkInfo.weChatUserId = "old";
        AdStatsStore.setWeixinUserid(activity, "old");

        BaseResponse.parse("{\"actionId\":81001,\"code\":200,\"biz\":{\"shiTuInfo\":{\"userId\":\"u-3\"}}}");

        assertEquals("u-3", SdkInfo.shiTuUserId);
        // The absent openid is expected as an empty string, not null.
        assertEquals("", SdkInfo.openId);
        assertEquals("old", SdkInfo.weChatUserId);
        assertEquals("old", AdStatsStore.getWeixinUserid(activity));
    }

    @Test
    public void sessionResponseKeepsTheBodyAndFiresTheCallback() {
        // A one-element array lets the lambda record its argument, since a captured local must be
        // effectively final.
        boolean[] fired = new boolean[1];
        SdkManager.getInstance().sessionCallback = success -> fired[0] = success;
        String body = "{\"actionId\":62001,\"code\":200,\"biz\":{\"s\":1}}";

        BaseResponse.parse(body);

        // sessionData holds the whole body text as given, not just biz.
        assertEquals(body, SdkManager.getInstance().sessionData);
        assertTrue(fired[0]);
    }

    @Test
    public void responsesAnAppBuildsItselfReadTheirBodies() {
        WechatUserIdResponse wechat = new WechatUserIdResponse();
        // These classes are built and parseBody called directly, so actionId in the body is not
        // needed to choose them.
        wechat.parseBody("{\"actionId\":53003,\"code\":200,\"biz\":\"wx-1\"}");
        assertEquals("wx-1", AdStatsStore.getWechatUserid(activity));
        // A code-500 body must not overwrite the stored id, which stays "wx-1".
        new WechatUserIdResponse().parseBody("{\"code\":500,\"biz\":\"wx-2\"}");
        assertEquals("wx-1", AdStatsStore.getWechatUserid(activity));

        RiskUserResponse risk = new RiskUserResponse();
        // isRiskUser is read even on code 500.
        risk.parseBody("{\"code\":500,\"biz\":{\"isRiskUser\":true}}");
        assertTrue(risk.riskUser);
        RiskUserResponse noBiz = new RiskUserResponse();
        noBiz.parseBody("{\"code\":200}");
        assertFalse(noBiz.riskUser);

        BizStringResponse string = new BizStringResponse();
        string.parseBody("{\"code\":200,\"msg\":\"m\",\"biz\":\"s\"}");
        assertEquals("s", string.bizString);
        assertEquals("m", string.getMsg());

        RetResponse ret = new RetResponse();
        ret.parseBody("{\"actionId\":55000,\"code\":200,\"biz\":{\"ret\":1}}");
        assertEquals(55000, ret.getActionId());
        StatusResponse status = new StatusResponse();
        status.parseBody("{\"actionId\":1,\"code\":403}");
        assertEquals(403, status.getCode());
    }
}
