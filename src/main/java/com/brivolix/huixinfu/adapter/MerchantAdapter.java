/*
 * Binds MerchantOutBean records to rows of name, phone number, remark and level name, and caches
 * the four text views in a ViewHolder kept as each row's tag. setData replaces the list and
 * redraws, and the level name is colored according to its content.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.MerchantOutBean;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

public class MerchantAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<MerchantOutBean> mList;
    private LayoutInflater mInflater;

    public MerchantAdapter(Context mContext, ArrayList<MerchantOutBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference and triggers a redraw. The list must not be null, since getCount
     * reads its size.
     */
    public void setData(ArrayList<MerchantOutBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflation and view lookup happen only for new rows; recycled rows reuse the holder
        // stored in their tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_merchant_manager, null);
            holder = new ViewHolder();
            holder.name = (TextView) ViewHelper.findView(view, R.id.name);
            holder.phone = (TextView) ViewHelper.findView(view, R.id.phone);
            holder.remark = (TextView) ViewHelper.findView(view, R.id.remark);
            holder.levelname = (TextView) ViewHelper.findView(view, R.id.levelname);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Each text field falls back to an empty string on both null and empty values, clearing
        // any text left in a recycled row.
        MerchantOutBean bean = mList.get(i);
        if (bean != null) {

            if (!TextUtils.isEmpty(bean.getName())) {
                holder.name.setText(bean.getName());
            } else {
                holder.name.setText("");
            }

            if (!TextUtils.isEmpty(bean.getRemark())) {
                holder.remark.setText(bean.getRemark());
            } else {
                holder.remark.setText("");
            }

            if (!TextUtils.isEmpty(bean.getPhoneNumber())) {
                holder.phone.setText(bean.getPhoneNumber());
            } else {
                holder.phone.setText("");
            }

            if (!TextUtils.isEmpty(bean.getLevelName())) {
                // A level name containing "会员" is drawn red (#DE1F1F) and any other non-empty one
                // blue (#1F6EDE). An empty level name only clears the text and keeps the color
                // from the row's last use.
                if (bean.getLevelName().contains("会员")) {
                    holder.levelname.setTextColor(Color.parseColor("#DE1F1F"));
                } else {
                    holder.levelname.setTextColor(Color.parseColor("#1F6EDE"));
                }
                holder.levelname.setText(bean.getLevelName());
            } else {
                holder.levelname.setText("");
            }
        }
        return view;
    }

    class ViewHolder {
        TextView name, phone, remark, levelname;
    }
}
