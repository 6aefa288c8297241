package com.talnolin.activities.PetShow;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.activities.IndexActivity;
import com.talnolin.fragment.PetShowFt;
import com.talnolin.vo.PetShowObj;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The pet-show tab as a user reaches it, and its rows (for the pet-show job tests). */
public abstract class PetShowTestCase extends AppTestCase {

    /** IndexActivity with tab 3 (晒脸) chosen and the first page of shows on screen. */
    public static IndexActivity petShowTab() {
        IndexActivity index = open(IndexActivity.class);
        index.findViewById(R.id.index_bottom_mengchongxiu).performClick();
        waitFor(() -> PetShowFt.petShowFt != null && PetShowFt.petShowFt.getActivity() == index
                && PetShowFt.petShowFt.getView() != null && showList(PetShowFt.petShowFt).getCount() > 0);
        return index;
    }

    public static ListView showList(PetShowFt fragment) {
        return (ListView) fragment.getView().findViewById(R.id.common_listview);
    }

    /** The list position of the show, or -1. */
    public static int positionOf(ListView list, int showId) {
        for (int i = 0; i < list.getCount(); i++) {
            if (((PetShowObj) list.getItemAtPosition(i)).id == showId) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the show, scrolled into view. */
    public static View row(ListView list, int showId) {
        int position = positionOf(list, showId);
        list.setSelection(position);
        settle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the show in the tab's list and opens the detail screen it starts, loaded. */
    protected static PetShowDetailsActivity openShow(IndexActivity index, int showId) {
        ListView list = showList(PetShowFt.petShowFt);
        int position = positionOf(list, showId);
        list.performItemClick(row(list, showId), position, position);
        PetShowDetailsActivity details = follow(index);
        waitFor(() -> details.obj.id == showId);
        return details;
    }

    /** 我已晒脸 as the user opens it: tab 4, the grid's "my shows" (which shows how many), with its list on screen. */
    public static MyPetShowActivity myShows(int count) {
        IndexActivity index = open(IndexActivity.class);
        index.findViewById(R.id.index_bottom_mine).performClick();
        settle();
        GridView grid = (GridView) index.findViewById(R.id.gridview);
        waitFor(() -> {
            settle();
            return grid.getChildCount() > 3
                    && (count + "次").equals(((TextView) grid.getChildAt(3).findViewById(R.id.count_tv)).getText().toString());
        });
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        MyPetShowActivity mine = follow(index);
        waitFor(() -> mine.fragment.getView() != null && showList(mine.fragment).getCount() == count);
        return mine;
    }

    /** Lets the screens lay out and run what they posted. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
