/*
 * Loads coupon lists and submits one further request through the model, turning each JSON reply
 * into view callbacks. Every call shows the loading view before the request and hides it at the
 * top of both callbacks. The two list calls also end the refresh on the passed list view in both
 * callbacks, so its spinner stops whatever the outcome. Replies carry an integer "code" where 1
 * means success and any other value is reported with the "errorMessage" text. Network failure text
 * is shown through ToastUtils with the presenter's context, while server error text goes through
 * the view's own toast.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.YhqOutBean;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.contract.MyYhFragmentContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyYhFragmentPresenter extends MyYhFragmentContract.Presenter {
    /**
     * Shared by both list parsers to turn each array element into a YhqOutBean; it holds no
     * per-request state.
     */
    Gson mGson = new Gson();

    @Override
    public void getYhqList(String url, RequestBody requestBody, final int type, final PullToRefreshListView lv) {
        mView.showLoadingView();

        mModel.getYhqList(url, requestBody, new HttpCallback() {
            @Override
            public void onFailure(String sReason) {
                mView.dismissLoadingView();
                lv.onRefreshComplete();
                if (!TextUtils.isEmpty(sReason)) {
                    ToastUtils.showToast(mContext, sReason);
                }
            }

            @Override
            public void onSuccess(String result) {
                mView.dismissLoadingView();
                lv.onRefreshComplete();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int nResul = jsonObject.getInt("code");

                        if (nResul == 1) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            ArrayList<YhqOutBean> pos = new ArrayList<>();
                            // An empty "data" array still reaches getYhqListSuccess, with an empty
                            // list rather than null.
                            if (data != null && data.length() > 0) {
                                for (int i = 0; i < data.length(); i++) {


                                    // Each element is read back as a string and parsed by Gson on
                                    // its own; one malformed element throws into the catch below,
                                    // and the whole page is dropped without any view callback.
                                    YhqOutBean yhqOutBean = mGson.fromJson(data.getString(i), YhqOutBean.class);
                                    pos.add(yhqOutBean);

                                }

                            }
                            mView.getYhqListSuccess(pos, type);
                        } else {
                            // getString throws when "errorMessage" is absent, and the catch
                            // swallows it, so a failure reply without a message shows nothing.
                            String errorMessage = jsonObject.getString("errorMessage");
                            if (!TextUtils.isEmpty(errorMessage)) {
                                mView.showToast(errorMessage);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    @Override
    public void getYhqRecordList(String url, RequestBody requestBody, final int type, final PullToRefreshListView lv) {
        mView.showLoadingView();

        mModel.getYhqList(url, requestBody, new HttpCallback() {
            @Override
            public void onFailure(String sReason) {
                mView.dismissLoadingView();
                lv.onRefreshComplete();
                if (!TextUtils.isEmpty(sReason)) {
                    ToastUtils.showToast(mContext, sReason);
                }
            }

            @Override
            public void onSuccess(String result) {
                mView.dismissLoadingView();
                lv.onRefreshComplete();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int nResul = jsonObject.getInt("code");

                        if (nResul == 1) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            ArrayList<YhqOutBean> pos = new ArrayList<>();
                            if (data != null && data.length() > 0) {
                                for (int i = 0; i < data.length(); i++) {
                                    YhqOutBean yhqOutBean = mGson.fromJson(data.getString(i), YhqOutBean.class);
                                    pos.add(yhqOutBean);
                                }
                            }
                            mView.getYhqListSuccess(pos, type);
                        } else {
                            String errorMessage = jsonObject.getString("errorMessage");
                            if (!TextUtils.isEmpty(errorMessage)) {
                                mView.showToast(errorMessage);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    @Override
    public void getGit(String url, RequestBody requestBody) {
        mView.showLoadingView();

        mModel.getGit(url, requestBody, new HttpCallback() {
            @Override
            public void onFailure(String sReason) {
                mView.dismissLoadingView();

                if (!TextUtils.isEmpty(sReason)) {
                    ToastUtils.showToast(mContext, sReason);
                }
            }

            @Override
            public void onSuccess(String result) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int nResul = jsonObject.getInt("code");
                        if (nResul == 1) {
                            mView.getGitSuccess();
                        } else {
                            // A missing "errorMessage" key raises a JSONException that lands in
                            // the catch, so no toast is shown.
                            String sMessage = jsonObject.getString("errorMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }
}
