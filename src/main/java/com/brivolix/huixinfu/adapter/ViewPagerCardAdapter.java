/*
 * Feeds a ViewPager with one image page per AgentOutBean, cycling through the list so paging never
 * reaches an end. Each page inflates item_img2 and, when the bean has a non-empty icon, Picasso
 * loads that icon into the page's type_img view. The inflated view itself is the page key:
 * isViewFromObject compares against it and destroyItem removes it.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.AgentOutBean;

import java.util.ArrayList;

public class ViewPagerCardAdapter extends PagerAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<AgentOutBean> mList;
	private int[] mIcon;

	public ViewPagerCardAdapter(Context context, ArrayList<AgentOutBean> list) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// Reporting Integer.MAX_VALUE lets positions run far past the list; instantiateItem folds
		// them back onto it with a modulo.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mInflater.inflate(R.layout.item_img2, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.type_img);
		// With 3 beans, position 7 maps to index 7 % 3 = 1. The list must be non-empty, since the
		// modulo divides by its size.
		AgentOutBean outBean = mList.get(position % mList.size());
		if (outBean != null) {
			if (!TextUtils.isEmpty(outBean.getIcon())) {
				Picasso.with(mContext).load(outBean.getIcon()).into(imageView);
			}
		}
		container.addView(view);
		return view;
	}


}
