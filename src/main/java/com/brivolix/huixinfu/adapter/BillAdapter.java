/*
 * List adapter for transaction records. Each row shows an icon picked from the type code, the
 * goods name, the amount with two decimals, the time, the order state, a payout label, fee text,
 * the order number and the settlement bank. setData swaps in a new list and redraws. A null item
 * resets every field, so a recycled row carries no old values.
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

import com.brivolix.huixinfu.bean.MyBillOutBean;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

/**
 * 交易list 适配器
 * 
 */
public class BillAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Replaced wholesale by setData; getCount and getView read whatever list is current.
     */
    private ArrayList<MyBillOutBean.Item> mList;
    private LayoutInflater mInflater;

    public BillAdapter(Context context, ArrayList<MyBillOutBean.Item> list) {
        mContext = context;
        mList = list;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list by reference rather than copying it, then refreshes all rows.
     */
    public void setData(ArrayList<MyBillOutBean.Item> list){
        mList = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Throws NullPointerException if no list was ever supplied, since the size is read
        // directly.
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
        ViewHolder holder;
        // Child views are looked up by name once per inflated row and cached in the holder stored
        // in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "item_bill"), null);
            holder = new ViewHolder();
            holder.jyls_img = (ImageView) ViewHelper.findView(convertView,
                    MResource.getIdByName(mContext, "id", "jyls_img"));
            holder.title = (TextView) ViewHelper.findView(convertView,
                    MResource.getIdByName(mContext, "id", "title"));
            holder.jyls_money = (TextView) ViewHelper.findView(convertView,
                    MResource.getIdByName(mContext, "id", "jyls_money"));
            holder.jyls_pay_success = (TextView) ViewHelper.findView(convertView,
                    MResource.getIdByName(mContext, "id", "jyls_pay_success"));
            holder.tixian_status = (TextView) ViewHelper.findView(convertView,
                    MResource.getIdByName(mContext, "id", "tixian_status"));
            holder.rate_txt = (TextView) ViewHelper.findView(convertView,
                    MResource.getIdByName(mContext, "id", "rate_txt"));
            holder.order = (TextView) ViewHelper.findView(convertView,
                    MResource.getIdByName(mContext, "id", "order"));
            holder.time = (TextView) ViewHelper.findView(convertView,
                    MResource.getIdByName(mContext, "id", "time"));
            holder.card = (TextView) ViewHelper.findView(convertView,
                    MResource.getIdByName(mContext, "id", "card"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Items may be null; a null item takes the reset branch instead of being bound.
        MyBillOutBean.Item bean = mList.get(position);
        if(null != bean){
            String card = "到账结算卡:";
            if(!TextUtils.isEmpty(bean.getBankName())){
                card = "到账结算卡:"+bean.getBankName();
            }
            // The prefix alone is six characters, so the card line shows only when a bank name was
            // appended, e.g. a one-character name gives length 7.
            if(!TextUtils.isEmpty(card)&&card.length()>6){
                holder.card.setVisibility(View.VISIBLE);
                holder.card.setText(card);
            }else{
                holder.card.setVisibility(View.GONE);
            }
            // Codes map to icons by exact match; K0 and Y0 share one icon, and an unknown or empty
            // code shows icon_img_erro.
            if(!TextUtils.isEmpty(bean.getType())){
                if("Z0".equals(bean.getType())){
                    holder.jyls_img.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_wx_show"));
                }else if("A0".equals(bean.getType())){
                    holder.jyls_img.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_zfb_show"));
                }else if("K0".equals(bean.getType())){
                    holder.jyls_img.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_yinlian_1"));
                }else if("Y0".equals(bean.getType())){
                    holder.jyls_img.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_yinlian_1"));
                }else if("Q0".equals(bean.getType())){
                    holder.jyls_img.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_qq_show"));
                }else if("J0".equals(bean.getType())){
                    holder.jyls_img.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_jd_show"));
                }else if("MP".equals(bean.getType())) {
                    holder.jyls_img.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_mpos_td"));
                }else{
                    holder.jyls_img.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_img_erro"));
                }
            }else{
                holder.jyls_img.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_img_erro"));
            }

            if(!TextUtils.isEmpty(bean.getGoodsName())){
                holder.title.setText(bean.getGoodsName());
            }else{
                holder.title.setText("");
            }

            // The amount is formatted with two decimals after a currency sign using the default
            // locale, e.g. 12.5 becomes "¥12.50".
            holder.jyls_money.setText("\u00a5"+String.format("%.2f",bean.getTransMoney()));

            String transTime = bean.getTransDate();
            if(TextUtils.isEmpty(transTime)){
                holder.time.setText("");
            }else{
                // Copies the date text unchanged; no parsing or reformatting happens.
                String time = ""+transTime;
                holder.time.setText(time);
            }

            // Only the exact state "00000" gets the success label; any other non-empty state gets
            // the failure label, and an empty state leaves the text blank.
            if(!TextUtils.isEmpty(bean.getOrderState())){
                if(bean.getOrderState().equals("00000")){
                    holder.jyls_pay_success.setText("支付成功");
                }else{
                    holder.jyls_pay_success.setText("交易失败");
                }
            }else{
                holder.jyls_pay_success.setText("");
            }

            // Only "1" and "2" get a payout label; any other value shows nothing.
            if(!TextUtils.isEmpty(bean.getPayType())){
                if ("1".equals(bean.getPayType())){
                    holder.tixian_status.setText("D+0提现");
                }else if("2".equals(bean.getPayType())){
                    holder.tixian_status.setText("T+1提现");
                }else{
                    holder.tixian_status.setText("");
                }
            }else{
                holder.tixian_status.setText("");
            }

            String rateFlag = "";
            // MP rows show the rate as a fixed fee with two decimals; other rows show it as a
            // percentage, with the routing value appended as a whole amount.
            if ("MP".equals(bean.getType())){
                //mpos 手续费
                if(bean.getRate()>0){
                    rateFlag +="手续费："+String.format("%.2f",bean.getRate())+"元";
                }
            }else{
                //费率
                if(bean.getRate()>0){
                    rateFlag +="费率："+String.format("%.2f",bean.getRate())+"%";
                }
                //附加费率
                if(bean.getRouting()>0){
                    // Appends with a plus when a percentage is already there, else starts the text
                    // itself; the int cast drops fractions, e.g. rate 0.6 with routing 3.0 gives
                    // 费率：0.60%+3元, and rate 0 with routing 2.7 gives 费率：2元.
                    if(!TextUtils.isEmpty(rateFlag)){
                        rateFlag +="+"+(int)bean.getRouting()+"元";
                    }else{
                        rateFlag +="费率："+(int)bean.getRouting()+"元";
                    }
                }
            }
            // An empty string here clears the fee text when neither value is positive.
            holder.rate_txt.setText(rateFlag);

            if(!TextUtils.isEmpty(bean.getOrderNo())){
                holder.order.setText("订单号:"+bean.getOrderNo());
            }else{
                holder.order.setText("");
            }
        }else{
            // Null item: every view is reset, including a zero amount and the error icon, because
            // the recycled row may still show another record.
            holder.card.setVisibility(View.GONE);
            holder.title.setText("");
            holder.time.setText("");
            holder.jyls_money.setText("\u00a5"+"0.00");
            holder.order.setText("");
            holder.jyls_pay_success.setText("");
            holder.tixian_status.setText("");
            holder.rate_txt.setText("");
            holder.jyls_img.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_img_erro"));
        }
        return convertView;
    }

    class ViewHolder{
        ImageView jyls_img;
        TextView title;
        TextView jyls_money;
        TextView jyls_pay_success;
        TextView tixian_status;
        TextView rate_txt;
        TextView order;
        TextView time;
        TextView card;
    }
}
