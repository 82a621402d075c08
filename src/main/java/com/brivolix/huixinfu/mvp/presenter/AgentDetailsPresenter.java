/*
 * Runs two server calls through the model, each bracketed by the loading view. xiaDan places an
 * order and reads a reply keyed by code, message and data. It passes the data string to the view
 * only when code is "200" and data is non-empty, and every other reply ends in a toast. getAgent
 * reads a reply keyed by nResul and Data and turns the Data array into a list of AgentOutBean for
 * the view.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.AgentOutBean;
import com.brivolix.huixinfu.bean.AlipayOnBean;
import com.brivolix.huixinfu.mvp.contract.AgentDetailsContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgentDetailsPresenter extends AgentDetailsContract.Presenter {

    /**
     * Reused to map each Data array element in getAgent to an AgentOutBean.
     */
    private Gson mGson = new Gson();

    @Override
    public void xiaDan(AlipayOnBean alipayOnBean) {
        mView.showLoadingView();
        mModel.xiaDan(alipayOnBean, new HttpCallback() {
            @Override
            public void onFailure(String message) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(message)) {
                    mView.showToast(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // code is read with getString, so a reply without it throws into the
                        // catch's failure toast. message and data use optString and become empty
                        // strings when absent.
                        String code = jsonObject.getString("code");
                        String message = jsonObject.optString("message");
                        String data = jsonObject.optString("data");
                        // Trace: {"code":"200","data":"abc"} calls xiaDanSuccess("abc"). Code 200
                        // with empty data only toasts message, if there is one. Code "500" toasts
                        // message, or the fixed failure text when message is empty.
                        if(code.equals("200")) {
                            if(!TextUtils.isEmpty(data)) {
                                mView.xiaDanSuccess(data);
                            } else {
                                if(!TextUtils.isEmpty(message)) {
                                    mView.showToast(message);
                                }
                            }
                        } else {
                            if(!TextUtils.isEmpty(message)) {
                                mView.showToast(message);
                            } else {
                                mView.showToast("下单失败");
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON ends in the same fixed failure toast as a non-200 reply
                        // without a message.
                        e.printStackTrace();
                        mView.showToast("下单失败");
                    }
                }
            }
        });
    }

    @Override
    public void getAgent() {
        mView.showLoadingView();
        mModel.getAgent(new HttpCallback() {
            @Override
            public void onFailure(String message) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(message)) {
                    mView.showToast(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int nResul = jsonObject.getInt("nResul");
                        // Any nResul other than 1 ends silently with no toast, unlike xiaDan.
                        if(nResul==1) {
                            String data = jsonObject.getString("Data");
                            if(!TextUtils.isEmpty(data)) {
                                    ArrayList<AgentOutBean> list = new ArrayList<>();
                                    // Data holds a JSON array as text. Each element is re-read as
                                    // a string and mapped by Gson, so order is kept, and an empty
                                    // array still reaches getAgentSuccess as an empty list.
                                    JSONArray jsonArray = new JSONArray(data);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                       AgentOutBean agentOutBean = mGson.fromJson(jsonArray.getString(i), AgentOutBean.class);
                                        list.add(agentOutBean);
                                    }
                                    mView.getAgentSuccess(list);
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
