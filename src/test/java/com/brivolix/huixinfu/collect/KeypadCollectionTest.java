/*
 * Drives the collection keypad flows. openMineEntry opens the Mine tab and clicks an entry by its
 * text. keypad uses it to reach the collection home page, waits for that page's rate data and
 * opens the keypad for the quick or scan entry, and press clicks keys by their labels. The tests
 * type amounts, confirm them, and follow into the quick channel gallery, the quick-pay form, or
 * the scan type choice and the QR code page. On those lists they reuse the adapter and pay helpers
 * from CollectPaymentsTest.
 */
package com.brivolix.huixinfu.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolix.huixinfu.BaseFragment;
import com.brivolix.huixinfu.CollectMoney.CollectMoneyActivity;
import com.brivolix.huixinfu.KuaiJieZhiFu;
import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.New.SelectPayTypeActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.EarlierHomeActivity;
import com.brivolix.huixinfu.activity.TongDaoActivity;
import com.brivolix.huixinfu.home.view.GalleryActivity;
import com.brivolix.huixinfu.home.view.PayCodeActivity;
import com.brivolix.huixinfu.testsupport.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** The keypad of the collection home page, the scan channels, the QR code and the PayEco quick pay. */
public class KeypadCollectionTest extends AppTest {

    /** Opens a "Mine" entry by its label. */
    public static <T extends Activity> T openMineEntry(MainActivity main, String label, Class<T> screen) {
        // The entries container exists only once the Mine tab has been drawn, hence the wait.
        click(main.getWindow().getDecorView(), R.id.tab_mine);
        waitFor(() -> main.findViewById(R.id.mine_entries) != null);
        LinearLayout entries = main.findViewById(R.id.mine_entries);
        // Each child of mine_entries is cast to TextView and matched on its exact text; the first
        // match is clicked, and the screen it starts is followed as the requested type.
        for (int i = 0; i < entries.getChildCount(); i++) {
            TextView entry = (TextView) entries.getChildAt(i);
            if (label.equals(entry.getText().toString())) {
                entry.performClick();
                return follow(main, screen);
            }
        }
        // A label that matches no entry fails the test instead of returning null.
        throw new AssertionError("no entry " + label);
    }

    /** The keypad screen of the collection home page, quick (ll_kuaijie) or scan (ll_sm). */
    static CollectMoneyActivity keypad(int entry) {
        MainActivity main = loginAsAgent();
        // As a user would, wait for the home tab's user refresh before leaving it.
        waitFor(() -> BaseFragment.bean != null);
        Activity home = openMineEntry(main, "收款首页", EarlierHomeActivity.Infor.class);
        // The home activity hosts the page as its first fragment.
        Fragment page = ((EarlierHomeActivity) home).getSupportFragmentManager().getFragments().get(0);
        // Two rate groups in the fragment means its rate data has loaded; the keypad entries are
        // tapped only after that.
        waitFor(() -> rateGroups(page) == 2);
        click(home.getWindow().getDecorView(), entry);
        return follow(home, CollectMoneyActivity.class);
    }

    static int rateGroups(Fragment page) {
        try {
            // getDeclaredField looks only at the fragment's runtime class, so a missing or
            // inherited field fails as an AssertionError, and a null list fails on size.
            Field f = page.getClass().getDeclaredField("NewmapBeen");
            f.setAccessible(true);
            return ((List<?>) f.get(page)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses the keys labelled so, in order. */
    static void press(Activity keypad, String... labels) {
        for (String label : labels) {
            boolean found = false;
            // Keys are looked up by name, from num_0 to num_13, through getIdentifier, and the
            // first key whose text equals the label is clicked; 确认收款 is found the same way as the
            // digits.
            for (int i = 0; i < 14 && !found; i++) {
                TextView key = keypad.findViewById(keypad.getResources().getIdentifier("num_" + i, "id", keypad.getPackageName()));
                if (label.equals(key.getText().toString())) {
                    key.performClick();
                    found = true;
                }
            }
            // An unknown label fails the test at that key, after the labels before it have already
            // been clicked.
            assertTrue("no key " + label, found);
        }
    }

    @Test
    public void keypadAmountGoesToTheQuickChannelsAndPayEcoAnswersUnpaid() {
        CollectMoneyActivity keypad = keypad(R.id.ll_kuaijie);
        // Pressing 5, 0, . and 5 makes the display read ¥ 50.5.
        press(keypad, "5", "0", ".", "5");
        assertEquals("¥ 50.5", ((TextView) keypad.findViewById(R.id.mymoney)).getText().toString());
        press(keypad, "确认收款");
        GalleryActivity gallery = follow(keypad, GalleryActivity.class);
        // The gallery must hold exactly three quick channels before any row is tapped.
        waitFor(() -> CollectPaymentsTest.adapter(gallery) != null && CollectPaymentsTest.adapter(gallery).getCount() == 3);
        // Row 2 is closed and only shows a toast; row 0 opens the quick-pay form.
        CollectPaymentsTest.pay(gallery, 2);
        assertEquals("此通道暂时关闭", ShadowToast.getTextOfLatestToast());
        CollectPaymentsTest.pay(gallery, 0);
        KuaiJieZhiFu quick = follow(gallery, KuaiJieZhiFu.class);
        // The form fills in the holder name asynchronously, and it must equal AGENT_NAME before
        // the fields are typed.
        waitFor(() -> AGENT_NAME.equals(((TextView) quick.findViewById(R.id.zf_name)).getText().toString()));
        type(quick.getWindow().getDecorView(), R.id.zf_cardid, "6222021200000007919");
        type(quick.getWindow().getDecorView(), R.id.zf_phonum, AGENT_PHONE);
        click(quick.getWindow().getDecorView(), R.id.comfirm_btn);
        // Submitting the form ends with the unpaid, user-cancelled toast.
        waitForToast("支付未完成，用户已取消");
    }

    @Test
    public void quickChannelsShowWhatArrivesAfterTheirFee() {
        CollectMoneyActivity keypad = keypad(R.id.ll_kuaijie);
        press(keypad, "1", "0", "确认收款");
        GalleryActivity gallery = follow(keypad, GalleryActivity.class);
        waitFor(() -> CollectPaymentsTest.adapter(gallery) != null && CollectPaymentsTest.adapter(gallery).getCount() == 3);
        View row = CollectPaymentsTest.adapter(gallery).getView(0, null, gallery.findViewById(R.id.listview));
        // For an amount of 10, the first channel's row shows 7.94 as the money that arrives after
        // its fee.
        assertEquals("7.94", ((TextView) row.findViewById(R.id.realMoney)).getText().toString());
    }

    @Test
    public void keypadRefusesAmountsBelowTheMinimum() {
        CollectMoneyActivity keypad = keypad(R.id.ll_kuaijie);
        press(keypad, "9", "确认收款");
        // 9 is below the minimum of 10, so confirming gives only a toast.
        assertEquals("最低交易金额为10元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanAmountOffersTheRatedScanChannelsAndShowsTheWeChatCode() {
        CollectMoneyActivity keypad = keypad(R.id.ll_sm);
        press(keypad, "8", "8", "确认收款");
        SelectPayTypeActivity choice = follow(keypad, SelectPayTypeActivity.class);
        RecyclerView list = choice.findViewById(R.id.rv_paylist);
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at 1000 by 2000 before row 0 can be found.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TongDaoActivity channels = follow(choice, TongDaoActivity.class);
        // The first scan type passes type Z0 to the channel list.
        assertEquals("Z0", channels.getIntent().getStringExtra("type"));
        waitFor(() -> CollectPaymentsTest.adapter(channels) != null && CollectPaymentsTest.adapter(channels).getCount() == 1);
        while (org.robolectric.Shadows.shadowOf(channels).getNextStartedActivity() != null) {
            // the screen's own permission request
        }
        type(channels.getWindow().getDecorView(), R.id.et_money, "88");
        CollectPaymentsTest.pay(channels, 0);
        PayCodeActivity code = follow(channels, PayCodeActivity.class);
        // The keypad amount of 88 reaches the code page formatted with two decimals.
        assertEquals("88.00", code.getIntent().getStringExtra("money"));
        assertTrue(code.getIntent().getStringExtra("url").contains("/web/qrpay?orderNo="));
    }

    /**
     * The holder name the quick-pay form is expected to show for the logged-in agent.
     */
    static final String AGENT_NAME = "张伟";
}
