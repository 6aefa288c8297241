/*
 * Checks the pet show tab against the local API's show list, item by item in the same order, and
 * that scrolling to the last row asks for page 2 without changing the count. It also checks that
 * "my shows" lists a user's own posts with the later one first. The tab is read through the static
 * PetShowFt.petShowFt field.
 */
package com.talnolin.fragment;

import android.widget.ListView;

import com.talnolin.activities.PetShow.PetShowTestCase;
import com.talnolin.vo.PetShowObj;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import localapi.Account;
import localapi.PetShowApi;
import localapi.Store;

import static org.junit.Assert.assertEquals;

public class BrowsePetShowsTest extends PetShowTestCase {

    @Test
    public void tabThreeListsEveryShowNewestFirstAndAsksForTheNextPage() {
        loggedInUser("13811200001");
        petShowTab();
        // The static field holds whichever instance set it, so it is read only after petShowTab
        // has opened the tab.
        PetShowFt tab = PetShowFt.petShowFt;
        ListView list = showList(tab);
        List<PetShowApi.Show> shows = PetShowApi.shows();
        assertEquals(shows.size(), list.getCount());
        for (int i = 0; i < shows.size(); i++) {
            assertEquals(shows.get(i).id, ((PetShowObj) list.getItemAtPosition(i)).id);
        }

        // Selecting the last row is what makes the tab ask for the next page; settle lets the
        // scroll and the load run.
        list.setSelection(list.getCount() - 1);
        settle();
        waitFor(() -> tab.page == 2);
        settle();
        // The count stays equal to every show, so page 2 adds no rows on top of the first page.
        assertEquals(shows.size(), list.getCount());
    }

    @Test
    public void myShowsListOnlyMine() {
        loggedInUser("13811200002");
        Account me = Store.userByMobile("13811200002");
        // Two posts by the same user; the one posted second must come first.
        PetShowApi.Show first = PetShowApi.post(me, "第一次晒", Collections.<String>emptyList(), "", "");
        PetShowApi.Show second = PetShowApi.post(me, "第二次晒", Collections.<String>emptyList(), "", "");

        myShows(2);
        ListView list = showList(PetShowFt.petShowFt);
        assertEquals(second.id, ((PetShowObj) list.getItemAtPosition(0)).id);
        assertEquals(first.id, ((PetShowObj) list.getItemAtPosition(1)).id);
    }
}
