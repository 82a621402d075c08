/*
 * Menu screen with four rows; tapping one opens PlayActivity with a "url" extra taken from
 * UrlConfig, a different entry for each row. onCreate registers this activity as the click
 * listener on each row, and onClick matches the clicked view's id against the same names resolved
 * through MResource.
 */
package com.brivolix.huixinfu.New;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivolix.huixinfu.BaseActivity;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.home.PlayActivity;
import com.brivolix.huixinfu.utils.MResource;

public class LearnActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this,"layout","activity_learn"));

        //扫码支付
        findViewById(MResource.getIdByName(this,"rl1")).setOnClickListener(this);
        //快捷支付
        findViewById(MResource.getIdByName(this,"rl2")).setOnClickListener(this);
        //信用卡还款
        findViewById(MResource.getIdByName(this,"rl3")).setOnClickListener(this);
        //实名认证
        findViewById(MResource.getIdByName(this,"rl4")).setOnClickListener(this);
    }

    /**
     * Ids are resolved by name again on every click rather than cached; a view whose id matches
     * none of the four names is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id==MResource.getIdByName(this,"rl1")){
            startActivity(new Intent(this,PlayActivity.class).putExtra("url",UrlConfig.Scavenging_pay));
        }else if(id==MResource.getIdByName(this,"rl2")){
            startActivity(new Intent(this,PlayActivity.class).putExtra("url",UrlConfig.Quick_pay));
        }else if(id==MResource.getIdByName(this,"rl3")){
            startActivity(new Intent(this,PlayActivity.class).putExtra("url",UrlConfig.Credit_card));
        }else if(id==MResource.getIdByName(this,"rl4")){
            startActivity(new Intent(this,PlayActivity.class).putExtra("url",UrlConfig.Realname_registration));
        }
    }

    /**
     * Public with a single View parameter, the shape a layout's android:onClick attribute
     * requires.
     */
    public void image_return(View view) {finish();  }
}
