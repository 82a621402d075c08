/*
 * Lets the user pick a delivery address and switch between browsing and managing addresses through
 * the header's right-hand text. mChecked holds that switch. Each tap flips it, relabels the header
 * and passes the new state to the view. Returning from another activity resets it to browsing
 * before the result is forwarded to the view.
 */
package com.brivolix.huixinfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.ChooseAddresModel;
import com.brivolix.huixinfu.mvp.presenter.ChooseAddressPresenter;
import com.brivolix.huixinfu.mvp.view.ChooseAddressView;

public class ChooseAddressActivity extends BaseActivity {

    private ChooseAddressView mView;
    private ChooseAddressPresenter mPresenter;
    /**
     * false means browsing, with the header reading "管理" (manage); true means managing, with the
     * header reading "保存" (save).
     */
    private boolean mChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(mView.obtainRootView());
        setTitle("选择收货地址", "管理", true);
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, the first tap sets the text to "保存", makes mChecked true and calls
                // rightClik(true); a second tap restores "管理" and calls rightClik(false).
                if (mChecked){
                    mRightTitle.setText("管理");
                    mChecked = false;
                }else {
                    mRightTitle.setText("保存");
                    mChecked = true;
                }
                mView.rightClik(mChecked);
            }
        });
    }

    @Override
    protected void initPresenters() {

        mView = new ChooseAddressView(this);
        mPresenter = new ChooseAddressPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView,new ChooseAddresModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The reset happens for every request and result code, so the header text and the flag
        // agree again before the view handles the result.
        mRightTitle.setText("管理");
        mChecked = false;
        mView.onActivityResult(requestCode,resultCode,data);
    }
}
