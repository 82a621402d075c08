package com.brivolix.huixinfu.home;

import android.os.Bundle;

import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.share.RWebActivity;

/**
 * Credit-card repayment (雨信还款): the repayment service's web page in the in-app web screen.
 */
public class RainCreditHomeActivity extends RWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", UrlConfig.HOST + "/web/repay").putExtra("title", "雨信还款").putExtra("type", 2);
        super.onCreate(savedInstanceState);
    }
}
