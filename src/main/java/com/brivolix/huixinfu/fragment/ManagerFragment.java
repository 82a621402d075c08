/*
 * Builds the manager screen on BaseFragment1 rather than the mvp BaseFragment. initPresenters
 * creates ManagerFragmentView and its presenter from getActivity(), not getContext(), and links
 * them with a new model. getRootView returns the view's root and depends on initPresenters having
 * set mView.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.ManagerFragmentModel;
import com.brivolix.huixinfu.mvp.presenter.ManagerFragmentPresenter;
import com.brivolix.huixinfu.mvp.view.ManagerFragmentView;

public class ManagerFragment extends BaseFragment1 {
    private ManagerFragmentPresenter mPresenter;
    private ManagerFragmentView mView;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView();
    }

    @Override
    public boolean loadData(boolean isLoad) {
        // Calls the view's loadData when given false and returns true. Given true, it returns true
        // without loading, so repeated calls with the stored result load once.
        if (!isLoad) {
            mView.loadData();
            isLoad = true;
        }
        return isLoad;
    }

    @Override
    protected void initPresenters() {
        mView = new ManagerFragmentView(getActivity());
        mPresenter = new ManagerFragmentPresenter();
        mPresenter.setContext(getActivity());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ManagerFragmentModel());
    }
}
