/*
 * Shows one merchant's withdrawal records as a plain text list. onCreate builds the screen, then
 * signs a request with code 1040 and the current time and posts it. The reply goes to show, which
 * parses it and appends one two-line string per record to rows. rows is the adapter's backing
 * list, so new records are drawn only after notifyDataSetChanged.
 */
package com.brivolix.huixinfu.home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolix.huixinfu.BaseActivity;
import com.brivolix.huixinfu.bean.EarnRecordOnBean;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.HttpCallback;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.OkHttps;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Earning (withdrawal) records of the merchant LOGIN_machNo (1040): amount asked, amount paid and
 * state.
 */
public class EarningRecordActivity extends BaseActivity {
    /**
     * The index is SettleState. Slot 0 is blank, so a state of 0 (also what a missing field gives)
     * prints no label, and states 1 to 4 map to their labels.
     */
    private static final String[] STATES = {"", "未支付", "支付成功", "提现中", "汇款中"};
    private final ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_simple_list"));
        ((TextView) findViewById(MResource.getIdByName(this, "id", "title"))).setText("收益记录");
        findViewById(MResource.getIdByName(this, "id", "left_return")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter reads rows directly, so rows that show adds appear once it calls
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, MResource.getIdByName(this, "layout", "item_my_merchant"), rows);
        ((ListView) findViewById(MResource.getIdByName(this, "id", "listview"))).setAdapter(adapter);

        // The signature is the md5 of the code followed by this same date value, which is also
        // sent in the body, so both must come from this one call.
        long date = EncryptionHelper.getDate();
        EarnRecordOnBean onBean = new EarnRecordOnBean("1040", EncryptionHelper.md5("1040" + date), date,
                getIntent().getStringExtra("LOGIN_machNo"), "30", "1");
        OkHttps.post(new Gson().toJson(onBean), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                show(response);
            }

            @Override
            public void onFailure(String message) {
                // Transport failures are shown as a toast here; a reply that does not parse is
                // handled inside show.
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    private void show(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Returns silently when nResul is not 1 or Data is missing or empty, leaving the list
            // as it was with no message.
            if (json.getInt("nResul") != 1 || json.optString("Data").isEmpty()) {
                return;
            }
            // Data is itself JSON text and is parsed a second time; its RecommendPostCash field is
            // again array text, parsed a third time.
            JSONArray items = new JSONArray(new JSONObject(json.getString("Data")).getString("RecommendPostCash"));
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // Example: state 2 shows SettleTime and 支付成功, while state 3 shows PostDate and
                // 提现中. Amounts default to 0 and print with two decimals, so 12.5 prints as 12.50.
                int state = item.optInt("SettleState");
                rows.add(item.optString(state == 2 ? "SettleTime" : "PostDate") + "  " + (state > 0 && state < STATES.length ? STATES[state] : "")
                        + "\n提现 ¥" + String.format("%.2f", item.optDouble("PostMoney", 0)) + "  到账 ¥" + String.format("%.2f", item.optDouble("PayMoney", 0)));
            }
            adapter.notifyDataSetChanged();
            // The empty notice appears only after a reply that passed the nResul check.
            if (rows.isEmpty()) {
                ToastUtils.showToast(mContext, "暂无数据");
            }
        } catch (Exception e) {
            // Any parse failure is only logged, so the user sees an unchanged list and no toast.
            e.printStackTrace();
        }
    }
}
