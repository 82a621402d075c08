package com.brivolix.huixinfu.Other.model;

/**
 * Result of a data load: the parsed object, or the message of the failure.
 */
public interface OnDataLoadListener {
    void onLoadSuccess(Object object);

    void onLoadFailed(String msg);
}
