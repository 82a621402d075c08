/*
 * Loads the agent list. It shows the loading view, asks the model for agents, and on any reply
 * dismisses the loading view first. A successful reply with nResul 1 and non-empty Data has its
 * Data array mapped element by element into AgentOutBean objects, which go to getAgentSuccess. A
 * failure callback toasts its message when non-empty, and other outcomes end silently.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.AgentOutBean;
import com.brivolix.huixinfu.mvp.contract.AgentContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgentPresenter extends AgentContract.Presenter{

    private Gson mGson = new Gson();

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
                        // Replies with nResul other than 1 produce no toast. A missing nResul or
                        // Data key throws into the catch, which only prints the trace.
                        if(nResul==1) {
                            String data = jsonObject.getString("Data");
                            if(!TextUtils.isEmpty(data)) {
                                ArrayList<AgentOutBean> list = new ArrayList<>();
                                JSONArray jsonArray = new JSONArray(data);
                                // Example: Data "[{...},{...}]" yields a two-item list in the same
                                // order. "[]" yields an empty list that is still delivered.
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
