/*
 * Wires OneView, OnePresenter and a new OneModel to each other in initPresenters and returns the
 * view's root from getRootView, which reads mView and so needs initPresenters to have run.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.OneModel;
import com.brivolix.huixinfu.mvp.presenter.OnePresenter;
import com.brivolix.huixinfu.mvp.view.OneView;

public class OneFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private OneView mView;
    private OnePresenter mPresenter;

    @Override
    protected void initPresenters() {
        mView = new OneView(getContext());
        mPresenter = new OnePresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new OneModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView();
    }

    @Override
    public void onDestroy() {
        // The view gets its onDestroy before the fragment's own super.onDestroy runs.
        mView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean loadData(boolean isLoadData) {
        // Always returns false and loads nothing from here.
        return false;
    }
}
