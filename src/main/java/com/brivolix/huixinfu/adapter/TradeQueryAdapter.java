/*
 * Shows trade query results from TradeQueryOutBean items, one row per trade with its time,
 * merchant name, amount and a name, each copied as text from the bean. Views come from the
 * compiled R layout and ids, and setData swaps the list and redraws.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.TradeQueryOutBean;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

/*
 * 交易查询
 */
public class TradeQueryAdapter extends BaseAdapter {
    /**
     * Held by reference and must be non-null, because getCount and getView read it directly.
     */
    private ArrayList<TradeQueryOutBean> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    public TradeQueryAdapter(Context context, ArrayList<TradeQueryOutBean> list) {
        mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<TradeQueryOutBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a trade when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered. Its four text views are
        // cached in a ViewHolder on the view's tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_trade_query, null);
            holder = new ViewHolder();
            holder.trade_time = (TextView) ViewHelper.findView(convertView, R.id.trade_time);
            holder.merchant_name = (TextView) ViewHelper.findView(convertView, R.id.merchant_name);
            holder.trade_money = (TextView) ViewHelper.findView(convertView, R.id.trade_money);
            holder.tv_name = (TextView) ViewHelper.findView(convertView, R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TradeQueryOutBean listBean = mList.get(position);
        // Each field falls back to an empty string, so a recycled row shows no stale values. The
        // amount and date are shown as the raw strings held by the bean, without formatting.
        if (listBean != null) {
            if (!TextUtils.isEmpty(listBean.getMerName())) {
                holder.merchant_name.setText(listBean.getMerName());
            } else {
                holder.merchant_name.setText("");
            }
            if (!TextUtils.isEmpty(listBean.getTransDate())) {
                holder.trade_time.setText(listBean.getTransDate());
            } else {
                holder.trade_time.setText("");
            }
            if (!TextUtils.isEmpty(listBean.getTransMoney())) {
                holder.trade_money.setText(listBean.getTransMoney());
            } else {
                holder.trade_money.setText("");
            }
            if (!TextUtils.isEmpty(listBean.getName())) {
                holder.tv_name.setText(listBean.getName());
            } else {
                holder.tv_name.setText("");
            }
        }
        return convertView;
    }

    /**
     * Text views of one trade row, looked up once at inflation.
     */
    class ViewHolder {
        TextView trade_time;
        TextView merchant_name;
        TextView trade_money;
        TextView tv_name;

    }

}
