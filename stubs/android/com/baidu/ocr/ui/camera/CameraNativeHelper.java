// Stand-in for the Baidu OCR UI's local quality-control model (com.baidu.ocr.ui.camera.CameraNativeHelper),
// which no registry serves: its initialisation needs a licence, which is never accepted here, so it
// always reports the authorisation failure.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {

    private static final int NATIVE_AUTH_FAIL = 11;

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String token, CameraNativeInitCallback callback) {
        if (callback != null) {
            callback.onError(NATIVE_AUTH_FAIL, new IllegalStateException("licence not accepted"));
        }
    }

    public static void release() {
    }
}
