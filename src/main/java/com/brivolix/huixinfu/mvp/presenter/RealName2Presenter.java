/*
 * Uploads one real-name item through the model and reports back to the view with the caller's
 * type, so the view can tell which upload finished.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.brivolix.huixinfu.bean.RealUpOnBean;
import com.brivolix.huixinfu.mvp.contract.RealName2Contract;
import com.brivolix.huixinfu.utils.HttpCallback;

import org.json.JSONObject;

public class RealName2Presenter extends RealName2Contract.Presenter {


    @Override
    public void updateSingle(RealUpOnBean bean, final int type) {
        mView.showLoadingView();
        mModel.updateSingle(bean, new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)) {
                    mView.showToast(msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int nResult = object.getInt("nResul");
                        String sMessage = object.getString("sMessage");
                        // sMessage is toasted whatever nResul says; the literal "null" is skipped
                        // because getString returns that text for a JSON null.
                        if (!TextUtils.isEmpty(sMessage) && !"null".equals(sMessage)) {
                            mView.showToast(sMessage);
                        }
                        if (nResult == 1) {
                            // Defaults to an empty string so the view still gets a success
                            // callback when the reply carries no Data.
                            String Data = "";
                            if (object.has("Data")) {
                                Data = object.getString("Data");
                            }
                            mView.updateSingleSuccess(type, Data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty reply is treated as a failure and shows a fixed image-upload error
                    // that asks the user to upload again.
                    mView.showToast("上传图片失败，请重新上传!");
                }
            }
        });
    }
}
