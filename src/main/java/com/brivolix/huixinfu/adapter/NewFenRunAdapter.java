/*
 * Renders CouponsOutBean.DataList records in one of two styles chosen by mPosotion. A value of 1
 * shows income rows with a remark and a settle date. Any other value shows points rows with the
 * integral after a fixed prefix and the add time. The mode is set at construction and can be
 * changed through setData along with a new list. Rows reuse a ViewHolder kept in the view tag.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.CouponsOutBean;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

public class NewFenRunAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CouponsOutBean.DataList> mList;
    private LayoutInflater mInflater;
    /**
     * Only the value 1 is tested; every other value takes the points branch.
     */
    private int mPosotion;//哪个页面进入此adpter0 积分账户明细里，1收入明细

    public NewFenRunAdapter(Context mContext, ArrayList<CouponsOutBean.DataList> mList, int position) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
        this.mPosotion = position;
    }


    /**
     * Replaces both the list and the display mode used by getView.
     */
    public void setData(ArrayList<CouponsOutBean.DataList> list, int posotion) {
        this.mList = list;
        this.notifyDataSetChanged();
        this.mPosotion = posotion;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_coupons, null);
            viewHolder = new ViewHolder();
            // Tagging before the fields are filled works because the tag holds the same holder
            // object that is filled next.
            convertView.setTag(viewHolder);
            viewHolder.icon = (ImageView) ViewHelper.findView(convertView, R.id.icon);
            viewHolder.tv_time = (TextView) ViewHelper.findView(convertView, R.id.tv_time);
            viewHolder.tv_consume = (TextView) ViewHelper.findView(convertView, R.id.tv_consume);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CouponsOutBean.DataList dataList = mList.get(position);
        if (dataList != null) {
            // The icon is set in both branches, so a recycled row always shows the icon for the
            // current mode.
            if (mPosotion == 1) {
                viewHolder.icon.setImageResource(R.drawable.icon_income_detail);
                if (!TextUtils.isEmpty(dataList.getRemark())) {
                    viewHolder.tv_consume.setText(dataList.getRemark());
                } else {
                    viewHolder.tv_consume.setText("");
                }
                if (!TextUtils.isEmpty(dataList.getSettleDate())) {
                    viewHolder.tv_time.setText(dataList.getSettleDate());
                } else {
                    viewHolder.tv_time.setText("");
                }

            } else {
                viewHolder.icon.setImageResource(R.mipmap.icon_five_stars);
                if (!TextUtils.isEmpty(dataList.getIntegral())) {

                    // Example: an integral of "20" shows 消费+20, and an empty integral shows 消费+0
                    // instead of a blank.
                    viewHolder.tv_consume.setText("消费+" + dataList.getIntegral());
                } else {
                    viewHolder.tv_consume.setText("消费+0");
                }
                if (!TextUtils.isEmpty(dataList.getAddTime())) {
                    viewHolder.tv_time.setText(dataList.getAddTime());
                } else {
                    // An empty add time shows two spaces, while the income branch clears to an
                    // empty string.
                    viewHolder.tv_time.setText("  ");
                }
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_time, tv_consume;
        ImageView icon;
    }
}
