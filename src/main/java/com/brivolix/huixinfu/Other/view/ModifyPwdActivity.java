/*
 * Changes the login password: submit checks that the old password is filled in and that the new
 * one passes checkPassword, then calls modifyPwd. The reply returns through AlterPWD, and
 * showResult closes the screen on nResul 1.
 */
package com.brivolix.huixinfu.Other.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.utils.MResource;

/**
 * Changes the login password of the account whose phone is the "phone" extra: the old password
 * and the new one twice (1152).
 */
public class ModifyPwdActivity extends AccountFormActivity {
    private EditText mOldPwd, mPwd, mPwdAgain;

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
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == MResource.getIdByName(this, "id", "btn_submit")) {
            String oldPwd = mOldPwd.getText().toString().trim();
            String pwd = mPwd.getText().toString().trim();
            // The old password is only checked for being empty; the length and match rules apply
            // to the new password alone.
            if (TextUtils.isEmpty(oldPwd)) {
                ToastUtils.showToast(this, "原密码不能为空！");
            } else if (checkPassword(pwd, mPwdAgain.getText().toString().trim())) {
                // The screen has no phone field, so the account is named by the launching intent's
                // "phone" extra; getStringExtra gives null when that extra was not set.
                mPresenter.modifyPwd(getIntent().getStringExtra("phone"), oldPwd, pwd);
            }
        }
    }

    @Override
    public void AlterPWD(String result) {
        showResult(result, "密码修改失败，请稍后重试");
    }
}
