/*
 * Hosts one bill-history page. getInstance stores type and flag as arguments, initPresenters wires
 * BillMoreFragmentView to its presenter and model, and getRootView passes the arguments to the
 * view before returning its root. getDate, getMoney and showView hand straight through to the
 * view.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.BillMoreFragmentModel;
import com.brivolix.huixinfu.mvp.presenter.BillMoreFragmentPresenter;
import com.brivolix.huixinfu.mvp.view.BillMoreFragmentView;

/**
 * One tab of the bill history (0 week, 1 month, 2 picked dates): hosts BillMoreFragmentView.
 */
public class BilMorelFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private BillMoreFragmentView mView;
    private BillMoreFragmentPresenter mPresenter;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is created only in initPresenters, so that method must run before this one. A
        // fragment with no arguments, one not built through getInstance, skips setData.
        Bundle b = getArguments();
        if (b != null) {
            mView.setData(b.getInt("type"), b.getInt("flag"));
        }
        return mView.obtainRootView();
    }

    public static BilMorelFragment getInstance(int type, int flag) {
        BilMorelFragment f = new BilMorelFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putInt("flag", flag);
        f.setArguments(b);
        return f;
    }

    public String getDate() {
        return mView.getDate();
    }

    public String getMoney() {
        return mView.getMoney();
    }

    public void showView() {
        mView.showView();
    }

    @Override
    public boolean loadData(boolean isInit) {
        // Loads only when passed false and returns true either way; assigning isInit changes the
        // local parameter only, not any field.
        if (!isInit) {
            isInit = true;
            mView.loaData();
        }
        return isInit;
    }

    @Override
    protected void initPresenters() {
        mView = new BillMoreFragmentView(getContext());
        mPresenter = new BillMoreFragmentPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new BillMoreFragmentModel());
    }
}
