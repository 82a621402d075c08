/*
 * Registers an account: the code link requests a CODE_REGISTER SMS code through the shared
 * sendCode countdown, and submit validates the form in AccountFormActivity before passing phone,
 * code, password and referrer to register. The reply arrives in RegisterGoBackMsg, where
 * showResult shows its message and closes the screen on nResul 1.
 */
package com.brivolix.huixinfu.Other.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivolix.huixinfu.Other.presenter.RegisterPresenter;
import com.brivolix.huixinfu.utils.MResource;

/**
 * Registers an account: phone, SMS code, password twice and the referrer's phone (1000, 1150).
 * Extra "1": 0 from the login screen; 1 for a face-to-face sign-up, where "tjr" is the referrer's
 * phone and stays fixed.
 */
public class RegisterActivity extends AccountFormActivity {
    private EditText mPhone, mCode, mPwd, mPwdAgain, mTjr;
    private TextView mGetCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_register"));
        // Any value other than 1 gives the plain register screen, including a missing extra, which
        // reads as the default 0.
        boolean faceToFace = getIntent().getIntExtra("1", 0) == 1;
        setTitle(faceToFace ? "面对面开通" : "注册", "", true);
        mPhone = findView(MResource.getIdByName(this, "id", "et_phone"));
        mCode = findView(MResource.getIdByName(this, "id", "et_code"));
        mPwd = findView(MResource.getIdByName(this, "id", "et_pwd"));
        mPwdAgain = findView(MResource.getIdByName(this, "id", "et_pwd_again"));
        mTjr = findView(MResource.getIdByName(this, "id", "et_tjr"));
        mGetCode = findView(MResource.getIdByName(this, "id", "tv_get_code"));
        // The referrer comes from the "tjr" extra, and disabling the field keeps the user from
        // editing it before submit reads it.
        if (faceToFace) {
            mTjr.setText(getIntent().getStringExtra("tjr"));
            mTjr.setEnabled(false);
        }
        mGetCode.setOnClickListener(this);
        findViewById(MResource.getIdByName(this, "id", "btn_submit")).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        String phone = mPhone.getText().toString().trim();
        if (view.getId() == MResource.getIdByName(this, "id", "tv_get_code")) {
            sendCode(mGetCode, phone, RegisterPresenter.CODE_REGISTER);
        } else if (view.getId() == MResource.getIdByName(this, "id", "btn_submit")) {
            String code = mCode.getText().toString().trim();
            String pwd = mPwd.getText().toString().trim();
            if (checkCodeForm(phone, code, pwd, mPwdAgain.getText().toString().trim())) {
                // The referrer is not validated, so an empty field is sent as an empty string.
                mPresenter.register(phone, code, pwd, mTjr.getText().toString().trim());
            }
        }
    }

    @Override
    public void RegisterGoBackMsg(String result) {
        showResult(result, "注册失败，请稍后重试");
    }
}
