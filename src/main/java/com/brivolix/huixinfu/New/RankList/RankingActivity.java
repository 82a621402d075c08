/*
 * Shows a fixed ranking list built from three hard-coded parallel arrays. onCreate sets the layout
 * and finds the RecyclerView, then initData builds one RankBean for each name and calls
 * setAdapter. On its first call setAdapter creates the adapter over rankBeans, and on any later
 * call it only notifies a data change. Each bound row fills its texts and, after its first layout
 * pass, sizes a progress view to a fraction of the ll_detail width.
 */
package com.brivolix.huixinfu.New.RankList;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.brivolix.huixinfu.BaseActivity;
import com.brivolix.huixinfu.New.adapter.BaseRecyclerViewAdapter;
import com.brivolix.huixinfu.New.adapter.BaseViewHolder;
import com.brivolix.huixinfu.utils.MResource;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends BaseActivity {
    RecyclerView recyclerview;
    /**
     * The adapter reads this same list, so any later change to it needs setAdapter or
     * notifyDataSetChanged before it shows.
     */
    private List<RankBean> rankBeans = new ArrayList<>();
    BaseRecyclerViewAdapter baseRecyclerViewAdapter;
    /**
     * Read together by index in initData, which loops over nameArray.length, so phoneNum and
     * havaornot must be at least as long; all three hold 23 entries.
     */
    String[] nameArray={"黄*","杨*","陈*","熊*","孔*","刘*","胡*","吴*","陈*","董*","姚*","刘*","李*","陈*","郑*","孙*","吴*","杨*","何*","官*","张*","刘*","邱*"};
    String[] phoneNum={"7843","8803","7775","7066","9902","7488","9888","8897","6392","3178","9272","8909","1617","2792","0294","0499","0128","6662","5816","0501","2113","0805","5588"};
    String[] havaornot ={"有","有","有","有","有","无","无","有","无","有","无","无","有","无","无","无","有","无","有","无","无","无","无"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getLayoutByName(this,"activity_ranking"));
        initView();
        initData();
    }

    public void initView(){
        recyclerview=findViewById(MResource.getIdByName(mContext,"recyclerview"));
    }
    public void setAdapter(){
        if (baseRecyclerViewAdapter==null){
            baseRecyclerViewAdapter=new BaseRecyclerViewAdapter<RankBean>(MResource.getLayoutByName(mContext, "item_rank_list"), rankBeans) {
                @Override
                protected void convert(final BaseViewHolder helper, final RankBean item, int position) {
                    MResource.getIdByName(mContext, "tv1");
                    helper.setText(MResource.getIdByName(mContext, "tv1"), item.getRankingNum() + "");
                    helper.setText(MResource.getIdByName(mContext, "tv2"), item.getName());
                    helper.setText(MResource.getIdByName(mContext, "tv3"), item.getPhoneNum());
                    helper.setText(MResource.getIdByName(mContext, "tv4"), item.getDate_Time());
                    helper.setText(MResource.getIdByName(mContext, "tv5"), item.isSuccessor());
                    // The row's width is only known after layout. The listener removes itself on
                    // its first callback, so each registration measures once.
                    helper.getView(MResource.getIdByName(mContext, "ll_detail")).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            helper.getView(MResource.getIdByName(mContext, "ll_detail")).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int width = helper.getView(MResource.getIdByName(mContext, "ll_detail")).getWidth();
                            double peopleNum = item.getPeopleNum();
                            // The result is truncated to an int; for example, a width of 600 px
                            // with peopleNum 0.1 gives a bar 60 px wide, and 1.0 fills the whole
                            // row.
                            int pro_width = new Double(width * peopleNum).intValue();
                            // The bar has a fixed height of 20 dp, converted to pixels with
                            // dip2px.
                            int height = dip2px(mContext, 20);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pro_width, height);
                            helper.getView(MResource.getIdByName(mContext, "progress")).setLayoutParams(layoutParams);
                        }
                    });
                }
            };
            recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerview.setAdapter(baseRecyclerViewAdapter);
        }else {
            baseRecyclerViewAdapter.notifyDataSetChanged();
        }

    }
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 20 dp at density 1.5 is 30.0, plus 0.5 is 30.5, and the cast gives 30.
        return (int) (dp * density + 0.5f);
    }

    public void initData(){
        // i counts the full groups of 11 names and x is the remainder. With 23 names, i is 2, x is
        // 1 and u rounds up to 3.
        int i=nameArray.length/11;
        int x=nameArray.length% 11;
        int u=i;
        if (x>0){
           u++;
        }
        for (int b=0;b<nameArray.length;b++){
            RankBean rankBean=new RankBean();
            // Every row gets the same time text.
            rankBean.setDate_Time("01:08");
            rankBean.setName(nameArray[b]);
            rankBean.setPhoneNum(phoneNum[b]);
            double peopleNum;
            // Rows with an index below i get a full bar (b = 0 and 1), row i gets x/10.0 when a
            // remainder exists (b = 2 gives 0.1), and all later rows get 0.
            if (i>b){
                peopleNum=1.0;
            }else if (i==b&&x>0){
                peopleNum=x/10.0;
            }else {
                peopleNum=0;
            }
            rankBean.setPeopleNum(peopleNum);
            rankBean.setRankingNum(b+1);
            rankBean.setSuccessor(havaornot[b]);
            // The first u rows, ranks 1 to 3 with 23 names, are marked as received.
            if (b<u){
                rankBean.setReceive(true);
            }else {
                rankBean.setReceive(false);
            }
            rankBeans.add(rankBean);
        }
        // Runs only after the list is fully built, so the first adapter starts with all rows.
        setAdapter();
    }

    public void image_return(View v) {
        finish();
    }
}
