/*
 * Serves a screen with three calls, each wrapped in the loading view: getBussiList loads a list of
 * ShqOutBean items, getGit submits a request, and getDiscountQuan fetches status. getBussiList and
 * getGit take a prepared RequestBody and read replies with an integer "code" of 1 and an
 * "errorMessage". getDiscountQuan reads the "nResul", "Data" and "sMessage" layout instead.
 * Depending on the path, messages are toasted either through ToastUtils with mContext or through
 * the view.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.ShqOutBean;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.contract.ShengHqContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShengHqPresenter extends ShengHqContract.Presenter {

    Gson mGson = new Gson();

    /**
     * Fetches a list for a pull-to-refresh view; both the loading view and the list's refresh
     * spinner are cleared on either outcome, and type is passed back unchanged with the list.
     */
    @Override
    public void getBussiList(String userId, RequestBody mRequestBody, final PullToRefreshListView mListView, final int type) {
        mView.showLoadingView();
        mModel.getBussiList(userId, mRequestBody, new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                mListView.onRefreshComplete();
                if (!TextUtils.isEmpty(msg)) {
                    // Transport failures here use ToastUtils with mContext, while server errors
                    // further down go through the view's showToast.
                    ToastUtils.showToast(mContext, msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                mListView.onRefreshComplete();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int code = object.getInt("code");
                        // In this reply format code is an integer and success is 1, not the string
                        // "200".
                        if (code == 1) {
                            // getJSONArray throws when "data" is missing or is not an array, which
                            // skips the view callback.
                            JSONArray mArray = object.getJSONArray("data");
                            ArrayList<ShqOutBean> mList = new ArrayList<>();
                            // An empty array still produces a success callback, carrying an empty
                            // list.
                            if (mArray != null && mArray.length() > 0) {
                                for (int i = 0; i < mArray.length(); i++) {
                                    ShqOutBean bean = mGson.fromJson(mArray.getString(i), ShqOutBean.class);
                                    mList.add(bean);
                                }
                            }
                            mView.getBussiListSuccess(mList, type);
                        } else {
                            String errorMessage = object.getString("errorMessage");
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

    /**
     * Sends the prepared body and only signals success to the view; a successful reply is read for
     * nothing beyond its code.
     */
    @Override
    public void getGit(String userId, RequestBody mRequestBody) {
        mView.showLoadingView();
        mModel.getGit(userId, mRequestBody, new HttpCallback() {
            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(mContext, msg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int code = object.getInt("code");
                        if (code == 1) {
                            mView.getGitSuccess();
                        } else {
                            String errorMessage = object.getString("errorMessage");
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

    /**
     * Reads STATUS, THRID_MCHT_NO and THRID_MCHT_KEY from the nested Data object and passes them
     * to getDiscountQuanSuccess; version is only forwarded to the model.
     */
    @Override
    public void getDiscountQuan(String userId, String version){
        mView.showLoadingView();
        mModel.getDiscountQuan(userId, version, new HttpCallback() {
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
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject object = new JSONObject(response);
                        int nResult = object.getInt("nResul");
                        if (nResult == 1) {
                            // A success reply without "Data" ends with no callback and no toast.
                            if (object.has("Data")) {
                                String data = object.getString("Data");
                                JSONObject object1 = new JSONObject(data);
                                String status = object1.getString("STATUS");
                                String threadMchtNo = object1.getString("THRID_MCHT_NO");
                                String threadMchtKey = object1.getString("THRID_MCHT_KEY");
                                mView.getDiscountQuanSuccess(status, threadMchtNo, threadMchtKey);
                            }
                        } else {
                            // Failure messages on this path are toasted through ToastUtils with
                            // mContext instead of the view.
                            String msg = object.getString("sMessage");
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.showToast(mContext, msg);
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
