/*
 * Makes three requests: reading agent level info, setting an agent level and setting a VIP level,
 * with results going to the inherited view. Each method shows the loading view and passes its
 * arguments to the inherited model. Inside its try block, each callback dismisses the loading view
 * before any parsing, so a malformed reply cannot leave it open. A success needs nResul 1 and a
 * "Data" field, whose JSON text is mapped with the shared Gson. The callbacks differ on when
 * sMessage is toasted: getAgentLevelInfo and setAgentLevel toast it after a success too, while
 * setVip toasts it only on a refusal.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.AgentLevelInfoOutBean;
import com.brivolix.huixinfu.bean.SetAgentLevelOutBean;
import com.brivolix.huixinfu.bean.VipOutBean;
import com.brivolix.huixinfu.mvp.contract.PosAgentDetailContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PosAgentDetailPresenter extends PosAgentDetailContract.Presenter {
    /**
     * All three callbacks use this one instance to map Data text or list elements into beans.
     */
    Gson mGson = new Gson();

    /**
     * Both arguments go to the model unchanged; the result reaches getAgentLevelInfoSucess as a
     * list built from Data's "list" entry.
     */
    @Override
    public void getAgentLevelInfo(String userid, String mcCntNo) {
        mView.showLoadingView();
        mModel.getAgentLevelInfo(userid, mcCntNo, new HttpCallback() {
            @Override
            public void onFailure(String t) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(t)) {
                    mView.showToast(t);
                }
            }

            @Override
            public void onSuccess(String t) {
                try {
                    mView.dismissLoadingView();
                    if (!TextUtils.isEmpty(t)) {
                        JSONObject jsonObject = new JSONObject(t);
                        if (jsonObject.getInt("nResul") == 1 && jsonObject.has("Data")) {
                            String Data = jsonObject.getString("Data");
                            ArrayList<AgentLevelInfoOutBean> outBeen = new ArrayList<>();
                            JSONObject jsonObject2 = new JSONObject(Data);
                            // Data is an object whose "list" key holds array text, read as a
                            // string and parsed again. A Data of {"list":[{…},{…}]} gives two
                            // AgentLevelInfoOutBeans, and an empty list still calls
                            // getAgentLevelInfoSucess.
                            String list = jsonObject2.getString("list");
                            JSONArray jsonArray = new JSONArray(list);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                AgentLevelInfoOutBean outBean = mGson.fromJson(jsonArray.getString(i), AgentLevelInfoOutBean.class);
                                outBeen.add(outBean);
                            }
                            mView.getAgentLevelInfoSucess(outBeen);
                        }
                        // sMessage is read from every parsed reply, whatever nResul says, so a
                        // successful load can also show a toast. If the key is missing, getString
                        // throws only after the success call has already run, and the exception is
                        // printed.
                        String sMessage = jsonObject.getString("sMessage");
                        if (!TextUtils.isEmpty(sMessage)) {
                            mView.showToast(sMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setAgentLevel(String userid, String mcCntNo, String agentLeve) {
        mView.showLoadingView();
        mModel.setAgentLevel(userid, mcCntNo, agentLeve, new HttpCallback() {
            @Override
            public void onFailure(String t) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(t)) {
                    mView.showToast(t);
                }
            }

            @Override
            public void onSuccess(String t) {
                try {
                    mView.dismissLoadingView();
                    if (!TextUtils.isEmpty(t)) {
                        JSONObject jsonObject = new JSONObject(t);
                        // Only nResul 1 reaches setAgentLevelSucess.
                        if (jsonObject.getInt("nResul") == 1) {
                            if (jsonObject.has("Data")) {
                                String Data = jsonObject.getString("Data");
                                // Data maps to a single SetAgentLevelOutBean rather than a list.
                                SetAgentLevelOutBean setAgentLevelOutBean = mGson.fromJson(Data, SetAgentLevelOutBean.class);
                                mView.setAgentLevelSucess(setAgentLevelOutBean);
                            }
                        }
                        // sMessage is toasted after setAgentLevelSucess, whether or not "Data"
                        // was present, and on a refusal too.
                        String sMessage = jsonObject.getString("sMessage");
                        if (!TextUtils.isEmpty(sMessage)) {
                            mView.showToast(sMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * vipLevel is forwarded as an int, and the reply's Data becomes one VipOutBean.
     */
    @Override
    public void setVip(String userid, String mcCntNo, int vipLevel) {
        mView.showLoadingView();
        mModel.setVip(userid, mcCntNo, vipLevel, new HttpCallback() {
            @Override
            public void onFailure(String t) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(t)) {
                    mView.showToast(t);
                }

            }

            @Override
            public void onSuccess(String t) {
                try {
                    mView.dismissLoadingView();
                    if (!TextUtils.isEmpty(t)) {
                        JSONObject jsonObject = new JSONObject(t);
                        if (jsonObject.getInt("nResul") == 1) {
                            if (jsonObject.has("Data")) {
                                String Data = jsonObject.getString("Data");
                                VipOutBean setAgentLevelOutBean = mGson.fromJson(Data, VipOutBean.class);
                                mView.setVipSucess(setAgentLevelOutBean);
                            }
                        } else {
                            String sMessage = jsonObject.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
