package com.brivolix.huixinfu.utils;

/**
 * Result of a server request, delivered on the main thread.
 */
public interface HttpCallback {
    void onSuccess(String response);

    void onFailure(String message);
}
