package com.brivolix.huixinfu.Other.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivolix.huixinfu.Other.presenter.RegisterPresenter;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.base.BaseActivity;
import com.brivolix.huixinfu.utils.MResource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers an account: phone, SMS code, password twice and the referrer's phone (1000, 1150).
 * Extra "1": 0 from the login screen; 1 for a face-to-face sign-up, where "tjr" is the referrer's
 * phone and stays fixed.
 */
public class RegisterActivity extends BaseActivity implements IRegisterAndForgetView {
    private EditText mPhone, mCode, mPwd, mPwdAgain, mTjr;
    private TextView mGetCode;
    private CountDownTimer mTimer;
    private final RegisterPresenter mPresenter = new RegisterPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_register"));
        boolean faceToFace = getIntent().getIntExtra("1", 0) == 1;
        setTitle(faceToFace ? "面对面开通" : "注册", "", true);
        mPhone = findView(MResource.getIdByName(this, "id", "et_phone"));
        mCode = findView(MResource.getIdByName(this, "id", "et_code"));
        mPwd = findView(MResource.getIdByName(this, "id", "et_pwd"));
        mPwdAgain = findView(MResource.getIdByName(this, "id", "et_pwd_again"));
        mTjr = findView(MResource.getIdByName(this, "id", "et_tjr"));
        mGetCode = findView(MResource.getIdByName(this, "id", "tv_get_code"));
        if (faceToFace) {
            mTjr.setText(getIntent().getStringExtra("tjr"));
            mTjr.setEnabled(false);
        }
        mGetCode.setOnClickListener(this);
        findViewById(MResource.getIdByName(this, "id", "btn_submit")).setOnClickListener(this);
    }

    @Override
    protected void initPresenters() {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        String phone = mPhone.getText().toString().trim();
        if (view.getId() == MResource.getIdByName(this, "id", "tv_get_code")) {
            if (phone.length() != 11) {
                ToastUtils.showToast(this, "手机号码格式不正确！");
                return;
            }
            mPresenter.getCode(phone, RegisterPresenter.CODE_REGISTER);
            startCountDown();
        } else if (view.getId() == MResource.getIdByName(this, "id", "btn_submit")) {
            String code = mCode.getText().toString().trim();
            String pwd = mPwd.getText().toString().trim();
            if (phone.length() != 11) {
                ToastUtils.showToast(this, "手机号码格式不正确！");
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(this, "验证码不能为空！");
            } else if (pwd.length() < 6) {
                ToastUtils.showToast(this, "密码不能少于6位！");
            } else if (!pwd.equals(mPwdAgain.getText().toString().trim())) {
                ToastUtils.showToast(this, "两次输入的密码不一致！");
            } else {
                mPresenter.register(phone, code, pwd, mTjr.getText().toString().trim());
            }
        }
    }

    private void startCountDown() {
        mGetCode.setEnabled(false);
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long left) {
                mGetCode.setText(left / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                mGetCode.setEnabled(true);
                mGetCode.setText("获取验证码");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void UpData(String str) {
        if (!TextUtils.isEmpty(str)) {
            ToastUtils.showToast(this, str);
        }
    }

    @Override
    public void RegisterGoBackMsg(String result) {
        if (result == null) {
            ToastUtils.showToast(this, "注册失败，请稍后重试");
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
    public void AlterPWD(String result) {
    }

    @Override
    public void bankCode(String code) {
    }

    @Override
    public void VerifyInfo(String result) {
    }
}
