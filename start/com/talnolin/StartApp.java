/*
 * Runs the app in Robolectric, with launch, next and show handing control from one screen to the
 * next. launch builds MainActivity, lets the main looper run for a second so that work it posted
 * with a delay fires, then builds the activity it asked for. next turns the oldest recorded start
 * intent into a built activity, and show idles the looper and prints the screen's class, its title
 * and its visible texts through print, which walks the view tree. start sets the server property
 * and a device id before the first launch.
 */
package com.talnolin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talnolin.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import localapi.LocalApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric as the phone. It starts the local API server, points the app's server
 * setting at it and opens the launcher MainActivity as a phone would, once on a first open (the
 * guide, walked to its last page and its button pressed) and once more after that (-Dopen=again
 * does only this second open), printing each screen that the app reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Set before any screen is built, so the app's server setting already points at the local
        // server when it opens.
        System.setProperty("melviren.server", LocalApiServer.start());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        System.out.println("local API server: " + System.getProperty("melviren.server"));
        // With -Dopen=again the app is marked as opened before, so only the second open takes
        // place.
        if ("again".equals(System.getProperty("open"))) {
            Global.setFirstOpenSoftware(false);
        }
        Activity screen = launch();
        // The guide is recognised by its simple name only; any other first screen ends the run
        // after it is printed.
        if (screen.getClass().getSimpleName().equals("GuideActivity")) {
            View start = screen.findViewById(com.melviren.R.id.guide_start_tv);
            android.support.v4.view.ViewPager pager = screen.findViewById(com.melviren.R.id.guide_viewpager);
            // Jumps straight to the last guide page, where the start button is pressed.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            System.out.println("-- on the last guide page, pressing: " + ((TextView) start).getText());
            start.performClick();
            // The screen the start button opens is built and printed, then launch repeats the open
            // as a returning user.
            show(next(screen));
            System.out.println("== the app is opened again");
            launch();
        }
        System.out.println("share texts fetched from the local server: " + MainActivity.shareSigns.size());
    }

    private static Activity launch() {
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(splash);
        // Advances the main looper's clock by one second, running what was posted with a delay up
        // to then; only after that is the next started activity read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return show(next(splash));
    }

    private static Activity next(Activity from) {
        // getNextStartedActivity removes and returns the oldest recorded intent, or null if there
        // is none, in which case getComponent below throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class is taken from the intent's component name, so an intent without a
            // component fails here.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity show(Activity screen) {
        // Idling first runs pending main-thread work, so the printed views are the settled ones.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== screen: " + screen.getClass().getName() + "  title: " + screen.getTitle());
        print(screen.getWindow().getDecorView());
        return screen;
    }

    private static void print(View view) {
        // isShown is false for a view under a hidden parent, so whole hidden subtrees are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // For a field the hint is printed, not the typed text.
            CharSequence text = view instanceof EditText ? ((EditText) view).getHint() : ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Button and EditText both extend TextView, so they are checked first; only other
                // clickable text counts as a tap.
                String kind = view instanceof Button ? "button" : view instanceof EditText ? "field" : view.isClickable() ? "tap" : "text";
                System.out.println("   [" + kind + "] " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
