/*
 * Drives three machine-return operations: a paged list of pick-up records, the detail list for one
 * machine, and submitting a return for a batch and serial number. Each method passes its arguments
 * to the inherited model with an anonymous HttpCallback. That callback parses the reply with
 * org.json and Gson before calling the matching view method. Every failure path toasts a non-empty
 * error. The detail and submit calls show the loading view before the request and dismiss it on
 * both reply paths.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.brivolix.huixinfu.bean.CallBackOutBean;
import com.brivolix.huixinfu.bean.CheckMachineDetailOutBean;
import com.brivolix.huixinfu.mvp.contract.CallBackContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CallBackPresenter extends CallBackContract.Presenter {

    /**
     * Shared by both list parsers below, which convert each array element's JSON text on its own.
     */
    Gson mGson = new Gson();
    @Override
    public void downPickRecord(String dateTime, int pageIndex, int pageSize, int groupType,
                               final PullToRefreshExpandableListView mListview, final int type) {

        // groupType is passed to the model as is. mListview and type are captured by the callback,
        // and type is returned unchanged with the page.
        mModel.downPickRecord(dateTime, pageIndex, pageSize, groupType, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                mListview.onRefreshComplete();
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(error)) {
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String ok) {
                // Refresh completes before parsing, outside the try, so the list stops spinning
                // even when parsing throws.
                mListview.onRefreshComplete();
                try {
                    if (!TextUtils.isEmpty(ok)) {
                        JSONObject json = new JSONObject(ok);
                        int nResul = json.getInt("nResul");
                        if (nResul == 1) {//成功
                            if (json.has("Data")) {
                                String data = json.getString("Data");
                                JSONObject js = new JSONObject(data);
                                ArrayList<CallBackOutBean> outBeans = new ArrayList<>();
                                // Records sit at Data.data. Here Data is an object that also
                                // carries pageCount, unlike the bare array read by
                                // checkMachineDetails.
                                String data_item = js.getString("data");
                                JSONArray jsonArray = new JSONArray(data_item);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    CallBackOutBean outBean = mGson.fromJson(jsonArray.getString(i), CallBackOutBean.class);
                                    outBeans.add(outBean);
                                }
                                int pageCount = js.getInt("pageCount");
                                // The view receives the page count, the converted records and the
                                // caller's type flag. No total count is read on this path.
                                mView.downPickRecordSuucess(pageCount, outBeans, type);
                            } else {
                                String sMessage = json.getString("sMessage");
                                if (!TextUtils.isEmpty(sMessage)) {
                                    mView.showToast(sMessage);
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

    @Override
    public void checkMachineDetails(String machineId) {
        // Loading opens here and is closed first thing in both callbacks.
        mView.showLoadingView();
        mModel.checkMachineDetails(machineId, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(error)) {
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String ok) {
                try {
                    // Dismissing first means the loading view closes on every success reply,
                    // including one that then fails to parse.
                    mView.dismissLoadingView();
                    if (!TextUtils.isEmpty(ok)) {
                        JSONObject json = new JSONObject(ok);
                        int nResul = json.getInt("nResul");
                        if (nResul == 1) {//成功
                            if (json.has("Data")) {
                                String data = json.getString("Data");
                                ArrayList<CheckMachineDetailOutBean> outBeans = new ArrayList<>();
                                // Here Data is itself the array of detail records, so it is parsed
                                // directly and no paging fields are read.
                                JSONArray jsonArray = new JSONArray(data);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    CheckMachineDetailOutBean outBean = mGson.fromJson(jsonArray.getString(i), CheckMachineDetailOutBean.class);
                                    outBeans.add(outBean);
                                }
                                mView.checkMachineDetailsSuucess(outBeans);
                            } else {
                                String sMessage = json.getString("sMessage");
                                if (!TextUtils.isEmpty(sMessage)) {
                                    mView.showToast(sMessage);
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

    @Override
    public void machineCallBack(String batchId, String posSn, String memo) {
        mView.showLoadingView();
        mModel.machineCallBack(batchId, posSn, memo, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(error)) {
                    mView.showToast(error);
                }

            }

            @Override
            public void onSuccess(String ok) {
                try {
                    mView.dismissLoadingView();
                    if (!TextUtils.isEmpty(ok)) {
                        JSONObject json = new JSONObject(ok);
                        int nResul = json.getInt("nResul");
                        // The success callback runs before the message, and sMessage is toasted
                        // whatever nResul is, so a rejected return still shows the server's text.
                        // If sMessage is missing, getString throws after the success callback has
                        // already run.
                        if (nResul == 1) {//成功
                            mView.machineCallBackSucess();
                        }
                        String sMessage = json.getString("sMessage");
                        if (!TextUtils.isEmpty(sMessage)) {
                            mView.showToast(sMessage);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
