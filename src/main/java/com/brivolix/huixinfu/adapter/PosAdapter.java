/*
 * Lists ShqOutBean coupons; each row shows a merchant name, an expiry line and a button. Rows
 * alternate between two visual styles by even and odd position, and a bean marked selected
 * overrides the button into a disabled state with fixed text. Tapping the button hands the bean's
 * cups id to ShengHqView.getYhQuan. All resources are resolved by name through
 * MResource.getIdByName.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolix.huixinfu.bean.ShqOutBean;
import com.brivolix.huixinfu.mvp.view.ShengHqView;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

public class PosAdapter extends BaseAdapter {

    private Context mContext;

    private ArrayList<ShqOutBean> mList;

    /**
     * Receives button taps through getYhQuan.
     */
    private ShengHqView mView;

    public PosAdapter(Context context, ArrayList<ShqOutBean> list, ShengHqView shaHqView) {
        this.mContext = context;
        this.mList = list;
        this.mView = shaHqView;
    }

    public void setData(ArrayList<ShqOutBean> list) {
        this.mList = list;
        this.notifyDataSetChanged();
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The layout and views are looked up by name only when a row is inflated; recycled
            // rows reuse the holder from the tag.
            convertView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "item_shq"), null);
            viewHolder.back_img = (ImageView) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "back_img"));
            viewHolder.btn = (Button) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "btn"));
            viewHolder.name = (TextView) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "name"));
            viewHolder.time = (TextView) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "time"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ShqOutBean bean = mList.get(position);

        // Example: positions 0, 2 and 4 get style 1, and positions 1 and 3 get style 2. This runs
        // first on every bind, so a recycled row loses any earlier selected styling.
        if (position % 2 == 0) {
            viewHolder.back_img.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_item_shq_1"));
            viewHolder.btn.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "gradiet_btn_1"));
            viewHolder.btn.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_2")));
        } else {
            viewHolder.back_img.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_item_shq_2"));
            viewHolder.btn.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "shap_btn_2"));
            viewHolder.btn.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_1")));
        }
        if (bean != null) {
            // Sets the background and text color after the parity branch so they override it, and
            // disables the button both as clickable and as enabled.
            if (bean.isSelected()) {
                viewHolder.btn.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "shap_btn_3"));
                viewHolder.btn.setClickable(false);
                viewHolder.btn.setEnabled(false);
                viewHolder.btn.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "colorWhite")));
                viewHolder.btn.setText("已领取");
            } else {
                // Re-enables the button because a recycled row may come from a selected bean; the
                // background and color stay as set by the parity branch.
                viewHolder.btn.setClickable(true);
                viewHolder.btn.setEnabled(true);
                viewHolder.btn.setText("立即领取");
            }
            // Empty values clear the text so a recycled row does not show another coupon's
            // merchant or expiry.
            if (!TextUtils.isEmpty(bean.getfMerchantName())) {

                viewHolder.name.setText(bean.getfMerchantName());
            } else {
                viewHolder.name.setText("");
            }

            if (!TextUtils.isEmpty(bean.getExpiredDate())) {

                viewHolder.time.setText("有效期至" + bean.getExpiredDate());
            } else {
                viewHolder.time.setText("");
            }

        }
        // The listener is rebound on every bind and captures the final bean for this position, so
        // a tap reports this row's cups id even on a recycled view.
        viewHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String cupsId = bean.getfCupsId();
                mView.getYhQuan(cupsId);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView back_img;
        Button btn;
        TextView name, time;

    }
}
