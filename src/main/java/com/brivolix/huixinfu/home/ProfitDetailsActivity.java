/*
 * Requests the profit-share rows for a 30-day window ending today, with the signature formed from
 * the request code and a timestamp. A successful reply fills the header with the total and the
 * list with one text row per entry, each showing a date, a merchant name and an amount.
 */
package com.brivolix.huixinfu.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolix.huixinfu.BaseActivity;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.bean.FenRunDetailOnBean;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.OkHttps;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Profit details of the logged-in merchant: the profit-share rows (1079) of the last 30 days and
 * their total.
 */
public class ProfitDetailsActivity extends BaseActivity {
    private TextView header;
    /**
     * The adapter wraps this same list, so rows added in show appear after notifyDataSetChanged.
     */
    private final ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_simple_list"));
        ((TextView) findViewById(MResource.getIdByName(this, "id", "title"))).setText("收益明细");
        findViewById(MResource.getIdByName(this, "id", "left_return")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        header = (TextView) findViewById(MResource.getIdByName(this, "id", "list_header"));
        // With this constructor ArrayAdapter needs the item layout's root to be a TextView.
        adapter = new ArrayAdapter<>(this, MResource.getIdByName(this, "layout", "item_my_merchant"), rows);
        ((ListView) findViewById(MResource.getIdByName(this, "id", "listview"))).setAdapter(adapter);

        // The "loginInfo" extra is required; without it building the request below throws.
        LoginInfoBean bean = (LoginInfoBean) getIntent().getSerializableExtra("loginInfo");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        String end = format.format(calendar.getTime());
        // Calendar rolls the day back across month and year boundaries, so start is always 30 days
        // before end, both in yyyy-MM-dd form.
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        String start = format.format(calendar.getTime());
        // The same date value goes into the MD5 signature and the request, so the two must come
        // from this one call.
        long date = EncryptionHelper.getDate();
        FenRunDetailOnBean onBean = new FenRunDetailOnBean("1079", EncryptionHelper.md5("1079" + date), date,
                bean.getUserData().getMerchant().getMerchantNo(), "0", start, end, "30", "1", "1", "");
        // show updates views and the adapter, so the reply has to reach it on the main thread.
        OkHttps.post(new Gson().toJson(onBean), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                show(response);
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    private void show(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Any nResul other than 1 is a failure; its sMessage is shown and nothing is listed.
            if (json.getInt("nResul") != 1) {
                ToastUtils.showToast(mContext, json.optString("sMessage"));
                return;
            }
            // Data and its RecommendProfitView are both JSON text inside strings, so each is
            // parsed a second time.
            JSONObject data = new JSONObject(json.getString("Data"));
            // A missing TransProfit shows as 0.00; 7.5 shows as 7.50.
            header.setText("累计分润：¥" + String.format("%.2f", data.optDouble("TransProfit", 0)));
            JSONArray items = new JSONArray(data.getString("RecommendProfitView"));
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                rows.add(item.optString("SettleDate") + "  " + item.optString("MerName") + "\n分润 ¥"
                        + String.format("%.2f", item.optDouble("SettleProfit", 0)));
            }
            adapter.notifyDataSetChanged();
            // Checked after the update, so an empty reply shows an empty list plus the toast.
            if (rows.isEmpty()) {
                ToastUtils.showToast(mContext, "暂无数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
