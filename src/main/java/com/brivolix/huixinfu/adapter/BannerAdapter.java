/*
 * Pager adapter for an endlessly scrolling banner. Each page inflates an image view and loads the
 * matching banner image with Picasso; when the item has a link, a tap opens that link in
 * RWebActivity.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.home.model.BannerBean;
import com.brivolix.huixinfu.share.RWebActivity;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
	private LayoutInflater mInflater;
	private List<BannerBean.DataBean> list;
	private Context mContext;


	public BannerAdapter(Context context, List<BannerBean.DataBean> list) {
		mContext = context;
		this.list = list;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A huge count lets the pager scroll practically without end; the real items repeat
		// through the modulo in instantiateItem.
		return Integer.MAX_VALUE;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so an identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_banner_img, null);
		ImageView imageView = (ImageView) ViewHelper.findView(view, R.id.img);
		// Maps the page to a list item, e.g. with 3 banners, position 7 gives index 1; an empty
		// list makes this modulo throw ArithmeticException.
		int index = position % list.size();
		final BannerBean.DataBean bean = list.get(index);
		String img = null;
		if(null != bean){
			if(!TextUtils.isEmpty(bean.getBannerUrl())){
				img = bean.getBannerUrl();
			}
			if(!TextUtils.isEmpty(bean.getPonitUrl())){
				final String finalStepUrl = bean.getPonitUrl();
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						rightClick(finalStepUrl);
					}
				});
			}
		}

		// Failed loads fall back to the default_banner drawable.
		Picasso.with(mContext).load(img).error(MResource.getIdByName(mContext, "drawable", "default_banner")).into(imageView);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		container.addView(view);
		return view;
	}
	/**
	 * Does nothing for an empty URL; otherwise starts RWebActivity with the app name as title, the
	 * URL and type 2.
	 */
	public void rightClick(String url) {
		if (!TextUtils.isEmpty(url)) {
			String title = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "app_name"));
			Intent intent = new Intent(mContext, RWebActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("url", url);
			intent.putExtra("type", 2);
			mContext.startActivity(intent);
		}
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes exactly the view that instantiateItem added for this page.
		container.removeView((View) object);
	}

	
}
