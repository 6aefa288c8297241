/*
 * Drives the home tab of IndexActivity against the local API server, each test logged in with its
 * own mobile number. The tests check the feed, the notices, the hot goods and the coupons, load
 * the next page, tap banners, a notice, a good and a feed row and check the screen each tap
 * starts, post a comment, and see empty search and comment input refused. The helper home logs in,
 * opens the index screen and waits for the feed's first page of two shows. It also sets the home
 * field that text and the tests read their views from, so every test calls it first.
 */
package com.talnolin.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.PetShow.PetShowDetailsActivity;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.activities.home.HotNewsActivity;
import com.talnolin.activities.home.PetModelsListActivity;
import com.talnolin.activities.home.StoreDetailsActivtiy;
import com.talnolin.vo.PetShowCommentObj;
import com.talnolin.vo.PetShowObj;

import org.junit.Test;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import localapi.LocalApiServer;
import localapi.PetShowApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class HomeFeedTest extends AppTestCase {

    /** The home tab's views (the other tabs have views with the same ids). */
    private View home;

    /** IndexActivity opens on the home tab; its first page of the feed holds two shows. */
    private IndexActivity home(String mobile) {
        loggedInUser(mobile);
        IndexActivity index = open(IndexActivity.class);
        // The fragment is read through HomeFragment's static field right after the index screen
        // opens, and its view is kept in the home field for later lookups.
        home = HomeFragment.homeFragment.getView();
        ListView feed = home.findViewById(R.id.home_lv);
        // The adapter is null until the first page arrives, so both checks are needed; the wait
        // goes on until exactly the two shows of the first page are in.
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getCount() == 2);
        return index;
    }

    /**
     * Reads items from the adapter rather than from row views, so the data object of a position is
     * there even when its row is not laid out.
     */
    private static PetShowObj show(ListView feed, int position) {
        return (PetShowObj) feed.getAdapter().getItem(position);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void browseTheHomeFeedPageByPageAndOpenEachItem() {
        IndexActivity index = home("13800001101");
        ListView feed = home.findViewById(R.id.home_lv);
        // The shows chosen for the home page come first, then the others.
        assertEquals("豆豆今天第一次去公园,玩得不想回家", show(feed, 0).content);
        assertEquals("小白洗完澡,白白净净", show(feed, 1).content);
        assertEquals(1, show(feed, 1).isRecommend);
        assertEquals("春季驱虫季:带爱宠做一次体内外驱虫吧", text(R.id.notice_tv));
        assertEquals("春天狗狗掉毛多,梳毛有讲究", text(R.id.notice1_tv));
        assertEquals("带猫咪出门旅行前要准备什么", text(R.id.notice2_tv));
        RecyclerView goods = home.findViewById(R.id.hot_sale_recyclerView);
        assertEquals(3, goods.getAdapter().getItemCount());
        // The coupon list is a static of HomeFragment that is filled apart from the feed, so the
        // test waits for its two coupons rather than asserting them at once.
        waitFor(() -> HomeFragment.petstoreCoupons.size() == 2);

        ((BGARefreshLayout) home.findViewById(R.id.bgaRefreshLayout)).beginLoadingMore();
        // the next page adds what else is posted (other tests may have posted more)
        waitFor(() -> feed.getAdapter().getCount() > 2);
        // Position 2 is the first show of the second page, which holds shows not chosen for the
        // home page, hence isRecommend 0.
        assertEquals(0, show(feed, 2).isRecommend);

        // The banner layout's first child is the pager: its child 0 opens the pet models list and
        // child 1 a web page whose url is built on the local server's address.
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.bannerLayout)).getChildAt(0);
        pager.getChildAt(0).performClick();
        assertEquals(PetModelsListActivity.class.getName(), started(index).getComponent().getClassName());
        pager.getChildAt(1).performClick();
        Intent page = started(index);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(LocalApiServer.start() + "app/creativework/detail?id=1", page.getStringExtra("url"));

        home.findViewById(R.id.notice1_layout).performClick();
        assertEquals(HotNewsActivity.class.getName(), started(index).getComponent().getClassName());

        // Child 1 of the goods list is the second of three hot goods, and its intent must carry
        // store id 3.
        goods.getChildAt(1).performClick();
        Intent store = started(index);
        assertEquals(StoreDetailsActivtiy.class.getName(), store.getComponent().getClassName());
        assertEquals(3, store.getIntExtra("id", 0));

        // Position 1 with id 1 stands for a tap on the second row; the intent must carry that
        // show's id.
        feed.performItemClick(feed.getChildAt(1), 1, 1);
        Intent details = started(index);
        assertEquals(PetShowDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(show(feed, 1).id, details.getIntExtra("id", 0));
    }

    @Test
    public void aBannerTappedWhileThePageRefreshesStillOpens() {
        IndexActivity index = home("13800001104");
        ListView feed = home.findViewById(R.id.home_lv);
        // The first adapter is kept so that the end of the test can see the refreshed page arrive
        // as a new adapter object.
        Object firstPage = feed.getAdapter();
        ((BGARefreshLayout) home.findViewById(R.id.bgaRefreshLayout)).beginRefreshing();
        // the refreshed page has not come back yet
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.bannerLayout)).getChildAt(0);
        // The tap comes before the refresh has answered, and it must still start the pet models
        // list.
        pager.getChildAt(0).performClick();
        assertEquals(PetModelsListActivity.class.getName(), started(index).getComponent().getClassName());
        waitFor(() -> feed.getAdapter() != firstPage);
    }

    @Test
    public void commentOnAFeedItemAndSeeItInTheShowsDetails() {
        IndexActivity index = home("13800001102");
        ListView feed = home.findViewById(R.id.home_lv);
        PetShowObj second = show(feed, 1);
        // The count is read before commenting, so the row must afterwards show before + 1 (for
        // example "5" where it showed 4).
        int before = second.commentssum;
        // Tapping the comment count of a row opens the home tab's own comment box rather than a
        // new screen.
        feed.getChildAt(1).findViewById(R.id.home_comment_num_tv).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.question_list_editlayout).getVisibility());
        ((EditText) home.findViewById(R.id.question_list_edittext)).setText("洗完澡记得吹干");
        home.findViewById(R.id.send_question_btn).performClick();
        waitFor(() -> "评论成功".equals(lastToast()));
        // Checks the server's store directly: the new comment is first in the show's comment list.
        assertEquals("洗完澡记得吹干", PetShowApi.show(second.id).comments.get(0).content);
        assertEquals(String.valueOf(before + 1),
                ((TextView) feed.getChildAt(1).findViewById(R.id.home_comment_num_tv)).getText().toString());

        feed.performItemClick(feed.getChildAt(1), 1, 1);
        PetShowDetailsActivity details = follow(index);
        ListView comments = details.findViewById(R.id.lv_comment);
        // The details screen lists every comment of the show, so the test waits for before + 1 of
        // them, with the new one at position 0.
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == before + 1);
        assertEquals("洗完澡记得吹干", ((PetShowCommentObj) comments.getAdapter().getItem(0)).content);
    }

    @Test
    public void anEmptySearchOrCommentIsRefusedAndSendsNothing() {
        IndexActivity index = home("13800001103");
        EditText search = home.findViewById(R.id.search_et_common);
        // Spaces alone count as empty, so the search must show its prompt and start no screen.
        search.setText("  ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "请输入您要搜索的内容".equals(lastToast()));
        assertNull(started(index));

        ListView feed = home.findViewById(R.id.home_lv);
        // The server's comment count is read before sending, so the test can show that the refused
        // comment added nothing.
        int comments = PetShowApi.show(show(feed, 0).id).comments.size();
        feed.getChildAt(0).findViewById(R.id.home_comment_num_tv).performClick();
        // Send is pressed with the box untouched, so the comment is empty.
        home.findViewById(R.id.send_question_btn).performClick();
        waitFor(() -> "请输入评论内容".equals(lastToast()));
        assertEquals(comments, PetShowApi.show(show(feed, 0).id).comments.size());
    }
}


