/*
 * Shows the merchant's name, ID number, review state and uploaded photos. onCreate fills the text
 * at once from the login bean in the intent, then asks BankPresenter for fresh user info. That
 * reply comes back through IUserInfoView and rewrites the same text. Photos load one per path from
 * the "list" extra through Picasso.
 */
package com.brivolix.huixinfu.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolix.huixinfu.BaseActivity;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.mine.model.BlankBean;
import com.brivolix.huixinfu.mine.model.BranchBankBean;
import com.brivolix.huixinfu.mine.presenter.BankPresenter;
import com.brivolix.huixinfu.mine.view.IBankInfoView;
import com.brivolix.huixinfu.utils.MResource;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The merchant's real-name record: name, ID number, review state and the uploaded photos (list,
 * paths under UrlConfig.PHOTO_URI); the record is asked again (1017) when the screen opens.
 */
public class RealNameActivity extends BaseActivity implements IBankInfoView {
    /**
     * The index is CheckState starting at 0; values outside 0 to 5 show no state.
     */
    private static final String[] STATES = {"未认证", "审核中", "已认证", "审核未通过", "黑名单", "待补充资料"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_real_name"));
        ((TextView) findViewById(MResource.getIdByName(this, "id", "title"))).setText("实名认证");
        findViewById(MResource.getIdByName(this, "id", "left_return")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LoginInfoBean bean = (LoginInfoBean) getIntent().getSerializableExtra("loginInfo");
        // Drawing from the passed bean first shows the record before the fresh reply arrives.
        IUserInfoView(bean);
        new BankPresenter(this).getUserInfo(bean.getUserData().getMerchant().getMerchantNo(), 1);
        LinearLayout images = (LinearLayout) findViewById(MResource.getIdByName(this, "id", "real_name_images"));
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        // A missing list extra adds no photos, and an empty list adds none either.
        if (list != null) {
            // Converts 160 dp to pixels, e.g. 480 on a density-3 screen, as the height of every
            // photo.
            int height = (int) (160 * getResources().getDisplayMetrics().density);
            for (String path : list) {
                ImageView image = new ImageView(this);
                image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                images.addView(image);
                // Each path is appended to PHOTO_URI as it stands, so paths must be relative to
                // that base.
                Picasso.with(this).load(UrlConfig.PHOTO_URI + path).into(image);
            }
        }
    }

    @Override
    public void IUserInfoView(LoginInfoBean bean) {
        LoginInfoBean.UserData.MerchantBean merchant = bean.getUserData().getMerchant();
        // Example: state 2 shows 已认证, and state 6 shows an empty label.
        int state = merchant.getCheckState();
        ((TextView) findViewById(MResource.getIdByName(this, "id", "real_name_info"))).setText(
                "姓名：" + merchant.getName() + "\n身份证号：" + merchant.getIDCardNo()
                        + "\n状态：" + (state >= 0 && state < STATES.length ? STATES[state] : ""));
    }

    /**
     * This and the other IBankInfoView callbacks are empty; the screen only uses the user info
     * reply.
     */
    @Override
    public void ISubmitInfoBack(String message) {
    }

    @Override
    public void ISumBankInfoView(BlankBean blankBean) {
    }

    @Override
    public void IBranchBankInfoView(BranchBankBean branchBankBean) {
    }
}
