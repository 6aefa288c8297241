/*
 * Drives booking orders end to end against the local API. A user with a balance places two orders,
 * and only the second is paid. The test then opens the orders screen on its fourth tab, reads row
 * statuses and taps rows to open the order detail screens. On those screens it cancels and deletes
 * the unpaid order, refunds the paid one and starts booking again. The helpers find a tab's list
 * through the fragment tag the view pager gives its pages. Each assertion checks UI text against
 * the store state the earlier steps left behind.
 */
package com.talnolin.activities.mypet;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.activities.booking.BookingJobTestCase;
import com.talnolin.activities.home.BookingAct;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import localapi.Account;
import localapi.BookingApi;
import localapi.PetApi;
import localapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyBookingsTest extends BookingJobTestCase {

    @Test
    public void myBookingsCancelDeleteAndBookAgain() {
        Account me = bookingUser("13800001441", "100");
        // The first pay screen only submits its order, and the expected toasts include "支付失败", so
        // that booking stays unpaid. The second pay screen is paid from the balance.
        payScreen(2).findViewById(R.id.commit_btn).performClick();
        expectToast("提交订单成功,正在跳转支付", "支付失败");
        payFromBalance(payScreen(2));

        ListView list = beautyBookings();
        // Row 0 carries the head text. Rows 1 and 2 hold the two orders, the paid one first.
        waitFor(() -> list.getChildCount() == 3);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.head_text)).getText().toString().startsWith("旺财,"));
        assertEquals("预约中", status(list, 1));
        assertEquals("待支付", status(list, 2));

        OrderDetailActivity unpaid = detail(list, 2);
        unpaid.findViewById(R.id.cancel_order).performClick();
        expectToast("取消订单成功");
        // Cancelling turns the same button into "删除订单", so the second click on it deletes instead
        // of cancelling again.
        assertEquals("删除订单", text(unpaid, R.id.cancel_order));
        unpaid.findViewById(R.id.cancel_order).performClick();
        expectToast("删除订单成功");
        // After the delete, the store keeps only the paid booking, whose status value is 2.
        assertTrue(unpaid.isFinishing());
        assertEquals(Arrays.asList(2), new ArrayList<>(BookingApi.bookingsOf(me.uid).values()));

        // A paid booking more than a day ahead is refunded to the balance, then booked again.
        OrderDetailActivity paid = detail(list, 1);
        assertEquals("申请退款", text(paid, R.id.cancel_order));
        paid.findViewById(R.id.cancel_order).performClick();
        expectToast("取消订单成功");
        // compareTo ignores BigDecimal scale, so a balance of 100.00 still equals "100" here,
        // where equals would fail.
        assertEquals(0, new BigDecimal("100").compareTo(me.storedvalue));
        assertEquals("再次预约", text(paid, R.id.comment_order));
        paid.findViewById(R.id.comment_order).performClick();
        // Only the started intent's component is checked, and BookingAct is not opened.
        assertEquals(BookingAct.class.getName(), started(paid).getComponent().getClassName());
    }

    @Test
    public void twoPetsOfOneDescriptionEachHeadTheirOwnBooking() {
        loggedInUser("13800001442");
        Account me = Store.userByMobile("13800001442");
        PetApi.addPet(me.uid, "旺财", 1);
        PetApi.addPet(me.uid, "旺财", 1);
        for (int pet = 0; pet < 2; pet++) {
            BookingAct booking = bookingScreen(2);
            ((ViewGroup) booking.findViewById(R.id.booking_petlist_layout)).getChildAt(pet).performClick();
            payScreen(shop(shopList(booking, "美容洗澡"), "萌宠美容会所"), "小型犬洗澡").findViewById(R.id.commit_btn).performClick();
            expectToast("提交订单成功,正在跳转支付", "支付失败");
        }

        ListView list = beautyBookings();
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("待支付", status(list, 1));
        assertEquals("待支付", status(list, 3));
    }

    /** My bookings opened on its 美容洗澡 tab; the tab's order list, once its page is shown. */
    private static ListView beautyBookings() {
        MyBookingOrderActivity mine = open(MyBookingOrderActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) mine.findViewById(R.id.common_tab)).getChildAt(0);
        // The tab strip is the first child of common_tab. Its child 3 must be the 美容洗澡 tab, and
        // the same index 3 is the pager page read after the click.
        assertEquals("美容洗澡", ((TextView) tabs.getChildAt(3)).getText().toString());
        tabs.getChildAt(3).performClick();
        return bookingList(mine, 3);
    }

    /** The order list of the tab, once the tab's page is shown. */
    private static ListView bookingList(MyBookingOrderActivity mine, int tab) {
        waitFor(() -> page(mine, tab) != null && page(mine, tab).getView() != null);
        return (ListView) page(mine, tab).getView().findViewById(R.id.common_listview);
    }

    private static Fragment page(MyBookingOrderActivity mine, int tab) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". The lookup
        // gives null until the pager has created that page, which is why bookingList waits on it.
        return mine.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.common_viewpager + ":" + tab);
    }

    private static String status(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.order_item_status)).getText().toString();
    }

    /** Taps the row; returns the order screen it opens. */
    private static OrderDetailActivity detail(ListView list, int position) {
        View row = list.getChildAt(position);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        return follow((android.app.Activity) list.getContext());
    }
}
