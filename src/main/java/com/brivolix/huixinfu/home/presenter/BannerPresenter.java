/*
 * Sends the banner request and turns the reply into a BannerBean with a parsed list before handing
 * it to the view. The view receives null on network failure or malformed JSON, a bean without a
 * list when nResul is not 1, and otherwise a bean whose beanArrayList holds the banners.
 */
package com.brivolix.huixinfu.home.presenter;

import com.google.gson.Gson;
import com.brivolix.huixinfu.home.model.BannerBean;
import com.brivolix.huixinfu.home.view.IBannerView;
import com.brivolix.huixinfu.mine.model.PlaceBean;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Banner request (1057), parsed into BannerBean the way TabOnePresenter does.
 */
public class BannerPresenter {
    private final IBannerView mView;
    private final Gson mGson = new Gson();

    public BannerPresenter(IBannerView view) {
        mView = view;
    }

    public void getBanner(PlaceBean bean) {
        // The PlaceBean is sent as the JSON request body.
        OkHttps.post(mGson.toJson(bean), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                BannerBean bannerBean = null;
                try {
                    bannerBean = mGson.fromJson(response, BannerBean.class);
                    // Only a successful reply has its Data parsed; any other reply reaches the
                    // view with a null list.
                    if (bannerBean != null && bannerBean.getnResul() == 1) {
                        ArrayList<BannerBean.DataBean> list = new ArrayList<>();
                        JSONArray jsonArray = new JSONArray(bannerBean.getData());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is turned back into JSON text and mapped with
                            // Gson, since Data arrives as a string.
                            list.add(mGson.fromJson(jsonArray.getString(i), BannerBean.DataBean.class));
                        }
                        bannerBean.setBeanArrayList(list);
                        // Dropping the raw text leaves beanArrayList as the only copy of the
                        // banners.
                        bannerBean.setData(null);
                    }
                } catch (JSONException | RuntimeException e) {
                    e.printStackTrace();
                    bannerBean = null;
                }
                mView.getBannerData(bannerBean);
            }

            @Override
            public void onFailure(String message) {
                mView.getBannerData(null);
            }
        });
    }
}
