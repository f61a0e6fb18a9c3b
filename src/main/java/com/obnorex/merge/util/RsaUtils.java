package com.obnorex.merge.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA/ECB/PKCS1Padding with the server's 688-bit public key, so one encrypted block is 86 bytes,
 * 172 hex characters. The server keeps the private key.
 */
public final class RsaUtils {
    private static final String PUBLIC_KEY = "MHIwDQYJKoZIhvcNAQEBBQADYQAwXgJXAJv8N87zs9jEQeNR7FgOMfJIzQ/F8EHR04vctL2UKHrBHpjtcGSxVrArr7rC6QKe82IQ0hf9msFn6igfShqNqZrlPoOzvKiWQVDZalyWNHiik8r6GX5RAgMBAAE=";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static PublicKey publicKey() throws Exception {
        byte[] encoded = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /**
     * A fresh random 16-character AES key.
     */
    public static String generateKey() {
        StringBuilder key = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            key.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        return key.toString();
    }

    public static byte[] encryptKey(String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey());
        return cipher.doFinal(key.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Opens a block that the server encrypted with its private key.
     */
    public static String decryptRsa(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, publicKey());
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }
}
