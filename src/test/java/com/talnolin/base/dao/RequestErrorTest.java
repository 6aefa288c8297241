/*
 * Makes the first request of the doctor answer list fail by pointing the server property at a port
 * nobody listens on. It waits for the shared error view, then points the property at the local API
 * server and taps the shared retry button. It passes once the error and loading views are both
 * hidden.
 */
package com.talnolin.base.dao;

import android.content.Intent;
import android.view.View;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.activities.doctor.DoctorAnswerListActivity;

import org.junit.Test;

import java.net.ServerSocket;

import localapi.LocalApiServer;

/** A request that fails ends in the loader's own error view, and its retry asks again. */
public class RequestErrorTest extends AppTestCase {

    @Test
    public void aFailedRequestShowsTheErrorViewAndRetryAsksAgain() throws Exception {
        loggedInUser("13800030001");
        int closedPort;
        // Binding port 0 lets the system pick a free port, and closing the socket at once leaves
        // that port with no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Set before the screen opens, so its first load goes to the closed port.
        System.setProperty("melviren.server", "http://127.0.0.1:" + closedPort + "/");
        Intent intent = new Intent(app, DoctorAnswerListActivity.class).putExtra("uid", "1");
        DoctorAnswerListActivity screen = open(DoctorAnswerListActivity.class, intent);
        View error = screen.findViewById(R.id.common_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        // The live address is swapped in only between the error and the retry, so only the retry
        // can reach it.
        System.setProperty("melviren.server", LocalApiServer.start());
        screen.findViewById(R.id.common_retry).performClick();
        View loading = screen.findViewById(R.id.common_loading);
        // Both views must be hidden at once, since a hidden error view alone would also pass while
        // loading still shows.
        waitFor(() -> error.getVisibility() != View.VISIBLE && loading.getVisibility() != View.VISIBLE);
    }
}
