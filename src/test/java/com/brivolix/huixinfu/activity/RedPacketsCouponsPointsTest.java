/*
 * Robolectric tests of the red-packet tasks and their rules, the user's packets, cash-back
 * records, points exchange, daily sign-in and merchant coupons. Screens are reached from the Mine
 * tab with fromMine, from the service tab, or started directly with start after a login, and list
 * contents are read through rows and row from AreaScreens. Where a list reloads after an action,
 * the item is found again by its id, not by its old position. Some tests log in as other accounts
 * than the agent.
 */
package com.brivolix.huixinfu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.HbOutBean;
import com.brivolix.huixinfu.bean.ShqOutBean;
import com.brivolix.huixinfu.bean.TaskRedPacketOutBean;
import com.brivolix.huixinfu.bean.YhqOutBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Task red packets, rules, my packets, cash-back, points, sign-in, nearby coupons, my coupons. */
public class RedPacketsCouponsPointsTest extends AreaScreens {

    @Test
    public void taskRedPacketIsClaimedOnceAndLeadsToMyPackets() {
        TaskRedPacketActivity tasks = fromMine(loginAsAgent(), "红包任务", TaskRedPacketActivity.class);
        ListAdapter list = rows(tasks.findViewById(R.id.listview));
        int i = 0;
        // Scans for the first task whose receive flag is "0"; at least one such row must exist, or
        // getItem runs past the end of the list.
        while (!"0".equals(((TaskRedPacketOutBean) list.getItem(i)).getReceive())) {
            i++;
        }
        // The chosen item is kept so its money and id can still be used after the list reloads.
        TaskRedPacketOutBean packet = (TaskRedPacketOutBean) list.getItem(i);
        click(row(list, i), R.id.btn_get);
        waitForToast("领取成功，" + packet.getMoney() + "元已存入余额");
        // The claim dialog is picked out by having a close view, since other dialogs may be shown
        // too.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.close) != null).findFirst().get();
        click(dialog.getWindow().getDecorView(), R.id.btn);
        follow(tasks, MyRedPacketActivity.class);
        // The task list is polled until the packet with the same id, found through packetIndex,
        // reports receive "1"; the old position is not reused because a reload may reorder rows.
        waitFor(() -> "1".equals(((TaskRedPacketOutBean) rows(tasks.findViewById(R.id.listview)).getItem(packetIndex(tasks, packet.getId()))).getReceive()));
    }

    /**
     * Returns the packet's current position, re-reading the adapter on each call; no match fails
     * the test with an AssertionError.
     */
    private static int packetIndex(TaskRedPacketActivity tasks, String id) {
        ListAdapter list = rows(tasks.findViewById(R.id.listview));
        for (int k = 0; k < list.getCount(); k++) {
            if (((TaskRedPacketOutBean) list.getItem(k)).getId().equals(id)) {
                return k;
            }
        }
        throw new AssertionError("no packet " + id);
    }

    @Test
    public void aClaimedPacketCannotBeClaimedAgainNorPointsBeyondTheBalanceExchanged() {
        TaskRedPacketActivity tasks = fromMine(loginAs("13800000002", AGENT_PASSWORD), "红包任务", TaskRedPacketActivity.class);
        ListAdapter list = rows(tasks.findViewById(R.id.listview));
        // The same row view is tapped twice, so the second tap reaches the packet just claimed.
        View first = row(list, 0);
        click(first, R.id.btn_get);
        // Only the prefix is matched because the amount depends on the packet; String.valueOf
        // turns a missing toast into "null" instead of throwing.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("领取成功"));
        click(first, R.id.btn_get);
        waitForToast("您已领取过该红包");
        SignIntergralDetailActivity points = start(SignIntergralDetailActivity.class, new Intent());
        waitFor(() -> text(points, R.id.money).matches("[0-9.]+"));
        click(points.getWindow().getDecorView(), R.id.btn_intergral_exchange);
        PopupWindow pop = app().getLatestPopupWindow();
        // Types one more than the whole part of the balance, which always exceeds it: a balance of
        // 25.5 gives (long) 25.5 + 1 = 26.
        type(pop.getContentView(), R.id.et_intergral, String.valueOf((long) Double.parseDouble(text(points, R.id.money)) + 1));
        click(pop.getContentView(), R.id.btn_exchange);
        assertEquals("惠心券不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void campaignRulesOpenFromTheTaskList() {
        TaskRedPacketActivity tasks = fromMine(loginAsAgent(), "红包任务", TaskRedPacketActivity.class);
        // clickView also asserts that right_title has a click listener.
        clickView(tasks.findViewById(R.id.right_title));
        RedPacketRuleActivity rules = follow(tasks, RedPacketRuleActivity.class);
        assertEquals("红包大作战", text(rules, R.id.title));
        assertEquals(context().getString(R.string.redpacket_rule), text(rules, R.id.rule));
    }

    @Test
    public void myRedPacketsCountBothTabs() {
        loginAsAgent();
        MyRedPacketActivity packets = start(MyRedPacketActivity.class, new Intent());
        // The pattern requires a positive count without a leading zero, so a received count of 0
        // keeps the wait going.
        waitFor(() -> text(packets, R.id.receive_number).matches("[1-9][0-9]*"));
        click(packets.getWindow().getDecorView(), R.id.open_layout);
        // The opened count may be zero, so any digits pass; tapping open_layout must also move the
        // pager to page 1.
        waitFor(() -> text(packets, R.id.open_number).matches("[0-9]+"));
        assertEquals(1, ((android.support.v4.view.ViewPager) packets.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void cashBackCountsOpenTheirRecords() {
        FanXianActivity cashBack = fromMine(loginAsAgent(), "返现红包", FanXianActivity.class);
        waitFor(() -> !text(cashBack, R.id.activ_txt).isEmpty());
        click(cashBack.getWindow().getDecorView(), R.id.fra_acti);
        Intent next = shadowOf(cashBack).getNextStartedActivity();
        // fra_acti must start the record screen with type 2 and the records in the "list" extra.
        assertEquals(2, next.getIntExtra("type", 0));
        ArrayList<?> list = (ArrayList<?>) next.getSerializableExtra("list");
        // The record screen is started with that very intent, so its grid must hold exactly the
        // records the extra carried; an empty list also passes.
        HbRecordActivity records = start(HbRecordActivity.class, next);
        assertEquals(list.size(), ((android.widget.GridView) records.findViewById(R.id.gridview)).getAdapter().getCount());
        assertTrue(list.isEmpty() || list.get(0) instanceof HbOutBean);
    }

    @Test
    public void pointsAreExchangedAndAnEmptyAmountIsRefused() {
        SignIntergralDetailActivity points = fromMine(loginAsAgent(), "惠心券明细", SignIntergralDetailActivity.class);
        waitFor(() -> text(points, R.id.money).matches("[0-9.]+"));
        // before is read once the balance is numeric; exchanging 10 must turn, for example, 120.0
        // into 110.0.
        double before = Double.parseDouble(text(points, R.id.money));
        click(points.getWindow().getDecorView(), R.id.btn_intergral_exchange);
        PopupWindow pop = app().getLatestPopupWindow();
        // The first tap has nothing typed and must be refused with the prompt toast.
        click(pop.getContentView(), R.id.btn_exchange);
        assertEquals("请输入惠心券", ShadowToast.getTextOfLatestToast());
        type(pop.getContentView(), R.id.et_intergral, "10");
        click(pop.getContentView(), R.id.btn_exchange);
        waitForToast("兑换成功");
        waitFor(() -> Double.parseDouble(text(points, R.id.money)) == before - 10);
    }

    @Test
    public void dailySignInAddsTodaysPoints() {
        loginAs("13800000002", AGENT_PASSWORD);
        EarlierHomeActivity.One home = start(EarlierHomeActivity.One.class, new Intent());
        // Signing in starts from the popup this home screen shows, so the wait needs both the
        // popup and its btn_sign.
        waitFor(() -> app().getLatestPopupWindow() != null
                && app().getLatestPopupWindow().getContentView().findViewById(R.id.btn_sign) != null);
        View calendar = app().getLatestPopupWindow().getContentView();
        // The sign-in calendar grid holds seven days.
        assertEquals(7, ((android.widget.GridView) calendar.findViewById(R.id.gridview)).getAdapter().getCount());
        click(calendar, R.id.btn_sign);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("签到成功，惠心券+"));
    }

    @Test
    public void nearbyMerchantCouponIsClaimed() {
        // Both location permissions are granted through the application shadow before any screen
        // starts.
        app().grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = loginAs("13800000004", AGENT_PASSWORD);
        click(main.getWindow().getDecorView(), R.id.tab_service);
        waitFor(() -> main.findViewById(R.id.saoma_layout) != null);
        click(main.getWindow().getDecorView(), R.id.saoma_layout);
        ShengHqActivity nearby = follow(main, ShengHqActivity.class);
        ListAdapter list = rows(nearby.findViewById(R.id.listview));
        int i = 0;
        // Skips coupons already selected; at least one unselected coupon must exist.
        while (((ShqOutBean) list.getItem(i)).isSelected()) {
            i++;
        }
        // fCupsId identifies the coupon across reloads of the list.
        String cupsId = ((ShqOutBean) list.getItem(i)).getfCupsId();
        click(row(list, i), R.id.btn);
        // Each poll re-reads the list and looks the coupon up by fCupsId; while it is missing, the
        // wait goes on.
        waitFor(() -> {
            ListAdapter now = rows(nearby.findViewById(R.id.listview));
            for (int k = 0; k < now.getCount(); k++) {
                ShqOutBean b = (ShqOutBean) now.getItem(k);
                if (b.getfCupsId().equals(cupsId)) {
                    return b.isSelected();
                }
            }
            return false;
        });
    }

    @Test
    public void myCouponsListInUseAndReceived() {
        app().grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        loginAsAgent();
        // THRID_MCHT_NO is given to the nearby screen and must reach MyYouHuiActivity unchanged.
        ShengHqActivity nearby = start(ShengHqActivity.class, new Intent().putExtra("THRID_MCHT_NO", "C300000001"));
        clickView(nearby.findViewById(R.id.right_title));
        MyYouHuiActivity mine = follow(nearby, MyYouHuiActivity.class);
        assertEquals("C300000001", mine.getIntent().getStringExtra("THRID_MCHT_NO"));
        android.support.v4.view.ViewPager pager = mine.findViewById(R.id.viewpager);
        // The first pager page holds the in-use list; rows waits until it has items, so row 0
        // exists below.
        ListAdapter inUse = rows(pager.getChildAt(0).findViewById(R.id.listview));
        for (int k = 0; k < inUse.getCount(); k++) {
            assertEquals("TRUE", ((YhqOutBean) inUse.getItem(k)).getfStatus());
        }
        click(mine.getWindow().getDecorView(), R.id.tv_record);
        assertEquals(1, pager.getCurrentItem());
        // Row 0 is built from the in-use adapter: its name must be filled and its claim button not
        // visible.
        TextView name = (TextView) row(inUse, 0).findViewById(R.id.name);
        assertNotEquals("", name.getText().toString());
        assertFalse(row(inUse, 0).findViewById(R.id.btn).getVisibility() == View.VISIBLE);
    }
}
