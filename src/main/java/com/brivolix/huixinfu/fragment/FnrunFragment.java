/*
 * Shows a screen whose mode is an int "flag" that getInstance stores in the arguments.
 * initPresenters wires FnrunFragmentView, its presenter and a new model to each other. getRootView
 * pushes the flag into the view and returns its root. loadData starts the view's first load, and
 * getMoney forwards straight to the view. Every method except getInstance reads mView, so
 * initPresenters has to run first.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.FnrunFragmentModel;
import com.brivolix.huixinfu.mvp.presenter.FnrunFragmentPresenter;
import com.brivolix.huixinfu.mvp.view.FnrunFragmentView;

public class FnrunFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private FnrunFragmentPresenter mPresenter;
    private FnrunFragmentView mView;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt gives 0 when "flag" is absent, so arguments set without getInstance
            // reach the view as flag 0.
            int flag = arguments.getInt("flag");
            mView.setData(flag);
        }
        return mView.obtainRootView();
    }

    public static FnrunFragment getInstance(int flag) {
        FnrunFragment fragment = new FnrunFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean loadData(boolean isLoad) {
        // Works as a load-once guard. Called with false, it runs loaData and returns true. Called
        // with true, it does nothing and returns true. A caller that feeds back the last result
        // therefore loads only on the first call.
        if (!isLoad) {
            mView.loaData();
            isLoad = true;
        }
        return isLoad;
    }

    public void getMoney() {
        mView.getMoney();
    }

    @Override
    protected void initPresenters() {
        mView = new FnrunFragmentView(getContext());
        mPresenter = new FnrunFragmentPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new FnrunFragmentModel());
    }
}
