/*
 * Loads the logged-in merchant's machine list from the server once, when the root view is built,
 * and shows it in a ListView. obtainRootView inflates the layout and binds the list. initData then
 * signs and posts a request keyed by the merchant number. The callback parses the reply into
 * MyMachineOutBean items, and getList hands them to a new MyMachineAdapter backed by mListUse.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.adapter.MyMachineAdapter;
import com.brivolix.huixinfu.bean.MyMachineOutBean;
import com.brivolix.huixinfu.bean.PosJiHuoOnBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.MyLoadingDialog;
import com.brivolix.huixinfu.utils.OkHttps;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的机器
 */
public class MyMachineView extends BaseView {

    /**
     * One Gson instance serializes the request bean and also parses each element of the reply's
     * Data array.
     */
    private Gson mGson = new Gson();
    ListView mListView;
    private MyMachineAdapter mAdapter;
    /**
     * Backing list given to the adapter; getList clears and refills it on every successful reply
     * that carries Data.
     */
    private ArrayList<MyMachineOutBean> mListUse = new ArrayList<MyMachineOutBean>();

    public MyMachineView(Context context) {
        super(context);
    }

    /**
     * Field initializers run after the super constructor returns, so this sees whatever mContext
     * the BaseView constructor left.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    ;
    private View mView;

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_my_machine, null);
        // initView must run before initData, since the reply handler writes into mListView.
        initView();
        initData();

        return mView;
    }

    private void initView() {
        mListView = (ListView) ViewHelper.findView(mView,R.id.listview);

    }

    private void initData() {
        // A request is sent only when the whole login chain down to a non-empty merchant number
        // exists. Otherwise nothing is loaded, no loading dialog appears and the list stays empty.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null
                && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())) {
            long mCurrentTime = EncryptionHelper.getDate();
            // The signature is the md5 helper applied to the request code followed by the same
            // timestamp placed in the bean, so both must use this one value of mCurrentTime.
            String MD5_Text = EncryptionHelper.md5("1142" + mCurrentTime);
            PosJiHuoOnBean bean = new PosJiHuoOnBean("1142", MD5_Text, mCurrentTime, WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo());
            String json = mGson.toJson(bean);
            MyLoadingDialog.showLoadingDialog(mContext);
            OkHttps.post(json, new HttpCallback() {

                @Override
                public void onFailure(String errorMsg) {
                    // The dialog is closed first in both callbacks, so it ends whatever the reply
                    // holds or whether parsing later fails.
                    MyLoadingDialog.closeDialog();
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.showToast(mContext, errorMsg);
                    }
                }

                @Override
                public void onSuccess(String msg) {
                    MyLoadingDialog.closeDialog();

                    try {
                        if (!TextUtils.isEmpty(msg)) {
                            JSONObject jsonObject = new JSONObject(msg);
                            // Only a result code of 1 counts as success; any other code shows
                            // sMessage if it is non-empty. A missing key makes getInt throw, which
                            // lands in the catch below.
                            int mCode = jsonObject.getInt("nResul");
                            if (mCode == 1) {
                                if (jsonObject.has("Data")) {
                                    ArrayList<MyMachineOutBean> mList = new ArrayList<>();
                                    String mData = jsonObject.getString("Data");
                                    // Data holds a JSON array in string form, and each element is
                                    // re-read as a string and mapped on its own. One malformed
                                    // element aborts the whole parse through the catch.
                                    JSONArray jsonArray = new JSONArray(mData);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String string = jsonArray.getString(i);
                                        MyMachineOutBean outBean = mGson.fromJson(string, MyMachineOutBean.class);
                                        mList.add(outBean);
                                    }
                                    getList(mList);
                                }
                            } else {
                                String message = jsonObject.getString("sMessage");
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtils.showToast(mContext, message);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors are only printed: the user sees no message and the list
                        // keeps what it showed before.
                        e.printStackTrace();
                    }
                }
            });
        }


    }

    private void getList(ArrayList<MyMachineOutBean> msg) {
        mListUse.clear();
        // With a null or empty result, mListUse is left cleared and no new adapter is created.
        if (msg != null && msg.size() > 0) {
            mListUse.addAll(msg);
            mAdapter = new MyMachineAdapter(mContext, mListUse);
            mListView.setAdapter(mAdapter);
        }
    }
}
