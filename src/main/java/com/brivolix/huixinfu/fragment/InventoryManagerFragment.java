/*
 * Shows inventory data in InventoryManagerFragmentView, selected by an int "type" that getInstance
 * stores in the arguments. initPresenters wires the view, presenter and a new model. getRootView
 * hands the type to the view and returns its root. loadData loads once, and getCount and
 * getIsWholeChecked only forward to the view. All of these read mView and need initPresenters to
 * have run.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.InventoryManagerFragmentModel;
import com.brivolix.huixinfu.mvp.presenter.InventoryManagerFragmentPresenter;
import com.brivolix.huixinfu.mvp.view.InventoryManagerFragmentView;

public class InventoryManagerFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private InventoryManagerFragmentPresenter mPresenter;
    private InventoryManagerFragmentView mView;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // When "type" is missing from a non-null Bundle, getInt returns 0.
            int type = arguments.getInt("type");
            mView.setData(type);
        }
        return mView.obtainRootView();
    }

    @Override
    public boolean loadData(boolean loadData) {
        // Used as a load-once flag. Input false runs loaData and returns true, and input true
        // returns true with no load.
        if (!loadData) {
            mView.loaData();
            loadData = true;
        }
        return loadData;
    }

    /**
     * Returns nothing and only asks the view to run its getCount, so any result stays inside the
     * view.
     */
    public void getCount() {
        mView.getCount();
    }

    /**
     * Like getCount, it forwards to the view with no return value.
     */
    public void getIsWholeChecked() {
        mView.getIsWholeChecked();
    }

    public static InventoryManagerFragment getInstance(int type) {
        InventoryManagerFragment inventoryManagerFragment = new InventoryManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        inventoryManagerFragment.setArguments(bundle);
        return inventoryManagerFragment;
    }

    @Override
    protected void initPresenters() {
        mView = new InventoryManagerFragmentView(getContext());
        mPresenter = new InventoryManagerFragmentPresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new InventoryManagerFragmentModel());
    }
}
