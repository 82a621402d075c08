/*
 * Builds one screen from FenRunYueView, FenRunYuePresenter and a new FenRunYueModel.
 * initPresenters links the view and presenter to each other and passes the fragment itself to the
 * view. getRootView only returns the view's root, so initPresenters must have run before it or
 * mView is still null.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.FenRunYueModel;
import com.brivolix.huixinfu.mvp.presenter.FenRunYuePresenter;
import com.brivolix.huixinfu.mvp.view.FenRunYueView;

public class FenRunYueFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private FenRunYuePresenter mPresenter;
    private FenRunYueView mView;

    @Override
    protected void initPresenters() {
        mView = new FenRunYueView(getContext());
        mPresenter = new FenRunYuePresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new FenRunYueModel());
        mView.setData(this);
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView();
    }

    @Override
    public boolean loadData(boolean isLoadData) {
        // Returns false whatever it receives and starts no load from here, so a caller that stores
        // the result never sees this page as loaded.
        return false;
    }
}
