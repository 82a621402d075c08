package com.pos.fuyu.utils;

import android.content.Context;

/**
 * RSA public keys (X.509, Base64) of the card-payment back end.
 */
public class KeyUtils {
    /** The back end's platform key, used when the app names none of its own. */
    static final String PLATFORM_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDdpKA6QPwo5d3VqQDixA/v+qcK5hWVXHlYo/K/M+UzbNq7jp1r1JumUrZBNiAyYIjtfu32m72e9rk55s4iRhH1yNa3VeKTBUGLrgKyI+0loU9f+WU5rYqewML3ohCC6d6guc+bfMNUUuI3Ik1W9OpzjGXJpEgrVx1FqxKFlQOqGQIDAQAB";

    /** The app's key: the string resource fy_rsa_key when the app defines one, else the platform key. */
    public static String getRsa(Context context) {
        int id = context.getResources().getIdentifier("fy_rsa_key", "string", context.getPackageName());
        return id == 0 ? PLATFORM_KEY : context.getString(id);
    }
}
