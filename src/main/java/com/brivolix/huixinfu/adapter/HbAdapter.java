/*
 * Lists red-packet amounts, one HbOutBean per row, with the row layout chosen by the type given at
 * construction: 2 uses item_hb_yes and 3 uses item_hb. Both layouts must provide views named back
 * and money, since the same lookups run after either inflation. Recycled rows keep their
 * ViewHolder in the view tag, and per position only the money text is refilled.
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

import com.brivolix.huixinfu.bean.HbOutBean;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

/**
 * 红包
 *
 */
public class HbAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private ArrayList<HbOutBean> mList;
	private int mType; // 2、3 使用不同的条目布局

	public HbAdapter(Context context, ArrayList<HbOutBean> list, int type) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mList = list;
		mType = type;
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// The type is fixed for the adapter's lifetime, so every row shares one layout and a
			// recycled view always matches it.
			if (mType == 2) {
				convertView = mInflater.inflate(
						MResource.getIdByName(mContext, "layout", "item_hb_yes"), null);
			} else if (mType == 3) {
				convertView = mInflater.inflate(
						MResource.getIdByName(mContext, "layout", "item_hb"), null);
			}
			holder.back = (ImageView) ViewHelper.findView(convertView,
					MResource.getIdByName(mContext, "id", "back"));
			holder.money = (TextView) ViewHelper.findView(convertView,
					MResource.getIdByName(mContext, "id", "money"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HbOutBean mData = mList.get(position);
		if (mData != null) {
			// Parses the amount as a double and shows it with one decimal, e.g. "5" becomes "5.0"
			// and "8.96" becomes "9.0"; a null or non-numeric amount makes Double.valueOf throw.
			// The decimal separator follows the default locale.
			String money = String.format("%.1f", Double.valueOf(mData.getMoney()));
			if (!TextUtils.isEmpty(money)) {
				holder.money.setText(money);
			} else {
				holder.money.setText("");
			}
		} else {
			// A null item blanks the amount so a recycled row does not keep the previous row's
			// value.
			holder.money.setText("");
		}

		return convertView;
	}

	class ViewHolder {
		ImageView back;
		TextView money;
	}
}
