/*
 * Builds the login screen's view: an account/password tab and a phone/SMS-code tab share one pair
 * of input fields, and a sliding underline marks the active tab. Account login checks the input
 * and hands off to the presenter. Code login posts its own signed request and, on success, calls
 * loginSucess, the contract's callback, which saves preferences, publishes the bean globally and
 * opens the main screen. Asking for an SMS code first passes an image captcha dialog, then runs a
 * 60-second countdown that a worker thread feeds through a Handler.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brivolix.huixinfu.DialogUtils;
import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.Other.Rule_Dialog;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.Other.view.Forget_pwdActivity;
import com.brivolix.huixinfu.Other.view.RegisterActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.PhoneCodeOnBean;
import com.brivolix.huixinfu.bean.RandomCodeOnBean;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.NewLoginContract;
import com.brivolix.huixinfu.mvp.presenter.NewLoginPresener;
import com.brivolix.huixinfu.utils.CodeUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.MyLoadingDialog;
import com.brivolix.huixinfu.utils.NetUtil;
import com.brivolix.huixinfu.utils.OkHttps;
import com.brivolix.huixinfu.utils.ViewHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * loginSucess casts the hosting Context to Activity, so this view must be created with an
 * Activity.
 */
public class NewLoginView extends BaseView implements View.OnClickListener, NewLoginContract.View {
    private View mView;
    private View mLine;
    private TextView mAccountLogin;
    private TextView mPhoneLogin;
    private EditText mPhoneNumber;
    private EditText mPassword;
    private TextView mTVCode;
    private ImageView mRememberImg;
    /**
     * Underline width in pixels and its x offsets: mOnePlace sits under the first tab and
     * mTwoPlace under the second. mOldPlace holds where the line currently sits, so the next
     * animation starts from there.
     */
    private int mLineWeith = 0;
    private int mOldPlace = 0;
    private int mOnePlace = 0;
    private int mTwoPlace = 0;

    /**
     * Credentials of the latest login attempt, which loginSucess writes to preferences; code login
     * sets password to empty.
     */
    String phone;
    String password;

    //记住密码存储
    SharedPreferences shared;

    private ImageView mImgPhone;
    private ImageView mImgPassword;
    private Button mBtnRegister;
    private int mType = 0;//0表示账号登录，1表示验证码登录
    private Gson mGson = new Gson();
    private Dialog mDialog;

    /**
     * Set when a countdown starts, and cleared by the handler at zero or by onDestroy. The worker
     * thread reads it on each tick and stops posting once it is false.
     */
    private boolean isCounting = false;

    /**
     * Passed to the agreement dialog opened by xieyi; its callback ignores the refresh flag.
     */
    private Rule_Dialog.MyListener myListener = new Rule_Dialog.MyListener() {

        @Override
        public void refreshActivity(boolean flag) {

        }
    };

    public void setmPresenter(NewLoginPresener mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Must be set through setmPresenter before the login button is pressed on the account tab,
     * because accountLogin calls it without a null check.
     */
    private NewLoginPresener mPresenter;

    /**
     * Field initialisers run after super(mContext) returns, so this uses the mContext left by the
     * BaseView constructor.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public NewLoginView(Context mContext) {
        super(mContext);
    }

    @Override
    public View obtainRootView() {
        // Inflated without a parent; the views are looked up and the saved values restored before
        // the root is handed back.
        mView = mInflater.inflate(R.layout.activity_new_login, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mLine = ViewHelper.findView(mView, R.id.line);
        mAccountLogin = (TextView) ViewHelper.findView(mView, R.id.account_number_login);
        mPhoneLogin = (TextView) ViewHelper.findView(mView, R.id.phone_code_login);
        mTVCode = (TextView) ViewHelper.findView(mView, R.id.tv_code);
        mPhoneNumber = (EditText) ViewHelper.findView(mView, R.id.phone_no);
        mPassword = (EditText) ViewHelper.findView(mView, R.id.password);
        mRememberImg = (ImageView) ViewHelper.findView(mView, R.id.rememberImg);
        mBtnRegister = (Button) ViewHelper.findView(mView, R.id.btn_register);
        mImgPhone = (ImageView) ViewHelper.findView(mView, R.id.left_phone);
        mImgPassword = (ImageView) ViewHelper.findView(mView, R.id.left_password);
        ViewHelper.setOnClickListener(mView, R.id.account_number_login, this);
        ViewHelper.setOnClickListener(mView, R.id.phone_code_login, this);
        ViewHelper.setOnClickListener(mView, R.id.btn_login, this);
        ViewHelper.setOnClickListener(mView, R.id.btn_register, this);
        ViewHelper.setOnClickListener(mView, R.id.rememberImg, this);
        ViewHelper.setOnClickListener(mView, R.id.tv_code, this);
        ViewHelper.setOnClickListener(mView, R.id.is_forget, this);
        ViewHelper.setOnClickListener(mView, R.id.tv_xieyi, this);
        ViewHelper.setOnClickListener(mView, R.id.tv_yinsi, this);
    }

    private void initData() {
        // Starts on the account tab, where the resend-code label is hidden.
        mTVCode.setVisibility(View.INVISIBLE);
        // Splits the screen into two tab columns and slides the underline under the first.
        jiSuan(2);
        // Restores the last account and password from the same "main" preferences that loginSucess
        // writes.
        shared = mContext.getSharedPreferences("main", Context.MODE_PRIVATE);
        String phoneNumber = shared.getString("name", "");
        String pwd = shared.getString("pwd", "");
        if (!TextUtils.isEmpty(phoneNumber)) {
            mPhoneNumber.setText(phoneNumber);
        }
        if (!TextUtils.isEmpty(pwd)) {
            mPassword.setText(pwd);
        }
    }

    /**
     * The argument is the number of tab columns. Each column is mScreenWidth / height wide, and
     * the underline is centred in it. For example, a width of 1080 and a 186-pixel line give
     * mOnePlace = (540 − 186) / 2 = 177 and mTwoPlace = 540 + 177 = 717; integer division
     * truncates odd widths.
     */
    private void jiSuan(int height) {
        mLineWeith = CommonUtils.dip2px(mContext, 62);
        mOnePlace = (WholeConfig.mScreenWidth / height - mLineWeith) / 2;
        mTwoPlace = WholeConfig.mScreenWidth / height + mOnePlace;
        com.brivolix.huixinfu.utils.CommonUtils.setAnimation(mOldPlace, mOnePlace, mLine);
        mOldPlace = mOnePlace;
    }

    /**
     * The remember flag is held in the image's content description, which onClick and loginSucess
     * compare against the tip_remember string.
     */
    private void rememberPwd() {
        mRememberImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_inventory_yes));
        mRememberImg.setContentDescription(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "tip_remember")));
    }

    private void cancelPwd() {
        mRememberImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_inventory_no));
        mRememberImg.setContentDescription(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "tip_qxremember")));
    }

    /**
     * Trims both fields and rejects empty ones. Apart from the network check it applies no rule,
     * such as a length rule, to the account before the presenter call.
     */
    private void accountLogin() {
        phone = mPhoneNumber.getText().toString().trim();
        password = mPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mContext, "手机号码不能为空！");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(mContext, "密码不能为空！");
            return;
        }
        if (NetUtil.isConnectionNet(mContext)) {
            mPresenter.login("1", "", phone, password, "1", APPConfig.AgentID);
        } else {
            showToast("当前无网络连接");
        }
    }

    /**
     * Accepts only an 11-character phone and a non-empty code, then calls the server directly
     * instead of going through the presenter.
     */
    private void codeLogin() {
        String phone_no = mPhoneNumber.getText().toString().trim();
        String codeString = mPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone_no) || phone_no.length() != 11) {
            ToastUtils.showToast(mContext, "手机号码格式不正确！");
            return;
        }
        if (TextUtils.isEmpty(codeString)) {
            ToastUtils.showToast(mContext, "验证码不能为空！");
            return;
        }
        phone = phone_no;
        // No password is used, so a remembered login from this tab stores an empty pwd.
        password = "";
        long CurrentTime = EncryptionHelper.getDate();
        // The signature is the MD5 of the literal request code followed by the timestamp, and the
        // same timestamp is sent in the bean alongside it.
        String signInfo = 1143 + "" + CurrentTime;
        String encryponSign = EncryptionHelper.md5(signInfo);
        PhoneCodeOnBean phoneCodeOnBean = new PhoneCodeOnBean("1143", encryponSign, CurrentTime, phone_no, codeString, "1");
        String json = mGson.toJson(phoneCodeOnBean);
        // Both callbacks close the loading dialog before doing anything else.
        MyLoadingDialog.showLoadingDialog(mContext);
        OkHttps.post(json, new HttpCallback() {
            @Override
            public void onFailure(final String failure) {
                MyLoadingDialog.closeDialog();
                if (!TextUtils.isEmpty(failure)) {
                    ToastUtils.showToast(mContext, failure);
                }
            }

            @Override
            public void onSuccess(final String response) {
                MyLoadingDialog.closeDialog();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        LoginInfoBean bean = mGson.fromJson(response, LoginInfoBean.class);
                        // The data field carries nested JSON text, which is parsed a second time
                        // into UserData, moved to userData and then cleared.
                        LoginInfoBean.UserData userData = mGson.fromJson(bean.getData(), LoginInfoBean.UserData.class);
                        bean.setUserData(userData);
                        bean.setData(null);
                        // Result 1 means success; any other result shows the server's message when
                        // there is one.
                        if (bean != null && bean.getnResul() == 1) {
                            loginSucess(bean);
                        } else if (!TextUtils.isEmpty(bean.getsMessage())) {
                            ToastUtils.showToast(mContext, bean.getsMessage());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any parsing or handling error ends in the generic failure toast.
                    ToastUtils.showToast(mContext, "登录失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Sends the SMS request for the given phone. Without waiting for the reply, it locks the
     * resend label and starts a countdown from 59.
     */
    public void getCode(String phone) {
        long CurrentTime = EncryptionHelper.getDate();
        String signInfo = 1000 + "" + CurrentTime;
        String encryponSign = EncryptionHelper.md5(signInfo);
        RandomCodeOnBean randomCodeOnBean = new RandomCodeOnBean("1000", encryponSign, CurrentTime, "2", phone, "1");
        String json = mGson.toJson(randomCodeOnBean);
        MyLoadingDialog.showLoadingDialog(mContext);
        OkHttps.post(json, new HttpCallback() {
            @Override
            public void onFailure(final String failure) {
                MyLoadingDialog.closeDialog();
                if (!TextUtils.isEmpty(failure)) {
                    ToastUtils.showToast(mContext, failure);
                }
            }

            @Override
            public void onSuccess(final String response) {
                MyLoadingDialog.closeDialog();
                try {
                    JSONObject json = new JSONObject(response);
                    // Success shows a fixed notice and any other result shows the server's
                    // message. A reply that is not JSON shows nothing, since UpData ignores null.
                    if (json.getInt("nResul") == 1) {
                        UpData("短信已发送");
                    } else {
                        UpData(json.getString("sMessage"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    UpData(null);
                }
            }
        });
        isCounting = true;
        mTVCode.setClickable(false);
        // The worker thread posts one message a second with the seconds left, and only
        // forgetPwd_handler changes the UI. Once isCounting is false, the remaining iterations
        // skip both posting and sleeping, so the thread ends at once.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Posts 59 down to 0, which is 60 ticks; the tick carrying 0 re-enables the label.
                for (int i = 59; i >= 0; i--) {
                    if (isCounting) {
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = i;
                        forgetPwd_handler.sendMessage(msg);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }

    private CodeUtils mCodeUtils;

    /**
     * Puts an image captcha in front of the SMS request. The phone is checked first, then a dialog
     * shows a generated bitmap whose expected text the CodeUtils instance keeps.
     */
    private void showDialog() {
        // Captured now, so the code goes to the number typed when the dialog opened, even if the
        // field changes afterwards.
        final String phone = mPhoneNumber.getText().toString().trim();

        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showToast(mContext, "手机号码格式不正确！");
            return;
        }
        // The layout and ids are looked up by name at runtime through MResource.
        final View view = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "dialog_code"), null);
        TextView sure = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "sure"));
        TextView cencle = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "cancle"));
        final EditText et_code = (EditText) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "et_code"));
        final ImageView img_code = (ImageView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "img_code"));
        mCodeUtils = CodeUtils.getInstance();
        Bitmap bitmap = mCodeUtils.createBitmap();
        img_code.setImageBitmap(bitmap);
        img_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image draws a new captcha, which replaces the expected code.
                Bitmap bp = mCodeUtils.createBitmap();
                img_code.setImageBitmap(bp);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(et_code.getText().toString().trim())) {
                    // Exact, case-sensitive comparison with the trimmed input. A wrong answer
                    // draws a fresh image, so each retry faces a new code.
                    if (et_code.getText().toString().trim().equals(mCodeUtils.getCode())) {
                        getCode(phone);
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    } else {
                        Bitmap bp = mCodeUtils.createBitmap();
                        img_code.setImageBitmap(bp);
                        ToastUtils.showToast(mContext, "图形验证码错误");
                    }
                } else {
                    ToastUtils.showToast(mContext, "图形验证码不能为空");
                }
            }
        });
        cencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
        // mDialog is assigned here, after the listeners are set; they read it only on click, and
        // by then it is set.
        mDialog = DialogUtils.showDialogNoTitle(mContext, view, false, false);
    }

    /**
     * Shows a short toast and ignores null or empty messages.
     */
    public void UpData(String msg) {
        if (msg != null && !msg.equals("")) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // mType records the active tab and decides which login path btn_login takes.
        switch (v.getId()) {
            case R.id.account_number_login:
                mTVCode.setVisibility(View.INVISIBLE);
                mBtnRegister.setVisibility(View.VISIBLE);
                mImgPhone.setImageResource(R.drawable.icon_login_1);
                mImgPassword.setImageResource(R.drawable.icon_login_2);
                // Switching back restores the saved password and masks the field again.
                mPassword.setText(shared.getString("pwd", ""));
                mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mPhoneNumber.setHint("请输入账号");
                mPassword.setHint("请输入密码");
                // Slides the line from its current position and then records the new one.
                com.brivolix.huixinfu.utils.CommonUtils.setAnimation(mOldPlace, mOnePlace, mLine);
                mOldPlace = mOnePlace;
                mAccountLogin.setTextColor(Color.parseColor("#42a719"));
                mPhoneLogin.setTextColor(Color.parseColor("#333333"));
                mType = 0;
                break;
            case R.id.phone_code_login:
                mTVCode.setVisibility(View.VISIBLE);
                mBtnRegister.setVisibility(View.GONE);
                mImgPhone.setImageResource(R.drawable.icon_login_3);
                mImgPassword.setImageResource(R.drawable.icon_login_4);
                // The shared field becomes a numeric code entry, so its text is cleared.
                mPassword.setText("");
                mPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                mPhoneNumber.setHint("请输入手机号");
                mPassword.setHint("请输入验证码");
                com.brivolix.huixinfu.utils.CommonUtils.setAnimation(mOldPlace, mTwoPlace, mLine);
                mOldPlace = mTwoPlace;
                mAccountLogin.setTextColor(Color.parseColor("#333333"));
                mPhoneLogin.setTextColor(Color.parseColor("#42a719"));
                mType = 1;
                break;
            case R.id.btn_login:
                if (mType == 0) {
                    accountLogin();
                } else if (mType == 1) {
                    codeLogin();
                }
                break;
            case R.id.btn_register:
                mContext.startActivity(new Intent(mContext, RegisterActivity.class).putExtra("1", 0));
                break;
            case R.id.rememberImg:
                // Toggles by comparing the content description with the tip_remember text.
                if (mContext.getResources().getString(MResource.getIdByName(mContext, "string", "tip_remember")).equals(mRememberImg.getContentDescription().toString())) {
                    cancelPwd();
                } else {
                    rememberPwd();
                }
                break;
            case R.id.tv_code:
                showDialog();
                break;
            case R.id.is_forget:
                mContext.startActivity(new Intent(mContext, Forget_pwdActivity.class));
                break;
            case R.id.tv_xieyi:
                xieyi(false);
                break;
            case R.id.tv_yinsi:
                xieyi(true);
                break;
            default:
                break;
        }
    }

    /**
     * 用户协议 隐私政策
     *
     * @param flagges false 用户协议，
     *                true 隐私政策
     */
    private void xieyi(boolean flagges) {
        Rule_Dialog dialog = new Rule_Dialog(mContext, MResource.getIdByName(mContext, "styles", "Dialog"), flagges, myListener);
        dialog.show();
    }

    @Override
    public void loginSucess(LoginInfoBean mLoginBean) {
        if (mLoginBean != null) {
            try {
                SharedPreferences.Editor edit = mContext.getSharedPreferences("main", Context.MODE_PRIVATE).edit();
                // Remembered: stores the merchant number, name and ID when a merchant is present,
                // plus the account and password.
                if (mContext.getString(MResource.getIdByName(mContext, "string", "tip_remember")).equals(mRememberImg.getContentDescription().toString())) {
                    LoginInfoBean.UserData.MerchantBean merchant = mLoginBean.getUserData().getMerchant();
                    if (merchant != null) {
                        if (!TextUtils.isEmpty(merchant.getMerchantNo())) {
                            edit.putString("mchtNo", merchant.getMerchantNo());
                        }
                        if (!TextUtils.isEmpty(merchant.getName())) {
                            edit.putString("mchtName", merchant.getName());
                        }
                        edit.putInt("ID", merchant.getID());
                    }
                    edit.putString("name", phone);
                    edit.putString("pwd", password);
                    edit.putBoolean("isRemember", true);
                } else {
                    // Not remembered: keeps the merchant name, drops the merchant number and ID,
                    // and stores the account but writes no pwd key.
                    if (mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(mLoginBean.getUserData().getMerchant().getName())) {
                        edit.putString("mchtName", mLoginBean.getUserData().getMerchant().getName());
                    }
                    edit.remove("mchtNo");
                    edit.putBoolean("isRemember", false);
                    edit.putString("name", phone);
                    edit.remove("ID");
                }
                // commit writes synchronously, so the values are saved before MainActivity starts.
                edit.commit();

                // The global flag and bean are set before the activity is started.
                WholeConfig.mIsLoginIn = true;
                WholeConfig.mLoginBean = mLoginBean;
                mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("loginInfo", mLoginBean));
                WholeConfig.mLoginEnterMain = true;
                ((Activity) mContext).finish();

            } catch (Exception ex) {
                // Any failure here, such as missing UserData, leaves this screen open and shows a
                // generic toast.
                ex.printStackTrace();
                ToastUtils.showToast(mContext, "登录失败，请稍后重试");
            }
        }
    }

    /**
     * Bound to the Looper of the thread that built this view; it handles only the countdown's what
     * == 0 messages.
     */
    private Handler forgetPwd_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                int time = Integer.parseInt(msg.obj.toString());
                // Values above zero show the seconds left; zero re-enables the label and ends the
                // countdown.
                if (time > 0) {
                    mTVCode.setText("重新发送(" + time + ")");
                } else {
                    mTVCode.setClickable(true);
                    mTVCode.setText("获取验证码");
                    isCounting = false;
                }
            }
        }
    };

    /**
     * Stops the countdown, so the worker thread finishes without posting more ticks.
     */
    public void onDestroy() {
        isCounting = false;
    }
}
