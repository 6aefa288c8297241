package com.talnolin.activities.booking;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.activities.home.BookingAct;

import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import localapi.Account;
import localapi.PetApi;
import localapi.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * The booking chain as a user walks it: the booking screen (BookingAct with BookingFragment),
 * the shop list, the shop and the pay screen.
 */
public abstract class BookingJobTestCase extends AppTestCase {

    /** A logged-in user with the given balance and two pets (the first is picked by the screen). */
    protected static Account bookingUser(String mobile, String balance) {
        loggedInUser(mobile);
        Account account = Store.userByMobile(mobile);
        account.storedvalue = new BigDecimal(balance);
        PetApi.addPet(account.uid, "旺财", 1);
        PetApi.addPet(account.uid, "咪咪", 2);
        return account;
    }

    /** BookingAct as the home tile opens it, once its categories and the user's pets are shown. */
    protected static BookingAct bookingScreen(int pets) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingAct.class);
        intent.putExtra("title", "预约服务");
        BookingAct screen = open(BookingAct.class, intent);
        waitForBookingForm(screen, pets);
        return screen;
    }

    protected static void waitForBookingForm(BookingAct screen, int pets) {
        waitFor(() -> ((ViewGroup) screen.findViewById(R.id.booking_category_datalayout)).getChildCount() == 4
                && (pets == 0 ? screen.findViewById(R.id.booking_pet_empty).getVisibility() == View.VISIBLE
                : ((ViewGroup) screen.findViewById(R.id.booking_petlist_layout)).getChildCount() == pets));
    }

    /** The child of the group that shows the text in its view textId. */
    protected static View row(View group, int textId, String text) {
        ViewGroup parent = (ViewGroup) group;
        for (int i = 0; i < parent.getChildCount(); i++) {
            TextView view = (TextView) parent.getChildAt(i).findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Opens the time pop-up, turns the date wheel dayOffset days on from today and the hour and
     * minute wheels to the values (minute as its slot 0..3), and confirms.
     */
    protected static void pickTime(BookingAct screen, int dayOffset, int hour, int minuteSlot) {
        screen.findViewById(R.id.date_layout).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View view = pop.getContentView();
        turn(view.findViewById(R.id.date_picker), dayOffset);
        turn(view.findViewById(R.id.hour_picker), hour);
        turn(view.findViewById(R.id.minute_picker), minuteSlot);
        view.findViewById(R.id.ok_tv).performClick();
    }

    private static void turn(View wheel, int value) {
        NumberPicker picker = (NumberPicker) wheel;
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    /** Category, tomorrow 10:30 and the prefilled mobile; returns the shop list once it shows. */
    protected static BookingListActivity shopList(BookingAct screen, String category) {
        return shopList(screen, category, 1);
    }

    /** Category, 10:30 dayOffset days from today and the prefilled mobile; returns the shop list once it shows. */
    protected static BookingListActivity shopList(BookingAct screen, String category, int dayOffset) {
        row(screen.findViewById(R.id.booking_category_datalayout), R.id.category_text, category).performClick();
        pickTime(screen, dayOffset, 10, 2);
        screen.findViewById(R.id.booking_btn).performClick();
        BookingListActivity list = follow(screen);
        waitFor(() -> list.findViewById(R.id.common_listview) != null
                && ((ViewGroup) list.findViewById(R.id.common_listview)).getChildCount() > 0);
        return list;
    }

    /** Presses the shop's booking button in the list; returns the shop screen once its first comment arrived. */
    protected static ShopDetailActivity shop(BookingListActivity list, String name) {
        row(list.findViewById(R.id.common_listview), R.id.title_text, name).findViewById(R.id.order_btn).performClick();
        ShopDetailActivity shop = follow(list);
        waitFor(() -> text(shop, R.id.title_text).length() > 0);
        return shop;
    }

    /** Ticks the services and presses booking; returns the pay screen. */
    protected static BookingPayActivity payScreen(ShopDetailActivity shop, String... services) {
        for (String service : services) {
            row(shop.findViewById(R.id.lvForSc), R.id.booking_good_name, service)
                    .findViewById(R.id.booking_good_checkbox).performClick();
        }
        shop.findViewById(R.id.booking_btn).performClick();
        return follow(shop);
    }

    /** The pay screen for 小型犬洗澡 (35 元) at 萌宠美容会所, booked as 美容洗澡 for 10:30 dayOffset days from today. */
    protected static BookingPayActivity payScreen(int dayOffset) {
        return payScreen(shop(shopList(bookingScreen(2), "美容洗澡", dayOffset), "萌宠美容会所"), "小型犬洗澡");
    }

    /** Pays the booking on the pay screen from the balance; returns the order id the app keeps. */
    protected static String payFromBalance(BookingPayActivity pay) {
        pay.findViewById(R.id.balance_box).performClick();
        pay.findViewById(R.id.commit_btn).performClick();
        waitFor(pay::isFinishing);
        expectToast("支付成功");
        return BookingPayActivity.orderId;
    }
}
