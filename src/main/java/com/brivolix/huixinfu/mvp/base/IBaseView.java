/*
 * Common callbacks that the contract View interfaces extend: toasts, loading indicator, teardown
 * and access to the root View.
 */
package com.brivolix.huixinfu.mvp.base;

import android.view.View;

public interface IBaseView {
    void showToast(String msg);

    void showLoadingView();     // 显示加载中....

    void dismissLoadingView();

    void onViewDestroy();

    View obtainRootView();
}
