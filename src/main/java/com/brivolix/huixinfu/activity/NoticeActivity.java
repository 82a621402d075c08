/*
 * Shows a NoticeView, built in initPresenters, as this screen's content under a fixed title.
 */
package com.brivolix.huixinfu.activity;

import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.NoticeView;

public class NoticeActivity extends BaseActivity {

    private NoticeView mView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mView must already be set by initPresenters here, or this throws.
        setContentView(mView.obtainRootView());
        setTitle("商户入驻","",true);


    }

    @Override
    protected void initPresenters() {
        mView = new NoticeView(this);

    }
}
