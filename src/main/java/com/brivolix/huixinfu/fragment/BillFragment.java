/*
 * Wires a BillView to a BillPresenter and a new BillModel, then hands the view the tab type taken
 * from the fragment arguments. Outside calls to load data or getMoney go straight to the view,
 * which reaches the presenter it was given.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.BillModel;
import com.brivolix.huixinfu.mvp.presenter.BillPresenter;
import com.brivolix.huixinfu.mvp.view.BillView;

/**
 * One tab of my bills (1 booked, 2 not booked): hosts BillView.
 */
public class BillFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private BillView mView;
    private BillPresenter mPresenter;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView exists only after initPresenters has run, so that must come first or setData
        // throws; without arguments setData is skipped and the view gets no type.
        Bundle b = getArguments();
        if (b != null) {
            mView.setData(b.getInt("type"));
        }
        return mView.obtainRootView();
    }

    /**
     * Creating the fragment with new instead of this leaves getArguments null.
     */
    public static BillFragment getInstance(int type) {
        BillFragment f = new BillFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    public void getMoney() {
        mView.getMoney();
    }

    @Override
    public boolean loadData(boolean isInit) {
        // Returns true either way: loadData(false) loads once and reports true, loadData(true)
        // does nothing.
        if (!isInit) {
            isInit = true;
            mView.loaData();
        }
        return isInit;
    }

    @Override
    protected void initPresenters() {
        mView = new BillView(getContext());
        mPresenter = new BillPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new BillModel());
    }
}
