/*
 * Binds a list of RateUseBean rows to an Android list view. Each row shows an icon and a title
 * chosen from the bean's type, plus a nested block of rate lines built from the bean's inner
 * RateOutBean list. Layouts, ids, strings and drawables are all looked up by name through
 * MResource.getIdByName rather than through R. The caller supplies the list in the constructor and
 * may swap it with setData, which refreshes the view. getView reads that same list by position
 * every time a row is drawn.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolix.huixinfu.bean.RateOutBean;
import com.brivolix.huixinfu.bean.RateUseBean;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

public class RateAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied, and must be non-null because getCount calls size on it.
	 */
	private ArrayList<RateUseBean> mList;
	private LayoutInflater mInflater;
	private Context mContext;

	public RateAdapter(Context context, ArrayList<RateUseBean> list) {
		mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list reference and asks the attached list view to redraw. Row ids are
	 * positions, so they shift with the new data.
	 */
	public void setData(ArrayList<RateUseBean> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row view is inflated once and its three child views are cached in a ViewHolder stored
		// as the view tag. Recycled views reuse that holder instead of searching the tree again.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(
					MResource.getIdByName(mContext, "layout", "item_rate"),
					parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) ViewHelper.findView(convertView,
					MResource.getIdByName(mContext, "id", "title"));
			holder.layout_2 = (LinearLayout) ViewHelper.findView(convertView,
					MResource.getIdByName(mContext, "id", "layout_2"));
			holder.face = (ImageView) ViewHelper.findView(convertView,
					MResource.getIdByName(mContext, "id", "face"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The type is compared in turn against the string resources named home_wx_Z0, home_zfb_AO,
		// home_qq, home_jd, home_kj_K0, home_yl and home_mp, then against the literal "SP". The
		// first match sets the icon and title. equals is called on the resource string, so a null
		// type matches none of them.
		RateUseBean bean = mList.get(position);
		if (mContext.getResources().getString(
				MResource.getIdByName(mContext, "string", "home_wx_Z0"))
				.equals(bean.getType())) {
			holder.face.setImageResource(MResource.getIdByName(mContext,
					"drawable", "icon_wx_color"));
			holder.title.setText(mContext.getResources().getString(
					MResource.getIdByName(mContext, "string", "home_wx")));
		} else if (mContext.getResources().getString(
				MResource.getIdByName(mContext, "string", "home_zfb_AO"))
				.equals(bean.getType())) {
			holder.face.setImageResource(MResource.getIdByName(mContext,
					"drawable", "icon_zfb_color"));
			holder.title.setText(mContext.getResources().getString(
					MResource.getIdByName(mContext, "string", "home_zfb")));
		} else if (mContext.getResources().getString(
				MResource.getIdByName(mContext, "string", "home_qq"))
				.equals(bean.getType())) {
			holder.face.setImageResource(MResource.getIdByName(mContext,
					"drawable", "icon_qq_color"));
			holder.title.setText(mContext.getResources().getString(
					MResource.getIdByName(mContext, "string", "home_QQ")));
		} else if (mContext.getResources().getString(
				MResource.getIdByName(mContext, "string", "home_jd"))
				.equals(bean.getType())) {
			holder.face.setImageResource(MResource.getIdByName(mContext,
					"drawable", "icon_jd_color"));
			holder.title.setText(mContext.getResources().getString(
					MResource.getIdByName(mContext, "string", "home_JD")));
		} else if (mContext.getResources().getString(
				MResource.getIdByName(mContext, "string", "home_kj_K0"))
				.equals(bean.getType())) {
			holder.face.setImageResource(MResource.getIdByName(mContext,
					"drawable", "icon_kj_color"));
			holder.title.setText(mContext.getResources().getString(
					MResource.getIdByName(mContext, "string", "home_kj")));
		} else if (mContext.getResources().getString(
				MResource.getIdByName(mContext, "string", "home_yl"))
				.equals(bean.getType())) {
			holder.face.setImageResource(MResource.getIdByName(mContext,
					"drawable", "icon_kj_color"));
			holder.title.setText(mContext.getResources().getString(
					MResource.getIdByName(mContext, "string", "home_YL")));
		} else if (mContext.getResources().getString(
				MResource.getIdByName(mContext, "string", "home_mp"))
				.equals(bean.getType())) {
			holder.face.setImageResource(MResource.getIdByName(mContext,
					"drawable", "icon_pos_color"));
			holder.title.setText(mContext.getResources().getString(
					MResource.getIdByName(mContext, "string", "home_MP")));
		}else if("SP".equals(bean.getType())){
			holder.face.setImageResource(MResource.getIdByName(mContext,
					"drawable", "icon_pos_color"));
			holder.title.setText("手机pos");
		}
		// The nested block is emptied first because a recycled row still holds the rate lines of
		// the row it last showed.
		holder.layout_2.removeAllViews();
		ArrayList<RateOutBean> list = bean.getList();
		for (int i = 0; i < list.size(); i++) {
			// Each rate line gets a freshly inflated view, so a field left unset keeps the
			// layout's default text rather than text from another row.
			View rateItemView = mInflater.inflate(MResource.getIdByName(
					mContext, "layout", "item_item_rate"), null);
			TextView txt1 = (TextView) ViewHelper.findView(rateItemView,
					MResource.getIdByName(mContext, "id", "txt_1"));
			TextView txt2 = (TextView) ViewHelper.findView(rateItemView,
					MResource.getIdByName(mContext, "id", "txt_2"));
			TextView txt3 = (TextView) ViewHelper.findView(rateItemView,
					MResource.getIdByName(mContext, "id", "txt_3"));
			TextView txt4 = (TextView) ViewHelper.findView(rateItemView,
					MResource.getIdByName(mContext, "id", "txt_4"));
			RateOutBean rateOutBean = list.get(i);
			if (rateOutBean != null) {
				if (!TextUtils.isEmpty(rateOutBean.getChannel_Discount()))
					txt1.setText(rateOutBean.getChannel_Discount() + "%");
				String time = "";
				if (!TextUtils.isEmpty(rateOutBean.getStartTime())
						&& !TextUtils.isEmpty(rateOutBean.getEndTime())) {
					String startTime = rateOutBean.getStartTime();
					String endTime = rateOutBean.getEndTime();
					// Both times must be longer than 16 characters. Characters 11 to 15 of each
					// are joined with a dash, so values laid out as yyyy-MM-dd HH:mm:ss give
					// HH:mm-HH:mm. Otherwise the time text stays empty.
					if (startTime.length() > 16 && endTime.length() > 16)
						time = startTime.substring(11, 16) + "-"
								+ endTime.substring(11, 16);
				}
				txt2.setText(time);
				// The amount range is shown only when the maximum is not below the minimum. %.0f
				// rounds to whole units, so a minimum of 10.0 and a maximum of 5000.0 give
				// "10-5000".
				if (rateOutBean.getSingleMaxMoney() >= rateOutBean
								.getSingleMinMoney())
					txt3.setText(String.format("%.0f",
							rateOutBean.getSingleMinMoney())
							+ "-"
							+ String.format("%.0f",
									rateOutBean.getSingleMaxMoney()));
				// The day limit is written for every non-null line and rounded the same way, e.g.
				// 20000.4 shows as 20000.
				txt4.setText(""
						+ String.format("%.0f", rateOutBean.getDayMaxMoney()));
			}
			holder.layout_2.addView(rateItemView);
		}
		return convertView;
	}

	/**
	 * Caches the row's title, icon and the container that holds the nested rate lines.
	 */
	class ViewHolder {
		TextView title;
		LinearLayout layout_2;
		ImageView face;
	}

}
