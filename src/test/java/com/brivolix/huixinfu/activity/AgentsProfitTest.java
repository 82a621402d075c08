/*
 * Tests profit detail, profit history and bills. Each test logs in as an agent, reaches a screen
 * through the wallet tab or a Mine entry, and waits for its lists. Settle dates are compared by
 * their first ten characters against CommonUtils.getSystemDayTime, so both must use the same date
 * layout, with the year in the first four characters. dragOneRowDown imitates a finger on the date
 * wheel.
 */
package com.brivolix.huixinfu.activity;

import static com.brivolix.huixinfu.activity.AgentsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.FenRunOutBean;
import com.brivolix.huixinfu.bean.MyBillOutBean;
import com.brivolix.huixinfu.fragment.BilMorelFragment;
import com.brivolix.huixinfu.fragment.BillFragment;
import com.brivolix.huixinfu.fragment.FnrunFragment;
import com.brivolix.huixinfu.fragment.MoreFenRunFragment;
import com.brivolix.huixinfu.testsupport.AppTest;
import com.brivolix.huixinfu.utils.CommonUtils;
import com.brivolix.huixinfu.weight.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Profit sharing and bills: profit detail, profit history, my bills. */
public class AgentsProfitTest extends AppTest {

    /**
     * Runs before every test, so each one starts with both location permissions already granted to
     * the application.
     */
    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Opens the wallet tab, waits until its detail entry exists, then follows the entry to
     * FenRunActivity.
     */
    private static FenRunActivity openProfitDetail() {
        MainActivity main = loginAsAgent();
        click(root(main), R.id.tab_wallet);
        // findViewById returns null until the wallet tab's content is attached, so clicking
        // earlier would fail.
        waitFor(() -> root(main).findViewById(R.id.tv_detail) != null);
        click(root(main), R.id.tv_detail);
        return follow(main, FenRunActivity.class);
    }

    @Test
    public void profitDetailListsTodaysSharesByCategory() {
        FenRunActivity screen = openProfitDetail();
        View tab = fragment(screen, FnrunFragment.class, 0);
        // The first profit tab fills with exactly 30 rows.
        waitFor(() -> count(tab, R.id.listview) == 30);
        ListAdapter rows = rows(tab, R.id.listview);
        for (int i = 0; i < rows.getCount(); i++) {
            // Every row must have settled today. Only the date part of the settle date is
            // compared, so the time of day does not matter.
            assertEquals(CommonUtils.getSystemDayTime(), ((FenRunOutBean.Item) rows.getItem(i)).getSettleDate().substring(0, 10));
        }
        // The day's total shown on the screen is 33.27.
        assertEquals("33.27", text(root(screen), R.id.day_profit));
    }

    @Test
    public void profitHistoryByWeekOpensOneDaysShares() {
        FenRunActivity detail = openProfitDetail();
        click(root(detail), R.id.top_layout);
        MoreFenRunActivity history = follow(detail, MoreFenRunActivity.class);
        View week = fragment(history, MoreFenRunFragment.class, 0);
        ListAdapter days = waitRows(week, R.id.listView);
        // The first row's day is kept so that the one-day screen it opens can be checked against
        // it.
        String day = ((FenRunOutBean.Item) days.getItem(0)).getSettleDate().substring(0, 10);
        // The date range shown in the header must end with today.
        assertTrue(text(root(history), R.id.date_scope).endsWith("—" + CommonUtils.getSystemDayTime()));
        // tapRow adds the list's header count, so position 0 is the first data row.
        tapRow(week, R.id.listView, 0);
        View oneDay = root(follow(history, FenRunDetailActivity.class));
        ListAdapter shares = waitRows(oneDay, R.id.listview);
        for (int i = 0; i < shares.getCount(); i++) {
            assertEquals(day, ((FenRunOutBean.Item) shares.getItem(i)).getSettleDate().substring(0, 10));
        }
    }

    /** Drags the wheel down by one row, as a finger does. */
    private static void dragOneRowDown(WheelView wheel) {
        // The row height is read from the first child, so the wheel must already be laid out (see
        // the wait for a height above 0); otherwise the drag covers no distance.
        float row = wheel.getChildAt(0).getHeight();
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The move comes in two steps, three quarters of a row and then a full row. With a
        // 60-pixel row, y goes 10, 55, 70, ending 60 pixels, one row, below the start.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 25, MotionEvent.ACTION_MOVE, 10, 10 + row * 3 / 4, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 10 + row, 0));
        // Lifting at the full-row offset lets the wheel settle one entry earlier, which the test
        // checks as one year less.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10 + row, 0));
    }

    @Test
    public void profitHistoryOverAPickedRange() {
        FenRunActivity detail = openProfitDetail();
        click(root(detail), R.id.top_layout);
        MoreFenRunActivity history = follow(detail, MoreFenRunActivity.class);
        // tv_more shows the third MoreFenRunFragment, index 2, which has the start-time picker.
        click(root(history), R.id.tv_more);
        View more = fragment(history, MoreFenRunFragment.class, 2);
        click(more, R.id.start_time);
        waitFor(() -> popup() != null && popup().isShowing());
        // weel1 is the wheel whose one-row drag changes the year, as the year-ago assertion shows.
        WheelView years = popup().getContentView().findViewById(R.id.weel1);
        waitFor(() -> years.getHeight() > 0);
        dragOneRowDown(years);
        click(popup().getContentView(), R.id.sure);
        String today = CommonUtils.getSystemDayTime();
        // Only the first four characters, the year, are decremented; month and day are kept from
        // today's string.
        String yearAgo = (Integer.parseInt(today.substring(0, 4)) - 1) + today.substring(4);
        assertEquals(yearAgo, text(more, R.id.start_txt));
        // Querying the picked range fills the list, and the header then shows start and end joined
        // by the dash.
        click(more, R.id.btn);
        waitRows(more, R.id.listView);
        assertEquals(yearAgo + "—" + today, text(root(history), R.id.date_scope));
    }

    @Test
    public void myBillsOfTheWeekAndOneOrdersDetail() {
        MyBillActivity bills = mineEntry(loginAsAgent(), "我的账单", MyBillActivity.class);
        // The first BillFragment lists today's bills, and its first item has type K0.
        ListAdapter today = waitRows(fragment(bills, BillFragment.class, 0), R.id.listview);
        assertEquals("K0", ((MyBillOutBean.Item) today.getItem(0)).getType());
        click(root(bills), R.id.top_layout);
        MoreBillActivity more = follow(bills, MoreBillActivity.class);
        View week = fragment(more, BilMorelFragment.class, 0);
        ListAdapter rows = waitRows(week, R.id.listView);
        // The first weekly bill is kept before tapping, so its order number can be matched on the
        // detail screen.
        MyBillOutBean.Item first = (MyBillOutBean.Item) rows.getItem(0);
        tapRow(week, R.id.listView, 0);
        View order = root(follow(more, JiaoYiDetailActivity.class));
        assertEquals(first.getOrderNo(), text(order, R.id.jy_No));
    }
}
