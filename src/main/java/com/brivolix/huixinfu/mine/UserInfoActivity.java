/*
 * Collects a merchant's payee details (name, ID card, reserved phone, card number, bank,
 * account-opening address and branch) and submits them through BankPresenter when the merchant's
 * check state allows editing. onCreate reads the LoginInfoBean from the intent, asks the presenter
 * for the saved user info, and wires three pickers. The bank list returns through ISumBankInfoView
 * into a wheel popup, the address comes from ChangeAddressPopwindow through onClick, and the
 * branch comes back from ZhActivity through onActivityResult. These callbacks fill shared fields
 * (bankcode, cityId, provinceId, cityName, OPEN_STLNO) that the submit button packs into a
 * UserInfoBean, and ISubmitInfoBack moves on to RealNameActivity when the nested status is "0".
 */
package com.brivolix.huixinfu.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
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
import com.brivolix.huixinfu.activity.ZhActivity;
import com.brivolix.huixinfu.mine.model.BlankBean;
import com.brivolix.huixinfu.mine.model.BranchBankBean;
import com.brivolix.huixinfu.mine.model.UserInfoBean;
import com.brivolix.huixinfu.mine.presenter.BankPresenter;
import com.brivolix.huixinfu.mine.view.IBankInfoView;
import com.brivolix.huixinfu.myview.ChangeAddressPopwindow;
import com.brivolix.huixinfu.myview.kankan.wheel.widget.WheelView;
import com.brivolix.huixinfu.myview.kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.KeyBoardUtils;
import com.brivolix.huixinfu.utils.MResource;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Class: UserInfoActivity
 * @Description: 上传商户信息和银行卡信息
 */
public class UserInfoActivity extends BaseActivity implements ChangeAddressPopwindow.OnAddressCListener, IBankInfoView {
    private Button submit;
    private WheelView wvCitys;
    private PopupWindow pw;
    private PopupWindow pw2;
    /**
     * Built with this activity as its view, so every presenter result arrives through the
     * IBankInfoView callbacks further down.
     */
    private BankPresenter presenter = new BankPresenter(this);
    /**
     * Bank list from the last ISumBankInfoView call; the confirm button in createPw indexes it by
     * wheel position, so its order must match the adapter's list.
     */
    private List<BlankBean.DataBean> data;
    private EditText write_bank_number, write_sk_id, write_sk_name, write_sk_phone;
    private TextView write_psw_two;
    private TextView write_ssq;
    private TextView write_bank_type;
    private PercentRelativeLayout layout_bank_site;
    /**
     * Bank confirmed in the wheel popup; null until one is chosen, and once set its code replaces
     * bankcode when the branch picker opens.
     */
    private BlankBean.DataBean bankData;
    private String province;
    private String cityName;
    /**
     * Province and city ids hold 0 until chosen; in the editable states, submit refuses while
     * either is 0. They are set by the address popup only with non-zero values, or parsed from the
     * saved merchant record.
     */
    private int provinceId;
    private int cityId;
    /**
     * Bank code sent with the submission and passed to ZhActivity; it comes from the saved record,
     * the bank popup or bankData.
     */
    private String bankcode;
    private String fhname;
    /**
     * Branch number from the ZhActivity result or the saved record, placed in BankInfoBean on
     * submit.
     */
    private String OPEN_STLNO;
    private PercentRelativeLayout layout_bank_type, layout_bank_type2;
    private BranchBankBean bean;
    private PercentRelativeLayout tip_ddsq;
    private int ID;
    private String text;
    private PercentRelativeLayout left_return;
    /**
     * States 0, 3 and 5 allow submission; 1 and 2 lock the form; any other value makes the submit
     * button just open MainActivity.
     */
    private int checkState;
    private String phone = "";
    private WheelView wvCitys2;
    private LoginInfoBean loginInfoBean;
    private long no = 0;
    /**
     * Image URL list forwarded to RealNameActivity after a successful submit; IUserInfoView may
     * replace it with the server's list.
     */
    private ArrayList<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(UserInfoActivity.this, "layout", "activity_user_info"));
        submit = (Button) findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "submit"));
        left_return = (PercentRelativeLayout) findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "left_return"));
        left_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra must be present: the chained getUserData().getMerchant() calls dereference it
        // straight away.
        loginInfoBean = (LoginInfoBean) getIntent().getSerializableExtra("loginInfo");
        // Asynchronous: the form is filled later by IUserInfoView, which also refreshes
        // checkState. The locking at the end of onCreate uses the value read here.
        presenter.getUserInfo(loginInfoBean.getUserData().getMerchant().getMerchantNo(), 1);
        list = loginInfoBean.getUserData().getImagelistUrl();
        ID = loginInfoBean.getUserData().getMerchant().getID();
        phone = loginInfoBean.getUserData().getMerchant().getPhoneNumber();
        Log.d("zanZQ", "onCreate: " + phone);
        tip_ddsq = (PercentRelativeLayout) findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "tip_ddsq"));
        write_sk_name = (EditText) findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "write_sk_name"));
        write_sk_id = (EditText) findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "write_sk_id"));
        write_bank_number = (EditText) findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "write_bank_number"));
        write_sk_phone = (EditText) findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "write_sk_phone"));
        checkState = loginInfoBean.getUserData().getMerchant().getCheckState();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in screen order and stop at the first failing field with a toast;
                // e.g. a 17-character ID is rejected even when every later field is filled.
                String sk_name = write_sk_name.getText().toString();
                if (sk_name == null || sk_name.equals("")) {
                    Toast.makeText(UserInfoActivity.this, "收款人姓名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String sk_id = write_sk_id.getText().toString();
                if (sk_id == null || sk_id.equals("") || sk_id.length() != 18) {
                    Toast.makeText(UserInfoActivity.this, "收款人身份证不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                String sk_phone = write_sk_phone.getText().toString();
                if (sk_phone == null || sk_phone.equals("") || sk_phone.length() != 11) {
                    Toast.makeText(UserInfoActivity.this, "预留手机不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                String bank_number = write_bank_number.getText().toString();
                if (bank_number == null || bank_number.equals("")) {
                    Toast.makeText(UserInfoActivity.this, "银行卡号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A 15-digit card number passes the empty check but is stopped here; there is no
                // upper length limit.
                if (bank_number.length() < 16) {
                    Toast.makeText(UserInfoActivity.this, "银行卡号最少为16位", Toast.LENGTH_SHORT).show();
                    return;
                }
                String sk_type = write_bank_type.getText().toString();
                if (sk_type == null || sk_type.equals("")) {
                    Toast.makeText(UserInfoActivity.this, "请选择所属银行", Toast.LENGTH_SHORT).show();
                    return;
                }
                String sk_address = write_ssq.getText().toString();
                if (sk_address == null || sk_address.equals("")) {
                    Toast.makeText(UserInfoActivity.this, "请选择开户地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                String sk_type_two = write_psw_two.getText().toString();
                if (sk_type_two == null || sk_type_two.equals("")) {
                    Toast.makeText(UserInfoActivity.this, "请选择所属支行", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("zanZQ", "onClick: " + cityId + "pro" + provinceId);
                // Only states 0, 3 and 5 submit; in any other state the button returns to
                // MainActivity with the same login data and closes this screen.
                if (checkState == 3 || checkState == 0 || checkState == 5) {
                    // The address text can be filled while an id is still 0, because the popup
                    // callback keeps earlier ids when it reports 0.
                    if (cityId == 0 || provinceId == 0) {
                        Toast.makeText(UserInfoActivity.this, "请重新选择开户地址", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Shows the waiting overlay and dims the window; ISubmitInfoBack hides it and
                    // restores full alpha.
                    tip_ddsq.setVisibility(View.VISIBLE);
                    backgroundAlpha(0.7f);
                    // Province and city ids are sent as strings, and sk_name fills two positions
                    // of MerchantBean.
                    UserInfoBean.MerchantBean merchan = new UserInfoBean.MerchantBean(ID, cityId + "", "", "", sk_name, sk_name, "", provinceId + "", "0", sk_id, sk_phone);
                    UserInfoBean.BankInfoBean baninfo = new UserInfoBean.BankInfoBean(sk_type_two, bankcode, OPEN_STLNO, bank_number, cityId + "", provinceId + "", 1, sk_name);
                    long date = EncryptionHelper.getDate();
                    // The signature is the MD5 of the constant 1046 followed by the timestamp in
                    // decimal, e.g. timestamp 42 hashes "104642"; the same timestamp goes into the
                    // bean next to it.
                    String md5 = EncryptionHelper.md5("1046" + date);
                    UserInfoBean userInfoBean = new UserInfoBean(1046, md5, merchan, baninfo, date);
                    Log.d("zanZQ", "onClick: merchant " + merchan.toString());
                    Log.d("zanZQ", "onClick: banInfo " + baninfo.toString());
                    Log.d("zanZQ", "onClick: userInfoBean " + userInfoBean);
                    presenter.getSubmitInfo(userInfoBean);
                } else {
                    startActivity(new Intent(UserInfoActivity.this, MainActivity.class).putExtra("loginInfo", loginInfoBean));
                    finish();
                }
            }
        });
        write_ssq = (TextView) findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "write_ssq"));
        layout_bank_site = (PercentRelativeLayout) findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "layout_bank_site"));
        write_bank_type = (TextView) findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "write_bank_type"));
        write_psw_two = (TextView) findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "write_psw_two"));
        layout_bank_type2 = (PercentRelativeLayout) findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "layout_bank_type2"));
        layout_bank_type = (PercentRelativeLayout) findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "layout_bank_type"));
        layout_bank_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before asking for the bank list; the popup appears only when
                // the presenter calls ISumBankInfoView.
                KeyBoardUtils.closeKeybordText(write_bank_type, UserInfoActivity.this);
                presenter.getSumBank();
            }
        });
        layout_bank_type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A bank confirmed in the popup takes precedence; otherwise bankcode keeps the
                // value loaded from the saved record.
                if(bankData!=null){
                    bankcode = bankData.getBankcode();
                }
                // The branch picker needs both bank code and city name. Request code 1 is what
                // onActivityResult matches to read the chosen branch.
                if (bankcode != null && cityName != null) {
                    Intent intent1 = new Intent(UserInfoActivity.this, ZhActivity.class);
                    intent1.putExtra("BankCode", bankcode);
                    intent1.putExtra("CityName", cityName);
                    intent1.putExtra("AeeaName", "");
                    startActivityForResult(intent1, 1);
                } else if (bankcode == null || bankcode.equals("")) {
                    Toast.makeText(UserInfoActivity.this, "请选择所属银行", Toast.LENGTH_SHORT).show();
                } else if (cityName == null || cityName.equals("")) {
                    Toast.makeText(UserInfoActivity.this, "请选择开户地址", Toast.LENGTH_SHORT).show();
                }
            }
        });
        layout_bank_site.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh popup on each click, preset to the current province and city; the
                // selection comes back through onClick(String, ...).
                ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(UserInfoActivity.this);
                mChangeAddressPopwindow.setAddress(province, cityName, "");
                mChangeAddressPopwindow.setOutsideTouchable(true);
                mChangeAddressPopwindow.setAddresskListener(UserInfoActivity.this);
                mChangeAddressPopwindow.setBackgroundDrawable(new BitmapDrawable());
                mChangeAddressPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        backgroundAlpha(1f);
                    }
                });
                // The window stays at full alpha here, unlike the bank popup, which dims it to
                // 0.7.
                backgroundAlpha(1f);
                // The -16 dp horizontal offset is converted to pixels for the screen density (at
                // density 2 it becomes -32 px); the vertical offset of 20 is raw pixels.
                mChangeAddressPopwindow.showAsDropDown(write_ssq, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -16, getResources().getDisplayMetrics())), 20);
            }
        });
        // 状态为1或2时，更改提交按钮，把输入框设置为不可点击
        if (checkState == 1 || checkState == 2) {
            // With the listeners removed the three pickers stop responding too. The submit button
            // still works, and because 1 and 2 are not submit states it opens MainActivity.
            submit.setText("关闭");
            write_sk_name.setEnabled(false);
            write_sk_id.setEnabled(false);
            write_bank_number.setEnabled(false);
            write_sk_phone.setEnabled(false);
            layout_bank_site.setOnClickListener(null);
            layout_bank_type2.setOnClickListener(null);
            layout_bank_type.setOnClickListener(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a refused permission is asked for again each time the screen
        // returns; the SDK check limits the runtime request to API 23 and above.
        if (ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(
                    UserInfoActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    0);
        }
    }

    // 权限请求结果的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] pPermissions, int[] pGrantResults) {
        super.onRequestPermissionsResult(requestCode, pPermissions, pGrantResults);
        // Request code 0 matches onResume, and only the first result is read because a single
        // permission is requested.
        if (requestCode == 0 && pGrantResults.length > 0 && pGrantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "相机未获得授权！", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(String province, final String city, final String district, int provincId, int cityId) {
        Log.d("zanZQ", "onClick: " + cityId + ",,,," + provincId);
        // Zero ids from the popup do not overwrite earlier ones, so a previous selection or the
        // saved record's ids survive.
        if (cityId != 0) {
            this.cityId = cityId;
        }
        if (provincId != 0) {
            this.provinceId = provincId;
        }
        // Names are trimmed and joined with no separator for display, e.g. "广东省", "深圳市" and "南山区"
        // show as "广东省深圳市南山区".
        this.cityName = city.trim();
        this.province = province.trim();
        write_ssq.setText(this.province + this.cityName + district.trim());
    }

    @Override
    public void ISumBankInfoView(BlankBean blankBean) {
        // Names are added in the same order as data, so wheel index i maps back to data.get(i)
        // when the choice is confirmed.
        data = blankBean.getData();
        ArrayList<String> list = new ArrayList();
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).getBankname().trim());
        }
        // createPw rebuilds the popup and replaces wvCitys, so it has to run before the adapter is
        // set on the line below.
        createPw();
        wvCitys.setViewAdapter(new AddressTextAdapter(UserInfoActivity.this, list, 0));
        backgroundAlpha(0.7f);
        // Shown at the bottom of the window; write_ssq only supplies the window token.
        pw.showAtLocation(write_ssq, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void IBranchBankInfoView(BranchBankBean branchBankBean) {
    }

    @Override
    public void ISubmitInfoBack(String json) {
        String message;
        Log.d("zanZQ", "ISubmitInfoBack: " + json);
        // The overlay is cleared before parsing, so every outcome, including a parse failure,
        // restores the screen.
        tip_ddsq.setVisibility(View.GONE);
        backgroundAlpha(1f);
        try {
            if (json == null || json.equals("")) {
                Toast.makeText(UserInfoActivity.this, "信息提交失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // The reply is read as JSON with nResul, sMessage and a URL-encoded Data string that
            // is itself JSON holding status and message; a missing key throws JSONException and
            // shows the generic failure toast.
            JSONObject jsonObject = new JSONObject(json);
            int nResul = jsonObject.getInt("nResul");
            String sMessage = jsonObject.getString("sMessage");
            if (nResul == 1) {
                // Starts at "-1" so that a decoding failure falls through to the else branch and
                // shows an empty message.
                String Data = "-1";
                try {
                    String s = URLDecoder.decode(jsonObject.getString("Data"), "utf-8");
                    JSONObject jsonObject1 = new JSONObject(s);
                    Data = jsonObject1.getString("status");
                    message = jsonObject1.getString("message");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    message = "";
                }
                // Only status "0" counts as success; the screen then opens RealNameActivity with
                // the login data and image list and closes itself.
                if (Data.equals("0")) {
                    Toast.makeText(UserInfoActivity.this, sMessage, Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(UserInfoActivity.this, RealNameActivity.class).putExtra("loginInfo", loginInfoBean).putExtra("list", list));
                    finish();
                } else {
                    Toast.makeText(UserInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            } else {
                // The server's null-reference text is replaced with a validation-failed message
                // before it is shown.
                if (sMessage.equals("未将对象引用设置到对象的实例。")) {
                    sMessage = "信息验证不通过";
                }
                Toast.makeText(UserInfoActivity.this, sMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(UserInfoActivity.this, "信息提交失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void IUserInfoView(LoginInfoBean loginInfoBean) {
        // Ignored unless nResul is 1; otherwise it replaces loginInfoBean and checkState, which
        // the submit button reads later.
        if (loginInfoBean != null && loginInfoBean.getNResul() == 1) {
            try {
                this.loginInfoBean = loginInfoBean;
                checkState = loginInfoBean.getUserData().getMerchant().getCheckState();
                LoginInfoBean.UserData.BankInfoBean bankInfoBean = loginInfoBean.getUserData().getBankInfo();
                // Either early return leaves the form empty when no bank info or bank name is
                // saved.
                if (bankInfoBean == null) {
                    return;
                }
                String bankName = bankInfoBean.getBankName();
                if (bankName == null || bankName.trim().equals("")) {
                    return;
                } else {
                    LoginInfoBean.UserData.MerchantBean merchant = loginInfoBean.getUserData().getMerchant();
                    // Set from BigBankCode first, then replaced by BANK_CODE below if the branch
                    // record loads. Any exception in this block is caught at the end, keeping the
                    // fields set before it.
                    bankcode = bankInfoBean.getBigBankCode();
                    write_sk_name.setText(merchant.getName());
                    String reserveNumber = merchant.getReserveNumber();
                    if (reserveNumber == null) {
                        reserveNumber = "";
                    }
                    write_sk_phone.setText(reserveNumber);
                    write_sk_id.setText(merchant.getIDCardNo());
                    write_bank_number.setText(bankInfoBean.getCardNo());
                    LoginInfoBean.UserData.BankStlnoBean bankStlno = loginInfoBean.getUserData().getBank_stlno();
                    OPEN_STLNO = bankStlno.getOPEN_STLNO();
                    write_bank_type.setText(bankStlno.getBANK());
                    bankcode = bankStlno.getBANK_CODE();
                    Log.d("zanZQ", "IUserInfoView: " + bankcode);
                    // Ids are stored as numeric strings, e.g. " 12 " parses to 12; a non-numeric
                    // value throws NumberFormatException and is caught below.
                    cityId = Integer.valueOf(merchant.getCity().trim());
                    provinceId = Integer.valueOf(merchant.getProvince().trim());
                    cityName = bankStlno.getCITY().trim();
                    province = bankStlno.getPROV();
                    // The address label is province plus city without a district; onActivityResult
                    // later reuses fhname for the branch name.
                    fhname = bankStlno.getPROV().trim() + bankStlno.getCITY().trim();
                    write_ssq.setText(fhname);
                    write_psw_two.setText(bankStlno.getBANK_NAME());
                    ArrayList<String> imagelistUrl = loginInfoBean.getUserData().getImagelistUrl();
                    if (imagelistUrl != null) {
                        // An empty or null list from the server keeps the current image list.
                        if (imagelistUrl.size() > 0) {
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

    /**
     * Feeds a list of strings to a WheelView; each row is inflated from item_birth_year with its
     * text placed in the country_name view.
     */
    private class AddressTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> list;

        protected AddressTextAdapter(Context context, ArrayList<String> list, int currentItem) {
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
            // Appending "" turns a null entry into the text "null" instead of throwing.
            return list.get(index) + "";
        }
    }

    /**
     * Reuses the three-wheel address layout and hides the province and area wheels, so only the
     * middle wheel shows bank names.
     */
    private void createPw() {
        View view = LayoutInflater.from(UserInfoActivity.this).inflate(MResource.getIdByName(UserInfoActivity.this, "layout", "edit_changeaddress_pop_layout"), null);
        WheelView wvProvince = (WheelView) view.findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "wv_address_province"));
        wvCitys = (WheelView) view.findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "wv_address_city"));
        wvCitys.setWheelBackground(MResource.getIdByName(UserInfoActivity.this, "color", "colorWhite"));
        WheelView wvArea = (WheelView) view.findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "wv_address_area"));
        TextView btnSure = (TextView) view.findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "btn_myinfo_sure"));
        TextView btnCancel = (TextView) view.findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "btn_myinfo_cancel"));
        wvProvince.setVisibility(View.GONE);
        wvArea.setVisibility(View.GONE);
        // Full-screen and focusable; the background drawable together with setOutsideTouchable
        // lets a touch outside close it.
        pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        // Restores the alpha that ISumBankInfoView dimmed to 0.7 before showing the popup.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the wheel position back into data and sets bankcode at once, so the branch
                // picker can open next.
                bankData = data.get(wvCitys.getCurrentItem());
                write_bank_type.setText(bankData.getBankname());
                bankcode = bankData.getBankcode();
                pw.dismiss();
            }
        });
    }

    private void createPw2(final List<BranchBankBean> list) {
        View view = LayoutInflater.from(UserInfoActivity.this).inflate(MResource.getIdByName(UserInfoActivity.this, "layout", "edit_changeaddress_pop_layout"), null);
        WheelView wvProvince = (WheelView) view.findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "wv_address_province"));
        wvCitys2 = (WheelView) view.findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "wv_address_city"));
        wvCitys2.setWheelBackground(MResource.getIdByName(UserInfoActivity.this, "color", "colorWhite"));
        WheelView wvArea = (WheelView) view.findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "wv_address_area"));
        TextView btnSure = (TextView) view.findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "btn_myinfo_sure"));
        TextView btnCancel = (TextView) view.findViewById(MResource.getIdByName(UserInfoActivity.this, "id", "btn_myinfo_cancel"));
        wvProvince.setVisibility(View.GONE);
        wvArea.setVisibility(View.GONE);
        pw2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pw2.setOutsideTouchable(true);
        pw2.setBackgroundDrawable(new BitmapDrawable());
        pw2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw2.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * @param view 返回键
     */
    public void image_return(View view) {
        finish();
    }

    /**
     * Sets the alpha of the whole activity window: 0.7 while the overlay or bank popup is showing,
     * 1 to restore it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the branch picker. A return with no data leaves the previous branch, and
        // otherwise the branch name is shown while OPEN_STLNO is stored for submit.
        if (requestCode == 1) {
            if (data != null) {
                fhname = data.getStringExtra("name");
                String sTRSP_ID = data.getStringExtra("OPEN_STLNO");
                write_psw_two.setText(fhname);
                OPEN_STLNO = sTRSP_ID;
            }
        }
    }
}
