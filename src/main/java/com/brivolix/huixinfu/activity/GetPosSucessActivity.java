/*
 * Displays the "领取POS机" (claim POS machine) screen from one view object, without a presenter or
 * model.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.GetPosSucessView;

public class GetPosSucessActivity extends BaseActivity{

    private GetPosSucessView mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Depends on super.onCreate having run initPresenters, the only place mView is assigned.
        setContentView(mView.obtainRootView());
        setTitle("领取POS机","",true);
    }

    @Override
    protected void initPresenters() {

        mView = new GetPosSucessView(this);
    }
}
