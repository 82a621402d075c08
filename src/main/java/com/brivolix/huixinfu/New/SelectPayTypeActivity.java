/*
 * Lets the user choose a payment channel from a list passed in the Intent. onCreate reads the
 * "paylist" extra and loads the icon array by resource name. It keeps only the entries whose name
 * equals one of five string resources, pairing each with a fixed icon index, and shows them in a
 * RecyclerView with dividers. Tapping a row starts TongDaoActivity with that entry's raw name as
 * "type". The view named btn opens NewUpgradeActivity through onClick.
 */
package com.brivolix.huixinfu.New;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivolix.huixinfu.BaseActivity;
import com.brivolix.huixinfu.New.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.brivolix.huixinfu.New.adapter.BaseRecyclerViewAdapter;
import com.brivolix.huixinfu.New.adapter.BaseViewHolder;
import com.brivolix.huixinfu.activity.NewUpgradeActivity;
import com.brivolix.huixinfu.activity.TongDaoActivity;
import com.brivolix.huixinfu.mine.model.MapBean;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectPayTypeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * An unchecked cast of the serializable extra; if it is null or empty, the list shows no rows.
     */
    ArrayList<MapBean> paylist;
    Double money;
    String type;
    RecyclerView recyclerView;
    BaseRecyclerViewAdapter baseRecyclerViewAdapter;
    int[] icons;
    int[] payNames;
    String m_MERCHANTNO;
    String userName;
    List<PayTypeBean> payTypeBeans=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getLayoutByName(this,"activity_select_pay_type"));
        // Registers this activity as the click listener for the view named btn; onClick then
        // matches the clicked view by id.
        ViewHelper.setOnClickListener(this, MResource.getIdByName(mContext, "id", "btn"), this);
        type=getIntent().getStringExtra("type");
        paylist= (ArrayList<MapBean>) getIntent().getSerializableExtra("paylist");
        // The icon order must match the checks below: index 0 goes with home_zfb_AO, 1 with
        // home_wx_Z0, 2 with home_qq, 3 with home_jd and 4 with home_yl. An array shorter than
        // that throws once a matching entry needs the missing index.
        icons=MResource.getDrawableArrayByName(this,"paytype_icon");
        payNames=MResource.getStringArrayByName(this,"paytype_name");
        recyclerView=findViewById(MResource.getIdByName(this,"rv_paylist"));
        if (paylist!=null&&paylist.size()>0){
            // Keeps the order of paylist. A name that matches none of the five is dropped, so the
            // list can be shorter than paylist, and a repeated name gets a row each time.
            for (int i =0;i<paylist.size();i++){
                PayTypeBean payTypeBean=new PayTypeBean();
                if (paylist.get(i).getName().equals(MResource.getStringResByName(this,"home_zfb_AO"))){
                    payTypeBean.payName=paylist.get(i).getName();
                    payTypeBean.icon=icons[0];
                    payTypeBeans.add(payTypeBean);
                }else if (paylist.get(i).getName().equals(MResource.getStringResByName(this,"home_wx_Z0"))){
                    payTypeBean.payName=paylist.get(i).getName();
                    payTypeBean.icon=icons[1];
                    payTypeBeans.add(payTypeBean);
                }else if (paylist.get(i).getName().equals(MResource.getStringResByName(this,"home_qq"))){
                    payTypeBean.payName=paylist.get(i).getName();
                    payTypeBean.icon=icons[2];
                    payTypeBeans.add(payTypeBean);
                }else if (paylist.get(i).getName().equals(MResource.getStringResByName(this,"home_jd"))){
                    payTypeBean.payName=paylist.get(i).getName();
                    payTypeBean.icon=icons[3];
                    payTypeBeans.add(payTypeBean);
                }else if (paylist.get(i).getName().equals(MResource.getStringResByName(this,"home_yl"))){
                    payTypeBean.payName=paylist.get(i).getName();
                    payTypeBean.icon=icons[4];
                    payTypeBeans.add(payTypeBean);
                }
            }
        }
        // convert maps each stored raw name to its display string; for example, an entry named by
        // home_wx_Z0 shows the home_wx text. Every stored item matched one of the five when it was
        // built, so one branch sets the label.
        baseRecyclerViewAdapter =new BaseRecyclerViewAdapter<PayTypeBean>(MResource.getLayoutByName(this,"item_pay_type"),payTypeBeans) {
            @Override
            protected void convert(BaseViewHolder helper, final PayTypeBean item, int position) {
                helper.setImageResource(MResource.getIdByName(SelectPayTypeActivity.this,"iv_icon"),item.icon);
                if (item.payName.equals(MResource.getStringResByName(SelectPayTypeActivity.this,"home_zfb_AO"))){
                    helper.setText(MResource.getIdByName(SelectPayTypeActivity.this,"tv_pay_name"),MResource.getStringResByName(SelectPayTypeActivity.this,"home_zfb"));
                }else if (item.payName.equals(MResource.getStringResByName(SelectPayTypeActivity.this,"home_wx_Z0"))){
                    helper.setText(MResource.getIdByName(SelectPayTypeActivity.this,"tv_pay_name"),MResource.getStringResByName(SelectPayTypeActivity.this,"home_wx"));

                }else if (item.payName.equals(MResource.getStringResByName(SelectPayTypeActivity.this,"home_qq"))){
                    helper.setText(MResource.getIdByName(SelectPayTypeActivity.this,"tv_pay_name"),MResource.getStringResByName(SelectPayTypeActivity.this,"home_QQ"));

                }else if (item.payName.equals(MResource.getStringResByName(SelectPayTypeActivity.this,"home_jd"))){
                    helper.setText(MResource.getIdByName(SelectPayTypeActivity.this,"tv_pay_name"),MResource.getStringResByName(SelectPayTypeActivity.this,"home_JD"));

                }else if (item.payName.equals(MResource.getStringResByName(SelectPayTypeActivity.this,"home_yl"))){
                    helper.setText(MResource.getIdByName(SelectPayTypeActivity.this,"tv_pay_name"),MResource.getStringResByName(SelectPayTypeActivity.this,"home_YL"));

                }
                // The listener is set again on each bind, so a recycled row always opens the item
                // it shows now.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the raw channel name, not the display label, on as "type".
                        startActivity(new Intent(SelectPayTypeActivity.this,TongDaoActivity.class)
                               .putExtra("type",item.payName));
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(baseRecyclerViewAdapter);
        // The divider colour and thickness are looked up by resource name, with the thickness
        // taken from the dimen type.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(MResource.getColorByName(this,"Divider_color")))
                .sizeResId(MResource.getIdByName(this,"dimen","little_divider"))
                .build());
    }
    /**
     * Pairs a channel's raw name from paylist with the drawable id chosen for it in onCreate.
     */
    class PayTypeBean{
        String payName;
        int icon;
    }

    public void image_return(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Looks up the btn id again and compares it with the clicked view's id; other views do
        // nothing here.
        if (v.getId()==MResource.getIdByName(this,"id","btn")){
            startActivity(new Intent(mContext,NewUpgradeActivity.class));
        }
    }
}
