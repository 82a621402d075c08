/*
 * Hosts a TabOneView linked to a TabOnePresenter and TabOneModel. It forwards the fragment's
 * lifecycle calls and permission results to the view. The view also receives this fragment through
 * setmPresenter. There are no arguments or factory, and the root view comes straight from the
 * view.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.TabOneModel;
import com.brivolix.huixinfu.mvp.presenter.TabOnePresenter;
import com.brivolix.huixinfu.mvp.view.TabOneView;

public class TabOneFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private TabOneView mView;
    private TabOnePresenter mPresenter;

    @Override
    protected void initPresenters() {
        mView = new TabOneView(getContext());
        mPresenter = new TabOnePresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter,this);
        mPresenter.setViewAndModel(mView,new TabOneModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView();
    }

    @Override
    public void onDestroy() {
        mView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach the view only through this forward, after the superclass has
        // handled them.
        mView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        mView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mView.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mView.onResume();
    }

    @Override
    public boolean loadData(boolean isInit) {
        return false;
    }
}
