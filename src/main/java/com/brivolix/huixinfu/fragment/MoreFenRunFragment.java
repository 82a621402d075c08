/*
 * Shows split data in MoreFenRunFragmentView, set up from "flag" and "indext" ints that
 * getInstance stores in the arguments. initPresenters connects the view, presenter and a new
 * model. getRootView applies both values and returns the root. showView, getDate, getMoney and
 * loadData let a host read from or redirect the view later. All of them read mView, so
 * initPresenters must have run.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.MoreFenRunFragmentModel;
import com.brivolix.huixinfu.mvp.presenter.MoreFenRunFragmentPresenter;
import com.brivolix.huixinfu.mvp.view.MoreFenRunFragmentView;

public class MoreFenRunFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private MoreFenRunFragmentPresenter mPresenter;
    private MoreFenRunFragmentView mView;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            int flag = arguments.getInt("flag");
            // A missing "indext" key gives 0 from getInt.
            int indext = arguments.getInt("indext");
            mView.setData(flag, indext);
        }
        return mView.obtainRootView();
    }

    public static MoreFenRunFragment getInstance(int flag, int indext) {
        MoreFenRunFragment fragment = new MoreFenRunFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putInt("indext", indext);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Calls setData with flag fixed at 3 and the given item, but leaves the argument Bundle
     * unchanged. A later getRootView therefore reapplies the original flag and indext.
     */
    public void showView(int currentItem) {
        mView.setData(3, currentItem);
    }

    public String getDate() {
        // Returns whatever String the view gives, so callers must handle any value it yields, null
        // included.
        return mView.getDate();
    }

    public String getMoney() {
        return mView.getMoney();
    }

    @Override
    public boolean loadData(boolean isLoadData) {
        // With false it runs loaData and returns true. With true it returns true and does nothing.
        if (!isLoadData) {
            mView.loaData();
            isLoadData = true;
        }
        return isLoadData;
    }

    @Override
    protected void initPresenters() {
        mView = new MoreFenRunFragmentView(getContext());
        mPresenter = new MoreFenRunFragmentPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new MoreFenRunFragmentModel());
    }
}
