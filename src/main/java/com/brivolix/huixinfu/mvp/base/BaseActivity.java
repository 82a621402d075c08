/*
 * Base for FragmentActivity screens. onCreate calls the subclass's initPresenters right after
 * super.onCreate, so presenters exist by the time a subclass's onCreate resumes after calling
 * super. setTitle finds a shared title bar by id names that MResource resolves at runtime and
 * fills its texts. It then either shows the return area, wired to onClick so a tap finishes the
 * activity, or hides it.
 */
package com.brivolix.huixinfu.mvp.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolix.huixinfu.utils.MResource;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    public PercentRelativeLayout mReturn;
    public TextView mTitle;
    public TextView mRightTitle;
    public ImageView mRightIcon;


    /**
     * Call only after the content view is set: the views are found by id name, and a layout
     * lacking title or right_title makes setText fail; mRightIcon is only looked up, not
     * configured.
     */
    public void setTitle(String title, String right_title, boolean isShow) {
        mReturn = (PercentRelativeLayout) findViewById(MResource.getIdByName(this,"id","left_return"));
        mTitle = (TextView) findViewById(MResource.getIdByName(this,"id","title"));
        mRightTitle = (TextView) findViewById(MResource.getIdByName(this,"id","right_title"));
        mRightIcon = (ImageView) findViewById(MResource.getIdByName(this,"id","right_icon"));
        mTitle.setText(title);
        mRightTitle.setText(right_title);
        if(isShow){
            mReturn.setVisibility(View.VISIBLE);
            mReturn.setOnClickListener(this);
        }else {
            mReturn.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // The id is resolved by name on each click. A subclass that overrides onClick for its own
        // views must call super or handle this id, or the return area stops closing the screen.
        if(view.getId() == MResource.getIdByName(this,"id","left_return") ){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenters();
    }

    protected abstract void initPresenters();


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the result is assigned, not here.
     */
    protected <T extends View> T findView(int viewID) {
            return (T) findViewById(viewID);
        }


    // Reset configuration to defaults so system font scaling does not affect layouts
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        // This runs on every getResources call, so each lookup reapplies the defaulted
        // configuration to the shared Resources object before returning it.
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }
}
