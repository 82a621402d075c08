/*
 * Hosts a SeeInventoryFragmentView with its presenter and model, feeding it the int "type" from
 * the arguments. It also exposes getCount so the host can ask the view for its count, and loadData
 * starts the view's load once.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.SeeInventoryModel;
import com.brivolix.huixinfu.mvp.presenter.SeeInventoryPresenter;
import com.brivolix.huixinfu.mvp.view.SeeInventoryFragmentView;

public class SeeInventoryFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private SeeInventoryFragmentView mView;
    private SeeInventoryPresenter mPresenter;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle b = getArguments();
        if(b != null){
            int type = b.getInt("type");
            mView.setData(type);
        }
        return mView.obtainRootView();
    }

    /**
     * Forwards straight to the view, so initPresenters must already have run.
     */
    public void getCount(){
        mView.getCount();
    }

    @Override
    public boolean loadData(boolean isInit) {
        // loaData runs only when this is called with false, and the result is true either way.
        if(!isInit){
            isInit = true;
            mView.loaData();

        }

        return isInit;
    }

    public static SeeInventoryFragment getInstance(int type){
        SeeInventoryFragment f = new SeeInventoryFragment();
        Bundle b = new Bundle();
        b.putInt("type",type);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initPresenters() {
        mView = new SeeInventoryFragmentView(getContext());
        mPresenter = new SeeInventoryPresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new SeeInventoryModel());
    }
}
