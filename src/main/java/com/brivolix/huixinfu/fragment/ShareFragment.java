/*
 * Shows a ShareView with no presenter or model. The view gets both the context and the host
 * activity.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.view.ShareView;

public class ShareFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private ShareView mView;

    @Override
    protected void initPresenters() {
        mView = new ShareView(getContext(),getActivity());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView.obtainRootView();
    }

    @Override
    public boolean loadData(boolean isInit) {
        return false;
    }
}
