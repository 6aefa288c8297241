/*
 * Opens a seeded show's detail screen and compares its text, author name, expert badge, liker
 * grid, comment list and picture grid with the show in PetShowApi. It then taps a picture and
 * checks the viewer intent the screen starts. The second test starts the viewer from that intent
 * and recreates it, as a rotation would, to check its pages are rebuilt. Both tests pick a seeded
 * show with more than one picture, so the second picture, at index 1, can be tapped.
 */
package com.talnolin.activities.PetShow;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.activities.IndexActivity;
import com.torranex.ui.PhotoViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import localapi.PetShowApi;
import localapi.Store;

import static org.junit.Assert.assertEquals;

public class OpenPetShowTest extends PetShowTestCase {

    @Test
    public void showsTheTextPicturesLikesAndCommentsAndOpensAPicture() {
        loggedInUser("13811200101");
        PetShowApi.Show show = null;
        for (PetShowApi.Show s : PetShowApi.shows()) {
            // Takes the first show with several pictures, at least one like and at least one
            // comment, so every section of the screen has something to compare.
            if (s.pictures.size() > 1 && !s.ups.isEmpty() && !s.comments.isEmpty()) {
                show = s;
                break;
            }
        }
        IndexActivity index = petShowTab();
        PetShowDetailsActivity details = openShow(index, show.id);

        assertEquals(show.content, ((TextView) details.findViewById(R.id.release_content_tv)).getText().toString());
        assertEquals(Store.userById(show.uid).nickname, ((TextView) details.findViewById(R.id.user_name_tv)).getText().toString());
        // The badge must be visible when the author's isexpert is 1 and gone otherwise.
        assertEquals(Store.userById(show.uid).isexpert == 1 ? View.VISIBLE : View.GONE, details.isExpert_iv.getVisibility());
        assertEquals(show.ups.size(), details.like_gridview.getAdapter().getCount());
        assertEquals(show.comments.size(), details.lv_comment.getAdapter().getCount());
        GridView pictures = (GridView) details.findViewById(R.id.gridview);
        assertEquals(show.pictures.size(), pictures.getAdapter().getCount());

        // Lets the grid lay out so getChildAt(1) returns a view to click.
        settle();
        pictures.getChildAt(1).findViewById(R.id.item_iv).performClick();
        Intent photo = started(details);
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(show.pictures, photo.getStringArrayListExtra(PhotoViewActivity.URL_LIST));
        // The viewer receives the whole URL list plus the tapped index, so it opens on the second
        // picture.
        assertEquals(1, photo.getIntExtra(PhotoViewActivity.INDEX, -1));
    }

    @Test
    public void aPictureOpenedFromAShowStaysUpWhenThePhoneTurns() {
        loggedInUser("13811200102");
        PetShowApi.Show show = null;
        for (PetShowApi.Show s : PetShowApi.shows()) {
            if (s.pictures.size() > 1) {
                show = s;
                break;
            }
        }
        PetShowDetailsActivity details = openShow(petShowTab(), show.id);
        GridView pictures = (GridView) details.findViewById(R.id.gridview);
        settle();
        pictures.getChildAt(1).findViewById(R.id.item_iv).performClick();
        // Starts the viewer from the intent the detail screen sent, since Robolectric only records
        // started activities.
        ActivityController<PhotoViewActivity> photo = Robolectric.buildActivity(PhotoViewActivity.class, started(details)).setup();
        settle();

        // The system rebuilds the picture pages after a turn.
        photo.recreate();
        settle();
        // After the rebuild, the pager must again have one page per picture.
        assertEquals(show.pictures.size(), ((ViewPager) photo.get().findViewById(R.id.photo_viewpager)).getAdapter().getCount());
    }
}
