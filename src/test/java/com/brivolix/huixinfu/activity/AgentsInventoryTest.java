/*
 * Robolectric tests of agent inventory, reached from the hub through two menus. The inventory menu
 * leads to totals and to allotment or call-back records; the inventory manager allots machines and
 * calls them back. Record lists are checked row by row for their state label. Inventory totals are
 * checked against the head counts and against the sum of the rows. The allot and call-back tests
 * each move one machine and wait for the shown count to drop by one.
 */
package com.brivolix.huixinfu.activity;

import static com.brivolix.huixinfu.activity.AgentsHubTest.openHub;
import static com.brivolix.huixinfu.activity.AgentsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.bean.CallBackOutBean;
import com.brivolix.huixinfu.bean.CallBackRecordOutBean;
import com.brivolix.huixinfu.bean.SeeInventoryOutBean;
import com.brivolix.huixinfu.fragment.CallBackFragment;
import com.brivolix.huixinfu.fragment.CallBackRecordFragment;
import com.brivolix.huixinfu.fragment.DownPickRecordFragment;
import com.brivolix.huixinfu.fragment.SeeInventoryFragment;
import com.brivolix.huixinfu.testsupport.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Agent management: inventory menu, my inventory, allotment and call-back records, allot, call back. */
public class AgentsInventoryTest extends AppTest {

    /**
     * Opens the hub, after a new agent login, and then its inventory menu.
     */
    private static CheckInventoryActivity inventoryMenu() {
        JiXiangManagerActivity hub = openHub();
        click(root(hub), R.id.check_inventory_layout);
        return follow(hub, CheckInventoryActivity.class);
    }

    @Test
    public void inventoryMenuOpensInventoryWithTotals() {
        CheckInventoryActivity menu = inventoryMenu();
        click(root(menu), R.id.check_inventory_layout);
        SeeInventoryActivity see = follow(menu, SeeInventoryActivity.class);
        View tab = fragment(see, SeeInventoryFragment.class, 0);
        ListAdapter rows = waitRows(tab, R.id.listview);
        View head = root(see);
        // The head counts load apart from the list, so they get their own wait.
        waitFor(() -> !text(head, R.id.total_count).isEmpty());
        // The total equals active plus waiting-for-activation, and also the sum of every row's
        // total count.
        assertEquals(Integer.parseInt(text(head, R.id.total_count)),
                Integer.parseInt(text(head, R.id.active_count)) + Integer.parseInt(text(head, R.id.wait_active_count)));
        int sum = 0;
        for (int i = 0; i < rows.getCount(); i++) {
            sum += Integer.parseInt(((SeeInventoryOutBean) rows.getItem(i)).getTotalCount());
        }
        assertEquals(Integer.parseInt(text(head, R.id.total_count)), sum);
    }

    @Test
    public void allotmentRecordsListAllottedMachines() {
        CheckInventoryActivity menu = inventoryMenu();
        click(root(menu), R.id.downpick_layout);
        DownPickRecordActivity records = follow(menu, DownPickRecordActivity.class);
        ListAdapter rows = waitRows(fragment(records, DownPickRecordFragment.class, 0), R.id.listview);
        for (int i = 0; i < rows.getCount(); i++) {
            // Every allotment record must carry the allotted state. Call-back records below use
            // the same bean type with their own state.
            assertEquals("已下拨", ((CallBackRecordOutBean) rows.getItem(i)).getState());
        }
    }

    @Test
    public void callBackRecordsListCalledBackMachines() {
        CheckInventoryActivity menu = inventoryMenu();
        click(root(menu), R.id.callback_layout);
        CallBackRecordActivity records = follow(menu, CallBackRecordActivity.class);
        ListAdapter rows = waitRows(fragment(records, CallBackRecordFragment.class, 0), R.id.listview);
        for (int i = 0; i < rows.getCount(); i++) {
            assertEquals("已回拨", ((CallBackRecordOutBean) rows.getItem(i)).getState());
        }
    }

    /**
     * Opens the hub's inventory manager, which allots machines and leads to call-back.
     */
    private static InventoryManagerActivity inventoryManager() {
        JiXiangManagerActivity hub = openHub();
        click(root(hub), R.id.inventory_manager_layout);
        return follow(hub, InventoryManagerActivity.class);
    }

    @Test
    public void allotOneMachineToADirectSubAgent() {
        View screen = root(inventoryManager());
        waitRows(screen, R.id.listview);
        // Count before allotting, so the end can wait for one fewer.
        int before = Integer.parseInt(text(screen, R.id.machine_count));
        // Selecting the first row must make the select-all label count one machine.
        assertTrue(row(screen, R.id.listview, 0).findViewById(R.id.img_select).performClick());
        assertEquals("全选(1台)", text(screen, R.id.tv_number));
        click(screen, R.id.direc_agent_layout);
        // Picks the first direct sub-agent, whose name must then fill the field.
        pick(0);
        assertTrue(!text(screen, R.id.agent_name).isEmpty());
        click(screen, R.id.btn_down_pick);
        // Allotting first raises a deposit dialog. Confirming it leads to a popup, whose
        // acknowledge button is clicked before the count is checked.
        Dialog deposit = ShadowDialog.getLatestDialog();
        click(deposit.getWindow().getDecorView(), R.id.btn_dialog_confirm);
        waitFor(() -> popup() != null);
        click(popup().getContentView(), R.id.btn_know);
        waitFor(() -> text(screen, R.id.machine_count).equals(String.valueOf(before - 1)));
    }

    @Test
    public void callOneMachineBackFromASubAgent() {
        InventoryManagerActivity manager = inventoryManager();
        click(root(manager), R.id.callback_layout);
        CallBackActivity callBack = follow(manager, CallBackActivity.class);
        View tab = fragment(callBack, CallBackFragment.class, 0);
        ExpandableListView groups = (ExpandableListView) list(tab, R.id.expandablelistview);
        // Groups load asynchronously, so the test waits for an adapter with at least one group.
        waitFor(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        // The group's number gives how many machines that sub-agent holds; expanding the group
        // must list exactly that many children.
        int before = Integer.parseInt(((CallBackOutBean) adapter.getGroup(0)).getNunber());
        tapRow(tab, R.id.expandablelistview, 0);
        waitFor(() -> adapter.getChildrenCount(0) > 0);
        assertEquals(before, adapter.getChildrenCount(0));
        // Builds the first child's view and clicks its call-back button directly rather than
        // through the list.
        assertTrue(adapter.getChildView(0, 0, false, null, groups).findViewById(R.id.call_back).performClick());
        waitForToast("回拨成功");
        // After the success toast, the group's number must fall by one.
        waitFor(() -> Integer.parseInt(((CallBackOutBean) adapter.getGroup(0)).getNunber()) == before - 1);
    }
}
