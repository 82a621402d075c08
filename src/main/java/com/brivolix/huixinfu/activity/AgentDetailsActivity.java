/*
 * Shows an agent details screen under the "我要代理" title. initPresenters wires the view, presenter
 * and model, and the activity's destruction is forwarded to the view.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.AgentDetailsModel;
import com.brivolix.huixinfu.mvp.presenter.AgentDetailsPresenter;
import com.brivolix.huixinfu.mvp.view.AgentDetailsView;

public class AgentDetailsActivity extends BaseActivity{

    private AgentDetailsView mView;
    private AgentDetailsPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mView is non-null here only because super.onCreate has already run initPresenters.
        setContentView(mView.obtainRootView());
        setTitle("我要代理", "", true);
    }

    @Override
    protected void initPresenters() {
        mView = new AgentDetailsView(this);
        mPresenter = new AgentDetailsPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new AgentDetailsModel());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class teardown. Only the view is told of the destruction; the
        // presenter is not.
        mView.onDestroy();
    }
}
