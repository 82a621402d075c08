/*
 * Hosts two record lists in a pager and switches between them with two tab-like text views.
 * initData creates one DownPickRecordFragment for type 1 and one for type 2, and hands them to the
 * pager adapter through the activity's support fragment manager. onClick restyles both tabs and
 * selects the matching page. Each call to obtainRootView builds a new pair of fragments.
 */
package com.brivolix.huixinfu.mvp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.DownPickRecordActivity;
import com.brivolix.huixinfu.adapter.MyFrageStatePagerAdapter;
import com.brivolix.huixinfu.fragment.DownPickRecordFragment;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.NoScrollowViewPager;

import java.util.ArrayList;

public class DownPickRecordView extends BaseView implements View.OnClickListener{
    private LayoutInflater mInflater;  //布局填充器
    private View mView;
    private NoScrollowViewPager mViewPager;
    private TextView mMposLayout;
    private TextView mBigPosLayout;
    DownPickRecordFragment mFragment1;
    DownPickRecordFragment mFragment2;
    /**
     * Needed for getSupportFragmentManager, which a plain Context does not provide.
     */
    DownPickRecordActivity mActivity;

    public DownPickRecordView(Context context, DownPickRecordActivity activity) {
        super(context);
        mActivity = activity;
        mInflater = LayoutInflater.from(mContext);

    }



    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_downpick_record, null);
        initView() ;
        initData();
        return mView;
    }
    private void initView() {
        mViewPager = (NoScrollowViewPager) ViewHelper.findView(mView,R.id.viewpager);
        mMposLayout = (TextView) ViewHelper.findView(mView,R.id.mpos_layout);
        mBigPosLayout = (TextView) ViewHelper.findView(mView,R.id.big_pos_layout);
        ViewHelper.setOnClickListener(mView,R.id.mpos_layout,this);
        ViewHelper.setOnClickListener(mView,R.id.big_pos_layout,this);

    }

    private void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        mFragment1 = DownPickRecordFragment.getInstance(1);
        mFragment2 = DownPickRecordFragment.getInstance(2);
        fragments.add(mFragment1);
        fragments.add(mFragment2);
        mViewPager.setNoScroll(true);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild the other list.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext,fragments));
    }

    @Override
    public void onClick(View v) {
        // big_pos_layout selects page 0, the type-1 fragment, and mpos_layout selects page 1, the
        // type-2 fragment. The tapped tab gets white text and its highlighted background, while
        // the other tab gets the second color and a plain background.
        switch(v.getId()){
            case R.id.big_pos_layout:
                mBigPosLayout.setTextColor(Color.parseColor("#FFFFFF"));
                mMposLayout.setTextColor(Color.parseColor("#B11818"));
                mBigPosLayout.setBackgroundResource(R.drawable.shap_pos_bg);
                mMposLayout.setBackgroundResource(R.drawable.rectangle_pos_bg);
                mViewPager.setCurrentItem(0);
                break;
            case  R.id.mpos_layout:// 移动POS
                mBigPosLayout.setTextColor(Color.parseColor("#B11818"));
                mMposLayout.setTextColor(Color.parseColor("#FFFFFF"));
                mBigPosLayout.setBackgroundResource(R.drawable.rectangle_pos_bg2);
                mMposLayout.setBackgroundResource(R.drawable.shap_pos_bg2);
                mViewPager.setCurrentItem(1);
                break;
        }
    }
}
