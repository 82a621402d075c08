/*
 * Feeds an ExpandableListView with one group row per CallBackOutBean and child rows built from
 * nested CheckMachineDetailOutBean lists. setData replaces only the group list, while setNewData
 * replaces both the groups and the child lists. Until child lists are supplied, every group
 * reports zero children. Group and child rows each reuse their inflated views through a holder
 * kept in the view tag. Each child's callback button passes that machine's ID and the group
 * position to the listener given to setOnUpgradeClick, so the listener has to be set before a
 * button can be tapped.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.CallBackOutBean;
import com.brivolix.huixinfu.bean.CheckMachineDetailOutBean;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

public class MyBaseExpandableListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private ArrayList<CallBackOutBean> mList;
    /**
     * Child data, null until setNewData is called; the child count and the child rows read only
     * its first inner list, whatever the group.
     */
    private ArrayList<ArrayList<CheckMachineDetailOutBean>> mListUse;
    private LayoutInflater mInflater;
    /**
     * Receives callback-button taps from child rows; it stays null until setOnUpgradeClick is
     * called.
     */
    private MyBaseExpandableListAdapter.OnUpgradeClick onUpgradeClick;
    private int mType = 1;

    /**
     * Gets the tapped child's machine ID as siteno and the position of the group it was shown
     * under.
     */
    public interface OnUpgradeClick {
        void onClick(String siteno, int position);
    }

    public MyBaseExpandableListAdapter(ArrayList<CallBackOutBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }


    public void setData(ArrayList<CallBackOutBean> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }


    /**
     * Swaps both data sets at once, so the group count and the child count change together in a
     * single redraw.
     */
    public void setNewData(ArrayList<CallBackOutBean> list, ArrayList<ArrayList<CheckMachineDetailOutBean>> mListUse) {
        this.mList = list;
        this.mListUse = mListUse;
        this.notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        return mList.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: mListUse holding [[a, b, c]] gives every group 3 children. A null or empty
        // outer list gives 0, so getChildView is not asked for rows before child data exists.
        if (mListUse != null && mListUse.size() > 0) {
            return mListUse.get(0).size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mListUse.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, so they stay tied to an item only while the list order is unchanged
     * between refreshes.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup holderGroup;
        // Inflates and looks up the child views only for a new row; recycled rows get their holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_callback, parent, false);
            holderGroup = new ViewHolderGroup();
            holderGroup.img_see = (ImageView) ViewHelper.findView(convertView, R.id.img_see);
            holderGroup.name = (TextView) ViewHelper.findView(convertView, R.id.name);
            holderGroup.number = (TextView) ViewHelper.findView(convertView, R.id.number);
            holderGroup.see_details_layout = (LinearLayout) ViewHelper.findView(convertView, R.id.see_details_layout);
            convertView.setTag(holderGroup);
        } else {
            holderGroup = (ViewHolderGroup) convertView.getTag();
        }
        CallBackOutBean bean = mList.get(groupPosition);
        if (bean != null) {
            // An empty name or number clears the text, so a recycled row does not keep the
            // previous group's values.
            if (!TextUtils.isEmpty(bean.getName())) {
                holderGroup.name.setText(bean.getName());
            } else {
                holderGroup.name.setText("");
            }
            if (!TextUtils.isEmpty(bean.getNunber())) {
                holderGroup.number.setText(bean.getNunber());
            } else {
                holderGroup.number.setText("");
            }
        }
        // Swaps the indicator icon with the expanded state, so the same recycled view shows the
        // right icon in either state.
        if (isExpanded) {
            holderGroup.img_see.setImageResource(R.drawable.icon_blue_reduce);
        } else {
            holderGroup.img_see.setImageResource(R.drawable.icon_blue_add);
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolderItem;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_callback_detail, parent, false);
            viewHolderItem = new ViewHolderItem();
            viewHolderItem.machine_name = (TextView) convertView.findViewById(R.id.machine_name);
            viewHolderItem.machine_number = (TextView) convertView.findViewById(R.id.machine_number);
            viewHolderItem.machine_state = (TextView) convertView.findViewById(R.id.machine_state);
            viewHolderItem.top_layout = (LinearLayout) convertView.findViewById(R.id.top_layout);
            viewHolderItem.call_back = (TextView) convertView.findViewById(R.id.call_back);
            convertView.setTag(viewHolderItem);
        } else {
            viewHolderItem = (ViewHolderItem) convertView.getTag();
        }
        if (mListUse != null) {
            // top_layout is visible only on the first child, so the block it holds appears once
            // above the group's children.
            if (childPosition == 0) {
                viewHolderItem.top_layout.setVisibility(View.VISIBLE);
            } else {
                viewHolderItem.top_layout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mListUse.get(0).get(childPosition).getName())) {
                viewHolderItem.machine_name.setText(mListUse.get(0).get(childPosition).getName());
            } else {
                viewHolderItem.machine_name.setText("");
            }
            if (!TextUtils.isEmpty(mListUse.get(0).get(childPosition).getName())) {
                viewHolderItem.machine_name.setText(mListUse.get(0).get(childPosition).getName());
            } else {
                viewHolderItem.machine_name.setText("");
            }
            if (!TextUtils.isEmpty(mListUse.get(0).get(childPosition).getMachineNumber())) {
                viewHolderItem.machine_number.setText(mListUse.get(0).get(childPosition).getMachineNumber());
            } else {
                viewHolderItem.machine_number.setText("");
            }
            if (!TextUtils.isEmpty(mListUse.get(0).get(childPosition).getState())) {
                viewHolderItem.machine_state.setText(mListUse.get(0).get(childPosition).getState());
            } else {
                viewHolderItem.machine_state.setText("");
            }
            // The listener is set again on every bind because the recycled button may have
            // belonged to another child. The closure captures this row's childPosition and
            // groupPosition.
            viewHolderItem.call_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUpgradeClick.onClick(mListUse.get(0).get(childPosition).getID(), groupPosition);
                }
            });
        }
        return convertView;
    }

    public void setOnUpgradeClick(MyBaseExpandableListAdapter.OnUpgradeClick onUpgradeClick) {
        this.onUpgradeClick = onUpgradeClick;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Caches the child row's views; it is filled once per inflated view and reused through the
     * tag.
     */
    private static class ViewHolderItem {
        private TextView machine_name, machine_number, machine_state, call_back;
        LinearLayout top_layout;
    }


    /**
     * Caches the group row's views, including the expand indicator image.
     */
    private static class ViewHolderGroup {

        ImageView img_see;/*右边图片*/
        TextView name, number;
        LinearLayout see_details_layout;

    }


}
