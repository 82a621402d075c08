/*
 * Runs the 生活圈 (life circle) screen with a view, presenter and model wired in initPresenters. It
 * adds a right-hand title action labelled for the user's coupons, and clicks on it go to
 * ShengHqView.RightClick.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;
import android.view.View;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.ShengHqModel;
import com.brivolix.huixinfu.mvp.presenter.ShengHqPresenter;
import com.brivolix.huixinfu.mvp.view.ShengHqView;

/**
 *    生活圈  页面
 */

public class ShengHqActivity extends BaseActivity {

    private ShengHqPresenter mPresenter;
    private ShengHqView mView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("生活圈","我的优惠券",true);
        // Wired after setTitle has given the right title its text. The view decides what the click
        // does.
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.RightClick();
            }
        });

    }


    @Override
    protected void initPresenters() {
        mView = new ShengHqView(this);
        mPresenter = new ShengHqPresenter();
        mPresenter.setContext(this);
        mView.setPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new ShengHqModel());
    }

}
