/*
 * Shows callback records as rows with merchant name, machine name, machine number, time and state.
 * The first time a row is built, getView inflates item_callback_record and caches its five
 * TextViews in a ViewHolder on the view's tag. When a row is reused, only the text is rebound.
 * setData replaces the list reference and calls notifyDataSetChanged so attached views ask for the
 * count and rows again.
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
import com.brivolix.huixinfu.bean.CallBackRecordOutBean;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

/**
 * 回拨指定记录适配器
 */
public class CallBackAdapter extends BaseAdapter {

	/**
	 * Kept by reference; getCount and getView index into it directly, so it must not be null and
	 * positions must lie within its size.
	 */
	private ArrayList<CallBackRecordOutBean> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public CallBackAdapter(Context mContext, ArrayList<CallBackRecordOutBean> mList) {
		this.mContext = mContext;
		this.mList = mList;
		this.mInflater = LayoutInflater.from(this.mContext);
	}

	public void setData(ArrayList<CallBackRecordOutBean> mList) {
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
		// With no reused view to fill, the row is inflated with a null root and its views are
		// looked up once. Later calls fetch them from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_callback_record, null);
			viewHolder = new ViewHolder();
			viewHolder.merchant_name = (TextView) ViewHelper.findView(convertView, R.id.merchant_name);
			viewHolder.machine_name = (TextView) ViewHelper.findView(convertView, R.id.machine_name);
			viewHolder.machine_number = (TextView) ViewHelper.findView(convertView, R.id.machine_number);
			viewHolder.time = (TextView) ViewHelper.findView(convertView, R.id.time);
			viewHolder.machine_state = (TextView) ViewHelper.findView(convertView, R.id.machine_state);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A null element leaves every field as the reused view last showed it; only non-null items
		// are rebound.
		CallBackRecordOutBean item = mList.get(position);
		if (item != null) {
			// Each field falls back to empty text when its value is null or empty, which clears
			// any text left from a previously shown record.
			if (!TextUtils.isEmpty(item.getName())) {
				viewHolder.merchant_name.setText(item.getName());
			} else {
				viewHolder.merchant_name.setText("");
			}
			if (!TextUtils.isEmpty(item.getStockName())) {
				viewHolder.machine_name.setText(item.getStockName());
			} else {
				viewHolder.machine_name.setText("");
			}
			if (!TextUtils.isEmpty(item.getMachineNumber())) {
				viewHolder.machine_number.setText(item.getMachineNumber());
			} else {
				viewHolder.machine_number.setText("");
			}
			// The state string is shown as given, with no mapping to other text or colors.
			if (!TextUtils.isEmpty(item.getState())) {
				viewHolder.machine_state.setText(item.getState());
			} else {
				viewHolder.machine_state.setText("");
			}
			if (!TextUtils.isEmpty(item.getAddTime())) {
				viewHolder.time.setText(item.getAddTime());
			} else {
				viewHolder.time.setText("");
			}

		}
		return convertView;
	}

	class ViewHolder {
		TextView merchant_name;
		TextView machine_name;
		TextView machine_number;
		TextView time;
		TextView machine_state;
	}
}
