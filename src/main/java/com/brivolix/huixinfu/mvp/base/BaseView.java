/*
 * Implements the shared IBaseView behaviour once, so each screen view only has to supply its root
 * view through obtainRootView.
 */
package com.brivolix.huixinfu.mvp.base;

import android.content.Context;
import android.view.View;

import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.utils.MyLoadingDialog;

/**
 * Base of every screen view: holds the Context and the shared toast and loading behaviour.
 */
public abstract class BaseView implements IBaseView {
    protected Context mContext;

    public BaseView(Context context) {
        mContext = context;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void showLoadingView() {
        MyLoadingDialog.showLoadingDialog(mContext);
    }

    @Override
    public void dismissLoadingView() {
        MyLoadingDialog.closeDialog();
    }

    @Override
    public void onViewDestroy() {
        // Closes the loading dialog when the view is torn down, so a dialog shown during a request
        // does not outlive the screen.
        MyLoadingDialog.closeDialog();
    }

    @Override
    public abstract View obtainRootView();
}
