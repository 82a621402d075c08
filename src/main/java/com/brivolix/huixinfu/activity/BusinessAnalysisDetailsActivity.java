/*
 * Shows a merchant list whose title comes from the integer "type" extra of the launching Intent,
 * while initPresenters wires the view, presenter and model. The view is set as content before the
 * title is chosen.
 */
package com.brivolix.huixinfu.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.BusinessAnalysisDetailsModel;
import com.brivolix.huixinfu.mvp.presenter.BusinessAnalysisDetailsPresenter;
import com.brivolix.huixinfu.mvp.view.BusinessAnalysisDetailsView;

public class BusinessAnalysisDetailsActivity extends BaseActivity{

    private BusinessAnalysisDetailsView mView;
    private BusinessAnalysisDetailsPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(mView.obtainRootView());

        Intent intent = getIntent();
        // A missing extra yields 0. Values 1 to 4 map to all, high-quality, active and dormant
        // merchants; for example, type 3 gives "活跃商户". Any other value, including 0, leaves
        // setTitle uncalled, so no title is set.
        int type = intent.getIntExtra("type", 0);
        if (type == 1){
            setTitle("全部商户","",true);
        }else if (type == 2){
            setTitle("优质商户","",true);
        }else if (type == 3){
            setTitle("活跃商户","",true);
        }else if (type == 4){
            setTitle("休眠商户","",true);
        }

    }

    @Override
    protected void initPresenters() {
        mView = new BusinessAnalysisDetailsView(this);
        mPresenter = new BusinessAnalysisDetailsPresenter();
        mPresenter.setContext(this);

        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new BusinessAnalysisDetailsModel());
    }
}
