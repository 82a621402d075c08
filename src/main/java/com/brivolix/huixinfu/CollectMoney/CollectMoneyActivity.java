/*
 * A keypad screen for typing a payment amount, kept only as text in mMyMoney with a "¥ " prefix.
 * The "type" intent extra picks the scan or quick layout and later the next screen. Each key press
 * re-reads the shown text, strips the prefix, then deletes, adds a decimal point, appends a digit
 * within limits, or confirms. Confirming checks the network, the shared login bean, its state, the
 * verification state and a minimum of 10. It then opens GalleryActivity or SelectPayTypeActivity
 * with the amount and merchant details.
 */
package com.brivolix.huixinfu.CollectMoney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivolix.huixinfu.BaseActivity;
import com.brivolix.huixinfu.BaseFragment;
import com.brivolix.huixinfu.New.SelectPayTypeActivity;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.ShareActivity;
import com.brivolix.huixinfu.activity.MyBillActivity;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.home.view.GalleryActivity;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.Is;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.NetUtil;
import com.brivolix.huixinfu.utils.RegexUtils;
import com.brivolix.huixinfu.utils.ReplaceTools;

import java.text.ParseException;

public class CollectMoneyActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private TextView mMyMoney;
    /**
     * The confirmed amount, parsed from the text only when the user confirms.
     */
    private Double valueOf;
    /**
     * Minimum amount; messages print it cast to int, so the toast reads "最低交易金额为10元".
     */
    private double minmoney = 10.00;
    private TextView title;
    private String stringExtra;
    /**
     * Static and shared, refreshed from BaseFragment.bean each time initView runs.
     */
    public static LoginInfoBean bean;
    private TextView tv_name;
    private ImageView iv_icon;
    private LinearLayout layout_kj,layout_sm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(MResource.getIdByName(this, "layout", "activity_collect_money"));
        // initView must run first because initData reads tv_name, both layouts and bean, which
        // initView assigns.
        initView();
        initData();
    }

    private void initData() {
        // The caller must supply this extra: it is compared with resource strings here and again
        // on confirm.
        stringExtra = getIntent().getStringExtra("type");
        if (bean != null) {
            tv_name.setText(bean.getUserData().getMerchant().getName());
        }
        // Only the home_two_sm value shows the scan layout; every other value falls to the quick
        // layout.
        if (stringExtra.equals(getResources().getString(MResource.getIdByName(mContext, "string", "home_two_sm")))) {
            layout_kj.setVisibility(View.GONE);
            layout_sm.setVisibility(View.VISIBLE);
            title.setText("扫码收款");
        } else {
            layout_kj.setVisibility(View.VISIBLE);
            layout_sm.setVisibility(View.GONE);
            title.setText("快捷收款");
        }
    }

    private void initView() {
        // Registers num_0 through num_13 by name, so every keypad key reaches onClick.
        for (int i = 0; i < 14; i++) {
            findViewById(MResource.getIdByName(this, "num_" + i)).setOnClickListener(this);
        }
        findViewById(MResource.getIdByName(this, "id", "num_12")).setOnClickListener(this);
        findViewById(MResource.getIdByName(this, "id", "left_return")).setOnClickListener(this);
        findViewById(MResource.getIdByName(this, "id", "left_title")).setOnClickListener(this);
        mMyMoney = (TextView) findViewById(MResource.getIdByName(this, "id", "mymoney"));
        title = (TextView) findViewById(MResource.getIdByName(this, "title"));
        tv_name = (TextView) findViewById(MResource.getIdByName(this, "tv_name"));
        layout_kj = (LinearLayout) findViewById(MResource.getIdByName(this, "layout_kj"));
        layout_sm = (LinearLayout) findViewById(MResource.getIdByName(this, "layout_sm"));
        // Takes the bean from BaseFragment, so the screen shows whatever login data the fragment
        // held at that moment.
        bean = BaseFragment.bean;
    }

    @Override
    public void onClick(View v) {
        // The bill list opens when the merchant is missing or its check state is 2; any other
        // state goes to the real-name check.
        if (v.getId() == MResource.getIdByName(this, "id", "left_title")) {
            if (WholeConfig.mLoginBean == null) {
                CommonUtils.checkLogin(mContext);
            } else {
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                    CommonUtils.checkRealNanmeState(mContext);
                } else {
                    mContext.startActivity(new Intent(mContext, MyBillActivity.class));
                }
            }
        } else if (v.getId() == MResource.getIdByName(mContext, "id", "num_12") || v instanceof TextView) {
            try {
                String champion = "";
                // The delete key adds no text, so champion stays empty for it.
                if (v.getId() != MResource.getIdByName(mContext, "id", "num_12")) {
                    TextView tv = (TextView) v;
                    champion = tv.getText().toString();
                }

                // Removes the currency prefix before editing, e.g. "¥ 12.5" becomes "12.5".
                String balance = mMyMoney.getText().toString();
                if (balance.contains("¥")) {
                    balance = balance.replace("¥", "").trim();
                }
                String champion1 = "";
                // With one character or none, champion1 stays empty, so deleting the last
                // character clears the field.
                if (balance.length() > 1) {
                    champion1 = balance.substring(0, balance.length() - 1);
                }
                if ((v.getId() == MResource.getIdByName(mContext, "id", "num_12")) && Is.isNoEmpty(balance)) {
                    if (champion1.trim().isEmpty()) {
                        mMyMoney.setText("");
                    } else {
                        mMyMoney.setText("¥ " + champion1);
                    }
                } else if (getResources().getString(MResource.getIdByName(mContext, "string", "key_10")).equals(champion)) {
                    // Allows a single decimal point: "12" becomes "¥ 12.", while "12.5" is left as
                    // it is.
                    if (!balance.contains(".")) {
                        mMyMoney.setText("¥ " + balance + ".");
                    }
                } else
                    if ("确认收款".equals(champion) && Is.isNoEmpty(balance)) {
                        // An amount with nothing before the point, e.g. ".5", is rejected with the
                        // minimum-amount message.
                        if (".".equals(balance) || balance.startsWith(".")) {
                            Toast.makeText(mContext, "最低交易金额为" + (int) minmoney + "元", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A trailing point is dropped before parsing, so "15." is read as 15.
                        if (balance.endsWith(".")) {
                            balance = balance.substring(0, balance.length() - 1);
                        }
                        if (!NetUtil.isConnectionNet(mContext)) {
                            Toast.makeText(mContext, "当前无网络连接", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Without login data the screen defers to checkBean and stops.
                        if (bean == null) {
                            checkBean();
                            return;
                        }
                        // Only a result flag of 1 proceeds; any other value also goes to checkBean
                        // below.
                        if (bean.getnResul() == 1) {
                            if (bean.getUserData().getMerchant().getCheckState() != 2) {
                                ShareActivity.checkSMRZBean();
                            } else {
                                // Thousand-style money parsing; a ParseException from this try
                                // block is only printed and leaves the display unchanged.
                                valueOf = ReplaceTools.parseMoneyThousand(balance);
                                if (stringExtra.equals(getResources().getString(MResource.getIdByName(mContext, "string", "home_one_kj")))) {
                                    // The amount must be at least 10: 9.99 shows the toast, and 10
                                    // opens the next screen with type K0.
                                    if (valueOf >= minmoney) {
                                        startActivity(new Intent(mContext, GalleryActivity.class)
                                                .putExtra("type", "K0")
                                                .putExtra("money", valueOf)
                                                .putExtra("merchantNo", bean.getUserData().getMerchant().getMerchantNo())
                                                .putExtra("userName", bean.getUserData().getMerchant().getName()));
                                    } else {
                                        Toast.makeText(mContext, "最低交易金额为" + (int) minmoney + "元", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (stringExtra.equals(getResources().getString(MResource.getIdByName(mContext, "string", "home_two_sm")))) {
                                    if (valueOf >= minmoney) {
                                        // The scan path also forwards the "bean" extra it
                                        // received, as "paylist".
                                        startActivity(new Intent(mContext, SelectPayTypeActivity.class)
                                                .putExtra("type", stringExtra)
                                                .putExtra("money", valueOf)
                                                .putExtra("merchantNo", bean.getUserData().getMerchant().getMerchantNo())
                                                .putExtra("userName", bean.getUserData().getMerchant().getName())
                                                .putExtra("paylist", getIntent().getSerializableExtra("bean")));
                                    } else {
                                        Toast.makeText(mContext, "最低交易金额为" + (int) minmoney + "元", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        } else {
                            checkBean();
                        }

                    } else if (RegexUtils.isNumber(champion)) {    //是数字的话
                        if (Is.isNoEmpty(balance)) {
                            if (!balance.contains(".")) {   //不含小数点
                                if (balance.length() < 6) {
                                    champion = balance + champion;
                                } else {
                                    champion = balance;
                                }
                            } else {
                                // A text ending in a point, e.g. "12.", splits into one part, so
                                // the digit is appended to give "12.5".
                                String[] str = balance.split("\\.");
                                if (str.length == 2) {
                                    if (str[1].length() < 2) {
                                        champion = balance + champion;
                                    } else {
                                        champion = balance;
                                    }
                                } else {
                                    champion = balance + champion;
                                }
                            }
                        }
                        // With an empty balance the pressed digit starts the amount; an empty
                        // result clears the field.
                        mMyMoney.setText(!champion.isEmpty() ? "¥ " + champion : "");
                    }

            } catch (ParseException e2) {
                e2.printStackTrace();
            }
        } else if (v.getId() == MResource.getIdByName(mContext, "id", "left_return")) {
            // Closes the screen without passing any amount back.
            finish();
        }
    }
}
