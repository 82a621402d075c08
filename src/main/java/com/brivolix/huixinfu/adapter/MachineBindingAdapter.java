/*
 * Binds MachineBindingOutBean records to rows that show a level, a merchant name and a phone
 * number, and turns each row's check view into a button that opens MachineStateActivity for that
 * merchant. Child views are cached in a ViewHolder on the row tag, and setData swaps the whole
 * list and redraws.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.MachineStateActivity;
import com.brivolix.huixinfu.bean.MachineBindingOutBean;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

public class MachineBindingAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<MachineBindingOutBean> mList;
    private LayoutInflater mInflater;

    public MachineBindingAdapter(Context mContext, ArrayList<MachineBindingOutBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The new list replaces the old reference rather than being merged. notifyDataSetChanged makes
     * the list view call getCount and getView again, and the list must not be null because
     * getCount reads its size.
     */
    public void setData(ArrayList<MachineBindingOutBean> mList) {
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
        // Views are looked up only when a row is first inflated; recycled rows take the cached
        // holder from their tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_machine_binding, null);
            holder = new ViewHolder();
            holder.level = (TextView) ViewHelper.findView(view, R.id.level);
            holder.merchant_name = (TextView) ViewHelper.findView(view, R.id.merchant_name);
            holder.phone_number = (TextView) ViewHelper.findView(view, R.id.phone_number);
            holder.check = (TextView) ViewHelper.findView(view, R.id.check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Declared final so the click listener below can capture the record shown in this row.
        final MachineBindingOutBean mBean = mList.get(i);
        if (mBean != null) {

            // Each text falls back to an empty string, clearing whatever a recycled row showed
            // last.
            if (!TextUtils.isEmpty(mBean.getName())) {
                holder.merchant_name.setText(mBean.getName());
            } else {
                holder.merchant_name.setText("");
            }

            if (!TextUtils.isEmpty(mBean.getLevelName())) {
                holder.level.setText(mBean.getLevelName());
            } else {
                holder.level.setText("");
            }

            if (!TextUtils.isEmpty(mBean.getPhoneNumber())) {
                holder.phone_number.setText(mBean.getPhoneNumber());
            } else {
                holder.phone_number.setText("");
            }

            // A new listener is set on every bind, so a recycled row's button always refers to the
            // record it now shows, not an earlier one. The merchant number, name and phone number
            // go to the activity as extras keyed "MerchantNo", "Name" and "PhoneNumber".
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, MachineStateActivity.class)
                            .putExtra("MerchantNo", mBean.getMerchantNo())
                            .putExtra("Name", mBean.getName())
                            .putExtra("PhoneNumber", mBean.getPhoneNumber()));
                }
            });
        }
        return view;
    }

    class ViewHolder {
        TextView level, merchant_name, phone_number, check;
    }
}
