/*
 * Posts request beans built by the caller and hands the replies to the ICheckUpdateView. The
 * version-check and notice replies go on as raw text, while the rate reply is parsed into a
 * RateBean. In all three, a failed request reaches the view as null.
 */
package com.brivolix.huixinfu.mine.presenter;

import com.google.gson.Gson;
import com.brivolix.huixinfu.mine.model.PhotoBean;
import com.brivolix.huixinfu.mine.model.RateBean;
import com.brivolix.huixinfu.mine.view.ICheckUpdateView;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Version check (1022), newest notice (1076) and the merchant's rates (1062).
 */
public class CheckPresenter {
    private final ICheckUpdateView mView;
    private final Gson mGson = new Gson();

    public CheckPresenter(ICheckUpdateView view) {
        mView = view;
    }

    public void getCheckUpdate(PhotoBean bean) {
        OkHttps.post(mGson.toJson(bean), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                mView.CheckUpdateBack(response);
            }

            @Override
            public void onFailure(String message) {
                mView.CheckUpdateBack(null);
            }
        });
    }

    public void getCheckNewNotice(PhotoBean bean) {
        OkHttps.post(mGson.toJson(bean), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                mView.checkUpdateNewNotice(response);
            }

            @Override
            public void onFailure(String message) {
                mView.checkUpdateNewNotice(null);
            }
        });
    }

    public void getRateInfo(PhotoBean bean) {
        OkHttps.post(mGson.toJson(bean), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                RateBean rateBean = null;
                try {
                    rateBean = mGson.fromJson(response, RateBean.class);
                    if (rateBean != null && rateBean.getnResul() == 1) {
                        // Data is the text of a JSON array. Each element is taken back out as a
                        // string and parsed by Gson, so a two-element array gives a list of two
                        // DataBeans.
                        JSONArray array = new JSONArray(rateBean.getData());
                        ArrayList<RateBean.DataBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            list.add(mGson.fromJson(array.getString(i), RateBean.DataBean.class));
                        }
                        rateBean.setList(list);
                        // The raw text is dropped once list holds the parsed rates.
                        rateBean.setData(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    rateBean = null;
                }
                // When nResul is not 1, the view still gets the bean, with list null and Data
                // unparsed. The view therefore has to check the result code as well as null.
                mView.getRateInfo(rateBean);
            }

            @Override
            public void onFailure(String message) {
                mView.getRateInfo(null);
            }
        });
    }
}
