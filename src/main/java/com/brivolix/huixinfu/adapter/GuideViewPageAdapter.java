/*
 * Pages through a fixed list of prebuilt views in a ViewPager. The page count is taken from the
 * list once in the constructor, so later changes to the list's size do not change it.
 * instantiateItem adds the requested view to the pager and returns that view itself as the page
 * key, which isViewFromObject then matches by identity.
 */
package com.brivolix.huixinfu.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class GuideViewPageAdapter extends PagerAdapter {

	private List<View> pageViews;
	private int mCount;

	public GuideViewPageAdapter(List<View> pageViews) {
		super();
		this.pageViews = pageViews;
		this.mCount = pageViews.size();
	}

	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
		// rebuild it.
		return POSITION_NONE;
	}

	@Override
	public void startUpdate(View container) {

	}

	@Override
	public Object instantiateItem(View container, int position) {
		// Any exception from addView is swallowed, for instance the one thrown when the view
		// already has a parent, and the view is still returned as the key.
		try {
			((ViewPager) container).addView(pageViews.get(position % pageViews.size()),
					0);
		} catch (Exception e) {
		}
		return pageViews.get(position % pageViews.size());
	}

	/**
	 * Pages are not removed from the pager here, so a view stays attached once it has been added.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {

	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
