/*
 * Tests the wallet side: earnings per line, profit flow, the two balance pages, withdrawal and its
 * checks, withdrawal records and the rate table. wallet digs the balance pages out of the wallet
 * tab's nested fragments. profitTab switches earnings tabs and waits for their figures.
 * openWithdraw and openWithdrawalRecords reach their screens from the wallet tab after login.
 * Tests that go offline save the active network, set it to null and restore it afterwards.
 */
package com.brivolix.huixinfu.activity;

import static com.brivolix.huixinfu.activity.AgentsSupport.*;
import static com.brivolix.huixinfu.home.HomeTabTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;

import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.EarnRecordOutBean;
import com.brivolix.huixinfu.bean.RateUseBean;
import com.brivolix.huixinfu.fragment.FenRunYueFragment;
import com.brivolix.huixinfu.fragment.ProfitFragment;
import com.brivolix.huixinfu.fragment.YueFragment;
import com.brivolix.huixinfu.testsupport.AppTest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

/** Profit sharing and wallet: earnings, profit flow, balances, withdraw, records, rates. */
public class AgentsWalletTest extends AppTest {

    /** The home tab asks for the location; granted, it starts no permission screen in between. */
    @Before
    public void grantLocation() {
        // Granting on the application's shadow makes permission checks report both location
        // permissions as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The balance page (0 no-card, 1 mPOS) of the wallet tab. */
    private static View wallet(MainActivity main, int page) {
        // The host fragment is added only after the wallet tab is opened, so wait for it before
        // searching.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FenRunYueFragment));
        Fragment host = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FenRunYueFragment).findFirst().get();
        // The balance pages are child fragments of the host. Skipping page entries picks the nth
        // YueFragment, and get() throws if that page is not added yet.
        return host.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof YueFragment)
                .skip(page).findFirst().get().getView();
    }

    private static ProfitActivity openProfit() {
        MainActivity main = loginAsAgent();
        click(root(main), R.id.profit_details_layout);
        return follow(main, ProfitActivity.class);
    }

    /** Selects tab i of the earnings screen and returns its page once its figures are in. */
    private static View profitTab(ProfitActivity screen, int i) {
        ((TabLayout) root(screen).findViewById(R.id.profit_tabLayout)).getTabAt(i).select();
        // The ith ProfitFragment is taken to be tab i, so the fragments must be held in tab order.
        View tab = fragment(screen, ProfitFragment.class, i);
        // An empty total means the tab's reply has not arrived yet.
        waitFor(() -> !text(tab, R.id.total_money).isEmpty());
        return tab;
    }

    @Test
    public void earningsByLineShareOneTotal() {
        ProfitActivity screen = openProfit();
        // Tab 0's total is the reference for all four tabs.
        String total = text(profitTab(screen, 0), R.id.total_money);
        // Each of the four tabs shows the same total, and its own line sum never exceeds it. For
        // example, with a total of 100.00, every tab's sum must be at most 100.00.
        for (int i = 0; i < 4; i++) {
            View tab = profitTab(screen, i);
            assertEquals(total, text(tab, R.id.total_money));
            assertTrue(Double.parseDouble(text(tab, R.id.sum_money)) <= Double.parseDouble(total));
        }
        // Tab 0's sum is strictly larger than tab 1's.
        assertTrue(Double.parseDouble(text(profitTab(screen, 0), R.id.sum_money))
                > Double.parseDouble(text(profitTab(screen, 1), R.id.sum_money)));
    }

    @Test
    public void profitFlowShowsCouponThenCashIncome() {
        ProfitActivity screen = openProfit();
        click(profitTab(screen, 0), R.id.profit_detail_layout);
        NewFenRunActivity flow = follow(screen, NewFenRunActivity.class);
        View list = root(flow);
        assertTrue(text(list, R.id.tv_balance).startsWith("¥"));
        // The first tab lists exactly three coupon rows, and the first of them reads as a purchase
        // credit.
        waitFor(() -> count(list, R.id.listview) == 3);
        assertTrue(text(row(list, R.id.listview, 0), R.id.tv_consume).startsWith("消费+"));
        ((TabLayout) list.findViewById(R.id.fenrun_tabLayout)).getTabAt(1).select();
        // After switching to tab 1, more than three rows load, and the first is a trade profit
        // share.
        waitFor(() -> count(list, R.id.listview) > 3);
        assertEquals("交易分润", text(row(list, R.id.listview, 0), R.id.tv_consume));
    }

    @Test
    public void walletTabShowsBothBalances() {
        MainActivity main = loginAsAgent();
        click(root(main), R.id.tab_wallet);
        View noCard = wallet(main, 0);
        // The figures arrive asynchronously, so the test waits for the exact yesterday figure
        // before checking the total balance.
        waitFor(() -> "86.40".equals(text(noCard, R.id.yestmoney)));
        assertEquals("¥5230.80", text(noCard, R.id.all_money));
        click(root(main), R.id.mpos_txt);
        // Page 1 is the mPOS balance, shown after clicking its label.
        View mpos = wallet(main, 1);
        waitFor(() -> "35.20".equals(text(mpos, R.id.yestmoney)));
    }

    private static TixianActivity openWithdraw() {
        MainActivity main = loginAsAgent();
        click(root(main), R.id.tab_wallet);
        View noCard = wallet(main, 0);
        // Waits until the no-card page has its figures before tapping its withdraw button.
        waitFor(() -> !text(noCard, R.id.yestmoney).isEmpty());
        click(noCard, R.id.btn);
        return follow(main, TixianActivity.class);
    }

    @Test
    public void withdrawToTheBoundCardThenCompleteReturnsToTheWallet() {
        TixianActivity withdraw = openWithdraw();
        View form = root(withdraw);
        // The form shows the bound card by its last four digits.
        assertEquals("(尾号7919)", text(form, R.id.cardno));
        type(form, R.id.et_money, "10");
        click(form, R.id.btn_tixian);
        TixianSucessActivity done = follow(withdraw, TixianSucessActivity.class);
        // The amount typed as 10 is shown with two decimals as ¥10.00, and the fee rule is shown
        // with it.
        assertEquals("¥10.00", text(root(done), R.id.tx_money));
        assertEquals("1%+2元", text(root(done), R.id.tx_rate));
        click(root(done), R.id.btn_complete);
        MainActivity main = follow(done, MainActivity.class);
        click(root(main), R.id.tab_wallet);
        // Completing returns to the main screen, and the wallet figures load again there.
        waitFor(() -> "86.40".equals(text(wallet(main, 0), R.id.yestmoney)));
    }

    @Test
    public void withdrawScreenChecksTheAmountBeforeSending() {
        View form = root(openWithdraw());
        // The three checks run in order: empty amount, amount above the balance, then a malformed
        // amount. Each toast is read at once, since none of these sends a request.
        click(form, R.id.btn_tixian);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_money, "99999999");
        click(form, R.id.btn_tixian);
        assertEquals("提现金额不能大于账户余额", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_money, ".");
        click(form, R.id.btn_tixian);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawFromTheEarningsScreenSendsItsLineAsText() {
        ProfitActivity screen = openProfit();
        // The withdraw button on the tab at index 2 sends balanceType as the string "3".
        click(profitTab(screen, 2), R.id.btn_tixain);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("balanceType"));
        // The captured intent is not launched by itself, so the withdraw screen is built from it
        // here.
        TixianActivity withdraw = Robolectric.buildActivity(TixianActivity.class, next).setup().get();
        type(root(withdraw), R.id.et_money, "5");
        click(root(withdraw), R.id.btn_tixian);
        follow(withdraw, TixianSucessActivity.class);
    }

    @Test
    public void withdrawalRecordsListNewestFirst() {
        View list = root(openWithdrawalRecords());
        ListAdapter rows = waitRows(list, R.id.listView);
        // Each neighbouring pair is compared, so equal post dates are allowed, but an older record
        // before a newer one fails.
        for (int i = 1; i < rows.getCount(); i++) {
            EarnRecordOutBean.RecommendPostCashBean newer = (EarnRecordOutBean.RecommendPostCashBean) rows.getItem(i - 1);
            EarnRecordOutBean.RecommendPostCashBean older = (EarnRecordOutBean.RecommendPostCashBean) rows.getItem(i);
            assertTrue(newer.getPostDate().compareTo(older.getPostDate()) >= 0);
        }
    }

    @Test
    public void withdrawalRecordsPulledUpOfflineStopRefreshingAndLoadPageTwoOnceOnline() {
        NewEarningRecordActivity records = openWithdrawalRecords();
        View list = root(records);
        waitRows(list, R.id.listView);
        // The first page holds exactly 10 records.
        assertEquals(10, count(list, R.id.listView));
        PullToRefreshBase<?> pullable = list.findViewById(R.id.listView);
        ConnectivityManager connectivity = (ConnectivityManager) records.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager net = shadowOf(connectivity);
        // The current network info is kept so it can be restored after the offline pull.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the pull is treated as offline.
        net.setActiveNetworkInfo(null);
        // Refreshing is set beforehand so that the test can show the offline path turns it off
        // again.
        pullable.setRefreshing();
        pull(pullable, false);
        assertEquals("当前无网络连接", ShadowToast.getTextOfLatestToast());
        // The offline pull must stop the refresh rather than leave the spinner running.
        assertFalse(pullable.isRefreshing());
        net.setActiveNetworkInfo(online);
        pull(pullable, false);
        // Back online, a pull loads page two, so the count rises above 10.
        waitFor(() -> count(list, R.id.listView) > 10);
    }

    private static NewEarningRecordActivity openWithdrawalRecords() {
        MainActivity main = loginAsAgent();
        click(root(main), R.id.tab_wallet);
        // The record entry appears only once the wallet tab's content is attached.
        waitFor(() -> root(main).findViewById(R.id.tv_record) != null);
        click(root(main), R.id.tv_record);
        return follow(main, NewEarningRecordActivity.class);
    }

    @Test
    public void rateTableGroupsRatesByPayType() {
        View list = root(mineEntry(loginAsAgent(), "交易费率", MyRataActivity.class));
        ListAdapter rows = waitRows(list, R.id.listView);
        // The rates come in four pay-type groups. The first is K0, with two rates, the first of
        // which is 0.50.
        assertEquals(4, rows.getCount());
        RateUseBean quick = (RateUseBean) rows.getItem(0);
        assertEquals("K0", quick.getType());
        assertEquals(2, quick.getList().size());
        assertEquals("0.50", quick.getList().get(0).getChannel_Discount());
    }
}
