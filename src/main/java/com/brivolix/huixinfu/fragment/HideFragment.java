/*
 * Wires HideView, HidePresenter and a new HideModel to each other in initPresenters. getRootView
 * returns the view's root and reads mView, so it depends on initPresenters having run first.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.HideModel;
import com.brivolix.huixinfu.mvp.presenter.HidePresenter;
import com.brivolix.huixinfu.mvp.view.HideView;

public class HideFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private HidePresenter mPresenter;
    private HideView mView;

    @Override
    protected void initPresenters() {
        mView = new HideView(getContext());
        mPresenter = new HidePresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new HideModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView();
    }

    @Override
    public boolean loadData(boolean isLoadData) {
        // Always returns false and triggers no loading, so this screen is never reported as loaded
        // through this method.
        return false;
    }
}
