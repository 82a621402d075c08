package com.brivolix.huixinfu.zfutils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption and signing for the quick-pay plug-in: the order reply hands over a key (pingKey);
 * the fields the plug-in needs are 3DES-encrypted with it and every request is signed with it.
 */
public class EncryptManager {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private byte[] desKey;
	private String pingKey = "";

	/** Takes the key of the current order; 3DES uses its first 24 bytes, zero-padded. */
	public void initEncrypt(String pingKey) {
		this.pingKey = pingKey == null ? "" : pingKey;
		this.desKey = Arrays.copyOf(this.pingKey.getBytes(UTF8), 24);
	}

	/** Base64 of the 3DES/ECB ciphertext of the text. */
	public String getEncryptDES(String plain) {
		if (plain == null) {
			return null;
		}
		return Base64.encodeToString(des(Cipher.ENCRYPT_MODE, plain.getBytes(UTF8)), Base64.NO_WRAP);
	}

	/** Reverse of getEncryptDES. */
	public String getDecryptDES(String cipherText) {
		if (cipherText == null) {
			return null;
		}
		return new String(des(Cipher.DECRYPT_MODE, Base64.decode(cipherText, Base64.NO_WRAP)), UTF8);
	}

	/** Upper-case MD5 of "name=value&..." over the named parameters, in their order, then "&key=" + the key. */
	public String getReqSign(String[] paramNames, Map<String, String> map) {
		StringBuilder text = new StringBuilder();
		for (String name : paramNames) {
			String value = map.get(name);
			text.append(name).append('=').append(value == null ? "" : value).append('&');
		}
		text.append("key=").append(pingKey);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(UTF8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private byte[] des(int mode, byte[] data) {
		if (desKey == null) {
			throw new IllegalStateException("initEncrypt has not been called");
		}
		try {
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(desKey, "DESede"));
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
