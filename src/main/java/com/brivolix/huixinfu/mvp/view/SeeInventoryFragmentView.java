/*
 * Shows a paged pull-to-refresh list of inventory items for one type and publishes the total,
 * active and waiting-to-activate counts to the SeeInventoryView singleton. Pulling down resets to
 * page 1 and requests with field 1; pulling up advances the page and requests with field 2.
 * seeInventorySucess replaces the rows on flag 1, appends them on flag 2, and pulls the page
 * number back when it runs past the last page. setData and setmPresenter must be called before
 * loaData.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.adapter.SeeInventoryAdapter;
import com.brivolix.huixinfu.bean.SeeInventoryOutBean;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.SeeInventoryContract;
import com.brivolix.huixinfu.mvp.presenter.SeeInventoryPresenter;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SeeInventoryFragmentView extends BaseView implements SeeInventoryContract.View{


    private View mView;
    private LayoutInflater mInflater = LayoutInflater.from(mContext);
    private PullToRefreshListView mListView;
    private SeeInventoryAdapter mAdapter;
    /**
     * The page number is 1-based and sent with every request. It is advanced before a load-more
     * request and corrected in seeInventorySucess if it overshoots.
     */
    private int mCurPage=1;
    private SimpleDateFormat mDateFormat2 = new SimpleDateFormat(
            "HH:mm:ss");
    /**
     * The time of the last refresh, shown by CommonUtils.initListView; each pull replaces it with
     * the current time.
     */
    private String mLastUpdateTime = mDateFormat2.format(new Date(System
            .currentTimeMillis()));
    private SeeInventoryPresenter mPresenter;
    private int mTotalCount;
    private int mActiveCount;
    private int mWaitActiveCount;
    private int mPageCount;

    /**
     * The adapter is handed this single list, which is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<SeeInventoryOutBean> mListUse=new ArrayList<>();
    private int mType;

    public SeeInventoryFragmentView(Context context){
        super(context);
    }

    public void setmPresenter(SeeInventoryPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Republishes the counts cached from the last response; all three are 0 before any response.
     */
    public void getCount(){
        SeeInventoryView.getInstance().setCount(mTotalCount,mActiveCount,mWaitActiveCount);
    }

    @Override
    public View obtainRootView() {
        mView=mInflater.inflate(R.layout.fragment_inventory_manager, null);
        initView();
        initData();
        return mView;

    }

    private void initView(){
        mListView=(PullToRefreshListView)ViewHelper.findView(mView,R.id.listview);
    }

    private void initData() {
        CommonUtils.initListView(mListView,mLastUpdateTime);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always restarts at page 1, so the next load-more asks for page 2.
                mCurPage=1;
                mLastUpdateTime =  mDateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView,mLastUpdateTime);
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page advances before the result is known; for example, page 3 of 3 becomes 4
                // and is brought back in seeInventorySucess.
                mCurPage++;
                mLastUpdateTime =  mDateFormat2.format(new Date(System
                        .currentTimeMillis()));
                CommonUtils.initListView(mListView,mLastUpdateTime);
                getData(2);
            }
        });
    }

    public void setData(int type){
        this.mType=type;
    }
    public void loaData(){
        getData(1);
    }
    private void getData(int field){
        if(WholeConfig.mLoginBean!=null&& WholeConfig.mLoginBean.getUserData()!=null
                && WholeConfig.mLoginBean.getUserData().getMerchant()!=null
                &&!TextUtils.isEmpty(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo())){
            // field 1 marks a fresh load and 2 a load-more, the same values seeInventorySucess
            // branches on as flag.
            mPresenter.seeInventory(WholeConfig.mLoginBean.getUserData().getMerchant().getMerchantNo(),mType,mCurPage,mListView,field);
        }
    }

    @Override
    public void seeInventorySucess(int pageCount, int totalCount, int activeCount, int waitActiveCount, ArrayList<SeeInventoryOutBean> list, int flag) {
        mPageCount=pageCount;
        mTotalCount=totalCount;
        mActiveCount=activeCount;
        mWaitActiveCount=waitActiveCount;

        // On a fresh load the old rows are dropped first. An empty or null list shows the nodata
        // toast but still continues, so the list ends up empty.
        if(flag==1){
            mListUse.clear();
            if((list!=null&&list.size()==0)||list==null){
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","nodata")));
            }
        }else if(flag==2){
            // Reaching the last page exactly, for example page 3 of 3, shows the isbottom toast
            // but still appends that page's rows below.
            if(mCurPage== pageCount){
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
            }else if(mCurPage> pageCount){
                if(pageCount==0){
                    mPageCount=1;
                }
                mCurPage= mPageCount;
                showToast(mContext.getResources().getString(MResource.getIdByName(mContext,"string","isbottom")));
               return;
            }
        }
        // The first response creates the adapter over mListUse. Later responses append to it,
        // which after the clear on flag 1 amounts to a replacement.
        if(mAdapter ==null){
            mListUse.clear();
            if(list!=null&&list.size()>0) {
                mListUse.addAll(list);
            }
            mAdapter = new SeeInventoryAdapter(mContext,mListUse);
            mListView.setAdapter(mAdapter);
        }else {
            if(list!=null&&list.size()>0) {
                for (SeeInventoryOutBean bean : list) {
                    mListUse.add(bean);
                }
            }
            mAdapter.setData(mListUse);
        }
        // The counts are pushed to SeeInventoryView after every response except the early return
        // for a page past the end.
        SeeInventoryView.getInstance().setCount(mTotalCount,mActiveCount,mWaitActiveCount);
    }
}
