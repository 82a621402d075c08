/*
 * Shows a TradeQueryFragemntView with no presenter. getInstance puts an int "type" in the
 * arguments, getRootView passes it to the view, getMoney forwards a request to it, and loadData
 * loads once.
 */
package com.brivolix.huixinfu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.huixinfu.mvp.view.TradeQueryFragemntView;

public class TradeQueryFragemnt extends com.brivolix.huixinfu.mvp.base.BaseFragment {
    private TradeQueryFragemntView mView;

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle b = getArguments();
        if(b != null){
            int type = b.getInt("type");
            mView.setData(type);
        }
        return mView.obtainRootView();
    }

    public static TradeQueryFragemnt getInstance(int type){
        TradeQueryFragemnt fragemnt = new TradeQueryFragemnt();
        Bundle b = new Bundle();
        b.putInt("type",type);
        fragemnt.setArguments(b);
        return fragemnt;
    }

    @Override
    protected void initPresenters() {
        mView = new TradeQueryFragemntView(getContext());
    }

    /**
     * Public hook for the host to call the view's getMoney. mView must already be set by
     * initPresenters.
     */
    public void  getMoney(){
        mView.getMoney();
    }

    @Override
    public boolean loadData(boolean isInit) {
        // A false argument triggers loaData, and the method returns true either way.
        if(!isInit){
            isInit = true;
            mView.loaData();
        }
        return isInit;
    }
}
