/*
 * Hosts a screen whose header action reads "惠心券兑换" and whose main title is left null. The title
 * view is handed to the view, taps on the right-hand header go to the view's RightClick, and the
 * activity's destruction is forwarded to the view.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;
import android.view.View;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.HttpsWebModel;
import com.brivolix.huixinfu.mvp.presenter.HttpsWebPresenter;
import com.brivolix.huixinfu.mvp.view.HttpsWebView;

public class HttpsWebActivity extends BaseActivity {

    private HttpsWebView mView;
    private HttpsWebPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        // mTitle is passed to the view after this call, so anything the view later writes into it
        // is not overwritten by setTitle.
        setTitle(null, "惠心券兑换", true);
        mView.setTextView(mTitle);
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.RightClick();
            }
        });
    }

    @Override
    protected void initPresenters() {
        mView = new HttpsWebView(this);
        mPresenter = new HttpsWebPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new HttpsWebModel());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the view once the base class has finished its own teardown.
        mView.onDestroy();
    }
}
