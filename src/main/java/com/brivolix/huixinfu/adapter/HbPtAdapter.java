/*
 * Lists platform red packets, one HbPtOutBean per row, each showing a title and an expiry line.
 * setData swaps the list reference and refreshes the attached view. getView inflates item_myhb
 * once per new row and caches its two text views in a ViewHolder tag. On reuse it rebuilds both
 * texts from the item at the current position.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolix.huixinfu.bean.HbPtOutBean;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

/**
 *
 * 平台红包
 */
public class HbPtAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private ArrayList<HbPtOutBean> mList;

	public HbPtAdapter(Context context, ArrayList<HbPtOutBean> list) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mList = list;
	}

	public void setData(ArrayList<HbPtOutBean> list) {
		mList = list;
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(MResource.getIdByName(mContext,
					"layout", "item_myhb"), null);
			holder.name = (TextView) ViewHelper.findView(convertView,
					MResource.getIdByName(mContext, "id", "name"));
			holder.time = (TextView) ViewHelper.findView(convertView,
					MResource.getIdByName(mContext, "id", "time"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HbPtOutBean mData = mList.get(position);
		// A null item leaves the recycled row's old texts in place.
		if (mData != null) {
			// The title joins the amount plus 元 with the name, using 红包 when the name is empty:
			// money "10" with no name gives "10元红包", and no money and no name gives "红包".
			String s = "";
			if (!TextUtils.isEmpty(mData.getMoney())) {
				s = mData.getMoney() + "元";
			} else {
				s = "";
			}
			if (!TextUtils.isEmpty(mData.getName())) {
				s = s + mData.getName();
			} else {
				s = s + "红包";
			}
			holder.name.setText(s);

			if (!TextUtils.isEmpty(mData.getReceiveTime())) {
				// Keeps the first ten characters of the receive time and appends 到期; a value
				// shorter than ten characters makes substring throw.
				String receiveTime = mData.getReceiveTime().substring(0, 10);
				holder.time.setText(receiveTime + "到期");
			} else {
				holder.time.setText("");
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView time;
	}
}
