package com.veltefen.face.inter;

/**
 * Outcome of a liveness check: a token for the back end, or a code and message.
 */
public interface OnGetResultListener {
    void onFailed(String code, String msg);

    void onSuccess(String data);
}
