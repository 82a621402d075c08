/*
 * Loads one page of ZhOutBean.Item records for a ZHOnBean request. The callback expects nResul
 * equal to 1 and a Data object that carries PageCount and a bank_stlno array. It maps each array
 * element with Gson and passes the list, the page count and the caller's type to the view. The
 * loading view and the pull-to-refresh list are both cleared at the start of each callback, before
 * any parsing.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.ZHOnBean;
import com.brivolix.huixinfu.bean.ZhOutBean;
import com.brivolix.huixinfu.mvp.contract.ZhContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhPresenter extends ZhContract.Presenter {
    Gson mGson = new Gson();
    @Override
    public void getZhInfo(ZHOnBean mOnBean, final int type, final PullToRefreshListView mListView) {
        mView.showLoadingView();
        mModel.getZhInfo(mOnBean, new HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // Cleared before the try, so neither indicator is left running when the body is
                // empty or malformed.
                mListView.onRefreshComplete();
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject jsonObject = new JSONObject(json);
                        int nResul = jsonObject.getInt("nResul");
                        if (nResul == 1) {
                            String data = jsonObject.getString("Data");
                            JSONObject jsonObject1 = new JSONObject(data);
                            // The key is read with a capital P, unlike the pageCount key in the
                            // trade query; if it is missing, the read throws and the page is
                            // dropped silently.
                            int pageCount = jsonObject1.getInt("PageCount");
                            String bank_stlno = jsonObject1.getString("bank_stlno");
                            // bank_stlno is read as text and parsed again, so it works whether it
                            // arrives as a JSON array or as a string that holds one. An empty
                            // array yields an empty list.
                            JSONArray array = new JSONArray(bank_stlno);
                            ArrayList<ZhOutBean.Item> list = new ArrayList<>();
                            for (int i =0 ;i < array.length(); i++){
                                list.add(mGson.fromJson(array.getString(i), ZhOutBean.Item.class));
                            }
                            // type is not sent to the model; it is handed back unchanged with the
                            // page.
                            mView.getZhInfoSuccess(list,pageCount,type);
                        } else {
                            // Any nResul other than 1 shows sMessage when it is not blank; a
                            // missing sMessage throws and nothing is shown.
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

            @Override
            public void onFailure(String msg) {
                mView.dismissLoadingView();
                mListView.onRefreshComplete();
                if (!TextUtils.isEmpty(msg)) {
                    mView.showToast(msg);
                }
            }
        });

    }

}
