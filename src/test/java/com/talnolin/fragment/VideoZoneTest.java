/*
 * Runs VideoFt, the video zone, inside a bare BaseActivity and checks its paging and its play
 * count against the local API server. videoZone builds the host, adds the fragment to a new
 * container and waits for the first four videos. The test scrolls to the bottom and drags to load
 * a fifth video, then opens the second video in WebViewVideoPlayActivity and checks the url it
 * loads. It then waits for the server's play count to rise by one and checks that a new zone shows
 * the new count. serverPlays reads that count straight from the server's JSON.
 */
package com.talnolin.fragment;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ScrollView;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.activities.BaseActivity;
import com.talnolin.activities.WebViewVideoPlayActivity;
import com.talnolin.vo.VideoObj;

import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import localapi.LocalApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VideoZoneTest extends AppTestCase {

    /** Nothing in the app hosts the video zone: the app's BaseActivity holds it here as IndexActivity holds its tabs. */
    private static BaseActivity videoZone() {
        BaseActivity host = open(BaseActivity.class);
        FrameLayout content = new FrameLayout(host);
        // The transaction needs a container id, and generateViewId gives one that cannot clash
        // with a resource id.
        content.setId(View.generateViewId());
        host.setContentView(content);
        // commitNow adds the fragment at once, so its grid can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(content.getId(), new VideoFt()).commitNow();
        GridView grid = host.findViewById(R.id.video_gv);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        return host;
    }

    private static VideoObj video(GridView grid, int position) {
        return (VideoObj) grid.getAdapter().getItem(position);
    }

    @Test
    public void watchVideosPageByPageAndCountAPlay() {
        loggedInUser("13800001151");
        BaseActivity host = videoZone();
        GridView grid = host.findViewById(R.id.video_gv);
        assertEquals("猫咪为什么喜欢踩奶", video(grid, 0).title);

        // Scrolled to the bottom, a drag asks for the next page.
        ScrollView scroll = host.findViewById(R.id.scrollView);
        // A y far beyond the content scrolls to the very bottom, because ScrollView clamps
        // scrollTo to its range.
        scroll.scrollTo(0, 100000);
        long now = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10, 0));
        // The wait ends only when the next page has added exactly one video, the fifth.
        waitFor(() -> grid.getAdapter().getCount() == 5);
        assertEquals("狗狗握手教学", video(grid, 4).title);

        int plays = video(grid, 1).playnum;
        // Position 1 is the second video; a null view is enough for the click, and the player must
        // load the url of video id 3.
        grid.performItemClick(null, 1, 1);
        WebViewVideoPlayActivity player = follow(host);
        assertEquals(LocalApiServer.start() + "app/videzone/video?id=3",
                shadowOf((WebView) player.findViewById(R.id.webview)).getLastLoadedUrl());
        // Polls the server until it has counted the play: one more than the grid showed before the
        // tap.
        waitFor(() -> serverPlays(1) == plays + 1);
        // The next visit shows the play the server counted.
        GridView again = videoZone().findViewById(R.id.video_gv);
        assertEquals(plays + 1, video(again, 1).playnum);
    }

    /** The play count of the video at that place of the server's first page. */
    private static int serverPlays(int position) throws Exception {
        // Fetches page 1 of the server's video list, reads it as UTF-8 JSON and takes
        // data.videos[position].playnum; a network or parse failure throws out of the test.
        try (InputStream in = new URL(LocalApiServer.start() + "app/videzone?page=1").openStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("videos").get(position).getAsJsonObject().get("playnum").getAsInt();
        }
    }
}
