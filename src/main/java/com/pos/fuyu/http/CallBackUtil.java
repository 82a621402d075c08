package com.pos.fuyu.http;

/**
 * Callback of HttpUtil; it runs on the HTTP worker thread. errorCode is the HTTP status, or -1
 * when no answer came.
 */
public abstract class CallBackUtil<T> {

    public abstract void onFailure(int errorCode, String errorMessage);

    public abstract void onResponse(T response);

    /** The reply body as text. */
    public abstract static class CallBackString extends CallBackUtil<String> {
    }
}
