/*
 * Shows a list of agents fetched through a presenter and opens a details screen for a tapped row.
 * setmPresenter must be called before obtainRootView, because initData asks the presenter for data
 * at once. The presenter answers through getAgentSuccess, which swaps in the new list and a fresh
 * adapter. Row taps are resolved against that same list.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivolix.huixinfu.activity.AgentDetailsActivity;
import com.brivolix.huixinfu.adapter.AgentAdapter;
import com.brivolix.huixinfu.bean.AgentOutBean;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.AgentContract;
import com.brivolix.huixinfu.mvp.presenter.AgentPresenter;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class AgentView extends BaseView implements AgentContract.View {

    /**
     * Backs the row-click lookup; empty until getAgentSuccess replaces it with the fetched list.
     */
    List<AgentOutBean> mList = new ArrayList<>();
    private AgentAdapter mAdapter;
    private AgentPresenter mPresenter;
    private View mView;
    private ListView mListView;
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public AgentView(Context context) {
        super(context);
    }

    public void setmPresenter(AgentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_agent"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = (ListView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listview"));
    }

    private void initData() {
        // mListView is already found by initView, so a callback that arrives at once can still set
        // its adapter.
        mPresenter.getAgent();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly because the adapter is built from the same list
                // instance assigned to mList.
                AgentOutBean bean = mList.get(position);
                mContext.startActivity(new Intent(mContext, AgentDetailsActivity.class)
                        .putExtra("bean", bean));
            }
        });
    }

    @Override
    public void getAgentSuccess(ArrayList<AgentOutBean> list) {
        // A null or empty result is ignored, so the previous list and adapter stay shown.
        if (list != null && list.size() > 0) {
            mList = list;
            mAdapter = new AgentAdapter(mContext, list);
            mListView.setAdapter(mAdapter);
        }
    }

}
