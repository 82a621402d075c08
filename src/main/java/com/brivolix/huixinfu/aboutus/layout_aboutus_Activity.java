/*
 * Shows the about screen with its title and the installed version name, which AppUtils reads once
 * at creation.
 */
package com.brivolix.huixinfu.aboutus;

import android.os.Bundle;
import android.widget.TextView;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.utils.AppUtils;
import com.brivolix.huixinfu.utils.MResource;

/**
 * About us (关于我们): the app's name, version and what it is for.
 */
public class layout_aboutus_Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_aboutus"));
        setTitle("关于我们", "", true);
        TextView version = findView(MResource.getIdByName(this, "id", "about_version"));
        version.setText("版本号: " + AppUtils.getVersionName(this));
    }

    /**
     * Left empty: the screen only shows fixed text and the version, so there is no presenter to
     * create.
     */
    @Override
    protected void initPresenters() {
    }
}
