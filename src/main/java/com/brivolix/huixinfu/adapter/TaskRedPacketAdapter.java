/*
 * Lists task red packets from TaskRedPacketOutBean items. Each row shows the amount, an expiry
 * text and a claim button whose label, enabled state and background reflect whether the packet was
 * received. A click on the button is passed to the TaskRedPacketView given in the constructor,
 * together with the packet id and the row position.
 */
package com.brivolix.huixinfu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brivolix.huixinfu.bean.TaskRedPacketOutBean;
import com.brivolix.huixinfu.mvp.view.TaskRedPacketView;
import com.brivolix.huixinfu.utils.MResource;

import java.util.List;

/**
 * 任务红包列表
 */
public class TaskRedPacketAdapter extends BaseAdapter {
	private List<TaskRedPacketOutBean> mList;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Receives claim clicks and must be supplied through the constructor before any row is
	 * clicked.
	 */
	private TaskRedPacketView mView;

	public TaskRedPacketAdapter(Context context, List<TaskRedPacketOutBean> list,TaskRedPacketView view) {
		mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(context);
		mView = view;
	}

	public void setData(List<TaskRedPacketOutBean> list) {
		this.mList = list;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(MResource.getIdByName(mContext,
					"layout", "item_task_redpacket"), null);
			holder = new ViewHolder();
			holder.money = (TextView) convertView.findViewById(MResource
					.getIdByName(mContext, "id", "money"));
			holder.time = (TextView) convertView.findViewById(MResource
					.getIdByName(mContext, "id", "time"));
			holder.mBtnGet = (Button) convertView.findViewById(MResource
					.getIdByName(mContext, "id", "btn_get"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TaskRedPacketOutBean bean = mList.get(position);
		if (bean != null) {
			// The amount is wrapped in the fixed prefix and suffix strings, e.g. a money value of
			// 5 gives 领取5红包.
			if (!TextUtils.isEmpty(bean.getMoney()))
				holder.money.setText("领取"+bean.getMoney()+"红包");
			else
				holder.money.setText("");
			if (!TextUtils.isEmpty(bean.getEndTime())) {
				// Only the first ten characters of the end time are shown, followed by 到期. The
				// value must be at least ten characters long, or substring throws.
				String s = bean.getEndTime().substring(0, 10);
				holder.time.setText(s + "到期");
			}
			else
				holder.time.setText("");
			// Only "1" counts as received. An empty receive value shows the claim button.
			if ("1".equals(bean.getReceive())) {
				holder.mBtnGet.setText("已领取");
				// A disabled button receives no clicks, so a received packet cannot trigger
				// onClickGet even though the listener below is still attached.
				holder.mBtnGet.setEnabled(false);
				holder.mBtnGet.setBackgroundResource(MResource.getIdByName(
						mContext, "drawable", "huise"));
			} else {
				holder.mBtnGet.setText("立即领取");
				holder.mBtnGet.setEnabled(true);
				holder.mBtnGet.setBackgroundResource(MResource.getIdByName(
						mContext, "drawable", "btn_red"));
			}
			// A missing id is sent as an empty string. The id and position are captured as finals,
			// so the listener, which is re-set on every bind, reports the row this view currently
			// shows.
			final String getId = (!TextUtils.isEmpty(bean.getId()) ? bean
					.getId() : "");
			holder.mBtnGet.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					mView.onClickGet(getId, position);
				}
			});
		}
		return convertView;
	}

	class ViewHolder {
		TextView money;
		TextView time;
		Button mBtnGet;
	}

}
