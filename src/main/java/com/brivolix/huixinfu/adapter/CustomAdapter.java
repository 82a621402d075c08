/*
 * Binds customer-manager entries to rows showing an avatar, name, time and phone. Layout and view
 * ids are found by name through MResource at runtime, not through R. Avatars load with Picasso
 * from UrlConfig.PHOTO_URI followed by the item's image path, and fall back to head_default. Every
 * branch writes all four views, so a reused row never keeps data from an earlier item. setData
 * only swaps the list reference and does not call notifyDataSetChanged.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brivolix.huixinfu.bean.CustorOutBean;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;
import com.brivolix.huixinfu.weight.RoundImageView;

import java.util.List;

/**
 * 客户经理适配器
 */
public class CustomAdapter extends BaseAdapter {
	private Context mContext;
	private List<CustorOutBean> mList;

	public CustomAdapter(Context mContext, List<CustorOutBean> mList) {
		this.mContext = mContext;
		this.mList = mList;
	}

	/**
	 * Only swaps the reference; the displayed rows change once the list view refreshes for another
	 * reason.
	 */
	public void setData(List<CustorOutBean> mList) {
		this.mList = mList;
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
		View rowView = convertView;
		// A null convertView means nothing can be reused: the row is inflated and its four views
		// are found by name and cached in the holder on the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			rowView = LayoutInflater.from(mContext).inflate(
					MResource.getIdByName(mContext, "layout",
							"item_custor_manager"), null);

			holder.head_img = (RoundImageView) ViewHelper.findView(rowView,
					MResource.getIdByName(mContext, "id", "head_img"));
			holder.name = (TextView) ViewHelper.findView(rowView, MResource
					.getIdByName(mContext, "id", "name"));
			holder.time = (TextView) ViewHelper.findView(rowView, MResource
					.getIdByName(mContext, "id", "time"));
			holder.phone = (TextView) ViewHelper.findView(rowView, MResource
					.getIdByName(mContext, "id", "phone"));
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}
		CustorOutBean item = mList.get(position);
		if (item != null) {
			// With an image path, Picasso loads the full URL into the avatar and shows
			// head_default if the load fails.
			if (!TextUtils.isEmpty(item.getHeadImage())) {
				Picasso
						.with(mContext)
						.load(UrlConfig.PHOTO_URI + item.getHeadImage())
						.error(
								MResource.getIdByName(mContext, "drawable",
										"head_default")).into(holder.head_img);
			} else {
				// Cancelling the pending request for this reused ImageView stops an earlier row's
				// download from landing later and replacing the default avatar.
				Picasso.with(mContext).cancelRequest(holder.head_img);
				holder.head_img.setImageResource(MResource.getIdByName(
						mContext, "drawable", "head_default"));
			}
			if (!TextUtils.isEmpty(item.getName())) {
				holder.name.setText(item.getName());
			} else {
				holder.name.setText("");
			}
			if (!TextUtils.isEmpty(item.getSupportAddTime())) {
				holder.time.setText(item.getSupportAddTime());
			} else {
				holder.time.setText("");
			}
			if (!TextUtils.isEmpty(item.getPhoneNumber())) {
				holder.phone.setText(item.getPhoneNumber());
			} else {
				holder.phone.setText("");
			}
		} else {
			// For a null element every view is reset: any pending avatar load is cancelled, the
			// default image is set and the texts are cleared.
			Picasso.with(mContext).cancelRequest(holder.head_img);
			holder.head_img.setImageResource(MResource.getIdByName(mContext,
					"drawable", "head_default"));
			holder.name.setText("");
			holder.time.setText("");
			holder.phone.setText("");
		}
		return rowView;
	}


	class ViewHolder {
		private RoundImageView head_img;
		private TextView name;
		private TextView time;
		private TextView phone;
	}

}
