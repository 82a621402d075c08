/*
 * Shows each ZhOutBean.Item of a list as one item_zh row, with the item's BANK_NAME as the text of
 * fh_name. Rows are recycled through a ViewHolder stored in the view tag, and setData swaps the
 * whole list and redraws.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolix.huixinfu.bean.ZhOutBean;
import com.brivolix.huixinfu.utils.MResource;

import java.util.ArrayList;

public  class ZhAdapter extends BaseAdapter {
    
	private ArrayList<ZhOutBean.Item> infoBeanList;
	private Context context;
	private LayoutInflater inflater;

	public ZhAdapter(ArrayList<ZhOutBean.Item> infoBeanList, Context context) {
		this.infoBeanList = infoBeanList;
		this.context = context;
		this.inflater = LayoutInflater.from(context);

	}
	public void setData(ArrayList<ZhOutBean.Item> infoBeanList){
		this.infoBeanList = infoBeanList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return infoBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return infoBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Passing the parent with attachToRoot false applies the layout's own parameters
			// without adding the row to the list here; the ListView adds it itself.
			convertView = inflater.inflate(MResource.getIdByName(context, "layout", "item_zh"),parent, false);
			holder = new ViewHolder();
			holder.fh = (TextView) convertView.findViewById(MResource.getIdByName(context, "id", "fh_name"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ZhOutBean.Item infoBean = infoBeanList.get(position);
		// Every path sets the text, to blank for a null item or an empty name, so a recycled row
		// never keeps the previous row's bank name.
		if (infoBean != null) {
			if(!TextUtils.isEmpty(infoBean.getBANK_NAME())){
				holder.fh.setText(infoBean.getBANK_NAME());
			}else {
				holder.fh.setText("");
			}
		} else {
			holder.fh.setText("");
		}
		return convertView;
	}

	class ViewHolder {
		TextView fh;
	}

}
