package com.brivolix.huixinfu.testsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.brivolix.huixinfu.MainActivity;
import com.brivolix.huixinfu.R;
import com.brivolix.huixinfu.config.WholeConfig;
import com.alipay.sdk.app.PayTask;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the app's tests: the stand-in server runs, every test starts logged out, and helpers
 * start the app from its launcher, log in through the login screen and follow started screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** An approved agent of stubs/server/data.json. */
    public static final String AGENT_PHONE = "13800000001";
    public static final String AGENT_PASSWORD = "123456";

    /** The screens follow() started, by class, for the launch modes that bring one forward. */
    private static final Map<Class<?>, ActivityController<?>> started = new HashMap<>();

    @Before
    public void startServerLoggedOut() {
        StubServer.start();
        WholeConfig.mLoginBean = null;
        com.brivolix.huixinfu.BaseFragment.bean = null;
        WholeConfig.mIsLoginIn = false;
        WholeConfig.mLoginEnterMain = false;
        started.clear();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive from the server. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the launcher activity as Android does. */
    public static Activity launch() {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertNotNull("no launcher activity", intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until a screen of the expected class has been started and starts it. Other started
     * intents (earlier screens', dialer, browser) are passed over. A singleTask screen that
     * follow() started before is brought forward with the intent, as Android does.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && expected.getName().equals(intent.getComponent().getClassName())) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        ActivityController<?> running = started.get(expected);
        if (running != null && !running.get().isFinishing() && launchMode(expected) == ActivityInfo.LAUNCH_SINGLE_TASK) {
            return expected.cast(running.newIntent(next[0]).get());
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, next[0]).setup();
        started.put(expected, controller);
        return controller.get();
    }

    private static int launchMode(Class<? extends Activity> type) {
        try {
            return context().getPackageManager().getActivityInfo(new ComponentName(context(), type), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
    }

    /** Waits for a toast with the given text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in through the launcher's login screen and returns the main screen it opens. */
    public static MainActivity loginAs(String phone, String password) {
        Activity login = launch();
        View root = login.getWindow().getDecorView();
        type(root, R.id.phone_no, phone);
        type(root, R.id.password, password);
        click(root, R.id.btn_login);
        return follow(login, MainActivity.class);
    }

    public static MainActivity loginAsAgent() {
        return loginAs(AGENT_PHONE, AGENT_PASSWORD);
    }

    /** The Alipay stand-in answers unpaid; only a test turns it to paid, and back. */
    public static void alipayPays(boolean paid) {
        try {
            Field status = PayTask.class.getDeclaredField("resultStatus");
            status.setAccessible(true);
            status.set(null, paid ? "9000" : "6001");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
