/*
 * Checks the store's goods details flow. firstGoods opens a category list and then the details of
 * its first goods. The tests read price, comments and related goods, open the picture-text page
 * and the comment tabs, cap the count at the stock in the options popup, and drag the two-page
 * container. Each comment tab's list lives in its own fragment's view, so commentTab finds it
 * among the comment screen's fragments by tag suffix.
 */
package com.talnolin.activities.home;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.fragment.FtCommentList;
import com.talnolin.hardcore.URLS;
import com.talnolin.views.ScrollViewContainer;
import com.talnolin.vo.CommentBean;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailsTest extends StoreTestCase {

    /** The comments the tab of that position shows, once it shows count of them. */
    private static ListView commentTab(StoreCommentActivity comments, int position, int count) {
        // A one-element array lets the lambda pass the found list out, because locals captured by
        // a lambda must be effectively final.
        ListView[] tab = new ListView[1];
        waitFor(() -> {
            for (Fragment f : comments.getSupportFragmentManager().getFragments()) {
                // A tag ending in ':' plus the position marks that tab. A fragment whose view is
                // not created yet is skipped until a later poll.
                if (f instanceof FtCommentList && f.getTag().endsWith(":" + position) && f.getView() != null) {
                    tab[0] = (ListView) f.getView().findViewById(R.id.lv_refresh);
                    // The first matching fragment decides the poll, so the wait keeps going until
                    // that tab shows exactly count rows.
                    return tab[0].getAdapter() != null && tab[0].getAdapter().getCount() == count;
                }
            }
            return false;
        });
        return tab[0];
    }

    /** Opens the category's list, once it shows count goods, and the details of its first goods, once they show that title. */
    private StoreDetailsActivtiy firstGoods(String category, int typeId, int count, String title) {
        Intent intent = new Intent(app, CategoryListActivity.class);
        intent.putExtra("name", category);
        intent.putExtra("type_id", typeId);
        CategoryListActivity list = open(CategoryListActivity.class, intent);
        GridView goods = (GridView) list.findViewById(R.id.gridview);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == count);
        // Clicking position 0 opens the first goods, and the title wait then confirms that the
        // right goods loaded.
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        StoreDetailsActivtiy details = follow(list);
        waitFor(() -> title.equals(text(details, R.id.good_title_tv)));
        return details;
    }

    @Test
    public void goodsShowTheirDetailsPictureTextPageAndComments() throws Exception {
        loggedInUser("13811500021");
        StoreDetailsActivtiy details = firstGoods("狗粮", 1, 2, "成犬粮 2kg");
        // replace turns the fullwidth yen sign into the ordinary one, so the check holds whichever
        // sign the screen shows.
        assertEquals("¥89.0", text(details, R.id.good_price_tv).replace('￥', '¥'));
        assertEquals("全部评价(3)", text(details, R.id.all_comment_tv));
        assertEquals("小白", text(details, R.id.valuer_name_tv));
        GridView related = (GridView) details.findViewById(R.id.relatedProductsGv);
        waitFor(() -> related.getAdapter() != null && related.getAdapter().getCount() == 1);

        details.findViewById(R.id.see_image_text_tv).performClick();
        Intent page = started(details);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(URLS.server() + "app/petstore/imagetextdetail?id=1", page.getStringExtra("url"));
        // Fetching the URL over HTTP checks that the server really serves the goods' text there,
        // not only that the intent carries the address.
        try (InputStream in = new URL(page.getStringExtra("url")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("精选鸡肉与牛肉"));
        }

        details.findViewById(R.id.all_comment_tv).performClick();
        StoreCommentActivity comments = follow(details);
        // Tab 0 shows 2 comments. The middle-rating button reads 1, and clicking it brings up tab
        // 1 with that single comment.
        ListView good = commentTab(comments, 0, 2);
        assertEquals("旺财", ((CommentBean.StoreGoodsCommentsVosEntity.StoreGoodsCommentVosEntity) good.getAdapter().getItem(0)).uname);
        assertEquals("中评  1", text(comments, R.id.zhong_ping_rbtn));
        comments.findViewById(R.id.zhong_ping_rbtn).performClick();
        ListView middle = commentTab(comments, 1, 1);
        assertEquals("颗粒有点大", ((CommentBean.StoreGoodsCommentsVosEntity.StoreGoodsCommentVosEntity) middle.getAdapter().getItem(0)).comment);
    }

    @Test
    public void thePlusButtonStopsAtTheStock() {
        loggedInUser("13811500022");
        StoreDetailsActivtiy details = firstGoods("猫粮", 2, 1, "成猫粮 2kg");
        details.findViewById(R.id.selection_sort_tv).performClick();
        // The options popup is the application's latest popup window. Its content view holds the
        // option flow, the count field and the plus button.
        View popup = shadowOf((Application) app).getLatestPopupWindow().getContentView();
        ((ViewGroup) popup.findViewById(R.id.flowlayout)).getChildAt(1).performClick();   // 库存5件
        // Five presses at least reach the chosen option's stock of 5. The field stays at 5, and
        // the over-stock toast shows once a press would pass it.
        for (int i = 0; i < 5; i++) {
            popup.findViewById(R.id.plus_iv).performClick();
        }
        assertEquals("5", ((TextView) popup.findViewById(R.id.count_et)).getText().toString());
        expectToast("超出库存数量");
    }

    private static void touch(View view, int action, int y) {
        // Down time and event time are both the current uptime. x stays fixed at 10, only y
        // varies, and the meta state is 0.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void aTapWhileThePictureTextPageSlidesInLeavesItShown() {
        loggedInUser("13811500023");
        StoreDetailsActivtiy details = firstGoods("狗粮", 1, 2, "成犬粮 2kg");
        ScrollViewContainer pages = (ScrollViewContainer) details.findViewById(R.id.scrollViewContainer);
        // Scrolling far past the end puts the goods page at its bottom, which the pull-up needs
        // before it can switch pages.
        details.findViewById(R.id.scrollView_details).scrollTo(0, 100000);
        // The touch y values derive from the laid-out height. For a height of 800 the drag runs
        // from 790 up to 400, well over a quarter.
        int h = pages.getHeight();
        assertTrue(h > 0);
        // Pulled up past a quarter at the end of the goods page, the picture-and-text page slides in.
        touch(pages, MotionEvent.ACTION_DOWN, h - 10);
        touch(pages, MotionEvent.ACTION_MOVE, h - 20);
        touch(pages, MotionEvent.ACTION_MOVE, h / 2);
        touch(pages, MotionEvent.ACTION_UP, h / 2);
        // A tap while it slides.
        touch(pages, MotionEvent.ACTION_DOWN, h / 2);
        touch(pages, MotionEvent.ACTION_UP, h / 2);
        // Idling the main looper for a second lets the slide finish. A top of 0 for the second
        // child means the picture-text page fills the container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, pages.getChildAt(1).getTop());
    }
}
