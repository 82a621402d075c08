/*
 * Shows SelectBean items as text chips and styles each one by its isSelect flag. The layout, id,
 * drawable and color resources are all looked up by name at runtime through MResource.getIdByName
 * instead of generated R constants. setData swaps the backing list and redraws.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolix.huixinfu.bean.SelectBean;
import com.brivolix.huixinfu.utils.MResource;

import java.util.List;

public class MyGridAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<SelectBean> mList;

    public MyGridAdapter(Context mContext, List<SelectBean> mList) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.mList = mList;

    }


    /**
     * Replaces the list reference rather than copying it; changes made later to that same list
     * need another notifyDataSetChanged to show.
     */
    public void setData(List<SelectBean> list) {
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
        // Name lookups for the layout and the text view run only when a view is inflated, not on
        // each recycle.
        if (convertView == null) {
            convertView = inflater.inflate(MResource.getIdByName(mContext, "layout", "item_chioce"), parent, false);
            viewHolder = new ViewHolder();
            viewHolder.btn_chioce = (TextView) convertView.findViewById(MResource.getIdByName(mContext, "id", "btn_chioce"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SelectBean selectBean = mList.get(position);
        // An empty name clears the text, so a recycled chip does not show the previous item's
        // label.
        if (!TextUtils.isEmpty(selectBean.getName())) {
            viewHolder.btn_chioce.setText(selectBean.getName());
        } else {
            viewHolder.btn_chioce.setText("");
        }
        // Each branch sets both the background and the text color, so a recycled chip never keeps
        // the other state's look.
        if (selectBean.isSelect()) {
            viewHolder.btn_chioce.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "shap_fenrun2"));
            viewHolder.btn_chioce.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_white")));
        } else {
            viewHolder.btn_chioce.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "shap_fenrun"));
            viewHolder.btn_chioce.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_9")));
        }
        return convertView;
    }

    class ViewHolder {
        TextView btn_chioce;
    }
}
