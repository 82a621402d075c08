/*
 * Walks the collection flows from the logged-in main screen. openChannels goes through the
 * business collection menu to the channel list and waits for it to fill. adapter unwraps the list
 * adapter past any header wrapper, and pay taps a row's pay button on a row view built directly
 * from the adapter. The tests use these helpers to check three paths: quick pay opening a cashier
 * page, a cashier channel's amount checks, and the phone-POS path that ends at the face check. A
 * @Before step nulls PosTool's static instance before every test.
 */
package com.brivolix.huixinfu.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.provider.Settings;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.BusinessShouKuanActivity;
import com.brivolix.huixinfu.activity.TongDaoActivity;
import com.brivolix.huixinfu.activity.WebViewNoActivity;
import com.brivolix.huixinfu.share.RWebActivity;
import com.brivolix.huixinfu.testsupport.AppTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pos.fuyu.PosTool;
import com.veltefen.face.FaceSdkManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.lang.reflect.Field;

/** The collection menu, quick pay and phone POS (its face check ends at the SDK's licence refusal). */
public class CollectPaymentsTest extends AppTest {

    /**
     * Runs before each test; nulling the private static posTool field by reflection keeps one
     * test's POS screen from carrying into the next.
     */
    @Before
    public void forgetThePosSdkScreen() throws Exception {
        // PosTool keeps the first screen it was given for the whole process.
        Field f = PosTool.class.getDeclaredField("posTool");
        f.setAccessible(true);
        f.set(null, null);
    }

    static TongDaoActivity openChannels(int menuEntry) {
        MainActivity main = loginAsAgent();
        click(main.getWindow().getDecorView(), R.id.business_shoukuan_layout);
        BusinessShouKuanActivity menu = follow(main, BusinessShouKuanActivity.class);
        click(menu.getWindow().getDecorView(), menuEntry);
        TongDaoActivity channels = follow(menu, TongDaoActivity.class);
        // The list fills asynchronously, so the wait needs both an adapter and at least one row.
        waitFor(() -> adapter(channels) != null && adapter(channels).getCount() > 0);
        // Drains every queued started-activity intent, so that a later follow sees only the screen
        // the test itself triggers.
        while (shadowOf(channels).getNextStartedActivity() != null) {
            // the screen's own permission request
        }
        return channels;
    }

    static ListAdapter adapter(Activity screen) {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listview)).getRefreshableView();
        ListAdapter a = list.getAdapter();
        // When the list has headers, getAdapter returns a HeaderViewListAdapter; the wrapped
        // adapter gives row indexes without the header offset.
        return a instanceof android.widget.HeaderViewListAdapter ? ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Taps "pay" on the channel row at index. */
    static void pay(Activity screen, int index) {
        // The row is inflated fresh through getView rather than taken from the on-screen list, so
        // no layout pass is needed; its click handler is whatever the adapter binds.
        View row = adapter(screen).getView(index, null, screen.findViewById(R.id.listview));
        // performClick returns false when no listener is set, so the assert catches an unbound pay
        // button.
        assertTrue(row.findViewById(R.id.tv_pay).performClick());
    }

    @Test
    public void quickPayOrdersOnTheChosenChannelAndOpensItsCashier() {
        TongDaoActivity channels = openChannels(R.id.kuaijie_shoukuan_layout);
        // Quick pay lists three channels, and index 0 is expected to place the order and open the
        // cashier.
        assertEquals(3, adapter(channels).getCount());
        type(channels.getWindow().getDecorView(), R.id.et_money, "50");
        pay(channels, 0);
        waitForToast("下单成功");
        RWebActivity cashier = follow(channels, RWebActivity.class);
        assertTrue(cashier.getIntent().getStringExtra("url").contains("/web/cashier?orderNo="));
    }

    @Test
    public void cashierChannelAnswersWithItsOwnPageAndRefusesTooSmallAmounts() {
        TongDaoActivity channels = openChannels(R.id.kuaijie_shoukuan_layout);
        type(channels.getWindow().getDecorView(), R.id.et_money, "50");
        // Channel 1 has a 100 minimum, so an amount of 50 is refused with a toast.
        pay(channels, 1);
        assertEquals("最低交易金额为100元", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A lone dot counts as no amount at all.
        type(channels.getWindow().getDecorView(), R.id.et_money, ".");
        pay(channels, 1);
        assertEquals("请输入金额！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Neither refused tap started any screen.
        assertEquals(null, shadowOf(channels).getNextStartedActivity());
        type(channels.getWindow().getDecorView(), R.id.et_money, "300");
        pay(channels, 1);
        WebViewNoActivity page = follow(channels, WebViewNoActivity.class);
        assertTrue(page.getIntent().getBooleanExtra("html", false));
    }

    @Test
    public void phonePosPaymentStopsAtTheFaceCheckTheUnlicensedSdkRefuses() {
        // Camera, audio and storage permissions are granted, NFC is reported present and enabled,
        // and a fixed ANDROID_ID is set before the channel screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        shadowOf(context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(NfcAdapter.getDefaultAdapter(context())).setEnabled(true);
        TongDaoActivity channels = openChannels(R.id.phone_pos_layout);
        // Phone POS offers a single channel.
        assertEquals(1, adapter(channels).getCount());
        type(channels.getWindow().getDecorView(), R.id.et_money, "200");
        pay(channels, 0);
        follow(channels, FaceSdkManager.LivenessActivity.class);
        // The face check's refusal shows up only as an alert dialog; the wait ends when the latest
        // dialog's message is 刷脸失败.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "刷脸失败".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }
}
