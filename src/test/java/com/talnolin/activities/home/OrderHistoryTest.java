/*
 * Checks the store's order history against the local store data. Each test sets up a user, an
 * address and orders through StoreTestCase helpers and MallOrderApi. It then pays, confirms,
 * reviews, tracks or cancels from the history list or the order details. After each action it
 * reads the order status back through the API, so every asserted status number is the one the
 * server holds.
 */
package com.talnolin.activities.home;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.melviren.R;
import com.talnolin.vo.StoreOrderListBean;

import org.junit.Test;

import java.math.BigDecimal;

import localapi.MallOrderApi;
import localapi.Store;

import static org.junit.Assert.assertEquals;

public class OrderHistoryTest extends StoreTestCase {

    private static StoreOrderListBean.MyOrderVosEntity row(ListView rows, int position) {
        return (StoreOrderListBean.MyOrderVosEntity) rows.getAdapter().getItem(position);
    }

    @Test
    public void historyRowsArePaidAgainReceivedAndReviewed() {
        loggedInUser("13811600031");
        // Gives the user a stored balance of 100 before any order is placed.
        Store.userByMobile("13811600031").storedvalue = new BigDecimal("100");
        int address = address("钱一", "13811600031");
        // The third argument is the goods id (goods 7 is queried for its comments below), and the
        // last is the piece count. The returned order number identifies rows and status lookups.
        String unpaid = order(address, 2, 4, 1);
        String shipped = order(address, 3, 7, 1);
        // Shipping with a carrier and tracking number turns this order into the one that can be
        // confirmed as received.
        MallOrderApi.ship(shipped, "zhongtong", "ZT5005");

        StoreHistoryOrderListActivity history = open(StoreHistoryOrderListActivity.class);
        // The all tab, position 0, lists both orders, with the earlier unpaid one at row 1.
        ListView all = tab(history, 0, 2);
        assertEquals(unpaid, row(all, 1).ordernumber);
        press(all, 1, R.id.to_settle_accounts_tv);   // 去付款: a new pay string, through the Alipay stand-in
        expectToast("支付失败");
        // The failed payment leaves the unpaid order at status 2.
        assertEquals(2, order(unpaid).get("status").getAsInt());
        press(all, 0, R.id.to_settle_accounts_tv);   // 确认收货
        confirmDialog();
        expectToast("确认收货成功");
        // Confirming receipt moves the shipped order to status 1.
        assertEquals(1, order(shipped).get("status").getAsInt());

        history.findViewById(R.id.unvalued_order_rbtn).performClick();
        // The unvalued button brings up tab 4, which holds the one received order still waiting
        // for a review.
        press(tab(history, 4, 1), 0, R.id.order_status_tv);   // 去评价
        CommentCommodityActivity review = follow(history);
        review.findViewById(R.id.bad_rbtn).performClick();
        type(review, R.id.comment_et, "包装破了");
        review.findViewById(R.id.commit_comment_btn).performClick();
        expectToast("发布评论成功");
        // Publishing the review moves the order to status 7.
        assertEquals(7, order(shipped).get("status").getAsInt());
        // The comment list is queried for goods 7 with type 3, after the review was given the bad
        // rating, and the new comment comes back first.
        JsonArray bad = call("app/petstore/goodscommentlist", "page", 1, "count", 30, "goodsid", 7, "type", 3)
                .getAsJsonObject("storeGoodsCommentsVos").getAsJsonArray("storeGoodsCommentVos");
        assertEquals("包装破了", bad.get(0).getAsJsonObject().get("comment").getAsString());
    }

    @Test
    public void historyDetailsShowTrackingAndCancelAnUnpaidOrder() {
        loggedInUser("13811600032");
        Store.userByMobile("13811600032").storedvalue = new BigDecimal("100");
        int address = address("孙二", "13811600032");
        String unpaid = order(address, 2, 4, 1);
        String shipped = order(address, 3, 7, 1);
        MallOrderApi.ship(shipped, "zhongtong", "ZT6006");
        MallOrderApi.track(shipped, "快件已签收");

        StoreHistoryOrderListActivity history = open(StoreHistoryOrderListActivity.class);
        ListView all = tab(history, 0, 2);
        all.performItemClick(null, 0, 0);
        StoreOrderDetailsActivity tracked = follow(history);
        ListView tracking = (ListView) tracked.findViewById(R.id.lvForSc);
        // Shipping plus one track message gives 2 tracking rows.
        waitFor(() -> tracking.getAdapter() != null && tracking.getAdapter().getCount() == 2);
        assertEquals("物流单号: ZT6006", text(tracked, R.id.logistics_num_tv));

        // Row 1 is the unpaid order. Its details toast that there is no tracking yet.
        all.performItemClick(null, 1, 1);
        StoreOrderDetailsActivity details = follow(history);
        waitFor(() -> "孙二".equals(text(details, R.id.name_tv)));
        expectToast("暂无物流信息");   // an unpaid order has no tracking yet
        details.findViewById(R.id.cancel_btn).performClick();
        confirmDialog();
        expectToast("取消订单成功");
        // Cancelling sets the order to status 0.
        assertEquals(0, order(unpaid).get("status").getAsInt());
    }

    @Test
    public void historyDetailsPayForEveryPiece() {
        loggedInUser("13811600033");
        order(address("周三", "13811600033"), 2, 7, 2);   // 2 x 19.9, freight 5

        StoreHistoryOrderListActivity history = open(StoreHistoryOrderListActivity.class);
        tab(history, 0, 1).performItemClick(null, 0, 0);
        StoreOrderDetailsActivity details = follow(history);
        ListView goods = (ListView) details.findViewById(R.id.lv);
        waitFor(() -> goods.getAdapter() != null);
        // 2 × 19.9 = 39.8, plus 5 freight, gives 44.8 paid. The row view is built straight from
        // the adapter, so the list does not have to be laid out.
        assertEquals("实付: 44.8", ((TextView) goods.getAdapter().getView(0, null, goods).findViewById(R.id.shifu_tv)).getText().toString());
        expectToast("暂无物流信息");   // the screen's last answer, which must not reach the next test
    }
}
