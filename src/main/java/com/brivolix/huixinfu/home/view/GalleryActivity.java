/*
 * Shows an amount and the pay channels for it, then starts quick payment through the channel
 * chosen. onCreate reads the amount and merchant number from the intent and sets the inner
 * ChannelView as the content. It then gives the view and a TongDaoModel to a TongDaoPresenter,
 * which asks for the channels of the "type" extra. The presenter's success callback fills
 * mChannels and builds the adapter. A tap comes back through onClickPay to choose, which checks
 * the amount against the channel before opening KuaiJieZhiFu.
 */
package com.brivolix.huixinfu.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolix.huixinfu.BaseActivity;
import com.brivolix.huixinfu.KuaiJieZhiFu;
import com.brivolix.huixinfu.adapter.TongDaoAdapter;
import com.brivolix.huixinfu.bean.PhonePosOutBean;
import com.brivolix.huixinfu.bean.TongDaoOutBean;
import com.brivolix.huixinfu.mvp.base.BaseView;
import com.brivolix.huixinfu.mvp.contract.TongDaoContract;
import com.brivolix.huixinfu.mvp.model.TongDaoModel;
import com.brivolix.huixinfu.mvp.presenter.TongDaoPresenter;
import com.brivolix.huixinfu.utils.MResource;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Quick collection of an amount typed on the keypad: the channels of the "type" extra (K0, from
 * 1060) for that amount; choosing an open channel whose limits admit the amount opens the
 * quick-pay form (KuaiJieZhiFu) with the amount and the channel.
 */
public class GalleryActivity extends BaseActivity {

    /**
     * A missing "money" extra gives 0, so choose rejects it for any channel whose minimum is above
     * 0.
     */
    private double mMoney;
    private String mMerchantNo;
    private final List<TongDaoOutBean> mChannels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMoney = getIntent().getDoubleExtra("money", 0);
        mMerchantNo = getIntent().getStringExtra("merchantNo");
        ChannelView view = new ChannelView(this);
        setContentView(view.obtainRootView());
        TongDaoPresenter presenter = new TongDaoPresenter();
        presenter.setContext(this);
        presenter.setViewAndModel(view, new TongDaoModel());
        presenter.getTongDao(getIntent().getStringExtra("type"), 0, view.mList);
    }

    /**
     * position indexes mChannels, the same list the adapter was built on, so adapter positions
     * match. Checks run in order: minimum, then maximum, then whether the channel is open, so a
     * closed channel with an out-of-range amount reports the limit first.
     */
    private void choose(int position) {
        TongDaoOutBean channel = mChannels.get(position);
        TongDaoOutBean.merchantPass pass = channel.getMerchantPass();
        if (mMoney < pass.getSingleMinMoney()) {
            // Example: an amount of 5 with a minimum of 10 shows 最低交易金额为10元. The int cast drops
            // decimals, so a minimum of 9.5 would show 9.
            showToast("最低交易金额为" + (int) pass.getSingleMinMoney() + "元");
        } else if (mMoney > pass.getSingleMaxMoney()) {
            showToast("单笔交易金额为" + (int) pass.getSingleMaxMoney() + "元内");
        } else if (channel.getEnable() != 1) {
            showToast("此通道暂时关闭");
        } else {
            // The amount goes as a double under zfje, and the channel's routing type goes under
            // the key pay_channal as spelled.
            startActivity(new Intent(this, KuaiJieZhiFu.class)
                    .putExtra("merchantNo", mMerchantNo)
                    .putExtra("zfje", mMoney)
                    .putExtra("pay_type", pass.getPayType())
                    .putExtra("pay_class", pass.getPayClass())
                    .putExtra("pay_channal", pass.getRoutingType()));
        }
    }

    private void showToast(String msg) {
        com.brivolix.huixinfu.friends.utils.ToastUtils.showToast(this, msg);
    }

    /** The amount and the payee on top, the channel list below. */
    private class ChannelView extends BaseView implements TongDaoContract.View, TongDaoAdapter.OnUpgradeClick {
        /**
         * Created in the constructor rather than in obtainRootView, so onCreate can hand it to the
         * presenter right after setContentView.
         */
        final PullToRefreshListView mList;
        private TongDaoAdapter mAdapter;

        ChannelView(Context context) {
            super(context);
            mList = new PullToRefreshListView(context);
            mList.setId(MResource.getIdByName(context, "id", "listview"));
        }

        @Override
        public View obtainRootView() {
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView amount = new TextView(mContext);
            // Converts 16 dp to pixels, e.g. 32 on a density-2 screen.
            int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            amount.setPadding(pad, pad, pad, pad);
            amount.setTextSize(20);
            String name = getIntent().getStringExtra("userName");
            // Example: 88 with no userName extra shows 收款 ¥88.00, and a name is appended after two
            // spaces.
            amount.setText("收款 ¥" + new DecimalFormat("0.00").format(mMoney) + (name == null ? "" : "  " + name));
            root.addView(amount);
            // A height of 0 with weight 1 lets the list take all the room below the amount line.
            root.addView(mList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            return root;
        }

        @Override
        public void getTongDaoSucess(List<TongDaoOutBean> items) {
            // Each result replaces every channel and gets a fresh adapter, so positions from an
            // older adapter are never reused.
            mChannels.clear();
            mChannels.addAll(items);
            mAdapter = new TongDaoAdapter(mChannels, mContext);
            // The amount is passed as text from plain concatenation, so 88 arrives as 88.0.
            mAdapter.setMoney("" + mMoney);
            mAdapter.setOnUpgradeClick(this);
            mList.setAdapter(mAdapter);
        }

        @Override
        public void onClickPay(int position) {
            choose(position);
        }

        /**
         * This and the remaining contract callbacks are empty; the screen only uses the channel
         * list.
         */
        @Override
        public void WechatReturn(String code, String codeMsg) {
        }

        @Override
        public void AlipayReturn(String code, String codeMsg) {
        }

        @Override
        public void kuaiJieReturn(String code, String codeMsg) {
        }

        @Override
        public void phonePosWaySucess(PhonePosOutBean bean) {
        }

        @Override
        public void getPosUrlSucess(String url) {
        }

        @Override
        public void getPayUrlSucess(String url) {
        }
    }
}
