/*
 * Drives the channel and payment requests. Each method shows the loading view, calls the matching
 * model request and, in the HttpCallback, dismisses the loading view before it reads the response.
 * Responses come in two shapes. getTongDao reads an nResul/Data/sMessage envelope and builds a
 * list of TongDaoOutBean. The payment and URL methods branch on a string code field, and the
 * success value differs per call: 666 or 888, 00, or 200. Results reach the view through
 * per-request methods and failures through showToast. Each callback catches JSON errors, so a
 * malformed body ends the callback instead of throwing out of it.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.KuaiJieOnBean;
import com.brivolix.huixinfu.bean.PhonePosOutBean;
import com.brivolix.huixinfu.bean.TongDaoOutBean;
import com.brivolix.huixinfu.mvp.contract.TongDaoContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TongDaoPresenter extends TongDaoContract.Presenter{
    /**
     * Used only by getTongDao; phonePosWay builds its own Gson for each response.
     */
    Gson mGson = new Gson();
    @Override
    public void getTongDao(String merchantNo, int type,final PullToRefreshListView listView) {
        mView.showLoadingView();
        mModel.getTongDao(merchantNo, type, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                mView.dismissLoadingView();
                // Ends the pull-to-refresh state before any parsing, so the indicator stops even
                // for an empty or malformed body; onFailure does the same.
                listView.onRefreshComplete();
                if (!TextUtils.isEmpty(json)){
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // getInt accepts either a number or a numeric string. Any value other than
                        // 1 ends the callback without a list or a toast.
                        int nResul = jsonObject.getInt("nResul");
                        if (nResul == 1){
                            String data = jsonObject.getString("Data");
                            // sMessage is required even when Data is present: without the key,
                            // getString throws and the catch ends the callback before the list is
                            // built.
                            String sMessage = jsonObject.getString("sMessage");
                            if (!TextUtils.isEmpty(data)){
                                ArrayList<TongDaoOutBean> list = new ArrayList<>();
                                // Data is parsed as a JSON array. Each element is read back as
                                // text and mapped on its own, so one element that Gson cannot map
                                // drops the whole list. An empty array still reaches
                                // getTongDaoSucess as an empty list.
                                JSONArray array = new JSONArray(data);
                                for (int i = 0;i < array.length(); i++){
                                    list.add(mGson.fromJson(array.getString(i),TongDaoOutBean.class));
                                }
                                mView.getTongDaoSucess(list);
                            }else {
                                if (!TextUtils.isEmpty(sMessage)){
                                    mView.showToast(sMessage);
                                }
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                // The failure path clears the same two indicators as success, in the other order,
                // which does not change the result.
                listView.onRefreshComplete();
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)) {
                    mView.showToast(msg);
                }
            }
        });
    }

    @Override
    public void kJWay(KuaiJieOnBean mOnBean) {
        mView.showLoadingView();
        mModel.kJWay(mOnBean, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(json)){
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");
                        // code is compared as text, so a numeric 666 in the body also matches,
                        // because getString renders it as "666".
                        if (code.equals("666")){
                            // outTradeNo and pay_url default to empty strings, so the view gets
                            // non-null values even when a key is missing or pay_url is blank.
                            String outTradeNo="";
                            if (jsonObject.has("outTradeNo")){
                                outTradeNo = jsonObject.getString("outTradeNo");
                            }
                            String pay_url="";
                            if (jsonObject.has("pay_url") && !TextUtils.isEmpty(jsonObject.getString("pay_url"))){
                                pay_url = jsonObject.getString("pay_url");
                                 }
                            mView.kuaiJieReturn(outTradeNo,pay_url);
                        }else if (code.equals("888")){
                            String data = "";
                            if (jsonObject.has("data")){
                                data=jsonObject.getString("data");
                            }
                            mView.kuaiJieReturn("html",data);
                        }else {
                            // Any other code requires a message key; without it getString throws
                            // and the user sees nothing.
                            String message = jsonObject.getString("message");
                            if (!TextUtils.isEmpty(message)){
                                mView.showToast(message);
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)){
                    mView.showToast(msg);
                }
            }
        });
    }

    @Override
    public void WechatWay(KuaiJieOnBean mOnBean) {
        mView.showLoadingView();
        mModel.WechatWay(mOnBean, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(json)){
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");
                        if (code.equals("00")) {
                            // As in kJWay, missing or blank outTradeNo and pay_url reach the view
                            // as empty strings.
                            String outTradeNo="";
                            if (jsonObject.has("outTradeNo")){
                                outTradeNo = jsonObject.getString("outTradeNo");

                                }
                            String pay_url="";
                            if (jsonObject.has("pay_url") && !TextUtils.isEmpty(jsonObject.getString("pay_url"))){
                                pay_url = jsonObject.getString("pay_url");

                            }
                            mView.WechatReturn(outTradeNo,pay_url);
                        }else if (jsonObject.has("msg")){
                            String msg = jsonObject.getString("msg");
                            if (msg==null || msg.equals("")){
                                msg="下单失败！";
                            }
                            // A msg equal to this literal is never shown as is; it becomes the
                            // fallback too, so only other texts reach the toast unchanged.
                            if (msg.equals("下单成功")){
                                msg="下单失败！";
                            }
                            mView.showToast(msg);
                        }else {
                            mView.showToast("下单失败！");
                        }


                    } catch (Exception e){
                        // Unlike getTongDao and kJWay, a parse error here still ends in the
                        // fallback toast. An empty body skips the try, though, and shows nothing.
                        e.printStackTrace();
                        mView.showToast("下单失败！");
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)){
                    mView.showToast(msg);
                }

            }
        });
    }

    @Override
    public void AlipayWay(KuaiJieOnBean mOnBean) {
        mView.showLoadingView();
        mModel.AlipayWay(mOnBean, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(json)){
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");
                        if (code.equals("00")) {
                            String outTradeNo="";
                            if (jsonObject.has("outTradeNo")){
                                outTradeNo = jsonObject.getString("outTradeNo");

                                }
                            String pay_url="";
                            if (jsonObject.has("pay_url") && !TextUtils.isEmpty(jsonObject.getString("pay_url"))){
                                pay_url = jsonObject.getString("pay_url");

                            }
                            mView.AlipayReturn(outTradeNo,pay_url);
                        }else if (jsonObject.has("msg")){
                            String msg = jsonObject.getString("msg");
                            if (msg==null || msg.equals("")){
                                msg="下单失败！";
                            }
                            if (msg.equals("下单成功")){
                                msg="下单失败！";
                            }
                            mView.showToast(msg);
                        }else {
                            mView.showToast("下单失败！");
                        }


                    } catch (Exception e){
                        e.printStackTrace();
                        mView.showToast("下单失败！");
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)){
                    mView.showToast(msg);
                }

            }
        });
    }

    @Override
    public void getPayUrl() {
        mView.showLoadingView();
        mModel.getPayUrl(new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(json)){
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");
                        // On code "200" the data field goes to the view as a plain string; nothing
                        // is mapped to a bean.
                        if (code.equals("200")) {
                            String data = jsonObject.getString("data");
                                mView.getPayUrlSucess(data);
                        }else {
                            // message is read twice. If the key is missing, the first read throws
                            // and the catch ends the callback silently.
                            if (!TextUtils.isEmpty(jsonObject.getString("message"))){
                                mView.showToast(jsonObject.getString("message"));
                            }
                        }


                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)){
                    mView.showToast(msg);
                }

            }
        });
    }

    @Override
    public void phonePosWay(KuaiJieOnBean mOnBean) {
        mView.showLoadingView();
        mModel.phonePosWay(mOnBean, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(json)){
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")){
                            // data stays null when the key is absent. Gson.fromJson returns null
                            // for null input, so phonePosWaySucess can receive null and must
                            // handle it.
                            String data = null;
                            if (jsonObject.has("data")){
                                data=jsonObject.getString("data");
                                }
                            // A new Gson with HTML escaping disabled is built for each response
                            // instead of reusing mGson.
                            PhonePosOutBean outBean = new GsonBuilder().disableHtmlEscaping().create().fromJson(data, PhonePosOutBean.class);
                            mView.phonePosWaySucess(outBean);
                        }else {
                            if (!TextUtils.isEmpty(jsonObject.getString("message"))){
                                mView.showToast(jsonObject.getString("message"));
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)){
                    mView.showToast(msg);
                }

            }
        });
    }

    @Override
    public void getPosUrl() {
        mView.showLoadingView();
        mModel.getPosUrl(new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(json)){
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            String data = jsonObject.getString("data");
                            mView.getPosUrlSucess(data);
                        }else {
                            if (!TextUtils.isEmpty(jsonObject.getString("message"))){
                                mView.showToast(jsonObject.getString("message"));
                            }
                        }


                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)){
                    mView.showToast(msg);
                }
            }
        });
    }
}
