/*
 * Shows NewFenRunFragmentView, configured by an int "flag" that getInstance stores in the
 * arguments. initPresenters wires the view, NewFenRunPresenter and a new NewFenRunModel to each
 * other. getRootView applies the flag and returns the root, which needs initPresenters to have set
 * mView first.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.NewFenRunModel;
import com.brivolix.huixinfu.mvp.presenter.NewFenRunPresenter;
import com.brivolix.huixinfu.mvp.view.NewFenRunFragmentView;

public class NewFenRunFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private NewFenRunPresenter mPresenter;
    private NewFenRunFragmentView mView;

    public static NewFenRunFragment getInstance(int flag) {
        NewFenRunFragment newFenRunFragment = new NewFenRunFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        newFenRunFragment.setArguments(bundle);
        return newFenRunFragment;
    }
    @Override
    protected void initPresenters() {
        mView = new NewFenRunFragmentView(getContext());
        mPresenter = new NewFenRunPresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new NewFenRunModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the Bundle exists but lacks "flag", getInt supplies 0.
            int flag = arguments.getInt("flag");
            mView.setData(flag);
        }
        return mView.obtainRootView();
    }

    @Override
    public boolean loadData(boolean isLoadData) {
        // Always returns false and starts no load, so any loading must be driven from the view
        // itself or elsewhere.
        return false;
    }
}
