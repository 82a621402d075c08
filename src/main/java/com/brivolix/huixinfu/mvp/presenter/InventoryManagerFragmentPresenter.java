/*
 * Loads one page of inventory entries for a pull-to-refresh list and hands them, with page and
 * total counts, to the inherited view. agentInventory forwards ChildID, QueryType and PageIndex to
 * mModel and keeps listView and type for the callback. No loading view is shown or hidden here;
 * only the list's refresh is ended on both outcomes.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.InventoryManagerOutBean;
import com.brivolix.huixinfu.mvp.contract.InventoryManagerFragmentCotract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InventoryManagerFragmentPresenter  extends InventoryManagerFragmentCotract.Presenter{
    Gson mGson = new Gson();
    @Override
    public void agentInventory(String ChildID, int QueryType, int PageIndex, final PullToRefreshListView listView, final int type) {
        mModel.agentInventory(ChildID, QueryType, PageIndex, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
               try {
                   // Ending the refresh first keeps the list from staying in its refreshing state
                   // when parsing throws.
                   listView.onRefreshComplete();
                   if(!TextUtils.isEmpty(s)){
                       JSONObject jsonObject = new JSONObject(s);
                       int nResul = jsonObject.getInt("nResul");
                       // A reply whose nResul is not 1 is dropped without a view call or toast.
                       if(nResul == 1){
                           // With nResul 1 the Data key decides the path: present means a page to
                           // parse, absent means sMessage is toasted instead.
                           if(jsonObject.has("Data")){
                               String data = jsonObject.getString("Data");
                               JSONObject object = new JSONObject(data);
                               ArrayList<InventoryManagerOutBean> managerOutBeans = new ArrayList<>();
                               String data1 = object.getString("data");
                               JSONArray jsonArray = new JSONArray(data1);
                               for (int i = 0; i < jsonArray.length(); i++) {
                                   // For example, data with two entries, pageCount 5 and count 47
                                   // leads to agentInventorySuucess(5, 47, two beans, type).
                                   InventoryManagerOutBean outBean = mGson.fromJson(jsonArray.getString(i),InventoryManagerOutBean.class);
                                   managerOutBeans.add(outBean);
                               }

                               int pageCount = object.getInt("pageCount");
                               int Count = object.getInt("count");
                               mView.agentInventorySuucess(pageCount,Count,managerOutBeans,type);
                           }else {
                               // getString throws if sMessage is also absent, and the catch then
                               // only prints the error.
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
