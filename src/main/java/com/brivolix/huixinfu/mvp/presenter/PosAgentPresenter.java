/*
 * Loads a paged, filtered list of agents and a list of agent levels, passing each result to the
 * inherited view. getMyAgent ends the refresh on the list view it is given instead of using the
 * loading view. getMyAgentLevel shows the loading view around its request and dismisses it first
 * in both callbacks. Both methods check nResul, parse the Data text and map each array element
 * with the shared Gson. When nResul is 1 but Data is missing, sMessage is read with getString and
 * must exist; when nResul is anything else it is read with optString and may be absent.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.MyAgentLevelOutBean;
import com.brivolix.huixinfu.bean.MyAgentOutBean;
import com.brivolix.huixinfu.mvp.contract.PosAgentContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PosAgentPresenter extends PosAgentContract.Presenter {
    /**
     * Maps each array element, taken as text, into its bean for both callbacks.
     */
    Gson mGson = new Gson();

    /**
     * The filter arguments and pageIndex go to the model unchanged. plv is used without a null
     * check, so a list view must always be passed, and isPull is handed back untouched with the
     * page.
     */
    @Override
    public void getMyAgent(String userid, String MCHT_CNT_NO, String MCHT_CD, String USER_NAME, int agentLevel, int pageIndex, final PullToRefreshListView plv, final int isPull) {
        mModel.getMyAgent(userid, MCHT_CNT_NO, MCHT_CD, USER_NAME, agentLevel, pageIndex, new HttpCallback() {
            @Override
            public void onFailure(String t) {
                // This call sits outside any try block, so an exception thrown here is not caught
                // in this class.
                plv.onRefreshComplete();
                if (!TextUtils.isEmpty(t)) {
                    mView.showToast(t);
                }
            }

            @Override
            public void onSuccess(String t) {
                try {
                    plv.onRefreshComplete();
                    if (!TextUtils.isEmpty(t)) {
                        JSONObject jsonObject = new JSONObject(t);
                        if (jsonObject.getInt("nResul") == 1) {
                            if (jsonObject.has("Data")) {
                                String Data = jsonObject.getString("Data");
                                JSONObject jsonObject2 = new JSONObject(Data);
                                ArrayList<MyAgentOutBean> agentOutBeen = new ArrayList<MyAgentOutBean>();
                                // Data holds an object whose lowercase "data" key is the array
                                // text, read as a string and parsed again; each element becomes
                                // one MyAgentOutBean.
                                String data = jsonObject2.getString("data");
                                JSONArray jsonArray = new JSONArray(data);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    MyAgentOutBean myAgentOutBean = mGson.fromJson(jsonArray.getString(i), MyAgentOutBean.class);
                                    agentOutBeen.add(myAgentOutBean);
                                }
                                int pageCount = jsonObject2.getInt("pageCount"); //总页数
                                // The value is dropped, but getInt still throws if the key is
                                // missing or not a number, and that skips getMyAgentSucess.
                                jsonObject2.getInt("merchantCount");//商户总数
                                // pageCount goes to the view together with this page's items and
                                // the unchanged isPull.
                                mView.getMyAgentSucess(pageCount, agentOutBeen, isPull);
                            } else {
                                String sMessage = jsonObject.getString("sMessage");
                                if (!TextUtils.isEmpty(sMessage)) {
                                    mView.showToast(sMessage);
                                }
                            }
                        } else {
                            // optString returns an empty string for a missing key, so a refusal
                            // without sMessage shows nothing instead of throwing.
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

    @Override
    public void getMyAgentLevel(String userid) {
        mView.showLoadingView();
        mModel.getMyAgentLevel(userid, new HttpCallback() {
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
                                ArrayList<MyAgentLevelOutBean> agentLevelOutBeen = new ArrayList<>();
                                // Here Data itself is the array text, with no wrapper object. Two
                                // elements give two MyAgentLevelOutBeans, and an empty array gives
                                // an empty list that still reaches getMyAgentLevelSucess.
                                JSONArray jsonArray = new JSONArray(Data);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    MyAgentLevelOutBean outBean = mGson.fromJson(jsonArray.getString(i), MyAgentLevelOutBean.class);
                                    agentLevelOutBeen.add(outBean);
                                }
                                mView.getMyAgentLevelSucess(agentLevelOutBeen);
                            } else {
                                // As in getMyAgent, nResul 1 without "Data" toasts. Other
                                // results toast their sMessage too.
                                String sMessage = jsonObject.getString("sMessage");
                                if (!TextUtils.isEmpty(sMessage)) {
                                    mView.showToast(sMessage);
                                }
                            }
                        } else {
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
