package com.brivolix.huixinfu.Other.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brivolix.huixinfu.Other.presenter.RegisterPresenter;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.utils.MResource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the login password of the account whose phone is the "phone" extra: the old password
 * and the new one twice (1152).
 */
public class ModifyPwdActivity extends BaseActivity implements IRegisterAndForgetView {
    private EditText mOldPwd, mPwd, mPwdAgain;
    private final RegisterPresenter mPresenter = new RegisterPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_modify_pwd"));
        setTitle("修改登录密码", "", true);
        mOldPwd = findView(MResource.getIdByName(this, "id", "et_old_pwd"));
        mPwd = findView(MResource.getIdByName(this, "id", "et_pwd"));
        mPwdAgain = findView(MResource.getIdByName(this, "id", "et_pwd_again"));
        findViewById(MResource.getIdByName(this, "id", "btn_submit")).setOnClickListener(this);
    }

    @Override
    protected void initPresenters() {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == MResource.getIdByName(this, "id", "btn_submit")) {
            String oldPwd = mOldPwd.getText().toString().trim();
            String pwd = mPwd.getText().toString().trim();
            if (TextUtils.isEmpty(oldPwd)) {
                ToastUtils.showToast(this, "原密码不能为空！");
            } else if (pwd.length() < 6) {
                ToastUtils.showToast(this, "密码不能少于6位！");
            } else if (!pwd.equals(mPwdAgain.getText().toString().trim())) {
                ToastUtils.showToast(this, "两次输入的密码不一致！");
            } else {
                mPresenter.modifyPwd(getIntent().getStringExtra("phone"), oldPwd, pwd);
            }
        }
    }

    @Override
    public void AlterPWD(String result) {
        if (result == null) {
            ToastUtils.showToast(this, "密码修改失败，请稍后重试");
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            ToastUtils.showToast(this, json.getString("sMessage"));
            if (json.getInt("nResul") == 1) {
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void UpData(String str) {
    }

    @Override
    public void RegisterGoBackMsg(String result) {
    }

    @Override
    public void bankCode(String code) {
    }

    @Override
    public void VerifyInfo(String result) {
    }
}
