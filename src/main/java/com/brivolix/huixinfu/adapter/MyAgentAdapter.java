/*
 * Binds MyAgentOutBean records to rows that show a name, a level icon, a direct or indirect tag,
 * an add time and a phone number. Child views are cached in a ViewHolder kept as the row's tag,
 * and setData swaps the list reference and redraws. Name and phone are shown as stored, without
 * masking.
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
import com.brivolix.huixinfu.bean.MyAgentOutBean;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

public class MyAgentAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<MyAgentOutBean> mList;
    private LayoutInflater mInflater;

    public MyAgentAdapter(Context mContext, ArrayList<MyAgentOutBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference rather than copying it. The list must not be null, because
     * getCount reads its size.
     */
    public void setData(ArrayList<MyAgentOutBean> mList) {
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
        // Only a newly inflated row looks up its five child views; recycled rows reuse the holder
        // from their tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_pos_select, null);
            holder = new ViewHolder();
            holder.img_level = (ImageView) ViewHelper.findView(view, R.id.img_level);
            holder.name = (TextView) ViewHelper.findView(view, R.id.name);
            holder.phone = (TextView) ViewHelper.findView(view, R.id.phone);
            holder.time = (TextView) ViewHelper.findView(view, R.id.time);
            holder.tv_cj = (TextView) ViewHelper.findView(view, R.id.tv_cj);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MyAgentOutBean bean = mList.get(i);
        if (bean != null) {

            // Text fields fall back to an empty string, so a recycled row never keeps text from
            // the record it showed last.
            if (!TextUtils.isEmpty(bean.getName())) {
                holder.name.setText(bean.getName());
            } else {
                holder.name.setText("");
            }
            // Clearing the icon first means that a level name outside V1 to V7, or an empty one,
            // leaves no icon instead of the one from the row's previous record.
            holder.img_level.setImageDrawable(null);
            if (!TextUtils.isEmpty(bean.getLevelName())) {
                // Level names are matched exactly and with case, so "v1" or "V1 " picks no icon.
                // V1 through V7 each map to their own level drawable.
                if (bean.getLevelName().equals("V1")) {
                    holder.img_level.setImageResource(R.drawable.icon_agent_level1);

                } else if (bean.getLevelName().equals("V2")) {
                    holder.img_level.setImageResource(R.drawable.icon_agent_level2);

                } else if (bean.getLevelName().equals("V3")) {
                    holder.img_level.setImageResource(R.drawable.icon_agent_level3);

                } else if (bean.getLevelName().equals("V4")) {
                    holder.img_level.setImageResource(R.drawable.icon_agent_level4);

                } else if (bean.getLevelName().equals("V5")) {
                    holder.img_level.setImageResource(R.drawable.icon_agent_level5);

                } else if (bean.getLevelName().equals("V6")) {
                    holder.img_level.setImageResource(R.drawable.icon_agent_level6);

                } else if (bean.getLevelName().equals("V7")) {
                    holder.img_level.setImageResource(R.drawable.icon_agent_level7);
                }
            }

            // Cj is numeric here, unlike the string check elsewhere. A value of 1 shows "直接" and 2
            // shows "间接", each with its own color. Other values clear the text.
            if (bean.getCj() == 1) {
                holder.tv_cj.setText("直接");
                holder.tv_cj.setTextColor(Color.parseColor("#0B741B"));
            } else if (bean.getCj() == 2) {
                holder.tv_cj.setText("间接");
                holder.tv_cj.setTextColor(Color.parseColor("#E46F15"));
            } else {
                holder.tv_cj.setText("");
            }
            // The add time is shown as stored, with no reformatting.
            if (!TextUtils.isEmpty(bean.getAddTime())) {
                holder.time.setText(bean.getAddTime());
            } else {
                holder.time.setText("");
            }

            // The full number is shown; a null or empty one clears the field.
            if (!TextUtils.isEmpty(bean.getPhoneNumber())) {
                holder.phone.setText(bean.getPhoneNumber());
            } else {
                holder.phone.setText("");
            }
        }
        return view;
    }

    class ViewHolder {
        ImageView img_level;
        TextView name, phone, time, tv_cj;
    }
}
