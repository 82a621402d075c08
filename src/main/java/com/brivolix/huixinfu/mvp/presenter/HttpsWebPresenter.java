/*
 * Handles two requests for the inherited view: reading a detail reply to obtain an integral
 * string, and submitting an exchange. Each method passes its arguments to the inherited mModel and
 * decodes the reply with org.json in an anonymous HttpCallback. Each callback then toasts either
 * the envelope's sMessage or the failure text. Only getIntergralDetails shows and hides the
 * loading view; exchangIntergral runs without it.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.IntergralDetailsOnBean;
import com.brivolix.huixinfu.bean.IntergralDetailsOutBean;
import com.brivolix.huixinfu.mvp.contract.HttpsWebContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpsWebPresenter extends HttpsWebContract.Presenter {

    Gson mGson = new Gson();

    @Override
    public void getIntergralDetails(IntergralDetailsOnBean onBean) {
        mView.showLoadingView();
        mModel.getIntergralDetails(onBean, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    // Hiding the loading view before parsing keeps it from staying up when the
                    // JSON below throws.
                    mView.dismissLoadingView();
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject jsonObject = new JSONObject(s);
                        int nResul = jsonObject.getInt("nResul");
                        // Read before the nResul check, so a reply without sMessage throws and
                        // nothing reaches the view.
                        String sMessage = jsonObject.getString("sMessage");
                        if (nResul == 1) {
                            String data = jsonObject.getString("Data");
                            if (!TextUtils.isEmpty(data)) {
                                ArrayList<IntergralDetailsOutBean> detailsOutBeans = new ArrayList<>();
                                JSONObject object = new JSONObject(data);
                                String data1 = object.getString("data");
                                JSONArray jsonArray = new JSONArray(data1);
                                for(int i = 0; i < jsonArray.length(); i++){
                                    // Every element is parsed with Gson before integral is read,
                                    // so one malformed element throws into the catch and the view
                                    // gets no integral.
                                    IntergralDetailsOutBean detailsOutBean = mGson.fromJson(jsonArray.getString(i),IntergralDetailsOutBean.class);
                                    detailsOutBeans.add(detailsOutBean);
                                }
                                // getInt throws when pageCount is absent or not numeric, which
                                // skips getIntergralDetailsSuccess; the value itself is not kept.
                                object.getInt("pageCount");
                                String integral = object.getString("integral");
                                // Only the integral string reaches the view. For example, Data
                                // {"data":[],"pageCount":0,"integral":"120"} yields
                                // getIntergralDetailsSuccess("120").
                                mView.getIntergralDetailsSuccess(integral);
                            }
                        }else {
                            if(!TextUtils.isEmpty(sMessage)){
                                mView.showToast(sMessage);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(s)) {
                    mView.showToast(s);
                }
            }
        });
    }

    @Override
    public void exchangIntergral(String integralexchange, String userId) {
        mModel.exchangIntergral(integralexchange, userId, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                if(!TextUtils.isEmpty(s)){
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // getString throws JSONException if Data is absent, so such a reply
                        // neither reports success nor toasts.
                        jsonObject.getString("Data");
                        int resule = jsonObject.getInt("nResul");
                        String message = jsonObject.getString("sMessage");
                        if(resule == 1){
                            // The success callback runs before the toast, and sMessage is shown
                            // whatever nResul is, so a rejected exchange still shows the reply's
                            // message.
                            mView.exchangIntergralSucess();
                        }
                        if(!TextUtils.isEmpty(message)){
                            mView.showToast(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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
