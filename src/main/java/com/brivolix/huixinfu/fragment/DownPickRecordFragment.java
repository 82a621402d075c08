/*
 * Shows the allocation records through a DownPickRecordFragmentView while reusing the call-back
 * record presenter and model. The tab type from the arguments goes to the view before its root
 * view is returned, and loading is forwarded to the view.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.CallBackRecordFragmentModel;
import com.brivolix.huixinfu.mvp.presenter.CallBackRecordFragmentPresenter;
import com.brivolix.huixinfu.mvp.view.DownPickRecordFragmentView;

/**
 * One tab (1 big POS, 2 MPOS) of the allocation records: hosts DownPickRecordFragmentView.
 */
public class DownPickRecordFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private DownPickRecordFragmentView mView;
    private CallBackRecordFragmentPresenter mPresenter;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView must already be built by initPresenters; without arguments the view receives no
        // type.
        Bundle b = getArguments();
        if (b != null) {
            mView.setData(b.getInt("type"));
        }
        return mView.obtainRootView();
    }

    @Override
    public boolean loadData(boolean isInit) {
        // Returns true in both cases; only a call with false makes the view load.
        if (!isInit) {
            isInit = true;
            mView.loaData();
        }
        return isInit;
    }

    /**
     * Uses the same "type" key that getRootView reads.
     */
    public static DownPickRecordFragment getInstance(int type) {
        DownPickRecordFragment f = new DownPickRecordFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initPresenters() {
        mView = new DownPickRecordFragmentView(getContext());
        // The presenter and model are the call-back record ones, so this view must accept a
        // CallBackRecordFragmentPresenter and satisfy what setViewAndModel expects of its view.
        mPresenter = new CallBackRecordFragmentPresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new CallBackRecordFragmentModel());
    }
}
