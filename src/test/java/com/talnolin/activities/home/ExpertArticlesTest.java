/*
 * Drives the expert-article screens against the local API server. Each test logs in its own mobile
 * number and reaches the article list from the home tab's expert tile through expertArticles. From
 * there it pages, searches or filters the list. Assertions read adapter items and the intents that
 * clicks start, so each step first waits for an adapter count before reading by position. Searches
 * use HomeSearchTest's static helpers, which focus the box and then fire the search editor action.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.fragment.HomeFragment;
import com.talnolin.vo.ExpertsSayObj;

import org.junit.Test;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import localapi.LocalApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ExpertArticlesTest extends AppTestCase {

    /** The expert tile of the home tab opens the expert articles. */
    private ExpertsSayActivity expertArticles(String mobile) {
        loggedInUser(mobile);
        IndexActivity index = open(IndexActivity.class);
        HomeFragment.homeFragment.getView().findViewById(R.id.expert_layout).performClick();
        ExpertsSayActivity screen = follow(index);
        ListView list = screen.findViewById(R.id.lv);
        // The wait for exactly 5 rows makes the first page's arrival a precondition for all three
        // callers. Each of them indexes rows from 0, which could otherwise read a null or partly
        // filled adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        return screen;
    }

    private static String title(ListView list, int position) {
        // Each adapter item is cast to the article entity, so a list holding another row type
        // fails with a ClassCastException.
        return ((ExpertsSayObj.ExpertssayVosEntity) list.getAdapter().getItem(position)).title;
    }

    @Test
    public void readExpertArticlesPageByPageAndOpenTheGoodsOfOne() {
        ExpertsSayActivity screen = expertArticles("13800001131");
        ListView list = screen.findViewById(R.id.lv);
        // The most read first; the FAQ tags and the submission address above them.
        assertEquals("狗狗体内驱虫多久一次", title(list, 0));
        waitFor(() -> ((ViewGroup) screen.findViewById(R.id.flowLayout)).getChildCount() == 6);
        assertEquals("医生投稿邮箱:  tougao@example.com", ((TextView) screen.findViewById(R.id.email_tv)).getText().toString());

        ((BGARefreshLayout) screen.findViewById(R.id.bgaRefreshLayout)).beginLoadingMore();
        // Loading more appends the second page after the first: 5 rows become 7, so that page
        // carries 2 articles.
        waitFor(() -> list.getAdapter().getCount() == 7);

        // A null view still reaches the list's item listener. Position 1 is the second article,
        // whose title and detail id 2 are checked on the started intent.
        list.performItemClick(null, 1, 1);
        Intent article = started(screen);
        assertEquals("猫咪拉肚子怎么办", article.getStringExtra("title"));
        // The expected URL is built on LocalApiServer.start(), so it follows wherever the local
        // server listens.
        assertEquals(LocalApiServer.start() + "app/expertssay/detail?id=2", article.getStringExtra("url"));
        WebViewActivity page = open(WebViewActivity.class, article);
        GridView goods = page.findViewById(R.id.product_gv);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        // The second goods tile starts the store details screen with id 5 as an int extra. The
        // default of 0 passed to getIntExtra makes a missing extra fail the check.
        goods.performItemClick(null, 1, 1);
        Intent store = started(page);
        assertEquals(StoreDetailsActivtiy.class.getName(), store.getComponent().getClassName());
        assertEquals(5, store.getIntExtra("id", 0));
    }

    @Test
    public void searchExpertArticlesAndFilterOneType() {
        ExpertsSayActivity from = expertArticles("13800001132");
        HomeSearchTest.search((EditText) from.findViewById(R.id.search_et_common), "猫咪");
        // started(from) yields the intent the search fired, and the results screen is built from
        // it with its box already focused.
        ExpertsSearchActivity screen = HomeSearchTest.openFocused(started(from));
        ListView list = screen.findViewById(R.id.lv_refresh);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("猫咪不吃东西的几种原因", title(list, 0));
        HomeSearchTest.search((EditText) screen.findViewById(R.id.search_et_common), "鹦鹉");
        // A search with no hits shows a toast and empties the list instead of keeping the previous
        // 3 rows, as the count of 0 confirms.
        waitFor(() -> "暂无您要搜索的内容,请更换搜索关键词试试".equals(lastToast()));
        assertEquals(0, list.getAdapter().getCount());

        // The type screen is opened directly with type 2 and its title as extras, without going
        // through the article screen.
        Intent intent = new Intent(app, ExpertsSayTypeActivity.class).putExtra("type", 2).putExtra("title", "美容护理");
        ExpertsSayTypeActivity type = HomeSearchTest.openFocused(intent);
        ListView typeList = type.findViewById(R.id.lv_refresh);
        waitFor(() -> typeList.getAdapter() != null && typeList.getAdapter().getCount() == 2);
        HomeSearchTest.search((EditText) type.findViewById(R.id.search_et_common), "猫咪");
        // Searching inside a type narrows that type's 2 rows to 1, which shows the search is
        // scoped to the type.
        waitFor(() -> typeList.getAdapter().getCount() == 1);
        assertEquals("猫咪掉毛严重的护理", title(typeList, 0));
    }

    @Test
    public void anEmptyExpertSearchIsRefusedAndOpensNothing() {
        ExpertsSayActivity screen = expertArticles("13800001133");
        // A single space counts as empty: the screen toasts and starts nothing, and assertNull on
        // the next started intent confirms it.
        HomeSearchTest.search((EditText) screen.findViewById(R.id.search_et_common), " ");
        waitFor(() -> "请输入您要搜索的内容".equals(lastToast()));
        assertNull(started(screen));
    }
}
