/*
 * Builds the services tab in initPresenters: the ApplicationView gets the ApplicationPresenter,
 * and the presenter gets that view and a new ApplicationModel. The fragment itself only returns
 * the view's root and passes destroy and permission results on to the view.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.ApplicationModel;
import com.brivolix.huixinfu.mvp.presenter.ApplicationPresenter;
import com.brivolix.huixinfu.mvp.view.ApplicationView;

/**
 * The services tab: hosts ApplicationView the way NewHomeFragment hosts NewHomeView.
 */
public class ApplicationFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private ApplicationView mView;
    private ApplicationPresenter mPresenter;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView();
    }

    @Override
    protected void initPresenters() {
        mView = new ApplicationView(getContext(), getActivity());
        mPresenter = new ApplicationPresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ApplicationModel());
    }

    @Override
    public void onDestroy() {
        mView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean loadData(boolean loadData) {
        // Always returns false, because no data is loaded through this hook.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The view receives every permission answer after the fragment's own handling has run.
        mView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
