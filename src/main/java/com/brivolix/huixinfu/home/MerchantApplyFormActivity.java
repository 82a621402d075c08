/*
 * Collects a merchant's business, payee, bank card and login details on one form, checks them
 * field by field, and sends them with an SMS code through BuesinessMerchantPresenter. On creation
 * it reads a LoginInfoBean from the intent and asks BankPresenter for the user's record;
 * IUserInfoView prefills the form from the reply unless pagetype is "0". Bank, address and branch
 * are chosen through popups and ZhActivity, which store codes (bankcode, provinceId, cityId,
 * cityName, OPEN_STLNO) in shared fields that the submit handler reads later. A background thread
 * drives a resend countdown on the send button through forgetPwd_handler. When checkState is 1 or
 * 2, the payee fields and pickers are locked.
 */
package com.brivolix.huixinfu.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brivolix.huixinfu.BaseActivity;
import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.Other.presenter.RegisterPresenter;
import com.brivolix.huixinfu.Other.view.IRegisterAndForgetView;
import com.brivolix.huixinfu.home.model.BuesinessMerchantBean;
import com.brivolix.huixinfu.home.presenter.BuesinessMerchantPresenter;
import com.brivolix.huixinfu.home.view.IBuesinessMerchantView;
import com.brivolix.huixinfu.mine.RealNameActivity;
import com.brivolix.huixinfu.activity.ZhActivity;
import com.brivolix.huixinfu.mine.model.BlankBean;
import com.brivolix.huixinfu.mine.model.BranchBankBean;
import com.brivolix.huixinfu.mine.model.PlaceBean;
import com.brivolix.huixinfu.mine.presenter.BankPresenter;
import com.brivolix.huixinfu.mine.view.IBankInfoView;
import com.brivolix.huixinfu.myview.ChangeAddressPopwindow;
import com.brivolix.huixinfu.myview.kankan.wheel.widget.WheelView;
import com.brivolix.huixinfu.myview.kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.brivolix.huixinfu.utils.CheckBankCard;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.IsMobile;
import com.brivolix.huixinfu.utils.KeyBoardUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ValidateUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantApplyFormActivity extends BaseActivity implements ChangeAddressPopwindow.OnAddressCListener, IBankInfoView, IRegisterAndForgetView, IBuesinessMerchantView {

    private EditText write_sh_name; // 商户名称
    private EditText write_jydz_name; // 经营地址
    private EditText write_sk_name; //收款人姓名
    private EditText write_sk_site; //收款人营业执照号
    private EditText write_sk_id; //收款人身份证号
    private EditText write_sk_phone; //收款人银行预留手机号
    private EditText write_bank_number; // 银行卡号
    private TextView write_bank_type; //所属银行
    private TextView write_ssq; //所属开户地址
    private EditText write_section2_phone; // 手机号
    private EditText write_password; //登录密码
    private EditText write_password_two; //确认密码
    private EditText write_yzm;// 短信验证码
    private Button send;

    private String phone = "";
    private long no = 0;
    /**
     * Image URLs from the login data. IUserInfoView replaces them with a non-empty list from its
     * reply, and the list is handed to RealNameActivity after a successful submit.
     */
    private ArrayList<String> list = new ArrayList<>();
    private BankPresenter presenter = new BankPresenter(this);
    private BuesinessMerchantPresenter bmcpresenter = new BuesinessMerchantPresenter(this);
    private RegisterPresenter sendpresenter = new RegisterPresenter(this);
    private Button submit; //确认提交
    /**
     * Volatile because the countdown thread reads it while the main thread writes it, in
     * handleMessage and in onDestroy.
     */
    private volatile boolean isCounting = false; // 是否正在倒计时

    private LoginInfoBean loginInfoBean;
    private TextView write_psw_two;
    private PercentRelativeLayout layout_bank_type2;
    private String fhname;
    private WheelView wvCitys2;
    private PercentRelativeLayout tip_ddsq;
    private PercentRelativeLayout left_return;
    private String cityName;
    private PercentRelativeLayout layout_bank_type;
    private WheelView wvCitys;
    private PercentRelativeLayout layout_bank_site;
    /**
     * Bank list from the latest ISumBankInfoView reply. The OK button in createPw indexes it by
     * wheel position, so its order must match the adapter's.
     */
    private List<BlankBean.DataBean> data;
    private PopupWindow pw;
    /**
     * Merchant review state. Only 0, 3 and 5 let submit send data; 1 and 2 lock the form.
     */
    private int checkState;
    private PopupWindow pw2;
    private Context mContext;
    private BranchBankBean bean;
    private int cityId;
    /**
     * Set by the bank popup, by bankData, or by IUserInfoView. The branch picker needs it to be
     * non-null, together with cityName.
     */
    private String bankcode;
    private BlankBean.DataBean bankData;
    private String pagetype = "";
    private String personMerNo = "";
    private int ID;
    private int provinceId;
    private String s;
    /**
     * Branch code taken from IUserInfoView or the ZhActivity result. It is passed as the last
     * argument of BuesinessMerchantBean.
     */
    private String OPEN_STLNO;
    private String province;

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch the
     * button. Messages with what 0 carry the remaining seconds in obj.
     */
    private Handler forgetPwd_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // obj is the boxed loop counter, so a tick of 59 makes the label read "重新发送(59)".
                // At 0 the button is restored and isCounting is cleared.
                int result = Integer.parseInt(msg.obj.toString());
                if (result > 0) {
                    send.setText("重新发送(" + result + ")");
                } else {
                    send.setClickable(true);
                    send.setText(MerchantApplyFormActivity.this.getResources().getString(MResource.getIdByName(mContext, "string", "send_verification_code")));
                    isCounting = false;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layouts and view ids are looked up by name through MResource, so these strings must
        // match the resource names exactly.
        setContentView(MResource.getIdByName(this, "layout", "activity_merchant_form"));
        mContext = this;
        layout_bank_type2 = ((PercentRelativeLayout) findViewById(MResource.getIdByName(this, "id", "layout_bank_type2")));
        layout_bank_type = (PercentRelativeLayout) findViewById(MResource.getIdByName(this, "id", "layout_bank_type"));
        layout_bank_site = (PercentRelativeLayout) findViewById(MResource.getIdByName(this, "id", "layout_bank_site"));

        //初始化控件
        write_sh_name = (EditText) findViewById(MResource.getIdByName(this, "id", "write_sh_name"));
        write_jydz_name = (EditText) findViewById(MResource.getIdByName(this, "id", "write_jydz_name"));
        write_sk_name = (EditText) findViewById(MResource.getIdByName(this, "id", "write_sk_name"));
        write_sk_site = (EditText) findViewById(MResource.getIdByName(this, "id", "write_sk_site"));
        write_sk_id = (EditText) findViewById(MResource.getIdByName(this, "id", "write_sk_id"));
        write_sk_phone = (EditText) findViewById(MResource.getIdByName(this, "id", "write_sk_phone"));
        write_bank_number = (EditText) findViewById(MResource.getIdByName(this, "id", "write_bank_number"));
        write_bank_type = (TextView) findViewById(MResource.getIdByName(this, "id", "write_bank_type"));
        write_ssq = (TextView) findViewById(MResource.getIdByName(this, "id", "write_ssq"));
        write_psw_two = (TextView) findViewById(MResource.getIdByName(this, "id", "write_psw_two"));
        write_section2_phone = (EditText) findViewById(MResource.getIdByName(this, "id", "write_section2_phone"));
        write_password = (EditText) findViewById(MResource.getIdByName(this, "id", "write_password"));
        write_password_two = (EditText) findViewById(MResource.getIdByName(this, "id", "write_password_two"));
        write_yzm = (EditText) findViewById(MResource.getIdByName(this, "id", "write_yzm"));
        send = (Button) findViewById(MResource.getIdByName(this, "id", "send"));
        submit = (Button) findViewById(MResource.getIdByName(this, "id", "submit"));
        tip_ddsq = (PercentRelativeLayout) findViewById(MResource.getIdByName(this, "id", "tip_ddsq"));

        //发送短信
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = write_section2_phone.getText().toString();
                if (phone == null || phone.equals("") || !IsMobile.isMobile(phone)) {
                    Toast.makeText(MerchantApplyFormActivity.this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Requests the code with type "1" and then disables the button at once, so
                // repeated taps cannot start a second countdown thread. Only the handler's tick at
                // 0 re-enables it.
                sendpresenter.getCode(phone, "1");
                isCounting = true;
                send.setClickable(false);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // Counts 59 down to 0 with one tick a second. Once isCounting turns false,
                        // the remaining iterations skip both the message and the sleep, so the
                        // thread finishes almost immediately.
                        for (int i = 59; i >= 0; i--) {
                            if (isCounting) {
                                Message message = Message.obtain();
                                message.what = 0;
                                message.obj = i;
                                forgetPwd_handler.sendMessage(message);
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
        });

        //提交
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are checked in screen order, and the first failure returns with a toast,
                // so each tap shows at most one error.
                String sh_name = write_sh_name.getText().toString(); // 商户名称
                if (sh_name == null || sh_name.equals("")) {
                    showToast("商户名称不能为空");
                    return;
                }
                String jydz_name = write_jydz_name.getText().toString();//经营地址
                if (jydz_name == null || jydz_name.equals("")) {
                    showToast("经营地址不能为空");
                    return;
                }
                String sk_name = write_sk_name.getText().toString();//收款人姓名
                if (sk_name == null || sk_name.equals("")) {
                    showToast("收款人姓名不能为空");
                    return;
                }
                String sk_site = write_sk_site.getText().toString();//收款人营业执照号
                if (sk_site == null || sk_site.equals("")) {
                    showToast("营业执照号不能为空");
                    return;
                }
                String sk_id = write_sk_id.getText().toString();//收款人身份证号
                if (sk_id == null || sk_id.equals("")) {
                    showToast("收款人身份证号不能为空");
                    return;
                }
                if (!ValidateUtils.checkIdCard(sk_id)) {
                    showToast("收款人身份证号不正确");
                    return;
                }
                String sk_phone = write_sk_phone.getText().toString();//收款人银行预留手机号
                if (sk_phone == null || sk_phone.equals("")) {
                    showToast("银行预留手机号码不能为空");
                    return;
                }
                if (!IsMobile.isMobile(sk_phone)) {
                    showToast("银行预留手机号码不正确");
                    return;
                }
                String bank_number = write_bank_number.getText().toString();//银行卡号
                if (bank_number == null || bank_number.equals("")) {
                    showToast("银行卡号不能为空");
                    return;
                }
                if (!CheckBankCard.checkBankCard(bank_number)) {
                    showToast("银行卡号不正确");
                    return;
                }
                String bank_type = write_bank_type.getText().toString();//所属银行
                if (bank_type == null || bank_type.equals("")) {
                    showToast("所属银行不能为空");
                    return;
                }
                String fhname = write_ssq.getText().toString();//开户地址
                if (fhname == null || fhname.equals("")) {
                    showToast("开户地址不能为空");
                    return;
                }
                // write_psw_two holds the branch name, which onActivityResult or IUserInfoView
                // sets; it cannot be typed in.
                String psw_two = write_psw_two.getText().toString();//开户支行
                if (psw_two == null || psw_two.equals("")) {
                    showToast("开户支行不能为空");
                    return;
                }
                String section2_phone = write_section2_phone.getText().toString();
                if (section2_phone == null || section2_phone.equals("")) {
                    showToast("手机号码不能为空");
                    return;
                }
                if (!IsMobile.isMobile(section2_phone)) {
                    showToast("手机号码不正确");
                    return;
                }
                String password = write_password.getText().toString();
                if (password == null || password.equals("")) {
                    showToast("登录密码不能为空");
                    return;
                }
                if (ValidateUtils.checkPass3(password)) {
                    showToast("登录密码不正确");
                    return;
                }
                String password_two = write_password_two.getText().toString();
                if (password_two == null || password_two.equals("")) {
                    showToast("确认密码不能为空");
                    return;
                }
                if (ValidateUtils.checkPass3(password_two)) {
                    showToast("确认密码不正确");
                    return;
                }
                if (!password.equals(password_two)) {
                    showToast("密码不一致");
                    return;
                }
                String yzm = write_yzm.getText().toString();
                if (yzm == null || yzm.equals("")) {
                    showToast("验证码不能为空");
                    return;
                }

                // Only states 0, 3 and 5 send the form. Any other state, including the locked 1
                // and 2, just reopens MainActivity with the current login data and closes this
                // screen.
                if (checkState == 3 || checkState == 0 || checkState == 5) {

                    // One getDate value and one MD5 sign of the fixed code plus that date go into
                    // both beans, so the SMS-code bean and the merchant bean carry the same
                    // timestamp.
                    long date = EncryptionHelper.getDate();// 当前日期
                    String sign = EncryptionHelper.md5("1085" + date);
                    PlaceBean verificationCodeBean = new PlaceBean("1085", sign, yzm, section2_phone, date);

                    String mysign = sign;
                    // provinceId and cityId stay 0, and OPEN_STLNO stays null, until the address
                    // popup, ZhActivity or IUserInfoView set them.
                    BuesinessMerchantBean bean = new BuesinessMerchantBean
                            ("1085", mysign, date, 1, "", sh_name, section2_phone, 2, sk_name, password, provinceId, cityId, jydz_name, sk_id, sk_phone, "", sk_site, personMerNo, bank_number, OPEN_STLNO);
                    // The server reply comes back through ISubmitInfoBack.
                    bmcpresenter.getSubmitInfo(verificationCodeBean, bean);
                } else {
                    startActivity(new Intent(MerchantApplyFormActivity.this, MainActivity.class).putExtra("loginInfo", loginInfoBean));
                    finish();
                }
            }
        });
        // The caller must pass a LoginInfoBean under "loginInfo" that contains merchant data,
        // because every following line dereferences it.
        loginInfoBean = (LoginInfoBean) getIntent().getSerializableExtra("loginInfo");
        // The full record arrives later in IUserInfoView. That reply may overwrite checkState,
        // bankcode, the address ids and list, which are set here from the login data.
        presenter.getUserInfo(loginInfoBean.getUserData().getMerchant().getMerchantNo(), 1);
        list = loginInfoBean.getUserData().getImagelistUrl();
        ID = loginInfoBean.getUserData().getMerchant().getID();
        phone = loginInfoBean.getUserData().getMerchant().getPhoneNumber();
        checkState = loginInfoBean.getUserData().getMerchant().getCheckState();
        personMerNo = loginInfoBean.getUserData().getMerchant().getMerchantNo();
        // A pagetype of "0" makes IUserInfoView ignore the reply, so the form stays empty.
        pagetype = getIntent().getStringExtra("pagetype");

        //判断审核是否成功
        if (checkState == 1 || checkState == 2) {
            // States 1 and 2 relabel submit and disable the payee identity and card fields. The
            // pickers are detached further down.
            submit.setText("关闭");
            write_sk_name.setEnabled(false);
            write_sk_id.setEnabled(false);
            write_sk_site.setEnabled(false);
            write_bank_number.setEnabled(false);
            write_sk_phone.setEnabled(false);
        }

        //弹出银行列表
        layout_bank_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard, then fetches the bank list, which is shown in
                // ISumBankInfoView.
                KeyBoardUtils.closeKeybordText(write_bank_type, MerchantApplyFormActivity.this);
                presenter.getSumBank();
            }
        });

        //开户支行
        layout_bank_type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A bank chosen in the popup overrides a bankcode taken from user info. The branch
                // screen opens only with both a bank code and a city name; otherwise a toast names
                // the first missing choice.
                if (bankData != null) {
                    bankcode = bankData.getBankcode();
                }
                if (bankcode != null && cityName != null) {
                    // Request code 1 is the one onActivityResult handles.
                    startActivityForResult(new Intent(MerchantApplyFormActivity.this, ZhActivity.class)
                            .putExtra("BankCode", bankcode)
                            .putExtra("CityName", cityName)
                            .putExtra("AeeaName", ""), 1);
                } else if (bankcode == null || bankcode.equals("")) {
                    Toast.makeText(MerchantApplyFormActivity.this, "请选择所属银行", Toast.LENGTH_SHORT).show();
                } else if (cityName == null || cityName.equals("")) {
                    Toast.makeText(MerchantApplyFormActivity.this, "请选择开户地址", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //开户地址
        layout_bank_site.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on each tap and seeded with the last chosen province and
                // city. The choice returns through onClick(String, String, String, int, int).
                ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(MerchantApplyFormActivity.this);
                mChangeAddressPopwindow.setAddress(province, cityName, "");
                mChangeAddressPopwindow.setOutsideTouchable(true);
                mChangeAddressPopwindow.setAddresskListener(MerchantApplyFormActivity.this);
                mChangeAddressPopwindow.setBackgroundDrawable(new BitmapDrawable());
                mChangeAddressPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                // Alpha is set to 1f here, so this popup leaves the window undimmed, unlike the
                // bank popup, which uses 0.7.
                backgroundAlpha(1f);
                // The -16 dp horizontal offset is converted to pixels, so at density 2 it shifts
                // the popup 32 px left; the 20 px vertical offset is not scaled.
                mChangeAddressPopwindow.showAsDropDown(write_bank_type, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -16, getResources().getDisplayMetrics()), 20);
            }
        });

        // Runs after all three listeners are attached, so locked states remove them again. Moving
        // this block above them would leave the pickers active.
        if (checkState == 1 || checkState == 2) {
            layout_bank_site.setOnClickListener(null);
            layout_bank_type2.setOnClickListener(null);
            layout_bank_type.setOnClickListener(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown thread from posting and drops ticks already queued, so handleMessage
        // does not run after destruction.
        isCounting = false;
        forgetPwd_handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for READ_EXTERNAL_STORAGE on every resume while it is not granted, but only on API
        // 23 and above.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 matches the request in onResume. A denial only shows a toast.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "相机未获得授权！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //得到选择的地址
    @Override
    public void onClick(String PO, String CT, String CO, int p, int c) {
        // Zero ids from the popup are ignored, so an earlier id from prefill or a previous pick is
        // kept, while the names are always replaced. For example, p=0 and c=5 set cityId to 5 and
        // leave provinceId unchanged.
        Log.d("MerchantForm", "onClick: " + c + ",,,," + p);
        if (c != 0) {
            cityId = c;
        }
        if (p != 0) {
            provinceId = p;
        }

        cityName = CT.trim();
        province = PO.trim();

        // The label joins province, city and county with no separators.
        write_ssq.setText(province + cityName + CO.trim());
    }


    // 返回银行信息
    @Override
    public void ISumBankInfoView(BlankBean bankBean) {
        // Names are collected in the same order as data, so the wheel position chosen in createPw
        // selects the matching DataBean.
        data = bankBean.getData();

        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).getBankname().trim());
        }

        // Each reply builds a new popup, which replaces pw and wvCitys before the adapter is
        // attached.
        createPw();
        wvCitys.setViewAdapter(new AddressTextAdapter(this, list, 0));
        // Dims the window to 0.7. The popup's dismiss listener restores it to 1.
        backgroundAlpha(0.7f);
        pw.showAtLocation(write_bank_type, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void IBranchBankInfoView(BranchBankBean bankBean) {

    }

    @Override
    public void bankCode(String code) {
    }

    //提交结果返回
    @Override
    public void ISubmitInfoBack(String response) {
        // The progress tip is hidden and the window undimmed before parsing, so every outcome
        // below returns to a usable screen.
        Log.d("MerchantForm", "ISubmitInfoBack: " + response);
        tip_ddsq.setVisibility(View.GONE);
        backgroundAlpha(1f);
        try {
            if (response == null || response.equals("")) {
                Toast.makeText(this, "信息提交失败", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject jsonObject = new JSONObject(response);
            int nResul = jsonObject.getInt("nResul");
            String sMessage = jsonObject.getString("sMessage");
            // nResul 1 means the request itself succeeded. The outcome of the application is then
            // read from the nested Data.
            if (nResul == 1) {
                // Defaults to "-1", so a decoding failure counts as not accepted and shows an
                // empty message.
                String status = "-1";

                String message = "";
                try {
                    // Data arrives URL-encoded and is decoded as UTF-8 before it is parsed as its
                    // own JSON object.
                    String Data = URLDecoder.decode(jsonObject.getString("Data"), "utf-8");
                    JSONObject jsonObject1 = new JSONObject(Data);

                    status = jsonObject1.getString("status");
                    message = jsonObject1.getString("message");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Only status "0" moves on to RealNameActivity with the login data and image list.
                // Any other status shows the server's message.
                if (status.equals("0")) {
                    Toast.makeText(this, sMessage, Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MerchantApplyFormActivity.this, RealNameActivity.class).putExtra("loginInfo", loginInfoBean).putExtra("list", list));
                    finish();
                } else {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
            } else {
                // This one server message is replaced by a shorter notice. All other failure
                // messages are shown as received.
                if (sMessage.equals("未将对象引用设置到对象的实例。")) {
                    sMessage = "信息验证不通过";
                }
                Toast.makeText(this, sMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key shows the raw response instead.
            Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    //返回用户信息
    @SuppressLint("SetTextI18n")
    @Override
    public void IUserInfoView(LoginInfoBean bean) {
        // Fills the form only when nResul is 1 and the bank info has a non-blank bank name. Any
        // exception while reading, such as a non-numeric city id, is printed and leaves the form
        // partly filled.
        String phoneNumber = "";
        if (pagetype.equals("0")) {
            return;
        }
        if (bean != null && bean.getNResul() == 1) {
            try {
                this.loginInfoBean = bean;
                checkState = bean.getUserData().getMerchant().getCheckState();
                LoginInfoBean.UserData.BankInfoBean bankInfo1 = bean.getUserData().getBankInfo();
                if (bankInfo1 != null) {
                    String bankName = bankInfo1.getBankName();
                    if (bankName != null && !bankName.trim().equals("")) {
                        LoginInfoBean.UserData.MerchantBean merchant = bean.getUserData().getMerchant();
                        // This value is replaced a few lines below by BANK_CODE from the branch
                        // record, which is the one submit and the branch picker use.
                        bankcode = bankInfo1.getBigBankCode();
                        write_sh_name.setText(merchant.getName());
                        write_sk_name.setText(merchant.getManagerName());
                        String number = merchant.getReserveNumber();
                        if (number != null) {
                            phoneNumber = number;
                        }
                        write_sk_phone.setText(phoneNumber);
                        write_sk_id.setText(merchant.getIDCardNo());
                        write_sk_site.setText(merchant.getDetailAddress());
                        write_bank_number.setText(bankInfo1.getCardNo());

                        LoginInfoBean.UserData.BankStlnoBean bank_stlno = bean.getUserData().getBank_stlno();
                        OPEN_STLNO = bank_stlno.getOPEN_STLNO();

                        write_bank_type.setText(bank_stlno.getBANK());

                        bankcode = bank_stlno.getBANK_CODE();
                        Log.d("MerchantForm", "IUserInfoView: " + bankcode);
                        // Ids are parsed from trimmed strings, so " 320 " becomes 320. A
                        // non-numeric value throws NumberFormatException, and the catch below
                        // handles it.
                        cityId = Integer.valueOf(merchant.getCity().trim());
                        provinceId = Integer.valueOf(merchant.getProvince().trim());

                        cityName = bank_stlno.getCITY().trim();
                        province = bank_stlno.getPROV();

                        // Shows province plus city as the address label, the same form onClick
                        // builds but without a county.
                        fhname = bank_stlno.getPROV().trim() + bank_stlno.getCITY().trim();
                        write_ssq.setText(fhname);
                        write_psw_two.setText(bank_stlno.getBANK_NAME());

                        ArrayList<String> imagelistUrl = bean.getUserData().getImagelistUrl();
                        if (imagelistUrl != null && imagelistUrl.size() > 0) {
                            // The list is replaced only by a non-empty image list, so an empty
                            // reply keeps the earlier URLs.
                            list.clear();
                            list = imagelistUrl;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void AlterPWD(String result) {

    }

    @SuppressLint("SetTextI18n")
    private void createPw() {
        // Reuses the three-wheel address layout and shows only the middle wheel. OK copies the
        // selected bank into bankData, bankcode and the bank label.
        View view = LayoutInflater.from(this).inflate(MResource.getIdByName(this, "layout", "edit_changeaddress_pop_layout"), null);
        WheelView address_province = (WheelView) view.findViewById(MResource.getIdByName(this, "id", "wv_address_province"));
        wvCitys = (WheelView) view.findViewById(MResource.getIdByName(this, "id", "wv_address_city"));
        wvCitys.setWheelBackground(MResource.getIdByName(this, "color", "colorWhite"));
        WheelView address_area = (WheelView) view.findViewById(MResource.getIdByName(this, "id", "wv_address_area"));
        TextView ok = (TextView) view.findViewById(MResource.getIdByName(this, "id", "btn_myinfo_sure"));
        TextView Cancel = (TextView) view.findViewById(MResource.getIdByName(this, "id", "btn_myinfo_cancel"));

        address_province.setVisibility(View.GONE);
        address_area.setVisibility(View.GONE);

        // The popup is focusable. Together with the background drawable and outside-touch setting,
        // this lets a tap outside dismiss it, which triggers the alpha restore.
        pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT, true);
        pw.setOutsideTouchable(true);

        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The wheel index maps directly into data because the adapter was built from that
                // list in the same order.
                bankData = data.get(wvCitys.getCurrentItem());
                write_bank_type.setText(bankData.getBankname());
                bankcode = bankData.getBankcode();
                pw.dismiss();
            }
        });
    }


    //弹出开户支行
    private void createPw2(final List<BranchBankBean> data) {
        // Builds the same single-wheel popup as createPw into pw2 and wvCitys2 for a list of
        // branches.
        View view = LayoutInflater.from(this).inflate(MResource.getIdByName(this, "layout", "edit_changeaddress_pop_layout"), null);
        WheelView address_province = (WheelView) view.findViewById(MResource.getIdByName(this, "id", "wv_address_province"));
        wvCitys2 = (WheelView) view.findViewById(MResource.getIdByName(this, "id", "wv_address_city"));
        wvCitys2.setWheelBackground(MResource.getIdByName(this, "color", "colorWhite"));
        WheelView address_area = (WheelView) view.findViewById(MResource.getIdByName(this, "id", "wv_address_area"));
        TextView ok = (TextView) view.findViewById(MResource.getIdByName(this, "id", "btn_myinfo_sure"));
        TextView Cancel = (TextView) view.findViewById(MResource.getIdByName(this, "id", "btn_myinfo_cancel"));

        address_province.setVisibility(View.GONE);
        address_area.setVisibility(View.GONE);
        pw2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pw2.setOutsideTouchable(true);
        pw2.setBackgroundDrawable(new BitmapDrawable());
        pw2.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pw2.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Public and taking a View, which is the signature a layout's android:onClick attribute
     * requires.
     */
    public void image_return(View view) {
        finish();
    }

    @Override
    public void UpData(String str) {
        // Shows only non-empty messages, so a blank update from a presenter stays silent.
        if (str != null && !str.equals("")) {
            Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the alpha of the whole window, from 0.0 to 1.0. The popups call it with 0.7 or 1 to dim
     * and restore the screen behind them.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Feeds the wheel a plain list of strings, returning item text by index and the item count
     * from the list size.
     */
    private class AddressTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> list;

        protected AddressTextAdapter(Context context, ArrayList<String> list, int currentItem) {
            // The item layout and its text view are looked up by name, so the bank names appear in
            // the view with the country_name id.
            super(context, MResource.getIdByName(context, "layout", "item_birth_year"), 0);
            this.list = list;
            setItemTextResource(MResource.getIdByName(context, "id", "country_name"));
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index) + "";
        }
    }

    /**
     * 监听从选择开户支行页面返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with a result intent is handled. The "name" extra fills the branch label,
        // and "OPEN_STLNO" becomes the code that submit sends.
        if (requestCode == 1 && data != null) {
            fhname = data.getStringExtra("name");
            String stlno = data.getStringExtra("OPEN_STLNO");
            write_psw_two.setText(fhname);
            OPEN_STLNO = stlno;
        }
    }

    //吐司toast
    private void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void VerifyInfo(String result) {
    }

    @Override
    public void RegisterGoBackMsg(String result) {


    }
}
