/*
 * Shows a list of business-analysis entries as rows, each with a name, a count and an amount as
 * text. The first time a row is built, getView inflates item_trade_query and keeps its three
 * TextViews in a ViewHolder stored as the view's tag. When the list reuses that row, getView only
 * rebinds the text. setData swaps in a new list reference and notifies observers so the list is
 * drawn again from the new data.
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
import com.brivolix.huixinfu.bean.BusinessAnalysisOutBean;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

/**
 * 业务分析适配器
 */
public class BusinessAnalysisAdapter extends BaseAdapter {

	/**
	 * Held by reference as passed in; getCount dereferences it, so it must not be null.
	 */
	private ArrayList<BusinessAnalysisOutBean> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public BusinessAnalysisAdapter(Context mContext,
			ArrayList<BusinessAnalysisOutBean> mList) {
		this.mContext = mContext;
		this.mList = mList;
		this.mInflater = LayoutInflater.from(this.mContext);
	}

	public void setData(ArrayList<BusinessAnalysisOutBean> mList) {
		this.mList = mList;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// A null root means the layout params declared on the item's root element are not
			// applied.
			convertView = mInflater.inflate(R.layout.item_trade_query, null);
			viewHolder = new ViewHolder();
			viewHolder.trade_time = (TextView) ViewHelper.findView(convertView,
					R.id.trade_time);
			viewHolder.merchant_name = (TextView) ViewHelper.findView(
					convertView, R.id.merchant_name);
			viewHolder.trade_money = (TextView) ViewHelper.findView(convertView,
					R.id.trade_money);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A null element skips all binding, so a reused row keeps the text of whatever item it
		// showed before.
		BusinessAnalysisOutBean item = mList.get(position);
		if (item != null) {
			// Missing values are set to empty text rather than skipped, so a reused row cannot
			// show the previous item's value; note the count is written into the trade_time view.
			if (!TextUtils.isEmpty(item.getName())) {
				viewHolder.merchant_name.setText(item.getName());
			} else {
				viewHolder.merchant_name.setText("");
			}
			if (!TextUtils.isEmpty(item.getTcount())) {
				viewHolder.trade_time.setText(item.getTcount());
			} else {
				viewHolder.trade_time.setText("");
			}
			if (!TextUtils.isEmpty(item.getTmoney())) {
				viewHolder.trade_money.setText(item.getTmoney());
			} else {
				viewHolder.trade_money.setText("");
			}

		}
		return convertView;
	}

	class ViewHolder {
		TextView merchant_name;
		TextView trade_time;
		TextView trade_money;
	}
}
