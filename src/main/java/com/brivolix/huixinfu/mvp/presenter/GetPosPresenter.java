/*
 * Fetches a product list and three page strings from the inherited model and delivers them to the
 * inherited view. getProduction shows the loading view, and the anonymous HttpCallback hides it
 * first on either outcome. A success body is an envelope whose nResul chooses between parsing Data
 * and toasting sMessage. Data holds the _list array, parsed element by element with Gson, plus
 * homePage, backGround_UP and backGround_Down.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.ProductionOutBean;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.contract.GetPosContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPosPresenter extends GetPosContract.Presenter {

    /**
     * Shared by every call's callback to turn list elements into Production objects.
     */
    private Gson mGson = new Gson();

    @Override
    public void getProduction() {
        mView.showLoadingView();
        mModel.getProduction(new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(s)){

                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int nResul = jsonObject.getInt("nResul");
                        // sMessage is read with getString before the nResul check, so a reply
                        // lacking it throws JSONException and neither branch runs.
                        String message = jsonObject.getString("sMessage");
                        if(nResul == 1){
                            String data = jsonObject.getString("Data");
                            // When Data is empty the callback ends without a view call or a toast.
                            if(!TextUtils.isEmpty(data)){
                                ArrayList<ProductionOutBean.Production> productions = new ArrayList<>();
                                JSONObject object = new JSONObject(data);
                                String _list = object.getString("_list");
                                JSONArray jsonArray = new JSONArray(_list);
                                for(int i = 0; i < jsonArray.length(); i++){
                                    // Gson parse failures are runtime exceptions rather than
                                    // JSONException, so a malformed element is not caught below
                                    // and leaves onSuccess.
                                    ProductionOutBean.Production production = mGson.fromJson(jsonArray.getString(i),ProductionOutBean.Production.class);
                                    productions.add(production);
                                }

                                String homePage = object.getString("homePage");
                                String backGround_UP = object.getString("backGround_UP");
                                String backGround_Down = object.getString("backGround_Down");
                                // All three strings are read before this call, so a missing key
                                // among them throws and the view receives nothing.
                                mView.getProductionSuccess(productions,homePage,backGround_UP,backGround_Down);
                            }
                        }else {
                            if(!TextUtils.isEmpty(message)){
                                // This branch toasts through ToastUtils with the inherited
                                // mContext, while onFailure uses the view's showToast.
                                ToastUtils.showToast(mContext,message);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(s)){
                    mView.showToast(s);
                }
            }
        });
    }
}
