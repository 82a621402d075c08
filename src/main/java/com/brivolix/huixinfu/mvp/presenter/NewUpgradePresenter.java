/*
 * Fetches upgrade options and places an order through the model. Each call shows the loading view,
 * dismisses it first in both callbacks and shows failure text as a toast. getUpgrade expects an
 * integer "nResul" and a "Data" JSON array of UpgradeOutBean items. xiaDan expects "code",
 * "message" and "data" keys and succeeds only when the code string equals "200".
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.AlipayOnBean;
import com.brivolix.huixinfu.bean.UpgradeOutBean;
import com.brivolix.huixinfu.mvp.contract.NewUpgradeContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewUpgradePresenter extends NewUpgradeContract.Presenter {
    /**
     * Converts each element of the upgrade array into an UpgradeOutBean.
     */
    private Gson mGson = new Gson();

    @Override
    public void getUpgrade() {
        mView.showLoadingView();
        mModel.getUpgrade(new HttpCallback() {
            @Override
            public void onFailure(String sReason) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(sReason)) {
                    mView.showToast(sReason);
                }
            }

            @Override
            public void onSuccess(String result) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int nResul = jsonObject.getInt("nResul");
                        // A non-1 nResul, an empty "Data" or any parse error ends without a view
                        // callback or toast; errors are only printed.
                        if (nResul == 1) {
                            String data = jsonObject.getString("Data");
                            if (!TextUtils.isEmpty(data)) {
                                ArrayList<UpgradeOutBean> datas = new ArrayList<>();
                                // Here "Data" is parsed directly as an array, with no object
                                // around it holding a list and a page count.
                                JSONArray jsonArray1 = new JSONArray(data);
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    UpgradeOutBean bean = mGson.fromJson(jsonArray1.getString(i), UpgradeOutBean.class);
                                    datas.add(bean);
                                }

                                mView.getUpgradeSuccess(datas);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void xiaDan(AlipayOnBean alipayOnBean) {
        mView.showLoadingView();
        mModel.xiaDan(alipayOnBean, new HttpCallback() {
            @Override
            public void onFailure(String sReason) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(sReason)) {
                    mView.showToast(sReason);
                }
            }

            @Override
            public void onSuccess(String result) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        String sMessage = jsonObject.getString("message");
                        // All three keys are read before the code is checked, and getString throws
                        // on any that is missing, so such a reply lands in the catch and shows
                        // nothing, even on failure.
                        String data = jsonObject.getString("data");
                        if (code.equals("200")) {
                            if (!TextUtils.isEmpty(data)) {
                                // data goes to the view as the raw string, with no parsing here.
                                mView.xiaDanSuccess(data);
                            } else if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        } else {
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            } else {
                                // This fixed toast is used only when a failure reply carries an
                                // empty message.
                                mView.showToast("下单失败");
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }
}
