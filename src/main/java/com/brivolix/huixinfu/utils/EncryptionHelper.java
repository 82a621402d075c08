/*
 * Provides the pieces of the request envelope: the current time in milliseconds, an md5 that
 * delegates to CommonUtils, and AES/ECB/PKCS5Padding whose output travels as single-line Base64.
 * aesEncrypt and aesDecrypt undo each other when given the same key string. The key's UTF-8 bytes
 * must be 16, 24 or 32 long, or init throws.
 */
package com.brivolix.huixinfu.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Envelope crypto of the server requests: AES/ECB/PKCS5Padding, Base64 text, and the md5 sign.
 */
public class EncryptionHelper {
    /** The AES key that the app and its server share (16 bytes). */
    public static String key = "HxfAppServer2018";

    public static long getDate() {
        return System.currentTimeMillis();
    }

    public static String md5(String text) {
        return CommonUtils.md5(text);
    }

    public static String aesEncrypt(String plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] out = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the text on one line, with no newline breaks inside a request field.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String aesDecrypt(String cipherText, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // The input must be Base64 as aesEncrypt writes it. A wrong key or altered text normally
        // fails in doFinal with a padding exception.
        byte[] out = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }
}
