/*
 * Drives a real-name verification screen: it fills identity and bank fields from the starting
 * intent and the global login data, lets the user choose a bank, an account-opening region and a
 * branch, then checks the inputs and submits them through the presenter. obtainRootView inflates
 * the layout, binds the views and loads data; setPresenter must be called first because initData
 * calls mPresenter. The presenter answers through getBankInfoSuccess, getUserInfoSuccess and
 * commitInfoSuccess. The branch choice comes back through onActivityResult, and the region choice
 * through the address-picker callback. WholeConfig.mLoginBean is both read and replaced here, so
 * other screens see the merchant data fetched by this view.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivolix.huixinfu.DialogUtils;
import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.activity.OfflineFaceLivenessActivity;
import com.brivolix.huixinfu.activity.ZhActivity;
import com.brivolix.huixinfu.adapter.BankInfoAdapter;
import com.brivolix.huixinfu.bean.BankInfo;
import com.brivolix.huixinfu.bean.RealInfoOnBean1;
import com.brivolix.huixinfu.bean.RealNeedBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.RealNameTxtContract;
import com.brivolix.huixinfu.mvp.presenter.RealNameTxtPresenter;
import com.brivolix.huixinfu.myview.ChangeAddressPopwindow;
import com.brivolix.huixinfu.myview.kankan.wheel.widget.WheelView;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

/**
 * Handles both its own view clicks and the region picker's callback, so it has two onClick methods
 * with different signatures.
 */
public class RealNameTxtView extends BaseView implements RealNameTxtContract.View, View.OnClickListener, ChangeAddressPopwindow.OnAddressCListener {
    private View mView;
    private LayoutInflater mInflater;
    private RealNameTxtPresenter mPresenter;

    private TextView mNameTxt;
    private TextView mCardNo;
    private TextView mCardAdress;
    private TextView mBankTxt;
    private TextView mBankNoTxt;
    private EditText mPhoneTxt;
    private TextView mBankAdress;
    private TextView mBankTwo;
    private RelativeLayout mBankAdressLayout;
    private RelativeLayout mBankTwoLayout;
    private Button mBtn;
    private RelativeLayout mYhLayout;
    private Dialog mDialog;

    /**
     * Set to "1" only in type 2 mode; commit is reached only from that mode, so the submitted flag
     * is "1".
     */
    private String isLastStep;
    private String mFontPath;
    private RealNeedBean mNeedBean;
    /**
     * Taken from the intent extra "type": 2 is the editable mode whose button submits, 1 is a
     * read-only mode whose button closes the screen, and any other value leaves the button doing
     * nothing.
     */
    private int mType;
    /**
     * Defaults to true when the extra is absent; it is only passed on to the liveness activity.
     */
    private boolean mIsNet;
    //地区id
    private int mProvinceId;
    /**
     * Zero means no region has been set, either from the merchant record or from the picker;
     * commit refuses to submit in that case.
     */
    private int mCityId;
    //用户信息中省市名称
    private String mProvince = "";
    private String mCityName;
    //开户支行
    private String mKaiHuZhiHang = "", mOpenStlno, mBankCode;
    //审核状态
    private int mCheckState;
    /**
     * A value of zero or below makes initData fetch the user info, which then fills this from the
     * merchant record.
     */
    private int mId;

    /**
     * Replaced each time createPw builds a new bank popup.
     */
    private WheelView mWheelBank;
    private ArrayList<BankInfo.Bank> mBankList;
    private PopupWindow mBankPop;
    /**
     * The chosen bank, taken either from a name match in mode 1 or from the wheel's confirm
     * button; its code feeds the branch lookup.
     */
    private BankInfo.Bank mBankData;

    public RealNameTxtView(Context activity) {
        // mContext is set by BaseView; the inflater built from it is reused for the root layout,
        // the bank popup and the dialog.
        super(activity);
        mInflater = LayoutInflater.from(mContext);
    }

    public void setPresenter(RealNameTxtPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // Layout and view ids are looked up by resource name through MResource at runtime; the
        // root is inflated with no parent.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_realtxt"), null);
        // initView must run before initData because initData writes into the views that initView
        // finds.
        initView();
        initData();
        return mView;
    }

    private void initView() {
        // Each id looked up here is resolved again by name in onClick to decide which handler to
        // run.
        mYhLayout = (RelativeLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "yh_layout"));
        mBtn = (Button) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "btn"));
        mNameTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "name"));

        mCardNo = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "card_no"));

        mCardAdress = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "card_adress"));

        mBankTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_txt"));

        mBankNoTxt = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_no"));

        mPhoneTxt = (EditText) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "phone"));

        mBankAdress = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_adress_txt"));
        mBankTwo = (TextView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_two_txt"));

        mBankAdressLayout = (RelativeLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_adress_layout"));
        mBankTwoLayout = (RelativeLayout) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "bank_two_layout"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "btn"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "bank_adress_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "bank_two_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "yh_layout"), this);
    }

    private void initData() {
        // mContext must be an Activity, because all four extras are read from its intent through
        // this cast.
        mNeedBean = (RealNeedBean) ((Activity) mContext).getIntent().getSerializableExtra("data");
        mType = ((Activity) mContext).getIntent().getIntExtra("type", 0);
        mFontPath = ((Activity) mContext).getIntent().getStringExtra("Path");
        mIsNet = ((Activity) mContext).getIntent().getBooleanExtra("mIsNet", true);
        // The merchant record supplies the check state, the reserved phone, the numeric region ids
        // and the merchant ID; the settlement record supplies the bank code, account number,
        // region names and branch name.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
            if (WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                LoginInfoBean.UserData.MerchantBean merchant = WholeConfig.mLoginBean.getUserData().getMerchant();
                mCheckState = merchant.getCheckState();
                if (!TextUtils.isEmpty(merchant.getReserveNumber())) {
                    mPhoneTxt.setText(merchant.getReserveNumber().trim());
                }
                if (!TextUtils.isEmpty(merchant.getCity())) {
                    // The stored city and province must be decimal strings; Integer.valueOf throws
                    // NumberFormatException otherwise, and initData stops there.
                    mCityId = Integer.valueOf(merchant.getCity().trim());
                }
                if (!TextUtils.isEmpty(merchant.getProvince())) {
                    mProvinceId = Integer.valueOf(merchant.getProvince().trim());
                }
                mId = merchant.getID();
            }
            if (WholeConfig.mLoginBean.getUserData().getBank_stlno() != null) {
                LoginInfoBean.UserData.BankStlnoBean bank_stlno = WholeConfig.mLoginBean.getUserData().getBank_stlno();
                if (!TextUtils.isEmpty(bank_stlno.getBANK_CODE())) {
                    mBankCode = bank_stlno.getBANK_CODE();
                }
                if (!TextUtils.isEmpty(bank_stlno.getOPEN_STLNO())) {
                    mOpenStlno = bank_stlno.getOPEN_STLNO();
                }
                // The region label is built as province followed by city, so PROV "A" and CITY "B"
                // show "AB"; with only a city it is just the city name.
                if (!TextUtils.isEmpty(bank_stlno.getPROV())) {
                    mProvince = bank_stlno.getPROV().trim();
                    mKaiHuZhiHang = bank_stlno.getPROV().trim();
                }
                if (!TextUtils.isEmpty(bank_stlno.getCITY())) {
                    mCityName = bank_stlno.getCITY().trim();
                    mKaiHuZhiHang += bank_stlno.getCITY().trim();
                }
                // This text is what commit checks as the account-opening address, even when both
                // names were missing and the label is empty.
                mBankAdress.setText(mKaiHuZhiHang);
                if (!TextUtils.isEmpty(bank_stlno.getBANK_NAME())) {
                    mBankTwo.setText(bank_stlno.getBANK_NAME().trim());
                }
            }
        }
        // With no merchant ID, the merchant number comes from the login data or, failing that,
        // from the "mchtNo" entry in the "main" preferences; if it is still empty, no fetch is
        // made.
        if (mId <= 0) {
            LoginInfoBean.UserData user = WholeConfig.mLoginBean != null ? WholeConfig.mLoginBean.getUserData() : null;
            String mechantNo;
            if (user == null || user.getMerchant() == null || TextUtils.isEmpty
                    (user.getMerchant().getMerchantNo())) {
                SharedPreferences pref = mContext.getSharedPreferences("main", Context.MODE_PRIVATE);
                if (pref != null) {
                    String merchant_no = pref.getString("mchtNo", "");
                    if (TextUtils.isEmpty(merchant_no)) {
                        merchant_no = "";
                    }
                    mechantNo = merchant_no;
                } else {
                    mechantNo = "";
                }
            } else {
                mechantNo = user.getMerchant().getMerchantNo();
            }
            if (!TextUtils.isEmpty(mechantNo)) {
                // The reply arrives in getUserInfoSuccess, which replaces the global login bean
                // and sets mId.
                mPresenter.getUserInfo(mechantNo);
            }
        }

        // Editable mode: the identity and card fields come from the RealNeedBean passed in the
        // intent, not from the login data.
        if (mType == 2) {
            mBtn.setText("提交");
            isLastStep = "1";
            if (mNeedBean != null) {
                if (!TextUtils.isEmpty(mNeedBean.getIdName())) {
                    mNameTxt.setText(mNeedBean.getIdName());
                }
                if (!TextUtils.isEmpty(mNeedBean.getIdNo())) {
                    mCardNo.setText(mNeedBean.getIdNo());
                }
                if (!TextUtils.isEmpty(mNeedBean.getIdAdress())) {
                    mCardAdress.setText(mNeedBean.getIdAdress());
                }
                if (!TextUtils.isEmpty(mNeedBean.getCardName())) {
                    mBankTxt.setText(mNeedBean.getCardName());
                }
                if (!TextUtils.isEmpty(mNeedBean.getCardNo())) {
                    // Spaces are removed so that "6222 0000 1111 2222" becomes a 16-character
                    // number, which is what commit's length check counts.
                    mBankNoTxt.setText(mNeedBean.getCardNo().replaceAll(" ", "").trim());
                }
            }
        } else if (mType == 1) {
            // Read-only mode disables the bank, branch and region pickers and the phone field, and
            // fills the name, ID, address, bank and card fields from the login data.
            mBtn.setText("关闭");
            mBankTwoLayout.setEnabled(false);
            mBankTwoLayout.setClickable(false);
            mYhLayout.setEnabled(false);
            mYhLayout.setClickable(false);
            mBankAdressLayout.setEnabled(false);
            mBankAdressLayout.setClickable(false);
            mPhoneTxt.setEnabled(false);
            mPhoneTxt.setClickable(false);
            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
                if (WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                    LoginInfoBean.UserData.MerchantBean merchant = WholeConfig.mLoginBean.getUserData().getMerchant();
                    if (!TextUtils.isEmpty(merchant.getName())) {
                        mNameTxt.setText(merchant.getName());
                    }
                    if (!TextUtils.isEmpty(merchant.getIDCardNo())) {
                        mCardNo.setText(merchant.getIDCardNo());
                    }
                    if (!TextUtils.isEmpty(merchant.getDetailAddress())) {
                        mCardAdress.setText(merchant.getDetailAddress());
                    }
                }
                if (WholeConfig.mLoginBean.getUserData().getBank_stlno() != null) {
                    LoginInfoBean.UserData.BankStlnoBean bank_stlno = WholeConfig.mLoginBean.getUserData().getBank_stlno();
                    if (!TextUtils.isEmpty(bank_stlno.getBANK())) {
                        mBankTxt.setText(bank_stlno.getBANK());
                    }
                }
                if (WholeConfig.mLoginBean.getUserData().getBankInfo() != null) {
                    LoginInfoBean.UserData.BankInfoBean bankInfo = WholeConfig.mLoginBean.getUserData().getBankInfo();
                    if (!TextUtils.isEmpty(bankInfo.getCardNo())) {
                        mBankNoTxt.setText(bankInfo.getCardNo());
                    }
                }
            }
        }
        // Always requests the bank list in mode 1, so the callback quietly matches the displayed
        // bank name to a list entry instead of opening the picker.
        mPresenter.getBankInfo(1);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both of the first two results must be granted; a shorter array or any denial shows the
        // permission toast instead.
        if (requestCode == 7) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                stepRz();
            } else {
                showToast("需要存储和相机权限");
            }
        }
    }

    private void stepRz() {
        // Requires mNeedBean to be non-null; the copy keeps the images, name, address, ID,
        // validity, issuing place and card fields but passes null for the second and third values.
        RealNeedBean needBean = new RealNeedBean(mNeedBean.getmImagName(), null, null,
                mNeedBean.getIdName(), mNeedBean.getIdAdress(), mNeedBean.getIdNo(), mNeedBean.getIdTime(),
                mNeedBean.getIdBanLiPlace(), mNeedBean.getCardName(), mNeedBean.getCardNo());
        Intent intent = new Intent(mContext, OfflineFaceLivenessActivity.class);
        intent.putExtra("Path", mFontPath);
        intent.putExtra("mIsNet", mIsNet);
        intent.putExtra("data", needBean);
        mContext.startActivity(intent);
    }

    //开户地址
    private void bankAdressClick() {
        // A new picker is built on each click and preset to the current province and city names;
        // the choice returns through onClick(String, String, String, int, int).
        ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(mContext);
        mChangeAddressPopwindow.setAddress(mProvince, mCityName, "");
        mChangeAddressPopwindow.setOutsideTouchable(true);
        mChangeAddressPopwindow.setAddresskListener(this);
        mChangeAddressPopwindow.setBackgroundDrawable(new BitmapDrawable());
        mChangeAddressPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(mContext, 1f);
            }
        });
        // Alpha is set to 1 both here and on dismiss, so this popup leaves the screen undimmed,
        // unlike the bank popup.
        CommonUtils.backgroundAlpha(mContext, 1f);
        // Shown under the ID address field, shifted 16dp left and 20 pixels down.
        mChangeAddressPopwindow.showAsDropDown(mCardAdress,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -16, mContext.getResources().getDisplayMetrics()), 20);
    }

    public void zhiHangClic() {
        // Refreshes the bank code from the chosen bank; without a chosen bank, the code loaded
        // from the settlement record is used.
        if (mBankData != null) {
            mBankCode = mBankData.getBankcode();
        }
        // Opening the branch list needs a bank name, a bank code and a city name; with a bank but
        // no city the user is asked for the address, and otherwise for the bank.
        if (!TextUtils.isEmpty(mBankTxt.getText().toString()) && !TextUtils.isEmpty(mBankCode)
                && !TextUtils.isEmpty(mCityName)) {
            Intent intent = new Intent(mContext, ZhActivity.class);
            intent.putExtra("BankCode", mBankCode);
            intent.putExtra("CityName", mCityName);
            // The result comes back in onActivityResult under request code 1.
            intent.putExtra("AeeaName", "");
            ((Activity) mContext).startActivityForResult(intent, 1);
        } else if (!TextUtils.isEmpty(mBankTxt.getText().toString()) && !TextUtils.isEmpty(mBankCode)) {
            if (mCityName == null || mCityName.equals("")) {
                showToast("请选择开户地址");
            }
        } else {
            showToast("请选择所属银行");
        }
    }

    @Override
    public void getBankInfoSuccess(ArrayList<BankInfo.Bank> bankList, int mType) {
        mBankList = bankList;
        if (mType == 1) {
            if (bankList != null && bankList.size() > 0) {
                // Matching only runs when an intent bean exists and a bank name is shown; an entry
                // matches if its name contains the shown text, and the last match in the list
                // wins.
                if (mNeedBean != null && !TextUtils.isEmpty(mBankTxt.getText().toString())) {
                    for (int i = 0; i < mBankList.size(); i++) {
                        if (mBankList.get(i) != null && !TextUtils.isEmpty(mBankList.get(i).getBankname())) {
                            if (mBankList.get(i).getBankname().contains(mBankTxt.getText().toString())) {
                                mBankData = mBankList.get(i);
                            }
                        }
                    }
                }
            }
        } else {
            // Any exception while building the list or the popup, such as a null bank name, is
            // printed, and no picker is shown.
            try {
                if (mType == 2 && bankList != null && bankList.size() > 0) {
                    ArrayList<String> banks = new ArrayList<>();
                    for (int i = 0; i < mBankList.size(); i++) {
                        banks.add(mBankList.get(i).getBankname().trim());
                    }
                    // createPw must run before setViewAdapter because it creates mWheelBank; the
                    // screen is dimmed to 0.7 until the popup is dismissed.
                    createPw();
                    mWheelBank.setViewAdapter(new BankInfoAdapter(mContext, banks, 0));
                    CommonUtils.backgroundAlpha(mContext, 0.7f);
                    mBankPop.showAtLocation(mBankAdress, Gravity.BOTTOM, 0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void createPw() {
        // Reuses the three-wheel address layout but hides the province and area wheels, so only
        // the middle wheel lists banks; the popup fills the screen and takes focus.
        View view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "edit_changeaddress_pop_layout"), null);
        WheelView wvProvince = (WheelView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "wv_address_province"));
        mWheelBank = (WheelView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "wv_address_city"));
        mWheelBank.setWheelBackground(MResource.getIdByName(mContext, "color", "colorWhite"));
        WheelView wvArea = (WheelView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "wv_address_area"));
        TextView sureBtn = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "btn_myinfo_sure"));
        TextView cancelBtn = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "btn_myinfo_cancel"));
        wvProvince.setVisibility(View.GONE);
        wvArea.setVisibility(View.GONE);
        mBankPop = new PopupWindow(view, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT,
                true);
        mBankPop.setOutsideTouchable(true);
        mBankPop.setBackgroundDrawable(new BitmapDrawable());
        mBankPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(mContext, 1f);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBankPop.dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBankList != null) {
                    // The wheel index maps straight onto mBankList, because the name list was
                    // built from it in the same order.
                    mBankData = mBankList.get(mWheelBank.getCurrentItem());
                    if (mBankData != null) {
                        if (!TextUtils.isEmpty(mBankData.getBankname())) {
                            mBankTxt.setText(mBankData.getBankname());
                        }
                        // The bank code is stored even when the bank name is empty and the shown
                        // text stays unchanged.
                        mBankCode = mBankData.getBankcode();
                    }
                }
                mBankPop.dismiss();
            }
        });
    }

    @Override
    public void commitInfoSuccess() {
        // Shows a one-button confirmation dialog; leaving the screen happens only when that button
        // is pressed.
        showDialog();
    }

    private void showDialog() {
        View view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "dialog_login_notice"), null);
        TextView sure = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "sure"));
        TextView cancel = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "cancle"));
        TextView content = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "cotent"));
        TextView title = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "title"));
        title.setText("提示");
        title.setTextColor(Color.parseColor("#333333"));
        content.setText("实名认证提交成功");
        cancel.setVisibility(View.GONE);
        sure.setText("确认");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
                // Marks the user as logged in, opens MainActivity with type 4 and closes this
                // screen.
                WholeConfig.mIsLoginIn = true;
                mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("type", 4));
                ((Activity) mContext).finish();
            }
        });
        mDialog = DialogUtils.showDialogNoTitle(mContext, view, false, false);
    }

    @Override
    public void getUserInfoSuccess(LoginInfoBean mLoginBean) {
        // Only mId is updated from the new data; the fields filled earlier in initData are not
        // refreshed.
        WholeConfig.mLoginBean = mLoginBean;
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
            if (WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                mId = WholeConfig.mLoginBean.getUserData().getMerchant().getID();
            }
        }
    }

    private void commit() {
        // Checks run in screen order and stop at the first failure with a toast; for example, a
        // 17-character ID number fails here before the bank fields are looked at.
        String bankName = mNameTxt.getText().toString();
        // Holds the text of mNameTxt; it is sent as the account holder in the bank record and as
        // both name fields of the merchant record.
        if (bankName == null || bankName.equals("")) {
            showToast("收款人姓名不能为空");
            return;
        }
        String cardNo = mCardNo.getText().toString().trim();
        // The ID number must be exactly 18 characters after trimming; the phone number below is
        // not trimmed and must be exactly 11 characters.
        if (cardNo == null || cardNo.equals("") || cardNo.length() != 18) {
            showToast("收款人身份证不正确");
            return;
        }
        String cardAddress = mCardAdress.getText().toString();
        if (cardAddress == null || cardAddress.equals("")) {
            showToast("详细地址不能为空");
            return;
        }
        String bankTxt = mBankTxt.getText().toString();
        if (bankTxt == null || bankTxt.equals("")) {
            showToast("请选择所属银行");
            return;
        }
        String bankNo = mBankNoTxt.getText().toString();
        if (bankNo == null || bankNo.equals("")) {
            showToast("银行卡号不能为空");
            return;
        }
        if (bankNo.length() < 16) {
            showToast("银行卡号最少为16位");
            return;
        }
        String phone = mPhoneTxt.getText().toString();
        if (phone == null || phone.equals("") || phone.length() != 11) {
            showToast("预留手机不正确");
            return;
        }
        // Reads the region label, while txt reads the branch name; both must be non-empty.
        String bankTwo = mBankAdress.getText().toString();
        if (bankTwo == null || bankTwo.equals("")) {
            showToast("请选择开户地址");
            return;
        }
        String txt = mBankTwo.getText().toString();
        if (txt == null || txt.equals("")) {
            showToast("请选择所属支行");
            return;
        }
        //审核状态 4黑名单
        if (mCheckState == 4) {
            showToast("该用户是黑名单用户，请联系客服");
            mContext.startActivity(new Intent(mContext, MainActivity.class));
            return;
        }
        // Only check states 0, 3 and 5 submit; any other state passes every check and then does
        // nothing.
        if (mCheckState == 0 || mCheckState == 3 || mCheckState == 5) {
            // The region ids must have come from the merchant record or the picker; a label alone
            // is not enough.
            if (mCityId == 0 || mProvinceId == 0) {
                showToast("请重新选择开户地址");
                return;
            }
            RealInfoOnBean1.BankInfo bankInfo = new RealInfoOnBean1.BankInfo(txt, mBankCode, mOpenStlno, bankNo, "" + mCityId,
                    bankName, "" + mProvinceId, "1");
            RealInfoOnBean1.MerchantInfo info = new RealInfoOnBean1.MerchantInfo("" + mCityId, cardAddress, "",
                    cardNo, bankName, bankName, phone, "", "" + mProvinceId, "0", "" + mId);

            // Defaults to an empty list when the intent bean or its images are missing.
            ArrayList imageList = new ArrayList<>();
            if (mNeedBean != null) {
                if (mNeedBean.getmImagName() != null) {
                    imageList = mNeedBean.getmImagName();
                }
            }
            // The token is the MD5 of the same constant sent as the bean's first value, followed
            // by the timestamp; for a timestamp of 123 it hashes "1046123".
            long bnstime = EncryptionHelper.getDate();
            String token = EncryptionHelper.md5("1046" + bnstime);
            RealInfoOnBean1 bean = new RealInfoOnBean1("1046", token, bnstime, bankInfo, info, imageList, "" + isLastStep);
            mPresenter.commitInfo(bean);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the branch lookup started in zhiHangClic; the result code is not
        // checked, so any returned intent is applied.
        if (requestCode == 1) {
            if (data != null) {
                // The field that held the region label now holds the chosen branch name, and
                // OPEN_STLNO becomes the account number that gets submitted.
                mKaiHuZhiHang = data.getStringExtra("name");
                String open_stlno = data.getStringExtra("OPEN_STLNO");
                mBankTwo.setText(mKaiHuZhiHang);
                mOpenStlno = open_stlno;
            }
        }
    }

    //开户银行
    private void bankClick() {
        // Fetches the list again in mode 2 on every click, so the picker is always built from a
        // fresh reply.
        mPresenter.getBankInfo(2);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are resolved by name on every click and compared with the clicked view's id.
        if (id == MResource.getIdByName(mContext, "id", "bank_adress_layout")) {//开户地址
            bankAdressClick();
        } else if (id == MResource.getIdByName(mContext, "id", "bank_two_layout")) {//支行
            zhiHangClic();
        } else if (id == MResource.getIdByName(mContext, "id", "btn")) {//按钮
            // Type 1 closes the screen and type 2 submits; other types ignore the button.
            if (mType == 1) {
                ((Activity) mContext).finish();
            } else if (mType == 2) {
                commit();
            }
        } else if (id == MResource.getIdByName(mContext, "id", "yh_layout")) {//开户银行
            bankClick();
        }
    }

    @Override
    public void onClick(String province, String city, String area, int pid, int cid) {
        //地址
        if (cid != 0) {
            mCityId = cid;
        }
        if (pid != 0) {
            mProvinceId = pid;
        }
        mCityName = city.trim();
        mProvince = province.trim();
        // The label joins province, city and area with no separator, for example "P", "C" and ""
        // give "PC".
        mBankAdress.setText(mProvince + mCityName + area.trim());
    }
}
