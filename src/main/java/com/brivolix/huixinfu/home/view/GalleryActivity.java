package com.brivolix.huixinfu.home.view;

import android.os.Bundle;
import android.widget.EditText;

import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.mvp.model.TongDaoModel;
import com.brivolix.huixinfu.mvp.presenter.TongDaoPresenter;
import com.brivolix.huixinfu.mvp.view.TongDaoView;
import com.brivolix.huixinfu.utils.MResource;

import java.text.DecimalFormat;

/**
 * Quick-pay collection of an amount typed on the keypad: the channels of the "type" extra (K0),
 * as TongDaoActivity shows them, with the "money" extra already filled in.
 */
public class GalleryActivity extends BaseActivity {

    private TongDaoPresenter mPresenter;
    private TongDaoView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView.obtainRootView());
        setTitle("快捷收款", "", true);
        double money = getIntent().getDoubleExtra("money", 0);
        EditText amount = (EditText) findViewById(MResource.getIdByName(this, "id", "et_money"));
        amount.setText(new DecimalFormat("0.00").format(money));
    }

    @Override
    protected void initPresenters() {
        mView = new TongDaoView(this);
        mPresenter = new TongDaoPresenter();
        mPresenter.setContext(this);
        mView.setmPresenter(mPresenter);
        mPresenter.setViewAndModel(mView, new TongDaoModel());
    }
}
