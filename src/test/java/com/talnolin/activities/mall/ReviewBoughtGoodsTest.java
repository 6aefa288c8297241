/*
 * Takes one order through payment, shipping and the confirm-receipt endpoint, then reviews it from
 * the order list. The review screen is filled in through its first goods row and submitted; its
 * result is handed back to the list by hand. The test then checks that the to-review tab is empty,
 * the order's status is 7, and the comment list for goods 7 returns the new review first under the
 * user's display name.
 */
package com.talnolin.activities.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.melviren.R;
import com.talnolin.activities.home.StoreOrderListActivity;
import com.talnolin.activities.home.StoreTestCase;

import org.junit.Test;

import java.math.BigDecimal;

import localapi.MallOrderApi;
import localapi.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ReviewBoughtGoodsTest extends StoreTestCase {

    @Test
    public void aReceivedOrderIsReviewedAndTheReviewJoinsTheGoodsComments() {
        loggedInUser("13811600021");
        Store.userByMobile("13811600021").storedvalue = new BigDecimal("100");
        String received = order(address("郑十", "13811600021"), 3, 7, 1);
        MallOrderApi.ship(received, "yunda", "YD4004");
        // Confirming receipt through the endpoint puts the order in the state that the to-review
        // tab lists.
        call("app/petstore/neworder/confirmationofgoods", "id", received);

        StoreOrderListActivity list = orderList(4);
        ListView toReview = tab(list, 4, 1);
        press(toReview, 0, R.id.order_event_right_tv);   // 去评价
        // Peeking leaves the started intent queued; it is kept so the result at the end can be
        // paired with this request.
        Intent asked = shadowOf(list).peekNextStartedActivityForResult().intent;
        MallOrderEvaluationAct review = follow(list);
        ListView goods = (ListView) review.findViewById(R.id.evaluation_lv);
        // The row is built from the adapter and clicked there, so the rating and text land in that
        // row's views.
        View row = goods.getAdapter().getView(0, null, goods);
        row.findViewById(R.id.zhong_ping_rbtn).performClick();
        ((EditText) row.findViewById(R.id.comment_et)).setText("狗狗吃得还行");
        review.findViewById(R.id.commit_evaluation_tv).performClick();
        expectToast("发布评论成功");
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
        // Status 7 is what the store holds for the order once the review is posted.
        assertEquals(7, order(received).get("status").getAsInt());

        // Delivering RESULT_OK to the list makes it refresh, after which the to-review tab has no
        // rows.
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, shadowOf(review).getResultIntent());
        assertEquals(0, toReview.getAdapter().getCount());
        // Page 1 of up to 30 type-2 comments for goods 7; the new review is expected at index 0.
        JsonObject mine = call("app/petstore/goodscommentlist", "page", 1, "count", 30, "goodsid", 7, "type", 2)
                .getAsJsonObject("storeGoodsCommentsVos").getAsJsonArray("storeGoodsCommentVos").get(0).getAsJsonObject();
        assertEquals("狗狗吃得还行", mine.get("comment").getAsString());
        // The expected name ends with the last four digits of the mobile used to log in.
        assertEquals("用户0021", mine.get("uname").getAsString());
    }
}
