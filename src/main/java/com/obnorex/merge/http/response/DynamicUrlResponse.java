/*
 * Parses a reply whose biz.data string holds a hybrid-encrypted payload. It decrypts the payload
 * and reads two URL fields, assUrl and manifestUrl, from the resulting JSON. parseBody fills both
 * fields only when code is 200 and decryption yields text. getUrl then joins whichever of them are
 * present. Both fields stay null until such a successful parse.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import com.obnorex.merge.util.AesUtils;
import com.obnorex.merge.util.HexUtils;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DynamicUrlResponse extends BaseResponse {
    private String assUrl;
    private String manifestUrl;

    /**
     * Returns null for an empty input or when any step of key or payload decryption throws.
     */
    private static String decrypt(String biz) {
        if (!TextUtils.isEmpty(biz)) {
            // Expects at least 172 characters. The first 172 are hex-decoded and RSA-decrypted
            // into the AES key, and the remainder is AES-decrypted with that key.
            String rsa = biz.substring(0, 172);
            String aes = biz.substring(172);
            try {
                String aesKey = RsaUtils.decryptRsa(HexUtils.hexToBytes(rsa));
                return AesUtils.decryptAes(aesKey, aes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public final void parseBody(String body) {
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                actionId = jsonObject.optInt("actionId");
                code = jsonObject.optInt("code");
                msg = jsonObject.optString("msg");
                if (code == 200) {
                    JSONObject biz = jsonObject.optJSONObject("biz");
                    if (biz != null) {
                        String retData = biz.optString("data");
                        // optString returns an empty string when data is missing, and decrypt
                        // turns that into null.
                        retData = decrypt(retData);
                        LogInfo.info("dynamic:" + retData);
                        // A null or empty decryption result skips URL parsing, so both URLs stay
                        // null.
                        if (!TextUtils.isEmpty(retData)) {
                            JSONObject resultObject = new JSONObject(retData);
                            assUrl = resultObject.optString("assUrl");
                            manifestUrl = resultObject.optString("manifestUrl");
                        }
                    }
                }
            } catch (JSONException ignore) {
                // Do nothing
            }
        }
    }

    public final String getMsg() {
        return msg;
    }

    /**
     * Joins both URLs with "#" when both are present. For example, assUrl "a" and manifestUrl "m"
     * give "a#m". With only one present, that one is returned alone; with neither, null.
     */
    public final String getUrl() {
        if (!TextUtils.isEmpty(assUrl) && !TextUtils.isEmpty(manifestUrl)) {
            return assUrl + "#" + manifestUrl;
        } else if (!TextUtils.isEmpty(assUrl)) {
            return assUrl;
        } else if (!TextUtils.isEmpty(manifestUrl)) {
            return manifestUrl;
        } else {
            return null;
        }
    }
}
