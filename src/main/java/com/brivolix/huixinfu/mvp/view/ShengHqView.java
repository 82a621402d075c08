/*
 * Drives a nearby-merchant screen: it inflates the layout, fills a pull-to-refresh list through
 * the presenter, and narrows results with popup grid filters plus a name search box. Every list
 * query goes through getList, which builds a signed form from the current filter fields, the page
 * counter and a nonce fixed at init, then hands it to the presenter. Results come back in
 * getBussiListSuccess, which replaces the rows on loadType 1 and appends on any other loadType. A
 * Baidu location client reports the current city once, and that city is later offered in the city
 * filter. setPresenter must run before obtainRootView, because initData already issues the first
 * query.
 */
package com.brivolix.huixinfu.mvp.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.App;
import com.brivolix.huixinfu.activity.MyYouHuiActivity;
import com.brivolix.huixinfu.adapter.PosAdapter;
import com.brivolix.huixinfu.adapter.ShqAdapter;
import com.brivolix.huixinfu.bean.ShqBean;
import com.brivolix.huixinfu.bean.ShqOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.ShengHqContract;
import com.brivolix.huixinfu.mvp.presenter.ShengHqPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.PopWindowUtil;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;

import org.apache.commons.codec.binary.Base64;

public class ShengHqView extends BaseView implements ShengHqContract.View, View.OnClickListener{

    /**
     * Set through setPresenter; every network call of this view goes through it, so it must be
     * assigned before obtainRootView.
     */
    private ShengHqPresenter mPresenter;
    private View mView;
    private PullToRefreshListView mListView;
    /**
     * One popup field shared by all three filters, so at most one filter popup is tracked; onClick
     * treats any showing popup as open, whichever filter created it.
     */
    private PopupWindow mPop1;
    /**
     * Option lists for popup types 1, 2 and 3 of hylb; lists 1 and 3 are filled in initData with
     * their first entry selected, list 2 lazily on the first tap of part_2.
     */
    private List<ShqBean> mListUse1 = new ArrayList<>();
    private List<ShqBean> mListUse2 = new ArrayList<>();
    private List<ShqBean> mListUse3 = new ArrayList<>();
    /**
     * Reassigned by each hylb call to the adapter of the popup being shown, so item clicks refresh
     * the grid currently on screen.
     */
    private ShqAdapter mAdapter;
    public LocationClient mLocationClient = null;

    private String mANo;//区域函
    /**
     * Appended to every signed string but never put into a form.
     */
    private String mKey;//秘钥
    private String mVersion;//版本号
    /**
     * Base address read from the pos_url resource in initData; endpoint paths are appended to it.
     */
    private String mUrl = "";
    /**
     * Sent as the type field; stays empty until an option of list 1 with a non-empty name is
     * picked.
     */
    private String mHangYe = "";//行业类别
    /**
     * Selected city; an empty value or "全部" is sent as an empty city, see getList.
     */
    private String mCity = "";//城市
    private String mNear = "";//附近距离
    /**
     * Last city reported by the location listener; read only when the city option list is first
     * built.
     */
    private String mCityStr = "";//当前城市
    private LayoutInflater mInflater;
    public MyLocationListener myListener = new MyLocationListener();
    private LinearLayout mPart1;
    private LinearLayout mPart2;
    private PosAdapter mPosAdapter;
    /**
     * Rows shown in the merchant list; the adapter receives this same list, which a fresh load
     * clears and paging appends to.
     */
    private ArrayList<ShqOutBean> mListUse = new ArrayList<>();
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat("HH:mm:ss");
    /**
     * Time of the last refresh as HH:mm:ss, for example 14:05:09, handed to
     * CommonUtils.initListView on each pull.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
    /**
     * Reset to 1 by every loadType 1 query and raised by each pull-up, so a pull-up after three
     * loaded pages requests page 4.
     */
    private int mPage = 1;//默认页数
    /**
     * Built once in initData as "QMC" plus the current time value; every later request, list or
     * gift, reuses the same nonce.
     */
    private String mNonStr = "";
    private String mCustorNo = "";//客戶号
    private ImageView mImag1;
    private ImageView mImag2;
    private ImageView mImag3;
    private TextView mHyTxt;
    private TextView mCityTxt;
    private TextView mNearTxt;
    private TextView mNameTxt;
    private TextView mCityLocation;

    public void setPresenter(ShengHqPresenter presenter) {
        mPresenter = presenter;
    }

    public ShengHqView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * Logged-in users whose merchant record has a check state other than 2 go to
     * CommonUtils.checkRealNanmeState; otherwise a non-empty merchant number triggers
     * getDiscountQuan with "1000", answered in getDiscountQuanSuccess. With no merchant record the
     * first test fails and so does the inner guard, so nothing happens. Users without login data
     * go to CommonUtils.checkLogin.
     */
    public void RightClick(){
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null){
                if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() != 2) {
                    CommonUtils.checkRealNanmeState(mContext);
                }else {
                    if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getUserData() != null && WholeConfig.mLoginBean.getUserData().getMerchant() != null && !TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
                        mPresenter.getDiscountQuan(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),"1000");
                    }
                }
        }else {
            CommonUtils.checkLogin(mContext);
        }
    }



    @Override
    public View obtainRootView() {
        // Layout and ids are resolved by name through MResource at runtime; initView must run
        // before initData because initData uses the views it finds.
        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_shenghq"), null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mListView = (PullToRefreshListView)ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","listview"));
        mPart1 = (LinearLayout)ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","part_1"));
        mPart2 = (LinearLayout)ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","part_2"));
        mImag1 = (ImageView)ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","img_1"));
        mImag2 = (ImageView)ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","img_2"));
        mImag3 = (ImageView)ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","img_3"));
        mHyTxt = (TextView)ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","hangye"));
        mCityTxt = (TextView)ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","city"));
        mNearTxt = (TextView)ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","near"));
        mNameTxt = (TextView)ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","name"));
        mCityLocation = (TextView)ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","city_txt"));
        // Only the three filter headers get click handling; onClick tells them apart by resolved
        // id.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "part_1"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "part_2"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "part_3"),this);
    }


    private void initData() {
        // Signing inputs come from string resources; mCustorNo comes from the launching intent's
        // THRID_MCHT_NO extra, which requires mContext to be an Activity.
        mANo = mContext.getResources().getString(MResource.getIdByName(mContext,"string","mANo"));
        mKey = mContext.getResources().getString(MResource.getIdByName(mContext,"string","mKey"));
        mVersion = mContext.getResources().getString(MResource.getIdByName(mContext,"string","mVersion"));
        mCustorNo = ((Activity)mContext).getIntent().getStringExtra("THRID_MCHT_NO");
        //声明LocationClient类
        mLocationClient = new LocationClient(App.getContext());
        //注册监听函数
        initLocation();
        // Options are applied by initLocation before the listener is registered and the client
        // started, so the first position result already uses them.
        mLocationClient.registerLocationListener(myListener);
        //申请GPS权限
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The request is made only when both fine and coarse access are denied; if either is
            // granted the client starts at once. On the request path this method does not start
            // the client, so mCityStr stays empty meanwhile.
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 10000);
        }else {
            mLocationClient.start();
        }
        //初始化listview
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        // Mode BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next
        // page.
        CommonUtils.initListView(mListView,mLastUpdateTime);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Pull-down restarts from page 1; getList(1) would reset it as well.
                mPage = 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView,mLastUpdateTime);
                getList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Pull-up advances the page before querying; getList(2) keeps mPage and the result
                // is appended.
                mPage = mPage + 1;
                mLastUpdateTime = mDateFormat2.format(new Date(System.currentTimeMillis()));
                CommonUtils.initListView(mListView,mLastUpdateTime);
                getList(2);
            }
        });
        // Both values must be set before getList(1) just below, which signs the nonce and builds
        // its address from mUrl.
        mNonStr = "QMC" + CommonUtils.getCurTimeLong();
        mUrl = mContext.getResources().getString(MResource.getIdByName(mContext,"string","pos_url"));
        // The first query is sent before the option lists are built; getList does not read them,
        // they only feed the popups.
        getList(1);
        mListUse1.clear();
        mListUse2.clear();
        mListUse3.clear();
        // Each array entry becomes one option with index 0 selected, so a three-entry array gives
        // the flags true, false, false.
        String[] hylb = mContext.getResources().getStringArray(MResource.getIdByName(mContext, "array", "hylb"));
        for (int k = 0; k< hylb.length; k++){
            ShqBean shqBean;
            if (k == 0){
                shqBean = new ShqBean(hylb[k],true);
            }else {
                shqBean = new ShqBean(hylb[k],false);
            }
            mListUse1.add(shqBean);
        }
        String[] fjjl = mContext.getResources().getStringArray(MResource.getIdByName(mContext, "array", "fjjl"));
        for (int k = 0; k< fjjl.length; k++){
            ShqBean shqBean;
            if (k == 0){
                shqBean = new ShqBean(fjjl[k],true);
            }else {
                shqBean = new ShqBean(fjjl[k],false);
            }
            mListUse3.add(shqBean);
        }
        //输入框监听
        mNameTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH; only that action hides the keyboard, reloads
                // page 1 with the typed name and is consumed by returning true.
                if (actionId == 3){
                    //隐藏键盘
                    CommonUtils.closeKeybordText(mNameTxt,mContext);
                    //执行相关代码
                    getList(1);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 获取附近商家列表
     */
    private void getList(int loadType) {
        // loadType 1 is a fresh query from page 1; any other value keeps mPage, which a pull-up
        // has already advanced.
        if (loadType == 1){
            mPage = 1;
        }
        String merchantName = mNameTxt.getText().toString();
        String str1 = "aNo=" + mANo;
        String str2 = "customerNo=" + mCustorNo;//客戶号
        String city = "";
        // An empty city and the "全部" option both send city as an empty string.
        if (!TextUtils.isEmpty(mCity) && !mCity.equals("全部")){
            city = mCity;
        }
        String str3 = "nonceStr=" + mNonStr + "&pageNum=" + mPage;
        String str4 = "version=" + mVersion + "&key=" + mKey;
        // Parameters are joined in alphabetical key order with key last, e.g.
        // aNo=A&city=&customerNo=C&name=&nonceStr=N&pageNum=1&type=&version=V&key=K for a first
        // page with no filters.
        String str5 = str1 + "&city=" + city + "&" + str2 + "&" + "name=" + merchantName + "&" + str3 + "&type=" + mHangYe + "&" + str4;
        // The MD5 string is turned into bytes with the platform charset and Base64-encoded to form
        // the sign field.
        String sign = new String(Base64.encodeBase64(CommonUtils.md5(str5).getBytes()));
        String url = mUrl + "/nearby/queryMerchant";
        // The form carries the same values as the signed text except key, so a field added here
        // without matching text in str5 is not covered by the sign.
        FormBody requestBody = new FormBody.Builder()
                .add("sign",sign)
                .add("aNo",mANo)
                .add("customerNo",mCustorNo)
                .add("nonceStr",mNonStr)
                .add("pageNum", "" + mPage)
                .add("version",mVersion)
                .add("city",city)
                .add("type",mHangYe)
                .add("name",merchantName)
                .build();
        // loadType travels with the request and is what getBussiListSuccess uses to choose between
        // replacing and appending rows.
        mPresenter.getBussiList(url,requestBody,mListView,loadType);
    }


    /**
     * Claims a gift for cupsId: signs aNo, cupsId, customerNo, nonceStr and version in
     * alphabetical order plus key, the same way getList does, and posts to /nearby/getGift;
     * success reloads the list from page 1 through getGitSuccess.
     */
    public void getYhQuan(String cupsId) {
        ///<sign,cupsId,aNo,version,customerNo,nonceStr>
        String str1 = "aNo=" + mANo;
        String str2 = "cupsId=" + cupsId;
        String str3 = "customerNo=" + mCustorNo;
        String str4 = "nonceStr=" + mNonStr;
        String str5 = "version=" + mVersion + "&key=" + mKey;
        String str6 =  str1 + "&" + str2 + "&" + str3 + "&" + str4 + "&" + str5;
        String sign = new String(Base64.encodeBase64(CommonUtils.md5(str6).getBytes()));
        String url = mUrl + "/nearby/getGift";
        FormBody requestBody = new FormBody.Builder()
                .add("sign",sign)
                .add("aNo",mANo)
                .add("customerNo",mCustorNo)
                .add("nonceStr",mNonStr)
                .add("cupsId",cupsId)
                .add("version",mVersion)
                .build();
        mPresenter.getGit(url,requestBody);
    }




    /**
     * Builds and shows the grid popup for filter type 1, 2 or 3 over the matching option list; any
     * other type leaves mAdapter as it was. Picking an option makes it the only selected one,
     * copies a non-empty name into the header label and filter field, reloads page 1 and closes
     * the popup.
     */
    private void hylb(final int type) {
        final View view = mInflater.inflate(MResource.getIdByName(mContext, "layout", "pop_shq_layout"), null);
        GridView gridView = (GridView) ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "gridview"));
        // Tapping the element with id "view" closes the popup and restores this filter's closed
        // arrow.
        ViewHelper.findView(view, MResource.getIdByName(mContext, "id", "view")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPop1 != null && mPop1.isShowing()){
                    mPop1.dismiss();
                }
                if (type == 1){
                    mImag1.setImageResource(MResource.getIdByName(mContext,"drawable","icon_shq_arrow"));
                }else if (type == 2){
                    mImag2.setImageResource(MResource.getIdByName(mContext,"drawable","icon_shq_arrow"));
                }else if (type == 3){
                    mImag3.setImageResource(MResource.getIdByName(mContext,"drawable","icon_shq_arrow"));
                }
            }
        });
        if (type == 1){
            mAdapter = new ShqAdapter(mContext,mListUse1);
        }else if (type == 2){
            mAdapter = new ShqAdapter(mContext,mListUse2);
        }else if (type == 3){
            mAdapter = new ShqAdapter(mContext,mListUse3);
        }
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (type == 1){
                    for (ShqBean shqBean : mListUse1){
                        if (shqBean.isSlect()){
                            shqBean.setSlect(false);
                        }
                    }
                    // The grid position i matches the list order because the adapter was built on
                    // this same list.
                    mListUse1.get(i).setSlect(true);
                    // An empty name still becomes selected but leaves the previous label and
                    // filter value in place.
                    if (!TextUtils.isEmpty(mListUse1.get(i).getName())){
                        mHyTxt.setText(mListUse1.get(i).getName());
                        mHangYe = mListUse1.get(i).getName();
                    }
                    mAdapter.setData(mListUse1);
                    getList(1);
                }else if (type == 2){
                    for (ShqBean shqBean : mListUse2){
                        if (shqBean.isSlect()){
                            shqBean.setSlect(false);
                        }
                    }
                    mListUse2.get(i).setSlect(true);
                    if (!TextUtils.isEmpty(mListUse2.get(i).getName())){
                        mCityTxt.setText(mListUse2.get(i).getName());
                        mCity = mListUse2.get(i).getName();
                    }
                    mAdapter.setData(mListUse2);
                    getList(1);
                }else if (type == 3){
                    for (ShqBean shqBean : mListUse3){
                        if (shqBean.isSlect()){
                            shqBean.setSlect(false);
                        }
                    }
                    mListUse3.get(i).setSlect(true);
                    if (!TextUtils.isEmpty(mListUse3.get(i).getName())){
                        mNearTxt.setText(mListUse3.get(i).getName());
                        mNear = mListUse3.get(i).getName();
                    }
                    mAdapter.setData(mListUse3);
                    getList(1);
                }
                // Closing here also fires the dismiss listener below, so the arrow is reset twice
                // with the same image.
                if (mPop1 != null && mPop1.isShowing()){
                    mPop1.dismiss();
                    if (type == 1){
                        mImag1.setImageResource(MResource.getIdByName(mContext,"drawable","icon_shq_arrow"));
                    }else if (type == 2){
                        mImag2.setImageResource(MResource.getIdByName(mContext,"drawable","icon_shq_arrow"));
                    }else if (type == 3){
                        mImag3.setImageResource(MResource.getIdByName(mContext,"drawable","icon_shq_arrow"));
                    }
                }
            }
        });
        // All three filter popups are anchored below mPart1.
        mPop1 = PopWindowUtil.showBelowPopWindow(view, mPart1, false);
        // Restores this filter's closed arrow however the popup is dismissed.
        mPop1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (type == 1){
                    mImag1.setImageResource(MResource.getIdByName(mContext,"drawable","icon_shq_arrow"));
                }else if (type == 2){
                    mImag2.setImageResource(MResource.getIdByName(mContext,"drawable","icon_shq_arrow"));
                }else if (type == 3){
                    mImag3.setImageResource(MResource.getIdByName(mContext,"drawable","icon_shq_arrow"));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each header toggles: with any popup showing it only closes it and resets its own arrow,
        // otherwise it shows the open arrow icon_shq_arrow_2 and opens its popup. Because mPop1 is
        // shared, tapping part_2 while the part_1 popup is open closes that popup without opening
        // the city one.
        int id = view.getId();
        if (id == MResource.getIdByName(mContext, "id", "part_1")) {
            if (mPop1 != null && mPop1.isShowing()){
                mPop1.dismiss();
                mImag1.setImageResource(MResource.getIdByName(mContext,"drawable","icon_shq_arrow"));
            }else{
                mImag1.setImageResource(MResource.getIdByName(mContext,"drawable","icon_shq_arrow_2"));
                hylb(1);
            }
        } else if (id == MResource.getIdByName(mContext, "id", "part_2")) {
            if (mPop1 != null && mPop1.isShowing()){
                mPop1.dismiss();
                mImag2.setImageResource(MResource.getIdByName(mContext,"drawable","icon_shq_arrow"));
            }else{
                // The city list is built only on the first open: "全部", the located city if
                // mCityStr is already known, then five fixed cities, none selected. A city located
                // after that first open is never added.
                if (mListUse2.size() <= 0){
                    ShqBean shqBean = new ShqBean("全部",false);
                    mListUse2.add(shqBean);
                    if (!TextUtils.isEmpty(mCityStr)){
                        ShqBean shqBean1 = new ShqBean(mCityStr,false);
                        mListUse2.add(shqBean1);
                    }
                    ShqBean shqBean2 = new ShqBean("北京市",false);
                    mListUse2.add(shqBean2);
                    ShqBean shqBean3 = new ShqBean("上海市",false);
                    mListUse2.add(shqBean3);
                    ShqBean shqBea4 = new ShqBean("广州市",false);
                    mListUse2.add(shqBea4);
                    ShqBean shqBean5 = new ShqBean("深圳市",false);
                    mListUse2.add(shqBean5);
                    ShqBean shqBean6 = new ShqBean("天津市",false);
                    mListUse2.add(shqBean6);
                }

                mImag2.setImageResource(MResource.getIdByName(mContext,"drawable","icon_shq_arrow_2"));
                hylb(2);
            }
        } else if (id == MResource.getIdByName(mContext, "id", "part_3")) {
            if (mPop1 != null && mPop1.isShowing()){
                mPop1.dismiss();
                mImag3.setImageResource(MResource.getIdByName(mContext,"drawable","icon_shq_arrow"));
            }else{
                mImag3.setImageResource(MResource.getIdByName(mContext,"drawable","icon_shq_arrow_2"));
                hylb(3);
            }
        }
    }

    @Override
    public void getBussiListSuccess(ArrayList<ShqOutBean> data,int loadType) {
        // loadType 1 empties the rows and reports an empty result; any other loadType keeps the
        // rows and reports reaching the end when nothing comes back.
        if (loadType == 1){
            mListUse.clear();
            if (data != null && data.size() > 0){
            }else {
                showToast("没有查询相关数据");
            }
        }else {
            if (data != null && data.size() > 0){
            }else {
                showToast("已经到底了");
            }
        }
        if (data != null && data.size() > 0){
            for (ShqOutBean pdQueryOutBean : data){
                mListUse.add(pdQueryOutBean);
            }
        }
        // The adapter is created once, with this view, and afterwards only receives the updated
        // list.
        if (mPosAdapter != null){
            mPosAdapter.setData(mListUse);
        }else {
            mPosAdapter = new PosAdapter(mContext,mListUse,this);
            mListView.setAdapter(mPosAdapter);
        }
    }

    @Override
    public void getGitSuccess() {
        // A claimed gift reloads the list from page 1.
        getList(1);
    }

    @Override
    public void getDiscountQuanSuccess(String flag, String merchantNo, String code) {
        // Flag "1" with a merchant number opens MyYouHuiActivity for it; flag "1" without one
        // shows a retry message; any other flag, empty included, asks the user to bind a device in
        // POS management first.
        if (!TextUtils.isEmpty(flag) && flag.equals("1")){
            if (!TextUtils.isEmpty(merchantNo)){
                mContext.startActivity(new Intent(mContext,MyYouHuiActivity.class).putExtra("THRID_MCHT_NO",merchantNo));
            }else {
                ToastUtils.showToast(mContext,"出现错误，请稍后重试");
            }
        }else {
            ToastUtils.showToast(mContext,"尚未绑定机具，请先前往POS管理绑定机具");
        }
    }

    /**
     * 实现定位回调
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopping on the first callback means only one position result is used, even though
            // the scan span asks for one per second.
            mLocationClient.stop();
            String city = location.getCity();
            // An empty city leaves both mCityStr and the label unchanged.
            if (!TextUtils.isEmpty(city)){
                mCityStr = city;
                mCityLocation.setText(city);
            }
        }
    }
    private void initLocation(){
        // High accuracy, bd09ll coordinates, GPS on and address info requested; the address info
        // is where the listener's city comes from.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // Interval in milliseconds between location requests.
        int span=1000;
        option.setScanSpan(span);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setOpenGps(true);//设置使用gps
        option.setLocationNotify(true);//设置当GPS有效时按照1S/1次频率输出GPS结果
        mLocationClient.setLocOption(option);
    }
}
