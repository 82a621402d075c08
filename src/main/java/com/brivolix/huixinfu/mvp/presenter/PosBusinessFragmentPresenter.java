/*
 * Fetches agent benefit info for a user and VIP level and passes it to the inherited view as one
 * AgentBenefitOutBean. The loading view is shown before the request, and each callback dismisses
 * it before parsing, so it closes even if parsing throws. A reply with nResul 1 and a "Data" field
 * is mapped by the shared Gson; otherwise sMessage is toasted when present.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.AgentBenefitOutBean;
import com.brivolix.huixinfu.mvp.contract.PosBusinessFragmentContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import org.json.JSONObject;

public class PosBusinessFragmentPresenter extends PosBusinessFragmentContract.Presenter {
    Gson mGson = new Gson();

    @Override
    public void getAgentBenefitInfo(String userid, int vipLevel) {
        mView.showLoadingView();
        mModel.getAgentBenefitInfo(userid, vipLevel, new HttpCallback() {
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
                                // Data is a single object, not an array, so it maps to one bean.
                                AgentBenefitOutBean agentBeen = mGson.fromJson(Data, AgentBenefitOutBean.class);
                                mView.getAgentBenefitInfoSucess(agentBeen);
                            } else {
                                // nResul 1 with "Data" missing shows sMessage. Any other
                                // nResul also shows sMessage.
                                String sMessage = jsonObject.getString("sMessage");
                                if (!TextUtils.isEmpty(sMessage)) {
                                    mView.showToast(sMessage);
                                }
                            }
                        } else {
                            // optString keeps a refusal without sMessage from throwing; that
                            // refusal simply shows no toast.
                            String sMessage = jsonObject.optString("sMessage");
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
