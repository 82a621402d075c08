/*
 * Robolectric tests of the app's start: password and SMS-code login, the remembered password, the
 * agreement dialog, the back-twice exit, the update and notice dialogs and the main screen's tabs.
 * Tests begin from launch or a login helper, then inspect WholeConfig.mLoginBean, shared
 * preferences, toasts, dialogs recorded by ShadowDialog and the fragments of MainActivity. The
 * exit test swaps in a SecurityManager so that a System.exit call surfaces as an exception, and
 * restores the previous manager afterwards. StubServer supplies the SMS code the code login must
 * type.
 */
package com.brivolix.huixinfu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.config.WholeConfig;
import com.brivolix.huixinfu.fragment.FenRunYueFragment;
import com.brivolix.huixinfu.testsupport.AppTest;
import com.brivolix.huixinfu.utils.CodeUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The start: logging in by password or SMS code, remembering the password, the agreement, quitting, the update check, the newest notice and the main screen's tabs. */
public class StartAndLoginTest extends AppTest {

    @Test
    public void passwordLoginReachesMainScreenWithHomeTab() {
        MainActivity main = loginAsAgent();
        // The login record in WholeConfig must be set and carry the phone that was typed.
        assertNotNull(WholeConfig.mLoginBean);
        assertEquals(AGENT_PHONE, WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber());
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.brivolix.huixinfu.fragment.NewHomeFragment && f.isVisible()));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        Activity login = launch();
        View root = login.getWindow().getDecorView();
        type(root, R.id.phone_no, AGENT_PHONE);
        type(root, R.id.password, "wrong-password");
        click(root, R.id.btn_login);
        waitForToast("账号或密码错误");
        // No started activity shows that the failed login left the user on the login screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        Activity login = launch();
        View root = login.getWindow().getDecorView();
        type(root, R.id.phone_no, AGENT_PHONE);
        click(root, R.id.btn_login);
        // Read at once, without waitFor, so the empty-password refusal must happen on the tap
        // itself.
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsCodeLoginAfterThePictureCaptcha() {
        Activity login = launch();
        View root = login.getWindow().getDecorView();
        // Switching to code login comes first; then tv_code opens the picture captcha dialog.
        click(root, R.id.phone_code_login);
        type(root, R.id.phone_no, AGENT_PHONE);
        click(root, R.id.tv_code);
        Dialog captcha = ShadowDialog.getLatestDialog();
        type(captcha.getWindow().getDecorView(), R.id.et_code, "wrong");
        click(captcha.getWindow().getDecorView(), R.id.sure);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        // The right captcha is read from the CodeUtils instance that drew it.
        type(captcha.getWindow().getDecorView(), R.id.et_code, CodeUtils.getInstance().getCode());
        click(captcha.getWindow().getDecorView(), R.id.sure);
        waitForToast("短信已发送");
        // The SMS code goes into the password field; StubServer returns the last code it sent to
        // this phone.
        type(root, R.id.password, StubServer.lastSmsCode(AGENT_PHONE));
        click(root, R.id.btn_login);
        follow(login, MainActivity.class);
        assertEquals(AGENT_PHONE, WholeConfig.mLoginBean.getUserData().getMerchant().getPhoneNumber());
    }

    @Test
    public void rememberedPasswordIsFilledInAtTheNextStart() {
        Activity login = launch();
        View root = login.getWindow().getDecorView();
        type(root, R.id.phone_no, AGENT_PHONE);
        type(root, R.id.password, AGENT_PASSWORD);
        click(root, R.id.rememberImg);
        click(root, R.id.btn_login);
        follow(login, MainActivity.class);
        // The remembered password is stored under "pwd" in the "main" preferences.
        assertEquals(AGENT_PASSWORD, context().getSharedPreferences("main", Context.MODE_PRIVATE).getString("pwd", ""));
        // A second launch must fill in both fields from what was remembered.
        View again = launch().getWindow().getDecorView();
        assertEquals(AGENT_PHONE, ((TextView) again.findViewById(R.id.phone_no)).getText().toString());
        assertEquals(AGENT_PASSWORD, ((TextView) again.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void agreementDialogShowsTheRulesAndDecliningWarns() {
        View root = launch().getWindow().getDecorView();
        click(root, R.id.tv_xieyi);
        Dialog rules = ShadowDialog.getLatestDialog();
        TextView tip = rules.findViewById(R.id.tv_tip);
        assertEquals(context().getString(R.string.rules), tip.getText().toString());
        // part_2 swaps the same tip view over to the privacy rules.
        click(rules.getWindow().getDecorView(), R.id.part_2);
        assertEquals(context().getString(R.string.yinsirules), tip.getText().toString());
        click(rules.getWindow().getDecorView(), R.id.bt_no);
        assertEquals("如果不同意，请不要进行注册或登录！", ShadowToast.getTextOfLatestToast());
        assertFalse(rules.isShowing());
    }

    @Test
    public void firstMainScreenAsksForTheAgreementOnce() {
        loginAsAgent();
        Dialog rules = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof com.brivolix.huixinfu.Other.Rule_Dialog).findFirst().get();
        // Accepting must write the "isPopup" flag to shared preferences.
        click(rules.getWindow().getDecorView(), R.id.bt_yes);
        assertEquals("isPopup", com.brivolix.huixinfu.utils.SharedPreferencesUtil.getShare(context(), "isPopup"));
        // Clears the recorded dialogs, so the check below sees only those from the second login.
        ShadowDialog.reset();
        loginAsAgent();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof com.brivolix.huixinfu.Other.Rule_Dialog));
    }

    @Test
    public void backTwiceQuitsTheApp() {
        Activity login = launch();
        // The first back press only shows a toast and keeps the screen open.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
        assertFalse(login.isFinishing());
        SecurityManager previous = System.getSecurityManager();
        // checkExit throws, so a System.exit call from the second back press ends as a
        // SecurityException carrying its status instead of stopping the test JVM; the empty
        // checkPermission lets every other check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored even when an assertion fails.
            System.setSecurityManager(previous);
        }
        assertTrue(login.isFinishing());
    }

    @Test
    public void startChecksForAnUpdateAndShowsTheNewestNotice() {
        MainActivity main = loginAsAgent();
        String newest = "春节服务安排：这是第13条公告的正文，详情请咨询客服。";
        // The notice dialog is found by its message text; dialogs with a null message are skipped
        // before toString.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && shadowOf((AlertDialog) d).getMessage() != null
                && newest.equals(shadowOf((AlertDialog) d).getMessage().toString())));
        // The update dialog is recognised by its cotent view.
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.findViewById(R.id.cotent) != null));
        Dialog update = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.cotent) != null).findFirst().get();
        assertEquals("立即更新", ((TextView) update.findViewById(R.id.sure)).getText().toString());
        main.finish();
    }

    @Test
    public void everyTabOpens() {
        MainActivity main = loginAsAgent();
        int[] tabs = {R.id.tab_service, R.id.tab_share, R.id.tab_wallet, R.id.tab_mine, R.id.tab_home};
        for (int tab : tabs) {
            click(main.getWindow().getDecorView(), tab);
            // The || true makes the condition always true, so waitFor returns after one
            // evaluation, which still runs the pending fragment transactions for each tab.
            waitFor(() -> main.getSupportFragmentManager().executePendingTransactions() || true);
        }
        // After all five taps, five fragments must sit in the ll container.
        assertEquals(5, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.ll).count());
    }

    @Test
    public void aScreenCanReturnToTheWalletTabBeforeMineWasOpened() {
        MainActivity main = loginAsAgent();
        // Starting MainActivity again with type 3 must reuse the running instance rather than
        // create another.
        main.startActivity(new Intent(main, MainActivity.class).putExtra("type", 3));
        assertSame(main, follow(main, MainActivity.class));
        // Pending transactions run before checking that the wallet fragment is the visible one.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FenRunYueFragment && f.isVisible()));
    }
}
