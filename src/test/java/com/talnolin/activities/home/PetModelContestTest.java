/*
 * Exercises the pet model contest: the list, voting and the apply form, with contest data held by
 * ContestApi. contest shows the list and waits for at least 3 entries. The tests check
 * newest-first order, sorting, search, one vote per user, a full application with a cropped photo,
 * breed and birthday, and the 20-character cap on the manifesto. Navigation uses PetJobTestCase
 * helpers such as next, answer and the opened intent, which the apply test saves and later puts
 * back.
 */
package com.talnolin.activities.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.melviren.R;
import com.sortlistview.SortModel;
import com.talnolin.Global;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.PetVarietiesActivity;
import com.talnolin.activities.mypet.PetJobTestCase;
import com.talnolin.fragment.HomeFragment;
import com.talnolin.vo.PetModelsListBean.PetmodelapplyVosEntity;
import com.talnolin.vo.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import localapi.ContestApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PetModelContestTest extends PetJobTestCase {

    /**
     * Copies every adapter item in order, so checks can compare ids and names by position.
     */
    private static List<PetmodelapplyVosEntity> entries(GridView grid) {
        List<PetmodelapplyVosEntity> list = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            list.add((PetmodelapplyVosEntity) grid.getAdapter().getItem(i));
        }
        return list;
    }

    private static PetModelsListActivity contest() {
        PetModelsListActivity list = show(PetModelsListActivity.class);
        GridView grid = list.findViewById(R.id.pet_models_gv);
        // The wait asks for at least 3 entries, not an exact count, because an application adds
        // one.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 3);
        return list;
    }

    @Test
    public void searchSortAndVoteOnce() {
        Global.setFirstOpenSoftware(false);
        loggedInUser("13830000001");
        IndexActivity index = open(IndexActivity.class);
        // The banner layout's first child holds the banner views, and its first banner leads to
        // the contest list.
        ViewGroup banners = (ViewGroup) ((ViewGroup) HomeFragment.homeFragment.getView().findViewById(R.id.bannerLayout)).getChildAt(0);
        waitFor(() -> banners.getChildCount() > 0);
        banners.getChildAt(0).performClick();
        PetModelsListActivity list = next(index);
        GridView grid = list.findViewById(R.id.pet_models_gv);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 3);
        List<PetmodelapplyVosEntity> newest = entries(grid);
        // Strictly falling ids mean the default order puts the newest entry first.
        for (int i = 1; i < newest.size(); i++) {
            assertTrue(newest.get(i - 1).id > newest.get(i).id);
        }

        list.findViewById(R.id.sort_iv).performClick();
        waitFor(() -> "咪咪".equals(entries(grid).get(0).name));

        type(list, R.id.search_et_common, "旺财");
        ((EditText) list.findViewById(R.id.search_et_common)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        PetmodelapplyVosEntity wangcai = entries(grid).get(0);
        assertEquals("旺财", wangcai.name);
        int votes = wangcai.votenum;

        // A row view built from the adapter exposes the vote button without waiting for layout.
        // Both clicks use this same row.
        View row = grid.getAdapter().getView(0, null, grid);
        row.findViewById(R.id.vote_rbtn).performClick();
        expectToast("投票成功");
        // The entity held in the list gains the vote itself, so the row's item is updated in
        // place.
        assertEquals(votes + 1, wangcai.votenum);
        row.findViewById(R.id.vote_rbtn).performClick();
        expectToast("不能重复投票");
        // The refused second vote leaves the stored count at one above the starting value.
        assertEquals(votes + 1, ContestApi.entry(wangcai.id).votenum);
    }

    @Test
    public void applyWithAPhotoAndTheEntryShows() throws IOException {
        User user = loggedInUser("13830000002");
        PetModelsListActivity list = contest();
        GridView grid = list.findViewById(R.id.pet_models_gv);
        int before = grid.getAdapter().getCount();
        list.findViewById(R.id.apply_iv).performClick();
        PetModelsApplyActivity apply = next(list);
        // Later navigation overwrites opened, so the form's opening intent is kept here and
        // restored before answer(list, apply).
        Intent toApply = opened;

        type(apply, R.id.pet_nickname_et, "可乐");
        apply.findViewById(R.id.pet_head_iv).performClick();
        // The photo option in the latest popup asks for a picture. The picker's result is then
        // supplied with the file's uri.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo_tv).performClick();
        File photo = picture(apply, "cola.png");
        shadowOf(apply).receiveResult(started(apply), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = started(apply);
        // The crop intent names its output file. Copying the photo there gives the form a cropped
        // file, whose stored path then contains crop_.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(photo.toPath(), cropped.toPath());
        shadowOf(apply).receiveResult(crop, Activity.RESULT_OK, new Intent());

        apply.findViewById(R.id.pet_varieties_tv).performClick();
        PetVarietiesActivity breeds = next(apply);
        ListView breedRows = breeds.findViewById(R.id.sortListView);
        waitFor(() -> breedRows.getAdapter() != null && breedRows.getAdapter().getCount() == 7);
        // Scans all 7 breed rows and clicks the one with the matching name, and answer then
        // returns that choice to the form.
        for (int i = 0; i < breedRows.getAdapter().getCount(); i++) {
            if ("柯基".equals(((SortModel) breedRows.getAdapter().getItem(i)).getName())) {
                breedRows.performItemClick(null, i, i);
            }
        }
        answer(apply, breeds);
        apply.findViewById(R.id.pet_birthday_tv).performClick();
        pickDay(2, 10);
        type(apply, R.id.declaration_et, "短腿也能当模特");
        apply.findViewById(R.id.ok_btn).performClick();
        // The form finishes on success, and the wait comes before the toast check.
        waitFor(apply::isFinishing);
        expectToast("恭喜!您已报名成功");
        opened = toApply;
        answer(list, apply);

        // After the form's result the list holds one more entry, with the new one first.
        assertEquals(before + 1, grid.getAdapter().getCount());
        PetmodelapplyVosEntity mine = entries(grid).get(0);
        assertEquals("可乐", mine.name);
        assertEquals("柯基", mine.variety);
        ContestApi.Entry stored = ContestApi.entry(mine.id);
        assertEquals(user.getUid(), stored.uid);
        // image doubles as the failure message, so a failing check shows the stored path.
        assertTrue(stored.image, stored.image.contains("crop_"));

        PetModelsListActivity again = contest();
        assertEquals("可乐", entries(again.findViewById(R.id.pet_models_gv)).get(0).name);
        again.findViewById(R.id.apply_iv).performClick();
        // A second application from the same user is refused with a toast when the apply button is
        // clicked.
        expectToast("您已报名,不能重复报名,您也可以换其他账号报名");
    }

    @Test
    public void aManifestoOverTwentyCharactersIsFlagged() {
        loggedInUser("13830000003");
        PetModelsListActivity list = contest();
        // Counts the stored entries before typing; the same count afterwards shows nothing was
        // submitted.
        int entries = ContestApi.entries();
        list.findViewById(R.id.apply_iv).performClick();
        PetModelsApplyActivity apply = next(list);
        // The text is 21 characters, one over the cap, and the warning toasts from typing alone,
        // before any submit.
        type(apply, R.id.declaration_et, "我家的狗狗是全小区最可爱最聪明最听话的狗狗");
        expectToast("最多可以输入20个字");
        assertEquals(entries, ContestApi.entries());
    }
}
