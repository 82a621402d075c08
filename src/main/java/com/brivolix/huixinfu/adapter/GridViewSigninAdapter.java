/*
 * Fills a grid of daily sign-in cells, one per SigninOutBean, each showing the day label and
 * either a sign-in state or the points the day would give. The layout, view ids and drawables are
 * looked up by name through MResource rather than through the generated R class. getView inflates
 * item_everyday_signin once per new cell and stores its views, plus the cell's inflated background
 * and day text colors, in a ViewHolder tag. On reuse it restyles the cell from the item at its
 * position and the current system day from CommonUtils.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolix.huixinfu.bean.SigninOutBean;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

/**
 * 签到
 *
 */
public class GridViewSigninAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<SigninOutBean> mList;
	private LayoutInflater mInflater;

	public GridViewSigninAdapter(Context mContext,
			ArrayList<SigninOutBean> mList) {
		super();
		this.mContext = mContext;
		this.mList = mList;
		this.mInflater = LayoutInflater.from(mContext);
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
			convertView = mInflater
					.inflate(MResource.getIdByName(mContext, "layout",
									"item_everyday_signin"), null);
			holder = new ViewHolder();
			holder.dateweek = (TextView) ViewHelper.findView(convertView,
					MResource.getIdByName(mContext, "id", "date_week"));
			holder.integral = (TextView) ViewHelper.findView(convertView,
					MResource.getIdByName(mContext, "id", "integral"));
			holder.whole_layout = (LinearLayout) ViewHelper.findView(
					convertView,
					MResource.getIdByName(mContext, "id", "whole_layout"));
			// Capturing the inflated background and colors once lets a recycled cell that was
			// painted red or gray be put back to its original look for a day not yet passed.
			holder.defaultBackground = holder.whole_layout.getBackground();
			holder.defaultDateColors = holder.dateweek.getTextColors();
			convertView.setTag(holder);
		} else { // convertView不为null则取出其中的ViewHolder属性
			holder = (ViewHolder) convertView.getTag();
		}
		// GridView填数据
		SigninOutBean mData = mList.get(position);
		if (mData != null) {
			// The current day is read for each cell and compared with the item's date to choose
			// between the gray style and the upcoming style.
			String systemDay = CommonUtils.getSystemDayTime();
			// An empty signIn skips all styling, so the cell keeps the texts, colors and
			// background it had from its previous item.
			if (!TextUtils.isEmpty(mData.getSignIn())) {
				// Only the exact string "1" counts as signed in; any other non-empty value takes
				// the not-signed branch.
				if (mData.getSignIn().equals("1")) {
					// 已经签到
					holder.dateweek.setTextColor(Color.parseColor("#FFFFFF"));
					holder.integral.setTextColor(Color.parseColor("#FFFFFF"));
					holder.integral.setText("已签到");
					holder.whole_layout.setBackground(mContext.getResources()
							.getDrawable(MResource.getIdByName(mContext, "drawable", "bg_red_signin")));
				} else {
					// 未签到
					if (CommonUtils.isDateOneBigger(systemDay,
							mData.getDate())) {
						// 已过去的日期未签到的置灰
						holder.integral.setText("未签到");
						holder.integral
								.setTextColor(Color.parseColor("#999999"));
						holder.dateweek.setTextColor(Color.parseColor("#999999"));
						holder.whole_layout.setBackground(mContext.getResources()
								.getDrawable(MResource.getIdByName(mContext, "drawable", "bg_gray_signin")));
					} else {
						// A day not yet passed shows the points it would give, e.g. integral "5"
						// shows "+5". Its background and day color go back to the inflated ones.
						holder.whole_layout.setBackground(holder.defaultBackground);
						holder.dateweek.setTextColor(holder.defaultDateColors);
						if (!TextUtils.isEmpty(mData.getIntegral())) {
							holder.integral.setText("+" + mData.getIntegral());
							holder.integral.setTextColor(Color
									.parseColor("#333333"));
						} else {
							holder.integral.setText("");
						}
					}
				}
			}
			// The day label is set whatever the signIn value, so it is refreshed even when styling
			// is skipped.
			if (!TextUtils.isEmpty(mData.getDayOfWeek())) {
				holder.dateweek.setText(mData.getDayOfWeek());
			} else {
				holder.dateweek.setText("");
			}
		}
		return convertView;
	}

	/**
	 * Besides the three views, holds the defaults read at inflation; each cell has its own holder,
	 * so these defaults are never shared between cells.
	 */
	class ViewHolder {
		TextView dateweek;
		TextView integral;
		LinearLayout whole_layout;
		Drawable defaultBackground;
		ColorStateList defaultDateColors;
	}
}
