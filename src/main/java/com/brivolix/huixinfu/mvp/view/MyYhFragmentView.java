/*
 * Pages one coupon tab into a pull-to-refresh list. Pulling down reloads page 1 and pulling up
 * asks for the next page. The presenter's reply comes back through getYhqListSuccess with request
 * code 1 to replace the list or 2 to append to it. Each request is a form post whose sign is
 * computed from the same fields in alphabetical key order, followed by the key. A successful claim
 * makes each MyYouHuiFragment of the host activity reload.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.adapter.YhqAdapter;
import com.brivolix.huixinfu.bean.YhqOutBean;
import com.brivolix.huixinfu.fragment.MyYouHuiFragment;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.MyYhFragmentContract;
import com.brivolix.huixinfu.mvp.presenter.MyYhFragmentPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.FormBody;

import org.apache.commons.codec.binary.Base64;

/**
 * One tab of 我的优惠券, paged from the coupon service at pos_url: type 1 the coupons in use, type 2
 * every coupon received, where one no longer in use can be claimed again ("去使用"). Requests are
 * signed as in ShengHqView: Base64 of the md5 of the sorted fields and the key.
 */
public class MyYhFragmentView extends BaseView implements MyYhFragmentContract.View {
    private MyYhFragmentPresenter mPresenter;
    private int mType;
    private String mCustomerNo;
    private View mView;
    private PullToRefreshListView mListView;
    private YhqAdapter mAdapter;
    /**
     * The single list the adapter shows. It is cleared and refilled in place, then handed back
     * through setData.
     */
    private ArrayList<YhqOutBean> mListUse = new ArrayList<>();
    /**
     * The last page requested. A pull-up page that comes back empty rolls this value back.
     */
    private int mPage = 1;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm:ss");
    private String mANo;
    private String mKey;
    private String mVersion;
    private String mUrl;
    /**
     * Set once per view, so every request from this instance, paging or claim, is signed with the
     * same nonce.
     */
    private String mNonStr = "QMC" + CommonUtils.getCurTimeLong();

    public MyYhFragmentView(Context context) {
        super(context);
        // The account number, key, version and base URL come from string resources, looked up by
        // name at runtime through MResource.
        mANo = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "mANo"));
        mKey = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "mKey"));
        mVersion = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "mVersion"));
        mUrl = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "pos_url"));
    }

    public void setPresenter(MyYhFragmentPresenter presenter, int type, String customerNo) {
        mPresenter = presenter;
        mType = type;
        // Null becomes "" so that the signed text carries an empty value instead of the text
        // "null".
        mCustomerNo = customerNo == null ? "" : customerNo;
    }

    @Override
    public View obtainRootView() {
        mView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "fragment_my_youhui"), null);
        mListView = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "listview"));
        // BOTH enables pull-down and pull-up, which map to the two listener methods below.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        CommonUtils.initListView(mListView, mDateFormat.format(new Date()));
        mAdapter = new YhqAdapter(mContext, mListUse, mType, this);
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                CommonUtils.initListView(mListView, mDateFormat.format(new Date()));
                load(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                CommonUtils.initListView(mListView, mDateFormat.format(new Date()));
                load(mPage + 1);
            }
        });
        return mView;
    }

    private void load(int page) {
        if (mType == 1) {
            loadUseData(page);
        } else {
            loadRecordData(page);
        }
    }

    /** The coupons in use. */
    public void loadUseData(int page) {
        mPage = page;
        // Page 1 is sent as request 1, so its reply replaces the list; any later page is request 2
        // and is appended.
        mPresenter.getYhqList(mUrl + "/coupon/list", pageBody(page), page == 1 ? 1 : 2, mListView);
    }

    /** Every coupon received. */
    public void loadRecordData(int page) {
        mPage = page;
        mPresenter.getYhqRecordList(mUrl + "/coupon/record", pageBody(page), page == 1 ? 1 : 2, mListView);
    }

    /** Claims the coupon of that merchant again, as ShengHqView.getYhQuan does. */
    public void lingQuan(String destCupsId) {
        // The keys in the signed text are in alphabetical order (aNo, cupsId, customerNo,
        // nonceStr, version), with key last. The form carries the same values, so changing one
        // side alone makes the sign disagree with the fields.
        String sign = sign("aNo=" + mANo + "&cupsId=" + destCupsId + "&customerNo=" + mCustomerNo + "&nonceStr=" + mNonStr
                + "&version=" + mVersion + "&key=" + mKey);
        mPresenter.getGit(mUrl + "/nearby/getGift", new FormBody.Builder()
                .add("sign", sign)
                .add("aNo", mANo)
                .add("customerNo", mCustomerNo)
                .add("nonceStr", mNonStr)
                .add("cupsId", destCupsId)
                .add("version", mVersion)
                .build());
    }

    private FormBody pageBody(int page) {
        // Same scheme as lingQuan, with pageNum taking cupsId's place in the sorted order.
        String sign = sign("aNo=" + mANo + "&customerNo=" + mCustomerNo + "&nonceStr=" + mNonStr + "&pageNum=" + page
                + "&version=" + mVersion + "&key=" + mKey);
        return new FormBody.Builder()
                .add("sign", sign)
                .add("aNo", mANo)
                .add("customerNo", mCustomerNo)
                .add("nonceStr", mNonStr)
                .add("pageNum", "" + page)
                .add("version", mVersion)
                .build();
    }

    private String sign(String text) {
        // Base64-encodes the bytes of the md5 text, using the platform default charset of
        // getBytes.
        return new String(Base64.encodeBase64(CommonUtils.md5(text).getBytes()));
    }

    @Override
    public void getYhqListSuccess(ArrayList<YhqOutBean> data, int request) {
        if (request == 1) {
            mListUse.clear();
            // On a fresh load, an empty reply leaves the list empty and only shows a toast.
            if (data.isEmpty()) {
                showToast("没有查询相关数据");
            }
        } else if (data.isEmpty()) {
            // Undoes the page step made by the load. For example, with mPage at 3, a pull-up sets
            // it to 4; an empty reply returns it to 3, so the next pull-up asks for page 4 again.
            mPage--;
            showToast("已经到底了");
        }
        mListUse.addAll(data);
        mAdapter.setData(mListUse);
    }

    /** Both tabs reload: the claimed coupon is in use again. */
    @Override
    public void getGitSuccess() {
        // Walks the host activity's fragments, so mContext has to be a FragmentActivity. Each
        // MyYouHuiFragment found reloads with loadData(false).
        for (Fragment fragment : ((FragmentActivity) mContext).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyYouHuiFragment) {
                ((MyYouHuiFragment) fragment).loadData(false);
            }
        }
    }
}
