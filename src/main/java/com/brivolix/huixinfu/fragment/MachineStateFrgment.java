/*
 * Shows machine state in MachineStateFrgmentView, chosen by an int "type" that getInstance places
 * in the arguments. initPresenters links the view, presenter and a new model. getRootView sets the
 * type on the view and returns its root. getInfo and loadData forward to the view, and since each
 * reads mView, initPresenters has to run before them.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.MachineStateFrgmentModel;
import com.brivolix.huixinfu.mvp.presenter.MachineStateFrgmentPresenter;
import com.brivolix.huixinfu.mvp.view.MachineStateFrgmentView;

public class MachineStateFrgment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private MachineStateFrgmentPresenter mPresenter;
    private MachineStateFrgmentView mView;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 if the Bundle lacks "type".
            int type = arguments.getInt("type");
            mView.setData(type);
        }
        return mView.obtainRootView();
    }

    /**
     * Only triggers the view's getInfo and returns nothing.
     */
    public void getInfo() {
        mView.getInfo();
    }

    @Override
    public boolean loadData(boolean loaD_data) {
        // Input false makes it call loaData and return true. Input true returns true untouched, so
        // loading happens once per stored flag.
        if (!loaD_data) {
            mView.loaData();
            loaD_data = true;
        }
        return loaD_data;
    }

    public static MachineStateFrgment getInstance(int type) {
        MachineStateFrgment machineStateFrgment = new MachineStateFrgment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        machineStateFrgment.setArguments(bundle);
        return machineStateFrgment;
    }

    @Override
    protected void initPresenters() {
        mView = new MachineStateFrgmentView(getContext());
        mPresenter = new MachineStateFrgmentPresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new MachineStateFrgmentModel());
    }
}
