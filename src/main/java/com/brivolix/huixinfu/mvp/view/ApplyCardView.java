/*
 * Shows a grid of sixteen card-application offers, each cell built from the same index of three
 * parallel arrays (names, short explanations and icon drawable ids) through the inner adapter.
 * obtainRootView inflates a layout looked up by name, wires two header buttons to onClick, then
 * fills the arrays and installs the adapter and item listener. A tap on a cell first checks the
 * shared WholeConfig.mLoginBean: if it is missing or getnResul() is not 1, checkBean shows a login
 * dialog. Otherwise positions 0–3 and 5–8 open RWebActivity with url, title and type extras, and
 * the remaining positions only show a toast.
 */
package com.brivolix.huixinfu.mvp.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolix.huixinfu.activity.NewLoginActivity;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.share.RWebActivity;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.MyGridView;

/**
 * Acts as its own click listener so onClick can handle both header buttons registered in initView.
 */
public class ApplyCardView extends BaseView implements View.OnClickListener{
    private MyGridView mGridView;
    private View mView;
    /**
     * Parallel arrays indexed by grid position: entry i of mIcons, mNames and mExplains describes
     * the same cell, and the item listener's switch relies on that same order, so all three must
     * keep 16 entries in matching order.
     */
    int[] mIcons;
    String[] mNames;
    String[] mExplains;

    public ApplyCardView(Context context) {
        super(context);
    }

    @Override
    public View obtainRootView() {
        // Layout and view ids are resolved at runtime by name through MResource rather than
        // generated constants; initView must run before initData because initData dereferences
        // mGridView.
        mView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "activity_apply_card"), null);

        initView();
        initData();
        return mView;
    }

    private void initView() {
        mGridView = (MyGridView) ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "gridView"));
        // Both buttons share this listener; onClick tells them apart by comparing the clicked id
        // with ids resolved the same way.
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "progressquery"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "officecard"), this);
    }

    private void initData() {
        mGridView.setFocusable(false);
        //银行名称、说明及图标数组定义
        mNames = new String[]{"平安银行", "交通银行", "华夏银行", "浦发银行", "民生银行", "上海银行", "招商银行", "光大银行"
                , "兴业银行", "中信银行", "建设银行", "广发银行", "汇丰银行", "工商银行", "广州银行", "浙商银行"};
        // Explanations line up by index with mNames, for example index 0 of each array describes
        // the first grid cell.
        mExplains = new String[]{"天天加油8.8折", "网点多，审核快", "88积分享星巴克", "网络申请，当天办卡"
                , "最快3秒批卡", "周六美食半价", "周三周六美食五折", "10元看电影"
                , "5分钟快速发卡", "零年费，活动多", "新户刷卡满额赏", "新户刷卡有礼"
                , "9元看电影", "新户返现66", "首笔支付送10倍积分", "12306购票立减"};
        // Icon ids are looked up by drawable name in the same order as mNames, so reordering one
        // array without the others mismatches icon and label.
        mIcons = new int[]{
                MResource.getDrawableByName(mContext, "pingan_card"),
                MResource.getDrawableByName(mContext, "jiaotong_card"),
                MResource.getDrawableByName(mContext, "huaxia_card"),
                MResource.getDrawableByName(mContext, "pufa_card"),
                MResource.getDrawableByName(mContext, "minsheng_card"),
                MResource.getDrawableByName(mContext, "shanghai_card"),
                MResource.getDrawableByName(mContext, "zhaoshang_card"),
                MResource.getDrawableByName(mContext, "guangda_card"),
                MResource.getDrawableByName(mContext, "xingye_card"),
                MResource.getDrawableByName(mContext, "zhongxin_card"),
                MResource.getDrawableByName(mContext, "jianshe_card"),
                MResource.getDrawableByName(mContext, "guangfa_card"),
                MResource.getDrawableByName(mContext, "huifeng_card"),
                MResource.getDrawableByName(mContext, "gongshang_card"),
                MResource.getDrawableByName(mContext, "guangzhou_card"),
                MResource.getDrawableByName(mContext, "zheshang_card")
        };
        // The adapter keeps references to these arrays, so getCount follows mNames' length.
        mGridView.setAdapter(new MyAdapter(mNames, mExplains, mIcons));
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every case repeats the same login gate before acting. For example, tapping
                // position 2 while logged in opens the web page titled with the one-click
                // application label, while tapping position 4 while logged in only shows a toast.
                switch (position) {
                    case 0://平安
                        // Not logged in means either no login bean at all or a bean whose
                        // getnResul() is anything other than 1; both lead to the login dialog.
                        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getnResul() != 1) {
                            checkBean();
                        } else {
                            // RWebActivity reads the url, title and type extras; every launch from
                            // this class passes type 2.
                            mContext.startActivity(new Intent(mContext, RWebActivity.class)
                                    .putExtra("url", "https://c.pingan.com/ca/index?sign=ca907294b562387be224dfb4a5d6604c&versionNo=R10310&scc=950000853&channel=WX&onlineSQFlag=N&ccp=1a2a3a4a5a7a8a9a10a11a12a13a15")
                                    .putExtra("title", "一键办卡")
                                    .putExtra("type", 2));
                        }
                        break;
                    case 1://交通银行
                        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getnResul() != 1) {
                            checkBean();
                        } else {
                            mContext.startActivity(new Intent(mContext, RWebActivity.class)
                                    .putExtra("url", "https://creditcardapp.bankcomm.com/applynew/front/apply/track/record.html?trackCode=A0330094320965")
                                    .putExtra("title", "一键办卡")
                                    .putExtra("type", 2));
                        }
                        break;
                    case 2://华夏银行
                        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getnResul() != 1) {
                            checkBean();
                        } else {
                            mContext.startActivity(new Intent(mContext, RWebActivity.class)
                                    .putExtra("url", "https://creditapply.hxb.com.cn/sanfang/cardChoice.html?requestId=148&requestPage=347")
                                    .putExtra("title", "一键办卡")
                                    .putExtra("type", 2));
                        }
                        break;
                    case 3://浦发银行
                        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getnResul() != 1) {
                            checkBean();
                        } else {
                            mContext.startActivity(new Intent(mContext, RWebActivity.class)
                                    .putExtra("url", "https://ecentre.spdbccc.com.cn/creditcard/indexActivity.htm?data=P2110009&itemcode=bjydjr0036")
                                    .putExtra("title", "一键办卡")
                                    .putExtra("type", 2));
                        }
                        break;
                    case 4://民生银行
                        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getnResul() != 1) {
                            checkBean();
                        } else {
                            // For this position a logged-in user only gets a toast and no page is
                            // opened.
                            ToastUtils.showToast(mContext, "近期开发中");
                        }
                        break;
                    case 5://上海银行
                        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getnResul() != 1) {
                            checkBean();
                        } else {
                            mContext.startActivity(new Intent(mContext, RWebActivity.class)
                                    .putExtra("url", "https://mbank.bankofshanghai.com/pweixin/static/index.html?_TransactionId=CreditCardApply&_CardType=0300001408&YLLink=720002")
                                    .putExtra("title", "一键办卡")
                                    .putExtra("type", 2));
                        }
                        break;
                    case 6://招商银行
                        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getnResul() != 1) {
                            checkBean();
                        } else {
                            mContext.startActivity(new Intent(mContext, RWebActivity.class)
                                    .putExtra("url", "http://xyk.cmbchina.com/Latte/card/cardList?WT.mc_id=N3700MMA0830120700YL")
                                    .putExtra("title", "一键办卡")
                                    .putExtra("type", 2));
                        }
                        break;
                    case 7://光大银行
                        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getnResul() != 1) {
                            checkBean();
                        } else {
                            mContext.startActivity(new Intent(mContext, RWebActivity.class)
                                    .putExtra("url", "https://xyk.cebbank.com/cebmms/apply/ps/card-list.htm?level=124&pro_code=FHTG023512SM0126MBWS")
                                    .putExtra("title", "一键办卡")
                                    .putExtra("type", 2));
                        }
                        break;
                    case 8://兴业银行
                        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getnResul() != 1) {
                            checkBean();
                        } else {
                            mContext.startActivity(new Intent(mContext, RWebActivity.class)
                                    .putExtra("url", "https://ccshop.cib.com.cn:8010/application/cardapp/newfast/ApplyCard/toSelectCard?id=303b1abc368240b1be6d47ad2c493ab1")
                                    .putExtra("title", "一键办卡")
                                    .putExtra("type", 2));
                        }
                        break;
                    case 9://中信银行
                        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getnResul() != 1) {
                            checkBean();
                        } else {
                            ToastUtils.showToast(mContext, "近期开发中");
                        }
                        break;
                    case 10://建设银行
                        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getnResul() != 1) {
                            checkBean();
                        } else {
                            ToastUtils.showToast(mContext, "近期开发中");
                        }
                        break;
                    case 11://广发银行
                        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getnResul() != 1) {
                            checkBean();
                        } else {
                            ToastUtils.showToast(mContext, "近期开发中");
                        }
                        break;
                    case 12://汇丰银行
                        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getnResul() != 1) {
                            checkBean();
                        } else {
                            ToastUtils.showToast(mContext, "近期开发中");
                        }
                        break;
                    case 13://工商银行
                        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getnResul() != 1) {
                            checkBean();
                        } else {
                            ToastUtils.showToast(mContext, "近期开发中");
                        }
                        break;
                    case 14://广州银行
                        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getnResul() != 1) {
                            checkBean();
                        } else {
                            ToastUtils.showToast(mContext, "近期开发中");
                        }
                        break;
                    case 15://浙商银行
                        if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getnResul() != 1) {
                            checkBean();
                        } else {
                            ToastUtils.showToast(mContext, "近期开发中");
                        }

                        break;
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Ids are re-resolved by name on each click; a view matching neither id does nothing.
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "progressquery")) {
            // The progress-query button opens a fixed address in the same web activity with a
            // progress-query title.
            mContext.startActivity(new Intent(mContext, RWebActivity.class)
                    .putExtra("url", "http://www.do68.com")
                    .putExtra("title", "进度查询")
                    .putExtra("type", 2));
        } else if (id == MResource.getIdByName(mContext, "id", "officecard")) {
            // The guide button loads an image address in the web activity rather than an HTML
            // page.
            mContext.startActivity(new Intent(mContext, RWebActivity.class)
                    .putExtra("url", "http://cdn.example/2018/04/11/3b136684400a320880b6294207248bbd.jpeg")
                    .putExtra("title", "办卡攻略")
                    .putExtra("type", 2));
        }
    }

    /**
     * Adapter that renders one cell per name, pulling the icon and explanation from the same
     * index.
     */
    class MyAdapter extends BaseAdapter {
        String[] names;
        String[] explains;
        int[] icons;

        MyAdapter(String[] names, String[] explains, int[] icons) {
            this.names = names;
            this.explains = explains;
            this.icons = icons;
        }

        class ViewHolder {
            ImageView imageView;
            TextView textView, mTVExplain;
        }

        @Override
        public int getCount() {
            // The count comes from names only, so explains and icons must be at least as long or
            // getView throws ArrayIndexOutOfBoundsException.
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the cell's name string; the position itself serves as the item id.
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Standard holder pattern: views are looked up once per inflated cell and cached in
            // the view's tag.
            ViewHolder holder = null;
            View rootView = convertView;
            if (convertView == null) {
                holder = new ViewHolder();
                // A new cell is inflated only when no recycled view is offered; its three child
                // views are found once and stored in the holder.
                rootView = View.inflate(mContext, MResource.getLayoutByName(mContext, "item_card"), null);
                holder.imageView = (ImageView) rootView.findViewById(MResource.getIdByName(mContext, "iv_icon"));
                holder.textView = (TextView) rootView.findViewById(MResource.getIdByName(mContext, "tv_icon"));
                holder.mTVExplain = (TextView) rootView.findViewById(MResource.getIdByName(mContext, "tv_explain"));
                rootView.setTag(holder);
            } else {
                // A recycled view already carries its holder from an earlier inflation, so no
                // lookups are repeated.
                holder = (ViewHolder) rootView.getTag();
            }
            // All three fields are set on every call because a recycled cell still shows the data
            // of the position it last displayed.
            holder.imageView.setImageResource(icons[position]);
            holder.textView.setText(names[position]);
            holder.mTVExplain.setText(explains[position]);

            return rootView;
        }
    }

    /**
     * 未登录时弹框提示登录
     */
    public void checkBean() {
        // Builds a modal prompt with a login button and a cancel button using the holo light
        // theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("提示");
        builder.setMessage("\t\t你还未登录，请登录...");
        builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the login screen and then finishes the host; the cast requires mContext to
                // be an Activity, otherwise a ClassCastException is thrown.
                mContext.startActivity(new Intent(mContext, NewLoginActivity.class));
                ((Activity) mContext).finish();
            }
        });
        // A null listener means cancel simply dismisses the dialog with no further action.
        builder.setNegativeButton("取消", null);
        builder.show();
    }
}
