package com.talnolin;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnolin.vo.User;

import butterknife.internal.DebouncingOnClickListener;
import cn.finalteam.floatviewfinal.service.FloatViewService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ConcurrentModificationException;
import java.util.concurrent.Callable;

import localapi.Account;
import localapi.LocalApiServer;
import localapi.Store;
import localapi.UserApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host as a phone gives it: the app's own Application (App) with its manifest and resources,
 * a device id, and the app's server setting pointed at the local API server in stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Context app;

    @Before
    public void setUpHost() {
        System.setProperty("melviren.server", LocalApiServer.start());
        app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        // a bound service hands its binder to the screen, as Android does
        FloatViewService floatView = Robolectric.setupService(FloatViewService.class);
        shadowOf((Application) app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FloatViewService.class), floatView.onBind(null));
    }

    /**
     * ButterKnife's click listeners take no click until a runnable they post has run on the main
     * looper; a test that ends right after such a click would leave
     * them deaf for the next test, so each test starts with them taking clicks and leaves that
     * runnable run.
     */
    @Before
    public void takeClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void settleClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it), or fails after 15 s. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        return controller.setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The activity that the given screen started last, or null. */
    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the screen that the given one started last, with the intent it was started with. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) {
        Intent next = started(from);
        if (next == null) {
            throw new AssertionError("no screen was started from " + from.getClass().getSimpleName());
        }
        try {
            return open((Class<T>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The app's T.show posts each toast to the main thread, and T.show with an activity may put
     * one up at once, so the toasts of one action may come in either order; this waits until each
     * text was shown, then forgets the toasts shown so far.
     */
    protected static void expectToast(String... texts) {
        for (String text : texts) {
            try {
                waitFor(() -> {
                    try {
                        return ShadowToast.showedToast(text);
                    } catch (ConcurrentModificationException e) {
                        return false;
                    }
                });
            } catch (AssertionError e) {
                assertEquals(text, ShadowToast.getTextOfLatestToast());
            }
        }
        ShadowToast.reset();
    }

    protected static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps into the field and types (the field keeps the focus, as on a phone; the test host only reports a focus set on it). */
    protected static EditText type(Activity screen, int id, String text) {
        EditText field = (EditText) screen.findViewById(id);
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
        field.setText(text);
        return field;
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A user of the local server who is not logged in on this phone. */
    protected static Account account(String mobile) {
        Account account = Store.userByMobile(mobile);
        if (account == null) {
            account = new Account();
            account.mobile = mobile;
            account.nickname = "用户" + mobile.substring(7);
            Store.addUser(account);
        }
        return account;
    }

    /** A user registered on the local server and logged in through the app's own Global. */
    protected static User loggedInUser(String mobile) {
        Account account = account(mobile);
        User user = user(account);
        Global.onUserLogin(user);
        return user;
    }

    /** The user as the app reads it (with Gson) from the server's login answer. */
    protected static User user(Account account) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(UserApi.userJson(account, Store.newToken(account))), User.class);
    }
}
