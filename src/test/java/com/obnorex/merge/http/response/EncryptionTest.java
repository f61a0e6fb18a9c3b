/*
 * Checks the encrypted exchange between the library's request and response classes and a server
 * that holds the RSA private key. A request body carries biz.data as a hex RSA block holding an
 * AES key, followed by Base64 AES ciphertext. The tests split that string, open the key with rsa
 * and then the fields with aes. serverBody builds the same layout in reverse with the fixed
 * AES_KEY, and BaseResponse.parse is expected to open it and pick a response type by actionId.
 * setUp must run first, because it initialises SdkManager and loads serverKey, which rsa needs.
 */
package com.obnorex.merge.http.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obnorex.merge.manager.SdkManager;
import com.obnorex.merge.util.SdkInfo;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the server, which holds the private key: it opens what the library sends and seals what
 * the library opens.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptionTest {
    /**
     * Sixteen ASCII characters give 16 bytes under UTF-8, a valid AES-128 key length; serverBody
     * seals every response under this one key.
     */
    private static final String AES_KEY = "0123456789abcdef";
    private PrivateKey serverKey;

    @Before
    public void setUp() throws Exception {
        SdkManager.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());
        try (InputStream in = getClass().getResourceAsStream("/server_private_key.txt")) {
            // The MIME decoder skips line breaks, so the key file may be wrapped text; the decoded
            // bytes must be a PKCS#8 RSA private key or generatePrivate throws.
            byte[] encoded = Base64.getMimeDecoder().decode(in.readAllBytes());
            serverKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
        }
    }

    /**
     * The same private key serves both directions: DECRYPT_MODE opens the RSA block a request
     * carries, and ENCRYPT_MODE produces the block a response sends for the library to open.
     */
    private byte[] rsa(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, serverKey);
        return cipher.doFinal(data);
    }

    private static byte[] aes(int mode, String key, byte[] data) throws Exception {
        // ECB mode takes no IV, so aes needs only the key string, whose UTF-8 bytes must be 16, 24
        // or 32 long.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher.doFinal(data);
    }

    private String serverBody(int actionId, String payload) throws Exception {
        // The hex RSA block and the Base64 ciphertext are joined with no separator, so a reader
        // must know where the hex part ends, as the 172-character split in the tests below
        // assumes.
        String data = HexFormat.of().formatHex(rsa(Cipher.ENCRYPT_MODE, AES_KEY.getBytes(StandardCharsets.UTF_8)))
                + Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, AES_KEY, payload.getBytes(StandardCharsets.UTF_8)));
        // Code 200 and the nested biz.data field form the envelope that BaseResponse.parse reads.
        return new JSONObject().put("actionId", actionId).put("code", 200)
                .put("biz", new JSONObject().put("data", data)).toString();
    }

    @Test
    public void theServerOpensAnEncryptedRequest() throws Exception {
        SdkInfo.appId = "app-1";
        SdkInfo.openId = "o-1";
        EncryptedRequest request = new EncryptedRequest();
        request.clientType = 2;

        JSONObject body = new JSONObject(request.buildRequestBody());

        assertEquals(91000, body.getInt("actionId"));
        String data = body.getJSONObject("biz").getString("data");
        // The first 172 characters are taken as the hex RSA block and the remainder as Base64
        // ciphertext; this split must match the length the library writes.
        String key = new String(rsa(Cipher.DECRYPT_MODE, HexFormat.of().parseHex(data.substring(0, 172))), StandardCharsets.UTF_8);
        // The opened key must be 16 characters so that aes can use it as an AES-128 key on the
        // next step.
        assertEquals(16, key.length());
        JSONObject fields = new JSONObject(new String(aes(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(data.substring(172))),
                StandardCharsets.UTF_8));
        assertEquals("app-1", fields.getString("appid"));
        assertEquals("o-1", fields.getString("openId"));
        assertEquals(SdkInfo.packageName, fields.getString("pkg"));
        assertEquals(2, fields.getInt("ct"));
        // ts is checked as epoch milliseconds within one minute of the test's clock, not as an
        // exact value.
        assertTrue(Math.abs(System.currentTimeMillis() - fields.getLong("ts")) < 60_000);
    }

    @Test
    public void realtimeDataResponseDecryptsAndLogsTheData() throws Exception {
        // Clearing the shadow log first stops entries written earlier in the run from satisfying
        // the match below.
        ShadowLog.clear();

        BaseResponse response = BaseResponse.parse(serverBody(93000, "{\"rt\":42}"));

        assertEquals(93000, response.getActionId());
        // The entry must be exactly the prefix "realtime data:" followed by the decrypted payload,
        // under tag MergeSdk.
        assertTrue(ShadowLog.getLogsForTag("MergeSdk").stream().anyMatch(log -> log.msg.equals("realtime data:{\"rt\":42}")));
    }

    @Test
    public void dynamicUrlResponseJoinsTheDecryptedUrls() throws Exception {
        DynamicUrlResponse both = (DynamicUrlResponse) BaseResponse.parse(
                serverBody(93008, "{\"assUrl\":\"https://a/x\",\"manifestUrl\":\"https://m/y\"}"));
        // With both URLs present, assUrl comes first and a '#' joins it to manifestUrl.
        assertEquals("https://a/x#https://m/y", both.getUrl());
        DynamicUrlResponse one = (DynamicUrlResponse) BaseResponse.parse(serverBody(93009, "{\"manifestUrl\":\"https://m/y\"}"));
        // With only manifestUrl present it is returned alone with no '#'; action 93009 also parses
        // to DynamicUrlResponse.
        assertEquals("https://m/y", one.getUrl());
    }

    @Test
    public void dataThatDoesNotOpenGivesNoUrl() throws Exception {
        String body = serverBody(93008, "{\"assUrl\":\"https://a/x\"}");
        // The RSA block opens, but the AES part is not the one sealed under that key.
        JSONObject tampered = new JSONObject(body);
        String data = tampered.getJSONObject("biz").getString("data");
        // The 172-character prefix is kept, and only the ciphertext after it is swapped for the
        // Base64 of a fresh 16-byte block.
        tampered.getJSONObject("biz").put("data", data.substring(0, 172) + Base64.getEncoder().encodeToString(new byte[16]));

        assertNull(((DynamicUrlResponse) BaseResponse.parse(tampered.toString())).getUrl());
        // A biz object with no data field also gives a null URL rather than an exception.
        assertNull(((DynamicUrlResponse) BaseResponse.parse("{\"actionId\":93008,\"code\":200,\"biz\":{}}")).getUrl());
    }
}
