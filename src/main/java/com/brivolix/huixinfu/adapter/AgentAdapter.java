/*
 * List adapter that shows, for each AgentOutBean, its standard amount as text and its icon loaded
 * by Picasso, with the layout and view IDs looked up by name through MResource.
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
import com.brivolix.huixinfu.bean.AgentOutBean;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

public class AgentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference and never copied; the adapter has no setter, so changes to this list need
     * notifyDataSetChanged from the owner.
     */
    private ArrayList<AgentOutBean> mList;
    public AgentAdapter(Context context,ArrayList<AgentOutBean> list) {
        mContext = context;
        mList = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the view lookup by name happen once per row view; recycled rows take the
        // cached holder from the tag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout" ,"item_agent"), null);
            holder.money = (TextView) ViewHelper.findView(convertView , MResource.getIdByName(mContext , "id" , "money"));
            holder.imageView = (ImageView) ViewHelper.findView(convertView , MResource.getIdByName(mContext , "id" , "img"));
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final AgentOutBean bean = mList.get(position);

        if(!TextUtils.isEmpty(bean.getLevelStandardMoney())){
            String text = bean.getLevelStandardMoney();
            // The value is shown as text with 元 appended, e.g. "100" becomes "100元". An empty
            // value clears the text.
            holder.money.setText(text+"元");
        }else{
            holder.money.setText("");
        }
        if(!TextUtils.isEmpty(bean.getIcon())){
            String img = bean.getIcon();
            // If the load fails, the icon_primary drawable is shown instead.
            Picasso.with(mContext).load(img).error(MResource.getIdByName(mContext, "drawable", "icon_primary")).into(holder.imageView);
        }else{
            // Cancelling first stops an earlier request for this recycled ImageView from finishing
            // later and drawing another row's icon over the cleared image.
            Picasso.with(mContext).cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }

        return convertView;
    }

    /**
     * Caches the two child views of a row so getView skips repeated lookups.
     */
    class ViewHolder{
        TextView money;
        ImageView imageView;
    }
}
