/*
 * Tests the store's order list, order search and order details screens against the local server.
 * Each test gives a fresh user a balance and an address, then creates orders directly through
 * call. It opens the list at a tab and waits through tab until that tab's list shows the expected
 * number of orders. Pressing buttons on list rows or on the details screen is checked by toast and
 * by reading the order back from the server. The assertions treat status 2 as unpaid, 0 as
 * cancelled, 1 as received and 5 as awaiting shipment.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.activities.mypet.MallOrderDetailsAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

import localapi.MallOrderApi;
import localapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class StoreOrdersTest extends StoreTestCase {

    @Test
    public void ordersShowUnderTheirTabsAndAreFoundByGoodsName() {
        loggedInUser("13811600001");
        // With a balance of 100, the order with paytype 3 counts as awaiting shipment, while the
        // orders with paytypes 2 and 1 count as unpaid, giving the tab titles 2 and 1.
        Store.userByMobile("13811600001").storedvalue = new BigDecimal("100");
        int address = address("赵六", "13811600001");
        order(address, 2, 4, 1);
        String catToy = order(address, 1, 6, 2);
        order(address, 3, 7, 1);

        StoreOrderListActivity list = orderList(0);
        // Tab 0 lists all three orders, and the test expects the order made last in row 0.
        ListView all = tab(list, 0, 3);
        assertEquals("磨牙绳结球", item(all, 0).goodses.get(0).gName);
        assertEquals("全部订单(3)", text(list, R.id.all_order_rbtn));
        assertEquals("待付款(2)", text(list, R.id.non_payment_order_rbtn));
        assertEquals("待发货(1)", text(list, R.id.unfilled_order_rbtn));
        list.findViewById(R.id.unfilled_order_rbtn).performClick();
        assertEquals(5, item(tab(list, 2, 1), 0).status);

        list.findViewById(R.id.rightLayout).performClick();
        // The search screen is built from the intent the list started and kept in a controller, so
        // the test can destroy it at the end.
        ActivityController<StoreOrderSearchActivity> searching = Robolectric.buildActivity(StoreOrderSearchActivity.class, started(list)).setup();
        StoreOrderSearchActivity search = searching.get();
        // The query matches one order only, the one made for goods 6, which is identified by its
        // order number.
        type(search, R.id.search_et_common, "逗猫").onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = tab(search, 0, 1);
        assertEquals(catToy, item(found, 0).ordernumber);

        // Clicking the found row opens the details screen for that order; the wait ends only once
        // its number is shown.
        found.performItemClick(found.getChildAt(0), 0, 0);
        MallOrderDetailsAct details = follow(search);
        waitFor(() -> ("订单编号:  " + catToy).equals(text(details, R.id.order_num_tv)));
        assertEquals("待付款", text(details, R.id.order_status_tv));
        // An order created with paytype 2 shows WeChat as its payment method.
        assertEquals("支付方式:  微信支付", text(details, R.id.order_pay_type_tv));
        assertEquals("赵六  13811600001", text(details, R.id.consignee_tv));
        searching.destroy();   // leaving the search forgets its words (the order lists read them)
    }

    @Test
    public void anEmptyOrderSearchSendsNothing() {
        loggedInUser("13811600002");
        StoreOrderSearchActivity search = open(StoreOrderSearchActivity.class);
        // An empty query only gives a prompt and leaves the pager without an adapter, so no result
        // tabs are built.
        type(search, R.id.search_et_common, "").onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        expectToast("请输入您要搜索的内容");
        assertNull(((android.support.v4.view.ViewPager) search.findViewById(R.id.vp)).getAdapter());
    }

    @Test
    public void ordersAreCancelledReceivedAndDeletedAsTheirStateAllows() {
        loggedInUser("13811600003");
        Store.userByMobile("13811600003").storedvalue = new BigDecimal("100");
        int address = address("孙七", "13811600003");
        String unpaid = order(address, 2, 4, 1);
        String paid = order(address, 3, 7, 1);
        // Shipping the paid order on the server moves it under the tab at index 3.
        MallOrderApi.ship(paid, "shunfeng", "SF1001");

        // The unpaid tab holds only the unpaid order; the shipped one is not listed there.
        ListView toPay = tab(orderList(1), 1, 1);
        press(toPay, 0, R.id.order_event_right_tv);   // 去付款: through the Alipay stand-in
        // A failed payment leaves the order unpaid on the server, status 2.
        expectToast("支付失败");
        assertEquals(2, order(unpaid).get("status").getAsInt());
        press(toPay, 0, R.id.order_event_left_tv);    // 取消订单
        confirmDialog();
        expectToast("取消订单成功");
        // Once cancelled, the row leaves the unpaid tab and the server holds status 0.
        waitFor(() -> toPay.getAdapter().getCount() == 0);
        assertEquals(0, order(unpaid).get("status").getAsInt());

        ListView toReceive = tab(orderList(3), 3, 1);
        // A shipped order's left button offers logistics instead of cancellation.
        assertEquals("查看物流", ((TextView) toReceive.getAdapter().getView(0, null, toReceive).findViewById(R.id.order_event_left_tv)).getText().toString());
        press(toReceive, 0, R.id.order_event_right_tv);   // 确认收货
        confirmDialog();
        expectToast("确认收货成功");
        waitFor(() -> toReceive.getAdapter().getCount() == 0);
        assertEquals(1, order(paid).get("status").getAsInt());

        StoreOrderListActivity list = orderList(0);
        ListView all = tab(list, 0, 2);
        waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":1")
                .getView().findViewById(R.id.no_order_record).getVisibility() == View.VISIBLE);   // the next tab has answered too
        // Row 1 is the cancelled order, made before the other one, and its left button deletes it.
        assertEquals("已取消", ((TextView) all.getAdapter().getView(1, null, all).findViewById(R.id.order_status_tv)).getText().toString());
        press(all, 1, R.id.order_event_left_tv);   // 删除订单
        confirmDialog();
        expectToast("删除订单成功");
        waitFor(() -> all.getAdapter().getCount() == 1);
        assertEquals("全部订单(1)", text(list, R.id.all_order_rbtn));
        // The server's own list for page 1, type 1, also holds one order after the delete.
        assertEquals(1, call("app/petstore/neworder/myorder", "page", 1, "type", 1).getAsJsonArray("myNewOrderVos").size());
    }

    @Test
    public void theServerRefusesWhatAnOrdersStateNoLongerAllows() {
        loggedInUser("13811600004");
        Store.userByMobile("13811600004").storedvalue = new BigDecimal("100");
        int address = address("周八", "13811600004");
        String unpaid = order(address, 2, 4, 1);
        String paid = order(address, 3, 7, 1);
        MallOrderApi.ship(paid, "yuantong", "YT2002");

        // the details screen still shows the order unpaid after it was cancelled in the list
        Intent intent = new Intent(app, MallOrderDetailsAct.class);
        // The details screen loads the order while it is still unpaid, before the list cancels it.
        intent.putExtra("orderId", order(unpaid).get("id").getAsString());
        MallOrderDetailsAct details = open(MallOrderDetailsAct.class, intent);
        waitFor(() -> "待付款".equals(text(details, R.id.order_status_tv)));
        ListView toPay = tab(orderList(1), 1, 1);
        press(toPay, 0, R.id.order_event_left_tv);
        confirmDialog();
        expectToast("取消订单成功");
        details.findViewById(R.id.order_event_left_tv).performClick();
        confirmDialog();
        // The server refuses the second cancel, and the status stays 0.
        expectToast("取消订单失败");
        assertEquals(0, order(unpaid).get("status").getAsInt());

        // the list still shows the order shipped after it was received from its details screen
        ListView toReceive = tab(orderList(3), 3, 1);
        // The same intent is reused, with orderId replaced by the shipped order's id.
        intent.putExtra("orderId", order(paid).get("id").getAsString());
        MallOrderDetailsAct shipped = open(MallOrderDetailsAct.class, intent);
        waitFor(() -> "待收货".equals(text(shipped, R.id.order_status_tv)));
        shipped.findViewById(R.id.order_event_right_tv).performClick();
        confirmDialog();
        expectToast("确认收货成功");
        // The list row was built while the order was shipped, so its receive is sent for an order
        // already received and is refused, leaving status 1.
        press(toReceive, 0, R.id.order_event_right_tv);
        confirmDialog();
        expectToast("确认收货失败");
        assertEquals(1, order(paid).get("status").getAsInt());
    }
}
