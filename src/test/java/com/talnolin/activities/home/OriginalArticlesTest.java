/*
 * Follows the home tab's notice entry to the article list and checks the first page, an empty
 * second page and one opened article. The opened page is also fetched from the local API server.
 * This checks both its heading and that opening it counted one more read.
 */
package com.talnolin.activities.home;

import android.webkit.WebView;
import android.widget.ListView;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.fragment.HomeFragment;
import com.talnolin.vo.HotNewsBean;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import localapi.LocalApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OriginalArticlesTest extends AppTestCase {

    private static HotNewsBean.CreativeworksEntity article(ListView list, int position) {
        return (HotNewsBean.CreativeworksEntity) list.getAdapter().getItem(position);
    }

    @Test
    public void readTheOriginalArticlesPageByPageAndOpenOne() throws Exception {
        loggedInUser("13800001121");
        IndexActivity index = open(IndexActivity.class);
        HomeFragment.homeFragment.getView().findViewById(R.id.notice1_layout).performClick();
        HotNewsActivity screen = follow(index);
        ListView list = screen.findViewById(R.id.lv_refresh);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        assertEquals("春天狗狗掉毛多,梳毛有讲究", article(list, 0).title);
        assertEquals("优宠编辑部", article(list, 0).author);

        // The next page is asked for and is empty: the list keeps the first page, and no more is asked.
        ((BGARefreshLayout) screen.findViewById(R.id.bgaRefreshLayout)).beginLoadingMore();
        // more and page are read straight from the activity's fields.
        waitFor(() -> !screen.more);
        assertEquals(2, screen.page);
        assertEquals(4, list.getAdapter().getCount());

        // The read count is taken before the click, so the served page must show that value plus
        // 1.
        int reads = article(list, 2).readnum;
        list.performItemClick(list.getChildAt(2), 2, 2);
        WebViewActivity page = follow(screen);
        // The URL comes from the WebView's shadow rather than from the intent, so the check covers
        // what the page actually loaded.
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(LocalApiServer.start() + "app/creativework/detail?id=2", url);
        // The page is the article's, and counts the read.
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("<h1>幼犬疫苗怎么打?一张表看懂</h1>"));
            // If the list showed 10 reads, the page must now show 11.
            assertTrue(html.contains("阅读 " + (reads + 1)));
        }
    }
}
