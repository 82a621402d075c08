/*
 * Fills a grid with icon-and-label cells from two parallel arrays, where position n shows icons[n]
 * and names[n]. The cell layout and its two view ids are looked up at run time through
 * MResource.getIdByName, and the views found are cached in a ViewHolder on each cell's tag.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

public class MyAdapter extends BaseAdapter {

    private Context mContext;
    private int[] icons;
    private String[] names;

    /**
     * The cell count comes from names alone, so icons must hold at least as many entries, or
     * getView fails at the first position past its end.
     */
    public MyAdapter(Context mContext, String[] names, int[] icons) {
        this.mContext = mContext;
        this.names = names;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the label string, not the icon.
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new cells inflate and look up views; recycled cells reuse the holder in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "item_app_gridview"), null);
            holder.imageView = (ImageView) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "iv_icon"));
            holder.textView = (TextView) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "tv_icon"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.imageView.setImageResource(icons[position]);
        holder.textView.setText(names[position]);
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
