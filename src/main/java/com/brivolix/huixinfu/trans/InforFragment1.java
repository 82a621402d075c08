/*
 * Home-screen fragment that inflates one of two layouts depending on App.IFSHOW. In one layout it
 * wires banner pagers, icon grids and shortcut images; in the other it wires twenty numbered
 * tiles, each leading to screens or web pages. onCreateView sends requests for rate info, banners,
 * the user profile and scrolling notices, each signed with an MD5 of a literal plus
 * EncryptionHelper.getDate(). The replies arrive through the IBannerView, IBankInfoView,
 * ICheckUpdateView and IInfoView callbacks and fill fields that the click handlers read later.
 * Most handlers first test the shared login bean, typically sending a null bean or an nResul other
 * than 1 to checkBean() and a checkState other than 2 to checkSMRZBean(). The banner reply starts
 * pagers that advance every five seconds until onDestroy clears isRunning.
 */
package com.brivolix.huixinfu.trans;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivolix.huixinfu.AgentsUpgrade.UpgradeAgentsActivity;
import com.brivolix.huixinfu.App;
import com.brivolix.huixinfu.BaseFragment;
import com.brivolix.huixinfu.CollectMoney.CollectMoneyActivity;
import com.brivolix.huixinfu.MessageActivity;
import com.brivolix.huixinfu.New.PromotionActivity;
import com.brivolix.huixinfu.New.adapter.HomeVpAdapter2;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.Other.view.RegisterActivity;
import com.brivolix.huixinfu.UpgradeActivity;
import com.brivolix.huixinfu.activity.ApplyCardActivity;
import com.brivolix.huixinfu.activity.ManagerActivity;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.home.ProfitDetailsActivity;
import com.brivolix.huixinfu.home.model.BannerBean;
import com.brivolix.huixinfu.home.model.InfoBean;
import com.brivolix.huixinfu.home.presenter.BannerPresenter;
import com.brivolix.huixinfu.home.view.IBannerView;
import com.brivolix.huixinfu.mine.RateActivity;
import com.brivolix.huixinfu.mine.model.BlankBean;
import com.brivolix.huixinfu.mine.model.BranchBankBean;
import com.brivolix.huixinfu.mine.model.MapBean;
import com.brivolix.huixinfu.mine.model.PhotoBean;
import com.brivolix.huixinfu.mine.model.PlaceBean;
import com.brivolix.huixinfu.mine.model.RateBean;
import com.brivolix.huixinfu.mine.presenter.BankPresenter;
import com.brivolix.huixinfu.mine.presenter.CheckPresenter;
import com.brivolix.huixinfu.mine.view.IBankInfoView;
import com.brivolix.huixinfu.mine.view.ICheckUpdateView;
import com.brivolix.huixinfu.share.BusinessManagementActivity;
import com.brivolix.huixinfu.share.RWebActivity;
import com.brivolix.huixinfu.utils.AlwaysMarqueeTextView;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.IntentUtils;
import com.brivolix.huixinfu.utils.MResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter view interfaces so the presenters built in the field initializers can
 * call back here. The bean read throughout is BaseFragment's static login bean, which
 * IUserInfoView writes, so its value is shared with other BaseFragment subclasses.
 */
public class InforFragment1 extends BaseFragment implements IBannerView, IBankInfoView, View.OnClickListener, HomeVpAdapter2.CallBack, ICheckUpdateView, IInfoView {

    private View mView;
    private ImageView tip_banner;
    private LinearLayout dotLayout;
    private ViewPager viewPage;
    /**
     * Banner entries from the last successful banner reply; only their banner URLs are passed on
     * to the main pager.
     */
    ArrayList<BannerBean.DataBean> beanArrayList;
    private ViewPager vp_jinrong;
    private ViewPager vp_shenghuo;
    /**
     * Built with this at field initialization, before any view exists; its getBannerData callback
     * writes to views, so the request is sent only after initView has looked them up.
     */
    private BannerPresenter presenter = new BannerPresenter(this);
    private String[] titles = new String[]{"000", "111", "222", "333", "444"};
    private List<ImageView> imageViews;
    /**
     * Index of the dot currently enabled in dotLayout; one field is shared by the page listeners
     * of all three pagers set up in initVp.
     */
    private int prePosition = 0;
    /**
     * Loop condition for every auto-scroll thread started in initVp; only onDestroy sets it to
     * false.
     */
    private boolean isRunning = true;
    AlwaysMarqueeTextView tv_gonggao;
    private BankPresenter bankPresenter = new BankPresenter(this);
    /**
     * Filled from the profile reply in IUserInfoView when its nResul is 1.
     */
    private LoginInfoBean.UserData.BuesinessMerchantBean buesinessMerchantBean;
    GridView gridView1;
    GridView gridView2;
    GridView gridView3;
    /**
     * Drawable ids that line up by index with names1, names2, names3 and moreNames; MyAdapter
     * reads both arrays at the same position, so each icons array must be at least as long as its
     * names array.
     */
    int[] icons1;
    int[] icons2;
    int[] icons3;
    int[] moreIcons;
    String[] names1 = {"商户管理", "分润明细", "我要升级", "推广码"};
    String[] names2 = {"一键办卡", "智能管家", "极速贷款", "金融理财"};
    /**
     * Replaced rather than changed when the last cell is tapped: it grows from these 4 entries to
     * 12 by appending moreNames, and shrinks back to the first 4.
     */
    String[] names3 = {"商城", "旅游票务", "滴滴打车", "更多服务"};
    /**
     * Appended after names3, so these eight items take positions 4 to 11 in gridView3's click
     * handler.
     */
    String[] moreNames = {"违章查询", "彩票", "美团外卖", "本地优惠", "医疗挂号", "话费充值", "物流查询", "天天有料"};
int type;
    /**
     * Drawable ids used as the pages of vp_jinrong and vp_shenghuo; they are added in onCreateView
     * only when App.IFSHOW is set.
     */
    ArrayList<Integer> list2 = new ArrayList<>();
    ArrayList<Integer> list3 = new ArrayList<>();
    LinearLayout ll_sm, ll_kuaijie, ll_shouyin,game_layout;
    private CheckPresenter mPresenter;
    /**
     * Cached merchant level, refreshed from the bean just before it is passed as the 'Level'
     * extra.
     */
    private int levelValue;

    /**
     * Rate rows grouped by pay type, rebuilt by getRateInfo and handed whole to
     * CollectMoneyActivity under 'bean'.
     */
    private ArrayList<MapBean> mapBeen;

    /**
     * Holds exactly two name-only entries once a non-empty rate reply has arrived. Index 0 is read
     * by ll_kuaijie and index 1 by ll_sm, and it stays empty before that reply.
     */
    private ArrayList<MapBean> NewmapBeen=new ArrayList<>();
    /**
     * Its reply arrives in UpDataInfoView, which fills the scrolling notice.
     */
    private InfoPresenter infoPresenter = new InfoPresenter(this);
    /**
     * getMessage always sends page 1 with pageSize 10; nothing in this class changes page.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Inflates the layout chosen by App.IFSHOW and runs initView before sending any request, so
     * the views the callbacks write into are already looked up. It then sends the rate, banner,
     * profile and notice requests.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!App.IFSHOW) {
            // Layout, id and drawable resources are resolved by name through MResource at runtime,
            // not through R constants.
            mView = inflater.inflate(MResource.getIdByName(getContext(), "layout", "new_service_fragment_layout"), container, false);


        } else {
            mView = inflater.inflate(MResource.getIdByName(getContext(), "layout", "service_fragment_layout"), container, false);
        }


        initView();
        // Created here, not as a field; its rate reply arrives in getRateInfo(RateBean) and its
        // update replies in CheckUpdateBack and checkUpdateNewNotice.
        mPresenter = new CheckPresenter(this);
        // Every request here follows one pattern. Take EncryptionHelper.getDate(), hash the
        // literal that is also sent as the first constructor argument concatenated with that
        // value, and send the literal, the hash and the value together.
        long date1 = EncryptionHelper.getDate();
        String md5 = EncryptionHelper.md5("1062" + date1);
        String merchantNo = "";
        // At this point bean is whatever the shared BaseFragment.bean already holds, because it is
        // reassigned from the activity intent only further down. Without a bean whose nResul is 1,
        // merchantNo keeps its initial value.
        if (bean != null && bean.getnResul() == 1) {
            merchantNo = bean.getUserData().getMerchant().getMerchantNo();
        }
        mPresenter.getRateInfo(new PhotoBean("1062", md5, merchantNo, date1, APPConfig.AgentID));

        // Overwrites the shared bean with the 'loginInfo' extra. When the intent lacks that extra,
        // getSerializableExtra yields null and later handlers route to checkBean().
        bean = (LoginInfoBean) getActivity().getIntent().getSerializableExtra("loginInfo");

        long date = EncryptionHelper.getDate();
        String md5Str = EncryptionHelper.md5("1057" + date);
        // The banner request is sent only in the IFSHOW layout, the only one that has the pagers
        // and dot row that getBannerData writes to.
        if(App.IFSHOW){
            presenter.getBanner(new PlaceBean("1057", md5Str, date,APPConfig.AgentID));
        }

        if (bean != null) {

            // Refreshes the profile, and IUserInfoView replaces the shared bean only when the
            // reply's nResul is 1. Unlike the rate request, this checks bean only for null.
            bankPresenter.getUserInfo(bean.getUserData().getMerchant().getMerchantNo(), 1);

        }
        if (App.IFSHOW) {
            getMessage();
            // Static images for the two secondary pagers. They appear only once a banner reply
            // with at least one entry arrives, because getBannerData sets up all three pagers
            // together.
            list2.add(MResource.getDrawableByName(getContext(), "daihuaiimgview"));
            list2.add(MResource.getDrawableByName(getContext(), "icon_jinrong_top"));


            list3.add(MResource.getDrawableByName(getContext(), "icon_shenghuo_top"));
            list3.add(MResource.getDrawableByName(getContext(), "feijipiaoshenghuo"));
        }


        return mView;
    }

    /**
     * 获取首页滚动消息。
     */
    public void getMessage() {

        // Fetches the first page of scrolling notices. The request is skipped unless the whole
        // chain from bean to a non-null merchant number exists.
        long date = EncryptionHelper.getDate();

        String md5Str = EncryptionHelper.md5("1028" + date);
        if(bean!=null&&bean.getUserData()!=null&&bean.getUserData().getMerchant()!=null&&bean.getUserData().getMerchant().getMerchantNo()!=null){
            infoPresenter.getInfoData(new PlaceBean("1028", md5Str, bean.getUserData().getMerchant().getMerchantNo(), page, pageSize, date, APPConfig.AgentID));
        }

    }

    /**
     * Shorthand used to build moreIcons; returns the drawable id MResource resolves for the name
     * in the current context.
     */
    private int getDrawable(String img) {
        return MResource.getDrawableByName(getContext(), img);
    }

    /**
     * Wires the layout onCreateView inflated. The IFSHOW branch looks up and configures the
     * pagers, grids and shortcut images. The other branch registers this fragment as the click
     * listener of tiles part_1 to part_20.
     */
    private void initView() {
        if (App.IFSHOW) {
            tv_gonggao = (AlwaysMarqueeTextView) mView.findViewById(MResource.getIdByName(getContext(), "tv_gonggao"));
            tip_banner = (ImageView) mView.findViewById(MResource.getIdByName(getContext(), "id", "tip_banner"));
            dotLayout = (LinearLayout) mView.findViewById(MResource.getIdByName(getContext(), "id", "dot_layout"));
            viewPage = (ViewPager) mView.findViewById(MResource.getIdByName(getContext(), "id", "viewpager"));
            vp_jinrong = (ViewPager) mView.findViewById(MResource.getIdByName(getContext(), "id", "vp_jinrong"));
            vp_shenghuo = (ViewPager) mView.findViewById(MResource.getIdByName(getContext(), "id", "vp_shenghuo"));
            ll_kuaijie = (LinearLayout) mView.findViewById(MResource.getIdByName(getContext(), "ll_kuaijie"));
            // Requires nResul 1 and checkState 2, then opens CollectMoneyActivity with the first
            // NewmapBeen name as 'type' and the grouped rates as 'bean'. Before a rate reply,
            // NewmapBeen is empty and the tap does nothing.
            ll_kuaijie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean != null && bean.getnResul() == 1) {
                        if (bean.getUserData().getMerchant().getCheckState() != 2) {
                            checkSMRZBean();
                        } else if (!NewmapBeen.isEmpty()) {

                            startActivity(new Intent(getContext(), CollectMoneyActivity.class).putExtra("type", NewmapBeen.get(0).getName()).putExtra("bean", mapBeen));
                        }
                    } else {
                        checkBean();
                    }

                }
            });
            ll_sm = (LinearLayout) mView.findViewById(MResource.getIdByName(getContext(), "ll_sm"));
            ll_sm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean != null && bean.getnResul() == 1) {
                        if (bean.getUserData().getMerchant().getCheckState() != 2) {
                            checkSMRZBean();
                        } else if (NewmapBeen.size() > 1) {

                            startActivity(new Intent(getContext(), CollectMoneyActivity.class).putExtra("type", NewmapBeen.get(1).getName()).putExtra("bean", mapBeen));
                        }
                    } else {
                        checkBean();
                    }

                }
            });
            ll_shouyin = (LinearLayout) mView.findViewById(MResource.getIdByName(getContext(), "ll_shouyin"));
            ll_shouyin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only shows the 'notdo' string resource as a toast.
                    ToastUtils.showToast(getContext(), getResources().getString(MResource.getIdByName(getContext(), "string", "notdo")));
                }
            });
            game_layout = (LinearLayout) mView.findViewById(MResource.getIdByName(getContext(), "game_layout"));
            game_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // Needs nResul 1 but not checkState 2; like every web entry in this class,
                    // RWebActivity gets 'url', 'title' and 'type' extras.
                    if (bean != null && bean.getnResul() == 1) {
                        String url = "http://game.11h5.com/?chid=1961";
                        startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", url).putExtra("title", "游戏").putExtra("type", 2));


                    } else {
                        checkBean();
                    }


                }
            });
            // Each icons array must stay index-aligned with the names array of the same grid;
            // changing one entry means changing its partner.
            icons1 = new int[]{MResource.getDrawableByName(getContext(), "shopset"), MResource.getDrawableByName(getContext(), "icon_myprofit"),
                    MResource.getDrawableByName(getContext(),"service2" ), MResource.getDrawableByName(getContext(), "icon_tuiguang")};
            icons2 = new int[]{MResource.getDrawableByName(getContext(), "icon_yijianbanka"), MResource.getDrawableByName(getContext(), "icon_daihuanxyk"),
                    MResource.getDrawableByName(getContext(), "icon_jisudaikuan"), MResource.getDrawableByName(getContext(), "icon_jinronglicai")};

            icons3 = new int[]{MResource.getDrawableByName(getContext(), "service15"), MResource.getDrawableByName(getContext(), "shopset2"),
                    MResource.getDrawableByName(getContext(), "icon_didi"),MResource.getDrawableByName(getContext(), "gongyihuodong")};
            moreIcons = new int[]{getDrawable("icon_weizhang"), getDrawable("icon_caipiao"),
                    getDrawable("icon_meituan"), getDrawable("icon_bendi"), getDrawable("icon_yiliao"),
                    getDrawable("icon_haufie"), getDrawable("icon_wuliu"), getDrawable("icon_youliao")};
            gridView1 = (GridView) mView.findViewById(MResource.getIdByName(getContext(), "gridView1"));
            gridView1.setAdapter(new MyAdapter(names1, icons1, 0));
            // Positions follow names1. Positions 0 to 2 require nResul 1 and checkState 2, while
            // position 3 checks bean only for null before the checkState test.
            gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    switch (i) {
                        case 0:
                            if (bean != null && bean.getnResul() == 1) {
                                if (bean.getUserData().getMerchant().getCheckState() != 2) {
                                    checkSMRZBean();
                                } else {
                                    startActivity(new Intent(getContext(), BusinessManagementActivity.class));
                                }
                            } else {
                                checkBean();
                            }

                            break;
                        case 1:
                            if (bean != null && bean.getnResul() == 1) {
                                if (bean.getUserData().getMerchant().getCheckState() != 2) {
                                    checkSMRZBean();
                                } else {
                                    // ProfitDetailsActivity receives the whole login bean under
                                    // 'loginInfo'.
                                    startActivity(new Intent(getContext(), ProfitDetailsActivity.class).putExtra("loginInfo", bean));
                                }
                            } else {
                                checkBean();
                            }

                            break;
                        case 2:
                            if (bean != null && bean.getnResul() == 1) {
                                if (bean.getUserData().getMerchant().getCheckState() != 2) {
                                    checkSMRZBean();
                                } else {
                                    startActivity(new Intent(getContext(), UpgradeActivity.class));
                                }
                            } else {
                                checkBean();
                            }

                            break;
                        case 3:
                            if (bean == null) {
                                checkBean();
                            } else {
                                if (bean.getUserData().getMerchant().getCheckState() != 2) {
                                    checkSMRZBean();
                                } else {
                                    startActivity(new Intent(getActivity(), PromotionActivity.class));
                                }
                            }

                            break;
                    }
                }
            });
            gridView2 = (GridView) mView.findViewById(MResource.getIdByName(getContext(), "gridView2"));
            gridView2.setAdapter(new MyAdapter(names2, icons2, 1));
            // Positions 0, 2 and 3 need only a bean with nResul 1, and position 1 also needs
            // checkState 2; positions 2 and 3 open URLs taken from UrlConfig.
            gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    switch (i) {
                        case 0:
                            if (bean == null || bean.getnResul() != 1) {
                                checkBean();
                            } else {
                                startActivity(new Intent(getActivity(), ApplyCardActivity.class));
                            }
                            break;
                        case 1:
                            if (bean != null && bean.getnResul() == 1) {
                               if(bean.getUserData().getMerchant().getCheckState()!=2){
                                   checkSMRZBean();
                               }else {
                                   startActivity(new Intent(getActivity(), ManagerActivity.class));
                               }
                            } else {
                                checkBean();
                            }

                            break;
                        case 2:
                            if (bean == null || bean.getnResul() != 1) {
                                checkBean();
                            } else {
                                String url = UrlConfig.JISUDAIKUAN_URL;
                                startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", url).putExtra("title", "极速贷款").putExtra("type", 2));
                            }
                            break;
                        case 3:
                            if (bean == null || bean.getnResul() != 1) {
                                checkBean();
                            } else {
                                startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", UrlConfig.Financial_management).putExtra("title", "金融理财").putExtra("type", 2));
                            }

                            break;
                    }
                }
            });
            gridView3 = (GridView) mView.findViewById(MResource.getIdByName(getContext(), "gridView3"));
            gridView3.setAdapter(new MyAdapter(names3, icons3, 2));
            // Positions 0 to 3 are login-gated. Positions 4 to 11 exist only while the grid is
            // expanded and open web pages without any login check.
            gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    switch (i) {
                        case 0:
                            if (bean == null || bean.getnResul() != 1) {
                                checkBean();
                            } else {
                                String url = UrlConfig.SHOPPING_URL;
                                startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", url).putExtra("title", "购物商城").putExtra("type", 2));
                            }

                            break;
                        case 1:
                            if (bean == null || bean.getnResul() != 1) {
                                checkBean();
                            } else {
                                startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", "https://m.ly.com/?refid=446560369").putExtra("title", "同城旅游").putExtra("type", 2));
                            }
                            break;
                        case 2:
                            if (bean == null || bean.getnResul() != 1) {
                                checkBean();
                            } else {
                                startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", "https://common.diditaxi.com.cn/general/webEntry?wx=true#/").putExtra("title", "滴滴打车").putExtra("type", 2));
                            }
                            break;
                        case 3:
                            if (bean == null || bean.getnResul() != 1) {
                                checkBean();
                            } else {
                                // 展开或收起更多服务
                                int type;
                                // names3 has exactly 4 entries only while collapsed, so its length
                                // serves as the expanded flag. For example, 4 names plus 8
                                // moreNames give a 12-element array with moreNames[0] at index 4.
                                if (names3.length == 4) {
                                    type = 3;
                                    int len = names3.length;
                                    int len2 = moreNames.length;
                                    // Arrays.copyOf returns a new, longer array padded with null,
                                    // and System.arraycopy then fills the tail; icons3 is handled
                                    // the same way so both arrays stay aligned.
                                    names3 = Arrays.copyOf(names3, len + len2);
                                    System.arraycopy(moreNames, 0, names3, len, len2);
                                    int icon_len = icons3.length;
                                    int icon_len2 = moreIcons.length;
                                    icons3 = Arrays.copyOf(icons3, icon_len + icon_len2);
                                    System.arraycopy(moreIcons, 0, icons3, icon_len, icon_len2);
                                } else {
                                    type = 1;
                                    // Collapsing keeps indices 0 to 3, which are still the
                                    // original four entries because expanding only appended after
                                    // them.
                                    names3 = Arrays.copyOfRange(names3, 0, 4);
                                    icons3 = Arrays.copyOfRange(icons3, 0, 4);
                                }

                                // A new adapter is needed because the previous MyAdapter still
                                // references the old arrays, which were replaced rather than
                                // changed.
                                gridView3.setAdapter(new MyAdapter(names3, icons3, 2));
                                ViewGroup.LayoutParams layoutParams = gridView3.getLayoutParams();
                                // For example, at density 3.0, 80 dp becomes (int)(80 × 3 + 0.5) =
                                // 240 px, and the expanded 230 dp becomes 690 px.
                                layoutParams.height = dip2px(type == 1 ? 80 : 230);
                                gridView3.setLayoutParams(layoutParams);
                                ((MyAdapter) gridView3.getAdapter()).notifyDataSetChanged();
                            }


                            break;
                        // These cases map to moreNames at index minus 4; for example, position 4
                        // is moreNames[0] and position 11 is moreNames[7].
                        case 4:
                            startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", "http://m.weizhang8.cn").putExtra("title", "违章查询").putExtra("type", 2));
                            break;
                        case 5:
                            startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", "http://caipiao.163.com/t/").putExtra("title", "彩票").putExtra("type", 2));
                            break;
                        case 6:
                            startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", "http://www.meituan.com").putExtra("title", "美团").putExtra("type", 2));
                            break;
                        case 7:
                            startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", "https://b.pingan.com.cn/creditcard/pabo2o/m/app/index.html?xykRandomStr=1521001736000&v=20170525&rec_no=&rec_type=&media_source=&channel_source=&source=&outerSource=&activity_Id=V0596&activity_FlowId=m_K0M8YnJivPPoNdpt8036&SSLSOURCE=BROP-CMP&from=groupmessage&isappinstalled=0").putExtra("title", "本地优惠").putExtra("type", 2));
                            break;
                        case 8:
                            startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", "http://morder.999120.net").putExtra("title", "挂号").putExtra("type", 2));
                            break;
                        case 9:

                            break;
                        case 10:
                            startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", "http://www.kuaidi100.com/?from=openv").putExtra("title", "物流查询").putExtra("type", 2));
                            break;
                        case 11:
                            startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", "https://m.toutiao.com/?W2atIF=1").putExtra("title", "天天有料").putExtra("type", 2));
                            break;
                    }
                }
            });
            // The three image shortcuts here need only nResul 1, while iv_message further down
            // also needs checkState 2.
            mView.findViewById(MResource.getIdByName(getContext(), "iv_pos")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean != null && bean.getnResul() == 1) {
                        startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", "https://www.chaojibiaodan.com/form/doyA7uQ1").putExtra("title", "Pos机办理").putExtra("type", 2));
                    } else {
                        checkBean();
                    }

                }
            });
            mView.findViewById(MResource.getIdByName(getContext(), "iv_fenxianghui")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean != null && bean.getnResul() == 1) {
                        startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", "http://www.iyypz.com").putExtra("title", "尊旺纷享荟").putExtra("type", 2));
                    } else {
                        checkBean();
                    }
                }
            });
            mView.findViewById(MResource.getIdByName(getContext(), "iv_baiguoyuan")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean != null && bean.getnResul() == 1) {
                        startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", "http://m.00.com.cn/WAP/index.aspx?from=singlemessage&isappinstalled=0").putExtra("title", "保险超市").putExtra("type", 2));
                    } else {
                        checkBean();
                    }
                }
            });
            mView.findViewById(MResource.getIdByName(getContext(), "iv_message")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean != null && bean.getnResul() == 1) {
                        if (bean.getUserData().getMerchant().getCheckState() != 2) {
                            checkSMRZBean();
                        } else {
                            // MessageActivity receives the whole login bean under 'loginInfo'.
                            startActivity(new Intent(getActivity(), MessageActivity.class).putExtra("loginInfo", bean));
                        }
                    } else {
                        checkBean();
                    }

                }
            });
            mView.findViewById(MResource.getIdByName(getContext(), "iv_kefu")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The contact dialog has no login gate; its items come from the 'lianxi_type'
                    // array resource, and only indices 0 and 1 are handled.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
                    builder.setTitle("联系客服");
                    builder.setItems(MResource.getIdByName(getContext(), "array", "lianxi_type"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                // 拨打客服电话
                                if (ActivityCompat.checkSelfPermission(getActivity(), "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 111);
                                    }
                                } else {
                                    // ACTION_CALL dials the 'tip_my_service_tel' number directly
                                    // instead of opening the dialer, which is why the permission
                                    // check comes first.
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + getResources().getString(MResource.getIdByName(getContext(), "string", "tip_my_service_tel"))));
                                    startActivity(intent);
                                }
                            } else if (which == 1) {
                                // QQ 客服
                                try {
                                    // startActivity throws when no installed app handles this
                                    // custom-scheme URI, and the catch turns that into a toast.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1")));
                                } catch (Exception e) {
                                    Toast.makeText(getActivity(), "未安装QQ或安装的版本不支持", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    builder.show();
                }
            });

        } else {    //老板版界面
            // Tiles are found through the id names part_1 to part_20 in the activity's package;
            // each must exist in this layout, because the found view is used without a null check.
            for (int i = 0; i < 20; i++) {
                mView.findViewById(getResources().getIdentifier("part_" + (i + 1), "id",
                        getActivity().getPackageName())).setOnClickListener(this);
            }
        }
    }

    /**
     * Multiplies dp by the display density and rounds to nearest by adding 0.5 before the int
     * cast; for example, 75 dp at density 1.5 gives 112.5 + 0.5 = 113 px.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Clearing isRunning ends each auto-scroll thread the next time it checks the flag, which can
     * be up to one 5000 ms sleep later.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }

    /**
     * The parameter shadows the login bean field. Only a reply with nResul 1 and at least one
     * banner hides the tip_banner placeholder, builds the dots and starts the three pagers; any
     * other reply leaves the views as inflated.
     */
    @Override
    public void getBannerData(BannerBean bean) {
        if (bean != null && bean.getnResul() == 1) {
            beanArrayList = bean.getBeanArrayList();
            String sMessage = (String) bean.getSMessage();
            if (beanArrayList != null && beanArrayList.size() > 0) {
                Log.d("zanZQ", "getBannerData: " + beanArrayList.size());


                tip_banner.setVisibility(View.GONE);
                // Raw list of banner URLs in reply order; HomeVpAdapter2 receives it untyped, just
                // like the drawable-id lists.
                ArrayList list = new ArrayList();
                for (int i = 0; i < beanArrayList.size(); i++) {
                    list.add(beanArrayList.get(i).getBannerUrl());
                }
                initData(beanArrayList.size());//小圆点

                // Only the main pager passes this as its callback, so callBack(int) is reached
                // only through the main pager's adapter.
                initVp(viewPage, list, this);//主banner数据
                initVp(vp_jinrong, list2, null);
                initVp(vp_shenghuo, list3, null);
            }
        }
    }

    /**
     * Adds one disabled 10 dp square dot per banner to dotLayout, then enables child 0 to mark
     * page 0. Child 0 is used without a null check, so size must be at least 1 unless dotLayout
     * already has children; getBannerData calls this only with a non-empty list.
     */
    private void initData(int size) {
        imageViews = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            View v = new View(getActivity());
            //先弄好控件大小
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            // leftMargin is in raw pixels, while width and height were converted from 10 dp by
            // applyDimension.
            params.leftMargin = 20;
            v.setLayoutParams(params);
            v.setEnabled(false);
            v.setBackgroundResource(MResource.getIdByName(getContext(), "drawable", "dot_bg"));
            dotLayout.addView(v);
        }
        View childAt = dotLayout.getChildAt(0);
        childAt.setEnabled(true);
    }

    /**
     * Gives the pager a HomeVpAdapter2, a dot-syncing page listener and a background auto-advance
     * thread. getBannerData calls this three times, so three threads run together, all stopped by
     * the shared isRunning flag.
     */
    private void initVp(ViewPager viewPage, ArrayList list, HomeVpAdapter2.CallBack callBack) {
        HomeVpAdapter2 adapter = new HomeVpAdapter2(getActivity(), list, callBack);
        viewPage.setAdapter(adapter);
        // ViewPager keeps one page on each side of the current one alive.
        viewPage.setOffscreenPageLimit(1);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps a page to a dot by taking it modulo the dot count; for example, with 3
                // dots, page 4 selects dot 1. The listeners of all three pagers write the same
                // dotLayout and prePosition.
                int newPosition = position % dotLayout.getChildCount();
                dotLayout.getChildAt(prePosition).setEnabled(false);
                dotLayout.getChildAt(newPosition).setEnabled(true);
                prePosition = newPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPage.setCurrentItem(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("google_lenve_fb", "run: " + Thread.currentThread().getName());
                // Each pass posts one advance to the UI thread and then sleeps 5000 ms; isRunning
                // is checked only between passes.
                while (isRunning) {
                    //Android不允许在子线程中更新UI
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("google_lenve_fb", "run: +++++++++++++++++" + Thread.currentThread().getName());
                            // Wraps to page 0 after the last page, so with 3 pages the order is 0,
                            // 1, 2, 0; getCount is read on every tick.
                            if (viewPage.getCurrentItem() == viewPage.getAdapter().getCount() - 1) {
                                viewPage.setCurrentItem(0);
                            } else {
                                viewPage.setCurrentItem(viewPage.getCurrentItem() + 1);
                            }
                        }
                    });
                    SystemClock.sleep(5000);
                }
            }
        }
        ).start();
    }

    /**
     * Handles the part_N tiles of the non-IFSHOW layout. Ids are compared with MResource lookups
     * in three separate if chains that test different id names, so one tap runs at most one
     * branch.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == MResource.getIdByName(getContext(), "id", "part_1")) {
            // part_1 checks bean only for null, not its nResul, before the checkState test;
            // RateActivity receives only the merchant number.
            if (bean == null) {
                checkBean();
                return;
            }

            if (bean.getUserData().getMerchant().getCheckState()!=2) {
                checkSMRZBean();
            } else {
                startActivity(new Intent(getActivity(), RateActivity.class).putExtra("merchantNo", bean.getUserData().getMerchant().getMerchantNo()));
            }

        } else if (view.getId() == MResource.getIdByName(getContext(), "id", "part_2")) {
            if (bean == null) {
                checkBean();
                return;
            }
            if (bean != null &&bean.getUserData().getMerchant().getCheckState()!=2) {
                checkSMRZBean();
                return;
            }
            // The level is cached in the field and sent with the merchant number to
            // UpgradeActivity.
            levelValue = bean.getUserData().getMerchant().getLevelValue();
            startActivity(new Intent(getActivity(), UpgradeActivity.class).putExtra("merchantNo", bean.getUserData().getMerchant().getMerchantNo()).putExtra("Level", levelValue));
        } else if (view.getId() == MResource.getIdByName(getContext(), "id", "part_3")) {
            if (App.IFSHOW) {
                if (bean == null) {
                    checkBean();
                    return;
                }
                if (bean.getUserData().getMerchant().getCheckState()!=2) {
                    checkSMRZBean();
                    return;
                }
                // The merchant's own number and the configured AgentID are appended as query
                // parameters; RWebActivity gets type 0 here instead of 2.
                String url = UrlConfig.MYEWM_URL + "?AgentID=" + APPConfig.AgentID + "&RecommendNo=" + bean.getUserData().getMerchant().getMerchantNo() + "&Type=1";
                startActivity(new Intent(getActivity(), RWebActivity.class)
                        .putExtra("url", url)
                        .putExtra("title", getResources().getString(MResource.getIdByName(getContext(), "string", "app_name")))
                        .putExtra("type", 0));
            } else {
                ToastUtils.showToast(getContext(), getResources().getString(MResource.getIdByName(getContext(), "string", "notdo")));
            }
        } else if (view.getId() == MResource.getIdByName(getContext(), "id", "part_4")) {
            ToastUtils.showToast(getContext(), getResources().getString(MResource.getIdByName(getContext(), "string", "notdo")));
        } else if (view.getId() == MResource.getIdByName(getContext(), "id", "part_5")) {
            // No login check is made for this tile.
            startActivity(new Intent(getActivity(), XykApplyActivity.class));


        } else if (view.getId() == MResource.getIdByName(getContext(), "id", "part_6")) {
            ToastUtils.showToast(getContext(), getResources().getString(MResource.getIdByName(getContext(), "string", "notdo")));
        } else if (view.getId() == MResource.getIdByName(getContext(), "id", "part_7")) {
            ToastUtils.showToast(getContext(), getResources().getString(MResource.getIdByName(getContext(), "string", "notdo")));


        } else if (view.getId() == MResource.getIdByName(getContext(), "id", "part_8")) {
            startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", getResources().getString(MResource.getIdByName(getContext(), "string", "url_zhengxin"))).putExtra("title", "征信查询").putExtra("type", 2));
        } else if (view.getId() == MResource.getIdByName(getContext(), "id", "part_9")) {
            ToastUtils.showToast(getContext(), getResources().getString(MResource.getIdByName(getContext(), "string", "notdo")));
        } else if (view.getId() == MResource.getIdByName(getContext(), "id", "part_10")) {
            // Opens the page only in the non-IFSHOW build and shows the 'notdo' toast otherwise.
            if (!App.IFSHOW) {
                startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", "http://www.122.gov.cn/m/map/select").putExtra("title", "汽车违章缴费").putExtra("type", 2));
            } else {
                ToastUtils.showToast(getContext(), getResources().getString(MResource.getIdByName(getContext(), "string", "notdo")));
            }

        } else if (view.getId() == MResource.getIdByName(getContext(), "id", "part_15")) {
            String url = UrlConfig.SHOPPING_URL;
            startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", url).putExtra("title", "购物商城").putExtra("type", 2));
        } else if (view.getId() == MResource.getIdByName(getContext(), "id", "part_20")) {
            String string = getContext().getResources().getString(MResource.getIdByName(getContext(), "string", "live"));
            startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", string).putExtra("title", "直播").putExtra("type", 2));
        } else if (view.getId() == MResource.getIdByName(getContext(), "id", "part_19")) {
            String string = getContext().getResources().getString(MResource.getIdByName(getContext(), "string", "jfgy"));
            startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", string).putExtra("title", getContext().getResources().getString(MResource.getIdByName(getContext(), "string", "csgy"))).putExtra("type", 2));
        } else if (view.getId() == MResource.getIdByName(getContext(), "id", "part_16")) {
            ToastUtils.showToast(getContext(), getResources().getString(MResource.getIdByName(getContext(), "string", "notdo")));
        } else if (view.getId() == MResource.getIdByName(getContext(), "id", "part_17")) {
            ToastUtils.showToast(getContext(), getResources().getString(MResource.getIdByName(getContext(), "string", "notdo")));
        } else if (view.getId() == MResource.getIdByName(getContext(), "id", "part_18")) {
            ToastUtils.showToast(getContext(), getResources().getString(MResource.getIdByName(getContext(), "string", "notdo")));
        } else if (view.getId() == MResource.getIdByName(getContext(), "id", "part_13")) {
            String url = UrlConfig.JISUDAIKUAN_URL;
            startActivity(new Intent(getActivity(), RWebActivity.class).putExtra("url", url).putExtra("title", "极速贷款").putExtra("type", 2));
        }
        // Starts a new chain after the first; its ids appear in none of the first chain's tests.
        if (view.getId() == MResource.getIdByName(getContext(), "id", "part_14")) {
            ToastUtils.showToast(getContext(), getResources().getString(MResource.getIdByName(getContext(), "string", "notdo")));
        } else if (view.getId() == MResource.getIdByName(getContext(), "id", "part_11")) {
            if (bean == null || bean.getnResul() != 1) {
                checkBean();
                return;
            }
            if (bean.getUserData().getMerchant().getCheckState()!=2) {
                checkSMRZBean();
                return;
            }
            // RegisterActivity receives the int 1 under key '1' and the logged-in merchant's phone
            // number under 'tjr'.
            startActivity(new Intent(getContext(), RegisterActivity.class).putExtra("1",1).putExtra("tjr", bean.getUserData().getMerchant().getPhoneNumber()));
        }
        // Same gates and extras as part_2, but the target is UpgradeAgentsActivity.
        if (view.getId() == MResource.getIdByName(getContext(), "id", "part_12")) {
            if (bean == null) {
                checkBean();
                return;
            }
            if (bean != null &&bean.getUserData().getMerchant().getCheckState()!=2) {
                checkSMRZBean();
                return;
            }
            levelValue = bean.getUserData().getMerchant().getLevelValue();
            startActivity(new Intent(getActivity(), UpgradeAgentsActivity.class).putExtra("merchantNo", bean.getUserData().getMerchant().getMerchantNo()).putExtra("Level", levelValue));
        }
    }

    /**
     * Profile reply. With nResul 1 it replaces both the static BaseFragment.bean and
     * WholeConfig.mLoginBean, so the gates here and elsewhere see the new data; any other result
     * keeps the old bean. The argument is dereferenced without a null check.
     */
    @Override
    public void IUserInfoView(LoginInfoBean bean) {
        if (bean.getnResul() == 1) {
            BaseFragment.bean = bean;
            WholeConfig.mLoginBean = bean;
            buesinessMerchantBean = bean.getUserData().getBuesinessMerchantInfo();
        }
    }

    /**
     * Called by the main banner's HomeVpAdapter2 with a page index. Only indices 0 and 2 act; any
     * other index, including 1, is ignored.
     */
    @Override
    public void callBack(int pos) {
        switch (pos) {
            case 0:
                if (bean == null || bean.getnResul() != 1) {
                    checkBean();
                }else{
                    if(bean.getUserData().getMerchant().getCheckState()!=2){
                        checkSMRZBean();
                    }else{
                        startActivity(new Intent(getActivity(), ManagerActivity.class));
                    }
                }

                break;
            case 2:
                if (bean == null || bean.getnResul() != 1) {
                    checkBean();
                }
                else{
                    startActivity(new Intent(getActivity(), ApplyCardActivity.class));
                }
                break;
        }
    }

    /**
     * Parses a raw JSON reply. An nResul above 1 sends the 'Data' object to
     * IntentUtils.tipAppUpdate. Any other value stores 2 in IntentUtils.typeUpdata and toasts
     * 'sMessage'. Malformed JSON or a missing key only prints the stack trace.
     */
    @Override
    public void CheckUpdateBack(String msg) {
        if (msg == null)
            return;
        Log.d("zanZQ", "CheckUpdateBack: " + msg);
        try {
            JSONObject jsonObject = new JSONObject(msg);
            int nResul = jsonObject.getInt("nResul");
            if (nResul > 1) {

                // 'Data' is read as a string holding JSON, so it is parsed a second time.
                JSONObject data = new JSONObject(jsonObject.getString("Data"));
                //检测APP版本更新
                IntentUtils.tipAppUpdate(getActivity(), data);
            } else {
                IntentUtils.typeUpdata = 2;
                Toast.makeText(getActivity(), jsonObject.getString("sMessage"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {

            e.printStackTrace();

        }
    }

    /**
     * Groups rate rows by getPayType into mapBeen in first-seen order. Each group collects
     * RateDetails built from the row's pay class and the row itself; for example, rows (A, x), (B,
     * y), (A, z) give A: [x, z] and B: [y]. A null reply, an nResul other than 1 or an empty list
     * leaves mapBeen and NewmapBeen unchanged.
     */
    @Override
    public void getRateInfo(RateBean bean) {
        if (bean != null && bean.getNResul() == 1) {
            ArrayList<RateBean.DataBean> list = bean.getList();
            if (list.size() > 0) {
                mapBeen = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    RateBean.DataBean dataBean = list.get(i);
                    // The first row always opens a group. Later rows join each group whose name
                    // equals their pay type, and a new group is added only when none matches, so
                    // at most one group matches.
                    if (mapBeen.size() == 0) {
                        MapBean mapBean = new MapBean();
                        ArrayList<MapBean.RateDetails> rateDetails = new ArrayList<>();
                        mapBean.setName(dataBean.getPayType());
                        rateDetails.add(new MapBean.RateDetails(dataBean.getPayClass(), dataBean));
                        mapBean.setList(rateDetails);
                        mapBeen.add(mapBean);
                    } else {
                        boolean f = true;
                        for (int j = 0; j < mapBeen.size(); j++) {
                            if (mapBeen.get(j).getName().equals(dataBean.getPayType())) {
                                mapBeen.get(j).getList().add(new MapBean.RateDetails(dataBean.getPayClass(), dataBean));
                                f = false;
                            }

                        }
                        if (f) {
                            MapBean mapBean = new MapBean();
                            mapBean.setName(dataBean.getPayType());
                            ArrayList<MapBean.RateDetails> rateDetails = new ArrayList<>();
                            mapBean.setName(dataBean.getPayType());
                            rateDetails.add(new MapBean.RateDetails(dataBean.getPayClass(), dataBean));
                            mapBean.setList(rateDetails);
                            mapBeen.add(mapBean);
                        }

                    }
                }
                // NewmapBeen is rebuilt with two name-only groups from the 'home_one_kj' and
                // 'home_two_sm' string resources; the two quick-pay buttons read only these names.
                NewmapBeen.clear();
                MapBean mapBean1=new MapBean();
                mapBean1.setName(getResources().getString(MResource.getIdByName(getContext(), "string", "home_one_kj")));
                MapBean mapBean2=new MapBean();
                mapBean2.setName(getResources().getString(MResource.getIdByName(getContext(), "string", "home_two_sm")));
                NewmapBeen.add(mapBean1);
                NewmapBeen.add(mapBean2);

            }
        }
    }

    /**
     * Shows a notice dialog at most once per SMSPushID. The last shown ID is kept in the private
     * 'main' preferences under 'newAlertNoticeId', and the dialog appears only when the incoming
     * ID differs. Parse failures only print the stack trace.
     */
    @Override
    public void checkUpdateNewNotice(String msg) {
        if (msg == null)
            return;
        Log.d("zanZQ", "CheckUpdateBack: " + msg);
        try {
            JSONObject jsonObject = new JSONObject(msg);
            int nResul = jsonObject.getInt("nResul");
            if (nResul == 1) {

                JSONObject data = new JSONObject(jsonObject.getString("Data"));

                String id = data.getString("SMSPushID");

                SharedPreferences preferences = getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
                String sid = preferences.getString("newAlertNoticeId", "");

                SharedPreferences.Editor editor = preferences.edit();

                if (!id.equals(sid)) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
                    alertDialog.setTitle("提示");
                    alertDialog.setMessage(data.getString("MessContent"));
                    // The empty listener is enough, because an AlertDialog button dismisses the
                    // dialog on its own.
                    alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();


                    // The ID is stored as soon as the dialog is shown, not when it is confirmed;
                    // commit writes synchronously before the method returns.
                    editor.putString("newAlertNoticeId", id);
                    editor.commit();
                }

            }
        } catch (JSONException e) {

            e.printStackTrace();

        }
    }

    /**
     * Puts the first notice's text into the marquee and selects it, since a TextView marquee
     * scrolls only while selected; an empty list clears the text and stops the scrolling. This
     * reply is requested only in the IFSHOW layout, where tv_gonggao exists.
     */
    @Override
    public void UpDataInfoView(InfoBean bean) {
        if (bean != null && bean.getNResul() == 1) {
            List<InfoBean.DataBean.SmsPushDetailBean> smsPushDetail = bean.getDataBean().getSmsPushDetail();
            if (smsPushDetail.size() > 0) {
                tv_gonggao.setText(smsPushDetail.get(0).getMessContent());
                tv_gonggao.setSelected(true);
            } else {
                tv_gonggao.setText("");
                tv_gonggao.setSelected(false);
            }
        }
    }

    /**
     * These IBankInfoView replies are ignored here.
     */
    @Override
    public void IBranchBankInfoView(BranchBankBean bean) {

    }

    @Override
    public void ISumBankInfoView(BlankBean bean) {

    }

    @Override
    public void ISubmitInfoBack(String msg) {

    }

    @Override
    public void SignInfoView(String msg) {


    }


    /**
     * 拨打电话权限申请结果。
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Finishes the call request from the contact dialog. Code 111 with the first result
        // granted places the ACTION_CALL, and a denial shows a toast; other codes only reach
        // super.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==111){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + getResources().getString(MResource.getIdByName(getContext(), "string", "tip_my_service_tel"))));
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Grid adapter over parallel names and icons arrays. getCount follows names, so icons needs at
     * least as many entries. It keeps the array references it is given, which is why gridView3
     * gets a new instance after names3 and icons3 are replaced.
     */
    class MyAdapter extends BaseAdapter {

        String[] names;
        int[] icons;
        int type;

        MyAdapter(String[] names, int[] icons, int type) {
            this.names = names;
            this.icons = icons;
            this.type = type;
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int i) {
            return names[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Reuses a recycled cell and its ViewHolder tag; a new cell is inflated from
            // 'item_gridview' only when none is passed in.
            if (view != null) {
                holder = (ViewHolder) view.getTag();
            } else {
                holder = new ViewHolder();
                view = View.inflate(getContext(), MResource.getLayoutByName(getContext(), "item_gridview"), null);
                holder.imageView = (ImageView) view.findViewById(MResource.getIdByName(getContext(), "iv_icon"));
                holder.textView = (TextView) view.findViewById(MResource.getIdByName(getContext(), "tv_icon"));
                view.setTag(holder);
            }
            holder.imageView.setImageResource(icons[i]);
            holder.textView.setText(names[i]);
            return view;
        }
    }

    /**
     * Caches one cell's icon and label views, so getView skips findViewById on recycled cells.
     */
    class ViewHolder {
        ImageView imageView;
        TextView textView;
    }

}
