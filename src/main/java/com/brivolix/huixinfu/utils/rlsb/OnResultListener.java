package com.brivolix.huixinfu.utils.rlsb;

/**
 * Outcome of a face-service request; called on the request's worker thread.
 */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(FaceException error);
}
