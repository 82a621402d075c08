/*
 * Hosts a PosBusinessFragmentView linked to a presenter and model, and passes an int "type" from
 * the fragment arguments into the view. getInstance stores the type, initPresenters builds the
 * view, presenter and model, getRootView hands the type to the view and returns its root, and
 * loadData starts the view's load only when called with false.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.PosBusinessFragmentModel;
import com.brivolix.huixinfu.mvp.presenter.PosBusinessFragmentPresenter;
import com.brivolix.huixinfu.mvp.view.PosBusinessFragmentView;

public class PosBusinessFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private PosBusinessFragmentView mView;
    private PosBusinessFragmentPresenter mPresenter;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are null only when the fragment was built without getInstance; setData is then
        // skipped. mView must already be set by initPresenters.
        Bundle b = getArguments();
        if(b != null){
            int type = b.getInt("type");
            mView.setData(type);

        }

        return mView.obtainRootView();
    }

    /**
     * The type is stored under "type". getRootView reads it back, and a missing key reads as 0.
     */
    public static PosBusinessFragment getInstance(int type){
        PosBusinessFragment f = new PosBusinessFragment();
        Bundle b = new Bundle();
        b.putInt("type",type);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initPresenters() {
        mView = new PosBusinessFragmentView(getContext());
        mPresenter = new PosBusinessFragmentPresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new PosBusinessFragmentModel());
    }

    @Override
    public boolean loadData(boolean isInit) {
        if(!isInit){
            isInit = true;
            mView.loaData();
        }
        return isInit;
    }
}
