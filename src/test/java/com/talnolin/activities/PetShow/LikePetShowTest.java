/*
 * Likes a seeded show and then unlikes it, once on the detail screen and once on the tab list.
 * Each time it checks the liker's uid in the show's ups, the shown like count and the toasts. On
 * the detail screen it also checks the button's selected state and the liker grid. Each test logs
 * in its own user and picks a different show, and the starting count is read before any click so
 * both clicks can be measured against it.
 */
package com.talnolin.activities.PetShow;

import android.widget.ListView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.fragment.PetShowFt;
import com.talnolin.vo.User;

import org.junit.Test;

import localapi.PetShowApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LikePetShowTest extends PetShowTestCase {

    @Test
    public void likeAndUnlikeInTheDetails() {
        User me = loggedInUser("13811200201");
        PetShowApi.Show show = PetShowApi.shows().get(0);
        // Captured before any click: with 3 likes, the label must read 4 after the like and 3
        // again after the unlike.
        int likes = show.ups.size();
        PetShowDetailsActivity details = openShow(petShowTab(), show.id);
        TextView like = details.like_num_rbtn;

        like.performClick();
        // Polls until both the store holds the uid and the label reads one more, since the update
        // finishes asynchronously.
        waitFor(() -> show.ups.contains(me.getUid()) && like.getText().toString().equals(String.valueOf(likes + 1)));
        expectToast("点赞成功");
        assertTrue(like.isSelected());
        // The liker grid grows by one cell along with the count.
        assertEquals(likes + 1, details.like_gridview.getAdapter().getCount());

        like.performClick();
        waitFor(() -> !show.ups.contains(me.getUid()) && like.getText().toString().equals(String.valueOf(likes)));
        expectToast("点赞取消");
        assertFalse(like.isSelected());
        assertEquals(likes, details.like_gridview.getAdapter().getCount());
    }

    @Test
    public void likeAndUnlikeInTheList() {
        User me = loggedInUser("13811200202");
        PetShowApi.Show show = PetShowApi.shows().get(1);
        int likes = show.ups.size();
        petShowTab();
        ListView list = showList(PetShowFt.petShowFt);

        row(list, show.id).findViewById(R.id.like_num_rbtn).performClick();
        // The row is looked up again on each check because the list may rebuild its row views
        // after the like.
        waitFor(() -> show.ups.contains(me.getUid())
                && ((TextView) row(list, show.id).findViewById(R.id.like_num_rbtn)).getText().toString().equals(String.valueOf(likes + 1)));
        expectToast("点赞成功");

        row(list, show.id).findViewById(R.id.like_num_rbtn).performClick();
        // The unlike must remove the uid and bring the label back to the starting count.
        waitFor(() -> !show.ups.contains(me.getUid())
                && ((TextView) row(list, show.id).findViewById(R.id.like_num_rbtn)).getText().toString().equals(String.valueOf(likes)));
        expectToast("点赞取消");
    }
}
