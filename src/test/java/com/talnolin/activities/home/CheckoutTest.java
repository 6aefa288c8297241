/*
 * Covers the store checkout: going from the cart to the order screen, choosing an address, paying
 * through Alipay (which fails here and leaves an unpaid order) or from the balance, coupons, and
 * the per-item count limit. Each helper builds one state: payerWithAddress sets the stored value
 * and picks the only address, cartWith waits for the cart rows, settleAll ticks every row and
 * settles, and buyNow opens the order screen from a product page. Server state is read through
 * call on the order and cart endpoints, and orders(type) reads page 1 of one order type.
 */
package com.talnolin.activities.home;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.melviren.R;
import com.talnolin.activities.IndexActivity;
import com.talnolin.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import localapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CheckoutTest extends StoreTestCase {

    /** Chooses the first address in the address list that the screen opened. */
    private static void chooseAddress(android.app.Activity from) {
        // Takes the list the screen started; tapping the row's radio button picks the address and
        // finishes the list.
        CommonlyUsedAddressListActivity list = follow(from);
        ListView rows = (ListView) list.findViewById(R.id.swipeMenuLv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.check_rbtn).performClick();
        assertTrue(list.isFinishing());
    }

    private static ShoppingCartActivtiy cartWith(int count) {
        ShoppingCartActivtiy cart = open(ShoppingCartActivtiy.class);
        ListView rows = (ListView) cart.findViewById(R.id.lv_refresh);
        // Waits for an exact count, so that later clicks act on loaded rows.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count);
        return cart;
    }

    /** Ticks all of the cart's rows and settles them. */
    private static CompleteOrderActivity settleAll(int count) {
        ShoppingCartActivtiy cart = cartWith(count);
        cart.findViewById(R.id.check_all_rbtn).performClick();
        cart.findViewById(R.id.to_settle_accounts_tv).performClick();
        return follow(cart);
    }

    /** A logged-in user with this balance, whose one address is chosen on the address list. */
    private static void payerWithAddress(String mobile, String balance) {
        loggedInUser(mobile);
        // The balance is set on Store before any screen reads it, so the order screen shows this
        // amount.
        Store.userByMobile(mobile).storedvalue = new BigDecimal(balance);
        address("王五", mobile);
        CommonlyUsedAddressListActivity addresses = open(CommonlyUsedAddressListActivity.class);
        ListView rows = (ListView) addresses.findViewById(R.id.swipeMenuLv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // The address is picked here with no order screen waiting, and the checkouts in tests
        // using this helper do not pick one themselves.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.check_rbtn).performClick();
    }

    private static CompleteOrderActivity buyNow(StoreDetailsActivtiy details) {
        // startedBy captures the Intent that the buy-now click starts, and that Intent is opened
        // directly as the order screen.
        Intent intent = startedBy(() -> details.findViewById(R.id.buy_now_btn).performClick());
        started(details);
        return open(CompleteOrderActivity.class, intent);
    }

    private static JsonObject orders(int type) {
        // As used here, type 2 lists the unpaid order, 5 lists orders paid from the balance, and 1
        // also counts a balance-paid order.
        return call("app/petstore/neworder/myorder", "page", 1, "type", type);
    }

    @Test
    public void theCartIsOrderedUnpaidThroughAlipayAndLeavesTheCart() {
        loggedInUser("13811500051");
        address("王五", "13811500051");
        // Two of goods 4 at 29.9 and one of goods 6 make 2 × 29.9 + 20 = 79.8.
        call("app/petstore/addgoodstoshoppingcart", "goodsid", 4, "classifiedid", 0, "number", 2);
        call("app/petstore/addgoodstoshoppingcart", "goodsid", 6, "classifiedid", 0, "number", 1);
        ShoppingCartActivtiy cart = cartWith(2);
        cart.findViewById(R.id.check_all_rbtn).performClick();
        cart.findViewById(R.id.to_settle_accounts_tv).performClick();
        // The order screen is built with a controller so that it can be paused and resumed after
        // an address is chosen.
        ActivityController<CompleteOrderActivity> screen = Robolectric.buildActivity(CompleteOrderActivity.class, started(cart)).setup();
        CompleteOrderActivity checkout = screen.get();
        // substring(1) drops the first character before the amount.
        assertEquals("79.8", text(checkout, R.id.total_prices_tv).substring(1));

        checkout.findViewById(R.id.address_tv).performClick();
        chooseAddress(checkout);
        // The chosen address is checked after the screen has been paused and resumed, as happens
        // on returning from the list.
        screen.pause().resume();
        assertEquals("广东 深圳市 南山区 科技园1号", text(checkout, R.id.address_tv));
        checkout.findViewById(R.id.commit_btn).performClick();
        // The commit goes through without the balance option; the payment fails, but the order is
        // kept unpaid at 79.8 and the order list opens.
        expectToast("支付失败");
        StoreOrderListActivity orders = follow(checkout);
        orders.findViewById(R.id.non_payment_order_rbtn).performClick();
        assertEquals("79.8", String.valueOf(item(tab(orders, 1, 1), 0).realpaymoney));

        // The cart is emptied even though the payment failed.
        assertEquals(0, call("app/petstore/getmeshoppingcart").getAsJsonArray("storeShoppingCartDetailVos").size());
        JsonObject unpaid = orders(2).getAsJsonArray("myNewOrderVos").get(0).getAsJsonObject();
        assertEquals(2, unpaid.get("status").getAsInt());
        assertEquals(79.8, unpaid.get("realpaymoney").getAsDouble(), 0.001);
        assertEquals(2, unpaid.getAsJsonArray("goodses").size());
    }

    @Test
    public void theBalancePaysOnlyWhatItCovers() {
        payerWithAddress("13811500052", "40");

        Intent intent = new Intent(app, StoreDetailsActivtiy.class);
        intent.putExtra("id", 4);
        StoreDetailsActivtiy details = open(StoreDetailsActivtiy.class, intent);
        waitFor(() -> "洁齿骨 10支装".equals(text(details, R.id.good_title_tv)));
        CompleteOrderActivity stale = buyNow(details);
        // Waits until the screen has loaded the 40 balance.
        waitFor(() -> text(stale, R.id.balance_pay_rbtn).contains("40"));
        // spent elsewhere meanwhile: the screen still shows 40, the server has 20 for 29.9
        Store.userByMobile("13811500052").storedvalue = new BigDecimal("20");
        stale.findViewById(R.id.balance_pay_rbtn).performClick();
        // The screen's 40 would cover 29.9, so the order is sent, but the server's 20 does not; no
        // order is made and 20 is left untouched.
        stale.findViewById(R.id.commit_btn).performClick();
        expectToast("您的余额不足,请更换支付方式");
        assertEquals(0, orders(1).getAsJsonArray("myNewOrderVos").size());
        assertEquals(0, new BigDecimal("20").compareTo(Store.userByMobile("13811500052").storedvalue));

        // The balance is reset to 40, and a fresh screen loads it: 40 - 29.9 leaves 10.1.
        Store.userByMobile("13811500052").storedvalue = new BigDecimal("40");
        CompleteOrderActivity checkout = buyNow(details);
        checkout.findViewById(R.id.balance_pay_rbtn).performClick();
        checkout.findViewById(R.id.commit_btn).performClick();
        expectToast("订单提交成功并支付");
        // A paid order moves on to the store order list.
        assertEquals(StoreOrderListActivity.class.getName(), started(checkout).getComponent().getClassName());
        assertEquals(0, new BigDecimal("10.1").compareTo(Store.userByMobile("13811500052").storedvalue));
        assertEquals(1, orders(5).getAsJsonArray("myNewOrderVos").size());

        // the balance the screen knows now (10.1) does not cover 29.9: nothing is sent
        CompleteOrderActivity again = buyNow(details);
        again.findViewById(R.id.balance_pay_rbtn).performClick();
        again.findViewById(R.id.commit_btn).performClick();
        expectToast("您的余额不足,请更换支付方式");
        // The screen refuses by itself: no activity is started, and the count from the previous
        // order stays 1.
        assertNull(started(again));
        assertEquals(1, orders(1).getAsJsonArray("myNewOrderVos").size());
    }

    @Test
    public void aBalanceOfExactlyTheTotalPaysTheOrder() {
        // 29.9 is exactly the price of one goods 4, so the boundary case is accepted and the
        // balance drops to zero.
        payerWithAddress("13811500054", "29.9");
        call("app/petstore/addgoodstoshoppingcart", "goodsid", 4, "classifiedid", 0, "number", 1);
        CompleteOrderActivity checkout = settleAll(1);
        waitFor(() -> text(checkout, R.id.balance_pay_rbtn).contains("29.9"));
        checkout.findViewById(R.id.balance_pay_rbtn).performClick();
        checkout.findViewById(R.id.commit_btn).performClick();
        expectToast("订单提交成功并支付");
        assertEquals(0, BigDecimal.ZERO.compareTo(Store.userByMobile("13811500054").storedvalue));
        assertEquals(1, orders(5).getAsJsonArray("myNewOrderVos").size());
    }

    @Test
    public void theLargestCouponTheGoodsReachIsTakenOffTheTotal() {
        loggedInUser("13811500055");
        open(IndexActivity.class);
        // Waits until the home screen has filled the static coupon list with two coupons before
        // checking out.
        waitFor(() -> HomeFragment.petstoreCoupons != null && HomeFragment.petstoreCoupons.size() == 2);
        // Four of goods 4 come to 4 × 29.9 = 119.6.
        call("app/petstore/addgoodstoshoppingcart", "goodsid", 4, "classifiedid", 0, "number", 4);
        CompleteOrderActivity checkout = settleAll(1);
        // 119.6 reaches 99 (10 off) but not 199 (30 off)
        assertEquals("-10.0", text(checkout, R.id.youhui_prices_tv).substring(1));
        // 119.6 - 10 = 109.6.
        assertEquals("109.6", text(checkout, R.id.total_prices_tv).substring(1));
    }

    @Test
    public void aSaleItemsCountIsTypedUpToItsLimit() {
        loggedInUser("13811500056");
        Intent intent = new Intent(app, StoreDetailsActivtiy.class);
        // Goods 5 has a limit of 2 per buyer, and two of them cost 2 × 39 = 78.0.
        intent.putExtra("id", 5);
        StoreDetailsActivtiy details = open(StoreDetailsActivtiy.class, intent);
        waitFor(() -> "冻干鸡胸肉".equals(text(details, R.id.good_title_tv)));
        CompleteOrderActivity checkout = buyNow(details);
        checkout.findViewById(R.id.count_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.count_et)).setText("2");
        dialog.findViewById(R.id.ok_btn).performClick();
        // An allowed count closes the dialog and updates both the count and the price.
        assertFalse(dialog.isShowing());
        assertEquals("2", text(checkout, R.id.count_tv));
        assertEquals("78.0", text(checkout, R.id.product_prices_tv).substring(1));

        checkout.findViewById(R.id.count_tv).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.count_et)).setText("3");
        again.findViewById(R.id.ok_btn).performClick();
        expectToast("铲屎官大人该商品最多能买2个\n别太贪心哦\n");
        // Above the limit the dialog stays open, and the count and price keep their earlier
        // values.
        assertTrue(again.isShowing());
        assertEquals("2", text(checkout, R.id.count_tv));
        assertEquals("78.0", text(checkout, R.id.product_prices_tv).substring(1));
    }

    @Test
    public void nothingIsOrderedWithNothingTickedOrNoAddress() {
        loggedInUser("13811500053");
        call("app/petstore/addgoodstoshoppingcart", "goodsid", 4, "classifiedid", 0, "number", 1);
        ShoppingCartActivtiy cart = cartWith(1);
        // With nothing ticked, settling is refused and no screen is started.
        cart.findViewById(R.id.to_settle_accounts_tv).performClick();
        expectToast("您还没有选择要结算的商品");
        assertNull(started(cart));

        cart.findViewById(R.id.check_all_rbtn).performClick();
        cart.findViewById(R.id.to_settle_accounts_tv).performClick();
        CompleteOrderActivity checkout = follow(cart);
        // This user has no address, so the commit is refused and no order is made.
        checkout.findViewById(R.id.commit_btn).performClick();
        expectToast("请添加收货地址");
        assertEquals(0, orders(1).getAsJsonArray("myNewOrderVos").size());
    }
}
