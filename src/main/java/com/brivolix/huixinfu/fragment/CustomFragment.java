/*
 * Builds a CustomView and CustomPresenter over a new CustomModel using the host activity as
 * context, returns the view's root unchanged and asks it to load when told nothing has loaded yet.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.CustomModel;
import com.brivolix.huixinfu.mvp.presenter.CustomPresenter;
import com.brivolix.huixinfu.mvp.view.CustomView;

/**
 * "My customers" page of the manager service: hosts CustomView.
 */
public class CustomFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private CustomView mView;
    private CustomPresenter mPresenter;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads no arguments; the page has no type.
        return mView.obtainRootView();
    }

    @Override
    protected void initPresenters() {
        mView = new CustomView(getActivity());
        mPresenter = new CustomPresenter();
        mPresenter.setContext(getActivity());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new CustomModel());
    }

    @Override
    public boolean loadData(boolean isLoad) {
        if (!isLoad) {
            mView.loadData();
        }
        return true;
    }
}
