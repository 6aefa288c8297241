/*
 * Deletes a show the logged-in user has just posted, once from its detail screen and once from the
 * user's own list, and checks that PetShowApi no longer returns it and that the screens drop it.
 * myShow logs the user in before posting, so each test owns one fresh show with no pictures. On
 * the detail path, the finished screen's result has to be handed back to IndexActivity before the
 * tab list reloads without the show.
 */
package com.talnolin.activities.PetShow;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.melviren.R;
import com.talnolin.activities.IndexActivity;
import com.talnolin.fragment.PetShowFt;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import localapi.Account;
import localapi.PetShowApi;
import localapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DeletePetShowTest extends PetShowTestCase {

    private static PetShowApi.Show myShow(String mobile) {
        loggedInUser(mobile);
        Account me = Store.userByMobile(mobile);
        return PetShowApi.post(me, "要删除的晒脸", Collections.<String>emptyList(), "", "");
    }

    @Test
    public void deleteMyShowFromItsDetails() {
        PetShowApi.Show show = myShow("13811200401");
        IndexActivity index = petShowTab();
        PetShowDetailsActivity details = openShow(index, show.id);
        View del = details.findViewById(R.id.del_tv);
        // The delete button must be visible here because the show was posted by the logged-in
        // user.
        assertEquals(View.VISIBLE, del.getVisibility());

        del.performClick();
        waitFor(() -> details.isFinishing());
        expectToast("删除成功");
        assertNull(PetShowApi.show(show.id));

        ShadowActivity shadow = shadowOf(details);
        // Delivers the detail screen's result to IndexActivity so the tab list can reload.
        shadowOf(index).receiveResult(details.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        ListView list = showList(PetShowFt.petShowFt);
        // Polls until the list size equals the store's count and positionOf finds no row with the
        // show's id (it gives -1).
        waitFor(() -> list.getCount() == PetShowApi.shows().size() && positionOf(list, show.id) == -1);
    }

    @Test
    public void deleteMyShowFromMyList() {
        PetShowApi.Show show = myShow("13811200402");
        // The user is new and posted only this show, so the "my shows" tile must read a count of
        // 1.
        MyPetShowActivity mine = myShows(1);
        ListView list = showList(mine.fragment);

        row(list, show.id).findViewById(R.id.del_tv).performClick();
        // From the list, deletion asks for confirmation first, and the dialog's positive button
        // confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An empty list means the user's only show is gone.
        waitFor(() -> list.getCount() == 0);
        expectToast("删除成功");
        assertNull(PetShowApi.show(show.id));
    }
}
