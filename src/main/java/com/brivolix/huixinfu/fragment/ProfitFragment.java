/*
 * Same pattern for a ProfitFragmentView. getInstance stores an int "type" in the arguments, and
 * initPresenters links the view, a ProfitFragmentPresenter and a ProfitFragmentModel. getRootView
 * passes the type to the view before returning its root.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.ProfitFragmentModel;
import com.brivolix.huixinfu.mvp.presenter.ProfitFragmentPresenter;
import com.brivolix.huixinfu.mvp.view.ProfitFragmentView;

public class ProfitFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private ProfitFragmentView mView;
    private ProfitFragmentPresenter mPresenter;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on initPresenters having set mView. A missing "type" key reads as 0.
        Bundle b = getArguments();
        if(b != null){
            int type = b.getInt("type");
            mView.setData(type);
        }
        return mView.obtainRootView();
    }

    public static ProfitFragment getInstance(int type){
        ProfitFragment f = new ProfitFragment();
        Bundle b = new Bundle();
        b.putInt("type",type);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initPresenters() {
        mView = new ProfitFragmentView(getContext());
        mPresenter = new ProfitFragmentPresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new ProfitFragmentModel());
    }

    @Override
    public boolean loadData(boolean isInit) {
        // isInit is a local copy, so the caller must keep the returned value. loadData(false)
        // loads and returns true; loadData(true) returns true without loading.
        if (!isInit) {
            mView.loaData();
            isInit = true;
        }
        return isInit;
    }
}
