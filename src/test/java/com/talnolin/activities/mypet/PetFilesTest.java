/*
 * Exercises the pet profile form and its picker screens. It fills the form and passes each
 * picker's result back through next() and answer() from the base case. It then saves and checks
 * both the pet list and the rows PetApi stores. Other tests cover a delete from the list's
 * long-press dialog, and a delete that fails because the pet was already removed on the server.
 * They also cover a form with no name and the three-brand limit. The form keeps its chosen brands
 * in static lists, so the @Before step empties them and one test's picks cannot leak into the
 * next.
 */
package com.talnolin.activities.mypet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.R;
import com.sortlistview.SortModel;
import com.talnolin.Global;
import com.talnolin.activities.PetVarietiesActivity;
import com.talnolin.hardcore.URLS;
import com.talnolin.vo.Pet;
import com.talnolin.vo.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import localapi.PetApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PetFilesTest extends PetJobTestCase {

    /** The form keeps the chosen brands in static lists, emptied when it closes. */
    @Before
    public void noBrandsChosen() {
        PetFilingActivity.checkedPetFoodNameList.clear();
        PetFilingActivity.checkedPetFoodIdList.clear();
    }

    /** Picks the date in the form's date dialog. */
    private static void pickDate(int year, int month, int day) {
        // Reads the most recently shown dialog, so this must run right after the tap that opens
        // it. DatePicker counts months from 0, so pickDate(2022, 5, 1) sets index 4, which the
        // form stores as "2022-05-01".
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps the rows of these names in a picker list. */
    private static void tapRows(ListView list, String... names) {
        for (String name : names) {
            // Every name is matched against every row. A name with no row is skipped silently, and
            // a name listed twice is tapped twice. The row view is built fresh from the adapter,
            // with i passed as both position and id.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(((SortModel) list.getAdapter().getItem(i)).getName())) {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                }
            }
        }
    }

    @Test
    public void theBrandPickerListsBrandsByPinyinUnderOneLetterEach() {
        loggedInUser("13810000009");
        PetFilingActivity form = show(PetFilingActivity.class);
        form.findViewById(R.id.pet_food_brand_tv).performClick();
        PetFoodBrandActivity brands = next(form);
        ListView rows = brands.findViewById(R.id.sortListView);
        // The picker fills its list after it opens, so rows are read only once all six brands are
        // in the adapter.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 6);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            TextView letter = row.findViewById(R.id.catalog);
            // The catalog letter is visible only on the first row of each letter group. The built
            // string therefore shows "B:" before 比瑞吉 but nothing before 伯纳天纯.
            shown.append(letter.getVisibility() == View.VISIBLE ? letter.getText() + ":" : "")
                    .append(((TextView) row.findViewById(R.id.title)).getText()).append(' ');
        }
        assertEquals("B:比瑞吉 伯纳天纯 G:冠能 H:皇家 K:渴望 N:耐威克 ", shown.toString());
    }

    @Test
    public void addsAPetThroughTheFormAndDeletesOne() throws IOException {
        User user = loggedInUser("13810000001");
        PetApi.addPet(user.getUid(), "小黑", 0);
        MyPetListAct list = open(MyPetListAct.class);
        ListView rows = list.findViewById(R.id.swipeMenuLv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);

        // The header's right button opens a blank form, and a blank form hides the delete icon.
        list.getRight_tv().performClick();
        PetFilingActivity form = next(list);
        assertEquals(View.GONE, form.findViewById(R.id.del_pet_iv).getVisibility());
        // The intent that opened the form is saved here, because the later next() calls overwrite
        // opened. It is restored before the form answers the list.
        Intent toForm = opened;
        ((EditText) form.findViewById(R.id.nickname_et)).setText("豆豆");
        form.findViewById(R.id.profilephoto_ico).performClick();
        // The photo tap starts the album. albumPicked writes dog.jpg into the cache and returns
        // RESULT_OK as if the user had ticked it.
        albumPicked(form, started(form), "dog.jpg");

        form.findViewById(R.id.varieties_layout).performClick();
        PetVarietiesActivity breeds = next(form);
        ListView breedRows = breeds.findViewById(R.id.sortListView);
        waitFor(() -> breedRows.getAdapter() != null && breedRows.getAdapter().getCount() == 7);
        // Breeds come sorted by their sort letter, so 边境牧羊犬 is first, under "B".
        assertEquals("边境牧羊犬", ((SortModel) breedRows.getAdapter().getItem(0)).getName());
        assertEquals("B", ((SortModel) breedRows.getAdapter().getItem(0)).getSortLetters());
        tapRows(breedRows, "金毛");
        // answer() requires the picker to have finished itself on the row tap, then hands its
        // result to the form.
        answer(form, breeds);

        form.findViewById(R.id.birthday_layout).performClick();
        pickDate(2022, 5, 1);
        form.findViewById(R.id.vaccinate_time_layout).performClick();
        pickDate(2022, 8, 1);
        ((EditText) form.findViewById(R.id.weight_edit)).setText("6.5");

        form.findViewById(R.id.pet_food_brand_tv).performClick();
        PetFoodBrandActivity brands = next(form);
        ListView brandRows = brands.findViewById(R.id.sortListView);
        waitFor(() -> brandRows.getAdapter() != null && brandRows.getAdapter().getCount() == 6);
        // The tap order becomes the stored order: 皇家 then 冠能 is saved as "皇家、冠能".
        tapRows(brandRows, "皇家", "冠能");
        // The right header button confirms the chosen brands and finishes the picker.
        brands.getRight_tv().performClick();
        answer(form, brands);

        form.findViewById(R.id.confirm_text).performClick();
        // Saving finishes the form. The list refreshes only after it receives the form's result.
        waitFor(form::isFinishing);
        expectToast("添加宠物成功");
        opened = toForm;
        answer(list, form);
        // The new pet is appended after 小黑, at row 1.
        assertEquals(2, rows.getAdapter().getCount());
        Pet added = (Pet) rows.getAdapter().getItem(1);
        assertTrue(added.getPetdesc(), added.getPetdesc().startsWith("豆豆 狗 金毛 公"));

        List<Map<String, Object>> pets = PetApi.petsOf(user.getUid());
        assertEquals(2, pets.size());
        assertEquals("皇家、冠能", pets.get(1).get("food"));
        assertEquals("2022-05-01", pets.get(1).get("petbirthday"));
        // The stored icon path contains the album file's name, which shows the chosen picture was
        // sent with the form.
        assertTrue(((String) pets.get(1).get("peticon")).contains("dog.jpg"));

        MyPetListAct again = open(MyPetListAct.class);
        ListView againRows = again.findViewById(R.id.swipeMenuLv);
        waitFor(() -> againRows.getAdapter() != null && againRows.getAdapter().getCount() == 2);
        // A long press on row 0 (小黑) with a null view opens the confirm dialog. Its positive
        // button deletes 小黑, which leaves 豆豆 as the only pet.
        againRows.getOnItemLongClickListener().onItemLongClick(againRows, null, 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(again::isFinishing);
        expectToast("删除宠物成功");
        assertEquals(1, PetApi.petsOf(user.getUid()).size());
        assertEquals("豆豆", PetApi.petsOf(user.getUid()).get(0).get("petname"));
    }

    @Test
    public void aPetDeletedFromAnotherPhoneLeavesNoDeletingDialog() throws IOException {
        User user = loggedInUser("13810000004");
        String pid = PetApi.addPet(user.getUid(), "小黑", 0);
        MyPetListAct list = open(MyPetListAct.class);
        ListView rows = list.findViewById(R.id.swipeMenuLv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // Deletes the pet directly through the server's HTTP endpoint with the current token, so
        // the list still shows a pet that no longer exists.
        new URL(URLS.server() + "pet/delete?token=" + Global.getAccessToken() + "&pid=" + pid).openStream().close();
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        expectToast("删除宠物失败，未找到该宠物ID");
        // After the failure toast, the deleting dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPetWithNoNameIsNotSaved() {
        User user = loggedInUser("13810000002");
        PetFilingActivity form = open(PetFilingActivity.class, new Intent(app, PetFilingActivity.class).putExtra("isreg", false));
        // Confirming with the name field empty is refused with a toast, and nothing is stored.
        form.findViewById(R.id.confirm_text).performClick();
        expectToast("请输入宠物名称");
        assertEquals(0, PetApi.petsOf(user.getUid()).size());
    }

    @Test
    public void atMostThreeFoodBrands() {
        loggedInUser("13810000003");
        PetFilingActivity form = open(PetFilingActivity.class, new Intent(app, PetFilingActivity.class).putExtra("isreg", false));
        form.findViewById(R.id.pet_food_brand_tv).performClick();
        PetFoodBrandActivity brands = next(form);
        ListView brandRows = brands.findViewById(R.id.sortListView);
        waitFor(() -> brandRows.getAdapter() != null && brandRows.getAdapter().getCount() == 6);
        // The fourth tap (耐威克) is refused with a toast. The first three stay chosen and are joined
        // in tap order.
        tapRows(brandRows, "皇家", "冠能", "渴望", "耐威克");
        expectToast("最多选择3个品牌");
        brands.getRight_tv().performClick();
        answer(form, brands);
        assertEquals("皇家、冠能、渴望", ((TextView) form.findViewById(R.id.pet_food_brand_tv)).getText().toString());
    }
}
