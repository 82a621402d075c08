/*
 * Shows a grid of products loaded through the presenter, and opens GetPosActivity for the product
 * that is tapped. setmPresenter must be called before obtainRootView, because initData calls
 * getProduction straight away. getProductionSuccess fills mBeans, the list that both the grid
 * adapter and the click listener read.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.GetPosActivity;
import com.brivolix.huixinfu.adapter.ProductionAdapter;
import com.brivolix.huixinfu.bean.ProductionOutBean;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.GetPosContract;
import com.brivolix.huixinfu.mvp.presenter.GetPosPresenter;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

public class SelectPosView extends BaseView implements GetPosContract.View {
    private View mView;
    private GetPosPresenter mPresenter;
    /**
     * One shared list. Adapter positions index into it directly, so the cells and click lookups
     * stay aligned.
     */
    private ArrayList<ProductionOutBean.Production> mBeans = new ArrayList<>();
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private GridView mGridView;
    private ProductionAdapter mProductionAdapter;
    private ImageView mTopIcon,mBackIcon_Down,mBackIcon_Up;
    private String mBackDown,mBackUP;

    public SelectPosView(Context context) {
        super(context);
    }

    public void setmPresenter(GetPosPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_select_pos, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mGridView = ViewHelper.findView(mView, R.id.gridview);
        mTopIcon = ViewHelper.findView(mView, R.id.backimg_up);
    }

    private void initData() {
        mPresenter.getProduction();

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the grid index into mBeans. The whole Production goes in as the
                // "bean" extra, and its name is also passed separately as "machinename".
                ProductionOutBean.Production bean = mBeans.get(position);
                mContext.startActivity(new Intent(mContext, GetPosActivity.class).putExtra("bean", bean).putExtra("machinename", bean.getProductName()));
            }
        });
    }

    @Override
    public void getProductionSuccess(ArrayList<ProductionOutBean.Production> beans, String merchantId, String productId, String machinename) {
        // A null or empty result leaves the grid untouched. Each successful call appends to mBeans
        // and sets a fresh adapter, so two calls of 3 items each give 6 cells.
        if (beans != null && beans.size() > 0) {
            mBeans.addAll(beans);
            mProductionAdapter = new ProductionAdapter(mContext, mBeans);
            mGridView.setAdapter(mProductionAdapter);
        }
    }
}
