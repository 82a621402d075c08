/*
 * Binds MerchantManagerOutBean records to rows that show a masked name, a merchant type with a
 * matching icon, an add time, a review-state label and a masked phone number. Child views are
 * cached in a ViewHolder on the row tag, and setData swaps the list and redraws. The name and
 * phone masking both take their hidden middle part from Tool.getxing.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.MerchantManagerOutBean;
import com.brivolix.huixinfu.utils.Tool;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

public class MerchantManagerAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<MerchantManagerOutBean> mList;
    private LayoutInflater mInflater;

    public MerchantManagerAdapter(Context mContext, ArrayList<MerchantManagerOutBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The reference is replaced, not copied, and notifyDataSetChanged makes the list view rebind
     * the visible rows.
     */
    public void setData(ArrayList<MerchantManagerOutBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_merchant, null);
            holder = new ViewHolder();
            holder.icon_img = (ImageView) ViewHelper.findView(view, R.id.icon_img);
            holder.name = (TextView) ViewHelper.findView(view, R.id.name);
            holder.phone = (TextView) ViewHelper.findView(view, R.id.phone);
            holder.merchant_type = (TextView) ViewHelper.findView(view, R.id.merchant_type);
            holder.time = (TextView) ViewHelper.findView(view, R.id.time);
            holder.check_type = (TextView) ViewHelper.findView(view, R.id.check_type);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MerchantManagerOutBean bean = mList.get(i);
        if (bean != null) {

            // A two-character name keeps its first character plus one star. A longer name keeps
            // its first and last characters with Tool.getxing(length - 2) between them, so a
            // five-character name passes 3. A one-character name is shown as it is.
            if (!TextUtils.isEmpty(bean.getName())) {
                String name = bean.getName();
                if (bean.getName().length() == 2) {
                    name = name.substring(0, 1) + "*";
                } else if (bean.getName().length() > 2) {
                    name = name.substring(0, 1) + Tool.getxing(bean.getName().length() - 2) +
                            name.substring(bean.getName().length() - 1, bean.getName().length());
                }
                holder.name.setText(name);
            } else {
                // An empty name shows the fixed label "未实名认证" instead of a blank.
                holder.name.setText("未实名认证");
            }
            // Cj is compared as a string: "2" picks the indirect-merchant label and icon, and any
            // other non-empty value picks the direct-merchant ones. An empty value clears both, so
            // a recycled row shows neither.
            if (!TextUtils.isEmpty(bean.getCj())) {
                if (bean.getCj().equals("2")) {
                    holder.merchant_type.setText("间接商户");
                    holder.icon_img.setImageResource(R.drawable.icon_indirect_merchant);
                } else {
                    holder.merchant_type.setText("直接商户");
                    holder.icon_img.setImageResource(R.drawable.icon_direct_merchant);
                }
            } else {
                holder.merchant_type.setText("");
                holder.icon_img.setImageDrawable(null);
            }

            if (!TextUtils.isEmpty(bean.getAddTime())) {
                holder.time.setText(bean.getAddTime());
            } else {
                holder.time.setText("");
            }

            // Check states "2", "1" and "0" each map to their own label and color. Any other
            // non-empty value falls to the "审核失败" label, in the same red as "0", and an empty
            // state only clears the text.
            if (!TextUtils.isEmpty(bean.getCheckState())) {
                if (bean.getCheckState().equals("2")) {
                    holder.check_type.setText("审核通过");
                    holder.check_type.setTextColor(Color.parseColor("#1D66C6"));

                } else if (bean.getCheckState().equals("1")) {
                    holder.check_type.setText("审核中");
                    holder.check_type.setTextColor(Color.parseColor("#F78603"));

                } else if (bean.getCheckState().equals("0")) {
                    holder.check_type.setText("未实名");
                    holder.check_type.setTextColor(Color.parseColor("#C61D1D"));

                } else {
                    holder.check_type.setText("审核失败");
                    holder.check_type.setTextColor(Color.parseColor("#C61D1D"));
                }
            } else {
                holder.check_type.setText("");
            }
            // The first three and last four characters are kept with Tool.getxing(length - 7)
            // between them; an 11-character number passes 4.
            if (!TextUtils.isEmpty(bean.getPhoneNumber())) {
                int length = bean.getPhoneNumber().length();
                String phone = bean.getPhoneNumber()
                        .substring(0, 3)
                        + Tool.getxing(length - 7)
                        + bean.getPhoneNumber()
                        .substring(length - 4, length);
                holder.phone.setText(phone);
            } else {
                holder.phone.setText("");
            }
        }
        return view;
    }

    class ViewHolder {
        TextView name, phone, merchant_type, time, check_type;
        ImageView icon_img;

    }
}
