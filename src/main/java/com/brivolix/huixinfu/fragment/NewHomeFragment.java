/*
 * Shows the home screen through NewHomeView, backed by TabOnePresenter and a new TabOneModel, and
 * passes the fragment itself to the view along with the presenter. The fragment forwards onResume,
 * onDestroy and permission results to the view so it can follow the fragment's lifecycle.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.TabOneModel;
import com.brivolix.huixinfu.mvp.presenter.TabOnePresenter;
import com.brivolix.huixinfu.mvp.view.NewHomeView;

public class NewHomeFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private NewHomeView mView;
    private TabOnePresenter mPresenter;


    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView();
    }

    @Override
    protected void initPresenters() {
        mView = new NewHomeView(getContext());
        mPresenter = new TabOnePresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter,this);
        mPresenter.setViewAndModel(mView, new TabOneModel());
    }

    @Override
    public void onDestroy() {
        // The view is torn down before super.onDestroy, while the fragment is still in its
        // pre-destroy state.
        mView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean loadData(boolean loadData) {
        // Returns false regardless of input and loads nothing here.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        // super.onResume runs before the view's onResume, so the fragment is resumed when the view
        // reacts.
        super.onResume();
        mView.onResume();
    }
}
