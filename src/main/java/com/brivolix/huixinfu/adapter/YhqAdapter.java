/*
 * Binds a list of YhqOutBean rows into item_myyhq views for a ListView, in one of two display
 * modes fixed by the type passed to the constructor. In mode 1 the action button is hidden. In any
 * other mode the button reflects whether the row's fStatus is "TRUE", and an active button hands
 * the row's fDestCupsid to MyYhFragmentView.lingQuan. Resource ids are looked up by name through
 * MResource rather than through R constants.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolix.huixinfu.bean.YhqOutBean;
import com.brivolix.huixinfu.mvp.view.MyYhFragmentView;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

public class YhqAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<YhqOutBean> mList;
	private int mType;// 1代表我的优惠券，其他代表领取优惠券
	/**
	 * Receives the button clicks from active rows and shows the error toast.
	 */
	private MyYhFragmentView mView;

	public YhqAdapter(Context context, ArrayList<YhqOutBean> list, int type, MyYhFragmentView view) {
		this.mContext = context;
		this.mList = list;
		this.mType = type;
		this.mView = view;
	}
	
	/**
	 * The list is kept by reference, not copied, so later changes the caller makes to it appear on
	 * the next redraw.
	 */
	public void setData(ArrayList<YhqOutBean> list){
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

		// Holder pattern: the three TextViews are found once per inflated row, then reused through
		// the view tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					MResource.getIdByName(mContext, "layout", "item_myyhq"),
					null);
			holder.name = (TextView) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "name"));
			holder.btn = (TextView) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "btn"));
			holder.time = (TextView) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "time"));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final YhqOutBean bean = mList.get(position);
		if(bean != null){
			if(mType == 1){//我的优惠券
				holder.btn.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "shap_all_yhq4"));
				holder.btn.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "colorPrimary")));
				holder.btn.setText("取消");
				// mType is set only in the constructor, so in this mode btn stays hidden for every
				// row this adapter draws.
				holder.btn.setVisibility(View.GONE);
			}else {//优惠券领取
				// Only the exact string "TRUE" counts as taken; null, empty or any other value
				// falls through to the active branch.
				if(!TextUtils.isEmpty(bean.getfStatus()) && bean.getfStatus().equals("TRUE")){//已领取
					holder.btn.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "shap_white_yhq4"));
					holder.btn.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_6")));
					holder.btn.setText("使用中");
					holder.btn.setEnabled(false);
					holder.btn.setClickable(false);
				}else {
					// Enabled and clickable are restored here because a recycled row may still
					// carry the disabled state left by a "TRUE" row.
					holder.btn.setEnabled(true);
					holder.btn.setClickable(true);
					holder.btn.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "shap_all_yhq4"));
					holder.btn.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "colorPrimary")));
					holder.btn.setText("去使用");
					// A recycled row keeps its earlier listener. Rows in the taken state are
					// disabled instead, so touch clicks never reach that listener.
					holder.btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!TextUtils.isEmpty(bean.getfDestCupsid())) {
								mView.lingQuan(bean.getfDestCupsid());
							}else {
								mView.showToast("出现错误，请稍后重试");
							}
						}
					});
				}
				if(!TextUtils.isEmpty(bean.getfUpdateTime())){
					// fUpdateTime must hold decimal digits that fit a long, since Long.parseLong
					// throws NumberFormatException on anything else. The parsed value is formatted
					// as yyyy-MM-dd.
					String s = CommonUtils.getDateToString(Long.parseLong(bean.getfUpdateTime()), "yyyy-MM-dd");
					if(!TextUtils.isEmpty(s)){
						holder.time.setText("领取时间："+s);
					}else {
						holder.time.setText("领取时间：null");
					}
				}else {
					holder.time.setText("领取时间：null");
				}
			}
			if(!TextUtils.isEmpty(bean.getfDestMercahntName())){
				holder.name.setText(bean.getfDestMercahntName());
			}else {
				holder.name.setText("");
			}
		}else {
			holder.name.setText("");
		}

		return convertView;
	}

	class ViewHolder {
		TextView name, btn, time;
	}

}
