/*
 * Robolectric tests of the account screens against a stub server. The tests drive views through
 * the AppTest helpers (click, type, follow, waitForToast, loginAs) and check toasts, dialogs and
 * started screens. Many end by logging in with the new credentials, which proves the server kept
 * them. fillCodeForm and settings are shared steps. SMS codes are read from StubServer by phone
 * number, so each code is requested before it is read.
 */
package com.brivolix.huixinfu.Other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.UsActivity;
import com.brivolix.huixinfu.Other.view.Forget_pwdActivity;
import com.brivolix.huixinfu.Other.view.ModifyPwdActivity;
import com.brivolix.huixinfu.Other.view.RegisterActivity;
import com.brivolix.huixinfu.aboutus.layout_aboutus_Activity;
import com.brivolix.huixinfu.testsupport.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The account screens: register, face-to-face sign-up, password reset and change, update check, about and voice broadcast. */
public class AccountTest extends AppTest {

    /** Fills phone, asks for the SMS code, then types the code the server sent and the password twice. */
    private static void fillCodeForm(Activity form, String phone, String password) {
        // Ids are looked up from the window's decor view, so any view in the form can be reached.
        View root = form.getWindow().getDecorView();
        type(root, R.id.et_phone, phone);
        click(root, R.id.tv_get_code);
        // Waiting for this toast makes sure the code is requested before lastSmsCode reads it for
        // this phone.
        waitForToast("短信已发送");
        type(root, R.id.et_code, StubServer.lastSmsCode(phone));
        type(root, R.id.et_pwd, password);
        type(root, R.id.et_pwd_again, password);
    }

    @Test
    public void registerFromTheLoginScreenThenLogIn() {
        Activity login = launch();
        // The screen that launch returns carries the register button, which opens
        // RegisterActivity.
        click(login.getWindow().getDecorView(), R.id.btn_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        assertEquals("注册", ((TextView) register.findViewById(R.id.title)).getText().toString());
        fillCodeForm(register, "13700000041", "abc123");
        // A differing repeat password makes submit fail locally. Its toast is checked at once,
        // with no wait, before the matching value is typed again.
        type(register.getWindow().getDecorView(), R.id.et_pwd_again, "abc124");
        click(register.getWindow().getDecorView(), R.id.btn_submit);
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        type(register.getWindow().getDecorView(), R.id.et_pwd_again, "abc123");
        click(register.getWindow().getDecorView(), R.id.btn_submit);
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        // Logging in with the new account proves the server stored it.
        loginAs("13700000041", "abc123");
    }

    @Test
    public void faceToFaceSignUpKeepsTheReferrer() {
        MainActivity main = loginAsAgent();
        click(main.getWindow().getDecorView(), R.id.tab_share);
        // The share tab's part_3 entry is clicked only once it exists and is shown.
        waitFor(() -> main.findViewById(R.id.part_3) != null && main.findViewById(R.id.part_3).isShown());
        click(main.getWindow().getDecorView(), R.id.part_3);
        RegisterActivity register = follow(main, RegisterActivity.class);
        TextView referrer = register.findViewById(R.id.et_tjr);
        // Opened from the agent's share tab, the form fills in the agent's phone as referrer and
        // disables the field.
        assertEquals(AGENT_PHONE, referrer.getText().toString());
        assertFalse(referrer.isEnabled());
        fillCodeForm(register, "13700000042", "abc123");
        String code = StubServer.lastSmsCode("13700000042");
        // Types a six-digit code that surely differs from the real one: 000001 when the real code
        // is 000000, otherwise 000000.
        type(register.getWindow().getDecorView(), R.id.et_code, code.equals("000000") ? "000001" : "000000");
        click(register.getWindow().getDecorView(), R.id.btn_submit);
        waitForToast("验证码错误或已过期");
        type(register.getWindow().getDecorView(), R.id.et_code, code);
        click(register.getWindow().getDecorView(), R.id.btn_submit);
        waitForToast("注册成功");
        loginAs("13700000042", "abc123");
    }

    @Test
    public void registerAndResetRefuseWhatTheServerForbids() {
        Activity login = launch();
        click(login.getWindow().getDecorView(), R.id.btn_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        // The agent's phone is already registered, but the five-character password first trips the
        // local length check. Only the six-character retry reaches the server.
        fillCodeForm(register, AGENT_PHONE, "12345");
        click(register.getWindow().getDecorView(), R.id.btn_submit);
        assertEquals("密码不能少于6位！", ShadowToast.getTextOfLatestToast());
        type(register.getWindow().getDecorView(), R.id.et_pwd, "123456");
        type(register.getWindow().getDecorView(), R.id.et_pwd_again, "123456");
        click(register.getWindow().getDecorView(), R.id.btn_submit);
        waitForToast("该手机号已注册");
        // A refused registration keeps the form open.
        assertFalse(register.isFinishing());
        // Clicks on the login screen, which still lies under the register screen, to reach
        // password reset.
        click(login.getWindow().getDecorView(), R.id.is_forget);
        Forget_pwdActivity forget = follow(login, Forget_pwdActivity.class);
        fillCodeForm(forget, "13700000049", "newpass1");
        click(forget.getWindow().getDecorView(), R.id.btn_submit);
        // The server refuses a reset for an unregistered number.
        waitForToast("该手机号未注册");
    }

    @Test
    public void resetAForgottenPassword() {
        Activity login = launch();
        click(login.getWindow().getDecorView(), R.id.is_forget);
        Forget_pwdActivity forget = follow(login, Forget_pwdActivity.class);
        fillCodeForm(forget, "13900000018", "newpass1");
        click(forget.getWindow().getDecorView(), R.id.btn_submit);
        waitForToast("密码重置成功");
        loginAs("13900000018", "newpass1");
    }

    /** Settings through the "Mine" tab's entry. */
    private static UsActivity settings(String phone, String password) {
        MainActivity main = loginAs(phone, password);
        click(main.getWindow().getDecorView(), R.id.tab_mine);
        // Waits until the Mine tab's entry list exists before scanning it for the settings entry.
        waitFor(() -> main.findViewById(R.id.mine_entries) != null);
        ViewGroup entries = main.findViewById(R.id.mine_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            // Entries are matched by their visible label, and every child is cast to TextView.
            if ("设置".contentEquals(((TextView) entries.getChildAt(i)).getText())) {
                entries.getChildAt(i).performClick();
            }
        }
        return follow(main, UsActivity.class);
    }

    @Test
    public void changeThePasswordInSettings() {
        UsActivity settings = settings("13900000019", "123456");
        click(settings.getWindow().getDecorView(), R.id.layout_main_pwd);
        ModifyPwdActivity modify = follow(settings, ModifyPwdActivity.class);
        View root = modify.getWindow().getDecorView();
        // The server rejects a wrong old password. The new-password fields stay filled, so only
        // the old password is typed again.
        type(root, R.id.et_old_pwd, "654321");
        type(root, R.id.et_pwd, "changed1");
        type(root, R.id.et_pwd_again, "changed1");
        click(root, R.id.btn_submit);
        waitForToast("原密码错误");
        type(root, R.id.et_old_pwd, "123456");
        click(root, R.id.btn_submit);
        waitForToast("密码修改成功");
        assertTrue(modify.isFinishing());
        loginAs("13900000019", "changed1");
    }

    @Test
    public void updateCheckAboutAndVoiceBroadcast() {
        UsActivity settings = settings(AGENT_PHONE, AGENT_PASSWORD);
        View root = settings.getWindow().getDecorView();
        click(root, R.id.layout_main_chack);
        // Polls until the latest alert carries the new-version title; its message must then name
        // the release notes.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "发现新版本".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("新增注册与找回密码"));
        click(root, R.id.layout_setting);
        layout_aboutus_Activity about = follow(settings, layout_aboutus_Activity.class);
        assertEquals("版本号: 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        ToggleButton voice = settings.findViewById(R.id.mTogBtn);
        // Voice broadcast starts on. Tapping the toggle stores false under yuyin in the main
        // preferences; true is read when the key is absent.
        assertTrue(voice.isChecked());
        voice.performClick();
        assertFalse(context().getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("yuyin", true));
        // A freshly built settings screen reads the stored value, so its toggle starts off.
        UsActivity again = Robolectric.buildActivity(UsActivity.class).setup().get();
        assertFalse(((ToggleButton) again.findViewById(R.id.mTogBtn)).isChecked());
    }

    @Test
    public void settingsWithoutALoginAskForOneBeforeChangingThePassword() {
        // Built directly, with no login first.
        UsActivity settings = Robolectric.buildActivity(UsActivity.class).setup().get();
        click(settings.getWindow().getDecorView(), R.id.layout_main_pwd);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("\t\t你还未登录，请登录...", shadowOf(prompt).getMessage().toString());
        // The prompt takes the place of navigation: no activity was started.
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }
}
