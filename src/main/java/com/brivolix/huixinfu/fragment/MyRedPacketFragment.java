/*
 * Shows red-packet data in MyRedPacketFragmentView. The int "type" from getInstance is applied
 * inside initPresenters, right after the view, presenter and new model are linked, rather than in
 * getRootView. getRootView then just returns the view's root.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.MyRedPacketFragmentModel;
import com.brivolix.huixinfu.mvp.presenter.MyRedPacketFragmentPresenter;
import com.brivolix.huixinfu.mvp.view.MyRedPacketFragmentView;

public class MyRedPacketFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private MyRedPacketFragmentPresenter mPresenter;
    private MyRedPacketFragmentView mView;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView();
    }

    @Override
    protected void initPresenters() {
        mView = new MyRedPacketFragmentView(getContext());
        mPresenter = new MyRedPacketFragmentPresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new MyRedPacketFragmentModel());
        // Reading the arguments here instead of in getRootView means the type reaches the view
        // right after wiring. With no Bundle, setData is never called.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when "type" is absent.
            int type = arguments.getInt("type");
            mView.setData(type);
        }
    }

    public static MyRedPacketFragment getInstance(int mType) {
        MyRedPacketFragment fragment = new MyRedPacketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", mType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean loadData(boolean isLoadData) {
        // Returns the input unchanged and triggers no loading, so false stays false and true stays
        // true.
        return isLoadData;
    }
}
