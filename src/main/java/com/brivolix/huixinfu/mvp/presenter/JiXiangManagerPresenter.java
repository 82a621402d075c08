/*
 * Fetches one record for a merno and delivers it to the inherited view as a single
 * JixiangManagerOutBean. The anonymous HttpCallback parses the envelope with org.json. When nResul
 * is 1 and Data exists, it hands Data's string form straight to Gson, with no nested list. No
 * loading view or refresh control is involved, and a failure toasts its non-empty text.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.JixiangManagerOutBean;
import com.brivolix.huixinfu.mvp.contract.JiXiangManagerContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import org.json.JSONObject;

public class JiXiangManagerPresenter extends JiXiangManagerContract.Presenter {
    Gson mGson = new Gson();
    @Override
    public void myposInfo(String merno) {
        mModel.myposInfo(merno, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    if(!TextUtils.isEmpty(s)){
                        JSONObject jsonObject = new JSONObject(s);
                        int nResul = jsonObject.getInt("nResul");
                        if(nResul == 1){
                            if(jsonObject.has("Data")){
                                String data = jsonObject.getString("Data");
                                // Gson errors are caught by the Exception handler below, so a
                                // malformed Data yields no view call.
                                JixiangManagerOutBean outBean = mGson.fromJson(data,JixiangManagerOutBean.class);
                                mView.myposInfoSucess(outBean);
                            }else {
                                String sMessage = jsonObject.getString("sMessage");
                                if(!TextUtils.isEmpty(sMessage)){
                                    mView.showToast(sMessage);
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
}
