/*
 * Lists MyMachineOutBean items, one row each, showing the machine number and the machine name.
 * Rows are recycled through a ViewHolder kept in the view tag, and setData swaps the backing list
 * and redraws.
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
import com.brivolix.huixinfu.bean.MyMachineOutBean;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

public class MyMachineAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<MyMachineOutBean> mList;
    private LayoutInflater mInflater;

    public MyMachineAdapter(Context mContext, ArrayList<MyMachineOutBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * Stores the given list as-is and redraws every visible row from it.
     */
    public void setData(ArrayList<MyMachineOutBean> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {

        // The list must be non-null from construction on, because size() is called on it directly.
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

        // Inflates and looks up views only for a new row; recycled rows get their holder from the
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_my_machine, null);
            viewHolder = new ViewHolder();
            viewHolder.machineNO = (TextView) ViewHelper.findView(convertView, R.id.machine_no);
            viewHolder.machineName = (TextView) ViewHelper.findView(convertView, R.id.machine_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyMachineOutBean myMachineOutBean = mList.get(position);
        if (myMachineOutBean != null) {
            // Empty values clear the text, so a recycled row does not keep another machine's
            // number or name.
            if (!TextUtils.isEmpty(myMachineOutBean.getMachineNumber())) {//sn
                viewHolder.machineNO.setText(myMachineOutBean.getMachineNumber());
            } else {
                viewHolder.machineNO.setText("");
            }
            if (!TextUtils.isEmpty(myMachineOutBean.getName())) {//machine name
                viewHolder.machineName.setText(myMachineOutBean.getName());
            } else {
                viewHolder.machineName.setText("");
            }

        }

        return convertView;
    }


    class ViewHolder {
        TextView machineNO, machineName;
    }

}
