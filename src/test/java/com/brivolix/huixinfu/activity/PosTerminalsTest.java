/*
 * Robolectric tests of the POS terminal flow: the terminal list, one terminal's details, ordering
 * and paying, and choosing, adding, editing and deleting delivery addresses. The static helpers
 * build on each other: terminals opens the list from the main screen and waits for rows,
 * firstTerminal taps row 0, order taps btn_get to reach the payment screen, and addresses opens
 * the address chooser from there, so each test enters at the depth it needs. Results from the add
 * and edit screens are passed back to the chooser by hand with receiveResult. Some tests log in as
 * other accounts.
 */
package com.brivolix.huixinfu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.GetAddressOutBean;
import com.brivolix.huixinfu.myview.kankan.wheel.widget.WheelView;
import com.brivolix.huixinfu.testsupport.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The POS terminals: browsing, details, ordering and the delivery addresses. */
public class PosTerminalsTest extends AppTest {

    static View decor(Activity a) {
        // The root view that click and type search by id.
        return a.getWindow().getDecorView();
    }

    static SelectPosActivity terminals(MainActivity main) {
        click(decor(main), R.id.terminal_mall_layout);
        SelectPosActivity list = follow(main, SelectPosActivity.class);
        GridView grid = list.findViewById(R.id.gridview);
        // The wait ends only once the adapter holds at least one terminal, so callers can tap
        // position 0.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return list;
    }

    static GetPosActivity firstTerminal(MainActivity main) {
        SelectPosActivity list = terminals(main);
        GridView grid = list.findViewById(R.id.gridview);
        grid.performItemClick(null, 0, 0);
        return follow(list, GetPosActivity.class);
    }

    static SurePayActivity order(MainActivity main) {
        GetPosActivity detail = firstTerminal(main);
        click(decor(detail), R.id.btn_get);
        return follow(detail, SurePayActivity.class);
    }

    static ChooseAddressActivity addresses(SurePayActivity pay) {
        // top_layout is tapped only once the receiver name is shown on the order screen.
        waitFor(() -> ((TextView) pay.findViewById(R.id.name)).getText().length() > 0);
        click(decor(pay), R.id.top_layout);
        ChooseAddressActivity choose = follow(pay, ChooseAddressActivity.class);
        ListView list = choose.findViewById(R.id.listview);
        // Only the adapter's presence is awaited, not a row count; callers check counts
        // themselves.
        waitFor(() -> list.getAdapter() != null);
        return choose;
    }

    /** The popup window the screen showed last (the region picker). */
    static PopupWindow latestPopup(Activity a) throws Exception {
        // Reads the private latestPopupWindow field of the application shadow by reflection; if
        // that field is absent, getDeclaredField throws NoSuchFieldException and the test fails.
        Object shadow = shadowOf(a.getApplication());
        Field f = shadow.getClass().getDeclaredField("latestPopupWindow");
        f.setAccessible(true);
        return (PopupWindow) f.get(shadow);
    }

    @Test
    public void terminalsOnOfferAreListed() {
        SelectPosActivity list = terminals(loginAsAgent());
        GridView grid = list.findViewById(R.id.gridview);
        // At least two rather than an exact count, so more terminals do not break it.
        assertTrue(grid.getAdapter().getCount() >= 2);
    }

    @Test
    public void aTerminalsDetailsShowItsName() {
        GetPosActivity detail = firstTerminal(loginAsAgent());
        assertEquals("传统大POS H9", ((TextView) detail.findViewById(R.id.machine_name)).getText().toString());
    }

    @Test
    public void orderTwoTerminalsWithAlipayUnpaidThenPaid() throws Exception {
        SurePayActivity pay = order(loginAsAgent());
        waitFor(() -> ((TextView) pay.findViewById(R.id.name)).getText().length() > 0);
        // One press of jia raises the quantity to two; the expected total is the price of two
        // terminals.
        click(decor(pay), R.id.jia);
        assertEquals("¥398.00", ((TextView) pay.findViewById(R.id.sum_money)).getText().toString());
        click(decor(pay), R.id.cb_zfb);
        click(decor(pay), R.id.sure_btn);
        // cb_zfb picks Alipay; before alipayPays(true), the order must end in the failure toast.
        waitForToast("充值失败");
        try {
            alipayPays(true);
            click(decor(pay), R.id.sure_btn);
            waitForToast("充值成功");
            follow(pay, GetPosSucessActivity.class);
        } finally {
            // Runs even when an assertion above fails, so the paying switch does not carry over to
            // later tests.
            alipayPays(false);
        }
    }

    @Test
    public void chooseSetDefaultAndDeleteAnAddress() {
        SurePayActivity pay = order(loginAsAgent());
        ChooseAddressActivity choose = addresses(pay);
        ListView list = choose.findViewById(R.id.listview);
        ListAdapter adapter = list.getAdapter();
        // This account starts with exactly two addresses; the steps below rely on indexes 0 and 1.
        assertEquals(2, adapter.getCount());

        // right_title toggles the manage state: this tap enters it, the next saves the default and
        // leaves it, the third enters it again for deleting.
        click(decor(choose), R.id.right_title);
        // The row is built with getView rather than taken from the laid-out list; its checkbox
        // click must change item 1 of this same adapter.
        click(adapter.getView(1, null, list), R.id.checkbox_layout);
        assertEquals("1", ((GetAddressOutBean) adapter.getItem(1)).getIsDefault());
        click(decor(choose), R.id.right_title);
        waitForToast("设置成功");
        click(decor(choose), R.id.right_title);
        click(adapter.getView(0, null, list), R.id.delete_layout);
        // adapter was captured before the deletion, so the wait passes only if that same adapter
        // instance is updated.
        waitFor(() -> adapter.getCount() == 1);

        // With one address left, position 0 is the former item 1, the one just made default;
        // choosing it must finish with result code 2 and that address in "data".
        list.performItemClick(null, 0, 0);
        assertEquals(2, shadowOf(choose).getResultCode());
        assertEquals("张伟（公司）", ((GetAddressOutBean) shadowOf(choose).getResultIntent().getSerializableExtra("data")).getName());
    }

    @Test
    public void addThenEditAnAddressWithTheRegionPicker() throws Exception {
        SurePayActivity pay = order(loginAs("13800000002", "123456"));
        ChooseAddressActivity choose = addresses(pay);
        click(decor(choose), R.id.right_title);
        click(decor(choose), R.id.add_adress);
        AddEditAddressActivity add = follow(choose, AddEditAddressActivity.class);
        // Saving with every field empty must be refused at the name check first.
        click(decor(add), R.id.right_title);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        type(decor(add), R.id.name_edit, "李娜（仓库）");
        type(decor(add), R.id.phone_edit, "13800000022");
        type(decor(add), R.id.detail_text, "莫干山路8号");
        click(decor(add), R.id.layout_3);
        // The region picker is a popup; its province wheel is set by index and then confirmed.
        View picker = latestPopup(add).getContentView();
        ((WheelView) picker.findViewById(R.id.wv_address_province)).setCurrentItem(10);
        click(picker, R.id.btn_myinfo_sure);
        assertEquals("浙江省杭州市上城区", ((TextView) add.findViewById(R.id.adress_text)).getText().toString());
        click(decor(add), R.id.right_title);
        waitFor(() -> add.isFinishing());
        // Robolectric does not deliver activity results by itself, so the add screen's result code
        // and intent are handed to the chooser by hand.
        shadowOf(choose).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ListView list = choose.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 2);

        // The screen shows "管理" again and has left its edit state: one tap enters it.
        click(decor(choose), R.id.right_title);
        // The new address is expected at index 1, after the account's existing one.
        click(list.getAdapter().getView(1, null, list), R.id.edit_layout);
        AddEditAddressActivity edit = follow(choose, AddEditAddressActivity.class);
        assertEquals("李娜（仓库）", ((TextView) edit.findViewById(R.id.name_edit)).getText().toString());
        click(decor(edit), R.id.layout_3);
        View shown = latestPopup(edit).getContentView();
        // The edit screen must reopen the picker at the province index chosen when adding.
        assertEquals(10, ((WheelView) shown.findViewById(R.id.wv_address_province)).getCurrentItem());
        // Cancel leaves the region as it was, so only the detail line changes in this edit.
        click(shown, R.id.btn_myinfo_cancel);
        type(decor(edit), R.id.detail_text, "莫干山路9号");
        click(decor(edit), R.id.right_title);
        waitFor(() -> edit.isFinishing());
        shadowOf(choose).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // Waits for the reloaded list to show the edited detail line at index 1.
        waitFor(() -> "莫干山路9号".equals(((GetAddressOutBean) list.getAdapter().getItem(1)).getDetailAdress()));
    }

    @Test
    public void orderingWithoutAnAddressAsksForOne() {
        SurePayActivity pay = order(loginAs("13800000004", "123456"));
        waitFor(() -> pay.findViewById(R.id.line1).getVisibility() == View.VISIBLE);
        click(decor(pay), R.id.cb_zfb);
        click(decor(pay), R.id.sure_btn);
        // Read at once, without waitFor: for this account the missing-address refusal must happen
        // on the tap itself.
        assertEquals("请选择收货地址！", ShadowToast.getTextOfLatestToast());
    }
}
