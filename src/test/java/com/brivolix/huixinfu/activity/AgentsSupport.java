package com.brivolix.huixinfu.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.testsupport.AppTest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.shadows.ShadowAlertDialog;

/** Helpers of the agent and wallet tests: texts, list rows, the option picker, tabs and entries. */
final class AgentsSupport {
    private AgentsSupport() {
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The list (plain or pull-to-refresh) of the given id inside root. */
    static AdapterView<?> list(View root, int id) {
        View v = root.findViewById(id);
        return v instanceof PullToRefreshBase ? (AdapterView<?>) ((PullToRefreshBase<?>) v).getRefreshableView() : (AdapterView<?>) v;
    }

    /** The app's own adapter of that list, or null before the first reply. */
    static ListAdapter rows(View root, int id) {
        Object a = list(root, id).getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : (ListAdapter) a;
    }

    static int count(View root, int id) {
        ListAdapter a = rows(root, id);
        return a == null ? -1 : a.getCount();
    }

    /** Waits until the list has at least one row and returns its adapter. */
    static ListAdapter waitRows(View root, int id) {
        AppTest.waitFor(() -> count(root, id) > 0);
        return rows(root, id);
    }

    /** Taps row i of the list as the user does. */
    static void tapRow(View root, int id, int i) {
        AdapterView<?> list = list(root, id);
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        assertTrue(list.performItemClick(null, i + headers, i));
    }

    /** A row view the adapter draws for item i (the user's view of that row). */
    static View row(View root, int id, int i) {
        return rows(root, id).getView(i, null, (ViewGroup) list(root, id));
    }

    /** Picks item i of the option picker that is showing and confirms it. */
    static void pick(int i) {
        AppTest.waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && d.getListView() != null && d.getListView().getCount() > i;
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getListView().performItemClick(null, i, i);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The popup window the screen showed last. */
    static android.widget.PopupWindow popup() {
        return org.robolectric.Shadows.shadowOf(AppTest.context() instanceof android.app.Application
                ? (android.app.Application) AppTest.context() : null).getLatestPopupWindow();
    }

    /** The root view of the first fragment of the given class that the activity holds. */
    static View fragment(android.support.v4.app.FragmentActivity a, Class<? extends Fragment> type, int index) {
        return a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                .skip(index).findFirst().get().getView();
    }

    /** Opens the "Mine" tab entry with the given label and returns the screen it starts. */
    static <T extends Activity> T mineEntry(MainActivity main, String label, Class<T> screen) {
        AppTest.click(root(main), R.id.tab_mine);
        AppTest.waitFor(() -> root(main).findViewById(R.id.mine_entries) != null);
        ViewGroup entries = root(main).findViewById(R.id.mine_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (label.equals(((TextView) entries.getChildAt(i)).getText().toString())) {
                assertTrue(entries.getChildAt(i).performClick());
                return AppTest.follow(main, screen);
            }
        }
        throw new AssertionError("no entry " + label);
    }
}
