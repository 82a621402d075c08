/*
 * Loads one page of detail entries for a pull-to-refresh list and delivers them to the inherited
 * view, with the page count and an integral string. The request bean goes to mModel. In the
 * anonymous HttpCallback both outcomes first end the list's refresh and hide the loading view. A
 * success body is then parsed with org.json, and its data array element by element with Gson. A
 * non-1 nResul shows sMessage instead, and type goes back to the view unchanged.
 */
package com.brivolix.huixinfu.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.bean.IntergralDetailsOnBean;
import com.brivolix.huixinfu.bean.IntergralDetailsOutBean;
import com.brivolix.huixinfu.mvp.contract.IntergralContract;
import com.brivolix.huixinfu.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntergralPresenter extends IntergralContract.Presenter {

    Gson mGson = new Gson();

    @Override
    public void getIntergralDetails(IntergralDetailsOnBean onBean, final PullToRefreshListView lv, final int type) {
        mModel.getIntergralDetails(onBean, new HttpCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    // Ending the refresh before parsing stops the list spinning even when parsing
                    // throws and the exception is only printed.
                    lv.onRefreshComplete();
                    mView.dismissLoadingView();
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject jsonObject = new JSONObject(s);
                        int nResul = jsonObject.getInt("nResul");
                        // sMessage is optional, so a reply without it is still handled.
                        String sMessage = jsonObject.optString("sMessage");
                        // An empty body or an empty Data produces neither a view call nor a toast.
                        if (nResul == 1) {
                            String data = jsonObject.getString("Data");
                            if (!TextUtils.isEmpty(data)) {
                                ArrayList<IntergralDetailsOutBean> detailsOutBeans = new ArrayList<>();
                                JSONObject object = new JSONObject(data);
                                String data1 = object.getString("data");
                                JSONArray jsonArray = new JSONArray(data1);
                                for(int i = 0; i < jsonArray.length(); i++){
                                    // Each entry goes through getString and Gson separately. For
                                    // example, data [{...},{...},{...}] with pageCount 4 and
                                    // integral "80" gives getIntergralDetailsSuccess(4, "80",
                                    // three beans, type).
                                    IntergralDetailsOutBean detailsOutBean = mGson.fromJson(jsonArray.getString(i),IntergralDetailsOutBean.class);
                                    detailsOutBeans.add(detailsOutBean);
                                }
                                // A missing pageCount or integral throws before the view call, so
                                // a partial page is never delivered.
                                int pageCount = object.getInt("pageCount");
                                String integral = object.getString("integral");
                                mView.getIntergralDetailsSuccess(pageCount,integral,detailsOutBeans,type);
                            }
                        }else {
                            if(!TextUtils.isEmpty(sMessage)){
                                mView.showToast(sMessage);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                lv.onRefreshComplete();
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(s)) {
                    mView.showToast(s);
                }
            }
        });
    }

}
