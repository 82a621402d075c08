package com.brivolix.huixinfu.Other.view;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.brivolix.huixinfu.Other.presenter.RegisterPresenter;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the account forms (register, forgotten and changed password): the SMS-code button with its
 * countdown, the form checks, and the server's reply shown, which closes the form on nResul 1.
 */
public abstract class AccountFormActivity extends BaseActivity implements IRegisterAndForgetView {
    protected final RegisterPresenter mPresenter = new RegisterPresenter(this);
    private CountDownTimer mTimer;

    @Override
    protected void initPresenters() {
    }

    /** Asks an SMS code of the given type for an 11-digit phone; the button counts down 60 seconds. */
    protected void sendCode(final TextView getCode, String phone, String type) {
        if (phone.length() != 11) {
            ToastUtils.showToast(this, "手机号码格式不正确！");
            return;
        }
        mPresenter.getCode(phone, type);
        getCode.setEnabled(false);
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long left) {
                getCode.setText(left / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                getCode.setEnabled(true);
                getCode.setText("获取验证码");
            }
        }.start();
    }

    /** The phone, the SMS code and the new password twice; shows the first fault and returns false. */
    protected boolean checkCodeForm(String phone, String code, String pwd, String pwdAgain) {
        if (phone.length() != 11) {
            ToastUtils.showToast(this, "手机号码格式不正确！");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, "验证码不能为空！");
        } else {
            return checkPassword(pwd, pwdAgain);
        }
        return false;
    }

    /** The new password (at least 6 characters) and its repetition. */
    protected boolean checkPassword(String pwd, String pwdAgain) {
        if (pwd.length() < 6) {
            ToastUtils.showToast(this, "密码不能少于6位！");
        } else if (!pwd.equals(pwdAgain)) {
            ToastUtils.showToast(this, "两次输入的密码不一致！");
        } else {
            return true;
        }
        return false;
    }

    /** Shows the reply's sMessage and closes the form on nResul 1; no reply shows failure. */
    protected void showResult(String result, String failure) {
        if (result == null) {
            ToastUtils.showToast(this, failure);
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
    public void AlterPWD(String result) {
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
