/*
 * Parses a reply whose biz.data string holds an encrypted payload, decrypts it when code is 200,
 * and writes the decrypted text to the log. Apart from the base fields, nothing from the payload
 * is stored.
 */
package com.obnorex.merge.http.response;

import android.text.TextUtils;

import com.obnorex.merge.util.AesUtils;
import com.obnorex.merge.util.HexUtils;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class RealtimeDataResponse extends BaseResponse {

    // The first 172 characters hold the RSA-encrypted AES key, the rest the AES-encrypted payload
    private static String decrypt(String biz) {
        // A null or empty input returns null without any decryption.
        if (!TextUtils.isEmpty(biz)) {
            // Input shorter than 172 characters makes substring throw here, outside the try.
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
                        String data = biz.optString("data");
                        // data may become null here, and string concatenation then logs the text
                        // "null".
                        data = decrypt(data);
                        LogInfo.info("realtime data:" + data);
                    }
                }
            } catch (JSONException ignore) {
                // Do nothing
            }
        }
    }
}
