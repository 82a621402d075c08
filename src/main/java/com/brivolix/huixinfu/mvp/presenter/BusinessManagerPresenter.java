/*
 * Fetches merchant summary figures for one id and passes four values from the reply's Data object
 * to the view. A failed request toasts its error when that error is non-empty, and a reply is
 * parsed with org.json only when it is non-empty.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.brivolix.huixinfu.mvp.contract.BusinessManagerContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import org.json.JSONObject;

public class BusinessManagerPresenter extends BusinessManagerContract.Presenter {
    @Override
    public void businessManager(String id) {
        mModel.businessManager(id, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                if (!TextUtils.isEmpty(error)) {
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String ok) {
                try {
                    if (!TextUtils.isEmpty(ok)) {
                        JSONObject json = new JSONObject(ok);
                        int nResul = json.getInt("nResul");
                        // When nResul is not 1, neither inner branch runs and the view receives
                        // nothing. The sMessage toast below is reached only when nResul is 1 but
                        // Data is absent.
                        if (nResul == 1) {//成功
                            if (json.has("Data")){
                                String data=json.getString("Data");
                                JSONObject js=new JSONObject(data);
                                // merchantCount reaches the view in the cardCount slot. The three
                                // counts stay strings and only sumTransMoney is read as a double.
                                // A missing key throws into the catch, and no callback follows.
                                String cardCount=js.getString("merchantCount");
                                double sumTransMoney=js.getDouble("sumTransMoney");
                                String dayMerchantCount=js.getString("dayMerchantCount");
                                String mounthMerchantCount=js.getString("mounthMerchantCount");
                                mView.businessManagerSucess(cardCount,sumTransMoney,dayMerchantCount,mounthMerchantCount);
                            }else {
                                String sMessage=json.getString("sMessage");
                                if (!TextUtils.isEmpty(sMessage)){
                                    mView.showToast(sMessage);
                                }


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
