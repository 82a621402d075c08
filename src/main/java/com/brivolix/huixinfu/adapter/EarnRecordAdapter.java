/*
 * Shows withdrawal records: the requested total, the amount actually paid, the fee as their
 * difference, and a status whose text, color and shown timestamp depend on settleState. The first
 * time a row is built, getView inflates item_earnrecord and finds its views by name through
 * MResource. It caches them in a ViewHolder on the tag for reuse. setData replaces the list
 * reference and notifies observers so the list redraws.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.EarnRecordOutBean;
import com.brivolix.huixinfu.utils.MResource;

import java.util.List;

public class EarnRecordAdapter extends BaseAdapter {
    /**
     * Kept by reference; getCount and getView assume it is non-null.
     */
    private List<EarnRecordOutBean.RecommendPostCashBean> earnRecordList;
    private Context context;
    private LayoutInflater inflater;

    public EarnRecordAdapter(List<EarnRecordOutBean.RecommendPostCashBean> earnRecordList, Context context) {
        this.earnRecordList = earnRecordList;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

    }

    public void setData(List<EarnRecordOutBean.RecommendPostCashBean> earnRecordList) {
        this.earnRecordList = earnRecordList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return earnRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return earnRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the parent's layout params
            // without adding the row to the parent; the AdapterView adds it itself.
            convertView = inflater.inflate(R.layout.item_earnrecord, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.realMoney = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "realMoney"));
            viewHolder.tixian_type = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "tixian_type"));
            viewHolder.tixianSum = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "tixianSum"));
            viewHolder.tixianTime = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "tixianTime"));
            viewHolder.serviceMoney = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "serviceMoney"));
            viewHolder.mState = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "state"));
            viewHolder.img = (ImageView) convertView.findViewById(MResource.getIdByName(context, "id", "img"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        EarnRecordOutBean.RecommendPostCashBean item = earnRecordList.get(position);
        item.getBalanceType();
        // "%.2f" rounds to two decimals in the default locale, for example 12.5 becomes "12.50".
        viewHolder.tixianSum.setText(""+String.format("%.2f", item.getPostMoney()));
        double payMoney = item.getPayMoney();
        // An exact zero payment shows "0" for both paid and fee, without decimals. Otherwise fee =
        // postMoney − payMoney; for example, 100 posted and 99.4 paid gives 0.5999… which formats
        // as "0.60".
        if (payMoney == 0){
            viewHolder.realMoney.setText("0");
            viewHolder.serviceMoney.setText("0");
        }else {
            viewHolder.realMoney.setText(""+String.format("%.2f", payMoney));
            viewHolder.serviceMoney.setText(""+String.format("%.2f", item.getPostMoney() - item.getPayMoney()));
        }
        // States 1, 3 and 4 show the post date and state 2 shows the settle time. For any other
        // value neither the status nor the time is written, so a reused row keeps its previous
        // status text, color and time.
        int settleState = item.getSettleState();
        if (settleState == 1){
            viewHolder.mState.setText("未支付");
            // Colors are resolved by name through MResource and then read from the app resources,
            // each time a row is bound.
            viewHolder.mState.setTextColor(context.getResources().getColor(MResource.getIdByName(context, "color", "colorGray")));
            viewHolder.tixianTime.setText(item.getPostDate());
        }else if (settleState == 2){
            viewHolder.mState.setText("支付成功");
            viewHolder.mState.setTextColor(context.getResources().getColor(MResource.getIdByName(context, "color", "green")));
            viewHolder.tixianTime.setText(item.getSettleTime());
        }else if (settleState == 3){
            viewHolder.mState.setText("提现中");
            viewHolder.mState.setTextColor(context.getResources().getColor(MResource.getIdByName(context, "color", "red")));
            viewHolder.tixianTime.setText(item.getPostDate());
        }else if (settleState == 4){
            viewHolder.mState.setText("汇款中");
            viewHolder.mState.setTextColor(context.getResources().getColor(MResource.getIdByName(context, "color", "red")));
            viewHolder.tixianTime.setText(item.getPostDate());
        }
        return convertView;
    }


    /**
     * Caches the row's views so reused rows skip findViewById; the fields are filled once, when
     * the row is first inflated.
     */
    class ViewHolder {
        ImageView img;
        TextView realMoney;     //实际到账
        TextView serviceMoney;     //服务费
        TextView tixianSum;   //提现总额
        TextView tixian_type;
        TextView tixianTime;   //提现时间
        TextView mState;   //提现状态

    }
}
