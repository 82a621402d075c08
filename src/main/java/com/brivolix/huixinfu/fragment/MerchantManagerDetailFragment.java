/*
 * Shows merchant detail in MerchantManagerDetailView, configured by two ints, "flag" and "type",
 * that getInstance writes into the arguments. initPresenters wires the view, presenter and a new
 * model. getRootView passes both values to the view and returns its root. getMoney and loadData
 * forward to the view. Permission results are also relayed to the view, so it can react to runtime
 * permission dialogs started by this fragment.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.model.MerchantManagerDetailModel;
import com.brivolix.huixinfu.mvp.presenter.MerchantManagerDetailPresenter;
import com.brivolix.huixinfu.mvp.view.MerchantManagerDetailView;

public class MerchantManagerDetailFragment extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private MerchantManagerDetailPresenter mPresenter;
    private MerchantManagerDetailView mView;

    @Override
    protected void initPresenters() {
        mView = new MerchantManagerDetailView(getContext());
        mPresenter = new MerchantManagerDetailPresenter();
        mPresenter.setContext(getContext());
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new MerchantManagerDetailModel());
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Both keys are read from the same Bundle, and either one missing becomes 0 through
            // getInt.
            int flag = arguments.getInt("flag");
            int type = arguments.getInt("type");
            mView.setData(flag, type);
        }
        return mView.obtainRootView();
    }

    public static MerchantManagerDetailFragment getInstance(int flag, int type) {
        MerchantManagerDetailFragment merchantManagerDetailFragment = new MerchantManagerDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putInt("type", type);
        merchantManagerDetailFragment.setArguments(bundle);
        return merchantManagerDetailFragment;
    }

    public void getMoney() {
        mView.getMoney();
    }

    @Override
    public boolean loadData(boolean isLoadData) {
        // Runs loaData only when given false and always returns true, acting as a load-once guard
        // for the caller.
        if (!isLoadData) {
            mView.loaData();
            isLoadData = true;
        }
        return isLoadData;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super runs first, then the same request code, permissions and results go unchanged to
        // the view.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
