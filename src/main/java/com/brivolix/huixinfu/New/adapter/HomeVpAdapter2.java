/*
 * Pager adapter for an image carousel in which each page is a new ImageView stretched to fill the
 * page and loaded through Picasso. An Integer entry is loaded as a drawable resource id; any other
 * entry is loaded through its string form, and the drawable named banner is shown on error. Pages
 * are added to and removed from the container directly, and tapping a page reports its position to
 * the optional callback.
 */
package com.brivolix.huixinfu.New.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.brivolix.huixinfu.utils.MResource;

import java.util.ArrayList;

public class HomeVpAdapter2 extends PagerAdapter {

	private ArrayList<Object> list;
	private Context context;
	private CallBack callBack;
	
	public HomeVpAdapter2(Context context, ArrayList<Object> list,CallBack callBack) {
		this.context = context;
		this.list = list;
		this.callBack = callBack;
	}
	@Override
	public int getCount() {
		 
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The page object returned by instantiateItem is the view itself, so identity comparison
		// matches a page to its key.
		return arg0 == arg1;
	}

	@SuppressWarnings("static-access")
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView iv_item = new ImageView(context);
		// The modulo maps the pager position back into the list; since getCount is the list size,
		// position 2 of 3 entries reads index 2.
		if (list.get(position%list.size()) instanceof Integer) {
			Picasso.with(context).load((int)list.get(position%list.size())).error(MResource.getIdByName(context,"drawable","banner")).into(iv_item);
		} else {
			Picasso.with(context).load(list.get(position%list.size()).toString()).error(MResource.getIdByName(context,"drawable","banner")).into(iv_item);
		}
		iv_item.setScaleType(ImageView.ScaleType.FIT_XY);
		container.addView(iv_item);
		iv_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack !=null) {
					// Reports the pager position as given, not reduced by the modulo.
					callBack.callBack(position);
				}
			}
		});
		return iv_item;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Works because each page object is the ImageView that instantiateItem added.
		container.removeView((View) object);
	}
	
	public interface CallBack {
		void callBack( int posi);
	}
}
