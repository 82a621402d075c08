/*
 * Builds the screen for entering a delivery address. initPresenters wires a view, a presenter and
 * a model together, and onCreate shows the view's root layout and sends the header's right-hand
 * "保存" (save) action to the view.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;
import android.view.View;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.AddEditAddressModel;
import com.brivolix.huixinfu.mvp.presenter.AddEditAddressPresenter;
import com.brivolix.huixinfu.mvp.view.AddEditAddressView;

public class AddEditAddressActivity extends BaseActivity {

    private AddEditAddressPresenter mPresenter;
    private AddEditAddressView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mView is assigned only in initPresenters, so this line relies on super.onCreate having
        // already run it; otherwise it would throw a NullPointerException.
        setContentView(mView.obtainRootView());
        setTitle("填写收货地址", "保存", true);
        // mRightTitle shows the second setTitle argument. Tapping it leaves saving to the view
        // rather than to this activity.
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.saveBtn();
            }
        });
    }

    @Override
    protected void initPresenters() {
        mView = new AddEditAddressView(this);
        mPresenter = new AddEditAddressPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new AddEditAddressModel());
    }
}
