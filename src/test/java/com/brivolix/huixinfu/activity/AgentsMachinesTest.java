/*
 * Drives the agent machine screens through the AgentsSupport and AppTest helpers: machine state
 * and binding, the member binding list, my machines, activated users and POS management. Each test
 * logs in and opens a screen by clicking its entry and following the started activity. Replies
 * arrive asynchronously, so the tests poll with waitFor before they read a list, popup or toast.
 * View references are looked up once and then re-read as their children fill in. No state is
 * shared between tests.
 */
package com.brivolix.huixinfu.activity;

import static com.brivolix.huixinfu.activity.AgentsHubTest.openHub;
import static com.brivolix.huixinfu.activity.AgentsSupport.*;
import static com.brivolix.huixinfu.home.HomeTabTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.MachineBindingOutBean;
import com.brivolix.huixinfu.bean.MyMachineOutBean;
import com.brivolix.huixinfu.fragment.MachineStateFrgment;
import com.brivolix.huixinfu.testsupport.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Agent management: machine state and binding, binding list, my machines, activated users, POS management. */
public class AgentsMachinesTest extends AppTest {

    @Test
    public void bindAnUnboundMachineOnTheMachineStateScreen() {
        // The hub comes from AgentsHubTest; its machine-binding entry starts MachineStateActivity,
        // which follow returns.
        JiXiangManagerActivity hub = openHub();
        click(root(hub), R.id.machine_binding_layout);
        MachineStateActivity state = follow(hub, MachineStateActivity.class);
        // Index 0 is the first MachineStateFrgment the activity holds. Its view has two
        // containers, and the assertions below treat linear as bound machines and linear2 as
        // unbound ones.
        View tab = fragment(state, MachineStateFrgment.class, 0);
        ViewGroup bound = tab.findViewById(R.id.linear);
        ViewGroup unbound = tab.findViewById(R.id.linear2);
        // Rows are added only after the reply, so reading the container earlier would find it
        // empty.
        waitFor(() -> unbound.getChildCount() > 0);
        int before = bound.getChildCount();
        assertEquals("未绑定", text(unbound.getChildAt(0), R.id.machine_state));
        click(unbound.getChildAt(0), R.id.tv_bind);
        // The bind result appears in a popup window, and popup() returns whichever one was shown
        // last, so the wait needs it to be both present and showing.
        waitFor(() -> popup() != null && popup().isShowing());
        assertEquals("绑定成功", text(popup().getContentView(), R.id.sucess_or_fail));
        click(popup().getContentView(), R.id.btn_know);
        // Binding moves exactly one machine into the bound container. For example, 3 bound rows
        // before means the wait ends at 4.
        waitFor(() -> bound.getChildCount() == before + 1);
    }

    @Test
    public void machineStatePullUpAppendsTheNextPageUntilTheLast() {
        JiXiangManagerActivity hub = openHub();
        click(root(hub), R.id.machine_binding_layout);
        View tab = fragment(follow(hub, MachineStateActivity.class), MachineStateFrgment.class, 0);
        ViewGroup unbound = tab.findViewById(R.id.linear2);
        // The first page holds 10 unbound rows. The pull with false is the one this test uses to
        // load the next page.
        waitFor(() -> unbound.getChildCount() == 10);
        pull(tab.findViewById(R.id.scrollview), false);
        waitFor(() -> unbound.getChildCount() > 10);
        // The count after the second page is kept. The next pull finds nothing more, shows the end
        // toast and must leave the count unchanged.
        int all = unbound.getChildCount();
        pull(tab.findViewById(R.id.scrollview), false);
        waitForToast("已经到底了");
        assertEquals(all, unbound.getChildCount());
    }

    @Test
    public void bindingListOfMembersFilteredByNameOpensMachineState() {
        MachineBindingActivity screen = mineEntry(loginAsAgent(), "机具绑定", MachineBindingActivity.class);
        View list = root(screen);
        waitRows(list, R.id.listview);
        type(list, R.id.et_name, "刘洋");
        click(list, R.id.btn_query);
        // The name query narrows the list to exactly one member, and the merchant count label
        // agrees with it.
        waitFor(() -> count(list, R.id.listview) == 1);
        assertEquals("1", text(list, R.id.merchant_count));
        // rows unwraps any header adapter, so getItem returns the app's own bean.
        assertEquals("M100000004", ((MachineBindingOutBean) rows(list, R.id.listview).getItem(0)).getMerchantNo());
        // row builds a fresh row view through the adapter's getView, and clicking its check button
        // starts the next screen.
        click(row(list, R.id.listview, 0), R.id.check);
        // getNextStartedActivity hands back the intent without launching the screen, so its class
        // and extras can be checked directly.
        Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MachineStateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("M100000004", next.getStringExtra("MerchantNo"));
    }

    @Test
    public void myMachinesListsTheMachinesBoundToMe() {
        View screen = root(mineEntry(loginAsAgent(), "我的机具", MyMachineActivity.class));
        ListAdapter rows = waitRows(screen, R.id.listview);
        // waitRows returns only once there is at least one row, so this loop never passes on an
        // empty list.
        for (int i = 0; i < rows.getCount(); i++) {
            assertTrue(((MyMachineOutBean) rows.getItem(i)).getMachineNumber().startsWith("SN88"));
        }
    }

    @Test
    public void activatedListShowsTheUsersActivatedUnderMeMasked() {
        View screen = root(mineEntry(loginAsAgent(), "已完成激活", JiHuoActivity.class));
        // count is read with no wait, so the rows must already be in by the time mineEntry
        // returns. count gives -1 while no adapter is set.
        assertEquals(4, count(screen, R.id.listview));
        View first = row(screen, R.id.listview, 0);
        assertEquals("许*", text(first, R.id.name));
        assertEquals("139****0021", text(first, R.id.phone));
    }

    /** Waits until the loading dialog of the request just sent has closed. */
    private static void waitLoaded() {
        // The dialog is captured at the moment of the call, so this must run right after the click
        // that showed the loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void posManagementUnbindsAndBindsAPosBySerialNumber() {
        View screen = root(mineEntry(loginAsAgent(), "POS管理", PosManagerActivity.class));
        click(screen, R.id.btn_bind);
        // An empty SN is rejected at once with a toast, before any request is sent.
        assertEquals("请输入SN号！", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.possn, "SN8800000040");
        click(screen, R.id.btn_bind);
        // This serial is already bound, so binding it again is refused until it is unbound.
        waitForToast("已绑定机具，请先解绑");
        click(screen, R.id.btn_unbind);
        // The unbind request must finish before binding again; otherwise the bind would go out
        // while the unbind is still pending.
        waitLoaded();
        click(screen, R.id.btn_bind);
        // A successful bind leaves the bind button both disabled and not clickable.
        waitFor(() -> !screen.findViewById(R.id.btn_bind).isEnabled());
        assertFalse(screen.findViewById(R.id.btn_bind).isClickable());
    }
}
