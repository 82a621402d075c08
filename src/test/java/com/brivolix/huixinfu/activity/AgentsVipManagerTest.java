/*
 * Tests agent and VIP upgrades, privilege sharing, the manager service and the task card, using
 * helpers that AreaScreens inherits for login, starting screens and following them. Paid flows go
 * through payAndFollow, which first expects a failed top-up and then, with alipayPays switched on,
 * a successful one followed by the success screen. Several tests log in with a second account that
 * the flows treat as a non-agent.
 */
package com.brivolix.huixinfu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.UpgradeActivity;
import com.brivolix.huixinfu.AgentsUpgrade.UpgradeAgentsActivity;
import com.brivolix.huixinfu.bean.AgentOutBean;
import com.brivolix.huixinfu.bean.ManagerOutBean;
import com.brivolix.huixinfu.home.MerchantPayActivity;
import com.brivolix.huixinfu.home.view.PayCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Agents, VIP, the upgrade screens, privileges, the manager service and the task card. */
public class AgentsVipManagerTest extends AreaScreens {

    /**
     * The first click must end in the failure toast. Only after alipayPays(true) does the same
     * click give the success toast and start the success screen.
     */
    private static void payAndFollow(Activity screen, int button, Class<? extends Activity> success) {
        click(screen.getWindow().getDecorView(), button);
        waitForToast("充值失败");
        alipayPays(true);
        // The finally block turns alipayPays back off even when a wait or follow fails.
        try {
            click(screen.getWindow().getDecorView(), button);
            waitForToast("充值成功");
            follow(screen, success);
        } finally {
            alipayPays(false);
        }
    }

    @Test
    public void nonAgentBecomesAnAgentByPaying() {
        // The account used here is not an agent, as the toast asserted below shows.
        MainActivity main = loginAs("13800000004", AGENT_PASSWORD);
        click(main.getWindow().getDecorView(), R.id.huixin_manage_layout);
        AgentDetailsActivity details = follow(main, AgentDetailsActivity.class);
        // The details screen is opened with type 2 on this path. A missing extra would read as the
        // default 0 and fail.
        assertEquals(2, details.getIntent().getIntExtra("type", 0));
        assertEquals("您还不是代理,请先升级为代理", ShadowToast.getTextOfLatestToast());
        // The card pager gets its adapter only after the details load, so paying earlier would act
        // on an empty screen.
        waitFor(() -> ((ViewPager) details.findViewById(R.id.vp_card)).getAdapter() != null);
        payAndFollow(details, R.id.btn, AgentSucessActivity.class);
    }

    @Test
    public void upgradeMenuOpensVipAndAgentPackages() {
        loginAsAgent();
        UpgradeActivity menu = start(UpgradeActivity.class, new Intent());
        click(menu.getWindow().getDecorView(), R.id.rl_huiyuanshengji);
        follow(menu, NewUpgradeActivity.class);
        click(menu.getWindow().getDecorView(), R.id.rl_daili);
        follow(menu, AgentActivity.class);
    }

    @Test
    public void agentPackagesListEveryLevelAndOpenOne() {
        loginAsAgent();
        AgentActivity agents = start(AgentActivity.class, new Intent());
        ListView list = agents.findViewById(R.id.listview);
        // There are six agent packages. The item at position 4 opens the package whose level value
        // is 5.
        assertEquals(6, rows(list).getCount());
        list.performItemClick(row(rows(list), 4), 4, 4);
        AgentDetailsActivity details = follow(agents, AgentDetailsActivity.class);
        assertEquals(5, ((AgentOutBean) details.getIntent().getSerializableExtra("bean")).getLevelValue());
    }

    @Test
    public void vipUpgradeIsPaidAndTheSuccessScreenLeadsHome() {
        loginAs("13800000002", AGENT_PASSWORD);
        NewUpgradeActivity vip = start(NewUpgradeActivity.class, new Intent());
        // The level standard containing 30 marks the moment the VIP level data has arrived.
        waitFor(() -> text(vip, R.id.levelstandard).contains("30"));
        payAndFollow(vip, R.id.btn_open, VipSucessActivity.class);
        // A fresh success screen is started here, since payAndFollow does not return the one it
        // followed.
        VipSucessActivity done = start(VipSucessActivity.class, new Intent());
        assertEquals("VIP升级", text(done, R.id.title));
        click(done.getWindow().getDecorView(), R.id.btn);
        follow(done, MainActivity.class);
    }

    @Test
    public void upgradeHubOpensItsFourScreens() {
        NewUpgradeManagerActivtity hub = fromMine(loginAsAgent(), "升级代理", NewUpgradeManagerActivtity.class);
        // images and screens are parallel arrays: clicking images[i] must start screens[i], so
        // both need the same length and order.
        int[] images = {R.id.img_member_upgrade, R.id.img_apply_agent, R.id.img_creator_privilege, R.id.img_share_benefits};
        Class<?>[] screens = {NewUpgradeActivity.class, AgentDetailsActivity.class, ViewPrivilegesActivity.class, ShareBenefitsActivity.class};
        for (int i = 0; i < images.length; i++) {
            click(hub.getWindow().getDecorView(), images[i]);
            // Each call consumes one started intent, so every iteration sees only the intent from
            // its own click, and the hub stays in front.
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void privilegesImageIsSharedToWeChat() {
        loginAsAgent();
        ViewPrivilegesActivity privileges = start(ViewPrivilegesActivity.class, new Intent());
        click(privileges.getWindow().getDecorView(), R.id.share_layout);
        // The share choices sit in the popup window the privileges screen showed last.
        click(app().getLatestPopupWindow().getContentView(), R.id.share_weixin);
        assertEquals("正在打开微信，请稍等...", ShadowToast.getTextOfLatestToast());
        // The immediate toast says WeChat is opening, and the share then ends in the failure
        // toast.
        waitForToast("分享失败，请稍后重试");
    }

    @Test
    public void agentGradeOrderByWeChatShowsThePayCodeAndTooSmallABalanceFails() {
        loginAs("13800000002", AGENT_PASSWORD);
        UpgradeAgentsActivity grades = start(UpgradeAgentsActivity.class,
                new Intent().putExtra("merchantNo", "M100000002").putExtra("Level", 2));
        ViewPager pager = grades.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // Three grade pages are offered, and the test works on the first one.
        assertEquals(3, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        click(page, R.id.submit);
        // Submitting before the agreement is accepted is refused with a toast.
        assertEquals("您没有同意协议！", ShadowToast.getTextOfLatestToast());
        click(page, R.id.layout_rule);
        Dialog rules = ShadowDialog.getLatestDialog();
        // Confirming the rules dialog marks the agreement as accepted, so the next submit goes on
        // to the pay-method list.
        click(rules.getWindow().getDecorView(), R.id.bt_yes);
        click(page, R.id.submit);
        // Item 0 of the pay-method dialog is the WeChat order, which leads to the pay code screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitForToast("下单成功");
        PayCodeActivity code = follow(grades, PayCodeActivity.class);
        assertEquals("￥2998", text(code, R.id.money));
        // The code image must hold a real bitmap, not just a placeholder drawable.
        assertNotNull(((BitmapDrawable) ((ImageView) code.findViewById(R.id.img_code)).getDrawable()).getBitmap());
        click(page, R.id.submit);
        // Item 2 of the pay-method dialog is the payment that fails because the balance is too
        // small.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitForToast("升级失败！");
    }

    @Test
    public void managerServiceShowsItsPageAndMyCustomers() {
        loginAsAgent();
        ManagerActivity manager = start(ManagerActivity.class, new Intent());
        // The WebView shadow records the last loaded URL, which stays null until the page request
        // is made.
        waitFor(() -> shadowOf((android.webkit.WebView) manager.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        assertTrue(shadowOf((android.webkit.WebView) manager.findViewById(R.id.webview)).getLastLoadedUrl().contains("/web/manager?phone=" + AGENT_PHONE));
        click(manager.getWindow().getDecorView(), R.id.tv_custom);
        // The customer count must be a positive integer with no leading zero, for example 12.
        waitFor(() -> manager.findViewById(R.id.head) != null && text(manager, R.id.head).matches("你当前拥有：[1-9][0-9]*商户"));
    }

    @Test
    public void managerServiceIsOpenedAndPaidInApp() {
        loginAsAgent();
        // Gson parses this non-strict JSON with unquoted keys and single quotes because fromJson
        // reads leniently.
        ManagerOutBean managerLevel = new com.google.gson.Gson().fromJson(
                "{LevelValue:'1',Name:'客户经理',LevelStandard:'98',FirstProfit:'30',SecondProfit:'10'}", ManagerOutBean.class);
        ManagerOpenActivity open = start(ManagerOpenActivity.class, new Intent().putExtra("type", 1).putExtra("bean", managerLevel));
        // The LevelStandard of 98 in the bean is shown as the amount 98¥.
        assertEquals("98¥", text(open, R.id.money));
        click(open.getWindow().getDecorView(), R.id.btn_confirm);
        MerchantPayActivity pay = follow(open, MerchantPayActivity.class);
        // The pay screen receives TypeName "1", the same as the bean's level value.
        assertEquals("1", pay.getIntent().getStringExtra("TypeName"));
        payAndFollow(pay, R.id.pl_zfb, MainActivity.class);
    }

    @Test
    public void taskCardForAnAgentAndTheNotAgentPageOtherwise() {
        MyTaskCardActivity card = fromMine(loginAsAgent(), "我的任务卡", MyTaskCardActivity.class);
        // For an agent, the task card becomes visible.
        waitFor(() -> card.findViewById(R.id.task_card).getVisibility() == View.VISIBLE);
        drainStarted();
        MyTaskCardActivity none = fromMine(loginAs("13800000004", AGENT_PASSWORD), "我的任务卡", MyTaskCardActivity.class);
        follow(none, NoDaiLiActivity.class);
        // For a non-agent, the task card screen starts NoDaiLiActivity and finishes itself.
        assertTrue(none.isFinishing());
    }
}
