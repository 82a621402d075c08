/*
 * Checks the home tab after login. home grants location, storage and call permissions, logs in
 * with the given phone and waits for the user bean and the banner pager. The tests then drive the
 * banners, notices, the points popup, the top-up and guide pages, customer chat, the points mall
 * and life service. inWindows searches every window root for a shown view so that popups can be
 * reached, webPage follows an RWebActivity and checks its loaded URL and title, and pull calls the
 * pull-to-refresh listener directly. Some tests log in with phone numbers other than AGENT_PHONE.
 */
package com.brivolix.huixinfu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolix.huixinfu.BaseFragment;
import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.MessageActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.activity.HttpsWebActivity;
import com.brivolix.huixinfu.activity.LifeServiceActivity;
import com.brivolix.huixinfu.adapter.BannerAdapter;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.home.model.InfoBean;
import com.brivolix.huixinfu.mvp.view.HttpsWebView;
import com.brivolix.huixinfu.share.RWebActivity;
import com.brivolix.huixinfu.testsupport.AppTest;
import com.brivolix.huixinfu.trans.InfoDetails;
import com.brivolix.huixinfu.utils.NetUtil;
import com.brivolix.huixinfu.weight.MyViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home tab: dashboard, banners, notices, the points popup, top-up and guide pages, customer service, points mall and life service. */
public class HomeTabTest extends AppTest {

    /** A shown view with this id in any window (popups included), or null. */
    static View inWindows(int id) {
        // WindowManagerGlobal is the framework-internal registry of all view roots, which includes
        // popup windows outside the activity's decor view.
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        for (String name : g.getViewRootNames()) {
            View v = g.getRootView(name).findViewById(id);
            // isShown drops views that exist but are hidden or detached, and the first match in
            // root-name order is returned.
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /** Follows the web page that from opened and checks its address and title. */
    static RWebActivity webPage(Activity from, String url, String title) {
        RWebActivity page = follow(from, RWebActivity.class);
        WebView web = page.findViewById(R.id.webView);
        // This checks the last URL the shadow WebView was asked to load, not a page actually
        // fetched.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(title, ((TextView) page.findViewById(R.id.title)).getText().toString());
        return page;
    }

    /** What the list does when the user pulls it down (or up) and lets go. */
    @SuppressWarnings("unchecked")
    public static void pull(PullToRefreshBase<?> view, boolean down) {
        try {
            // The listener is private in PullToRefreshBase, so it is read by reflection; a list
            // whose listener is not an OnRefreshListener2 fails the cast with an uncaught
            // exception.
            Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            f.setAccessible(true);
            PullToRefreshBase.OnRefreshListener2 listener = (PullToRefreshBase.OnRefreshListener2) f.get(view);
            // Calling the listener directly skips the gesture and the header animation, so only
            // the screen's refresh code runs.
            if (down) {
                listener.onPullDownToRefresh(view);
            } else {
                listener.onPullUpToRefresh(view);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static MainActivity home(String phone) {
        // The permissions are granted before login so they are already held when the home screen
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        MainActivity main = loginAs(phone, AGENT_PASSWORD);
        // Login alone is not enough, because the user bean is loaded and the banner pager becomes
        // visible later.
        waitFor(() -> BaseFragment.bean != null && main.findViewById(R.id.viewpager).getVisibility() == View.VISIBLE);
        return main;
    }

    private static void tap(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void dashboardShowsBannersNewestNoticeAndCityAndRefreshes() {
        MainActivity main = home(AGENT_PHONE);
        waitFor(() -> ((MyViewPager) main.findViewById(R.id.viewpager)).getAdapter() instanceof BannerAdapter);
        TextView notice = main.findViewById(R.id.paomadeng);
        waitFor(() -> notice.getText().toString().startsWith("春节服务安排"));
        assertEquals("北京市", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        PullToRefreshScrollView scroll = main.findViewById(R.id.scrollview);
        // The check state is set to 0 locally, so seeing 2 after the pull proves that the refresh
        // replaced it.
        WholeConfig.mLoginBean.getUserData().getMerchant().setCheckState(0);
        pull(scroll, true);
        waitFor(() -> WholeConfig.mLoginBean.getUserData().getMerchant().getCheckState() == 2);
    }

    @Test
    public void bannerOpensItsLinkInTheWebPage() {
        MainActivity main = home(AGENT_PHONE);
        MyViewPager pager = main.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // instantiateItem builds page 1 directly, and clicking its image should open that banner's
        // link.
        View page = (View) pager.getAdapter().instantiateItem(pager, 1);
        assertTrue(page.findViewById(R.id.img).performClick());
        RWebActivity web = webPage(main, UrlConfig.HOST + "/web/newhand", "惠心付");
        tap(web, R.id.left_return);
        // left_return finishes the web page.
        assertTrue(web.isFinishing());
    }

    @Test
    public void noticesOpenAndAnUnreadOneIsMarkedRead() {
        MainActivity main = home(AGENT_PHONE);
        tap(main, R.id.paomadeng_layout);
        ListView list = noticeList(follow(main, MessageActivity.class));
        // Position 0 is the list header, so item 1 is the first notice; its isNotifyAll is 1
        // before it is opened.
        InfoBean.DataBean.SmsPushDetailBean first = (InfoBean.DataBean.SmsPushDetailBean) list.getAdapter().getItem(1);
        assertEquals(1, first.getIsNotifyAll());
        list.performItemClick(null, 1, 1);
        InfoDetails detail = follow((Activity) list.getContext(), InfoDetails.class);
        assertEquals(first.getMessContent(), ((TextView) detail.findViewById(R.id.info_content)).getText().toString());
        // Waits until the OkHttp dispatcher has no running calls, so the mark-read request
        // finishes before the list is reloaded.
        waitFor(() -> NetUtil.getClient().dispatcher().runningCallsCount() == 0);
        tap(main, R.id.paomadeng_layout);
        ListView again = noticeList(follow(main, MessageActivity.class));
        // After the notice has been opened, reopening the list shows the same notice with
        // isNotifyAll 0.
        assertEquals(0, ((InfoBean.DataBean.SmsPushDetailBean) again.getAdapter().getItem(1)).getIsNotifyAll());
    }

    @Test
    public void noticePagesStopAtTheLastOne() {
        MainActivity main = home(AGENT_PHONE);
        tap(main, R.id.paomadeng_layout);
        MessageActivity messages = follow(main, MessageActivity.class);
        ListView list = noticeList(messages);
        // Two adapter rows are not notices, so subtracting 2 gives the notice count: 10 on the
        // first page.
        assertEquals(10, list.getAdapter().getCount() - 2);
        PullToRefreshListView pullable = messages.findViewById(R.id.info_lv);
        // Pulling up loads the next page, which holds 3 notices and brings the last-page toast.
        pull(pullable, false);
        waitForToast("当前是最后一页");
        assertEquals(3, list.getAdapter().getCount() - 2);
        // The toast record is cleared, so the wait that follows is on a toast shown after this
        // point.
        ShadowToast.reset();
        pull(pullable, false);
        waitForToast("当前是最后一页");
        // A second pull-up changes nothing, and the count stays at 3.
        assertEquals(3, list.getAdapter().getCount() - 2);
        pull(pullable, true);
        // Pulling down reloads the first page of 10.
        waitFor(() -> list.getAdapter().getCount() - 2 == 10);
    }

    private static ListView noticeList(MessageActivity messages) {
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.info_lv)).getRefreshableView();
        // More than 2 rows means there is at least one notice besides the two non-notice rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        return list;
    }

    @Test
    public void pointsPopupTurnsPointsIntoMoney() {
        MainActivity main = home("13800000002");
        // This account gets the points popup after login, and the popup is its own window, so it
        // is found through inWindows.
        waitFor(() -> inWindows(R.id.btn_exchange) != null);
        // The popup shows the merchant's points string exactly as held in the login bean.
        assertEquals(WholeConfig.mLoginBean.getUserData().getMerchant().getInergral(),
                ((TextView) inWindows(R.id.tv_integral_money)).getText().toString());
        assertTrue(inWindows(R.id.btn_exchange).performClick());
        // The latest toast text may be null, hence String.valueOf before startsWith.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已兑换"));
    }

    @Test
    public void topUpAndNewbieGuidePages() {
        MainActivity main = home(AGENT_PHONE);
        tap(main, R.id.phone_replenishing_layout);
        webPage(main, UrlConfig.HOST + "/web/topup?mchtNo=M100000001", "话费充值");
        tap(main, R.id.new_hand_read_layout);
        RWebActivity guide = follow(main, RWebActivity.class);
        String url = shadowOf((WebView) guide.findViewById(R.id.webView)).getLastLoadedUrl();
        // The guide URL is the newhand_read string followed by a time query.
        assertTrue(url.startsWith(main.getString(R.string.newhand_read) + "?time="));
    }

    @Test
    public void customerServiceOpensTheChat() {
        MainActivity main = home(AGENT_PHONE);
        tap(main, R.id.kefu_center_layout);
        follow(main, MQConversationActivity.class);
    }

    @Test
    public void pointsMallShowsBalanceExchangesAndShares() {
        MainActivity main = home("13800000004");
        tap(main, R.id.quan_mall_layout);
        HttpsWebActivity mall = follow(main, HttpsWebActivity.class);
        WebView web = mall.findViewById(R.id.webview);
        // The mall URL carries an appData query.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("appData="));
        tap(mall, R.id.right_title);
        waitFor(() -> inWindows(R.id.intergral) != null
                && ((TextView) inWindows(R.id.intergral)).getText().toString().startsWith("(当前惠心券："));
        // An empty amount, then one above the balance, then 1 are tried in that order; only the
        // last waits for a reply toast.
        assertTrue(inWindows(R.id.btn_exchange).performClick());
        assertEquals("请输入惠心券", ShadowToast.getTextOfLatestToast());
        ((TextView) inWindows(R.id.et_intergral)).setText("99999999");
        assertTrue(inWindows(R.id.btn_exchange).performClick());
        assertEquals("惠心券不足", ShadowToast.getTextOfLatestToast());
        ((TextView) inWindows(R.id.et_intergral)).setText("1");
        assertTrue(inWindows(R.id.btn_exchange).performClick());
        waitForToast("兑换成功");
        ((HttpsWebView.JSHook) shadowOf(web).getJavascriptInterface("JSHook")).showMessage(UrlConfig.SHARE_URL);
        // Calling the page's JSHook with the share URL opens the share popup.
        waitFor(() -> inWindows(R.id.share_weixin) != null);
        assertTrue(inWindows(R.id.share_weixin).performClick());
        // Tapping the share target ends with the share-failed toast.
        waitForToast("分享失败，请稍后重试");
    }

    @Test
    public void lifeServiceOpensAPage() {
        MainActivity main = home(AGENT_PHONE);
        tap(main, R.id.life_service_layout);
        LifeServiceActivity life = follow(main, LifeServiceActivity.class);
        tap(life, R.id.five_3_layout);
        // five_3 opens a web page with this URL and title.
        webPage(life, "http://www.meituan.com", "美团外卖");
    }
}
