/*
 * Serves three inventory requests for the inherited view: a list of direct agents, a pick
 * submission and a paged inventory list. Each method passes its arguments to the inherited mModel
 * and decodes the reply in its own anonymous HttpCallback. org.json reads the envelope and the
 * shared Gson field parses list elements. None of the methods shows a loading view. Only
 * agentInventory receives a PullToRefreshListView, whose refresh it ends on both outcomes, and
 * every method toasts a non-empty failure text.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.DirectAgentInfoOutBean;
import com.brivolix.huixinfu.bean.InventoryManagerOutBean;
import com.brivolix.huixinfu.mvp.contract.InventoryManagerContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InventoryManagerPresenter extends InventoryManagerContract.Presenter{
    /**
     * Reused by directAgentInfo and agentInventory to parse array elements.
     */
    Gson mGson = new Gson();
    @Override
    public void directAgentInfo(String Child, int type) {
        // type is handed to the model only; nothing from it is passed on to the view.
        mModel.directAgentInfo(Child, type, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    if(!TextUtils.isEmpty(s)){
                        JSONObject jsonObject = new JSONObject(s);
                        int nResul = jsonObject.getInt("nResul");
                        if(nResul == 1){
                            // With nResul 1, a missing Data key turns into a toast of sMessage; an
                            // nResul other than 1 ends with no view call.
                            if(jsonObject.has("Data")){
                                String data = jsonObject.getString("Data");
                                JSONObject object = new JSONObject(data);
                                ArrayList<DirectAgentInfoOutBean> infoOutBeans = new ArrayList<>();
                                String data1 = object.getString("data");
                                JSONArray jsonArray = new JSONArray(data1);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each element of the nested data array is turned back into a
                                    // string and parsed on its own, so an empty array delivers an
                                    // empty list to directAgentInfoSucess.
                                    DirectAgentInfoOutBean outBean = mGson.fromJson(jsonArray.getString(i),DirectAgentInfoOutBean.class);
                                    infoOutBeans.add(outBean);
                                }
                                // The whole list is passed in one call with no paging information.
                                mView.directAgentInfoSucess(infoOutBeans);
                            }else {
                                String message = jsonObject.getString("sMessage");
                                if(!TextUtils.isEmpty(message)){
                                    mView.showToast(message);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                if(!TextUtils.isEmpty(s)){
                    mView.showToast(s);
                }
            }
        });
    }

    @Override
    public void machineDownPick(String agentId, String monTime, String[] m, int type) {
        // The m array is passed to the model as given; nothing here checks its length or contents.
        mModel.machineDownPick(agentId, monTime, m, type, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    if(!TextUtils.isEmpty(s)){
                        JSONObject jsonObject = new JSONObject(s);
                        int resul = jsonObject.getInt("nResul");
                        if(resul == 1){
                            // The success callback comes before the message is read, so a reply
                            // with nResul 1 but no sMessage still reports success and then throws
                            // into the catch.
                            mView.machineDownPickSucess();
                        }
                        String sMessage = jsonObject.getString("sMessage");
                        if(!TextUtils.isEmpty(sMessage)){
                            // The message is toasted for any nResul, so the reply's text shows for
                            // rejected picks as well as accepted ones.
                            mView.showToast(sMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                if(!TextUtils.isEmpty(s)){
                    mView.showToast(s);
                }
            }
        });
    }

    @Override
    public void agentInventory(String ChildID, int QueryType, int PageIndex, final PullToRefreshListView listView, final int type) {
        mModel.agentInventory(ChildID, QueryType, PageIndex, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    listView.onRefreshComplete();
                    if(!TextUtils.isEmpty(s)){
                        JSONObject jsonObject = new JSONObject(s);
                        int nResul = jsonObject.getInt("nResul");
                        if(nResul == 1){
                            if(jsonObject.has("Data")){
                                String data = jsonObject.getString("Data");
                                JSONObject object = new JSONObject(data);
                                ArrayList<InventoryManagerOutBean> managerOutBeans = new ArrayList<>();
                                String data1 = object.getString("data");
                                JSONArray jsonArray = new JSONArray(data1);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    InventoryManagerOutBean outBean = mGson.fromJson(jsonArray.getString(i),InventoryManagerOutBean.class);
                                    managerOutBeans.add(outBean);
                                }

                                // For example, pageCount 2 and count 15 with ten entries gives
                                // agentInventorySuucess(2, 15, ten beans, type), and type comes
                                // back unchanged.
                                int pageCount = object.getInt("pageCount");
                                int Count = object.getInt("count");
                                mView.agentInventorySuucess(pageCount,Count,managerOutBeans,type);
                            }else {
                                String message = jsonObject.getString("sMessage");
                                if(!TextUtils.isEmpty(message)){
                                    mView.showToast(message);
                                }
                            }
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                listView.onRefreshComplete();
                if(!TextUtils.isEmpty(s)){
                    mView.showToast(s);
                }
            }
        });
    }
}
