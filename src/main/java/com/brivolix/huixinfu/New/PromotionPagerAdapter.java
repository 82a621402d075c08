/*
 * A pager adapter that builds one promotion page for each drawable id in icons. Each page inflates
 * the layout that MResource finds by name, and Picasso loads the icon into the background image. A
 * QR image of url, about 250 dp square, goes into the share view. The phone number comes from the
 * merchant held in the static BaseFragment.bean. instantiateItem adds each page to the container
 * and destroyItem removes it, and the page view is its own key, matched by identity in
 * isViewFromObject.
 */
package com.brivolix.huixinfu.New;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brivolix.huixinfu.BaseFragment;
import com.brivolix.huixinfu.friends.utils.UiUtils;
import com.brivolix.huixinfu.utils.Is;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ZXingUtils;

public class PromotionPagerAdapter extends PagerAdapter {
    Context context;
    String url;
    private int[] icons;

    public PromotionPagerAdapter(Context context,int[] icons,String url) {
        this.context = context;
        this.icons = icons;
        this.url=url;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent, so nothing is attached here; the view is added to the
        // container further down.
        View view = LayoutInflater.from(context).inflate(MResource.getLayoutByName(context,"item_promotion"), null);
        ImageView iv_background = view.findViewById(MResource.getIdByName(context,"iv_background"));
        Picasso.with(context).load(icons[position]).into(iv_background);
        ImageView iv_share = view.findViewById(MResource.getIdByName(context,"iv_share"));
        // 250 dp becomes pixels through the display metrics, for both width and height; at density
        // 2.0 this gives a 500 by 500 px bitmap. If Is.isNoEmptyAll rejects url, an empty string
        // is encoded instead.
        iv_share.setImageBitmap(new ZXingUtils().createQRImage(Is.isNoEmptyAll(url)?url:"", (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, UiUtils.getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, UiUtils.getResources().getDisplayMetrics()), null));
        TextView tv_phonenum = view.findViewById(MResource.getIdByName(context,"phonenum"));
        // Needs BaseFragment.bean and its user data and merchant to be filled in before any page
        // is built, since the chain is read without checks.
        tv_phonenum.setText(BaseFragment.bean.getUserData().getMerchant().getPhoneNumber());
        // The page must be attached here, because destroyItem later removes this same view from
        // the container.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
