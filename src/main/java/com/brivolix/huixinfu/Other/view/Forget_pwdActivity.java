/*
 * Resets a forgotten password on one screen: the code link asks RegisterPresenter for a CODE_RESET
 * SMS code, and submit runs the shared form checks before calling resetPwd. The reply comes back
 * through AlterPWD, and showResult shows its message and closes the screen when nResul is 1.
 */
package com.brivolix.huixinfu.Other.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivolix.huixinfu.Other.presenter.RegisterPresenter;
import com.brivolix.huixinfu.utils.MResource;

/**
 * Forgotten password: phone, SMS code and the new password twice (1000, 1151).
 */
public class Forget_pwdActivity extends AccountFormActivity {
    private EditText mPhone, mCode, mPwd, mPwdAgain;
    private TextView mGetCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_forget_pwd"));
        setTitle("忘记密码", "", true);
        mPhone = findView(MResource.getIdByName(this, "id", "et_phone"));
        mCode = findView(MResource.getIdByName(this, "id", "et_code"));
        mPwd = findView(MResource.getIdByName(this, "id", "et_pwd"));
        mPwdAgain = findView(MResource.getIdByName(this, "id", "et_pwd_again"));
        mGetCode = findView(MResource.getIdByName(this, "id", "tv_get_code"));
        mGetCode.setOnClickListener(this);
        findViewById(MResource.getIdByName(this, "id", "btn_submit")).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The phone is read before the button is identified because both the code request and the
        // submit need it; trim drops spaces typed around it.
        String phone = mPhone.getText().toString().trim();
        if (view.getId() == MResource.getIdByName(this, "id", "tv_get_code")) {
            sendCode(mGetCode, phone, RegisterPresenter.CODE_RESET);
        } else if (view.getId() == MResource.getIdByName(this, "id", "btn_submit")) {
            String code = mCode.getText().toString().trim();
            String pwd = mPwd.getText().toString().trim();
            // checkCodeForm shows a toast for the first rule that fails and returns false, so
            // nothing is sent until phone, code and both passwords all pass.
            if (checkCodeForm(phone, code, pwd, mPwdAgain.getText().toString().trim())) {
                mPresenter.resetPwd(phone, code, pwd);
            }
        }
    }

    @Override
    public void AlterPWD(String result) {
        showResult(result, "密码重置失败，请稍后重试");
    }
}
