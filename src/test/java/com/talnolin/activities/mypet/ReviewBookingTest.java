/*
 * Books a checkup, pays it from the balance, opens the order's detail and writes a review with one
 * photo. The test then checks the review on the shop screens. The photo travels the way the album
 * screen would hand it back: a cache file is added to LocalImageHelper's checked items, and a
 * RESULT_OK result is delivered. After sending, the booking's status in the store changes. The
 * shop then shows the new review's text, a review count and a screenshot on the first comment.
 */
package com.talnolin.activities.mypet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melviren.R;
import com.talnolin.activities.booking.BookingJobTestCase;
import com.talnolin.activities.booking.BookingPayActivity;
import com.talnolin.activities.booking.ShopCommentListActivity;
import com.talnolin.activities.booking.ShopDetailActivity;
import com.talnolin.model.album.LocalImageHelper;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import localapi.Account;
import localapi.BookingApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ReviewBookingTest extends BookingJobTestCase {

    @Test
    public void reviewABookingWithAPhoto() throws IOException {
        Account me = bookingUser("13800001451", "200");
        BookingPayActivity pay = payScreen(shop(shopList(bookingScreen(2), "体检接生"), "康宠动物医院"), "全面体检");
        String orderId = payFromBalance(pay);
        OrderDetailActivity detail = follow(pay);
        // The review button is pressed only once the paid order shows "预约中".
        waitFor(() -> text(detail, R.id.order_status).equals("预约中"));
        detail.findViewById(R.id.comment_order).performClick();
        OrderCommentActivity review = follow(detail);

        ((EditText) review.findViewById(R.id.comment_text)).setText("体检很细致，医生很耐心");
        review.findViewById(R.id.pic_empty_img).performClick();
        Intent album = shadowOf(review).getNextStartedActivity();
        // The album screen hands back the photo the user ticked.
        File photo = new File(app.getCacheDir(), "visit.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        LocalImageHelper.LocalFile file = new LocalImageHelper.LocalFile();
        file.setOriginalUri("file://" + photo.getPath());
        file.setPath(photo.getPath());
        LocalImageHelper.getInstance().getCheckedItems().add(file);
        LocalImageHelper.getInstance().setResultOk(true);
        // The result intent is empty, so the photo reaches the screen only through the helper
        // state set just above.
        shadowOf(review).receiveResult(album, Activity.RESULT_OK, new Intent());
        // The picture row grows to two child views once the photo is added.
        assertEquals(2, ((ViewGroup) review.findViewById(R.id.pic_layout)).getChildCount());
        // Runs pending main-looper tasks so work queued while adding the photo finishes before
        // sending.
        shadowOf(Looper.getMainLooper()).idle();

        review.findViewById(R.id.send_btn).performClick();
        expectToast("评论成功");
        // After the review, the booking's status value in the store becomes 10.
        assertEquals(Integer.valueOf(10), BookingApi.bookingsOf(me.uid).get(orderId));

        // The same clinic is reached through another category, "疫苗绝育", and its page shows the new
        // review text.
        ShopDetailActivity shop = shop(shopList(bookingScreen(2), "疫苗绝育"), "康宠动物医院");
        assertEquals("体检很细致，医生很耐心", text(shop, R.id.customer_desc_text));
        assertEquals("顾客评价(2)", text(shop, R.id.reviews_text));
        shop.findViewById(R.id.block_2).performClick();
        ShopCommentListActivity comments = follow(shop);
        ViewGroup list = (ViewGroup) comments.findViewById(R.id.common_listview);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(android.view.View.VISIBLE, list.getChildAt(0).findViewById(R.id.screenshot1_img).getVisibility());
    }
}
