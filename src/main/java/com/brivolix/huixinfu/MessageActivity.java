/*
 * Shows a paged list of push messages, with pull-down to reload from page 1 and pull-up to fetch
 * the next page. Login data comes from the "loginInfo" Intent extra into the static bean; onResume
 * shows a login prompt when it is null and otherwise requests the current page through
 * InfoPresenter. UpDataInfoView replaces the list with each returned page, creates or notifies
 * InfoAdapter, and pulls page back when it passes the page count. Tapping a row opens InfoDetails
 * and, for rows flagged IsNotifyAll 1, sends a sign request whose reply SignInfoView only logs.
 */
package com.brivolix.huixinfu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.New.PhotoBean1;
import com.brivolix.huixinfu.Other.model.LoginInfoBean;
import com.brivolix.huixinfu.activity.NewLoginActivity;
import com.brivolix.huixinfu.config.APPConfig;
import com.brivolix.huixinfu.home.model.InfoBean;
import com.brivolix.huixinfu.mine.model.PlaceBean;
import com.brivolix.huixinfu.trans.IInfoView;
import com.brivolix.huixinfu.trans.InfoDetails;
import com.brivolix.huixinfu.trans.InfoPresenter;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.Is;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.T;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageActivity extends Activity implements IInfoView {
    private PullToRefreshListView listview;
    /**
     * Current page number, starting at 1; the refresh listeners change it before each request and
     * UpDataInfoView pulls it back when it exceeds the page count.
     */
    private int page = 1;
    private InfoPresenter infoPresenter = new InfoPresenter(this);
    private final int pageSize = 10;
    /**
     * The adapter holds this same list object, so clearing and refilling it followed by
     * notifyDataSetChanged updates the rows.
     */
    private List<InfoBean.DataBean.SmsPushDetailBean> beanArrayList = new ArrayList<>();
    private InfoAdapter infoAdapter;
    /**
     * Static, so it is shared by every instance and outlives the activity; onResume and initData
     * depend on it being set.
     */
    public static LoginInfoBean bean;
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss");
    private Context mContext;
    /**
     * Time of the last refresh in HH:mm:ss, shown in the pull labels; it starts at construction
     * time.
     */
    private String lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "fragment_info"));
        findViewById(MResource.getIdByName(this, "id", "image_return")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        bean= (LoginInfoBean) getIntent().getSerializableExtra("loginInfo");
        mContext = this;
        listview = (PullToRefreshListView) findViewById(MResource.getIdByName(this, "id", "info_lv"));
        bean= (LoginInfoBean) getIntent().getSerializableExtra("loginInfo");
        // BOTH enables the pull-down header and the pull-up footer, matching the two listener
        // methods below.
        listview.setMode(PullToRefreshBase.Mode.BOTH); //支持下拉和上拉
        initPull();
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //listview下拉刷新和上拉加载
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Pulling down always restarts at the first page.
                page = 1;
                lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
                initPull();
                initData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

                // This may move past the last page; UpDataInfoView sets it back when the reply's
                // page count is lower.
                page++;
                lastUpdateTime = dateFormat2.format(new Date(System.currentTimeMillis()));
                initPull();
                initData();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is reduced by one before indexing, so position 1 opens the
                // first entry.
                InfoBean.DataBean.SmsPushDetailBean infoBean = beanArrayList.get(position - 1);

                Intent intent = new Intent(mContext, InfoDetails.class);
                intent.putExtra("infoBean", infoBean);
                startActivity(intent);
                // Only rows flagged IsNotifyAll 1 send a sign request, and InfoDetails has already
                // been started before it.
                if (infoBean.getIsNotifyAll() == 1) {
                    String phoneNum = "1069";
                    long date = EncryptionHelper.getDate();
                    String _dateytoken = phoneNum + date;
                    // The token is the MD5 of the fixed prefix followed by the date value from
                    // EncryptionHelper.
                    String dateyToken = EncryptionHelper.md5(_dateytoken);
                    // Without merchant data no sign request is sent; the details screen stays
                    // open.
                    if (BaseFragment.bean == null || BaseFragment.bean.getUserData() == null || BaseFragment.bean.getUserData().getMerchant() == null) {
                        return;
                    }
                    PhotoBean1 photoBean1 = new PhotoBean1(phoneNum, dateyToken, date, infoBean.getSMSPushID() + "", BaseFragment.bean.getUserData().getMerchant().getID() + "");
                    infoPresenter.getInfoSign(photoBean1);
                }

            }
        });

    }

    /**
     * Runs on every return to the screen, so the current page is reloaded each time; page is not
     * reset here.
     */
    @Override
    public void onResume() {

        super.onResume();
        if (bean == null) {
                checkBean();
            } else {
                initData();
            }
        }

     /**
      * Offers to open the login screen and closes this one on confirm; cancel only dismisses the
      * dialog and loads nothing.
      */
     public void checkBean(){
         AlertDialog.Builder builder = new AlertDialog.Builder(MessageActivity.this, AlertDialog.THEME_HOLO_LIGHT);
           builder.setTitle("提示");
          builder.setMessage("\t\t你还未登录，请登录...");
          builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {

         @Override
         public void onClick(DialogInterface arg0, int arg1) {
          startActivity(new Intent(mContext, NewLoginActivity.class));

              finish();
          }
        });
           builder.setNegativeButton("取消", null);
           builder.show();
      }

      //请求消息列表
        private void initData() {

        // Builds the request for the current page with pageSize 10, the merchant number from bean
        // and the same MD5 date token scheme as the sign request; it reads bean directly, so bean
        // must be set.
        String phoneNum = "1028";
        int timestamp= APPConfig.AgentID;
        long date = EncryptionHelper.getDate();
        String _dateytoken = phoneNum + date;
        String dateyToken = EncryptionHelper.md5(_dateytoken);
        PlaceBean infoBean = new PlaceBean(phoneNum, dateyToken, bean.getUserData().getMerchant().getMerchantNo(),
                page, pageSize, date,timestamp);
        infoPresenter.getInfoData(infoBean);
    }

    //设置刷新提示文字
    private void initPull() {
        // 显示上拉下拉时候的刷新状态
        // 下拉刷新设置
        ILoadingLayout proxy = listview.getLoadingLayoutProxy(true, false);
        // Labels for the pull-down header; the listeners refresh lastUpdateTime before calling
        // this, so the label shows the new time.
        proxy.setLastUpdatedLabel("上次刷新时间:" + lastUpdateTime);
        proxy.setPullLabel("下拉刷新");
        proxy.setRefreshingLabel("正在加载数据");
        proxy.setReleaseLabel("手指释放刷新数据");
        // 上拉刷新设置
        proxy = listview.getLoadingLayoutProxy(false, true);
        // The same labels for the pull-up footer.
        proxy.setLastUpdatedLabel("上次刷新时间:" + lastUpdateTime);
        proxy.setPullLabel("上拉刷新");
        proxy.setRefreshingLabel("正在加载数据");
        proxy.setReleaseLabel("手指释放刷新数据");

    }

    @Override
    public void UpDataInfoView(InfoBean _responseParams) {
        // Stopped first so the refresh indicator ends whatever the outcome below.
        listview.onRefreshComplete();
        if (_responseParams != null) {
            // A result of 1 means success; any other value, like a null reply, shows the failure
            // toast.
            if (_responseParams.getNResul() == 1) {
                List<InfoBean.DataBean.SmsPushDetailBean> smsPushDetailBeans = _responseParams.getDataBean().getSmsPushDetail();
                int nPageCount = _responseParams.getDataBean().getNPageCount();

                // On the last page the toast appears but the page is still shown below.
                if (page == nPageCount) {
                    T.showMessage(mContext, "当前是最后一页", 2000);
                } else if (page > nPageCount) {
                    // With 3 pages and page 4, page becomes 3, the toast shows and the method
                    // returns, leaving the previous rows on screen; with 0 pages, page becomes 1
                    // and the list is cleared.
                    page = nPageCount == 0 ? 1 : nPageCount;
                    if (nPageCount > 0) {
                        T.showMessage(mContext, "当前是最后一页", 2000);
                        return;
                    }
                    beanArrayList.clear();
                    boolean isNoEmptyAll = Is.isNoEmptyAll(infoAdapter);
                    if (isNoEmptyAll) {
                        infoAdapter.notifyDataSetChanged();
                        Toast.makeText(mContext, "没有查询到相关信息", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                // Each non-empty page replaces the list instead of appending to it, so one page is
                // shown at a time.
                if (smsPushDetailBeans != null && smsPushDetailBeans.size() > 0) {
                    beanArrayList.clear();
                    beanArrayList.addAll(smsPushDetailBeans);
                    boolean isNoEmptyAll = Is.isNoEmptyAll(infoAdapter);
                    // When Is.isNoEmptyAll(infoAdapter) is false, a new InfoAdapter over
                    // beanArrayList is attached; otherwise the existing one is notified.
                    if (!isNoEmptyAll) {
                        infoAdapter = new InfoAdapter(beanArrayList, mContext);
                        listview.setAdapter(infoAdapter);
                    } else {
                        infoAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty page clears the rows and, only when the adapter check passes,
                    // notifies it and shows a no-results toast.
                    beanArrayList.clear();
                    boolean isNoEmptyAll = Is.isNoEmptyAll(infoAdapter);
                    if (isNoEmptyAll) {
                        infoAdapter.notifyDataSetChanged();
                        Toast.makeText(mContext, "没有查询到相关信息", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(mContext, "获取信息失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "获取信息失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void SignInfoView(String _responseParams) {
        // The sign reply is only logged; nothing on screen changes.
        Log.d("zanZQ", "SignInfoView++++++++++++: " + _responseParams);
    }

    /**
     * Binds message titles to rows and shows tip_img for rows flagged IsNotifyAll 1.
     */
    public class InfoAdapter extends BaseAdapter {
        private List<InfoBean.DataBean.SmsPushDetailBean> infoBeanList;
        private Context context;
        private LayoutInflater inflater;

        public InfoAdapter(List<InfoBean.DataBean.SmsPushDetailBean> infoBeans, Context context) {
            // The list is stored by reference, so changes made by the activity show after
            // notifyDataSetChanged.
            this.infoBeanList = infoBeans;
            this.context = context;
            inflater = LayoutInflater.from(context);

        }


        @Override
        public int getCount() {
            return infoBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return infoBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Views are inflated only when there is nothing to recycle; recycled rows reuse the
            // holder stored in their tag.
            if (convertView == null) {
                convertView = inflater.inflate(MResource.getIdByName(context, "layout", "activity_info_centre_item"), parent, false);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "title"));
                holder.iv = (ImageView) convertView.findViewById(MResource.getIdByName(context, "id", "iv"));
                holder.tip_img = convertView.findViewById(MResource.getIdByName(context, "id", "tip_img"));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            InfoBean.DataBean.SmsPushDetailBean infoBean = infoBeanList.get(position);
            holder.title.setText("" + infoBean.getMessTitle().trim());
            if (infoBean.getIsNotifyAll() == 1) {
                holder.tip_img.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the marker's space so titles line up, and
                // recycled rows need this reset to drop a marker from an earlier item.
                holder.tip_img.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        class ViewHolder {
            TextView title;
            ImageView iv;
            View tip_img;
        }
    }

}
