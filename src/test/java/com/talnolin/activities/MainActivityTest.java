package com.talnolin.activities;

import android.content.Intent;
import android.os.Looper;

import com.talnolin.AppTestCase;
import com.talnolin.Global;
import com.talnolin.activities.login.LoginActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    private Intent splashLeadsTo() {
        MainActivity splash = open(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
        return started(splash);
    }

    @Test
    public void firstOpenShowsTheGuideAndFetchesTheShareTexts() {
        MainActivity.shareSigns.clear();
        Intent next = splashLeadsTo();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        waitFor(() -> !MainActivity.shareSigns.isEmpty());
    }

    @Test
    public void laterOpenWithNoTokenShowsLogin() {
        Global.setFirstOpenSoftware(false);
        assertEquals(LoginActivity.class.getName(), splashLeadsTo().getComponent().getClassName());
    }

    @Test
    public void laterOpenWithATokenShowsTheIndex() {
        Global.setFirstOpenSoftware(false);
        loggedInUser("13800000001");
        assertFalse(Global.getAccessToken().isEmpty());
        assertEquals(IndexActivity.class.getName(), splashLeadsTo().getComponent().getClassName());
    }
}
