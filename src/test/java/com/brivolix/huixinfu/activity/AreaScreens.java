package com.brivolix.huixinfu.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.testsupport.AppTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

/** Ways into the screens of the red-packet, upgrade and sharing areas. */
public abstract class AreaScreens extends AppTest {

    /** Opens the "Mine" tab entry with this label and returns the screen it starts. */
    static <T extends Activity> T fromMine(MainActivity main, String label, Class<T> screen) {
        click(main.getWindow().getDecorView(), R.id.tab_mine);
        waitFor(() -> main.findViewById(R.id.mine_entries) != null);
        LinearLayout entries = main.findViewById(R.id.mine_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (label.equals(((TextView) entries.getChildAt(i)).getText().toString())) {
                entries.getChildAt(i).performClick();
            }
        }
        return follow(main, screen);
    }

    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Forgets the screens started so far, so that follow sees only those started next. */
    static void drainStarted() {
        while (app().getNextStartedActivity() != null) {
            // drop it
        }
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(context(), screen)).setup().get();
    }

    /** The list adapter behind a pull-to-refresh list, once it has rows. */
    static ListAdapter rows(View list) {
        ListView view = list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView() : (ListView) list;
        waitFor(() -> view.getAdapter() != null && adapter(view).getCount() > 0);
        return adapter(view);
    }

    private static ListAdapter adapter(ListView view) {
        ListAdapter a = view.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The row view of item i, as the list would show it. */
    static View row(ListAdapter adapter, int i) {
        return adapter.getView(i, null, new LinearLayout(context()));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void clickView(View v) {
        assertTrue(v.performClick());
    }
}
