/*
 * Tests the message centre opened from the index header and the message-kind lists it leads to.
 * Messages are seeded straight into the local Messages store; the private helpers read rows by
 * building adapter views and tap rows with performItemClick. The first test checks the header's
 * unread dot, the per-kind counters, and that opening one comment marks only that one read. The
 * second checks that system messages load fifty per page, load-more fetches the older remainder,
 * and each link type starts its own screen.
 */
package com.talnolin.activities.message;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.Global;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.PetShow.PetShowDetailsActivity;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.activities.home.StoreDetailsActivtiy;
import com.talnolin.vo.User;

import org.junit.Test;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import localapi.Messages;
import localapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MessagesTest extends AppTestCase {

    /**
     * The message list of a kind screen, found by its refresh-list id.
     */
    private static ListView list(SystemAndNoticeMsgAcitvity screen) {
        return (ListView) screen.findViewById(R.id.lv_refresh);
    }

    /**
     * A fresh row view is built from the adapter instead of looking up an on-screen child, so rows
     * beyond the visible ones can be read.
     */
    private static TextView row(ListView lv, int position, int id) {
        return (TextView) lv.getAdapter().getView(position, null, lv).findViewById(id);
    }

    private static void tap(ListView lv, int position) {
        // The position is passed as both position and id, so the click listener sees the same
        // index either way.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /** The message centre as the index header opens it. */
    private static HomeMsgActivity openCentre(IndexActivity index) {
        ((View) index.findViewById(R.id.right_iv).getParent()).performClick();
        return follow(index);
    }

    private static SystemAndNoticeMsgAcitvity openKind(HomeMsgActivity centre, int layout) {
        centre.findViewById(layout).performClick();
        final SystemAndNoticeMsgAcitvity screen = follow(centre);
        // Lists fill asynchronously; returning only after the adapter exists lets callers read it
        // at once.
        waitFor(() -> list(screen).getAdapter() != null);
        return screen;
    }

    @Test
    public void headerOpensTheCentreWhoseCommentsAreReadOneByOne() {
        User me = loggedInUser("13800190001");
        // Logging the second mobile in creates that account; logging the first in again makes it
        // the current user for the rest of the test.
        User other = loggedInUser("13800190002");
        loggedInUser("13800190001");
        Messages.add(me.getUid(), Messages.COMMENT, Store.userById(other.getUid()), "评论了你的宠物秀: 好可爱", Messages.LINK_SHOW, 7);
        Messages.add(me.getUid(), Messages.COMMENT, Store.userById(other.getUid()), "赞了你的宠物秀", Messages.LINK_SHOW, 7);
        // Called after seeding so the unread state is in place before the index opens.
        Global.unread();

        IndexActivity index = open(IndexActivity.class);
        assertEquals(View.VISIBLE, index.findViewById(R.id.reddot_iv).getVisibility());
        final HomeMsgActivity centre = openCentre(index);
        // Opening the centre hides the dot and clears the global unread flag.
        assertEquals(View.GONE, index.findViewById(R.id.reddot_iv).getVisibility());
        assertFalse(Global.isMsgUnReaded());
        final TextView comments = (TextView) centre.findViewById(R.id.comment_msg_num_tv);
        waitFor(() -> comments.getVisibility() == View.VISIBLE);
        assertEquals("2", comments.getText().toString());
        // There are no system messages, so that counter is hidden, while the inform counter reads
        // 2.
        assertEquals(View.GONE, centre.findViewById(R.id.system_msg_num_tv).getVisibility());
        assertEquals("2", ((TextView) centre.findViewById(R.id.system_inform_num_tv)).getText().toString());

        SystemAndNoticeMsgAcitvity screen = openKind(centre, R.id.comment_msg_layout);
        ListView lv = list(screen);
        assertEquals(2, lv.getAdapter().getCount());
        // Rows are newest first: the second message added is row 0, the first added is row 1.
        assertEquals("赞了你的宠物秀", row(lv, 0, R.id.msg_content_tv).getText().toString());
        assertEquals(other.getNickname(), row(lv, 1, R.id.msg_publisher_tv).getText().toString());

        tap(lv, 0);
        Intent opened = started(screen);
        assertEquals(PetShowDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7, opened.getIntExtra("id", 0));
        // Opening one message marks only it read, leaving 1 of the 2 comments unread.
        waitFor(() -> Messages.unread(me.getUid(), Messages.COMMENT) == 1);

        // Reopening the centre fetches the counts again, so the counter drops to 1.
        final HomeMsgActivity again = openCentre(index);
        final TextView left = (TextView) again.findViewById(R.id.comment_msg_num_tv);
        waitFor(() -> "1".equals(left.getText().toString()));
    }

    @Test
    public void systemMessagesPageByTheLastMidAndOpenWhatTheyAreAbout() {
        User me = loggedInUser("13800190003");
        // Added first, this goods-linked message is the oldest of the 51 and ends up last.
        Messages.add(me.getUid(), Messages.SYSTEM_MSG, null, "您的订单已发货", Messages.LINK_GOODS, 3);
        for (int i = 0; i < 48; i++) {
            Messages.add(me.getUid(), Messages.SYSTEM_MSG, null, "消息" + i, Messages.LINK_NONE, 0);
        }
        Messages.add(me.getUid(), Messages.SYSTEM_MSG, null, "你的宠物秀上了首页", Messages.LINK_SHOW, 7);
        Messages.add(me.getUid(), Messages.SYSTEM_MSG, null, "新文章", Messages.LINK_ARTICLE, 2);

        HomeMsgActivity centre = openCentre(open(IndexActivity.class));
        final SystemAndNoticeMsgAcitvity screen = openKind(centre, R.id.system_msg_layout);
        final ListView lv = list(screen);
        // The first page holds 50 of the 51 messages; the oldest is left for load-more.
        assertEquals(50, lv.getAdapter().getCount());
        ((BGARefreshLayout) screen.findViewById(R.id.bgaRefreshLayout)).beginLoadingMore();
        waitFor(() -> lv.getAdapter().getCount() == 51);
        assertEquals("您的订单已发货", row(lv, 50, R.id.msg_content_tv).getText().toString());
        // A system message has no sender, so the publisher column shows the fixed system label.
        assertEquals("系统消息", row(lv, 50, R.id.msg_publisher_tv).getText().toString());

        // Row 0 is the newest message, the article link with id 2, opened in the web view at the
        // article detail URL.
        tap(lv, 0);
        Intent article = started(screen);
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra("url").endsWith("/app/expertssay/detail?id=2"));
        // Row 1 is the pet-show link, opened in the pet-show details screen.
        tap(lv, 1);
        assertEquals(PetShowDetailsActivity.class.getName(), started(screen).getComponent().getClassName());
        // Row 50 is the goods link added first; its id 3 goes to the store details screen as the
        // "id" extra.
        tap(lv, 50);
        Intent goods = started(screen);
        assertEquals(StoreDetailsActivtiy.class.getName(), goods.getComponent().getClassName());
        assertEquals(3, goods.getIntExtra("id", 0));
    }
}
