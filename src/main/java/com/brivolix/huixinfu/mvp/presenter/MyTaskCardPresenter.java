/*
 * Sends a task-card request through the model and maps the reply onto the view. The loading
 * indicator is shown before the call and dismissed first in both callbacks, failure text becomes a
 * toast, and a non-empty body is parsed as JSON whose integer "nResul" picks the view's yes or no
 * callback.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.brivolix.huixinfu.bean.PosJiHuoOnBean;
import com.brivolix.huixinfu.mvp.contract.MyTaskCardContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTaskCardPresenter extends MyTaskCardContract.Presenter {

    @Override
    public void getData(PosJiHuoOnBean posJiHuoOnBean) {
        mView.showLoadingView();
        mModel.getData(posJiHuoOnBean, new HttpCallback() {
            @Override
            public void onFailure(String sReason) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(sReason)) {
                    mView.showToast(sReason);
                }
            }

            @Override
            public void onSuccess(String result) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        int nResul = jsonObject.getInt("nResul");

                        // Only 1 and -1 are acted on; any other value, or a body that fails to
                        // parse, leaves the view with just the indicator dismissed.
                        if (nResul == 1) {
                            mView.getDataYes();
                        } else if(nResul == -1) {
                            mView.getDataNo();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }
}
