/*
 * Loads paged task lists and claims task red packets for the task screen. getTask pages through
 * tasks by size and index, then passes the caller's type back unchanged with the page count and
 * the parsed list. getRedPacket submits a claim for a task and user. Both show the loading view
 * before the model call and dismiss it first in each callback.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.TaskRedPacketOutBean;
import com.brivolix.huixinfu.mvp.contract.TaskRedPacketContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskRedPacketPresenter extends TaskRedPacketContract.Presenter{

    /**
     * One Gson instance is reused for converting every task element.
     */
    Gson mGson=new Gson();

    @Override
    public void getTask(int Size, int PageIndex, int type, String TypeValue, PullToRefreshListView listView) {
        mView.showLoadingView();
        mModel.getTask(Size, PageIndex, TypeValue, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                mView.dismissLoadingView();
                // Refresh is completed on both paths, so the pull gesture ends whether the request
                // failed or succeeded.
                listView.onRefreshComplete();
                if (!TextUtils.isEmpty(error)){
                    mView.showToast(error);
                }
            }
            @Override
            public void onSuccess(String data) {
                mView.dismissLoadingView();
                listView.onRefreshComplete();
                if (!TextUtils.isEmpty(data)){
                    try {
                        JSONObject jsonObject=new JSONObject(data);
                        int nResult=jsonObject.getInt("nResul");
                        if (nResult==1){
                            String Data=jsonObject.getString("Data");
                            // sMessage is read only when nResul is 1, and shown only when Data is
                            // empty; a result other than 1 produces no toast.
                            String sMessage=jsonObject.getString("sMessage");
                            if (!TextUtils.isEmpty(Data)){
                                // Data is an object with pageCount and a data array held as text.
                                // For example, a page of three tasks yields a three-item list in
                                // server order, delivered together with pageCount as the server
                                // sent it.
                                JSONObject jsonObject1=new JSONObject(Data);
                                int pageCount=jsonObject1.getInt("pageCount");
                                String data1=jsonObject1.getString("data");
                                ArrayList<TaskRedPacketOutBean> list=new ArrayList<>();
                                JSONArray jsonArray=new JSONArray(data1);
                                for (int i=0;i<jsonArray.length();i++){
                                    list.add(mGson.fromJson(jsonArray.getString(i), TaskRedPacketOutBean.class));
                                }
                                mView.getTaskSucess(pageCount,type,list);
                            }else if (!TextUtils.isEmpty(sMessage)){
                                mView.showToast(sMessage);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void getRedPacket(String TaskCode, String UserCode) {
        mView.showLoadingView();
        mModel.getRedPacket(TaskCode, UserCode, new HttpCallback() {
            @Override
            public void onFailure(String error) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(error)){
                    mView.showToast(error);
                }
            }

            @Override
            public void onSuccess(String data) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(data)){
                    try {
                        JSONObject jsonObject=new JSONObject(data);
                        int nResult=jsonObject.getInt("nResul");
                        // sMessage must be present even on success, since it is read before the
                        // result check. Without it the exception is logged and getRedPacketSucess
                        // is not called.
                        String sMessage=jsonObject.getString("sMessage");
                        if (nResult==1){
                            mView.getRedPacketSucess();
                        }
                        // The server message is toasted after the success callback, and also on
                        // its own when the result is a failure.
                        if (!TextUtils.isEmpty(sMessage)){
                            mView.showToast(sMessage);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
