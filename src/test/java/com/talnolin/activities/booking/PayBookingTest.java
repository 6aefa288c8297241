/*
 * Pays for a booking of 小型犬洗澡 at 35 元 through the pay screen that BookingJobTestCase reaches, and
 * checks the balance and the orders BookingApi keeps for each user. A balance payment takes the
 * money and opens the order detail screen. Alipay and WeChat leave one unpaid order, and WeChat is
 * used only once its package is installed. Too little balance, a missing service choice and a
 * missing WeChat app are each refused without adding an order. One test raises the seeded price to
 * a value with cents and restores it afterwards.
 */
package com.talnolin.activities.booking;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.melviren.R;
import com.talnolin.activities.mypet.OrderDetailActivity;

import org.junit.Test;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import localapi.Account;
import localapi.BookingApi;
import localapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayBookingTest extends BookingJobTestCase {

    @Test
    public void payFromTheBalance() {
        Account me = bookingUser("13800001411", "100");
        BookingPayActivity pay = payScreen(1);
        String orderId = payFromBalance(pay);
        // 100 minus the 35 元 wash leaves 65; compareTo ignores scale, which BigDecimal.equals
        // would also compare.
        assertEquals(0, new BigDecimal("65").compareTo(me.storedvalue));
        // The paid order is stored with status 2 under the id the pay screen kept.
        assertEquals(Integer.valueOf(2), BookingApi.bookingsOf(me.uid).get(orderId));

        OrderDetailActivity detail = follow(pay);
        waitFor(() -> text(detail, R.id.order_status).equals("预约中"));
        assertEquals("余额支付", text(detail, R.id.order_paytype));
        assertEquals("￥35.0", text(detail, R.id.order_price));
        assertEquals("萌宠美容会所", text(detail, R.id.order_shop_name));
        assertEquals("小型犬洗澡", text(detail, R.id.order_categoryname));
    }

    @Test
    public void alipayAndWeChatStayUnpaidAndTooLittleBalanceIsRefused() {
        Account me = bookingUser("13800001412", "20");
        BookingPayActivity pay = payScreen(1);
        // With no box chosen, the order is submitted for Alipay, which ends here in a failure
        // toast and one order with status 1.
        pay.findViewById(R.id.commit_btn).performClick();
        expectToast("提交订单成功,正在跳转支付", "支付失败");
        Map<String, Integer> orders = BookingApi.bookingsOf(me.uid);
        assertEquals(Arrays.asList(1), new ArrayList<>(orders.values()));

        // Switching to WeChat drops the Alipay order and asks for a new one two seconds later.
        installWeChat();
        pay.findViewById(R.id.wechar_box).performClick();
        pay.findViewById(R.id.commit_btn).performClick();
        // Runs the main looper through the two-second delay before the new order is requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        follow(pay);
        expectToast("提交订单成功,正在跳转支付", "支付失败");
        Map<String, Integer> now = BookingApi.bookingsOf(me.uid);
        assertEquals(Arrays.asList(1), new ArrayList<>(now.values()));
        // Still one unpaid order, but under a different id from the Alipay one.
        assertFalse(now.keySet().equals(orders.keySet()));

        pay.findViewById(R.id.balance_box).performClick();
        pay.findViewById(R.id.commit_btn).performClick();
        expectToast("您的余额不足,请更换支付方式");
        assertEquals(1, BookingApi.bookingsOf(me.uid).size());
        // A balance of 20 is below the 35 price, so the order count stays at one and the balance
        // stays at 20.
        assertEquals(0, new BigDecimal("20").compareTo(me.storedvalue));
    }

    @Test
    public void weChatIsAskedForAPriceWithCentsInWholeFen() {
        JsonObject wash = Store.seedArray("bookingShops").get(0).getAsJsonObject()
                .getAsJsonArray("sgoods").get(0).getAsJsonObject();
        // 19.9 元 is 1990 fen, but 19.9 * 100 in double arithmetic gives 1989.9999999999998, so
        // this price tests the conversion to whole fen.
        wash.addProperty("gprice", 19.9);
        try {
            Account me = bookingUser("13800001414", "0");
            BookingPayActivity pay = payScreen(1);
            installWeChat();
            pay.findViewById(R.id.wechar_box).performClick();
            pay.findViewById(R.id.commit_btn).performClick();
            waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
            follow(pay);
            expectToast("提交订单成功,正在跳转支付", "支付失败");
            assertEquals(Arrays.asList(1), new ArrayList<>(BookingApi.bookingsOf(me.uid).values()));
        } finally {
            // Puts back 35 in the shared seed data, which the other tests' amounts, such as 65
            // left of 100, depend on.
            wash.addProperty("gprice", 35);
        }
    }

    @Test
    public void bookingNeedsAServiceAndWeChatOnThePhone() {
        Account me = bookingUser("13800001413", "0");
        ShopDetailActivity shop = shop(shopList(bookingScreen(2), "美容洗澡"), "萌宠美容会所");
        // Pressing booking with no service ticked must show a toast and start no screen.
        shop.findViewById(R.id.booking_btn).performClick();
        expectToast("请先选择服务");
        assertNull(started(shop));

        BookingPayActivity pay = payScreen(shop, "全身美容造型");
        pay.findViewById(R.id.wechar_box).performClick();
        pay.findViewById(R.id.commit_btn).performClick();
        // WeChat is not installed in this test, so the commit must create no order.
        expectToast("请先安装微信客户端");
        assertTrue(BookingApi.bookingsOf(me.uid).isEmpty());
    }

    private static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        // Registers a package named com.tencent.mm with Robolectric's package manager, so the app
        // finds WeChat installed.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }
}
