/*
 * Runs the red-packet task screen, wired as view, presenter and model in initPresenters, with a
 * right-hand title action labelled for the event rules.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;
import android.view.View;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.TaskRedPacketModel;
import com.brivolix.huixinfu.mvp.presenter.TaskRedPacketPresenter;
import com.brivolix.huixinfu.mvp.view.TaskRedPacketView;

/**
 *      红包任务
 */

public class TaskRedPacketActivity extends BaseActivity {

    private TaskRedPacketPresenter mPresenter;
    private TaskRedPacketView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("红包任务","活动规则",true);
        // Set after setTitle gives the right title its label. Clicks are handled by
        // TaskRedPacketView.rightClick.
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.rightClick();
            }
        });
    }


    @Override
    protected void initPresenters() {
        mView = new TaskRedPacketView(this);
        mPresenter = new TaskRedPacketPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        // Completes the two-way link: the view already holds the presenter, and now the presenter
        // holds the view and a new model.
        mPresenter.setViewAndModel(mView, new TaskRedPacketModel());
    }
}
