/*
 * Shows a list of products, one row per Production item, each with a picture, name, remark and a
 * price prefixed with ¥. The list reference is held as given and swapped through setData, which
 * refreshes the attached list view; getCount, getItem and getView all index into that same list.
 * Rows are recycled: getView inflates item_goods once per new row and caches its four child views
 * in a ViewHolder stored as the row's tag. On reuse it refills those views from the item at the
 * current position.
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

/**
 * 商品
 */
public class GoodsAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<ProductionOutBean.Production> mList;
	private LayoutInflater mInflater;

	public GoodsAdapter(Context mContext,
			ArrayList<ProductionOutBean.Production> mList) {
		super();
		this.mContext = mContext;
		this.mList = mList;
		this.mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Stores the caller's list reference rather than a copy, so later changes the caller makes to
	 * that list appear on the next redraw.
	 */
	public void setData(ArrayList<ProductionOutBean.Production> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	/**
	 * 获得某一位置的数据
	 */
	public Object getItem(int position) {
		return mList.get(position);
	}

	/**
	 * 获得唯一标识
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 设置长度
	 */
	public int getCount() {
		return mList.size();
	}

	/**
	 * Item视图
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_goods, null);
			holder = new ViewHolder();
			holder.img = (ImageView) ViewHelper.findView(convertView, R.id.img);
			holder.machine_name = (TextView) ViewHelper.findView(convertView, R.id.machine_name);
			holder.machine_remark = (TextView) ViewHelper.findView(convertView, R.id.machine_remark);
			holder.tv_money = (TextView) ViewHelper.findView(convertView, R.id.tv_money);
			convertView.setTag(holder);
		} else { // convertView不为null则取出其中的ViewHolder属性
			holder = (ViewHolder) convertView.getTag();
		}
		// 填数据
		ProductionOutBean.Production mData = mList.get(position);
		// A null item leaves the recycled row showing whatever its previous item set.
		if (mData != null) {
			if (!TextUtils.isEmpty(mData.getImageUrl())) {
				Picasso.with(mContext).load(mData.getImageUrl())
						.into(holder.img);
			} else {
				// Cancelling first stops a still-pending image load, started for an earlier item
				// on this recycled row, from later overwriting the placeholder.
				Picasso.with(mContext).cancelRequest(holder.img);
				holder.img.setImageResource(R.drawable.shap_pink);
			}
			if (!TextUtils.isEmpty(mData.getProductName())) {
				holder.machine_name.setText(mData.getProductName());
			} else {
				holder.machine_name.setText("");
			}
			if (!TextUtils.isEmpty(mData.getRemark())) {
				holder.machine_remark.setText(mData.getRemark());
			} else {
				holder.machine_remark.setText("");
			}
			if (!TextUtils.isEmpty(mData.getProductMoney())) {
				holder.tv_money.setText("¥" + mData.getProductMoney());
			} else {
				// An empty price shows as ¥0.0, while a price "12" shows as ¥12.
				holder.tv_money.setText("¥0.0");
			}
		}
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView machine_name;
		TextView machine_remark;
		TextView tv_money;
	}
}
