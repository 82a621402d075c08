/*
 * Shows inventory rows from a list of SeeInventoryOutBean. Each row gives a name and three counts
 * (waiting activation, active, total), copied as text from the bean's string fields. Views come
 * from the compiled R layout and ids, and setData swaps the list and redraws.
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
import com.brivolix.huixinfu.bean.SeeInventoryOutBean;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

/*
 * 查看库存
 */
public class SeeInventoryAdapter extends BaseAdapter {
    /**
     * Read directly by getCount and getView, so it must be non-null.
     */
    private ArrayList<SeeInventoryOutBean> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    private int mType = 1;

    public SeeInventoryAdapter(Context context, ArrayList<SeeInventoryOutBean> list) {
        mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the caller's list without copying it and refreshes the view.
     */
    public void setData(ArrayList<SeeInventoryOutBean> list) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The row is inflated only when no recycled view is offered. Its four text views are
        // cached in a ViewHolder kept as the view's tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_seeinventory, null);
            holder = new ViewHolder();
            holder.name = (TextView) ViewHelper.findView(convertView, R.id.name);
            holder.wait_active_count = (TextView) ViewHelper.findView(convertView, R.id.wait_active_count);
            holder.active_count = (TextView) ViewHelper.findView(convertView, R.id.active_count);
            holder.sum_count = (TextView) ViewHelper.findView(convertView, R.id.sum_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set to the bean's value or to an empty string, so a recycled row never
        // keeps text from the row it showed before. The counts are shown exactly as the strings
        // the bean holds, with no number formatting.
        SeeInventoryOutBean listBean = mList.get(position);
        if (listBean != null) {
            if (!TextUtils.isEmpty(listBean.getName())) {
                holder.name.setText(listBean.getName());
            } else {
                holder.name.setText("");
            }
            if (!TextUtils.isEmpty(listBean.getWaitactiveCount())) {
                holder.wait_active_count.setText(listBean.getWaitactiveCount());
            } else {
                holder.wait_active_count.setText("");
            }
            if (!TextUtils.isEmpty(listBean.getActiveCount())) {
                holder.active_count.setText(listBean.getActiveCount());
            } else {
                holder.active_count.setText("");
            }
            if (!TextUtils.isEmpty(listBean.getTotalCount())) {
                holder.sum_count.setText(listBean.getTotalCount());
            } else {
                holder.sum_count.setText("");
            }
        }
        return convertView;
    }

    /**
     * Holds the four text views of one inventory row, found once at inflation.
     */
    class ViewHolder {
        TextView name;
        TextView wait_active_count;
        TextView active_count;
        TextView sum_count;

    }

}
