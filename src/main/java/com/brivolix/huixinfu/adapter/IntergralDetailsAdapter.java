/*
 * Lists points records, one IntergralDetailsOutBean per row, showing the record type, the time it
 * was added and a signed points amount. The sign comes from one flag shared by every row: 1
 * prefixes the amount with a minus, and any other value with a plus. setData replaces the list and
 * the flag together before a single refresh, so rows never pair the new list with the old sign.
 * Rows are recycled through a ViewHolder kept in the view tag.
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
import com.brivolix.huixinfu.bean.IntergralDetailsOutBean;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

/**
 * 积分明细
 */
public class IntergralDetailsAdapter extends BaseAdapter {
	private Context mContext;
	private int mFlag;// 1,积分使用（显示“-”），其他显示“+”
	private ArrayList<IntergralDetailsOutBean> mList;
	private LayoutInflater mInflater;

	public IntergralDetailsAdapter(Context mContext,
			ArrayList<IntergralDetailsOutBean> mList, int mFlag) {
		super();
		this.mContext = mContext;
		this.mList = mList;
		this.mFlag = mFlag;
		this.mInflater = LayoutInflater.from(mContext);
	}

	public void setData(ArrayList<IntergralDetailsOutBean> mlist, int mFlag) {
		this.mList = mlist;
		this.mFlag = mFlag;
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
			// Child ids are looked up by name through MResource, so the item_intergral layout must
			// contain text views named type, money and time.
			convertView = mInflater.inflate(R.layout.item_intergral, null);
			holder = new ViewHolder();
			holder.mType = (TextView) ViewHelper.findView(convertView,
					MResource.getIdByName(mContext, "id", "type"));
			holder.mMoney = (TextView) ViewHelper.findView(convertView,
					MResource.getIdByName(mContext, "id", "money"));
			holder.mTime = (TextView) ViewHelper.findView(convertView,
					MResource.getIdByName(mContext, "id", "time"));
			convertView.setTag(holder);
		} else { // convertView不为null则取出其中的ViewHolder属性
			holder = (ViewHolder) convertView.getTag();
		}
		// 填数据
		IntergralDetailsOutBean mData = mList.get(position);
		// A null item leaves the recycled row showing its previous record.
		if (mData != null) {
			if (!TextUtils.isEmpty(mData.getType())) {
				holder.mType.setText(mData.getType());
			} else {
				holder.mType.setText("");
			}
			if (!TextUtils.isEmpty(mData.getAddTime())) {
				holder.mTime.setText(mData.getAddTime());
			} else {
				holder.mTime.setText("");
			}
			// For example integral "20" shows as "-20" when the flag is 1 and "+20" otherwise; an
			// empty integral blanks the amount whatever the flag.
			if (mFlag == 1) {
				if (!TextUtils.isEmpty(mData.getIntegral())) {
					holder.mMoney.setText("-" + mData.getIntegral());
				} else {
					holder.mMoney.setText("");
				}
			} else {
				if (!TextUtils.isEmpty(mData.getIntegral())) {
					holder.mMoney.setText("+" + mData.getIntegral());
				} else {
					holder.mMoney.setText("");
				}
			}

		}
		return convertView;
	}

	class ViewHolder {
		TextView mType;
		TextView mMoney;
		TextView mTime;
	}
}
