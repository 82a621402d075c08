/*
 * Opens the earlier home pages through the Mine tab entries with
 * KeypadCollectionTest.openMineEntry and checks that each hosts its fragment with a view. It also
 * checks that the POS application and learning entries open their web and play screens, and that
 * the ranking list has rows. Another test checks that the floating button service, bound by the
 * main screen, starts the red-packet task screen on a tap. page waits until the host's fragment
 * manager holds a fragment, then returns the first one.
 */
package com.brivolix.huixinfu.earlier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.New.LearnActivity;
import com.brivolix.huixinfu.New.RankList.RankingActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.EarlierHomeActivity;
import com.brivolix.huixinfu.collect.KeypadCollectionTest;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.fragment.OneFragment;
import com.brivolix.huixinfu.fragment.TabOneFragment;
import com.brivolix.huixinfu.home.PlayActivity;
import com.brivolix.huixinfu.service.SuspensionWindowService;
import com.brivolix.huixinfu.share.RWebActivity;
import com.brivolix.huixinfu.testsupport.AppTest;
import com.brivolix.huixinfu.trans.InforFragment1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The earlier home pages from the "Mine" tab: the guides, the leaderboard, the floating red-packet button and the web pages. */
public class EarlierPagesTest extends AppTest {

    /**
     * The host must be an EarlierHomeActivity; its fragments appear after creation, so an empty
     * list is waited out before get(0).
     */
    static Fragment page(Activity host) {
        waitFor(() -> !((EarlierHomeActivity) host).getSupportFragmentManager().getFragments().isEmpty());
        return ((EarlierHomeActivity) host).getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void eachEarlierHomePageOpensFromTheMineTab() {
        MainActivity main = loginAsAgent();
        // All three entries are opened from the same main activity one after another, and each
        // follow takes the screen that entry just started.
        Fragment one = page(KeypadCollectionTest.openMineEntry(main, "服务首页", EarlierHomeActivity.One.class));
        Fragment tabOne = page(KeypadCollectionTest.openMineEntry(main, "签到首页", EarlierHomeActivity.TabOne.class));
        Fragment infor = page(KeypadCollectionTest.openMineEntry(main, "收款首页", EarlierHomeActivity.Infor.class));
        // A non-null getView shows that the fragment created its view, not just that it was added.
        assertTrue(one instanceof OneFragment && one.getView() != null);
        assertTrue(tabOne instanceof TabOneFragment && tabOne.getView() != null);
        assertTrue(infor instanceof InforFragment1 && infor.getView() != null);
    }

    @Test
    public void posApplicationFormOpensAsAWebPage() {
        Activity home = KeypadCollectionTest.openMineEntry(loginAsAgent(), "收款首页", EarlierHomeActivity.Infor.class);
        // Waiting for the fragment means iv_pos is in the view tree before it is clicked.
        page(home);
        click(home.getWindow().getDecorView(), R.id.iv_pos);
        RWebActivity web = follow(home, RWebActivity.class);
        assertEquals("Pos机办理", web.getIntent().getStringExtra("title"));
    }

    @Test
    public void learningPlaysTheChosenGuide() {
        Activity learn = KeypadCollectionTest.openMineEntry(loginAsAgent(), "新手学习", LearnActivity.class);
        click(learn.getWindow().getDecorView(), R.id.rl2);
        PlayActivity play = follow(learn, PlayActivity.class);
        // rl2 opens the guide whose url is UrlConfig.Quick_pay.
        assertEquals(UrlConfig.Quick_pay, play.getIntent().getStringExtra("url"));
    }

    @Test
    public void rankingListsTheLeaders() {
        Activity ranking = KeypadCollectionTest.openMineEntry(loginAsAgent(), "收益排行", RankingActivity.class);
        RecyclerView list = ranking.findViewById(R.id.recyclerview);
        // Only a non-empty list is checked, since the count comes from the server's reply.
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void mainScreenShowsTheFloatingButtonOnceOverlaysAreAllowed() {
        // The service is created by hand and registered as the binder for its component, so the
        // main screen's bind to SuspensionWindowService reaches this instance.
        SuspensionWindowService service = Robolectric.buildService(SuspensionWindowService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), SuspensionWindowService.class), service.onBind(null));
        loginAsAgent();
        // instance() returning this very object shows that the bind reached the service created
        // above.
        waitFor(() -> SuspensionWindowService.instance() == service);
        // rocket is a private field of the service, read through ReflectionHelpers.
        View rocket = org.robolectric.util.ReflectionHelpers.getField(service, "rocket");
        // A down at 40,40 is followed 10 ms later by an up at 42,41, a move of 2 and 1 pixels, and
        // the test expects this pair to open the red-packet screen.
        rocket.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 40, 40, 0));
        rocket.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 42, 41, 0));
        // The intent is read from the application rather than an activity, because the service
        // starts it.
        android.content.Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.brivolix.huixinfu.activity.TaskRedPacketActivity", opened.getComponent().getClassName());
    }
}
