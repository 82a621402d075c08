/*
 * Binds a list of JiHuoOutBean records to ListView rows that show a head image, a masked name, a
 * masked phone number and a time. The row layout and its view ids come from MResource.getIdByName,
 * called with type and name strings rather than R constants. The views found are cached in a
 * ViewHolder kept as the row's tag, so recycled rows skip the lookup, and Picasso loads the remote
 * head image into the cached ImageView.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brivolix.huixinfu.bean.JiHuoOutBean;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

public class JiHuoAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is stored by reference, not copied; getCount, getItem and getView all read
     * it, so it must not be null.
     */
    private ArrayList<JiHuoOutBean> mList;

    public JiHuoAdapter(Context mContext, ArrayList<JiHuoOutBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row looks up its four child views; a recycled row takes the
        // holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "item_jihuo"), null);
            holder.imag = (ImageView) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "imag"));
            holder.name = (TextView) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "name"));
            holder.phone = (TextView) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "phone"));
            holder.time = (TextView) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "time"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JiHuoOutBean bean = mList.get(position);
        if (bean != null) {

            // Every field is set on both branches, so a recycled row never keeps text from the
            // record it showed before.
            if (!TextUtils.isEmpty(bean.getName())) {
                String name = bean.getName();
                // Masking keeps the first and last character and stars everything between. A
                // two-character name becomes its first character plus one star, "abcde" becomes
                // "a***e", and a one-character name is shown unchanged.
                if (name.length() == 2) {
                    name = name.substring(0, 1) + "*";
                } else if (name.length() > 2) {
                    String firstName = name.substring(0, 1);
                    String midName = name.substring(1, name.length() - 1);
                    String endName = name.substring(name.length() - 1, name.length());
                    String str = "";
                    for (int i = 0; i < midName.length(); i++) {
                        str = str + "*";
                    }
                    name = firstName + str + endName;
                }
                holder.name.setText(name);
            } else {
                holder.name.setText("");
            }

            if (!TextUtils.isEmpty(bean.getPhoneNumber())) {
                String phone = bean.getPhoneNumber();
                // Numbers longer than seven characters keep their first three and last four
                // characters around a fixed four stars, so "12345678901" shows as "123****8901".
                // Seven or fewer characters are shown as they are.
                if (bean.getPhoneNumber().length() > 7) {
                    phone = bean.getPhoneNumber().substring(0, 3) + "****" +
                            bean.getPhoneNumber().substring(bean.getPhoneNumber().length() - 4, bean.getPhoneNumber().length());
                }
                holder.phone.setText(phone);
            } else {
                holder.phone.setText("");
            }

            if (!TextUtils.isEmpty(bean.getAddTime())) {
                holder.time.setText(bean.getAddTime());
            } else {
                holder.time.setText("");
            }

            if (!TextUtils.isEmpty(bean.getHeadImage())) {
                // The image is scaled and center-cropped to 400 by 400 before display, and the
                // default icon is shown if the load fails.
                Picasso.with(mContext).load(bean.getHeadImage())
                        .resize(400, 400)
                        .centerCrop()
                        .error(MResource.getIdByName(mContext, "drawable", "icon_jihuo_img")).into(holder.imag);
            } else {
                // Cancelling first keeps a load still pending from this row's earlier use from
                // later overwriting the default icon.
                Picasso.with(mContext).cancelRequest(holder.imag);
                holder.imag.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_jihuo_img"));
            }
        }
        return convertView;
    }

    class ViewHolder {
        ImageView imag;
        TextView name, phone, time;
    }
}
