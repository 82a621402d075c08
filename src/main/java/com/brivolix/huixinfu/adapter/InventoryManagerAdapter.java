/*
 * Lists inventory machines, one InventoryManagerOutBean per row, each with name, machine number,
 * cash return, validity term and a check icon that toggles selection. The checked flag lives on
 * each bean, so a selection survives row recycling and belongs to the list the caller passed in.
 * Each tap flips one bean and redraws the list. It then counts all checked beans and hands that
 * count and their IDs to the OnUpgradeClick listener. setOnUpgradeClick has to be called before
 * the first tap, because the click handler calls the listener without checking it.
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
import com.brivolix.huixinfu.bean.InventoryManagerOutBean;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

/**
 * 库存管理，可勾选机具后升级
 */
public class InventoryManagerAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<InventoryManagerOutBean> mList;
	private LayoutInflater mInflater;
	private OnUpgradeClick onUpgradeClick;

	public InventoryManagerAdapter(Context mContext,
			ArrayList<InventoryManagerOutBean> mList) {
		super();
		this.mContext = mContext;
		this.mList = mList;
		this.mInflater = LayoutInflater.from(mContext);
	}

	public void setData(ArrayList<InventoryManagerOutBean> mList) {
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
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_inventory_manager, null);
			viewHolder = new ViewHolder();
			viewHolder.img_select = (ImageView) ViewHelper.findView(
					convertView, R.id.img_select);
			viewHolder.machine_name = (TextView) ViewHelper.findView(
					convertView, R.id.machine_name);
			viewHolder.machine_number = (TextView) ViewHelper.findView(
					convertView, R.id.machine_number);
			viewHolder.cash_return = (TextView) ViewHelper.findView(
					convertView, R.id.cash_return);
			viewHolder.term_validity = (TextView) ViewHelper.findView(
					convertView, R.id.term_validity);
			convertView.setTag(viewHolder);
		} else { // convertView不为null则取出其中的ViewHolder属性
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 填数据
		final ViewHolder holder = viewHolder;
		final InventoryManagerOutBean mBean = mList.get(position);
		if (mBean != null) {
			if (!TextUtils.isEmpty(mBean.getName())) {
				holder.machine_name.setText(mBean.getName());
			} else {
				holder.machine_name.setText("");
			}
			if (!TextUtils.isEmpty(mBean.getPolicyLimitDay())) {
				holder.term_validity.setText(mBean.getPolicyLimitDay());
			} else {
				holder.term_validity.setText("");
			}
			if (!TextUtils.isEmpty(mBean.getMachineNumber())) {
				holder.machine_number.setText(mBean.getMachineNumber());
			} else {
				holder.machine_number.setText("");
			}
			if (!TextUtils.isEmpty(mBean.getReturnMoney())) {
				holder.cash_return.setText(mBean.getReturnMoney());
			} else {
				holder.cash_return.setText("");
			}
			// The icon is set from the bean on every bind, so a recycled row shows its new item's
			// selection rather than the old item's.
			if (mBean.isChecked()) {
				ArrayList<String> list = new ArrayList<String>();
				holder.img_select.setImageResource(R.drawable.icon_inventory_yes);
				for (int i = 0; i < mList.size(); i++) {
					list.add(mList.get(i).getID());
				}
			} else {
				holder.img_select
						.setImageResource(R.drawable.icon_inventory_no);
			}
			// A fresh listener replaces any earlier one on each bind, tying the recycled icon to
			// the bean now at this position.
			holder.img_select.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<String> list = new ArrayList<String>();
					if (mBean.isChecked()) {
						holder.img_select
								.setImageResource(R.drawable.icon_inventory_no);
						mBean.setChecked(false);
					} else {
						holder.img_select
								.setImageResource(R.drawable.icon_inventory_yes);
						mBean.setChecked(true);
					}
					// Redrawing after the flip rebinds every visible row from the beans, which
					// matches the icon set just above.
					notifyDataSetChanged();
					// Counts over the whole list, not just visible rows: with three items where
					// the first and third are checked, the listener gets 2 and those two IDs in
					// list order.
					int myCount = 0;
					for (int i = 0; i < mList.size(); i++) {
						if (mList.get(i).isChecked()) {
							myCount++;
							list.add(mList.get(i).getID());
						}
					}
					onUpgradeClick.onClick(myCount,list);
				}
			});
		}
		return convertView;
	}

	class ViewHolder {
		ImageView img_select;
		TextView machine_name;
		TextView machine_number;
		TextView cash_return;
		TextView term_validity;
	}

	/**
	 * onClick receives the number of checked items and their IDs in list order.
	 */
	public interface OnUpgradeClick {
		public void onClick(int position, ArrayList<String> list);

		public void onClick2(ArrayList<String> list);
	}

	public void setOnUpgradeClick(OnUpgradeClick onUpgradeClick) {
		this.onUpgradeClick = onUpgradeClick;
	}
}
