/*
 * Shows a merchant's referral summary: the number of merchants, the total transaction amount, and
 * a list of member levels with their direct and indirect counts. onCreate builds an eight-entry
 * icon table and binds the views. Once the shared login result is valid and carries a merchant
 * number, it calls getLevel. getLevel sends an AES-encrypted request with code 1049 and an MD5
 * signature. Its callbacks move back to the main thread to fill the text views and install a
 * ManageAdapter over the returned levels. Tapping a level opens its member details, and the title
 * buttons open profit details or the earning record after login checks.
 */
package com.brivolix.huixinfu.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brivolix.huixinfu.App;
import com.brivolix.huixinfu.BaseActivity;
import com.brivolix.huixinfu.BaseFragment;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.ShareActivity;
import com.brivolix.huixinfu.bean.LevelOnBean;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.home.MemberDetailsActivity;
import com.brivolix.huixinfu.home.ProfitDetailsActivity;
import com.brivolix.huixinfu.home.model.MemberInfoBean;
import com.brivolix.huixinfu.home.view.EarningRecordActivity;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.MainHandler;
import com.brivolix.huixinfu.utils.MyLoadingDialog;
import com.brivolix.huixinfu.utils.NetUtil;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessManagementActivity extends BaseActivity implements View.OnClickListener {
    private ListView listview;
    /**
     * Drawable ids in list order. ManageAdapter gives row n the icon at index n, so row 0 shows
     * icon_zs and row 1 shows icon_zz.
     */
    private int[] icon;
    private MemberInfoBean.DataBean.RecomMemberLevelBean bean;
    /**
     * Replaced by each successful response with the newly parsed levels.
     */
    private ArrayList<MemberInfoBean.DataBean.RecomMemberLevelBean> mList = new ArrayList<>();
    private ArrayList<MemberInfoBean.DataBean.RecomMemberLevelBean> list;
    private PopupWindow pw;
    private View mView;
    private TextView right_title, mNumTxt, mNumJyTxt;
    private double cashRate = 0.006, singleCashRate = 2.00;
    private Double money;
    private double sumMonty, balance;
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Gson mGson = new Gson();
    private LinearLayout mOneLay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getLayoutByName(this, "activity_business_management"));
        icon = new int[]{MResource.getIdByName(mContext, "drawable", "icon_zs"), MResource.getIdByName(mContext, "drawable", "icon_zz"),
                MResource.getIdByName(mContext, "drawable", "icon_dl"), MResource.getIdByName(mContext, "drawable", "icon_dl1"),
                MResource.getIdByName(mContext, "drawable", "icon_dl2"), MResource.getIdByName(mContext, "drawable", "icon_dl3")
                , MResource.getIdByName(mContext, "drawable", "icon_dl4"), MResource.getIdByName(mContext, "drawable", "icon_dl5")};
        initView();
        // App.IFSHOW decides whether one_layout is visible.
        if (!App.IFSHOW) {
            mOneLay.setVisibility(View.GONE);
        } else {
            mOneLay.setVisibility(View.VISIBLE);
        }
        // Without a loaded login result whose nResul is 1, checkBean is called and the request is
        // never sent.
        if (BaseFragment.bean == null || BaseFragment.bean.getnResul() != 1) {
            checkBean();
            return;
        }
        // The merchant number for the request comes from WholeConfig.mLoginBean, while the click
        // handlers read it from BaseFragment.bean.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null) {
            LoginInfoBean.UserData.MerchantBean merchant = WholeConfig.mLoginBean.getUserData().getMerchant();
            if (merchant != null) {
                if (!TextUtils.isEmpty(merchant.getMerchantNo())) {
                    getLevel(merchant.getMerchantNo());
                }
            }
        }
    }

    public void getLevel(String mach) {
        OkHttpClient mOkHttpClient = NetUtil.getClient();
        long time = EncryptionHelper.getDate();
        // The signature is the MD5 of the code followed by the timestamp's digits.
        String md5 = EncryptionHelper.md5("1049" + time);
        // Gson serializes the code, signature, timestamp, merchant number and "1" into the request
        // JSON.
        LevelOnBean levelBean = new LevelOnBean("1049", md5, time, mach, "1");
        String str = mGson.toJson(levelBean);
        try {
            // The JSON is AES-encrypted with EncryptionHelper.key before sending.
            str = EncryptionHelper.aesEncrypt(str, EncryptionHelper.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The whole payload travels as the single form field sPostParam, posted to UrlConfig.URI.
        RequestBody formBody = new FormBody.Builder().add("sPostParam", str).build();
        Request mRequest = new Request.Builder().url(UrlConfig.URI).post(formBody).build();
        // enqueue runs the callbacks on OkHttp worker threads, so every view update below is
        // posted through MainHandler.
        mOkHttpClient.newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The exception message can be null. A "Failed to connect" message closes the
                // loading dialog and shows a network hint, any other non-empty message is shown as
                // is, and an empty one shows nothing.
                String message = e.getMessage();
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(message)) {
                            if (message.contains("Failed to connect")) {
                                MyLoadingDialog.closeDialog();
                                ToastUtils.showToast(App.getInstance().getApplicationContext(), "连接超时，请检查网络是否正常");
                                return;
                            }
                            ToastUtils.showToast(mContext, message);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body can be read only once. The reply is AES-decrypted with the same key
                    // as the request.
                    String str = response.body().string();
                    try {
                        str = EncryptionHelper.aesDecrypt(str, EncryptionHelper.key);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String finalStr = str;
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(finalStr);
                                // nResul 1 means success; any other value shows sMessage if it is
                                // present. A JSON error in either path is printed and swallowed,
                                // so the screen keeps its old contents.
                                int nResul = json.getInt("nResul");
                                if (nResul == 1) {
                                    final ArrayList<MemberInfoBean.DataBean.RecomMemberLevelBean> list = new ArrayList<>();
                                    // Data arrives as a string that holds its own JSON object, so
                                    // it is parsed a second time; the same happens to
                                    // RecomMemberLevel as an array.
                                    String data = json.getString("Data");
                                    JSONObject obj = new JSONObject(data);
                                    String MerchantCount = obj.getString("MerchantCount");
                                    double TransMoney = obj.getDouble("TransMoney");
                                    String levelOn = obj.getString("RecomMemberLevel");
                                    JSONArray array = new JSONArray(levelOn);
                                    // MerchantCount is shown unless it is empty or the literal
                                    // text "null".
                                    if (!TextUtils.isEmpty(MerchantCount) && !"null".equals(MerchantCount)) {
                                        mNumTxt.setText(MerchantCount);
                                    }
                                    // Formatted to two decimals, e.g. 1234.5 becomes 1234.50.
                                    mNumJyTxt.setText("" + String.format("%.2f", TransMoney));
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each array element is turned back into a string and
                                        // mapped by Gson onto a RecomMemberLevelBean.
                                        String objstr = array.getString(i);
                                        MemberInfoBean.DataBean.RecomMemberLevelBean bean = mGson.fromJson(objstr, MemberInfoBean.DataBean.RecomMemberLevelBean.class);
                                        list.add(bean);
                                    }
                                    mList = list;
                                    ManageAdapter adapter = new ManageAdapter(mContext, mList, icon);
                                    listview.setAdapter(adapter);
                                    // The listener reads the local list from this response, so row
                                    // positions match the adapter that was just set.
                                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            MemberInfoBean.DataBean.RecomMemberLevelBean bean = list.get(position);
                                            // Passes the level value and name, together with the
                                            // merchant number taken from BaseFragment.bean.
                                            Intent intent = new Intent(mContext, MemberDetailsActivity.class).putExtra("Level", bean.getLevelValue())
                                                    .putExtra("merchantNo", BaseFragment.bean.getUserData().getMerchant().getMerchantNo()).putExtra("title", bean.getName());
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    String msg = json.getString("sMessage");
                                    if (!TextUtils.isEmpty(msg)) {
                                        ToastUtils.showToast(mContext, msg);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // An unsuccessful response is only closed, to release the connection; the user
                    // sees no message.
                    response.close();
                }
            }
        });
    }

    /**
     * Views are found by id name through MResource, and only right_title gets this activity as its
     * click listener here.
     */
    private void initView() {
        mOneLay = (LinearLayout) ViewHelper.findView(this, MResource.getIdByName(mContext, "id", "one_layout"));
        listview = (ListView) findViewById(MResource.getIdByName(mContext, "id", "listview"));
        mNumTxt = (TextView) ViewHelper.findView(this, MResource.getIdByName(mContext, "id", "num_txt"));
        mNumJyTxt = (TextView) ViewHelper.findView(this, MResource.getIdByName(mContext, "id", "num_jiaoyi_txt"));
        right_title = (TextView) findViewById(MResource.getIdByName(mContext, "id", "right_title"));
        right_title.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "left_title")) {
            if (BaseFragment.bean == null || BaseFragment.bean.getnResul() != 1) {
                checkBean();
                return;
            }
            // Profit details require check state 2; any other state goes to
            // ShareActivity.checkSMRZBean instead.
            if (BaseFragment.bean.getUserData().getMerchant().getCheckState() != 2) {
                ShareActivity.checkSMRZBean();
                return;
            }
            startActivity(new Intent(mContext, ProfitDetailsActivity.class).putExtra("loginInfo", BaseFragment.bean));
        } else if (id == MResource.getIdByName(mContext, "id", "right_title")) {
            if (BaseFragment.bean == null || BaseFragment.bean.getnResul() != 1) {
                checkBean();
                return;
            }
            // The earning record receives the merchant number under the key LOGIN_machNo.
            startActivity(new Intent(mContext, EarningRecordActivity.class).putExtra("LOGIN_machNo", BaseFragment.bean.getUserData().getMerchant().getMerchantNo()));
        }

    }

    public void OnClickIconReturn(View view) {
        finish();
    }

    /**
     * Row adapter over the level list using the view holder pattern: a row view is inflated once,
     * its child views are cached in a ViewHolder stored as the view's tag, and recycled rows reuse
     * that holder.
     */
    class ManageAdapter extends BaseAdapter {
        private Context context;
        private int[] icon;
        private ArrayList<MemberInfoBean.DataBean.RecomMemberLevelBean> list;
        private LayoutInflater inflater;

        public ManageAdapter(Context context, ArrayList<MemberInfoBean.DataBean.RecomMemberLevelBean> list, int[] icon) {
            this.context = context;
            this.list = list;
            this.icon = icon;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(MResource.getIdByName(context, "layout", "manage_ment_item"), parent, false);
                holder = new ViewHolder();
                holder.face = (ImageView) convertView.findViewById(MResource.getIdByName(context, "id", "face"));
                holder.name = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "name"));
                holder.jj = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "jj"));
                holder.zj = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "zj"));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MemberInfoBean.DataBean.RecomMemberLevelBean bean = list.get(position);
            holder.name.setText(bean.getName());
            // jj shows the indirect count from getSecondCount and zj the direct count from
            // getFirstCount, e.g. 间接3户 and 直属5户.
            holder.jj.setText("间接" + bean.getSecondCount() + "户");
            holder.zj.setText("直属" + bean.getFirstCount() + "户");
            holder.face.setImageResource(icon[position]);
            return convertView;
        }


        class ViewHolder {
            ImageView face;
            TextView name;
            TextView jj;
            TextView zj;
        }
    }

}
