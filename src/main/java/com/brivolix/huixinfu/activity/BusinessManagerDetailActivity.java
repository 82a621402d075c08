/*
 * Shows direct or indirect merchants depending on the Intent's "type" extra. The view is
 * constructed with this activity passed as both arguments.
 */
package com.brivolix.huixinfu.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.view.BusinessManagerDetailView;

public class BusinessManagerDetailActivity extends BaseActivity {

    private BusinessManagerDetailView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Defaults to 0 when there is no Intent or no extra. A value of 1 titles the screen "直接商户"
        // (direct), 2 gives "间接商户" (indirect), and any other value sets no title.
        int type = 0;
        if (intent != null){
            type = intent.getIntExtra("type", 0);
        }

        setContentView(mView.obtainRootView());
        if (type == 1){
            setTitle("直接商户","",true);
        }else if (type == 2){
            setTitle("间接商户","",true);
        }
    }

    @Override
    protected void initPresenters() {
        mView = new BusinessManagerDetailView(this,this);
    }
}
