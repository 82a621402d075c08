/*
 * Lists ProductionOutBean.Production items, each showing an image loaded through Picasso, a
 * product name, a remark and a price prefixed with ¥. Rows reuse a ViewHolder kept in the view
 * tag. The list reference is set only in the constructor.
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

import com.squareup.picasso.Picasso;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.ProductionOutBean;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

public class ProductionAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ProductionOutBean.Production> mList;
    private LayoutInflater mInflater;

    public ProductionAdapter(Context mContext, ArrayList<ProductionOutBean.Production> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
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
            // Inflates and finds views only for a new row; recycled rows get their holder back
            // from the tag.
            convertView = mInflater.inflate(R.layout.item_production, null);
            viewHolder = new ViewHolder();
            viewHolder.img = (ImageView) ViewHelper.findView(convertView, R.id.img);
            viewHolder.machine_name = (TextView) ViewHelper.findView(convertView, R.id.machine_name);
            viewHolder.machine_remark = (TextView) ViewHelper.findView(convertView, R.id.machine_remark);
            viewHolder.tv_money = (TextView) ViewHelper.findView(convertView, R.id.tv_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        ProductionOutBean.Production production = mList.get(position);
        if (production != null) {
            if (!TextUtils.isEmpty(production.getImageUrl())) {
                // Loading into a recycled ImageView makes Picasso replace any request still
                // pending for that view, so an older image does not land on this row.
                Picasso.with(mContext).load(production.getImageUrl()).into(viewHolder.img);
            } else {
                // Cancels any pending load for this view so it cannot overwrite the placeholder
                // after the row is reused for an item with no image.
                Picasso.with(mContext).cancelRequest(viewHolder.img);
                viewHolder.img.setImageResource(R.drawable.shap_pink);
            }
            if (!TextUtils.isEmpty(production.getProductName())) {
                // Empty name or remark clears the text, so a recycled row does not keep the
                // previous product's values.
                viewHolder.machine_name.setText(production.getProductName());
            } else {
                viewHolder.machine_name.setText("");
            }
            if (!TextUtils.isEmpty(production.getRemark())) {
                viewHolder.machine_remark.setText(production.getRemark());
            } else {
                viewHolder.machine_remark.setText("");
            }
            // Example: a money value of "99.00" shows ¥99.00, and an empty value shows ¥0.00.
            if (!TextUtils.isEmpty(production.getProductMoney())) {
                viewHolder.tv_money.setText("¥" + production.getProductMoney());
            } else {
                viewHolder.tv_money.setText("¥0.00");
            }


        }

        return convertView;
    }


    class ViewHolder {
        ImageView img;
        TextView machine_name, tv_money, machine_remark;
    }
}
