/*
 * Pairs a CallBackFragmentView with a CallBackPresenter and a new CallBackModel, and passes the
 * tab type from the fragment arguments into the view before its root view is handed out. Data
 * loading is forwarded to the view.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.CallBackModel;
import com.brivolix.huixinfu.mvp.presenter.CallBackPresenter;
import com.brivolix.huixinfu.mvp.view.CallBackFragmentView;

/**
 * One tab (1 big POS, 2 MPOS) of the call-back screen: hosts CallBackFragmentView.
 */
public class CallBackFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private CallBackFragmentView mView;
    private CallBackPresenter mPresenter;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs mView from initPresenters; when the fragment has no arguments, setData is not
        // called at all.
        Bundle b = getArguments();
        if (b != null) {
            mView.setData(b.getInt("type"));
        }
        return mView.obtainRootView();
    }

    @Override
    public boolean loadData(boolean isInit) {
        // Both branches return true: the first call with false triggers loaData, any call with
        // true is a no-op.
        if (!isInit) {
            isInit = true;
            mView.loaData();
        }
        return isInit;
    }

    /**
     * Fragments made with new bypass this and reach getRootView with no type.
     */
    public static CallBackFragment getInstance(int type) {
        CallBackFragment f = new CallBackFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initPresenters() {
        mView = new CallBackFragmentView(getContext());
        mPresenter = new CallBackPresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new CallBackModel());
    }
}
