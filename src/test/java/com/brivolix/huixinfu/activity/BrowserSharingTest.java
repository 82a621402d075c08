/*
 * Robolectric tests that drive the in-app browser screens, the card-application grid, the invite
 * and benefits posters, the promo-text list and the share sheet, checking what each puts on the
 * clipboard, into started intents or into toasts. Most tests log in through the shared helpers
 * first, then start a screen directly with start or reach it by tapping, and read the next started
 * intent or the followed screen. Tests that need the remembered-login record call loginRemembered
 * instead of loginAsAgent. LINK is the single expected share address, compared with clipboard text
 * and with shared intent text.
 */
package com.brivolix.huixinfu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.brivolix.huixinfu.BaseFragment;
import com.brivolix.huixinfu.BigPictureActivity;
import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.NewWebViEW;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.ShareActivity;
import com.brivolix.huixinfu.New.CommunicateActivity;
import com.brivolix.huixinfu.New.CopywritingActivity;
import com.brivolix.huixinfu.New.PromotionActivity;
import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.share.RWebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Web screens, card application, invite poster, promo texts, sharing. */
public class BrowserSharingTest extends AreaScreens {
    /**
     * Expected share address for the test agent; the registration-link and benefits tests compare
     * it character for character with the clipboard and the shared EXTRA_TEXT, so any change to
     * its query must be mirrored here.
     */
    private static final String LINK = UrlConfig.SHARE_URL + "?AgentID=1&RecommendNo=M100000001&Type=1";

    /** Logs in with "remember password", so the home tab refreshes the shared login record. */
    private static MainActivity loginRemembered() {
        Activity login = launch();
        View root = login.getWindow().getDecorView();
        type(root, R.id.phone_no, AGENT_PHONE);
        type(root, R.id.password, AGENT_PASSWORD);
        // Ticking the remember box before the login tap is the one step that differs from
        // loginAsAgent.
        click(root, R.id.rememberImg);
        click(root, R.id.btn_login);
        MainActivity main = follow(login, MainActivity.class);
        // Waits until the login record in BaseFragment.bean reports result 1, so screens started
        // right after this see a finished record.
        waitFor(() -> BaseFragment.bean != null && BaseFragment.bean.getnResul() == 1);
        return main;
    }

    private static void assertQrCode(Activity screen, int image) {
        // The cast chain needs an ImageView holding a BitmapDrawable with a bitmap; a missing or
        // different drawable fails the test with an exception, not an assertion message.
        assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(image)).getDrawable()).getBitmap());
    }

    @Test
    public void browserShowsThePageAndSharesIt() {
        loginAsAgent();
        WebViewActivity web = start(WebViewActivity.class, new Intent().putExtra("url", UrlConfig.HOST + "/web/card")
                .putExtra("TopTitle", "信用卡申请").putExtra("share_type", 1).putExtra("share_url", LINK).putExtra("share_title", "办卡"));
        assertEquals("信用卡申请", text(web, R.id.title));
        // The shadow records the last URL passed to the WebView, proving the "url" extra is loaded
        // unchanged.
        assertEquals(UrlConfig.HOST + "/web/card", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        click(web.getWindow().getDecorView(), R.id.left_title);
        // The share buttons live in the popup that left_title opens, so the latest popup's content
        // view is searched, not the activity's.
        click(app().getLatestPopupWindow().getContentView(), R.id.share_weixin);
        waitForToast("分享失败，请稍后重试");
    }

    @Test
    public void alipayPageHandsOffToAlipay() {
        NewWebViEW web = start(NewWebViEW.class, new Intent().putExtra("url", UrlConfig.HOST + "/web/alipay")
                .putExtra("title", "人工支付宝").putExtra("tip", "转账后请联系客服"));
        assertEquals("转账后请联系客服", text(web, R.id.tv_tip));
        WebView view = web.findViewById(R.id.webView);
        // The WebViewClient is called directly with an alipays link, as the page would trigger it,
        // and the screen must answer by starting an outside intent.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "alipays://platformapi/startapp?appId=20000067");
        Intent alipay = shadowOf(web).getNextStartedActivity();
        assertEquals("alipays", alipay.getScheme());
        assertTrue(alipay.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void cardApplicationOpensTheBanksPage() {
        loginAsAgent();
        ApplyCardActivity cards = start(ApplyCardActivity.class, new Intent());
        GridView grid = cards.findViewById(R.id.gridView);
        // A null view is passed; the item click is dispatched by position 0 alone.
        grid.performItemClick(null, 0, 0);
        Intent bank = shadowOf(cards).getNextStartedActivity();
        assertEquals(RWebActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("一键办卡", bank.getStringExtra("title"));
    }

    @Test
    public void invitePosterCarriesTheQrCodeOfTheShareLink() {
        loginRemembered();
        PromotionActivity poster = start(PromotionActivity.class, new Intent());
        assertQrCode(poster, R.id.iv_share);
        assertEquals(AGENT_PHONE, text(poster, R.id.phonenum));
        click(poster.getWindow().getDecorView(), R.id.left_title);
        assertEquals("请先安装微信才能分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promoTextsAreListedAndTheFirstIsCopied() {
        MainActivity main = loginAsAgent();
        click(main.getWindow().getDecorView(), R.id.tab_share);
        // The part_2 entry must be both present and shown before it is tapped, so the wait checks
        // both.
        waitFor(() -> main.findViewById(R.id.part_2) != null && main.findViewById(R.id.part_2).isShown());
        click(main.getWindow().getDecorView(), R.id.part_2);
        RecyclerView list = follow(main, CopywritingActivity.class).findViewById(R.id.recyclerview);
        // Waits for exactly two texts and at least one laid-out child, because getChildAt(0) below
        // reads a laid-out row, not the adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        click(list.getChildAt(0), R.id.bt_copy);
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("惠心付POS费率低至0.38%，刷卡秒到账，激活即返押金，办POS就找我！", clipboard.getText().toString());
    }

    @Test
    public void benefitsPosterIsSharedThroughTheChooser() {
        loginRemembered();
        ShareBenefitsActivity benefits = start(ShareBenefitsActivity.class, new Intent());
        click(benefits.getWindow().getDecorView(), R.id.btn_share);
        Intent chooser = shadowOf(benefits).getNextStartedActivity();
        // The chooser intent wraps the real send intent in EXTRA_INTENT, so the link is checked on
        // that inner intent.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(LINK, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void registrationLinkIsCopiedAndShownBig() {
        ShareActivity share = fromMine(loginRemembered(), "分享", ShareActivity.class);
        GridView grid = share.findViewById(R.id.grid);
        // Position 3 of the share grid is the entry expected to toast and copy the link.
        grid.performItemClick(null, 3, 3);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LINK, clipboard.getText().toString());
        // A fresh ShareActivity is started to tap team_lin, leaving the first one untouched.
        ShareActivity again = start(ShareActivity.class, new Intent());
        click(again.getWindow().getDecorView(), R.id.team_lin);
        BigPictureActivity big = follow(again, BigPictureActivity.class);
        assertQrCode(big, R.id.big_img);
    }

    @Test
    public void communityPageOpensFromTheShareSheet() {
        loginRemembered();
        ShareActivity share = start(ShareActivity.class, new Intent());
        click(share.getWindow().getDecorView(), R.id.lin_1);
        // follow itself is the check that CommunicateActivity was started.
        follow(share, CommunicateActivity.class);
    }
}
