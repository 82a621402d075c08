/*
 * Shows profit-sharing records in one of two row layouts chosen by mType. Mode 1 is a summary row
 * with a date and that day's total profit. Mode 2 is a per-entry row with a source icon, date,
 * amount, profit and a sentence whose amount part is colored. setData can switch the mode on the
 * same adapter, so getView checks the holder class on a reused view and inflates again when it
 * belongs to the other mode. Layouts, ids, strings, colors and drawables are all found by name
 * through MResource.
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

import com.brivolix.huixinfu.bean.FenRunOutBean;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.utils.MResource;
import com.brivolix.huixinfu.utils.Tool;
import com.brivolix.huixinfu.utils.ViewHelper;

import java.util.ArrayList;

public class FenRunAdapter extends BaseAdapter {

    private ArrayList<FenRunOutBean.Item> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Only 1 and 2 are handled; with any other value nothing is inflated or bound, and getView
     * returns whatever convertView it was given.
     */
    private int mType;
    public FenRunAdapter(Context mContext,
                         ArrayList<FenRunOutBean.Item> mList, int type) {
        this.mContext = mContext;
        this.mList = mList;
        this.mType = type;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * The list and the mode are replaced together before notifying, because getView reads both and
     * picks the row layout from the mode.
     */
    public void setData(ArrayList<FenRunOutBean.Item> mList, int type) {
        this.mList = mList;
        this.mType = type;
        notifyDataSetChanged();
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
        ViewHolder1 viewHolder = null;
        ViewHolder2 viewHolder2 = null;
        View rowView = convertView;
        // Mode 1 needs a ViewHolder2 tag and mode 2 a ViewHolder1 tag. A view reused from the
        // other mode is inflated again rather than cast, since casting its tag would throw
        // ClassCastException.
        if (convertView == null || (mType == 1 ? !(convertView.getTag() instanceof ViewHolder2)
                : mType == 2 && !(convertView.getTag() instanceof ViewHolder1))) {
            if (mType == 1) {
                viewHolder2 = new ViewHolder2();
                rowView = mInflater.inflate(MResource.getIdByName(mContext,
                        "layout", "item_fenrun1"), null);
                viewHolder2.title = (TextView) ViewHelper.findView(rowView,
                        MResource.getIdByName(mContext, "id", "title"));
                viewHolder2.iv = (ImageView) ViewHelper.findView(rowView,
                        MResource.getIdByName(mContext, "id", "iv"));
                rowView.setTag(viewHolder2);
            } else if (mType == 2) {
                viewHolder = new ViewHolder1();
                rowView = mInflater.inflate(MResource.getIdByName(mContext,
                        "layout", "item_fenrun2"), null);
                viewHolder.type = (ImageView) ViewHelper.findView(rowView,
                        MResource.getIdByName(mContext, "id", "type"));
                viewHolder.name = (TextView) ViewHelper.findView(rowView,
                        MResource.getIdByName(mContext, "id", "name"));
                viewHolder.time = (TextView) ViewHelper.findView(rowView,
                        MResource.getIdByName(mContext, "id", "time"));
                // Field and view id names cross over: jy_money binds the view js_money, jy_profit
                // binds js_profit, and js_and_sj binds jy_and_sj.
                viewHolder.jy_money = (TextView) ViewHelper.findView(rowView,
                        MResource.getIdByName(mContext, "id", "js_money"));
                viewHolder.jy_profit = (TextView) ViewHelper.findView(rowView,
                        MResource.getIdByName(mContext, "id", "js_profit"));
                viewHolder.js_and_sj = (TextView) ViewHelper.findView(rowView,
                        MResource.getIdByName(mContext, "id", "jy_and_sj"));
                rowView.setTag(viewHolder);
            }
        } else {
            if (mType == 1) {
                viewHolder2 = (ViewHolder2) convertView.getTag();
            } else if (mType == 2) {
                viewHolder = (ViewHolder1) convertView.getTag();
            }
        }
        // Mode 1 calls methods on the item without a null check, so list entries must not be null
        // in that mode.
        FenRunOutBean.Item item = mList.get(position);
        if (mType == 1) {
            // Only dates of at least ten characters are shown, cut to their first ten. A shorter
            // or empty date leaves the title as the reused row last had it.
            if (!TextUtils.isEmpty(item.getSettleDate()) && item.getSettleDate().length() >= 10) {
                String title = item.getSettleDate().substring(0, 10);
                String js = "\t\t";
                String mDate = "当日累计分润";
                String jsDate = "\t\t";
                // Builds two tabs, a label, a colon, two tabs, the day's profit to two decimals
                // and a yuan unit; for example, a profit of 3.456 shows as "3.46".
                String js_and_sj = "" + js + mDate + ":" + jsDate + String.format("%.2f", item.getSettleProfit()) + "元";
                viewHolder2.title.setText(title + js_and_sj);
            }
        } else if (mType == 2) {
            if (item != null) {
                double settleMoney = item.getSettleMoney();
                // Source 1 picks an icon by matching the item type against string resources, with
                // icon_kj_color for no match; sources 3 and 4 use icon_dl. Any other source picks
                // by amount: below 1000 except exactly 100 gives icon_dl, so 500 gives icon_dl
                // while 100 and 1500 give icon_hhr.
                if (item.getProfitSource() == 1) {
                    // The resource string is the receiver of equals, so a null type falls through
                    // to the default icon instead of throwing.
                    if (mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_wx_Z0")).equals(item.getType())) {
                        viewHolder.type.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_wx_color"));
                    } else if (mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_zfb_AO")).equals(item.getType())) {
                        viewHolder.type.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_zfb_color"));
                    } else if (mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_qq")).equals(item.getType())) {
                        viewHolder.type.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_qq_color"));
                    } else if (mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_jd")).equals(item.getType())) {
                        viewHolder.type.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_jd_color"));
                    } else if (mContext.getResources().getString(MResource.getIdByName(mContext, "string", "home_lkl")).equals(item.getType())) {
                        viewHolder.type.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_mpos_show"));
                    } else {
                        viewHolder.type.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_kj_color"));
                    }
                } else if (item.getProfitSource() == 3 || item.getProfitSource() == 4) {
                    viewHolder.type.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_dl"));
                } else {
                    if (settleMoney < 1000 && settleMoney != 100) {
                        viewHolder.type.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_dl"));
                    } else
                        viewHolder.type.setImageResource(MResource.getIdByName(mContext, "drawable", "icon_hhr"));
                }

                String time = item.getSettleDate();
                // A null or empty settle date clears the time view so a reused row shows no stale
                // date.
                if (time != null && !time.equals("")) {
                    viewHolder.time.setText("" + time);
                } else {
                    viewHolder.time.setText("");
                }
                String spellJy = String.format("%.2f", settleMoney);
                // The amount and profit use the fullwidth yen sign U+FFE5, while the sentence
                // below uses the regular yen sign U+00A5.
                viewHolder.jy_money.setText("\uffe5" + spellJy);

                String spellJs = String.format("%.2f", item.getSettleProfit());
                viewHolder.jy_profit.setText("\uffe5" + spellJs);
                String startStr;
                String wzm = "为您产生一笔";
                String rmb = "\u00a5";
                String money = String.format("%.2f", item.getSettleProfit());
                String dz = "元分润已到账。";
                int start;
                // A name of two characters becomes its first character plus "*". A longer name
                // keeps its first and last characters around Tool.getxing(length − 2). A
                // one-character name is kept as is.
                if (!TextUtils.isEmpty(item.getMer2Name())) {
                    // mask the middle of the name, keeping the first and last character
                    if (item.getMer2Name().length() == 2) {
                        startStr = item.getMer2Name().substring(0, 1) + "*";
                    } else if (item.getMer2Name().length() > 2) {
                        startStr = item.getMer2Name().substring(0, 1)
                                + Tool.getxing(item.getMer2Name().length() - 2) + item.getMer2Name().substring(item.getMer2Name().length() - 1, item.getMer2Name().length());
                    } else {
                        startStr = item.getMer2Name();
                    }
                    startStr += "为您产生一笔";
                    // start marks where the yen sign begins, after the name and phrase. For
                    // example, a masked two-character name plus the six-character phrase gives
                    // start 8.
                    start = startStr.length();
                    startStr = startStr + rmb + money + dz;
                } else {
                    // Without a name the sentence starts with the phrase itself, so the colored
                    // part begins at its length, 6.
                    startStr = String.format(wzm + rmb + "%s"+ dz, money);
                    start = wzm.length();
                }
                // end is the total length minus the seven-character suffix, so the range covers
                // the yen sign and amount. For example, with start 8 and "3.46" the total is 20,
                // end is 13, and indices 8 to 12 hold "¥3.46".
                int end = startStr.length() - dz.length();


                // The sentence, the all_color resource and the start/end range go to
                // CommonUtils.setDifferentColorText to set the name view's text.
                CommonUtils.setDifferentColorText(mContext, viewHolder.name,
                        MResource.getIdByName(mContext, "color", "all_color"), start, end, startStr);

            }
        }
        return rowView;
    }

    /**
     * Holder for mode 1 rows (item_fenrun1); only title is written during binding.
     */
    class ViewHolder2 {
        ImageView iv;
        TextView title;
    }

    /**
     * Holder for mode 2 rows (item_fenrun2), filled from the ids listed when the row is inflated.
     */
    class ViewHolder1 {
        ImageView type;
        TextView name;
        TextView time;
        TextView jy_money;
        TextView jy_profit;
        TextView js_and_sj;
    }
}
