/*
 * Hosts a YueView linked to a YuePresenter and YueModel, passing the view an int stored under the
 * key "potion". Unlike the other fragments here, its factory is named instance and the view takes
 * its presenter through setPresenter.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.YueModel;
import com.brivolix.huixinfu.mvp.presenter.YuePresenter;
import com.brivolix.huixinfu.mvp.view.YueView;

public class YueFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {


    private YueView mView;
    private YuePresenter mPresenter;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle b = getArguments();
        if(b != null){
            // A missing "potion" key reads as 0, so setData still runs with 0 whenever arguments
            // exist.
            int potion = b.getInt("potion");
            mView.setData(potion);
        }

        return mView.obtainRootView();
    }

    public static YueFragment instance(int potion){
        YueFragment f = new YueFragment();
        Bundle b = new Bundle();
        b.putInt("potion",potion);
        f.setArguments(b);
        return f;

    }

    @Override
    public boolean loadData(boolean isInit) {
        // loaData runs only when isInit is false, and the result is true either way.
        if(!isInit){
            isInit = true;
            mView.loaData();
        }
        return isInit;
    }

    @Override
    protected void initPresenters() {
        mView = new YueView(getContext());
        mPresenter = new YuePresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new YueModel());

    }
}
