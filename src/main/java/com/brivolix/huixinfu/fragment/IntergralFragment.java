/*
 * Shows IntergralView configured by an int "flag" that getInstance puts in the arguments.
 * initPresenters connects the view, presenter and a new model. getRootView applies the flag and
 * returns the root, and loadData starts the view's load once. mView is used everywhere after
 * construction, so initPresenters must come first.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.IntergralModel;
import com.brivolix.huixinfu.mvp.presenter.IntergralPresenter;
import com.brivolix.huixinfu.mvp.view.IntergralView;

public class IntergralFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private IntergralPresenter mPresenter;
    private IntergralView mView;

    @Override
    protected void initPresenters() {
        mView = new IntergralView(getContext());
        mPresenter = new IntergralPresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new IntergralModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "flag" key yields 0 from getInt, so the view then gets flag 0.
            int flag = arguments.getInt("flag");
            mView.setData(flag);
        }
        return mView.obtainRootView();
    }

    @Override
    public boolean loadData(boolean isLoadData) {
        // Called with false, it starts loaData and returns true. Called with true, it skips
        // loading and returns true, which lets the caller keep the result to avoid loading twice.
        if (!isLoadData) {
            mView.loaData();
            isLoadData = true;
        }
        return isLoadData;
    }

    /**
     * The flag travels in the argument Bundle rather than a field, so getRootView reads it again
     * each time it is called.
     */
    public static IntergralFragment getInstance(int flag) {
        IntergralFragment intergralFragment = new IntergralFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        intergralFragment.setArguments(bundle);
        return intergralFragment;
    }
}
