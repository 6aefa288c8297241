/*
 * Drives booking from the home tile through the shop list, shop detail and pay screen, checking
 * what each shows from the local API's data. It also checks that the form refuses a user without
 * pets, a time less than an hour ahead and a short phone number. Further checks cover a service
 * row opening its detail page and the contact button starting a dial. Shared steps such as
 * bookingUser, bookingScreen, shopList, shop, payScreen and pickTime come from BookingJobTestCase,
 * and each refusal ends with assertNull(started(...)) to prove no next screen was launched.
 */
package com.talnolin.fragment;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.booking.BookingJobTestCase;
import com.talnolin.activities.booking.BookingListActivity;
import com.talnolin.activities.booking.BookingPayActivity;
import com.talnolin.activities.booking.ShopDetailActivity;
import com.talnolin.activities.home.BookingAct;
import com.talnolin.hardcore.URLS;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BookServiceTest extends BookingJobTestCase {

    @Test
    public void bookAServiceFromTheHomeTile() {
        Global.setFirstOpenSoftware(false);
        // The second argument reappears as the balance line "余额 88元" on the shop screen.
        bookingUser("13800001401", "88");
        IndexActivity index = open(IndexActivity.class);
        index.findViewById(R.id.autodiagnosis_layout).performClick();
        BookingAct booking = follow(index);
        // The count is 2 for users made by bookingUser and 0 for the plain loggedInUser below,
        // which is the case refused with the no-pet toast.
        waitForBookingForm(booking, 2);

        BookingListActivity list = shopList(booking, "美容洗澡");
        ViewGroup shops = (ViewGroup) list.findViewById(R.id.common_listview);
        // The category lists two shops, and row requires one of them to carry the title given.
        assertEquals(2, shops.getChildCount());
        row(shops, R.id.title_text, "爱宠之家");

        ShopDetailActivity shop = shop(list, "萌宠美容会所");
        assertEquals("造型剪得不错，下次还来", text(shop, R.id.customer_desc_text));
        assertEquals("顾客评价(2)", text(shop, R.id.reviews_text));
        assertEquals("余额 88元", text(shop, R.id.vip_tv));
        assertEquals(3, ((ViewGroup) shop.findViewById(R.id.lvForSc)).getChildCount());

        // The 155.0 below is the two picked services added up; the second one's page shows ¥120,
        // so the first contributes 35.
        BookingPayActivity pay = payScreen(shop, "小型犬洗澡", "全身美容造型");
        assertEquals("萌宠美容会所", text(pay, R.id.orders_name_text));
        // Service names are joined by a newline in the order they were picked.
        assertEquals("小型犬洗澡\n全身美容造型", text(pay, R.id.orders_name_title));
        assertEquals("155.0", text(pay, R.id.price_text));
        assertEquals("13800001401", text(pay, R.id.mobile_text));
    }

    @Test
    public void bookingRefusesAFormThatIsNotComplete() {
        loggedInUser("13800001402");
        // A user from loggedInUser alone has no pet, so the tap is refused before category, time
        // or phone are checked.
        BookingAct noPet = bookingScreen(0);
        noPet.findViewById(R.id.booking_btn).performClick();
        expectToast("请先选择宠物");

        // A fresh user and screen keep the no-pet refusal from affecting the remaining checks.
        bookingUser("13800001403", "0");
        BookingAct booking = bookingScreen(2);
        row(booking.findViewById(R.id.booking_category_datalayout), R.id.category_text, "寄养托管").performClick();
        // The current hour with a first argument of 0 is less than an hour ahead, so the pick is
        // refused and no time is kept, which is why the book tap then asks for a time.
        pickTime(booking, 0, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), 0);
        expectToast("预约的时间要晚于当前一个小时");
        booking.findViewById(R.id.booking_btn).performClick();
        expectToast("请选择预约时间");

        pickTime(booking, 1, 10, 0);
        ((TextView) booking.findViewById(R.id.mobile_text)).setText("1380000140");
        booking.findViewById(R.id.booking_btn).performClick();
        expectToast("请输入正确的手机号码");
        // None of the three refused taps may have launched a screen.
        assertNull(started(booking));
    }

    @Test
    public void aTooEarlyTimePickedAfterAValidOneIsNotBooked() {
        bookingUser("13800001405", "0");
        BookingAct booking = bookingScreen(2);
        row(booking.findViewById(R.id.booking_category_datalayout), R.id.category_text, "寄养托管").performClick();
        // A valid time is picked first; the refused pick after it must also clear it, because the
        // book tap still asks for a time.
        pickTime(booking, 1, 10, 2);
        pickTime(booking, 0, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), 0);
        expectToast("预约的时间要晚于当前一个小时");
        booking.findViewById(R.id.booking_btn).performClick();
        expectToast("请选择预约时间");
        assertNull(started(booking));
    }

    @Test
    public void aServiceOfTheShopOpensItsPage() throws Exception {
        bookingUser("13800001404", "0");
        ShopDetailActivity shop = shop(shopList(bookingScreen(2), "美容洗澡"), "萌宠美容会所");
        row(shop.findViewById(R.id.lvForSc), R.id.booking_good_name, "全身美容造型").performClick();
        Intent page = started(shop);
        // The page URL is the server root plus the detail path, with id=2 for the second service
        // in the list.
        assertEquals(URLS.server() + "app/reservation/goodsdetail?id=2", page.getStringExtra("url"));
        // The page is fetched over the network from the same server, and the HTML must hold the
        // service name followed by its price of 120.
        try (InputStream in = new URL(page.getStringExtra("url")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("全身美容造型</h3><p>¥120"));
        }
    }

    @Test
    public void theShopsContactButtonDialsItsNumber() {
        bookingUser("13800001406", "0");
        ShopDetailActivity shop = shop(shopList(bookingScreen(2), "美容洗澡"), "萌宠美容会所");
        shop.findViewById(R.id.Contact_merchant_btn).performClick();
        Intent dial = started(shop);
        // A dial action only opens the dialer with the number filled in; it does not place the
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912345678", dial.getDataString());
    }
}
