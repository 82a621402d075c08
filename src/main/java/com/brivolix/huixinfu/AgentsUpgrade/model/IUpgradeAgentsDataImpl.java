/*
 * Requests the agent level table from the server with transaction 1061 and hands the parsed result
 * to an OnDataLoadListener. The one-argument overload forwards "2" as the level type, so both
 * paths build the same request: a timestamp, an MD5 of "1061" plus that timestamp, the agent ID
 * and the numeric type. The reply's Data field is itself JSON text, so it is parsed a second time
 * into a list of levels. A reply reaches the listener as onLoadSuccess with an AgentsInfoBean or
 * as onLoadFailed with a reason.
 */
package com.brivolix.huixinfu.AgentsUpgrade.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.huixinfu.Other.model.OnDataLoadListener;
import com.brivolix.huixinfu.bean.AgentOnBean;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.OkHttps;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the agent levels with 1061 (LeaveType 2, the agent levels, unless the caller names one).
 */
public class IUpgradeAgentsDataImpl implements IUpgradeAgentsData {
    private Gson mGson = new Gson();

    @Override
    public void getUpgradeInfo(OnDataLoadListener onDataLoadListener) {
        getUpgradeInfo("2", onDataLoadListener);
    }

    @Override
    public void getUpgradeInfo(String param, final OnDataLoadListener onDataLoadListener) {
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1061" + date);
        // Integer.parseInt throws NumberFormatException before anything is posted if param is not
        // a decimal integer: "2" gives 2, but "two" fails in the caller's thread.
        AgentOnBean onBean = new AgentOnBean("1061", sign, date, APPConfig.AgentID, Integer.parseInt(param));
        OkHttps.post(mGson.toJson(onBean), new HttpCallback() {
            @Override
            public void onFailure(String sReason) {
                onDataLoadListener.onLoadFailed(sReason);
            }

            @Override
            public void onSuccess(String result) {
                // An empty or null body is reported as a failure with a null message, so listeners
                // must accept null in onLoadFailed.
                if (TextUtils.isEmpty(result)) {
                    onDataLoadListener.onLoadFailed(null);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws if nResul is missing or not numeric, which lands in the catch
                    // below.
                    int nResul = jsonObject.getInt("nResul");
                    ArrayList<AgentsInfoBean.DataBean.RecomMemberLevelBean> list = new ArrayList<>();
                    // Only nResul 1 reads Data. Any other code still reaches onLoadSuccess with an
                    // empty list, so callers use getnResul() to tell a refused request from an
                    // empty table.
                    if (nResul == 1) {
                        JSONArray array = new JSONArray(jsonObject.getString("Data"));
                        for (int i = 0; i < array.length(); i++) {
                            // Each array element is turned back into text and read by Gson into
                            // one RecomMemberLevelBean, matching the reply's keys to that class's
                            // field names.
                            list.add(mGson.fromJson(array.getString(i), AgentsInfoBean.DataBean.RecomMemberLevelBean.class));
                        }
                    }
                    onDataLoadListener.onLoadSuccess(new AgentsInfoBean(nResul, new AgentsInfoBean.DataBean(list)));
                } catch (Exception e) {
                    // Any parse error, including malformed Data text, is reported with
                    // e.getMessage(), which may itself be null.
                    e.printStackTrace();
                    onDataLoadListener.onLoadFailed(e.getMessage());
                }
            }
        });
    }
}
