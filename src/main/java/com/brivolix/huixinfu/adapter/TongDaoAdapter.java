/*
 * Lists channel options from TongDaoOutBean items. Each row shows the channel's rate and a title
 * and description taken from its remark. Once setMoney has supplied an amount, the row also shows
 * the amount left after the channel's percentage rate and fixed fee. Disabled channels get a grey
 * background. A tap on the row's pay text goes to the OnUpgradeClick listener with the row
 * position, so setOnUpgradeClick must be called before rows are tapped.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolix.huixinfu.bean.TongDaoOutBean;
import com.brivolix.huixinfu.utils.MResource;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class TongDaoAdapter extends BaseAdapter {
	private Context mContext;
	private List<TongDaoOutBean> infoBeanList;
	private LayoutInflater mInflater;
	/**
	 * Amount as text, set through setMoney. While it is empty, the real-money text is not written.
	 */
	private String mMoney;
	private OnUpgradeClick onUpgradeClick;

	public TongDaoAdapter(List<TongDaoOutBean> mList, Context mContext) {
		this.infoBeanList = mList;
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}

	public void setData(List<TongDaoOutBean> mList){
		this.infoBeanList = mList;
		notifyDataSetChanged();
	}

	/**
	 * Redraws all rows so that each recomputes its net amount from the new value.
	 */
	public void setMoney(String money){
		this.mMoney=money;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return infoBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return infoBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (view == null) {
			view = mInflater.inflate(MResource.getIdByName(mContext, "layout",
					"item_tongdao"), null);
			holder = new ViewHolder();
			holder.title = (TextView) view.findViewById(MResource.getIdByName(
					mContext, "id", "title"));
			holder.rate = (TextView) view.findViewById(MResource.getIdByName(
					mContext, "id", "rate"));
			holder.des = (TextView) view.findViewById(MResource.getIdByName(
					mContext, "id", "des"));
			holder.time = (TextView) view.findViewById(MResource.getIdByName(
					mContext, "id", "time"));
			holder.realMoney = (TextView) view.findViewById(MResource
					.getIdByName(mContext, "id", "realMoney"));
			holder.tv_pay = (TextView) view.findViewById(MResource.getIdByName(
					mContext, "id", "tv_pay"));
			holder.tongdao_layout= (LinearLayout) view.findViewById(
					MResource.getIdByName(mContext, "id", "tongdao_layout"));
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final TongDaoOutBean bean = infoBeanList.get(position);
		TongDaoOutBean.merchantPass tongdao = null;
		if(bean!=null) {
			tongdao = bean.getMerchantPass();
			// Only an enable value of exactly 1 gets a white background. Any other value gives
			// grey #e7e7e7.
			if(bean.getEnable()!=1){
				holder.tongdao_layout.setBackgroundColor(Color.parseColor("#e7e7e7"));
			}else{
				holder.tongdao_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}

		}else
			holder.tongdao_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));


		if (tongdao != null) {
			// An empty discount or fee counts as zero in the calculation. The rate text prints the
			// parsed discount as a double, so a discount of "0.6" with a fee of "2" reads
			// 费率：0.6%+2元, and an empty discount prints 0.0.
			double reta = 0;
			if(!TextUtils.isEmpty(tongdao.getChannel_Discount()))
				reta =Double.valueOf(tongdao.getChannel_Discount());
			String money_single = "";
			double money_s = 0;
			if(!TextUtils.isEmpty(tongdao.getSinglePayMarket())) {
				money_s =Double.valueOf(tongdao.getSinglePayMarket());
				money_single =tongdao.getSinglePayMarket();
			}
			holder.rate.setText("费率："+reta+"%+"+money_single+"元");
			if(!TextUtils.isEmpty(mMoney)){
				double money=Double.valueOf(mMoney);
				BigDecimal m=new BigDecimal(String.valueOf(money));
				// Net amount = money − money × rate / 100 − fixed fee, computed in BigDecimal from
				// string forms so the decimal digits stay exact. For example, money 100, rate 0.6
				// and fee 2 give 100 − 0.6 − 2 = 97.40.
				BigDecimal real=m.subtract(new BigDecimal(String.valueOf(reta)).movePointLeft(2).multiply(m))
						.subtract(new BigDecimal(String.valueOf(money_s)));
				// truncate to two decimals instead of rounding, e.g. 98.456 gives "98.45" and
				// 98.5 gives "98.50".
				holder.realMoney.setText(real.setScale(2, RoundingMode.DOWN).toPlainString());
			}
			if (!TextUtils.isEmpty(tongdao.getRemark())) {
				String infoStr = tongdao.getRemark();
				// The remark is split on a literal bar, which is escaped because split takes a
				// regex. "A|B" gives title A and description B. split drops trailing empty parts,
				// so "A|" leaves the description untouched.
				String infoes[] = infoStr.split("\\|");
				if (infoes != null) {
					if (infoes.length > 0)
						if (!TextUtils.isEmpty(infoes[0]))
							holder.title.setText(infoes[0]);
					if (infoes.length > 1)
						if (infoes[1] != null)
							holder.des.setText(infoes[1]);
				}
			} else {
				holder.title.setText("");
				holder.des.setText("");
			}
		} else {
			holder.rate.setText("");
			holder.title.setText("");
			holder.des.setText("");
			holder.realMoney.setText("");
		}

		// The listener is replaced on every bind, so a recycled view reports its current position.
		holder.tv_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onUpgradeClick.onClickPay(position);
			}
		});
		return view;
	}

	public void setOnUpgradeClick(OnUpgradeClick onUpgradeClick) {
		this.onUpgradeClick = onUpgradeClick;
	}

	class ViewHolder {
		TextView title;
		TextView rate;
		TextView des;
		TextView time;
		TextView realMoney;
		TextView tv_pay;
		LinearLayout tongdao_layout;
	}

	public interface OnUpgradeClick {
		void onClickPay(int position);
	}

}
