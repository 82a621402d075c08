/*
 * Builds the Mine tab: the logged-in user's name and phone, plus one tappable entry per screen.
 * LABELS and SCREENS are parallel arrays: entry i shows LABELS[i] and opens SCREENS[i]. Each start
 * passes the shared login bean and, when a merchant is known, extras that some screens read. The
 * activated entry fetches its data through showActivated first. initData fills in the name and
 * phone on creation and each time the tab is shown again.
 */
package com.brivolix.huixinfu.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.UsActivity;
import com.brivolix.huixinfu.activity.BusinessCustomActivity;
import com.brivolix.huixinfu.activity.BusinessManagerActivity;
import com.brivolix.huixinfu.activity.JiHuoActivity;
import com.brivolix.huixinfu.activity.MachineBindingActivity;
import com.brivolix.huixinfu.activity.MyBillActivity;
import com.brivolix.huixinfu.activity.MyMachineActivity;
import com.brivolix.huixinfu.activity.MyRataActivity;
import com.brivolix.huixinfu.activity.PosManagerActivity;
import com.brivolix.huixinfu.bean.JiHuoOutBean;
import com.brivolix.huixinfu.bean.PosJiHuoOnBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.home.BusinessCertificationActivity;
import com.brivolix.huixinfu.home.MyMerchantsActivity;
import com.brivolix.huixinfu.home.QiaoMeiManagerRootActivity;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.MyLoadingDialog;
import com.brivolix.huixinfu.utils.OkHttps;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The "Mine" tab: the user's name and phone, and one entry for each screen of the user's own
 * account that no other screen opens.
 */
public class MineFragment extends Fragment {
    /**
     * Matched by index with SCREENS. A label added without a screen at the same index shifts every
     * later entry to the wrong screen, and a shorter SCREENS throws during the loop.
     */
    private static final String[] LABELS = {"设置", "交易费率", "商户管理", "商户入驻申请", "商户资质认证", "企业商户信息", "我的商家",
            "红包任务", "返现红包", "惠心券明细", "升级代理", "我的任务卡", "分享",
            "我的机具", "机具绑定", "已完成激活", "POS管理", "我的账单",
            "服务首页", "签到首页", "收款首页", "新手学习", "收益排行"};
    private static final Class<?>[] SCREENS = {UsActivity.class, MyRataActivity.class, BusinessManagerActivity.class, QiaoMeiManagerRootActivity.class, BusinessCertificationActivity.class, BusinessCustomActivity.class, MyMerchantsActivity.class,
            com.brivolix.huixinfu.activity.TaskRedPacketActivity.class, com.brivolix.huixinfu.activity.FanXianActivity.class,
            com.brivolix.huixinfu.activity.SignIntergralDetailActivity.class, com.brivolix.huixinfu.activity.NewUpgradeManagerActivtity.class,
            com.brivolix.huixinfu.activity.MyTaskCardActivity.class, com.brivolix.huixinfu.ShareActivity.class,
            MyMachineActivity.class, MachineBindingActivity.class, JiHuoActivity.class, PosManagerActivity.class, MyBillActivity.class,
            com.brivolix.huixinfu.activity.EarlierHomeActivity.One.class, com.brivolix.huixinfu.activity.EarlierHomeActivity.TabOne.class,
            com.brivolix.huixinfu.activity.EarlierHomeActivity.Infor.class, com.brivolix.huixinfu.New.LearnActivity.class,
            com.brivolix.huixinfu.New.RankList.RankingActivity.class};

    private TextView mName;
    private TextView mPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(MResource.getIdByName(getContext(), "layout", "fragment_mine"), container, false);
        mName = (TextView) view.findViewById(MResource.getIdByName(getContext(), "id", "mine_name"));
        mPhone = (TextView) view.findViewById(MResource.getIdByName(getContext(), "id", "mine_phone"));
        LinearLayout entries = (LinearLayout) view.findViewById(MResource.getIdByName(getContext(), "id", "mine_entries"));
        // Bounded by LABELS.length, so SCREENS must be at least as long.
        for (int i = 0; i < LABELS.length; i++) {
            // Inflated against entries for its layout params but not attached, then added by
            // addView at the end of each pass.
            TextView entry = (TextView) inflater.inflate(MResource.getIdByName(getContext(), "layout", "item_mine_entry"), entries, false);
            entry.setText(LABELS[i]);
            // Copied to a final local so each click listener keeps its own entry's screen rather
            // than the last one.
            final Class<?> screen = SCREENS[i];
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login bean is attached even when it is null.
                    Intent intent = new Intent(getContext(), screen).putExtra("loginInfo", WholeConfig.mLoginBean);
                    // Without a merchant only loginInfo is sent, so screens that read merchantNo
                    // get null.
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null) {
                        // My merchants reads merchantNo and Level (-1: members of every level); the certification
                        // screen collects the paths of its uploads in list.
                        intent.putExtra("merchantNo", WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())
                                .putExtra("Level", -1).putExtra("list", new ArrayList<String>());
                    }
                    // The comparison is by Class identity, so only the exact JiHuoActivity entry
                    // takes the fetch path.
                    if (screen == JiHuoActivity.class) {
                        showActivated(intent);
                    } else {
                        startActivity(intent);
                    }
                }
            });
            entries.addView(entry);
        }
        initData();
        return view;
    }

    /**
     * Asks the users whose machines were activated under this user (1156) and opens the activated list
     * with them as the "list" of the Bundle "bundle".
     */
    private void showActivated(final Intent intent) {
        // Without a merchant the activated entry does nothing at all, not even a message.
        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null || WholeConfig.mLoginBean.getUserData().getMerchant() == null) {
            return;
        }
        // Signed like the other requests: the md5 of the code followed by the same date value sent
        // in the body.
        long date = EncryptionHelper.getDate();
        PosJiHuoOnBean bean = new PosJiHuoOnBean("1156", EncryptionHelper.md5("1156" + date), date,
                WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo());
        // The dialog is closed first in both callbacks, so it does not stay up after a reply or a
        // failure.
        MyLoadingDialog.showLoadingDialog(getContext());
        OkHttps.post(new Gson().toJson(bean), new HttpCallback() {
            @Override
            public void onFailure(String errorMsg) {
                MyLoadingDialog.closeDialog();
                ToastUtils.showToast(getContext(), errorMsg);
            }

            @Override
            public void onSuccess(String msg) {
                MyLoadingDialog.closeDialog();
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    if (jsonObject.getInt("nResul") == 1) {
                        // Data is JSON array text turned into JiHuoOutBean objects. The TypeToken
                        // keeps the element type, which a plain class literal would lose.
                        ArrayList<JiHuoOutBean> list = new Gson().fromJson(jsonObject.getString("Data"), new TypeToken<ArrayList<JiHuoOutBean>>() {}.getType());
                        Bundle rows = new Bundle();
                        // The list travels inside a nested Bundle under "bundle" rather than
                        // directly on the intent, so the receiving screen must read it from there.
                        rows.putParcelableArrayList("list", list);
                        startActivity(intent.putExtra("bundle", rows));
                    } else {
                        // When nResul is not 1, the server's sMessage is shown and nothing opens.
                        ToastUtils.showToast(getContext(), jsonObject.getString("sMessage"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure shows the exception's own message as the toast.
                    ToastUtils.showToast(getContext(), e.getMessage());
                }
            }
        });
    }

    /** Shows the logged-in user's name and phone. */
    public void initData() {
        LoginInfoBean bean = WholeConfig.mLoginBean;
        // mName is null before onCreateView, so an early call is skipped. Missing login data
        // leaves the texts as they were.
        if (mName == null || bean == null || bean.getUserData() == null || bean.getUserData().getMerchant() == null) {
            return;
        }
        mName.setText(bean.getUserData().getMerchant().getName());
        mPhone.setText(bean.getUserData().getMerchant().getPhoneNumber());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment hidden and shown again gets onHiddenChanged, not a new onCreateView, so this
        // keeps the name and phone current after the login data changes.
        if (!hidden) {
            initData();
        }
    }
}
