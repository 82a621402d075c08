/*
 * List adapter for address entries: each row shows the receiver, the phone, the joined address
 * parts and whether the entry is the default. setStatus switches an edit mode that reveals a
 * bottom bar on every row. In that mode a tap on the checkbox area makes that row the only default
 * in the shared list. The edit area opens AddEditAddressActivity for a result, and the delete area
 * hands the row's ID and position to the OnUpgradeClick listener. The list is held by reference,
 * so getData returns the same list the taps changed.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.AddEditAddressActivity;
import com.brivolix.huixinfu.activity.ChooseAddressActivity;
import com.brivolix.huixinfu.bean.GetAddressOutBean;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.List;

public class AdressChooseAdapter extends BaseAdapter{
    private Context mContext;
    private List<GetAddressOutBean> mList;
    private Gson mGson = new Gson();
    private Handler handler = new Handler();
    /**
     * Same object as mContext, cast so the edit tap can call startActivityForResult; the
     * constructor therefore needs a ChooseAddressActivity, or the cast throws ClassCastException.
     */
    private ChooseAddressActivity mActivity;
    private OnUpgradeClick onUpgradeClick;
    /**
     * When false, getView hides each row's bottom bar and attaches no click listeners.
     */
    private boolean mIsEditStatus;
    public AdressChooseAdapter(Context context,List<GetAddressOutBean> list) {
        mContext = context;
        mActivity = (ChooseAddressActivity) context;
        mList = list;
    }

    /**
     * Rebinds every visible row so the bottom bars appear or disappear together.
     */
    public void setStatus(boolean isShow) {
        mIsEditStatus = isShow;
        notifyDataSetChanged();
    }
    /**
     * Returns the live list, including any isDefault flags changed by taps.
     */
    public List<GetAddressOutBean> getData(){
        return mList;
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
        // Row id is just the index, so ids shift when items are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row and looks up its nine child views by name once per row view; recycled
        // views reuse the holder stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_adress_choose, null);
            holder.name = (TextView) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "name"));
            holder.phone = (TextView) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "phone"));
            holder.adress = (TextView) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "adress"));
            holder.bottom = (PercentRelativeLayout) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "botton_layout"));
            holder.checkboxlayout = (LinearLayout) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "checkbox_layout"));
            holder.editlayout = (LinearLayout) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "edit_layout"));
            holder.deletelayout = (LinearLayout) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "delete_layout"));
            holder.checkbox = (CheckBox) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "checkbox"));
            holder.default_text = (TextView) ViewHelper.findView(convertView, MResource.getIdByName(mContext, "id", "default_text"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GetAddressOutBean bean = mList.get(position);
        final String mId = bean.getID();

        // Each field has an else branch that clears the text, so a recycled row never keeps a
        // previous entry's values.
        if (!TextUtils.isEmpty(bean.getName())) {
            holder.name.setText("收货人：" + bean.getName());
        } else {
            holder.name.setText("");
        }
        if (!TextUtils.isEmpty(bean.getPhoneNumber())) {
            holder.phone.setText(bean.getPhoneNumber());
        } else {
            holder.phone.setText("");
        }

        // Pieces are joined with no separator and empty ones are skipped, e.g. province "A", empty
        // city, area "C" and detail "D" give "ACD".
        String adressText = "";
        if (!TextUtils.isEmpty(bean.getProviceName())) {
            adressText = bean.getProviceName();
        }
        if (!TextUtils.isEmpty(bean.getCityName())) {
            adressText = adressText + bean.getCityName();
        }
        if (!TextUtils.isEmpty(bean.getAreaName())) {
            adressText = adressText + bean.getAreaName();
        }
        if (!TextUtils.isEmpty(bean.getDetailAdress())) {
            adressText = adressText + bean.getDetailAdress();
        }

        holder.adress.setText("收货地址：" + adressText);
        // Only the exact value "1" marks the row as default; null, empty or any other value leaves
        // the checkbox unchecked.
        if (!TextUtils.isEmpty(bean.getIsDefault())) {
            if ("1".equals(bean.getIsDefault())) {
                holder.checkbox.setChecked(true);
                holder.default_text.setText("默认地址");
            } else {
                holder.checkbox.setChecked(false);
                holder.default_text.setText("设为默认");
            }
        } else {
            holder.checkbox.setChecked(false);
            holder.default_text.setText("设为默认");
        }

        if(!mIsEditStatus){
            holder.bottom.setVisibility(View.GONE);
        }else{
            holder.bottom.setVisibility(View.VISIBLE);
            // Captured so the listener reads this row's checkbox state at tap time.
            final CheckBox checkboxflag = holder.checkbox;
            holder.checkboxlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an already-default row does nothing; otherwise, e.g. with three rows
                    // and position 2, the flags become "0","0","1", and notifyDataSetChanged
                    // redraws every checkbox from them.
                    if(!checkboxflag.isChecked()){
                        for(int i =0;i<mList.size();i++){
                            if(i == position){
                                mList.get(i).setIsDefault("1");
                            }else{
                                mList.get(i).setIsDefault("0");
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            });

            holder.editlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Prefills the editor with this row's fields and ID; the result is delivered
                    // to the ChooseAddressActivity under request code 1.
                    Intent intent = new Intent(mContext, AddEditAddressActivity.class);
                    intent.putExtra("name", bean.getName());
                    intent.putExtra("phone", bean.getPhoneNumber());
                    intent.putExtra("province", bean.getProviceName());
                    intent.putExtra("city", bean.getCityName());
                    intent.putExtra("area", bean.getAreaName());
                    intent.putExtra("detail", bean.getDetailAdress());
                    intent.putExtra("isedit",true);
                    intent.putExtra("ID",bean.getID());
                    mActivity.startActivityForResult(intent,1);

                }
            });

            holder.deletelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnUpgradeClick must have been called before edit mode is used, because
                    // the listener is invoked without a check; mId and position are the values
                    // captured when this row was bound.
                    onUpgradeClick.onClick(mId,position);
                }
            });
        }


        return convertView;
    }

    public void setOnUpgradeClick(OnUpgradeClick onUpgradeClick) {
        this.onUpgradeClick = onUpgradeClick;
    }

    class ViewHolder {
        private TextView name, phone, adress,default_text;
        private CheckBox checkbox;
        private LinearLayout checkboxlayout,editlayout,deletelayout;
        private PercentRelativeLayout bottom;
    }
    /**
     * Callback for the delete area, receiving the row's address ID and its list position.
     */
    public interface OnUpgradeClick {
        void onClick(String orderNo,int pos);
    }
}
