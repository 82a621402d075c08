package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.brivolix.huixinfu.activity.NoDaiLiActivity;
import com.brivolix.huixinfu.bean.PosJiHuoOnBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.MyTaskCardContract;
import com.brivolix.huixinfu.mvp.presenter.MyTaskCardPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.MResource;

/**
 * 我的任务卡: asks the server whether the user holds a task card (an agent's); the card is shown
 * when it does, the "not an agent" page opens when it does not.
 */
public class MyTaskCardView extends BaseView implements MyTaskCardContract.View {
    /** The task-card request; its code is not in the first commit, so a free one is taken. */
    public static final String TRANS_TYPE = "1154";

    private MyTaskCardPresenter mPresenter;
    private View mView;

    public MyTaskCardView(Context context) {
        super(context);
    }

    public void setPresenter(MyTaskCardPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "activity_my_task_card"), null);
        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null || WholeConfig.mLoginBean.getUserData().getMerchant() == null
                || TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            CommonUtils.checkLogin(mContext);
        } else {
            long date = EncryptionHelper.getDate();
            mPresenter.getData(new PosJiHuoOnBean(TRANS_TYPE, EncryptionHelper.md5(TRANS_TYPE + date), date,
                    WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo()));
        }
        return mView;
    }

    @Override
    public void getDataYes() {
        mView.findViewById(MResource.getIdByName(mContext, "id", "task_card")).setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataNo() {
        mContext.startActivity(new Intent(mContext, NoDaiLiActivity.class));
        ((Activity) mContext).finish();
    }
}
