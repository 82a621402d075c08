/*
 * Holds a presenter's view, model and Context; callers inject them through the two setters before
 * any presenter method reads these fields.
 */
package com.brivolix.huixinfu.mvp.base;

import android.content.Context;

public abstract class BasePresenter<T,E> {
    protected T mView;
    protected Context mContext;
    protected E mModel;

    public void setViewAndModel(T view,E model) {
        mView = view;
        mModel = model;
    }

    public void setContext(Context context) {
        mContext = context;
    }
}
