/*
 * Shows agent upgrade tiers as swipeable pages and turns a chosen tier into a payment order.
 * onCreate reads the merchant number and current level from the launching intent and asks
 * UpgradeAgentsPresenter for tier data. When UpgradeInfo gets a reply whose getnResul() is 1,
 * initData, initData2 and initVp run in that order to build the page list, the indicator dots and
 * the ViewPager. An upgrade tap reaches onClick(level), which stores the level in selectgrade,
 * finds its price in dataLists and offers payment options sent through MainFgAgentsPresenter. The
 * getWXInfo, getZFBInfo, getKJInfo and getYuEInfo callbacks parse the JSON reply, show the outcome
 * and open the next screen, reading the dataLists and selectgrade left by those earlier steps.
 */
package com.brivolix.huixinfu.AgentsUpgrade;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivolix.huixinfu.AgentsUpgrade.model.AgentsInfoBean;
import com.brivolix.huixinfu.AgentsUpgrade.model.VpAgentsAdapter;
import com.brivolix.huixinfu.AgentsUpgrade.presenter.MainFgAgentsPresenter;
import com.brivolix.huixinfu.AgentsUpgrade.presenter.UpgradeAgentsPresenter;
import com.brivolix.huixinfu.AgentsUpgrade.view.IMainFgAgentsView;
import com.brivolix.huixinfu.AgentsUpgrade.view.IUpgradeAgentsView;
import com.brivolix.huixinfu.BaseActivity;
import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.NewWebViEW;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.home.model.JyBean;
import com.brivolix.huixinfu.home.view.PayCodeActivity;
import com.brivolix.huixinfu.mine.model.GradeBean;
import com.brivolix.huixinfu.share.RWebActivity;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for two presenters and as the adapter's upgrade-click listener, so server
 * replies and upgrade taps all come back into this one instance.
 */
public class UpgradeAgentsActivity extends BaseActivity implements IMainFgAgentsView, IUpgradeAgentsView, VpAgentsAdapter.OnUpgradeClick {


    private List<ImageView> imageViews;
    private LinearLayout dotLayout;
    private ViewPager viewpager;
    /**
     * Index of the dot child that is currently enabled. It starts at 1 because initData2 enables
     * child 1, and onPageSelected lights dot p + 1 for page p.
     */
    private int prePosition = 1;
    /**
     * Built with this activity as its view during field initialization, before onCreate runs; only
     * getUpgradeInfo is called on it here.
     */
    private UpgradeAgentsPresenter presenter = new UpgradeAgentsPresenter(this);
    /**
     * Page drawables, read by initData as icon[i - 3], so slots 0 to 2 match tier entries 3 to 5;
     * the last three slots name the same drawable.
     */
    private int[] icon;
    /**
     * Full tier list from the reply. It is kept so that onClick and the payment callbacks can look
     * up prices after the pager is built.
     */
    private ArrayList<AgentsInfoBean.DataBean.RecomMemberLevelBean> dataLists;
    private String[] stringArray;
    private String merchantNo;
    private TextView tv;
    private List<GradeBean> list;
    private VpAgentsAdapter adapter;
    /**
     * Value of the "Level" extra, 0 when absent; it is copied into every GradeBean and picks the
     * starting page in initVp.
     */
    private int level;
    /**
     * Receives the orders built in the payment dialog of onClick.
     */
    private MainFgAgentsPresenter mainFgPresenter = new MainFgAgentsPresenter(this);
    /**
     * Level value from the last upgrade tap, -1 until one happens. getWXInfo and getZFBInfo read
     * the price at dataLists index selectgrade - 1.
     */
    private int selectgrade = -1;
    private PercentRelativeLayout left_return;
    private TextView left_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layouts, views, drawables and strings are all resolved by name through MResource rather
        // than through generated constants.
        setContentView(MResource.getIdByName(UpgradeAgentsActivity.this, "layout", "activity_upgrade_agents"));

        icon = new int[]{MResource.getIdByName(UpgradeAgentsActivity.this, "drawable", "upgrade_agent_1"),
                MResource.getIdByName(UpgradeAgentsActivity.this, "drawable", "upgrade_agent_2"),
                MResource.getIdByName(UpgradeAgentsActivity.this, "drawable", "upgrade_agent_3"),
                MResource.getIdByName(UpgradeAgentsActivity.this, "drawable", "upgrade_agent_3"),
                MResource.getIdByName(UpgradeAgentsActivity.this, "drawable", "upgrade_agent_3")};

        viewpager = (ViewPager) findViewById(MResource.getIdByName(UpgradeAgentsActivity.this, "id", "viewpager"));
        dotLayout = (LinearLayout) findViewById(MResource.getIdByName(UpgradeAgentsActivity.this, "id", "dot_layout"));
        left_return = (PercentRelativeLayout) findViewById(MResource.getIdByName(this, "id", "left_return"));
        left_title = (TextView) findViewById(MResource.getIdByName(this, "id", "left_title"));

        left_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv = (TextView) findViewById(MResource.getIdByName(UpgradeAgentsActivity.this, "id", "tv"));

        // merchantNo goes into every JyBean order. A missing Level extra falls back to 0, which
        // initVp clamps to the first page.
        merchantNo = getIntent().getStringExtra("merchantNo");

        level = getIntent().getIntExtra("Level", 0);

        // Nothing else is built here: the pager, the dots and dataLists exist only after
        // UpgradeInfo accepts a reply.
        presenter.getUpgradeInfo();
    }

    /**
     * Builds one GradeBean per page, using only the tier entries at indices 3 to 5. With 7 entries
     * it takes 3, 4 and 5. With 5 entries it takes 3 and 4, with icons 0 and 1. With 3 or fewer
     * entries the list stays empty.
     */
    private void initData(AgentsInfoBean agentsInfoBean) {
        list = new ArrayList<>();
        // A null bean leaves list empty, so initData2 and initVp then work with zero pages.
        if (agentsInfoBean !=null){
            dataLists = agentsInfoBean.getDataBean().getList();
            // Capping the loop at index 5 keeps i - 3 within the first three icon slots.
            if (dataLists.size() >= 6){
                for (int i = 3; i<6;i++){
                    AgentsInfoBean.DataBean.RecomMemberLevelBean recomMemberLevelBean = dataLists.get(i);
                        GradeBean bean = new GradeBean("", icon[i-3], true, "", "", recomMemberLevelBean.getLevelValue(), level, recomMemberLevelBean.getLevelType(),"");
                        list.add(bean);
                }
            }else {
                for (int i = 3; i<dataLists.size();i++){
                    AgentsInfoBean.DataBean.RecomMemberLevelBean recomMemberLevelBean = dataLists.get(i);
                    GradeBean bean = new GradeBean("", icon[i-3], true, "", "", recomMemberLevelBean.getLevelValue(), level, recomMemberLevelBean.getLevelType(),"");
                    list.add(bean);
                }

            }
        }
    }


    /**
     * Creates one ImageView and one indicator dot per page, so imageViews.size() equals
     * list.size() and serves as the modulus in onPageSelected.
     */
    private void initData2() {
        imageViews = new ArrayList<ImageView>();
        for (int i = 0; i < list.size(); i++) {
            ImageView iv = new ImageView(UpgradeAgentsActivity.this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(iv);
            View pointView = new View(UpgradeAgentsActivity.this);
            // Each dot is 10 dp square, converted to pixels using the display density; at density
            // 2.0 that gives 20 px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            // These margins are assigned as raw pixels, not dp, so the physical gap between dots
            // shrinks on denser screens.
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            pointView.setLayoutParams(layoutParams);
            // Dots start disabled, and the enabled state marks the current page.
            pointView.setEnabled(false);
            pointView.setBackgroundResource(MResource.getIdByName(UpgradeAgentsActivity.this, "drawable", "dot_bg"));
            dotLayout.addView(pointView);
        }
        // Enables the child that prePosition starts at, so the first onPageSelected call disables
        // the matching dot.
        dotLayout.getChildAt(1).setEnabled(true);
    }

    /**
     * Binds list to VpAgentsAdapter, registers this activity for its upgrade taps, and opens on
     * the page that matches the user's level.
     */
    private void initVp() {
        adapter = new VpAgentsAdapter(UpgradeAgentsActivity.this, list);
        adapter.setOnUpgradeClick(this);
        viewpager.setAdapter(adapter);

        viewpager.setOffscreenPageLimit(1);
        //页面改变监听器
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Wraps the position into the page count; with 3 pages, position 4 gives p = 1.
                int p = position % imageViews.size();
                tv.setText(list.get(p).getName());


                // The indicator is offset by one: page 0 lights dot 1 and page 1 lights dot 2.
                // prePosition records that child so the next page change can turn it off.
                dotLayout.getChildAt(prePosition).setEnabled(false);
                dotLayout.getChildAt(p + 1).setEnabled(true);
                prePosition = p + 1;

                //当滚到最后一页时，不显示小圓点
                if (imageViews.size() - 1 == p) {
                    // The dot row hides on the last page and shows again when the user swipes
                    // back.
                    dotLayout.setVisibility(View.GONE);
                } else {
                    dotLayout.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Level 4 and above maps to page level - 4, so level 5 opens page 1. Lower levels,
        // including the default 0, open page 0.
        int select = level - 4;
        if (select < 0) {
            select = 0;
        }
        viewpager.setCurrentItem(select);
    }

    @Override
    public void UpgradeInfo(AgentsInfoBean agentsInfoBean) {
        if (agentsInfoBean != null){
            if (agentsInfoBean.getnResul() == 1) {
                initData(agentsInfoBean);
                initData2();
                initVp();
            }
        }
    }

    /**
     * Public, void and taking one View, which is the signature an android:onClick layout handler
     * needs; it closes the screen just as left_return does.
     */
    public void image_return(View view) {
        finish();
    }

    /**
     * Opens RWebActivity on UrlConfig.ylms, titled with the ylms string and with type 3.
     */
    public void ProfitModel(View view) {
        startActivity(new Intent(UpgradeAgentsActivity.this, RWebActivity.class)
                .putExtra("url", UrlConfig.ylms)
                .putExtra("title",getResources().getString(MResource.getIdByName(UpgradeAgentsActivity.this, "string", "ylms")))
                .putExtra("type",3)
        );
    }

    @Override
    public void getWXInfo(String result) {
        if (result == null || result.equals("")) {
            Toast.makeText(UpgradeAgentsActivity.this, "下单失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if (code.equals("00")) {
                Toast.makeText(UpgradeAgentsActivity.this, "下单成功", Toast.LENGTH_SHORT).show();
                // The amount passed on is taken from dataLists.get(selectgrade - 1), which treats
                // the tier with level value N as sitting at index N - 1; for example, selectgrade
                // 5 reads index 4.
                startActivity(new Intent(UpgradeAgentsActivity.this, PayCodeActivity.class)
                        .putExtra("url", jsonObject.getString("pay_url"))
                        .putExtra("title", getResources().getString(MResource.getIdByName(UpgradeAgentsActivity.this, "string", "home_wx")))
                        .putExtra("name", getResources().getString(MResource.getIdByName(UpgradeAgentsActivity.this, "string", "app_name")))
                        .putExtra("money", "" + dataLists.get(selectgrade-1).getLevelStandardMoney()));
            } else {
                String msg = jsonObject.getString("msg");
                if (msg == null || msg.equals("")) {
                    msg = "下单失败！";
                }
                Toast.makeText(UpgradeAgentsActivity.this, msg, Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(UpgradeAgentsActivity.this, "下单失败！", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void getZFBInfo(String result) {
        if (result == null || result.equals("")) {
            Toast.makeText(UpgradeAgentsActivity.this, "下单失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if (code.equals("00")) {
                Toast.makeText(UpgradeAgentsActivity.this, "下单成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(UpgradeAgentsActivity.this, PayCodeActivity.class)
                        .putExtra("url", jsonObject.getString("pay_url"))
                        .putExtra("title", getResources().getString(MResource.getIdByName(UpgradeAgentsActivity.this, "string", "home_zfb")))
                        .putExtra("name", getResources().getString(MResource.getIdByName(UpgradeAgentsActivity.this, "string", "app_name")))
                        .putExtra("money", "" + dataLists.get(selectgrade-1).getLevelStandardMoney()));
            } else {
                String msg = jsonObject.getString("msg");
                if (msg == null || msg.equals("")) {
                    msg = "下单失败！";
                }
                Toast.makeText(UpgradeAgentsActivity.this, msg, Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            Toast.makeText(UpgradeAgentsActivity.this, "下单失败！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void getKJInfo(String result) {
        if (result == null || result.equals("")) {
            Toast.makeText(UpgradeAgentsActivity.this, "下单失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            if (code.equals("00")) {
                Toast.makeText(UpgradeAgentsActivity.this, "下单成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(UpgradeAgentsActivity.this, RWebActivity.class)
                        .putExtra("url", jsonObject.getString("pay_url"))
                        .putExtra("title", getResources().getString(MResource.getIdByName(UpgradeAgentsActivity.this, "string", "home_kj")))
                        .putExtra("type", 1));
            } else {
                String msg = jsonObject.getString("msg");
                if (msg == null || msg.equals("")) {
                    msg = "下单失败！";
                }
                Toast.makeText(UpgradeAgentsActivity.this, msg, Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(UpgradeAgentsActivity.this, "下单失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getYuEInfo(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                if (code.equals("00")){
                    Toast.makeText(UpgradeAgentsActivity.this, "下单成功", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, MainActivity.class));
                }else {
                    Toast.makeText(UpgradeAgentsActivity.this, "升级失败！", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A malformed reply here is logged and shown as a failure toast.
                e.printStackTrace();
                Toast.makeText(UpgradeAgentsActivity.this, "升级失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(UpgradeAgentsActivity.this, "升级失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This only warns the user; nothing on the screen is blocked when there is no connection.
        if (!NetUtil.isConnectionNet(this))
            Toast.makeText(UpgradeAgentsActivity.this, "当前无网络连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(final int level) {
        selectgrade = level;
        int levelStandard =0;
        // Scans every tier and keeps the price of the last one whose level value matches. If none
        // matches, 0 is sent as the amount.
        for (int i = 0; i < dataLists.size(); i++){
            if (dataLists.get(i).getLevelValue() == level){
                levelStandard = dataLists.get(i).getLevelStandardMoney();
            }
        }
        // Copied into a final local so the dialog listener can still use it after onClick has
        // returned.
        final int finalLevelStandard = levelStandard;
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(MResource.getIdByName(UpgradeAgentsActivity.this, "string", "options"));
        builder.setItems(MResource.getIdByName(UpgradeAgentsActivity.this, "array", "options_agent"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Options 0, 1 and 2 build the same JyBean apart from one code string, and each
                // passes it to a different presenter method. The price is sent as a decimal
                // string, so 300 becomes "300".
                if (which == 0) {
                    mainFgPresenter.WXTrans(new JyBean("" + finalLevelStandard, "QMC0000000008", 1, "Z0", 1, 4, "", merchantNo, selectgrade));
                } else if (which == 1) {
                    mainFgPresenter.ZFBTrans(new JyBean("" + finalLevelStandard, "QMC0000000008", 1, "A0", 1, 4, "", merchantNo, selectgrade));
                } else if (which == 2) {
                    mainFgPresenter.YuETrans(new JyBean("" + finalLevelStandard, "QMC0000000008", 1, "B0", 1, 4, "", merchantNo, selectgrade));
                } else {
                    // Any other option opens a URL from the Zfb_Upgrade array at index level - 4,
                    // so level 4 uses the first entry. Any failure here, including an index
                    // outside the array, is only logged under the tag zbh.
                    try {
                        String[] urlList = getResources().getStringArray(MResource.getArrayByName(UpgradeAgentsActivity.this, "Zfb_Upgrade"));
                        String zfb_guid = getResources().getString(MResource.getStringByName(UpgradeAgentsActivity.this, "UpgradeTip"));
                        startActivity(new Intent(UpgradeAgentsActivity.this, NewWebViEW.class)
                                .putExtra("url",urlList[level-4])
                                .putExtra("title","人工支付宝")
                                .putExtra("tip",zfb_guid)
                        );
                    }catch (Exception e){
                        Log.e("zbh",e.toString());
                    }

                }
            }
        });
        builder.show();
    }

    @Override
    public void checkBean() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this,android.app.AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("提示");
        builder.setMessage("\t\t已为你登记,短时间内客服会通知你，请保持联络。。");
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消",null);
        builder.show();
    }
}
