/*
 * Requests user information and passes the parsed result to the inherited view. When type is 1 it
 * may also store the raw Data string in the static WholeConfig.mPayNeed. getUserInfo shows the
 * loading view, and both callback outcomes hide it first. nResul is not checked here: any
 * non-empty reply is deserialized in two Gson passes, first the envelope into LoginInfoBean, then
 * its Data into UserData.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.contract.HideContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import org.json.JSONObject;

public class HidePresenter extends HideContract.Presenter {

    private Gson mGson = new Gson();

    @Override
    public void getUserInfo(String merno, final int type, final boolean isguanjia) {
        mView.showLoadingView();
        mModel.getUserInfo(merno, type, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                mView.dismissLoadingView();

                try {
                    if(!TextUtils.isEmpty(s)){
                        JSONObject jsonObject = new JSONObject(s);
                        if(type == 1){
                            // Only type 1 writes mPayNeed, and only when Data is present and
                            // non-empty, so other cases leave the earlier value in place.
                            String data = jsonObject.has("Data")?jsonObject.getString("Data"):null;
                            if(!TextUtils.isEmpty(data)){
                                WholeConfig.mPayNeed = data;
                            }
                        }
                        LoginInfoBean infoBean = mGson.fromJson(s,LoginInfoBean.class);
                        LoginInfoBean.UserData userData = mGson.fromJson(infoBean.getData(),LoginInfoBean.UserData.class);
                        infoBean.setUserData(userData);
                        // Clearing Data after attaching the parsed UserData leaves the view one
                        // form of the user record to read.
                        infoBean.setData(null);
                        // isguanjia only passes through to the view unchanged.
                        mView.getUserInfoSuccess(infoBean,isguanjia);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
