/*
 * Inflates the upgrade layout, wires four image views to this listener, and on a click starts the
 * matching activity from the hosting Context. It keeps no other state beyond the inflated root.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.AgentDetailsActivity;
import com.brivolix.huixinfu.activity.NewUpgradeActivity;
import com.brivolix.huixinfu.activity.ShareBenefitsActivity;
import com.brivolix.huixinfu.activity.ViewPrivilegesActivity;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.ViewHelper;

public class NewUpgradeManagerView extends BaseView implements View.OnClickListener {

    private View mView;
    /**
     * Created during field initialisation, after the BaseView constructor has run.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public NewUpgradeManagerView(Context mContext) {
        super(mContext);
    }

    @Override
    public View obtainRootView() {
        // Inflated without a parent; the click listeners are attached before the root is returned.
        mView = mInflater.inflate(R.layout.activity_upgrade_manager, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {

        ViewHelper.setOnClickListener(mView, R.id.img_member_upgrade, this);
        ViewHelper.setOnClickListener(mView, R.id.img_apply_agent, this);
        ViewHelper.setOnClickListener(mView, R.id.img_creator_privilege, this);
        ViewHelper.setOnClickListener(mView, R.id.img_share_benefits, this);
    }

    private void initData() {
        
    }

    /**
     * Each image maps to one activity, and only the agent page receives the extra type = 1;
     * unknown ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_member_upgrade:
                mContext.startActivity(new Intent(mContext, NewUpgradeActivity.class));

                break;
            case R.id.img_apply_agent:
                mContext.startActivity(new Intent(mContext, AgentDetailsActivity.class).putExtra("type",1));

                break;
            case R.id.img_creator_privilege:
                mContext.startActivity(new Intent(mContext, ViewPrivilegesActivity.class));

                break;
            case R.id.img_share_benefits:
                mContext.startActivity(new Intent(mContext, ShareBenefitsActivity.class));

                break;
            default:
                break;
        }
    }
}
