/*
 * Sends three requests through the model and turns each HttpCallback result into view calls.
 * getTixian hands the raw response text to the view unparsed. getProfit and getTixianNotice parse
 * an envelope with Data, nResul and sMessage keys; when nResul is "1" they map Data with the
 * shared Gson into a bean, and otherwise they show sMessage as a toast. mModel and mView are not
 * declared in this class, so they come from the contract's Presenter base and must be set before
 * any method here is called.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.bean.FenRunYueOutBean;
import com.brivolix.huixinfu.bean.TiXianNoticeOutBean;
import com.brivolix.huixinfu.mvp.contract.TixianContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import org.json.JSONObject;

public class TixianPresenter extends TixianContract.Presenter{
    /**
     * Reused for every response this presenter maps into a bean.
     */
    Gson mGson = new Gson();

    @Override
    public void getTixian(String Ordersn, String MerchantNo, String CardNo) {
        // No loading view is shown for this request, so neither callback has one to dismiss.
        mModel.getTixian(Ordersn, MerchantNo, CardNo, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // The view receives the body text unparsed, and an empty body is turned into null,
                // so getTixianSucess must accept null and do its own parsing.
                if (!TextUtils.isEmpty(json)){
                    mView.getTixianSucess(json);
                }else {
                    mView.getTixianSucess(null);
                }

            }

            @Override
            public void onFailure(String msg) {
                // A blank failure message is dropped, so the user sees no feedback on that path.
                if (!TextUtils.isEmpty(msg)){
                    mView.showToast(msg);
                }
            }
        });
    }

    @Override
    public void getProfit(String merchantNo, String cardNo) {
        // Shown before the request and dismissed first in both callbacks, so every path through
        // the callback clears it, the parse-error path included.
        mView.showLoadingView();
        mModel.getProfit(merchantNo, cardNo, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // getString also returns non-string values as text: a Data object comes
                        // back as its JSON text for Gson, and a numeric nResul of 1 comes back as
                        // "1". If any of the three keys is missing, getString throws, and the
                        // catch below ends the callback with neither a result nor a toast.
                        String data = jsonObject.getString("Data");
                        String nResul = jsonObject.getString("nResul");
                        String sMessage = jsonObject.getString("sMessage");
                        // Any other nResul, for example "0", falls through to the sMessage toast.
                        if (!TextUtils.isEmpty(nResul) && "1".equals(nResul)) {
                            FenRunYueOutBean outBean = mGson.fromJson(data, FenRunYueOutBean.class);
                            mView.getProfitSuccess(outBean);
                        } else {
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        }
                    } catch (Exception e) {
                        // Parse and mapping errors stop here without telling the user; the loading
                        // view was already dismissed above.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)) {
                    mView.showToast(msg);
                }
            }
        });
    }

    @Override
    public void getTixianNotice(String merchantNo) {
        // Same envelope handling and failure rules as getProfit, except that Data is mapped into
        // TiXianNoticeOutBean for getTixianNoticeSucess.
        mView.showLoadingView();
        mModel.getTixianNotice(merchantNo, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String data = jsonObject.getString("Data");
                        String nResul = jsonObject.getString("nResul");
                        String sMessage = jsonObject.getString("sMessage");
                        if (!TextUtils.isEmpty(nResul) && "1".equals(nResul)) {
                            TiXianNoticeOutBean outBean = mGson.fromJson(data, TiXianNoticeOutBean.class);
                            mView.getTixianNoticeSucess(outBean);
                        } else {
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        }
                    } catch (Exception e) {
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
