/*
 * Supplies the pages of a swipeable upgrade screen: one page per GradeBean in the list, followed
 * by one extra guide page. Each grade page shows the grade's image and a button whose label,
 * enabled state and background come from comparing the grade's level with its levelvalue. Tapping
 * an enabled button reports that level through OnUpgradeClick, so setOnUpgradeClick must be called
 * before any page button is tapped.
 */
package com.brivolix.huixinfu.home.model;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolix.huixinfu.mine.model.GradeBean;
import com.brivolix.huixinfu.utils.MResource;

import java.util.List;

public class VpAdapter extends PagerAdapter{
	private Context context;
	private List<GradeBean> list;
	private LayoutInflater inflater;
	private OnUpgradeClick onUpgradeClick;
	private ImageView mq;
	private TextView content2;
	public VpAdapter(Context context, List<GradeBean> list) {
		this.context = context;
		this.list = list;
		inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// One more than the grade count, for the trailing guide page; with 3 grades the pager
		// shows 4 pages at positions 0 to 3.
		return list.size() + 1;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page is keyed by its own root view, which is the object instantiateItem returns.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(MResource.getIdByName(context,"layout","upgrade_item_view"),container,false);
		ImageView backgroundImage=(ImageView) view.findViewById(MResource.getIdByName(context,"id","background"));
		final Button button=(Button) view.findViewById(MResource.getIdByName(context,"id","submit"));
		// The position just past the last grade is the guide page, which gets only the guide image
		// and no button.
		if (position == list.size()) {
			backgroundImage.setImageResource(MResource.getIdByName(context,"drawable","upgrade_guide"));
			button.setVisibility(View.GONE);
		}else {
			final GradeBean bean=list.get(position);
			// The bean's type value is used directly as the image's drawable resource id.
			backgroundImage.setImageResource(list.get(position).getType());
			//升级等级值、当前等级值
			int levelvalue=bean.getLevelvalue();
			button.setText(bean.getBName());
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onUpgradeClick.onClick(bean.getLevel());
				}
			});
			// A grade whose level is at or below levelvalue cannot be chosen, so its button is
			// grayed out and disabled. Its label is a swipe hint on the first page and a
			// no-upgrade notice on later pages.
			if (bean.getLevel() <= levelvalue) {
				if(position == 0){
					button.setText("滑页升级");
				}else{
					button.setText("无需升级");
				}
				button.setEnabled(false);
				button.setBackgroundResource(MResource.getIdByName(context,"drawable","huise"));
			}else{
				button.setEnabled(true);
				button.setText("我要升级");
				button.setBackgroundResource(MResource.getIdByName(context,"drawable","rectangle_blue"));
			}
		}
		// The view is attached here and detached again in destroyItem.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public void setOnUpgradeClick(OnUpgradeClick onUpgradeClick){
		this.onUpgradeClick = onUpgradeClick;
	}
	public interface OnUpgradeClick{
		public void onClick(int level);
	}
}
