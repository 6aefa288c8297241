/*
 * Takes a booking user from the booking screen to one shop's detail page, then into that shop's
 * comment list and its picture viewer, and checks the two comments shown and the url extra passed
 * to the picture screen.
 */
package com.talnolin.activities.booking;

import android.view.ViewGroup;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.activities.common.ImageViewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ShopCommentsTest extends BookingJobTestCase {

    @Test
    public void readAShopsCommentsAndItsPicture() {
        bookingUser("13800001421", "0");
        ShopDetailActivity shop = shop(shopList(bookingScreen(2), "美容洗澡"), "萌宠美容会所");
        // The block_2 view opens the comment list, and follow(shop) is used to get the screen that
        // this click started.
        shop.findViewById(R.id.block_2).performClick();
        ShopCommentListActivity comments = follow(shop);
        ViewGroup list = (ViewGroup) comments.findViewById(R.id.common_listview);
        // The rows arrive asynchronously, so the test waits for both before it reads any name or
        // text.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("旺财爸爸", ((TextView) list.getChildAt(0).findViewById(R.id.name_text)).getText().toString());
        assertEquals("造型剪得不错，下次还来", ((TextView) list.getChildAt(0).findViewById(R.id.desc_text)).getText().toString());
        assertEquals("豆豆妈", ((TextView) list.getChildAt(1).findViewById(R.id.name_text)).getText().toString());

        // A second click on the same detail screen starts another activity, and follow picks it up
        // from shop again.
        shop.findViewById(R.id.icon_img).performClick();
        ImageViewActivity picture = follow(shop);
        assertEquals("", picture.getIntent().getStringExtra("url"));
    }
}
