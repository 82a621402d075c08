/*
 * Tests the services tab, the support hotline and the reduced home that MainActivity shows when
 * the static App.IFSHOW flag is false, plus the dialogs that block entries for a logged-out or
 * unverified user. Helpers from HomeTabTest open the home screen, look up views in any window and
 * check web pages. Because App.IFSHOW is static and shared by every test in the run, an @After
 * method resets it to the full UI after each test.
 */
package com.brivolix.huixinfu.home;

import static com.brivolix.huixinfu.home.HomeTabTest.home;
import static com.brivolix.huixinfu.home.HomeTabTest.inWindows;
import static com.brivolix.huixinfu.home.HomeTabTest.webPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.VideoView;

import com.brivolix.huixinfu.App;
import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.fragment.ApplicationFragment;
import com.brivolix.huixinfu.fragment.HideFragment;
import com.brivolix.huixinfu.share.BusinessManagementActivity;
import com.brivolix.huixinfu.testsupport.AppTest;
import com.brivolix.huixinfu.weight.MyViewPager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The services tab, the hotline, the reduced home and the gates they rest on. */
public class ServicesAndReducedHomeTest extends AppTest {

    /**
     * Runs after each test, including failed ones, so a test that hid the full UI cannot leave it
     * hidden for the next test.
     */
    @After
    public void fullUiAgain() {
        App.IFSHOW = true;
    }

    /** The services tab of the agent's main screen. */
    private static View servicesTab(MainActivity main) {
        // The tab content is a fragment, so the method waits until an ApplicationFragment is
        // attached and visible before returning its view.
        click(main.getWindow().getDecorView(), R.id.tab_service);
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ApplicationFragment && f.isVisible()));
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ApplicationFragment).findFirst().get().getView();
    }

    @Test
    public void servicesTabShowsItsBannersAndOpensAShortcut() {
        MainActivity main = home(AGENT_PHONE);
        View tab = servicesTab(main);
        MyViewPager pager = tab.findViewById(R.id.viewpager);
        // The banner adapter is set asynchronously, so both the adapter and visibility are
        // awaited.
        waitFor(() -> pager.getAdapter() != null && pager.isShown());
        ((GridView) tab.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        // Grid position 0 is the shopping shortcut, which opens the shopping URL in the in-app web
        // page titled 商城.
        webPage(main, UrlConfig.SHOPPING_URL, "商城");
    }

    @Test
    public void hotlineDialsTheFirstNumber() {
        MainActivity main = home(AGENT_PHONE);
        click(servicesTab(main), R.id.kefu_layout);
        // The hotline numbers sit in a dialog window, so inWindows searches all windows instead of
        // the activity's decor view.
        waitFor(() -> inWindows(R.id.phone_1) != null);
        assertTrue(inWindows(R.id.phone_1).performClick());
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number is the phone_1 string resource, so the test follows any change to
        // that resource.
        assertEquals("tel:" + main.getString(R.string.phone_1), call.getDataString());
    }

    private static MainActivity reducedHome() {
        // Set before login so that MainActivity picks the reduced home while it builds its
        // fragments.
        App.IFSHOW = false;
        MainActivity main = loginAsAgent();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HideFragment && f.isVisible()));
        return main;
    }

    @Test
    public void reducedHomeOpensMemberManagement() {
        MainActivity main = reducedHome();
        click(main.getWindow().getDecorView(), R.id.member_manager_layout);
        follow(main, BusinessManagementActivity.class);
    }

    @Test
    public void repaymentPageAndVideoTutorials() {
        MainActivity main = reducedHome();
        click(main.getWindow().getDecorView(), R.id.rain_credit_layout);
        RainCreditHomeActivity repay = follow(main, RainCreditHomeActivity.class);
        // The repayment page loads HOST plus /web/repay into its WebView.
        assertEquals(UrlConfig.HOST + "/web/repay", shadowOf((WebView) repay.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("雨信还款", ((TextView) repay.findViewById(R.id.title)).getText().toString());
        click(main.getWindow().getDecorView(), R.id.video_layout);
        VideoListActivity videos = follow(main, VideoListActivity.class);
        ((ListView) videos.findViewById(R.id.video_list)).performItemClick(null, 1, 1);
        VideoView video = videos.findViewById(R.id.video);
        assertEquals(UrlConfig.Quick_pay, shadowOf(video).getVideoURIString());
    }

    @Test
    public void gatesAskForLoginAndForRealName() {
        MainActivity main = reducedHome();
        // Clearing the static login bean makes the entry behave as if nobody is logged in, so the
        // login dialog appears instead of the video list.
        com.brivolix.huixinfu.config.WholeConfig.mLoginBean = null;
        click(main.getWindow().getDecorView(), R.id.video_layout);
        assertEquals("\t\t你还未登录，请登录...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        main.finish();
        // Restored by hand because the next step in this same test needs the full home, and @After
        // runs only when the test ends.
        App.IFSHOW = true;
        MainActivity unverified = HomeTabTest.home("13800000003");
        click(unverified.getWindow().getDecorView(), R.id.life_service_layout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("尚未实名认证", shadowOf(dialog).getTitle().toString());
        // The gate shows its dialog and starts no activity.
        assertEquals(null, shadowOf(unverified).getNextStartedActivity());
    }
}
