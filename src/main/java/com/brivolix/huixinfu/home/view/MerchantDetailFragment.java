/*
 * Shows one tab of a paged merchant list that can be reloaded by pulling down and extended by
 * pulling up. getInstance stores the merchant number, level and tab type as arguments, and
 * onCreateView reads them, builds the list and asks for page 1. load records the page and signs a
 * 1153 request. It passes the request, with the search fields held statically in
 * MyMerchantsActivity, to the presenter, which replies through myMerchantsInfo. On failure that
 * callback rolls page back; otherwise it stores pageCount and adds rows, clearing them first for
 * page 1.
 */
package com.brivolix.huixinfu.home.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolix.huixinfu.friends.utils.ToastUtils;
import com.brivolix.huixinfu.home.MyMerchantsActivity;
import com.brivolix.huixinfu.home.model.MyMerchantBean;
import com.brivolix.huixinfu.home.presenter.MyMerchantsPresenter;
import com.brivolix.huixinfu.mine.model.PlaceBean;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.brivolix.huixinfu.utils.MResource;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * One page of "my merchants": the merchants of a level under merchantNo for one tab type, filtered
 * by the search of MyMerchantsActivity (source, name, phone). Pull down reloads, pull up loads the
 * next page. Code 1153.
 */
public class MerchantDetailFragment extends Fragment implements IMyMerchantsView {
    /**
     * Rows asked for per page; the pageCount in the reply is counted in pages of this size.
     */
    private static final int PAGE_SIZE = 10;

    private String merchantNo;
    private int level;
    private int type;
    /**
     * page is the last page asked for, set before the reply arrives so myMerchantsInfo knows
     * whether to clear rows or roll back. pageCount starts at 1, so pulling up before any reply
     * stops at the end.
     */
    private int page = 1;
    private int pageCount = 1;
    private MyMerchantsPresenter presenter;
    private PullToRefreshListView listView;
    private TextView countText;
    private ArrayAdapter<String> adapter;
    private final ArrayList<String> rows = new ArrayList<>();

    /**
     * Values go into the arguments Bundle, which Android restores when it recreates the fragment,
     * unlike plain constructor fields.
     */
    public static MerchantDetailFragment getInstance(String merchantNo, int level, int type) {
        MerchantDetailFragment fragment = new MerchantDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("merchantNo", merchantNo);
        bundle.putInt("level", level);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        merchantNo = getArguments().getString("merchantNo");
        level = getArguments().getInt("level");
        type = getArguments().getInt("type");
        presenter = new MyMerchantsPresenter(this);
        View view = inflater.inflate(MResource.getIdByName(getContext(), "layout", "fragment_merchant_detail"), container, false);
        countText = (TextView) view.findViewById(MResource.getIdByName(getContext(), "id", "merchant_count"));
        listView = (PullToRefreshListView) view.findViewById(MResource.getIdByName(getContext(), "id", "listview"));
        // BOTH turns on pull down and pull up, which reach the two callbacks of OnRefreshListener2
        // below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        CommonUtils.initListView(listView, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        adapter = new ArrayAdapter<>(getContext(), MResource.getIdByName(getContext(), "layout", "item_my_merchant"), rows);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with pageCount 3 and page 3, pulling up only shows 已经到底了. The refresh
                // end is posted so it runs after this callback returns.
                if (page >= pageCount) {
                    ToastUtils.showToast(getContext(), "已经到底了");
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    });
                    return;
                }
                // load sets page to the new value before the reply, so a failure can step it back.
                load(page + 1);
            }
        });
        load(1);
        return view;
    }

    /** Reloads the first page with the current search of MyMerchantsActivity. */
    public void Refresh() {
        // presenter is set only in onCreateView, so a call from MyMerchantsActivity before the
        // view exists does nothing.
        if (presenter != null) {
            load(1);
        }
    }

    private void load(int page) {
        // Stored before the request, so myMerchantsInfo treats whatever reply comes next as this
        // page.
        this.page = page;
        long date = EncryptionHelper.getDate();
        String sign = EncryptionHelper.md5("1153" + date);
        // The search fields are read at send time, so a new search takes effect on the next load
        // or Refresh.
        presenter.getMyMerchantsInfo(new PlaceBean("1153", sign, merchantNo, level, type, MyMerchantsActivity.mearchType,
                MyMerchantsActivity.search_merchant_by_name, MyMerchantsActivity.search_merchant_by_phone, page, PAGE_SIZE, date));
    }

    @Override
    public void myMerchantsInfo(MyMerchantBean bean) {
        // A reply that arrives after the view is destroyed is dropped, since listView and
        // countText belong to that view.
        if (getView() == null) {
            return;
        }
        listView.onRefreshComplete();
        // On failure, page steps back so the next pull up asks for the same page again; a failed
        // page 3 leaves page 2. A failed first page stays at 1 and keeps the old rows.
        if (bean == null || bean.getDataBean() == null) {
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(getContext(), "获取商家失败");
            return;
        }
        MyMerchantBean.DataBean data = bean.getDataBean();
        pageCount = data.getPageCount();
        countText.setText("共" + data.getCount() + "户");
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) {
            rows.clear();
        }
        if (data.getList() != null) {
            for (MyMerchantBean.DataBean.MerchantDetailBean item : data.getList()) {
                rows.add(item.getName() + "  " + item.getPhoneNumber() + "\n" + item.getLevelName() + "  " + item.getAddTime());
            }
        }
        adapter.notifyDataSetChanged();
        if (rows.isEmpty()) {
            ToastUtils.showToast(getContext(), "暂无数据");
        }
    }
}
