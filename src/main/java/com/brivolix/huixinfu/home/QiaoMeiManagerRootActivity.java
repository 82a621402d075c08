/*
 * Shows a screen with a back control and a submit button: back closes the screen, and submit opens
 * MerchantApplyFormActivity, forwarding the login info this activity was started with.
 */
package com.brivolix.huixinfu.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.Button;

import com.brivolix.huixinfu.BaseActivity;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.utils.MResource;

public class QiaoMeiManagerRootActivity extends BaseActivity implements View.OnClickListener{

    private PercentRelativeLayout left_return;
    private LoginInfoBean loginInfoBean;
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up by resource name through MResource, not through
        // generated constants.
        setContentView(MResource.getIdByName(this,"layout","activity_qiaomei_manager_root"));

        left_return = (PercentRelativeLayout) findViewById(MResource.getIdByName(this,"id","left_return"));
        // Null if the starting intent has no "loginInfo" extra; it is forwarded unchanged on
        // submit.
        loginInfoBean = (LoginInfoBean)getIntent().getSerializableExtra("loginInfo");
        btnSubmit = (Button)findViewById(MResource.getIdByName(this,"id","submit"));
        btnSubmit.setOnClickListener(this);
        left_return.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The ids are resolved by name again on each click, so these names must match those used
        // in onCreate.
        if (id == MResource.getIdByName(this,"id","left_return"))
        {
            finish();
        }
        else if (id == MResource.getIdByName(this,"id","submit"))
        {
            // Without a finish call, this screen stays beneath the form and back returns to it.
            startActivity(new Intent(this,MerchantApplyFormActivity.class).putExtra("loginInfo",loginInfoBean).putExtra("pagetype","0"));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
