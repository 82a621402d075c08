/*
 * Builds the application home page: it inflates a layout, fills a grid of eleven shortcut tiles
 * that open web pages in RWebActivity, shows a banner area, and wires two payment entries and a
 * customer-service call popup. setmPresenter must be called before obtainRootView, because
 * initData immediately asks the presenter for the banner and, when the user has a merchant number,
 * for the rate list. The presenter then answers through getBannerSucess, getRateSuccess and
 * getMechantStatus. Most tap paths first read the shared login state in WholeConfig.mLoginBean. A
 * background thread started for multi-image banners moves the pager every five seconds until
 * onDestroy clears mIsRunning.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.brivolix.huixinfu.activity.GetPosActivity;
import com.brivolix.huixinfu.activity.ShengHqActivity;
import com.brivolix.huixinfu.activity.TongDaoActivity;
import com.brivolix.huixinfu.adapter.BannerAdapter;
import com.brivolix.huixinfu.adapter.MyAdapter;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.home.model.BannerBean;
import com.brivolix.huixinfu.mine.model.MapBean;
import com.brivolix.huixinfu.mine.model.RateBean;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.ApplicationContract;
import com.brivolix.huixinfu.mvp.presenter.ApplicationPresenter;
import com.brivolix.huixinfu.share.RWebActivity;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.PopWindowUtil;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.MyGridView;
import com.brivolix.huixinfu.weight.MyViewPager;

import java.util.ArrayList;

/**
 * Implements the contract's view callbacks and acts as the single click listener for the page
 * buttons and the popup items, which onClick tells apart by comparing resource ids.
 */
public class ApplicationView extends BaseView implements ApplicationContract.View, View.OnClickListener {

    private View mView;
    private Activity mActivity;
    private MyViewPager mViewPager;
    private ApplicationPresenter mPresenter;
    ArrayList<BannerBean.DataBean> beanArrayList;
    private MyGridView mGridView;
    private ImageView mIconDefault;
    private View mTransView;
    private String[] names;
    private int[] icons;
    ArrayList<MapBean> mapBeen;
    /**
     * Emptied and refilled on each non-empty successful rate response with two named groups that
     * have no detail lists.
     */
    private ArrayList<MapBean> NewmapBeen = new ArrayList<>();
    private PopupWindow mPopupWindow;
    /**
     * Volatile so that the banner thread sees the false written by onDestroy on another thread and
     * leaves its loop.
     */
    private volatile boolean mIsRunning = true;
    /**
     * Both stay empty until initData reads them from string resources, and the call paths in
     * onClick and onRequestPermissionsResult use whatever they hold.
     */
    private String mPhone1 = "", mPhone2 = "";
    /**
     * Field initializers run after super(context) returns, so this reads mContext as the base
     * constructor leaves it.
     */
    private LayoutInflater mInflater = LayoutInflater.from(mContext);

    public ApplicationView(Context context, Activity activity) {
        super(context);
        this.mActivity = activity;
    }

    /**
     * Must come before obtainRootView, since initData calls mPresenter.getBanner without checking
     * for null.
     */
    public void setmPresenter(ApplicationPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        // Each layout and view id is resolved by name at runtime through MResource; initView must
        // run before initData, because initData uses the views it looks up.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "fragment_application"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "kefu_layout"), this);

        mIconDefault = (ImageView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "img"));
        mViewPager = (MyViewPager) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "viewpager"));
        mGridView = (MyGridView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "gridview"));
        mTransView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "trans"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "kuaijie_layout"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "saoma_layout"), this);
    }

    private void initData() {

        mPhone1 = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "phone_1"));
        mPhone2 = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "phone_2"));
        // The cast requires mContext to be an Activity. When the status bar height is positive,
        // the spacer view is shown at full screen width and that height so the header leaves room
        // for the bar; at zero it keeps its layout visibility.
        final int aa = CommonUtils.getStatusBarHeight((Activity) mContext);
        if (aa > 0) {
            mTransView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WholeConfig.mScreenWidth, aa);
            mTransView.setLayoutParams(layoutParams);
        }

        // names and icons are parallel arrays, so entry n of one pairs with entry n of the other,
        // and the position switch in the click listener depends on this order; adding a tile needs
        // a name, an icon and a case at the same index.
        names = new String[]{"商城", "同城旅游", "滴滴打车", "违章查询", "彩票",
                "美团外卖", "本地优惠", "医疗挂号", "话费充值", "物流查询",
                "天天有料"};

        icons = new int[]{MResource.getDrawableByName(mContext, "mail"),
                MResource.getDrawableByName(mContext, "travel"),
                MResource.getDrawableByName(mContext, "icon_didi"),
                MResource.getDrawableByName(mContext, "icon_weizhang"),
                MResource.getDrawableByName(mContext, "icon_caipiao"),
                MResource.getDrawableByName(mContext, "icon_meituan"),
                MResource.getDrawableByName(mContext, "icon_bendi"),
                MResource.getDrawableByName(mContext, "icon_yiliao"),
                MResource.getDrawableByName(mContext, "icon_huafie"),
                MResource.getDrawableByName(mContext, "icon_wuliu"),
                MResource.getDrawableByName(mContext, "icon_youliao")};

        mGridView.setAdapter(new MyAdapter(mContext, names, icons));
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tiles require a login; without one checkLogin runs and no page opens.
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                    return;
                }
                // Each position opens RWebActivity with a fixed URL, the tile's title and type 2;
                // tapping position 4, for example, opens the page for the fifth name in the array.
                // Positions without a case do nothing.
                switch (position) {
                    case 0: {

                        //商城
                        String shopUrl = UrlConfig.SHOPPING_URL;
                        mContext.startActivity(new Intent(mContext, RWebActivity.class)
                                .putExtra("url", shopUrl)
                                .putExtra("title", "商城")
                                .putExtra("type", 2));
                    }
                    break;
                    case 1:

                        //同城旅游
                        mContext.startActivity(new Intent(mContext, RWebActivity.class)
                                .putExtra("url", "https://m.ly.com/?refid=446560369")
                                .putExtra("title", "同城旅游")
                                .putExtra("type", 2));
                        break;

                    case 2:

                        //滴滴打车
                        mContext.startActivity(new Intent(mContext, RWebActivity.class)
                                .putExtra("url", "https://common.diditaxi.com.cn/general/webEntry?wx=true#/")
                                .putExtra("title", "滴滴打车")
                                .putExtra("type", 2));
                        break;
                    case 3:

                        //违章查询
                        mContext.startActivity(new Intent(mContext, RWebActivity.class)
                                .putExtra("url", "http://m.weizhang8.cn")
                                .putExtra("title", "违章查询")
                                .putExtra("type", 2));
                        break;
                    case 4:

                        //彩票
                        mContext.startActivity(new Intent(mContext, RWebActivity.class)
                                .putExtra("url", "http://caipiao.163.com/t/")
                                .putExtra("title", "彩票")
                                .putExtra("type", 2));
                        break;
                    case 5:

                        //美团外卖
                        mContext.startActivity(new Intent(mContext, RWebActivity.class)
                                .putExtra("url", "http://www.meituan.com")
                                .putExtra("title", "美团外卖")
                                .putExtra("type", 2));
                        break;
                    case 6:

                        //本地优惠
                        mContext.startActivity(new Intent(mContext, RWebActivity.class)
                                .putExtra("url", "https://b.pingan.com.cn/creditcard/pabo2o/m/app/index.html?xykRandomStr=1521001736000&v=20170525&rec_no=&rec_type=&media_source=&channel_source=&source=&outerSource=&activity_Id=V0596&activity_FlowId=m_K0M8YnJivPPoNdpt8036&SSLSOURCE=BROP-CMP&from=groupmessage&isappinstalled=0")
                                .putExtra("title", "本地优惠")
                                .putExtra("type", 2));
                        break;
                    case 7:

                        //医疗挂号
                        mContext.startActivity(new Intent(mContext, RWebActivity.class)
                                .putExtra("url", "http://morder.999120.net")
                                .putExtra("title", "医疗挂号")
                                .putExtra("type", 2));
                        break;
                    case 8:

                        //话费充值
                        mContext.startActivity(new Intent(mContext, RWebActivity.class)
                                .putExtra("url", " http://chong.qq.com/promote/mobile/wx/index_21423.shtml")
                                .putExtra("title", "话费充值")
                                .putExtra("type", 2));
                        break;
                    case 9:

                        //物流查询
                        mContext.startActivity(new Intent(mContext, RWebActivity.class)
                                .putExtra("url", "http://www.kuaidi100.com/?from=openv")
                                .putExtra("title", "物流查询")
                                .putExtra("type", 2));
                        break;
                    case 10:

                        //天天有料
                        mContext.startActivity(new Intent(mContext, RWebActivity.class)
                                .putExtra("url", "https://m.toutiao.com/?W2atIF=1")
                                .putExtra("title", "天天有料")
                                .putExtra("type", 2));
                        break;
                }
            }
        });
        // The banner is always requested; the rate list is requested only when the login carries a
        // merchant with a non-empty merchant number.
        mPresenter.getBanner();
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null &&
                (WholeConfig.mLoginBean.getUserData().getMerchant() != null) &&
                (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo()))) {

            mPresenter.getRate(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo());
        }
    }

    //弹拨打电话的pop
    private void playPhone() {
        // The cancel item and both phone items send their taps back to onClick; the window
        // PopWindowUtil returns is kept so those taps can dismiss it.
        View view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "pop_playphone"), null);
        ViewHelper.setOnClickListener(view, MResource.getIdByName(mContext, "id", "cancle"), this);
        ViewHelper.setOnClickListener(view, MResource.getIdByName(mContext, "id", "phone_1"), this);
        ViewHelper.setOnClickListener(view, MResource.getIdByName(mContext, "id", "phone_3"), this);
        TextView tv1 = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "phone_1"));
        TextView tv3 = (TextView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "phone_3"));

        tv1.setText("客服1");
        tv3.setText("客服2");
        mPopupWindow = PopWindowUtil.showPopWindow(view, mView);
    }

    @Override
    public void onClick(View v) {
        // The id is compared with each looked-up resource id in turn; only the first match acts.
        int i = v.getId();

        // This gate and the next run before any branch, so the cancel and phone items of the popup
        // also need a login.
        if (WholeConfig.mLoginBean == null) {
            CommonUtils.checkLogin(mContext);
            return;
        }
        // A user with a merchant whose check state is anything but 2 gets the real-name prompt and
        // no action; a user without a merchant passes on.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null &&
                (WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2)) {

            //未完成实名认证
            CommonUtils.checkRealNanmeState(mContext);
            return;
        }
        // The quick entry opens TongDaoActivity with type "K0" and no further checks.
        if (i == MResource.getIdByName(mContext, "id", "kuaijie_layout")) {

            //快捷入口
            mContext.startActivity(new Intent(mContext, TongDaoActivity.class)
                    .putExtra("type", "K0"));

        } else if (i == MResource.getIdByName(mContext, "id", "saoma_layout")) {
            //扫码入口

            if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null) {
                CommonUtils.checkLogin(mContext);
                return;
            }

            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null &&
                    (WholeConfig.mLoginBean.getUserData().getMerchant() != null) &&
                    (WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2)) {

                //未完成实名认证
                CommonUtils.checkRealNanmeState(mContext);
                return;
            }

            if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null &&
                    (WholeConfig.mLoginBean.getUserData().getMerchant() != null) &&
                    (!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo()))) {

                // The presenter's reply comes back through getMechantStatus; when there is no
                // merchant number, the scan tap does nothing.
                mPresenter.getMechantStatus(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(), "1000");
            }

        } else if (i == MResource.getIdByName(mContext, "id", "kefu_layout")) {
            playPhone();
        } else if (i == MResource.getIdByName(mContext, "id", "cancle")) {

            // The popup is dismissed only when one exists and is showing, so a stray cancel tap
            // does nothing.
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }

        } else if (i == MResource.getIdByName(mContext, "id", "phone_1")) {
            // The 1 and 2 passed here are the same codes that onRequestPermissionsResult checks
            // when it decides which stored number to dial after a permission answer.
            CommonUtils.playPlone(mContext, 1, mPhone1, mActivity);
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        } else if (i == MResource.getIdByName(mContext, "id", "phone_3")) {
            CommonUtils.playPlone(mContext, 2, mPhone2, mActivity);
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    @Override
    public void getRateSuccess(RateBean rateBean) {
        // Groups rate entries by pay type into mapBeen, keeping input order. For entries (A,x),
        // (B,y), (A,z) the result is A:[x,z], B:[y]. A null response or an nResul other than 1
        // leaves everything as it was.
        if ((rateBean != null) && (rateBean.getnResul() == 1)) {
            ArrayList<RateBean.DataBean> dataBeans = rateBean.getList();
            if (dataBeans.size() > 0) {
                mapBeen = new ArrayList<>();
                for (int i = 0; i < dataBeans.size(); i++) {
                    RateBean.DataBean dataBean = dataBeans.get(i);

                    // The first entry always starts a new group; later entries scan every existing
                    // group for a matching name.
                    if (mapBeen.size() == 0) {
                        MapBean mapBean = new MapBean();
                        ArrayList<MapBean.RateDetails> details = new ArrayList<MapBean.RateDetails>();
                        mapBean.setName(dataBean.getPayType());
                        details.add(new MapBean.RateDetails(dataBean.getPayClass(), dataBean));
                        mapBean.setList(details);
                        mapBeen.add(mapBean);

                    } else {
                        boolean isTrue = true;
                        for (int j = 0; j < mapBeen.size(); j++) {
                            String name = mapBeen.get(j).getName();
                            if (name.equals(dataBean.getPayType())) {
                                /**
                                 * 说明相同交易类型
                                 */
                                mapBeen.get(j).getList().add(new MapBean.RateDetails(dataBean.getPayClass(), dataBean));

                                // isTrue stays true only when no group matched, and that is the
                                // case where a new group is appended below.
                                isTrue = false;

                            }
                        }

                        if (isTrue) {
                            MapBean mapBean = new MapBean();
                            mapBean.setName(dataBean.getPayType());
                            ArrayList<MapBean.RateDetails> details = new ArrayList<MapBean.RateDetails>();
                            mapBean.setName(dataBean.getPayType());
                            details.add(new MapBean.RateDetails(dataBean.getPayClass(), dataBean));
                            mapBean.setList(details);
                            mapBeen.add(mapBean);
                        }
                    }
                }
                // This runs only when the response held at least one entry; the two groups take
                // their names from the strings home_one_kj and home_two_sm.
                NewmapBeen.clear();
                MapBean mapBean1 = new MapBean();
                mapBean1.setName(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_one_kj")));
                MapBean mapBean2 = new MapBean();
                mapBean2.setName(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_two_sm")));
                NewmapBeen.add(mapBean1);
                NewmapBeen.add(mapBean2);
            }
        }
    }

    @Override
    public void getBannerSucess(BannerBean bannerBean) {

        // More than one banner shows the pager with auto-advance; exactly one shows a static
        // image; a null or empty list leaves the default image visible and unchanged. An nResul
        // other than 1 changes nothing.
        if ((bannerBean != null) && (bannerBean.getnResul() == 1)) {
            beanArrayList = bannerBean.getBeanArrayList();

            if ((beanArrayList != null) && (beanArrayList.size() > 1)) {
                mIconDefault.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                initVp(beanArrayList);
            } else {
                mIconDefault.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.GONE);
                if ((beanArrayList != null) && (beanArrayList.size() == 1)) {

                    BannerBean.DataBean dataBean = beanArrayList.get(0);

                    if (!TextUtils.isEmpty(dataBean.getBannerUrl())) {
                        // Picasso loads the URL into the default image view and shows the
                        // default_banner drawable if the load fails.
                        Picasso.with(mContext).load(dataBean.getBannerUrl()).error(MResource.getIdByName(mContext, "drawable", "default_banner"))
                                .into(mIconDefault);
                    }

                    // Without a point URL the single image gets no click listener.
                    if (!TextUtils.isEmpty(dataBean.getPonitUrl())) {
                        final String stepUrl = dataBean.getPonitUrl();

                        mIconDefault.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A point value of exactly "2" opens GetPosActivity after the
                                // login and real-name checks; any other value is passed to
                                // bannerClick and opened as a web page.
                                if (stepUrl.equals("2")) {
                                    //终端入驻

                                    if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getUserData() == null) {
                                        CommonUtils.checkLogin(mContext);
                                        return;
                                    }

                                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null &&
                                            (WholeConfig.mLoginBean.getUserData().getMerchant() != null) &&
                                            (WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2)) {

                                        //未完成实名认证
                                        CommonUtils.checkRealNanmeState(mContext);
                                        return;
                                    }
                                    mContext.startActivity(new Intent(mContext, GetPosActivity.class));

                                } else {
                                    bannerClick(stepUrl);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void getMechantStatus(String respCode, String respDesc, String state) {

        // Only a respCode of "1" counts as success; null, empty or any other code shows the
        // bind-terminal toast.
        if (TextUtils.isEmpty(respCode) || (!"1".equals(respCode))) {

            showToast("尚未绑定机具，请先前往POS管理绑定机具");
        } else {

            // On success, respDesc is passed to ShengHqActivity as the THRID_MCHT_NO extra, so an
            // empty description is shown as an error instead.
            if (!TextUtils.isEmpty(respDesc)) {

                mContext.startActivity(new Intent(mContext, ShengHqActivity.class)
                        .putExtra("THRID_MCHT_NO", respDesc));
            } else {

                showToast("出现错误，请稍后重试");
            }

        }
    }

    /**
     * Opens the given URL in RWebActivity with type 2 and the app name as title; an empty or null
     * URL is ignored.
     */
    public void bannerClick(String stepUrl) {
        if (!TextUtils.isEmpty(stepUrl)) {

            String urlName = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name"));

            Intent intent = new Intent(mContext, RWebActivity.class);
            intent.putExtra("title", urlName);
            intent.putExtra("url", stepUrl);
            intent.putExtra("type", 2);
            mContext.startActivity(intent);

        }
    }

    /**
     * 设置头部banner
     **/
    private void initVp(ArrayList<BannerBean.DataBean> bannerList) {
        // Each call sets a new adapter and starts another auto-advance thread.
        BannerAdapter vp_Adapter = new BannerAdapter(mContext, bannerList);
        mViewPager.setAdapter(vp_Adapter);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);

        //在子线程中
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The first advance is posted at once and then one more every 5000 ms: starting at
                // item 0, the pager shows item 1 right away and item 2 five seconds later. Whether
                // it wraps past the last page depends on the adapter.
                while (mIsRunning) {
                    //切换viewpager条目
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //自动切换条目
                            //设置当前条目
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                            // mViewPager.getCurrentItem() +1    == 原来条目的值+1
                        }
                    });
                    //阻塞5秒
                    SystemClock.sleep(5000);
                }
            }
        }).start();

    }

    /**
     * Setting the flag ends the banner thread after its current sleep, so it stops within five
     * seconds without posting another advance.
     */
    public void onDestroy() {
        mIsRunning = false;
    }

    /**
     * A grant result of 0 is PackageManager.PERMISSION_GRANTED. Code 1 dials mPhone1 and code 2
     * dials mPhone2 directly with ACTION_CALL; an empty or denied result shows a toast, and other
     * codes are ignored.
     */
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {
        if (i == 1) {
            if (ints.length > 0 && ints[0] == 0) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mPhone1));
                mContext.startActivity(intent);
            } else {
                Toast.makeText(mContext, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else if (i == 2) {
            if (ints.length > 0 && ints[0] == 0) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mPhone2));
                mContext.startActivity(intent);
            } else {
                Toast.makeText(mContext, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
