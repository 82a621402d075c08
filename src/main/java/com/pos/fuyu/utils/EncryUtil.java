package com.pos.fuyu.utils;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Envelope of the card-payment back end: the JSON is AES-encrypted with a fresh key per request
 * (form field "data"), the key itself RSA-encrypted with the back end's public key (field "key").
 * The reply carries its payload in "data", AES-encrypted with the same key.
 */
public class EncryUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** With the back end's platform key. */
    public static HashMap<String, String> encrypt(String json, String aesKey) {
        return encryptRsa(KeyUtils.PLATFORM_KEY, json, aesKey);
    }

    public static HashMap<String, String> encryptRsa(String rsaPublicKey, String json, String aesKey) {
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("data", Base64.encodeToString(aes(Cipher.ENCRYPT_MODE, aesKey, json.getBytes(UTF8)), Base64.NO_WRAP));
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(rsaPublicKey, Base64.NO_WRAP)));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, key);
            params.put("key", Base64.encodeToString(rsa.doFinal(aesKey.getBytes(UTF8)), Base64.NO_WRAP));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    /** The decrypted "data" of a reply; "" when it has none or it can't be decrypted. */
    public static String decrypt(String response, String aesKey) {
        try {
            String data = new JSONObject(response).optString("data");
            if (data.isEmpty()) {
                return "";
            }
            return new String(aes(Cipher.DECRYPT_MODE, aesKey, Base64.decode(data, Base64.NO_WRAP)), UTF8);
        } catch (JSONException | RuntimeException e) {
            return "";
        }
    }

    private static byte[] aes(int mode, String key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(UTF8), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
