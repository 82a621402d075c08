/*
 * Renders a list of ShqBean as selectable text items. Each row shows the bean's name, and its
 * background drawable and text colour switch between a selected and an unselected style based on
 * isSlect. The caller keeps the selection state in the beans and calls setData to redraw.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolix.huixinfu.bean.ShqBean;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.List;

public class ShqAdapter extends BaseAdapter {
	/**
	 * Must be non-null, since it is read by position on every getView call.
	 */
	private List<ShqBean> mList;
	private Context mContext;

	public ShqAdapter(Context context, List<ShqBean> list) {
		mContext = context;
		this.mList = list;
	}

	public void setData(List<ShqBean> list) {
		this.mList = list;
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
		ViewHolder holder;
		// No inflater is kept as a field, so one is obtained from the context each time a new row
		// is inflated. Recycled rows reuse the cached holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					MResource.getIdByName(mContext, "layout",
							"item_shq_select"), null);
			holder.select_txt = (TextView) ViewHelper.findView(convertView,
					MResource.getIdByName(mContext, "id", "select_txt"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShqBean bean = mList.get(position);
		if (bean != null) {
			// The name is set when non-empty; otherwise the text is cleared so a recycled view
			// does not keep the previous row's text.
			if (!TextUtils.isEmpty(bean.getName()))
				holder.select_txt.setText(bean.getName());
			else
				holder.select_txt.setText("");
			// Selected rows use the shap_pyq_yes background with the colorPrimary text colour, and
			// others use shap_pyq_no with color_9. Both branches set both properties, so a
			// recycled row never mixes the two styles.
			if (bean.isSlect()) {
				holder.select_txt.setBackgroundResource(MResource
						.getIdByName(mContext, "drawable", "shap_pyq_yes"));
				holder.select_txt.setTextColor(mContext.getResources()
						.getColor(
								MResource.getIdByName(mContext, "color",
										"colorPrimary")));
			} else {
				holder.select_txt.setBackgroundResource(MResource
						.getIdByName(mContext, "drawable", "shap_pyq_no"));
				holder.select_txt.setTextColor(mContext.getResources()
						.getColor(
								MResource.getIdByName(mContext, "color",
										"color_9")));
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView select_txt;

	}

}
