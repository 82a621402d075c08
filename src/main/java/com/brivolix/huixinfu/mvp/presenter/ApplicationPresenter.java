/*
 * Serves three lookups through the model: the rate list for a merchant, the banner list, and the
 * merchant's verification status. Rate and banner replies are first mapped whole by Gson. Their
 * Data is then parsed as a JSON array, and each element is mapped to its DataBean. That list
 * replaces Data on the bean before it goes to the view. Only the banner lookup skips the loading
 * view, and in each method an exception thrown while parsing is printed without a result callback
 * to the view.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.home.model.BannerBean;
import com.brivolix.huixinfu.mine.model.RateBean;
import com.brivolix.huixinfu.mvp.contract.ApplicationContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplicationPresenter extends ApplicationContract.Presenter {
    /**
     * Shared by all three callbacks, both to map whole replies and to map single array elements.
     */
    Gson mGson = new Gson();

    @Override
    public void getRate(String mchantId) {
        mView.showLoadingView();
        mModel.getRate(mchantId, new HttpCallback() {
            @Override
            public void onFailure(String message) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(message)) {
                    mView.showToast(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // Gson maps the whole reply first, and the bean's Data is then handed
                        // straight to new JSONArray, which parses it into elements.
                        RateBean rateBean = mGson.fromJson(result, RateBean.class);
                        if (rateBean != null) {
                            if (rateBean.getnResul() == 1) {
                                ArrayList<RateBean.DataBean> beanArrayList = new ArrayList<>();
                                JSONArray jsonArray = new JSONArray(rateBean.getData());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    RateBean.DataBean dataBean = mGson.fromJson(jsonArray.getString(i), RateBean.DataBean.class);
                                    beanArrayList.add(dataBean);
                                }
                                // The parsed list replaces the raw Data, and Data is cleared so
                                // the view works from the list. For example, Data
                                // "[{..},{..},{..}]" reaches getRateSuccess as three DataBean
                                // items.
                                rateBean.setList(beanArrayList);
                                rateBean.setData(null);
                                mView.getRateSuccess(rateBean);
                            } else {
                                if (!TextUtils.isEmpty(rateBean.getsMessage())) {
                                    mView.showToast(rateBean.getsMessage());
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //查询轮播
    @Override
    public void getBanner() {
        // Unlike the other two lookups, no loading view is shown or dismissed around this call.
        mModel.getBanner(new HttpCallback() {
            @Override
            public void onFailure(String message) {
                if (!TextUtils.isEmpty(message)) {
                    mView.showToast(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                // The try also wraps the empty check, and an empty result does nothing.
                try {
                    if (!TextUtils.isEmpty(result)) {
                        BannerBean bannerBean = mGson.fromJson(result, BannerBean.class);
                        if (bannerBean != null) {
                            if (bannerBean.getnResul() == 1) {
                                ArrayList<BannerBean.DataBean> beanArrayList = new ArrayList<>();
                                JSONArray jsonArray = new JSONArray(bannerBean.getData());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    BannerBean.DataBean dataBean = mGson.fromJson(jsonArray.getString(i), BannerBean.DataBean.class);
                                    beanArrayList.add(dataBean);
                                }
                                // Same swap as for rates: the typed list goes in and the raw Data
                                // is set to null before getBannerSucess.
                                bannerBean.setBeanArrayList(beanArrayList);
                                bannerBean.setData(null);
                                mView.getBannerSucess(bannerBean);

                            } else {

                                if (!TextUtils.isEmpty(bannerBean.getsMessage())) {
                                    mView.showToast(bannerBean.getsMessage());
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

    //查询认证状态
    @Override
    public void getMechantStatus(String mchantId, String userName) {
        mView.showLoadingView();
        mModel.getMechantStatus(mchantId, userName, new HttpCallback() {
            @Override
            public void onFailure(String message) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(message)) {
                    mView.showToast(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                mView.dismissLoadingView();

                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        int nResul = jsonObject.getInt("nResul");
                        if (nResul == 1) {
                            // A success reply without a Data key ends silently. With one, Data
                            // must be object text holding STATUS, THRID_MCHT_NO and
                            // THRID_MCHT_KEY, and any missing key throws into the catch, so the
                            // view gets nothing.
                            if (jsonObject.has("Data")) {
                                String data = jsonObject.getString("Data");
                                JSONObject jsb = new JSONObject(data);
                                String sstatus = jsb.getString("STATUS");
                                String mchtNo = jsb.getString("THRID_MCHT_NO");
                                String mchtKey = jsb.getString("THRID_MCHT_KEY");
                                // The three values reach the view as strings, in the order status,
                                // merchant number, merchant key.
                                mView.getMechantStatus(sstatus, mchtNo, mchtKey);
                            }

                        } else {
                            // getString throws here if sMessage is absent, which also lands in the
                            // catch without a toast.
                            String sMessage = jsonObject.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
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
