/*
 * Shows discount data in MyYhFragmentView, driven by an int "type" and a String "customerNo" that
 * getInstance stores in the arguments. initPresenters copies both into fields and hands them to
 * the view along with the presenter, then links a new model. loadData uses mType to pick which
 * first page to load.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.MyYhFragmentModel;
import com.brivolix.huixinfu.mvp.presenter.MyYhFragmentPresenter;
import com.brivolix.huixinfu.mvp.view.MyYhFragmentView;

public class MyYouHuiFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private MyYhFragmentPresenter mPresenter;
    private MyYhFragmentView mView;
    private int mType;
    private String mCustomerNo;

    public static MyYouHuiFragment getInstance(int mType, String customerNo) {
        MyYouHuiFragment fragment = new MyYouHuiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", mType);
        bundle.putString("customerNo",customerNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenters() {
        Bundle bundle = getArguments();
        // getArguments() is dereferenced directly, so this fragment must be created with
        // arguments, as getInstance does.
        mType = bundle.getInt("type");
        // getString returns null when "customerNo" was not stored, and that null is passed on to
        // the view.
        mCustomerNo = bundle.getString("customerNo");
        mView = new MyYhFragmentView(getContext());
        mPresenter = new MyYhFragmentPresenter();
        mPresenter.setContext(getContext());
        mView.setPresenter(mPresenter, mType, mCustomerNo);
        mPresenter.setViewAndModel(mView, new MyYhFragmentModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView();
    }

    @Override
    public boolean loadData(boolean isDate) {
        // Type 1 loads use data and type 2 loads record data, each starting at 1. Any other type
        // loads nothing but still returns true, so that page is marked loaded with no load.
        if (!isDate) {
            if (mType == 1) {
                mView.loadUseData(1);
            } else if (mType == 2) {
                mView.loadRecordData(1);
            }
            isDate = true;
        }
        return isDate;
    }
}
