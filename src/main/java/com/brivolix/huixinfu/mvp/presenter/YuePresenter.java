/*
 * Requests a FenRunYueOutBean result and submits a TiXianOnBean. getProfit repeats the envelope
 * parsing of TixianPresenter.getProfit: Data is mapped with Gson when nResul is "1", and sMessage
 * is shown otherwise. tiXian reports only success or a message. Both methods show the loading view
 * before the request and dismiss it first in each callback.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.FenRunYueOutBean;
import com.brivolix.huixinfu.bean.TiXianOnBean;
import com.brivolix.huixinfu.mvp.contract.YueContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import org.json.JSONObject;

public class YuePresenter extends YueContract.Presenter {
    Gson mGson = new Gson();

    @Override
    public void getProfit(String merchantNo, String cardNo) {
        mView.showLoadingView();
        mModel.getProfit(merchantNo, cardNo, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // If Data, nResul or sMessage is missing, getString throws, and the catch
                        // ends the callback with no result and no toast.
                        String data = jsonObject.getString("Data");
                        String nResul = jsonObject.getString("nResul");
                        String sMessage = jsonObject.getString("sMessage");
                        // nResul is compared as text, so both a numeric 1 and the string "1" count
                        // as success.
                        if (!TextUtils.isEmpty(nResul) && "1".equals(nResul)) {
                            FenRunYueOutBean outBean = mGson.fromJson(data, FenRunYueOutBean.class);
                            mView.getProfitSuccess(outBean);
                        } else {
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)) {
                    mView.showToast(msg);
                }
            }
        });
    }

    @Override
    public void tiXian(TiXianOnBean mOnBean) {
        mView.showLoadingView();
        mModel.tiXian(mOnBean, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                mView.dismissLoadingView();
                // The try wraps the whole body, so an exception thrown by the view calls inside it
                // is caught as well.
                try {
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject jsonObject = new JSONObject(json);
                        // getInt accepts 1 or "1"; any other value goes to the message branch.
                        int nResul = jsonObject.getInt("nResul");
                        if (nResul == 1) {
                            mView.tiXianSuccess();
                        } else {
                            String sMessage = jsonObject.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
                                // One specific server message is replaced by a different fixed
                                // text before it is shown; every other message passes through
                                // unchanged.
                                if (sMessage.equals("该商户没有钱包")) {
                                    sMessage="余额不足";
                                }
                                mView.showToast(sMessage);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)) {
                    mView.showToast(msg);
                }
            }
        });

    }
}
