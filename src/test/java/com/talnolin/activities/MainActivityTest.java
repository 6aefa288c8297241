/*
 * Checks where the splash screen, MainActivity, leads on first and later opens, and that its
 * share-text request is not repeated without end against a server that keeps dropping connections.
 */
package com.talnolin.activities;

import android.content.Intent;
import android.os.Looper;

import com.talnolin.AppTestCase;
import com.talnolin.Global;
import com.talnolin.activities.login.LoginActivity;

import org.junit.Test;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    /**
     * Advancing the main looper by one second runs the splash's delayed step; the splash must then
     * be finishing, and the screen it started is returned.
     */
    private Intent splashLeadsTo() {
        MainActivity splash = open(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
        return started(splash);
    }

    @Test
    public void firstOpenShowsTheGuideAndFetchesTheShareTexts() {
        // shareSigns is static, so it is emptied for the wait below to see only this open's fetch.
        MainActivity.shareSigns.clear();
        Intent next = splashLeadsTo();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        waitFor(() -> !MainActivity.shareSigns.isEmpty());
    }

    @Test
    public void aShareTextRequestThatKeepsFailingIsNotSentOnAndOn() throws IOException {
        AtomicInteger asked = new AtomicInteger();
        // Port 0 takes a free loopback port; the thread accepts and at once closes each
        // connection, counting it, so every request fails.
        try (ServerSocket failing = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Thread closer = new Thread(() -> {
                try {
                    while (true) {
                        failing.accept().close();
                        asked.incrementAndGet();
                    }
                } catch (IOException closed) {
                    // the socket closes with the test
                }
            });
            closer.setDaemon(true);
            closer.start();
            System.setProperty("melviren.server", "http://127.0.0.1:" + failing.getLocalPort() + "/");
            open(MainActivity.class);
            // After four attempts, two seconds are allowed to pass, then the count must not move
            // during the next two seconds.
            waitFor(() -> asked.get() >= 4);
            long settled = System.currentTimeMillis() + 2000;
            waitFor(() -> System.currentTimeMillis() > settled);
            int sent = asked.get();
            long later = System.currentTimeMillis() + 2000;
            waitFor(() -> System.currentTimeMillis() > later);
            assertEquals(sent, asked.get());
        }
    }

    @Test
    public void laterOpenWithNoTokenShowsLogin() {
        // Marks the app as opened before so the guide is skipped.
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
